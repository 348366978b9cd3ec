package com.caltelix.tvtodaynepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.tvtodaynepal.modules.contactus.ContactUs;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.notification.NotificationActivity;
import com.caltelix.tvtodaynepal.modules.settings.WebViewAcitivity;

import androidx.appcompat.app.AlertDialog;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;

import androidx.lifecycle.LiveData;

import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.VersionCheck;
import com.caltelix.tvtodaynepal.entity.playtime.PlayDateTime;
import com.caltelix.tvtodaynepal.entity.playtime.PlayDurationChannel;
import com.caltelix.tvtodaynepal.entity.playtime.PlayTime;
import com.caltelix.tvtodaynepal.entity.playtime.PlayVideo;
import com.caltelix.tvtodaynepal.entity.playtime.PlayVideoResponse;
import com.caltelix.tvtodaynepal.modules.contentprovider.ContentProviderContract;
import com.caltelix.tvtodaynepal.modules.contentprovider.LoginAsNettvProvider;
import com.caltelix.tvtodaynepal.modules.playtime.PlayTimeViewModel;
import com.caltelix.tvtodaynepal.modules.splash.SplashScreenActivity;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.google.gson.JsonArray;

import io.realm.Realm;
import io.realm.RealmList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * S27 the More tab's menu rows (rate, share, contact and the three pages) and its notification
 * badge; and the shell's other jobs: S28 the product guide, S29 the user provider other apps read,
 * S30 the watch-time report, S32 the reload offered after the network changes.
 */
public class MoreTest extends ServerTest {

    private MainActivity openMoreTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor("the menu", () -> texts(main.findViewById(R.id.menu_list)).contains("Privacy Policy")
                || ((RecyclerView) main.findViewById(R.id.menu_list)).getChildCount() == 6);
        return main;
    }

    /** A finger tap on the row at the position, as RecyclerItemClickListener reads it. */
    static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS); // no double tap
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return s.useDelimiter("\\A").next();
        }
    }

    @Test
    public void privacyTermsAboutAndContactRowsOpenTheServersPages() throws Exception {
        MainActivity main = openMoreTab();
        RecyclerView menu = main.findViewById(R.id.menu_list);
        String[] titles = {"Contact Us", "Privacy Policy", "Terms and Conditions", "About Us"};
        for (int row = 2; row <= 5; row++) {
            tapRow(menu, row);
            Intent next = Shadows.shadowOf(main).getNextStartedActivity();
            Class<? extends WebViewAcitivity> type = row == 2 ? ContactUs.class : WebViewAcitivity.class;
            assertEquals(type.getName(), next.getComponent().getClassName());
            WebViewAcitivity page = Robolectric.buildActivity(type, next).setup().get();
            String url = Shadows.shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl();
            assertTrue(url, url.startsWith(server.url() + "/api/v1/"));
            assertTrue(fetch(url).contains(titles[row - 2]));
        }
    }

    @Test
    public void rateAndShareHandTheAppToTheStoreAndTheShareSheet() {
        MainActivity main = openMoreTab();
        RecyclerView menu = main.findViewById(R.id.menu_list);
        tapRow(menu, 0);
        Intent rate = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=" + main.getPackageName(), rate.getDataString());
        tapRow(menu, 1);
        Intent chooser = Shadows.shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + main.getPackageName()));
    }

    @Test
    public void badgeCountsPushesUntilTheBellIsTapped() {
        MainActivity main = openMoreTab();
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        PushTest.push("id", "8", "message", "New shows this week", "redirect", "other");
        PushTest.push("id", "9", "message", "More new shows", "redirect", "other");
        waitFor("the badge", () -> texts(main.findViewById(R.id.frame_notificaion)).contains("2"));

        press(main.findViewById(R.id.frame_notificaion));
        assertEquals(NotificationActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, app.notificationCount);
        assertEquals(View.GONE, main.findViewById(R.id.number_notification).getVisibility());
    }

    @Test
    public void providerGivesOtherAppsTheStoredAccount() {
        Robolectric.setupContentProvider(LoginAsNettvProvider.class, ContentProviderContract.AUTHORITY);
        User user = PushTest.login(server);
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.withAppendedPath(ContentProviderContract.CONTENT_URI, ContentProviderContract.TABLE_USER), null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("user@example.com", cursor.getString(cursor.getColumnIndex(ContentProviderContract.TaskColumns.USEREMAIL)));
        assertEquals(user.getToken(), cursor.getString(cursor.getColumnIndex(ContentProviderContract.TaskColumns.TOKEN)));
        assertEquals(1, cursor.getInt(cursor.getColumnIndex(ContentProviderContract.TaskColumns._ID)));
    }

    private LiveData<PlayVideoResponse> sendWatchTime(String bearer) {
        PlayDateTime span = new PlayDateTime();
        span.setStartDate("2026-12-15 18:00:00");
        span.setEndDate("2026-12-15 18:20:00");
        PlayDurationChannel channel = new PlayDurationChannel();
        channel.setId(1);
        channel.setViewTime(1200);
        channel.setDateTime(new RealmList<>());
        channel.getDateTime().add(span);
        PlayTime time = new PlayTime();
        time.setPlaychannel(new RealmList<>());
        time.getPlaychannel().add(channel);
        PlayVideo video = new PlayVideo();
        video.setPlayTime(time);
        PlayTimeViewModel model = new PlayTimeViewModel(RuntimeEnvironment.getApplication());
        model.sendPlayTime(bearer, video);
        return model.sendPlayTimeObservable();
    }

    @Test
    public void watchTimeReachesTheServerForTheUserOnly() {
        User user = PushTest.login(server);
        LiveData<PlayVideoResponse> answer = sendWatchTime("Bearer " + user.getToken());
        waitFor("the answer", () -> answer.getValue() != null);
        assertEquals("200", answer.getValue().getResponseCode());
        assertTrue(answer.getValue().getStatus());
        JsonArray usage = server.state().seed().getAsJsonArray("content_usage");
        assertEquals(1200, usage.get(0).getAsJsonObject().get("view_time").getAsInt());

        LiveData<PlayVideoResponse> refused = sendWatchTime("Bearer unknown");
        waitFor("the refusal", () -> refused.getValue() != null);
        assertEquals("401", refused.getValue().getResponseCode());
        assertEquals("Unauthenticated.", refused.getValue().getError());
    }

    @Test
    public void networkSwitchOffersAReloadOfTheMoviesTab() {
        PushTest.login(server);
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        waitFor("the version check", () -> Realm.getDefaultInstance().where(VersionCheck.class).findFirst() != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 5);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The tab's own first load (movies, then banners, then loadTheView) clears the update flags
        // when it lands; it must be over before the reload sets the flag, or it clears it again.
        waitFor("the movie categories", () -> texts(main.getWindow().getDecorView()).contains("Comedy"));

        // The system hands each connectivity broadcast to the receiver MainActivity registered,
        // with that activity as its context: first the loss, then the new connection.
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver == CheckNetworkType.networkReceiver
                        && w.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)));
        CheckNetworkType.networkReceiver.onReceive(main, new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        CheckNetworkType.networkReceiver.onReceive(main, new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("You have switched your internet connection."));

        press(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor("the reload", () -> main.isFinishing());
        // Started activities are one list for the whole app: the splash's own start is in it too.
        boolean reloaded = false;
        for (Intent next; (next = Shadows.shadowOf(main).getNextStartedActivity()) != null; ) {
            reloaded |= MainActivity.class.getName().equals(next.getComponent().getClassName())
                    && next.getIntExtra("position", -1) == 5;
        }
        assertTrue(reloaded);
        assertTrue(Realm.getDefaultInstance().where(VersionCheck.class).findFirst().isUpdateMovieData());
        assertTrue(main.isFinishing());
    }
}
