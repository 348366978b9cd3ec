/*
 * Drives the set-top-box screens under Robolectric through login with code activation, sign-up,
 * and password reset. boxLogin opens the box login screen from the main login screen. logIn fills
 * and submits its two fields. submitBoxCode enters the last code issued for a box in whichever
 * dialog holds a submit_code view. Every test acts on a view, then waits for a dialog, text or
 * stored user before asserting, because the app's server calls finish asynchronously. Screens are
 * followed with startNext or awaitNext, so each step depends on the previous screen having asked
 * for the next one.
 */
package com.caltelix.tvtodaynepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.caltelix.tvtodaynepal.modules.login.LoginActivity;
import com.caltelix.tvtodaynepal.modules.login.stb.SetupBoxLoginActivity;
import com.caltelix.tvtodaynepal.modules.login.stb.SetupBoxSignupActivity;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.settings.SettingsActivity;
import com.caltelix.tvtodaynepal.utils.LinkConfig;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A12-A14: set-top-box login (with activation by OTP), sign-up and password reset. */
public class SetTopBoxTest extends OperatorScreens {

    /**
     * setup() runs the login screen through create, start and resume before the box option is
     * pressed. startNext then takes the activity that press asked the login screen to start, typed
     * as SetupBoxLoginActivity.
     */
    SetupBoxLoginActivity boxLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        press(login.findViewById(R.id.login_stb));
        return startNext(login, SetupBoxLoginActivity.class);
    }

    /**
     * Static so other tests can reuse it. Both fields are set before the press, so the screen's
     * check sees the new values. An empty string is passed through as is, which is how the
     * empty-field case is reached.
     */
    static void logIn(SetupBoxLoginActivity screen, String casId, String password) {
        ((EditText) screen.findViewById(R.id.cas_id)).setText(casId);
        ((EditText) screen.findViewById(R.id.cas_password)).setText(password);
        press(screen.findViewById(R.id.submit_button));
    }

    /** Enters the last OTP sent for the box in the code dialog and submits it. */
    void submitBoxCode(String casId) {
        // The dialog is located by the view it contains. One helper therefore serves the code
        // dialog after a refused login, after sign-up and after a forgotten password. The key
        // joins "stb:" and the CAS ID, so box 7000000002 is looked up as "stb:7000000002".
        Dialog codeDialog = dialogWith(R.id.submit_code);
        enterCode(codeDialog, otp("stb:" + casId));
        press(codeDialog.findViewById(R.id.submit_code));
    }

    @Test
    public void unverifiedBoxIsActivatedByOtpAndLogsIn() {
        SetupBoxLoginActivity screen = boxLogin();
        // This box is expected to exist but be unverified, so the login is answered with the
        // verification error dialog rather than a login failure.
        logIn(screen, "7000000002", "stbpass123");
        Dialog error = dialogWith(R.id.ok_btn);
        assertEquals("Verification Error!", ((TextView) error.findViewById(R.id.error_title)).getText().toString());
        press(error.findViewById(R.id.ok_btn));
        submitBoxCode("7000000002");
        // The user is stored only after the code is accepted and the login completes. Both
        // conditions are polled together because a stored but not-logged-in user must not pass.
        waitFor("the box user stored", () -> storedUser() != null && storedUser().isLoggedin());
        assertEquals(LinkConfig.LOGIN_STB, storedUser().getUserType());
        // Taken only after the stored user exists, so this follows the login screen's own
        // navigation to MainActivity.
        MainActivity main = startNext(screen, MainActivity.class);
        // The box's account screen opens, with its balance.
        press(main.findViewById(R.id.navigation_more));
        // The tab's views are built after the press, so user_image is polled for rather than read
        // at once.
        waitFor("the More tab", () -> main.findViewById(R.id.user_image) != null);
        press(main.findViewById(R.id.user_image));
        SettingsActivity settings = startNext(main, SettingsActivity.class);
        // The newly activated box's balance is expected to read exactly "NRs 0.00" somewhere in
        // the settings screen's views.
        waitForText(settings.getWindow().getDecorView(), "NRs 0.00");
    }

    /** Empty fields, then a wrong password: the app's own message, then the server's. */
    @Test
    public void boxLoginErrorsShowTheirMessages() {
        SetupBoxLoginActivity screen = boxLogin();
        // The empty password is caught by the screen itself: the required-field error shows
        // without a server reply.
        logIn(screen, "7000000001", "");
        waitForText("the empty field's message", screen.getWindow().getDecorView(), screen.getString(R.string.error_field_required));
        // The same screen is reused. This time the fields are complete, so the request reaches the
        // server and its answer comes back in a dialog.
        logIn(screen, "7000000001", "wrongpass1");
        Dialog failed = dialogWith(R.id.error_msg);
        assertEquals("Login Failed!", ((TextView) failed.findViewById(R.id.error_title)).getText().toString());
        assertEquals("Invalid CAS ID or password.", ((TextView) failed.findViewById(R.id.error_msg)).getText().toString());
        // Checks the two texts across the dialog's whole view tree, not only in the two TextViews
        // read above.
        assertTrue(texts(failed.getWindow().getDecorView()).containsAll(Arrays.asList("Login Failed!", "Invalid CAS ID or password.")));
        // A refused login leaves no user stored at all.
        assertTrue(storedUser() == null);
    }

    @Test
    public void boxSignUpIsConfirmedByOtpThenLogsIn() {
        SetupBoxLoginActivity first = boxLogin();
        // signup_layout on the box login screen is the way into box sign-up.
        press(first.findViewById(R.id.signup_layout));
        SetupBoxSignupActivity signUp = startNext(first, SetupBoxSignupActivity.class);
        ((EditText) signUp.findViewById(R.id.cas_id)).setText("7000000003");
        ((EditText) signUp.findViewById(R.id.mobile)).setText("9801000009");
        ((EditText) signUp.findViewById(R.id.password)).setText("boxpass123");
        ((EditText) signUp.findViewById(R.id.confirm_password)).setText("boxpass123");
        press(signUp.findViewById(R.id.submit_button));
        // The sign-up is confirmed with the code for the new box. Only after that does the sign-up
        // screen open the login screen, which awaitNext waits for.
        submitBoxCode("7000000003");
        SetupBoxLoginActivity screen = awaitNext(signUp, SetupBoxLoginActivity.class);
        // The login screen arrives with the newly registered CAS ID already filled in.
        assertEquals("7000000003", ((EditText) screen.findViewById(R.id.cas_id)).getText().toString());
        logIn(screen, "7000000003", "boxpass123");
        waitFor("the box user stored", () -> storedUser() != null && storedUser().isLoggedin());
        startNext(screen, MainActivity.class);
    }

    @Test
    public void signUpOfARegisteredBoxShowsTheServersReason() {
        SetupBoxLoginActivity first = boxLogin();
        press(first.findViewById(R.id.signup_layout));
        SetupBoxSignupActivity signUp = startNext(first, SetupBoxSignupActivity.class);
        ((EditText) signUp.findViewById(R.id.cas_id)).setText("7000000001");
        ((EditText) signUp.findViewById(R.id.mobile)).setText("9801000009");
        ((EditText) signUp.findViewById(R.id.password)).setText("boxpass123");
        ((EditText) signUp.findViewById(R.id.confirm_password)).setText("boxpass123");
        press(signUp.findViewById(R.id.submit_button));
        // Box 7000000001 is already registered, so the server refuses the sign-up. The dialog
        // carries its reason word for word.
        Dialog error = dialogWith(R.id.error_title);
        assertEquals("SignUp Failed!", ((TextView) error.findViewById(R.id.error_title)).getText().toString());
        assertEquals("The CAS ID has already been registered.", ((TextView) error.findViewById(R.id.error_msg)).getText().toString());
        // close_btn dismisses the error; then login_layout leads back from sign-up to the box
        // login screen.
        press(error.findViewById(R.id.close_btn));
        press(signUp.findViewById(R.id.login_layout));
        startNext(signUp, SetupBoxLoginActivity.class);
    }

    @Test
    public void forgottenBoxPasswordIsResetByOtp() {
        SetupBoxLoginActivity screen = boxLogin();
        // The forgot-password dialog is recognised by its CAS ID field fcas_id.
        press(screen.findViewById(R.id.forgot_password));
        Dialog forgot = dialogWith(R.id.fcas_id);
        ((EditText) forgot.findViewById(R.id.fcas_id)).setText("7000000001");
        press(forgot.findViewById(R.id.submit_btn));
        // The reset is confirmed by the code issued for the box, after which the new-password
        // dialog appears.
        submitBoxCode("7000000001");
        Dialog newPassword = dialogWith(R.id.new_pass);
        ((EditText) newPassword.findViewById(R.id.new_pass)).setText("freshpass1");
        ((EditText) newPassword.findViewById(R.id.confirm_pass)).setText("freshpass1");
        press(newPassword.findViewById(R.id.submit_btn));
        // The server's confirmation shows on the login screen, and the CAS ID is left filled in
        // for the next login.
        waitForText("the server's confirmation", screen.getWindow().getDecorView(), "Your password has been reset. Please log in.");
        assertEquals("7000000001", ((EditText) screen.findViewById(R.id.cas_id)).getText().toString());
        // Logging in with the new password proves the reset took effect on the server.
        logIn(screen, "7000000001", "freshpass1");
        waitFor("the box user stored", () -> storedUser() != null && storedUser().isLoggedin());
    }
}
