package com.caltelix.tvtodaynepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.main.channels.playing.ChannelPlayingActivity;
import com.caltelix.tvtodaynepal.modules.splash.SplashScreenActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.time.LocalTime;
import java.util.Arrays;

/**
 * S6 watch a live channel, S7 the channel list with its EPG, S8 a channel inside its category
 * (opened from a push), S9 the report of a channel that failed to load, S30 the watch time of a
 * play that ended. No decoder runs here: the
 * result is the player holding (and loading) the stream the server named for the chosen channel.
 * The screen is a phone's (360 x 740 dp), where the live tab's channel strip has room.
 */
@Config(qualifiers = "w360dp-h740dp")
public class LiveTvTest extends ServerTest {

    /** Home, then a tap on the channel's tile: MainActivity again on the Live tab. */
    private MainActivity openLive(String title) {
        MainActivity home = HomeTest.openHome(this);
        HomeTest.clickRow(home.getWindow().getDecorView(), title);
        return startNext(home, MainActivity.class);
    }

    /** Waits until the player of the view plays the stream of the slug, and the server served it. */
    private void waitForStream(PlayerView view, String slug) {
        String path = "/streams/" + slug + "/sd/index.m3u8";
        waitFor("the player to hold " + path, () -> {
            Player player = view.getPlayer();
            return player != null && player.getCurrentMediaItem() != null
                    && player.getCurrentMediaItem().playbackProperties.uri.toString().equals(server.url() + path);
        });
        waitFor("the player to load " + path, () -> server.logLines().contains("GET " + path + " -> 200"));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A tap (down and up) on the shown row of the adapter position, as a finger gives it. */
    private static void tap(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void liveChannelPlaysTheServersStreamWithItsOwnEpg() {
        MainActivity live = openLive("NTV News");
        View root = live.getWindow().getDecorView();
        waitForStream(root.findViewById(R.id.videoView1), "ntv-news");
        assertEquals("NTV News", text(root, R.id.toolbarTitle));
        assertEquals("LIVE", text(root, R.id.liveOrDvr));
        // ntv-news has its own schedule ("News at 0", "News at 2", ..), unlike the first channel.
        waitFor("the channel's EPG", () -> text(root, R.id.videoName).startsWith("Now Playing- News at"));
    }

    @Test
    public void liveTabChosenInTheMenuPlaysTheFirstChannel() {
        // As the logins open it: on Home, with a "position" but no channel.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        View root = main.getWindow().getDecorView();
        waitFor("the home sections", () -> texts(root).contains("Live Channels"));
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigaion)).setSelectedItemId(R.id.navigation_live);
        waitFor("the live tab", () -> root.findViewById(R.id.videoView1) != null);
        waitForStream(root.findViewById(R.id.videoView1), "ntv");
    }

    /** Taps NTV News, the second channel of the strip, and waits for its stream. */
    private void tapSecondChannel(View root) {
        RecyclerView strip = root.findViewById(R.id.channel_list_recycler);
        waitFor("the channel strip", () -> strip.getAdapter() != null && strip.getAdapter().getItemCount() == 5);
        strip.scrollToPosition(1);
        waitFor("the second channel shown", () -> strip.findViewHolderForAdapterPosition(1) != null);
        tap(strip, 1);
        waitForStream(root.findViewById(R.id.videoView1), "ntv-news");
    }

    @Test
    public void liveTabOpenedBeforeAnyHomeSwitchesChannelInItsStrip() {
        // Opened straight on the Live tab on a fresh start: no home is stored, so the strip is fetched.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 1);
        MainActivity live = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        View root = live.getWindow().getDecorView();
        waitForStream(root.findViewById(R.id.videoView1), "ntv");
        tapSecondChannel(root);
        assertEquals("NTV News", text(root, R.id.live_title));
    }

    @Test
    public void channelListSwitchesChannelAndItsEpgAndRefusesFutureDvr() {
        MainActivity live = openLive("NTV");
        View root = live.getWindow().getDecorView();
        waitForStream(root.findViewById(R.id.videoView1), "ntv");
        tapSecondChannel(root);
        assertEquals("NTV News", text(root, R.id.live_title));
        RecyclerView epg = root.findViewById(R.id.recylcer_live_epg);
        waitFor("its EPG strip", () -> epg.getAdapter() != null && epg.getAdapter().getItemCount() == 12);
        epg.scrollToPosition(0);
        waitFor("its first programme", () -> texts(epg).contains("News at 0"));

        // The last programme of the day (22:00) is still to come before 22:00: no DVR for it.
        if (LocalTime.now().getHour() < 22) {
            epg.scrollToPosition(11);
            waitFor("the last programme", () -> texts(epg).contains("News at 22"));
            HomeTest.clickRow(epg, "News at 22");
            waitFor("the DVR message", () -> texts(root).contains("DVR Not Available."));
        }
    }

    @Test
    public void aChannelWithoutAGuideShowsNone() {
        JsonObject news = server.state().seed().getAsJsonArray("channels").get(1).getAsJsonObject();
        news.addProperty("epg_url", "");
        news.addProperty("epg_token", 0);
        MainActivity live = openLive("NTV");
        View root = live.getWindow().getDecorView();
        waitFor("the first channel's EPG", () -> text(root, R.id.videoName).startsWith("Now Playing- "));
        tapSecondChannel(root);
        assertEquals("EPG Not Available", text(root, R.id.videoName));
        waitFor("no EPG in the strip", () -> root.findViewById(R.id.text_no_epg).isShown());
        assertFalse(root.findViewById(R.id.recylcer_live_epg).isShown());
    }

    @Test
    public void aPlayEndedByTheNextChannelReportsItsWatchTimeForTheSignedInUser() {
        PushTest.login(server);
        MainActivity live = openLive("NTV");
        View root = live.getWindow().getDecorView();
        waitForStream(root.findViewById(R.id.videoView1), "ntv");
        tapSecondChannel(root);
        waitFor("the report", () -> server.logLines().contains("content usage of user 1: 1 item(s)"));
        JsonObject played = server.state().seed().getAsJsonArray("content_usage").get(0).getAsJsonObject();
        assertEquals("channel", played.get("type").getAsString());
        assertEquals(1, played.get("id").getAsInt());
        assertEquals(1, played.getAsJsonArray("spans").size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the programmes are checked whole with real text metrics
    public void moreOpensTheWeeksEpgOfTheChannel() {
        MainActivity live = openLive("NTV News");
        View root = live.getWindow().getDecorView();
        waitFor("the channel's EPG", () -> text(root, R.id.videoName).startsWith("Now Playing- News at"));
        press(root.findViewById(R.id.more_button));
        View panel = root.findViewById(R.id.slideView);
        // The panel scrolls to the programme on air (ntv-news has one every two hours).
        String onAir = "News at " + (LocalTime.now().getHour() / 2 * 2);
        waitFor("the EPG panel", () -> panel.isShown() && texts(panel).contains(onAir));
        assertReadable(panel);
        // The seven days the server gives (yesterday to five days on), by weekday.
        RecyclerView days = root.findViewById(R.id.recyclerViewDays);
        assertEquals(7, days.getAdapter().getItemCount());
    }

    @Test
    public void moreOpensTheEpgOfAChannelWhoseDaysHaveNoProgrammes() {
        server.state().seed().getAsJsonObject("epg_schedule").add("ntv-news", new JsonArray());
        MainActivity live = openLive("NTV News");
        View root = live.getWindow().getDecorView();
        waitFor("the channel's empty EPG", () -> "Coming Soon".equals(text(root, R.id.videoName)));
        press(root.findViewById(R.id.more_button));
        // The panel scrolls its programmes 100 ms after it opens.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(root.findViewById(R.id.slideView).isShown());
        assertEquals(7, ((RecyclerView) root.findViewById(R.id.recyclerViewDays)).getAdapter().getItemCount());
    }

    @Test
    public void onAirProgrammeTappedPlaysFromItsStartInDvr() {
        MainActivity live = openLive("NTV News");
        View root = live.getWindow().getDecorView();
        PlayerView view = root.findViewById(R.id.videoView1);
        waitForStream(view, "ntv-news");
        waitFor("the DVR window", () -> view.getPlayer().getDuration() > 0);
        RecyclerView epg = root.findViewById(R.id.recylcer_live_epg);
        waitFor("the EPG strip", () -> epg.getAdapter() != null && epg.getAdapter().getItemCount() == 12);
        // ntv-news has a programme every two hours from midnight.
        int hour = LocalTime.now().getHour();
        String onAir = "News at " + (hour / 2 * 2);
        epg.scrollToPosition(hour / 2);
        waitFor("the programme on air", () -> texts(epg).contains(onAir));
        // Each programme shows its icon (live, guide or DVR), which Picasso draws from a bitmap.
        waitFor("the programme icons", () -> {
            for (int i = 0; i < epg.getChildCount(); i++) {
                if (((ImageView) epg.getChildAt(i).findViewById(R.id.imgEpg)).getDrawable() == null) {
                    return false;
                }
            }
            return epg.getChildCount() > 1;
        });

        HomeTest.clickRow(epg, onAir);
        waitFor("the DVR label", () -> "DVR".equals(text(root, R.id.liveOrDvr)));
        assertEquals("Now Playing- " + onAir, text(root, R.id.videoName));
    }

    @Test
    public void epgRefusedByTheServerShowsNoEpg() {
        MainActivity home = HomeTest.openHome(this);
        // The server has changed the channel's EPG token since the home page was loaded.
        server.state().seed().getAsJsonArray("channels").get(1).getAsJsonObject().addProperty("epg_token", 9999);
        HomeTest.clickRow(home.getWindow().getDecorView(), "NTV News");
        View root = startNext(home, MainActivity.class).getWindow().getDecorView();
        waitFor("the EPG error", () -> texts(root).contains("EPG not available for this channel."));
    }

    /** The push for a channel of the category, its notification opened as the user taps it (S2 builds it). */
    private ChannelPlayingActivity openFromPush(String channelId, String category) {
        PushTest.login(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class)
                .putExtra("redirect", "channel").putExtra("message", "Watch NTV live")
                .putExtra("id", channelId).putExtra("category", category);
        Robolectric.buildActivity(SplashScreenActivity.class, intent).setup();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor("the channel notification", () -> Shadows.shadowOf(manager).getNotification(1) != null);
        Notification shown = Shadows.shadowOf(manager).getNotification(1);
        Intent tap = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
        return Robolectric.buildActivity(ChannelPlayingActivity.class, tap).setup().get();
    }

    @Test
    public void pushOpensTheChannelInItsCategoryAndTheStripSwitchesIt() {
        ChannelPlayingActivity screen = openFromPush("2", "1");
        View root = screen.getWindow().getDecorView();
        waitForStream(root.findViewById(R.id.videoView1), "ntv-news");
        assertTrue(texts(root).containsAll(Arrays.asList("NTV News", "News", "Entertainment", "Regional")));
        // The strip of the category "News" holds its two channel logos; the first is NTV.
        ViewGroup strip = (ViewGroup) ((ViewGroup) root.findViewById(R.id.twoWayView)).getChildAt(0);
        assertEquals(2, strip.getChildCount());
        waitFor("the channel logos", () -> ((ImageView) strip.getChildAt(0).findViewById(R.id.appimage)).getDrawable() != null);
        press(strip.getChildAt(0));
        waitFor("its title", () -> texts(root).contains("NTV"));
        waitForStream(root.findViewById(R.id.videoView1), "ntv");
    }

    @Test
    public void aPricedChannelIsRefusedToAGuest() {
        // Nobody is signed in: the server gives NTV Plus (NRs 5 a day) no stream, and the live tab
        // shows the channel with an empty player (a guest is offered no buy panel here).
        MainActivity live = openLive("NTV Plus");
        View root = live.getWindow().getDecorView();
        waitFor("the refusal", () -> server.logLines().contains("GET /api/v1/home/detail?type=channel&slug=ntv-plus -> 402"));
        assertEquals("NTV Plus", text(root, R.id.toolbarTitle));
        Player player = ((PlayerView) root.findViewById(R.id.videoView1)).getPlayer();
        assertTrue(player == null || player.getCurrentMediaItem() == null);
    }

    @Test
    public void aChannelThePlayerCannotLoadIsReported() {
        ChannelPlayingActivity screen = openFromPush("1", "1");
        waitForStream(screen.findViewById(R.id.videoView1), "ntv");
        // The stand-in serves the playlist but no segments, so the player fails to load it.
        waitFor("the report", () -> server.logLines().stream().anyMatch(l -> l.startsWith("channel failed to load: 1 os=android")));
    }
}
