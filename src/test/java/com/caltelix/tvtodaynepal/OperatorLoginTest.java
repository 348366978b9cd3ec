/*
 * Drives the operator logins through login screens built with Robolectric. Each login test presses
 * an operator button, types a number into the shared phone dialog, enters the code otp(...)
 * returns for an "operator:number" key, and waits for a logged-in user to be stored. It then
 * checks that the login screen's next activity is MainActivity. OperatorScreens supplies the phone
 * step and the wait for a text, while newPassword and logInNcell continue from the OTP dialog. The
 * remaining tests call the NTC and set-top-box interfaces directly to inspect request URLs,
 * unsubscribe from the account screen, and run the Ncell network check before a YouTube movie
 * plays.
 */
package com.caltelix.tvtodaynepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.movies.Movie;
import com.caltelix.tvtodaynepal.modules.login.LoginAPIInterface;
import com.caltelix.tvtodaynepal.modules.login.LoginActivity;
import com.caltelix.tvtodaynepal.modules.login.stb.STBApiInterface;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.main.movies.detail.MovieDetailActivity;
import com.caltelix.tvtodaynepal.modules.ntc.NtcApiInterface;
import com.caltelix.tvtodaynepal.modules.settings.SettingsActivity;
import com.caltelix.tvtodaynepal.utils.LinkConfig;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import okhttp3.HttpUrl;
import retrofit2.Response;

/** A8-A11: the Ncell, SmartCell and NTC logins from the login screen, against the operators' stand-in. */
public class OperatorLoginTest extends OperatorScreens {

    @Test
    public void ncellHeaderLoginFallsBackToPhoneAndOtp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // phoneStep opens the dialog and asks for the code in one go, so the OTP dialog should
        // follow for this ten-digit number.
        phoneStep(login, R.id.login_ncell, "9801234567");
        Dialog otpDialog = dialogWith(R.id.submit_code);
        // The OTP dialog echoes the typed number behind the +977 prefix, which ties the dialog to
        // this number.
        assertEquals("+977 9801234567", ((TextView) otpDialog.findViewById(R.id.phone_no)).getText().toString());
        enterCode(otpDialog, otp("ncell:9801234567"));
        press(otpDialog.findViewById(R.id.submit_code));
        // The login finishes asynchronously, so the test polls; storedUser() is checked for null
        // before isLoggedin is called on it.
        waitFor("the Ncell user stored", () -> storedUser() != null && storedUser().isLoggedin());
        // The stored user type records which operator's flow made the login, here
        // LinkConfig.LOGIN_NCELL.
        assertEquals(LinkConfig.LOGIN_NCELL, storedUser().getUserType());
        assertEquals("9801234567", storedUser().getTelephone());
        startNext(login, MainActivity.class);
    }

    @Test
    public void ncellRejectsBadNumbersAndCodesWithTheirMessages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Five digits fail a length check whose message is the phone field's own error, read
        // straight after the press.
        Dialog phoneDialog = phoneStep(login, R.id.login_ncell, "98012");
        EditText phone = phoneDialog.findViewById(R.id.phone_nos_ncell);
        assertEquals("Phone number must be of 10 digit.", phone.getError().toString());
        phone.setText("9841234567");
        press(phoneDialog.findViewById(R.id.login_dbtn_send_code));
        // The server refuses this second number, and its message must appear somewhere under the
        // phone dialog's decor view.
        waitForText("the operator's refusal", phoneDialog.getWindow().getDecorView(), "The number does not belong to Ncell.");

        phone.setText("9801234567");
        press(phoneDialog.findViewById(R.id.login_dbtn_send_code));
        Dialog otpDialog = noticeGone(dialogWith(R.id.submit_code));
        String good = otp("ncell:9801234567");
        // Picks a code that cannot be the right one: 000000, or 111111 when 000000 happens to be
        // the right code, so the wrong-code path is always taken.
        enterCode(otpDialog, good.equals("000000") ? "111111" : "000000");
        press(otpDialog.findViewById(R.id.submit_code));
        waitForText("the wrong code's message", otpDialog.getWindow().getDecorView(), "The code is invalid or has expired.");
        // A refused code leaves the OTP dialog open for another try.
        assertTrue(otpDialog.isShowing());
    }

    @Test
    public void smartCellLoginByPhoneAndOtp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        phoneStep(login, R.id.login_smartcell, "9611234567");
        Dialog otpDialog = dialogWith(R.id.submit_code);
        // Same flow as Ncell, with the smartcell key prefix and the SmartCell button.
        enterCode(otpDialog, otp("smartcell:9611234567"));
        press(otpDialog.findViewById(R.id.submit_code));
        waitFor("the SmartCell user stored", () -> storedUser() != null && storedUser().isLoggedin());
        assertEquals(LinkConfig.LOGIN_SMARTCELL, storedUser().getUserType());
        startNext(login, MainActivity.class);
    }

    /** Sets the password in the new-password dialog that follows a confirmed NTC OTP. */
    void newPassword(String password) {
        // dialogWith finds the dialog holding new_pass. Both fields get the same text, so only the
        // app's own rules, such as length, can reject it.
        Dialog dialog = dialogWith(R.id.new_pass);
        ((EditText) dialog.findViewById(R.id.new_pass)).setText(password);
        ((EditText) dialog.findViewById(R.id.confirm_pass)).setText(password);
        press(dialog.findViewById(R.id.submit_btn));
    }

    @Test
    public void ntcNewNumberRegistersByOtpAndPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A number without an account: after the OTP the app asks for a new password instead of
        // showing the password dialog.
        phoneStep(login, R.id.login_ntc, "9851234567");
        Dialog otpDialog = dialogWith(R.id.submit_code);
        enterCode(otpDialog, otp("ntc:9851234567"));
        press(otpDialog.findViewById(R.id.submit_code));
        newPassword("newpass123");
        waitFor("the NTC user stored", () -> storedUser() != null && storedUser().isLoggedin());
        assertEquals(LinkConfig.LOGIN_NTC, storedUser().getUserType());
        assertEquals("9851234567", storedUser().getTelephone());
        // Reads the password back from the server's state, proving the register call carried the
        // typed value.
        assertEquals("newpass123", server.state().findUser("telephone", "9851234567").get("password").getAsString());
        startNext(login, MainActivity.class);
    }

    /** The password dialog of a registered NTC number: empty field, wrong password, then the right one. */
    @Test
    public void ntcRegisteredNumberLogsInWithItsPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This number already has an account, so the phone step leads to the password dialog,
        // recognised by its forgot_password view.
        phoneStep(login, R.id.login_ntc, "9841000001");
        Dialog dialog = dialogWith(R.id.forgot_password);
        View screen = dialog.getWindow().getDecorView();
        // Submitting with the password field empty must produce the required-field message before
        // any password is sent.
        press(dialog.findViewById(R.id.submit_btn));
        waitForText("the empty field's message", screen, "This Field is required.");
        ((EditText) dialog.findViewById(R.id.password)).setText("wrongpass1");
        press(dialog.findViewById(R.id.submit_btn));
        // A wrong password is answered by the server, and its refusal text shows in the same
        // dialog.
        waitForText("the server's refusal", screen, "Invalid phone number or password.");
        ((EditText) dialog.findViewById(R.id.password)).setText("ntcpass123");
        press(dialog.findViewById(R.id.submit_btn));
        waitFor("the NTC user stored", () -> storedUser() != null && storedUser().isLoggedin());
        assertEquals("9841000001", storedUser().getTelephone());
        startNext(login, MainActivity.class);
    }

    @Test
    public void ntcForgottenPasswordIsResetByOtp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        phoneStep(login, R.id.login_ntc, "9841000001");
        // The forgot-password view in the password dialog switches to an OTP confirmation for the
        // same number.
        press(dialogWith(R.id.forgot_password).findViewById(R.id.forgot_password));
        Dialog otpDialog = dialogWith(R.id.submit_code);
        enterCode(otpDialog, otp("ntc:9841000001"));
        press(otpDialog.findViewById(R.id.submit_code));
        // "short" has five characters, under the eight the rule needs, so the message is looked
        // for in the latest dialog.
        newPassword("short");
        waitForText("the length rule", ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Password must be at least of 8 characters");
        // The second call finds the new-password dialog again and submits "resetpass1", which has
        // ten characters.
        newPassword("resetpass1");
        waitFor("the NTC user stored", () -> storedUser() != null && storedUser().isLoggedin());
        assertEquals("resetpass1", server.state().findUser("telephone", "9841000001").get("password").getAsString());
        startNext(login, MainActivity.class);
    }

    /** The NTC and set-top-box calls that carry a password send it in the body, out of the address that logs keep. */
    @Test
    public void passwordsTravelInTheRequestBodyNotItsAddress() {
        // Both interfaces come from ApiManager's V5 adapter, so each call below makes a real HTTP
        // request whose URL can be inspected.
        NtcApiInterface ntc = ApiManager.getAdapter_V5().create(NtcApiInterface.class);
        STBApiInterface box = ApiManager.getAdapter_V5().create(STBApiInterface.class);
        // blockingFirst waits for the response. The 200 shows the seeded password is accepted, so
        // at least one checked request is one the server took.
        Response<?> login = ntc.performOldUserNtcLogin("9841000001", "ntcpass123", "fcm", "model", "14").blockingFirst();
        assertEquals(200, login.code());
        // Every call that carries a password or its confirmation is listed here. Apart from the
        // first, only the URL each one sent matters, not its status.
        for (Response<?> sent : Arrays.asList(login,
                ntc.performRegister("hash", "newpass123", "newpass123", "fcm", "model", "14").blockingFirst(),
                ntc.performPasswordReset("hash", "newpass123", "newpass123", "fcm", "model", "14").blockingFirst(),
                ApiManager.getAdapter_V5().create(LoginAPIInterface.class).getNtcData("9841000001", "ntcpass123", "box").blockingFirst(),
                box.performLogin("7000000001", "stbpass123").blockingFirst(),
                box.performSignUp("7000000003", "boxpass123", "9801000009", "boxpass123").blockingFirst(),
                box.resetPassword("7000000001", "boxpass123", "boxpass123", "token").blockingFirst())) {
            // raw().request() is the OkHttp request as sent, so its URL holds exactly the query
            // the app built.
            HttpUrl address = sent.raw().request().url();
            // queryParameter gives null when the name is absent. The URL string is the failure
            // message, so a failure shows the address that carried the password.
            assertNull(address.toString(), address.queryParameter("password"));
            assertNull(address.toString(), address.queryParameter("password_confirmation"));
        }
    }

    /** Logs an Ncell subscriber in through the login screen, as the first test does. */
    void logInNcell(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        phoneStep(login, R.id.login_ncell, phone);
        Dialog otpDialog = dialogWith(R.id.submit_code);
        enterCode(otpDialog, otp("ncell:" + phone));
        press(otpDialog.findViewById(R.id.submit_code));
        // Returns only once the user is stored, so the next screen the caller builds sees a
        // logged-in Ncell account.
        waitFor("the Ncell user stored", () -> storedUser() != null && storedUser().isLoggedin());
    }

    /** A22: the account screen's Unsubscribe row; a wrong code shows the operator's refusal. */
    @Test
    public void ncellSubscriberUnsubscribesByOtpFromTheAccountScreen() {
        logInNcell("9801234567");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The account list fills asynchronously; the wait needs the list and its three rows before
        // any row is read.
        waitFor("the account rows", () -> settings.findViewById(R.id.list_account) != null
                && ((ListView) settings.findViewById(R.id.list_account)).getAdapter().getCount() == 3);
        ListView rows = settings.findViewById(R.id.list_account);
        assertEquals("Unsubscribe", rows.getAdapter().getItem(2));
        // Presses the third row, the Unsubscribe one checked just above, which opens the code
        // dialog.
        press(rows.getChildAt(2));
        Dialog dialog = dialogWith(R.id.login_dbtn_verify_code);
        String good = otp("ncell:9801234567");
        // Same trick as in the login test: a code that cannot be the right one, to see the refusal
        // first.
        enterCode(dialog, good.equals("000000") ? "111111" : "000000");
        press(dialog.findViewById(R.id.login_dbtn_verify_code));
        waitForText("the wrong code's message", dialog.getWindow().getDecorView(), "The code is invalid or has expired.");
        // After the refusal the dialog stays usable, so the right code is typed into it.
        enterCode(dialog, good);
        press(dialog.findViewById(R.id.login_dbtn_verify_code));
        // Success removes the Unsubscribe row, leaving two. The server's account then records
        // subscribed as false.
        waitFor("the row to go", () -> rows.getAdapter().getCount() == 2);
        assertFalse(server.state().findUser("telephone", "9801234567").get("subscribed").getAsBoolean());
    }

    /**
     * A25: on mobile data an Ncell subscriber's play asks Ncell whether the phone is on its
     * network; off it (no operator header), a free YouTube movie shows the normal charge notice.
     */
    @Test
    public void ncellNetworkCheckPicksTheChargeNoticeBeforeAYoutubeMovie() {
        logInNcell("9801234567");
        JsonObject json = null;
        // Keeps the last movie in the seed whose is_youtube flag is true.
        for (JsonElement e : server.state().copy("movies").getAsJsonArray()) {
            if (e.getAsJsonObject().get("is_youtube").getAsBoolean()) {
                json = e.getAsJsonObject();
            }
        }
        // Sets purchase_type on the JSON before it is parsed, so the Movie given to the screen
        // carries the value "default".
        json.addProperty("purchase_type", "default");
        ArrayList<Movie> movies = new ArrayList<>(Collections.singletonList(new Gson().fromJson(json, Movie.class)));
        // The same one-movie list fills both list extras that MovieDetailActivity reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailActivity.class)
                .putExtra("from", "category").putParcelableArrayListExtra("peoplealsoliked", movies)
                .putParcelableArrayListExtra("moviecategorytablist", movies);
        MovieDetailActivity detail = Robolectric.buildActivity(MovieDetailActivity.class, intent).setup().get();
        press(detail.findViewById(R.id.movie_play));
        // A null view makes waitForText search the latest dialog, where the normal network notice
        // is expected.
        waitForText("the charge notice", null, detail.getString(R.string.network_msg_normal));
        // The server's log line shows that the play asked Ncell's check endpoint and got 200.
        assertTrue(server.logLines().contains("GET /api/v3/ncell/check -> 200"));
    }
}

/** What the operator and set-top-box tests share: a wait for a text, and the operators' phone step. */
abstract class OperatorScreens extends ServerTest {

    /** Waits for the text under the view, or (view null) in the latest dialog. */
    void waitForText(String what, View view, String text) {
        // With a view, the text is searched under it. Without one, the search uses the latest
        // dialog's decor view, and while no dialog has been shown the condition is simply false.
        // The label joins what and text for the wait's message.
        waitFor(what + ": " + text, () -> view != null ? texts(view).contains(text)
                : ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
    }

    /** Opens the operator's phone dialog from the login screen and asks for an OTP for the number. */
    Dialog phoneStep(LoginActivity login, int button, String phone) {
        press(login.findViewById(button));
        // Every operator button opens a dialog with the phone_nos_ncell field, so one lookup
        // serves all three operators.
        Dialog phoneDialog = dialogWith(R.id.phone_nos_ncell);
        ((EditText) phoneDialog.findViewById(R.id.phone_nos_ncell)).setText(phone);
        press(phoneDialog.findViewById(R.id.login_dbtn_send_code));
        // Returns the phone dialog so callers can read its field error or retry with another
        // number.
        return phoneDialog;
    }
}
