/*
 * Drives MainActivity opened on its More tab (position 4), the app's user content provider, and
 * the reload offered after a network change. openMoreTab waits until the menu is bound, and only
 * then does tapRow touch its rows. The rows react to touch events read by
 * RecyclerItemClickListener, so tapRow sends a real down and up pair instead of calling
 * performClick. offerAndReload plays a connectivity loss and return to the screen's own receivers,
 * accepts the reload dialog, and returns the restart intent so the restarted screen can be tested
 * the same way.
 */
package com.caltelix.tvtodaynepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.tvtodaynepal.modules.contactus.ContactUs;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.notification.NotificationActivity;
import com.caltelix.tvtodaynepal.modules.settings.WebViewAcitivity;

import androidx.appcompat.app.AlertDialog;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.VersionCheck;
import com.caltelix.tvtodaynepal.modules.contentprovider.ContentProviderContract;
import com.caltelix.tvtodaynepal.modules.contentprovider.LoginAsNettvProvider;
import com.caltelix.tvtodaynepal.modules.splash.SplashScreenActivity;
import com.google.gson.JsonArray;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/**
 * S27 the More tab's header (the stored user and the balance, which PackageTest follows to the
 * packages), its menu rows (rate, share, contact and the three pages) and its notification badge;
 * and the shell's other jobs: S28 the product guide, S29 the user provider other apps read, S32 the
 * reload offered after the network changes. S30, the watch-time report, is in LiveTvTest, where a
 * play ends.
 */
public class MoreTest extends ServerTest {

    private MainActivity openMoreTab() {
        // The "position" extra 4 selects the More tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The menu counts as ready once "Privacy Policy" is shown or six rows are bound. The tests
        // below tap rows 0 to 5.
        waitFor("the menu", () -> texts(main.findViewById(R.id.menu_list)).contains("Privacy Policy")
                || ((RecyclerView) main.findViewById(R.id.menu_list)).getChildCount() == 6);
        return main;
    }

    /** A finger tap on the row at the position, as RecyclerItemClickListener reads it. */
    static void tapRow(RecyclerView list, int position) {
        // The list scrolls first so the row is bound; findViewHolderForAdapterPosition gives null
        // for a row that has no holder.
        list.scrollToPosition(position);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS); // no double tap
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // getLeft and getTop are relative to the list, so this point is the row's centre in the
        // list's own coordinates, which is where the list expects the events.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The down and the up come 40 ms apart at the same point, so they read as a single tap
        // rather than a scroll or a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void privacyTermsAboutAndContactRowsOpenTheServersPages() {
        MainActivity main = openMoreTab();
        RecyclerView menu = main.findViewById(R.id.menu_list);
        String[] pages = {"contact-us", "privacy-policy", "terms-conditions", "about-us"};
        // Rows 2 to 5 map to pages[row - 2]. Row 2 opens "contact-us" in ContactUs, and rows 3 to
        // 5 open WebViewAcitivity. For example, row 4 must load server.url() +
        // "/api/v1/terms-conditions".
        for (int row = 2; row <= 5; row++) {
            tapRow(menu, row);
            Intent next = Shadows.shadowOf(main).getNextStartedActivity();
            Class<? extends WebViewAcitivity> type = row == 2 ? ContactUs.class : WebViewAcitivity.class;
            assertEquals(type.getName(), next.getComponent().getClassName());
            // The page is built from the started intent, so its WebView loads the URL the menu row
            // chose.
            WebViewAcitivity page = Robolectric.buildActivity(type, next).setup().get();
            String url = Shadows.shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl();
            assertEquals(server.url() + "/api/v1/" + pages[row - 2], url);
        }
    }

    @Test
    public void rateAndShareHandTheAppToTheStoreAndTheShareSheet() {
        MainActivity main = openMoreTab();
        RecyclerView menu = main.findViewById(R.id.menu_list);
        tapRow(menu, 0);
        Intent rate = Shadows.shadowOf(main).getNextStartedActivity();
        // Row 0 opens the store page for the app's own package.
        assertEquals("market://details?id=" + main.getPackageName(), rate.getDataString());
        tapRow(menu, 1);
        Intent chooser = Shadows.shadowOf(main).getNextStartedActivity();
        // Row 1 wraps an ACTION_SEND intent in a chooser. The inner intent is read back from
        // EXTRA_INTENT and must carry the store link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + main.getPackageName()));
    }

    @Test
    public void badgeCountsPushesUntilTheBellIsTapped() {
        MainActivity main = openMoreTab();
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // Two pushes are delivered while the tab is open, so the badge must count up to 2 without
        // the screen being rebuilt.
        PushTest.push("id", "8", "message", "New shows this week", "redirect", "other");
        PushTest.push("id", "9", "message", "More new shows", "redirect", "other");
        waitFor("the badge", () -> texts(main.findViewById(R.id.frame_notificaion)).contains("2"));

        press(main.findViewById(R.id.frame_notificaion));
        assertEquals(NotificationActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Tapping the bell opens the notifications, resets the app-wide counter to 0 and hides the
        // number view.
        assertEquals(0, app.notificationCount);
        assertEquals(View.GONE, main.findViewById(R.id.number_notification).getVisibility());
    }

    @Test
    public void providerGivesOtherAppsTheStoredAccount() {
        Robolectric.setupContentProvider(LoginAsNettvProvider.class, ContentProviderContract.AUTHORITY);
        // Logging in stores the user that the provider reads.
        User user = PushTest.login(server);
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.withAppendedPath(ContentProviderContract.CONTENT_URI, ContentProviderContract.TABLE_USER), null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("user@example.com", cursor.getString(cursor.getColumnIndex(ContentProviderContract.TaskColumns.USEREMAIL)));
        assertEquals(user.getToken(), cursor.getString(cursor.getColumnIndex(ContentProviderContract.TaskColumns.TOKEN)));
        // The single stored account is returned as one row whose _ID is 1.
        assertEquals(1, cursor.getInt(cursor.getColumnIndex(ContentProviderContract.TaskColumns._ID)));
    }

    @Test
    public void providerGivesAnEmptyCursorBeforeAnyLogin() {
        Robolectric.setupContentProvider(LoginAsNettvProvider.class, ContentProviderContract.AUTHORITY);
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.withAppendedPath(ContentProviderContract.CONTENT_URI, ContentProviderContract.TABLE_USER), null, null, null, null);
        // Before any login the provider still answers with a cursor, but it has no rows.
        assertEquals(0, cursor.getCount());
    }

    @Test
    public void theHeaderShowsTheStoredUserAndItsBalance() {
        PushTest.login(server);
        MainActivity main = openMoreTab();
        assertEquals("Test User", ((TextView) main.findViewById(R.id.user_name)).getText().toString());
        assertEquals("user@example.com", ((TextView) main.findViewById(R.id.user_email)).getText().toString());
        // The balance is the server's amount, shown after the "NRs. " prefix.
        assertEquals("NRs. 500", ((TextView) main.findViewById(R.id.currenct_balance)).getText().toString());
    }

    @Test
    public void networkSwitchOffersAReloadOfTheMoviesTabAfterEveryReload() {
        PushTest.login(server);
        // The splash's version check stores a VersionCheck record. offerAndReload reads its
        // movie-update flag, so that record must exist first.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        waitFor("the version check", () -> Realm.getDefaultInstance().where(VersionCheck.class).findFirst() != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 5);
        // The controller is kept so that the first screen can be torn down after the reloaded one
        // comes up.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, intent).setup();
        Intent reload = offerAndReload(first.get());

        // The reloaded screen comes up and the old one goes; the new one is still offered a reload.
        MainActivity second = Robolectric.buildActivity(MainActivity.class, reload).setup().get();
        // Each offerAndReload call reaches only receivers registered with the screen it is given,
        // so the second call tests the new screen alone.
        first.pause().stop().destroy();
        offerAndReload(second);
    }

    /**
     * The network goes and comes back, told to each receiver the screen has registered (with the
     * screen as its context, as a device gives it): the screen offers a reload, and OK restarts it
     * on the Movies tab with the movie-update flag set. Gives the restart's intent.
     */
    private Intent offerAndReload(MainActivity main) {
        // The tab's own first load (movies, then banners, then loadTheView) clears the update flags
        // when it lands; it must be over before the reload sets the flag, or it clears it again.
        waitFor("the movie categories", () -> texts(main.getWindow().getDecorView()).contains("Comedy"));
        // The current latest dialog is remembered, so that the wait below accepts only a dialog
        // shown after the broadcasts.
        Dialog before = ShadowDialog.getLatestDialog();
        for (ShadowApplication.Wrapper registered : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            // Only receivers registered with this screen's base context for CONNECTIVITY_ACTION
            // are called. Receivers of other screens are skipped.
            if (registered.context == main.getBaseContext() && registered.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // The connection is lost first (true) and then restored (false), in that order.
                for (boolean lost : new boolean[] {true, false}) {
                    registered.broadcastReceiver.onReceive(main, new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                            .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, lost));
                }
            }
        }
        // The wait needs a new dialog that is an AlertDialog and is showing; a dialog from before,
        // or one already closed, does not count.
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("You have switched your internet connection."));

        press(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // Pressing OK finishes this screen once the restart has been started.
        waitFor("the reload", () -> main.isFinishing());
        // Started activities are one list for the whole app: the splash's own start is in it too.
        Intent reload = null;
        // Every queued start is drained, so nothing is left for a later call. Only a MainActivity
        // start with "position" 5 counts, and the last such start wins; a missing extra reads as
        // -1.
        for (Intent next; (next = Shadows.shadowOf(main).getNextStartedActivity()) != null; ) {
            if (MainActivity.class.getName().equals(next.getComponent().getClassName())
                    && next.getIntExtra("position", -1) == 5) {
                reload = next;
            }
        }
        assertNotNull(reload);
        // The movie-update flag that the reload set must still be set in the stored VersionCheck.
        assertTrue(Realm.getDefaultInstance().where(VersionCheck.class).findFirst().isUpdateMovieData());
        return reload;
    }
}
