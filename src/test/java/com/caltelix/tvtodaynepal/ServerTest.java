/*
 * Runs the app under Robolectric against a local StandInServer, a fresh one per test, with
 * LinkConfig pointed at it before the test builds anything. Tests move through screens as a user
 * would: press checks a control before clicking it, and waitFor spins the main looper until a
 * condition holds. startNext and awaitNext turn the intent an activity recorded into a running
 * activity. The server's log, its state and the app's Realm store are read back to check outcomes.
 * The shared tree walks (labelled, texts, assertReadable, name) are reused by subclasses.
 */
package com.caltelix.tvtodaynepal;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import standin.server.StandInServer;

/**
 * Base of the job tests: starts the stand-in server on a free loopback port, points the app's one
 * host setting at it, and lets the main looper and the server answer while a test waits.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    /** The boxes of the code dialogs, one digit each; a four-digit code fills the first four. */
    static final int[] BOXES = {R.id.edit_text_one, R.id.edit_text_two, R.id.edit_text_three,
            R.id.edit_text_fourth, R.id.edit_text_fifth, R.id.edit_text_sixth};

    /**
     * Replaced by startServer before every test, so no server state carries over between tests.
     */
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // With port 0 the system picks the port, so url() is read only after start.
        server = new StandInServer().start(0);
        // Set before any activity is built, so every request the app makes goes to this server.
        LinkConfig.setHost(server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper (advancing its clock) until the condition holds; fails after 30 s. */
    protected void waitFor(String what, BooleanSupplier condition) {
        // Each round runs 50 ms of the looper's own clock, including delayed messages due in that
        // span, and then tests the condition. The real 20 ms sleep gives the server's threads time
        // to answer.
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            looper.idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is wall time and is checked after the condition, so a condition met in
            // the last round still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A snackbar shown while another is up is queued and held only weakly, and a GC can lose it;
     * so a code dialog's "Code Send Successfully." notice must go before an answer is awaited.
     */
    protected Dialog noticeGone(Dialog code) {
        // Only the dialog's own window is searched, and the dialog is returned so a call can be
        // chained.
        waitFor("the code notice to go", () -> !texts(code.getWindow().getDecorView()).contains("Code Send Successfully."));
        return code;
    }

    /** Starts the activity that the given one asked for last, with its intent. */
    protected <T extends Activity> T startNext(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from Robolectric's record, so each start can
        // be consumed once; awaitNext only peeks.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        // A missing start is reported as "got null" with the expected type, rather than thrown.
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + next);
        }
        // The new activity is built from the app's own intent, so its extras reach it, and setup
        // carries it through to a resumed, visible state.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    void waitForText(View view, String text) {
        waitFor("the text " + text, () -> texts(view).contains(text));
    }

    /** The latest shown dialog once it holds the view, waiting for it. */
    Dialog dialogWith(int id) {
        // An older dialog may still be showing, so the wait ends only when the latest one is
        // showing and holds the id.
        waitFor("a dialog with " + id, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The last OTP the server "sent" for the key. */
    String otp(String key) {
        String otp = null;
        // Every line is scanned and the last match kept, so a resent code replaces an earlier one.
        // The code is the text after the line's last space, so a line "OTP for k: 1234" gives
        // "1234".
        for (String line : server.logLines()) {
            if (line.startsWith("OTP for " + key + ": ")) {
                otp = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        assertNotNull("no OTP sent for " + key, otp);
        return otp;
    }

    /** Types the code into the code dialog's boxes, a digit a box. */
    static void enterCode(Dialog dialog, String code) {
        // The code may be at most six characters, the length of BOXES; box i gets character i.
        for (int i = 0; i < code.length(); i++) {
            ((EditText) dialog.findViewById(BOXES[i])).setText(code.substring(i, i + 1));
        }
    }

    /** The seed account on the server. */
    JsonObject account() {
        return server.state().findUser("email", "user@example.com");
    }

    /** The user the app stored, or null. */
    static User storedUser() {
        return RealmRead.findUser(Realm.getDefaultInstance());
    }

    /** Waits until the given activity asks for another, then starts it as startNext does. */
    protected <T extends Activity> T awaitNext(Activity from, Class<T> type) {
        // Peeking leaves the intent in place for startNext to take.
        waitFor(type.getSimpleName() + " to be started", () -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        return startNext(from, type);
    }

    /**
     * Presses a control as a user would: it must be shown, have a size and say what it does (a
     * text, an image or a description, its own or a shown child's), or the job can't be done. A
     * list's row is tapped through its list.
     */
    static void press(View view) {
        assertNotNull("no such control", view);
        // Pending looper work runs first, so sizes and visibility are current when checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("the control " + name(view) + " is not shown or has no size ("
                    + view.getWidth() + "x" + view.getHeight() + ")");
        }
        if (!labelled(view)) {
            throw new AssertionError("the control " + name(view) + " has no text, image or description");
        }
        // Text under the control is checked before the click, while its screen is still showing.
        assertReadable(view);
        // A row of an AdapterView is clicked through the list, so the list's item listener gets
        // the row's position and id.
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }

    /**
     * Fails unless every text shown under the view reads whole: no word split over two lines, no
     * line cut off or ellipsized. It needs real text metrics, so a test that relies on it runs in
     * Robolectric's native graphics mode.
     */
    static void assertReadable(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getLayout() != null) {
            TextView text = (TextView) view;
            Layout layout = text.getLayout();
            CharSequence shown = text.getText();
            // The laid-out text must fit the height left after padding. A 60 px layout in a 50 px
            // view with 4 px padding top and bottom has 42 px of room, so it is cut.
            boolean whole = layout.getHeight() <= text.getHeight() - text.getTotalPaddingTop() - text.getTotalPaddingBottom();
            for (int line = 0; line < layout.getLineCount(); line++) {
                int end = layout.getLineEnd(line);
                // A line break splits a word only when the characters on both sides are letters or
                // digits. A break after "Live " is fine, but "Chan|nels" fails. A break at 0 or at
                // the text's end has no character on one side and is skipped.
                whole &= layout.getEllipsisCount(line) == 0 && (end == 0 || end >= shown.length()
                        || !Character.isLetterOrDigit(shown.charAt(end - 1)) || !Character.isLetterOrDigit(shown.charAt(end)));
            }
            if (!whole) {
                throw new AssertionError("the text \"" + shown + "\" of " + name(view) + " is cut (" + text.getWidth() + "x" + text.getHeight() + ")");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertReadable(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static boolean labelled(View view) {
        // Only the view's own visibility is checked, not its ancestors'; an invisible or gone view
        // never labels.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Any drawable counts here, even one with no size, unlike the stricter control test in
        // ScreenWalkTest.
        if (view.getContentDescription() != null && view.getContentDescription().length() > 0
                || view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (labelled(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    static String name(View view) {
        // Views without an id fall back to toString; with an id, only the entry name is given,
        // without package or type.
        return view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
    }

    /** Every text that a shown TextView under the view holds. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Recursion stops at a view that is not visible, so texts under a hidden group are left
        // out, but the starting view's ancestors are not looked at.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Texts are gathered depth first in child order, duplicates kept, so callers test with
            // contains.
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
