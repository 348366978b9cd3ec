/*
 * Drives the login screen against the test server from ServerTest, covering email, forgotten
 * password, Facebook, Google, guest, ISP and Barahi sign-ins. Each test builds a fresh
 * LoginActivity and fills its fields with type. It then presses a button through press and waits
 * either for a message on the screen or for MainActivity to be started. Finally it checks the User
 * the app stored in Realm and, where it matters, the server's own record of that user. Screens
 * that follow, such as dialogs or the ISP activity, are reached from the one before, so the steps
 * in a test must run in the order written.
 */
package com.caltelix.tvtodaynepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.modules.login.LoginActivity;
import com.caltelix.tvtodaynepal.modules.login.facebook.FacebookPresImpl;
import com.caltelix.tvtodaynepal.modules.login.isp.ISPLoginAcitivity;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import io.realm.Realm;

/** A1, A3–A7: email, Facebook, Google, guest and ISP logins and the forgotten password, from the login screen. */
public class LoginTest extends ServerTest {

    /**
     * setup() takes the activity through create, start and resume, so its views exist and their
     * listeners are attached before any test touches them.
     */
    LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Waits for MainActivity to be started, taking its intent (the started list is app-wide). */
    void waitForMain(Activity from) {
        // Each evaluation of the condition pops one started intent off the queue. Starts of other
        // activities that come before MainActivity's are therefore consumed and skipped, and the
        // wait ends only once a MainActivity start is found.
        waitFor("MainActivity to be started", () -> {
            Intent next = Shadows.shadowOf(from).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
        });
    }

    /**
     * Only the text is set; no key events are sent, so the screen sees the value only when it
     * reads the field on the next press.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void emailLoginStoresTheUserAndOpensMain() {
        LoginActivity login = loginScreen();
        type(login, R.id.edit_userName, "user@example.com");
        type(login, R.id.edit__login_password, "secret123");
        // The press sends the typed email and password to the test server.
        press(login.findViewById(R.id.login_normal));
        waitForMain(login);
        User user = storedUser();
        assertTrue(user.isLoggedin());
        assertEquals(LinkConfig.LOGIN_NORMAL, user.getUserType());
        assertEquals("Test", user.getFirstName());
        // The token the app stored must equal the one the server holds for that email, tying the
        // stored user to the server's account.
        assertEquals(server.state().findUser("email", "user@example.com").get("token").getAsString(), user.getToken());
    }

    @Test
    public void emailLoginMistakesShowTheMessagesAndStoreNothing() {
        LoginActivity login = loginScreen();
        View root = login.getWindow().getDecorView();
        // With both fields empty, the press is rejected locally and an error is put on the
        // username field.
        press(login.findViewById(R.id.login_normal));
        assertNotNull(((EditText) login.findViewById(R.id.edit_userName)).getError());

        type(login, R.id.edit_userName, "user@example.com");
        type(login, R.id.edit__login_password, "wrong-password");
        press(login.findViewById(R.id.login_normal));
        // The server's refusal text appears on the screen, and storedUser() stays null, so a
        // failed login writes nothing to Realm.
        waitForText(root, "These credentials do not match our records.");
        assertNull(storedUser());
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedCode() {
        LoginActivity login = loginScreen();
        press(login.findViewById(R.id.txt_forget));
        // The forgotten-password dialog is found by the send button it contains.
        Dialog forget = dialogWith(R.id.send_email);
        // An address on a subdomain is sent too; the server knows no such user.
        ((EditText) forget.findViewById(R.id.forget_email)).setText("nobody@mail.example.com");
        press(forget.findViewById(R.id.send_email));
        // The server's "no user" message is shown inside the same dialog, which stays open for a
        // second try.
        waitForText(forget.getWindow().getDecorView(), "We can't find a user with that email address.");

        ((EditText) forget.findViewById(R.id.forget_email)).setText("user@example.com");
        press(forget.findViewById(R.id.send_email));
        // A known address moves on to a second dialog, which asks for the mailed code.
        Dialog code = dialogWith(R.id.login_dbtn_verify_code);
        // This is the code the test server issued for this reset, looked up by its key.
        String otp = otp("reset:user@example.com");
        // The wrong code always differs from the real one. If the issued code is 000000, 111111 is
        // sent; otherwise 000000 is sent.
        String wrong = otp.equals("000000") ? "111111" : "000000";
        enterCode(code, wrong);
        press(code.findViewById(R.id.login_dbtn_verify_code));
        // A wrong code keeps the code dialog open with the server's message, so the right code can
        // be entered in the same dialog.
        waitForText(code.getWindow().getDecorView(), "The reset code is invalid.");

        enterCode(code, otp);
        press(code.findViewById(R.id.login_dbtn_verify_code));
        // Only after the right code does the new-password dialog appear.
        Dialog password = dialogWith(R.id.submit_btn);
        ((EditText) password.findViewById(R.id.new_pass)).setText("newsecret99");
        ((EditText) password.findViewById(R.id.confirm_pass)).setText("newsecret99");
        press(password.findViewById(R.id.submit_btn));
        waitForText(login.getWindow().getDecorView(), "Your password has been reset.");
        // The server now holds the new password for the account, as plain text in its state.
        assertEquals("newsecret99", server.state().findUser("email", "user@example.com").get("password").getAsString());
    }

    /** The SDK can't reach Facebook: its login activity answers without a result, the app shows its error. */
    @Test
    public void facebookSdkFailureShowsTheErrorAndItsCallbackLogsIn() {
        LoginActivity login = loginScreen();
        press(login.findViewById(R.id.login_facebook));
        // The Facebook button starts the SDK's login activity for a result. The empty result
        // intent sent back carries no login data, so the app takes its error path.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(login).getNextStartedActivityForResult();
        assertNotNull(started);
        Shadows.shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        waitForText(login.getWindow().getDecorView(), "Error Occurred. Please Check Connection");
        assertNull(storedUser());

        // What the Graph callback sends once Facebook answers: a new account is made and logged in.
        new FacebookPresImpl(login).getFacebookUpdateData("fb-1001", "Ram", "Thapa", "ram@example.com",
                "", "fcm-token", "Pixel", "14", "android");
        waitForMain(login);
        assertEquals(LinkConfig.LOGIN_FACEBOOK, storedUser().getUserType());
        // The server created the account with the Facebook id recorded against the email.
        assertEquals("fb-1001", server.state().findUser("email", "ram@example.com").get("facebook_id").getAsString());
    }

    /** Google sign-in: a failed result shows the app's message; a signed-in account is stored as the app's social type. */
    @Test
    public void googleSignInFailureShowsTheMessageAndASignedInAccountIsStored() throws Exception {
        LoginActivity login = loginScreen();
        press(login.findViewById(R.id.login_gmail));
        ShadowActivity.IntentForResult started = Shadows.shadowOf(login).getNextStartedActivityForResult();
        // The app asks for Google sign-in with request code 420. Both answers below go back
        // through this same started intent.
        assertEquals(420, started.requestCode);
        // What the SDK's sign-in screen answers when it can't reach Google.
        Intent failed = new Intent().putExtra("googleSignInStatus", new Status(CommonStatusCodes.NETWORK_ERROR));
        Shadows.shadowOf(login).receiveResult(started.intent, Activity.RESULT_CANCELED, failed);
        waitForText(login.getWindow().getDecorView(),
                "Oops! An error occured during log-in. If the error persistes, please contact support.");

        // What it answers for a signed-in account, on a phone whose Firebase already holds its token.
        login.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("|T|000000000000|*",
                "{\"token\":\"fcm-token\",\"appVersion\":\"1\",\"timestamp\":" + System.currentTimeMillis() + "}").commit();
        // This account carries the id, email and names that the app forwards to the server.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g-2002\",\"email\":\"sita@example.com\","
                + "\"givenName\":\"Sita\",\"familyName\":\"Rai\",\"expirationTime\":\"0\",\"obfuscatedIdentifier\":\"g\",\"grantedScopes\":[]}");
        Shadows.shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        waitForMain(login);
        // A Google account is stored with LOGIN_FACEBOOK as its type, the same social type that
        // Facebook logins get.
        assertEquals(LinkConfig.LOGIN_FACEBOOK, storedUser().getUserType());
        assertEquals("sita@example.com", storedUser().getUserEmail());
    }

    @Test
    public void guestSkipsLoginIntoMain() {
        LoginActivity login = loginScreen();
        press(login.findViewById(R.id.skip_login));
        waitForMain(login);
        // A guest is still stored as a user, with the guest type and not marked as logged in.
        assertEquals(LinkConfig.LOGIN_GUEST, storedUser().getUserType());
        assertTrue(!storedUser().isLoggedin());
    }

    @Test
    public void ispAndBarahiSubscribersLogInOnTheIspScreen() {
        LoginActivity login = loginScreen();
        press(login.findViewById(R.id.login_isp));
        // The ISP button opens ISPLoginAcitivity. A wrong password keeps the user on that screen
        // with the server's message, so the right password is typed into the same fields.
        ISPLoginAcitivity isp = startNext(login, ISPLoginAcitivity.class);
        type(isp, R.id.isp_edit_userName, "ispuser");
        type(isp, R.id.isp_edit__login_password, "wrong");
        press(isp.findViewById(R.id.login_isp_btn));
        waitForText(isp.getWindow().getDecorView(), "Invalid ISP username or password.");
        type(isp, R.id.isp_edit__login_password, "isppass123");
        press(isp.findViewById(R.id.login_isp_btn));
        waitForMain(isp);
        assertEquals(LinkConfig.LOGIN_ISP, storedUser().getUserType());
        assertEquals("ispuser", storedUser().getUsername());

        // Barahi opens the same ISPLoginAcitivity and stores its user with the ISP type as well.
        press(login.findViewById(R.id.login_barahi));
        ISPLoginAcitivity barahi = startNext(login, ISPLoginAcitivity.class);
        type(barahi, R.id.isp_edit_userName, "barahiuser");
        type(barahi, R.id.isp_edit__login_password, "barahipass1");
        press(barahi.findViewById(R.id.login_isp_btn));
        waitForMain(barahi);
        // The user is looked up by username because Realm by now also holds the first ISP user.
        assertEquals(LinkConfig.LOGIN_ISP, Realm.getDefaultInstance().where(User.class)
                .equalTo("username", "barahiuser").findFirst().getUserType());
    }
}
