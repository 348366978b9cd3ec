/*
 * Exercises the account sign-up form under Robolectric against the test server. fill completes
 * every field with a fixed name and password, ticks the terms box and submits. It returns the same
 * activity so a test can submit again on it. Results are checked in two places: on screen, through
 * dialogs, field errors and texts, and on the server through server.state().findUser.
 */
package com.caltelix.tvtodaynepal;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;

import com.caltelix.tvtodaynepal.modules.login.LoginActivity;
import com.caltelix.tvtodaynepal.modules.register.SignUpActivity;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A2: sign up from the login screen, the success dialog, and the form's and server's refusals. */
public class SignUpTest extends ServerTest {

    /** Fills the form (terms accepted) and submits it. */
    SignUpActivity fill(SignUpActivity signUp, String email, String phone) {
        ((EditText) signUp.findViewById(R.id.fullName)).setText("Hari Sharma");
        ((EditText) signUp.findViewById(R.id.email)).setText(email);
        ((EditText) signUp.findViewById(R.id.phone_nos)).setText(phone);
        ((EditText) signUp.findViewById(R.id.password)).setText("longpass1");
        ((EditText) signUp.findViewById(R.id.retypePassword)).setText("longpass1");
        ((CheckBox) signUp.findViewById(R.id.checkbox_terms)).setChecked(true);
        // Returning the activity lets a call wrap startNext's result and lets a test refill and
        // resubmit the same form.
        press(signUp.findViewById(R.id.register_Button));
        return signUp;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the success dialog's OK is measured with real text metrics
    public void signUpStoresTheAccountAndLeadsToLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        press(login.findViewById(R.id.signup_layout));
        SignUpActivity signUp = fill(startNext(login, SignUpActivity.class), "hari@example.com", "9812345678");
        // The success dialog appears only after the server replies, so the latest dialog is
        // polled. The null check covers the time before any dialog exists.
        waitFor("the success dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_reg) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        press(done.findViewById(R.id.btn_ok_reg));
        // Pressing OK on the success dialog sends the sign-up screen back to the login screen.
        startNext(signUp, LoginActivity.class);
        // The server stored the first word of the full name as first_name, and the password
        // exactly as typed.
        assertEquals("Hari", server.state().findUser("email", "hari@example.com").get("first_name").getAsString());
        assertEquals("longpass1", server.state().findUser("email", "hari@example.com").get("password").getAsString());
    }

    @Test
    public void aNameOfThreeWordsKeepsTheLastTwoAsTheLastName() {
        // Fields are filled by hand here rather than with fill, because fill always uses a
        // two-word name.
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((EditText) signUp.findViewById(R.id.fullName)).setText("Ram Bahadur Thapa");
        ((EditText) signUp.findViewById(R.id.email)).setText("ram@example.com");
        ((EditText) signUp.findViewById(R.id.phone_nos)).setText("9812345670");
        ((EditText) signUp.findViewById(R.id.password)).setText("longpass1");
        ((EditText) signUp.findViewById(R.id.retypePassword)).setText("longpass1");
        ((CheckBox) signUp.findViewById(R.id.checkbox_terms)).setChecked(true);
        press(signUp.findViewById(R.id.register_Button));
        waitFor("the account", () -> server.state().findUser("email", "ram@example.com") != null);
        assertEquals("Ram", server.state().findUser("email", "ram@example.com").get("first_name").getAsString());
        // Only the first word becomes first_name; the rest stays together: "Ram Bahadur Thapa"
        // gives "Ram" and "Bahadur Thapa".
        assertEquals("Bahadur Thapa", server.state().findUser("email", "ram@example.com").get("last_name").getAsString());
    }

    @Test
    public void shortPhoneAndTakenEmailAreRefusedWithTheirMessages() {
        // "98123" has 5 digits, not 10, so the form rejects it before any request. The field error
        // is therefore set at once and read without waiting.
        SignUpActivity signUp = fill(Robolectric.buildActivity(SignUpActivity.class).setup().get(), "hari@example.com", "98123");
        assertEquals("Phone number length must be of 10 characters.",
                ((EditText) signUp.findViewById(R.id.phone_nos)).getError().toString());

        // The same activity is resubmitted with a valid phone and an email the server already
        // holds. The refusal now comes from the server and is waited for.
        fill(signUp, "user@example.com", "9812345678");
        waitFor("the server's refusal", () -> texts(signUp.getWindow().getDecorView()).contains("The email has already been taken."));
    }
}
