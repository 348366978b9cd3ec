/*
 * Drives the account flows through real activities against the server. Each test logs the seed
 * account in on the login screen, walks to the screen under test, and checks what the screen shows
 * together with what the server's state and the stored Realm user hold afterwards. The helpers
 * chain: logIn feeds accountScreen, which feeds userInfo, so each later helper repeats the whole
 * path from login. Values checked here, such as the balance of 500, come from the server's seed.
 */
package com.caltelix.tvtodaynepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.modules.login.LoginActivity;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.settings.SettingsActivity;
import com.caltelix.tvtodaynepal.modules.settings.account.UserInfoActivity;
import com.caltelix.tvtodaynepal.modules.splash.SplashScreenActivity;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A16–A20: the stored session on start, the account screen and its tabs, profile, password, logout (A21, the balance, in TopUpTest). */
public class AccountTest extends ServerTest {

    /** Logs the seed account in on the login screen and opens the main screen it asks for. */
    MainActivity logIn() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the fields are filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_userName)).setText("user@example.com");
        ((EditText) login.findViewById(R.id.edit__login_password)).setText("secret123");
        // The login screen starts MainActivity itself; awaitNext waits for that start and returns
        // the new screen.
        press(login.findViewById(R.id.login_normal));
        return awaitNext(login, MainActivity.class);
    }

    /** From the main screen: the More tab, then the profile picture, which opens the account screen. */
    SettingsActivity accountScreen() {
        MainActivity main = logIn();
        press(main.findViewById(R.id.navigation_more));
        // The More tab's views appear only after the press, so the profile picture is looked up
        // once it exists; pressing a null view would fail.
        waitFor("the More tab", () -> main.findViewById(R.id.user_image) != null);
        press(main.findViewById(R.id.user_image));
        return startNext(main, SettingsActivity.class);
    }

    /**
     * Row 0 of the account list is User Info, and each call runs the whole path from login again.
     */
    UserInfoActivity userInfo() {
        SettingsActivity settings = accountScreen();
        ListView list = settings.findViewById(R.id.list_account);
        press(list.getChildAt(0));
        return startNext(settings, UserInfoActivity.class);
    }

    @Test
    public void startTakesTheServersBalanceAndDropsARevokedSession() {
        logIn();
        // The seed balance of 500 plus the 100 credited on the server gives 600, which the next
        // splash must copy into the stored user.
        server.state().credit(account(), 100);
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        waitFor("the stored balance to follow the server", () -> Double.parseDouble(storedUser().getUserBalance()) == 600);

        // The token is taken from the stored user, so this revokes exactly the session the device
        // holds, and the following splash must clear it.
        server.state().revokeToken(storedUser().getToken());
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        waitFor("the revoked session to be cleared", () -> storedUser() == null);
    }

    @Test
    public void accountScreenShowsBalanceTabsAndUserInfo() {
        SettingsActivity settings = accountScreen();
        View root = settings.getWindow().getDecorView();
        // Waiting for the last row's label makes sure the screen is filled before its texts are
        // read.
        waitForText(root, "Signout");
        List<String> shown = texts(root);
        // The shown texts are passed as the message, so a failing check lists what was actually on
        // screen.
        assertTrue(shown.toString(), shown.contains("NRs 500.00") && shown.contains("ACCOUNT")
                && shown.contains("ABOUT") && shown.contains("User Info"));

        ListView list = settings.findViewById(R.id.list_account);
        press(list.getChildAt(0));
        UserInfoActivity info = startNext(settings, UserInfoActivity.class);
        List<String> profile = texts(info.getWindow().getDecorView());
        assertTrue(profile.toString(), profile.contains("user@example.com") && profile.contains("9800000000")
                && profile.contains("Test User"));
    }

    @Test
    public void editedProfileIsSavedOnTheServerAndStored() {
        UserInfoActivity info = userInfo();
        press(info.findViewById(R.id.linearLayoutEditProfile));
        Dialog edit = dialogWith(R.id.dbtn_send);
        ((EditText) edit.findViewById(R.id.edit_dfname)).setText("");
        press(edit.findViewById(R.id.dbtn_send));
        assertNotNull(((EditText) edit.findViewById(R.id.edit_dfname)).getError());

        ((EditText) edit.findViewById(R.id.edit_dfname)).setText("Ram");
        ((EditText) edit.findViewById(R.id.edit_dlname)).setText("Karki");
        ((EditText) edit.findViewById(R.id.edit_dphone)).setText("9811111111");
        press(edit.findViewById(R.id.dbtn_send));
        waitForText(info.getWindow().getDecorView(), "Profile updated successfully.");
        assertEquals("Ram", storedUser().getFirstName());
        assertEquals("9811111111", storedUser().getTelephone());
        // The last name is read from the server's account while the other two fields are read from
        // the stored user, so both sides of the save are covered.
        assertEquals("Karki", account().get("last_name").getAsString());
    }

    @Test
    public void passwordChangeNeedsTheOldPasswordAndStoresTheNewToken() {
        UserInfoActivity info = userInfo();
        press(info.findViewById(R.id.linearLayoutChangePassword));
        Dialog change = dialogWith(R.id.dbtn_send_change);
        ((EditText) change.findViewById(R.id.edit_opsd)).setText("not-it");
        ((EditText) change.findViewById(R.id.edit_npsd)).setText("brandnew1");
        ((EditText) change.findViewById(R.id.edit_cnpsd)).setText("brandnew2");
        press(change.findViewById(R.id.dbtn_send_change));
        // The mismatched confirmation is caught on the device; getError returns a CharSequence, so
        // it is compared as a string.
        assertEquals("Passwords doesn't match.", ((EditText) change.findViewById(R.id.edit_cnpsd)).getError().toString());

        ((EditText) change.findViewById(R.id.edit_cnpsd)).setText("brandnew1");
        press(change.findViewById(R.id.dbtn_send_change));
        // With matching new passwords, the wrong old one reaches the server, and the server's
        // refusal is shown on the screen.
        waitForText(info.getWindow().getDecorView(), "The old password is incorrect.");

        // A fresh dialog is opened for the attempt with the correct old password.
        press(info.findViewById(R.id.linearLayoutChangePassword));
        Dialog again = dialogWith(R.id.dbtn_send_change);
        ((EditText) again.findViewById(R.id.edit_opsd)).setText("secret123");
        ((EditText) again.findViewById(R.id.edit_npsd)).setText("brandnew1");
        ((EditText) again.findViewById(R.id.edit_cnpsd)).setText("brandnew1");
        press(again.findViewById(R.id.dbtn_send_change));
        // A successful change sends the app back to the splash. The server then holds the new
        // password and a new token, which must equal the stored user's token.
        awaitNext(info, SplashScreenActivity.class);
        assertEquals("Password changed successfully. Please wait we are refreshing.....", ShadowToast.getTextOfLatestToast());
        assertEquals("brandnew1", account().get("password").getAsString());
        assertEquals(account().get("token").getAsString(), storedUser().getToken());
    }

    @Test
    public void signoutEndsTheSessionOrShowsTheServersError() {
        SettingsActivity settings = accountScreen();
        waitForText(settings.getWindow().getDecorView(), "Signout");
        ListView list = settings.findViewById(R.id.list_account);
        String token = storedUser().getToken();
        // With the stored token revoked first, the server refuses the signout, and the stored user
        // must survive that refusal.
        server.state().revokeToken(token);
        press(list.getChildAt(1));
        waitForText(settings.getWindow().getDecorView(), "Unauthenticated.");
        assertNotNull(storedUser());

        // A new server token is written into the stored user inside a transaction, because Realm
        // lets managed objects change only within one.
        server.state().issueToken(account());
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            User user = storedUser();
            user.setToken(account().get("token").getAsString());
            r.insertOrUpdate(user);
        });
        // A new SettingsActivity is built so the signout runs from a screen created after the
        // token change.
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        list = settings.findViewById(R.id.list_account);
        waitForText(settings.getWindow().getDecorView(), "Signout");
        press(list.getChildAt(1));
        awaitNext(settings, LoginActivity.class);
        assertNull(storedUser());
        // After a successful signout, neither the device nor the server keeps the session.
        assertNull(server.state().userForToken(account().get("token").getAsString()));
    }
}
