/*
 * Checks the ad paths against the shared test server. Each test first edits the server's seed JSON
 * (units, ads, users, ad_units), then runs the splash through startWithAds and opens MainActivity
 * on one tab. It then waits on the UI, on the server's request log and on the seed itself, whose
 * ad entries gain a clicks member once a tap is recorded. The ad library and the application keep
 * static state, so freshAdState resets it before each test. closeMain destroys whichever main
 * screen is open last, including one a test rebuilt.
 */
package com.caltelix.tvtodaynepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.nitvadnetwork.nitvad.NettvAdUtil;
import com.caltelix.nitvadnetwork.nitvad.OnAdStatusListener;
import com.caltelix.tvtodaynepal.entity.VersionCheck;
import com.caltelix.tvtodaynepal.entity.ads.AdUnits;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.splash.SplashScreenActivity;
import com.caltelix.tvtodaynepal.utils.AdsWebViewActivity;
import com.google.android.gms.ads.AdView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/**
 * S31: the splash loads the ad units; MainActivity shows the NITV banner from the ad server, a
 * content tap's full-screen ad shows in its dialog, the live tab its video-view ad over the player
 * and the movie list its grid ad; a tap on any opens the ad's target and is counted; premium users get no ads; AdMob takes over where NITV has no ad or a higher priority,
 * and the AdMob and Audience Network SDKs, whose servers can't be reached, fail without stopping
 * the screen.
 */
public class AdsTest extends ServerTest {

    /**
     * The one main screen that is open; tests that rebuild it replace this reference so closeMain
     * tears down the current one.
     */
    private ActivityController<MainActivity> mainController;

    @After
    public void closeMain() {
        // Stays null in tests that never open the main screen, such as the status-failure test.
        if (mainController != null) {
            // Lifecycle order, so the activity's pause and stop handlers run before destroy.
            mainController.pause().stop().destroy();
        }
    }

    /**
     * These statics outlive a single test in the same JVM, so values left by an earlier test would
     * change what the next one sees.
     */
    @Before
    public void freshAdState() {
        NettvAdUtil.statusCheck = true;
        // startWithAds waits for a sticky AdUnits event; a leftover one would end that wait before
        // this run's splash had loaded anything.
        EventBus.getDefault().removeAllStickyEvents();
        // The Audience Network test expects nativeGridAds to stay null, and the movie-list test
        // waits for nitvGridLargeAds to become non-null, so both must start out null.
        MainApplication.nativeGridAds = null;
        MainApplication.nitvGridLargeAds = null;
        NettvAdUtil.videoViewAdsImageLink = "";
    }

    private MainApplication app() {
        return (MainApplication) RuntimeEnvironment.getApplication();
    }

    /** Runs the splash until it has the ad set-up and the version check, then opens the main screen on the given tab. */
    private MainActivity startWithAds(int position) {
        // The splash controller is not kept; only its side effects, the sticky event and the Realm
        // row, are needed.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Both must hold: the ad units posted by the splash and a VersionCheck stored in the
        // default Realm.
        waitFor("the ad units and the version check", () -> EventBus.getDefault().getStickyEvent(AdUnits.class) != null
                && Realm.getDefaultInstance().where(VersionCheck.class).findFirst() != null);
        // The position extra picks the opening tab; these tests use 0 (home), 4 (More), 5 (movies)
        // and 6.
        Intent intent = new Intent(app(), MainActivity.class).putExtra("position", position);
        mainController = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return mainController.get();
    }

    /** The ad server's unit as the server holds it (a test may change it). */
    private JsonObject unit(String auid) {
        // Gson hands back the live element, not a copy, so addProperty or remove on the result
        // changes what the server will answer.
        for (JsonElement u : server.state().seed().getAsJsonObject("ad_server").getAsJsonArray("units")) {
            if (u.getAsJsonObject().get("auid").getAsString().equals(auid)) {
                return u.getAsJsonObject();
            }
        }
        // A seed without this unit fails the test at once instead of returning null.
        throw new AssertionError("no unit " + auid);
    }

    /**
     * Looks the ad up by its id inside the unit's ads array; click tests poll its clicks member
     * until the server records the tap.
     */
    private JsonObject ad(String auid, String id) {
        for (JsonElement a : unit(auid).getAsJsonArray("ads")) {
            if (a.getAsJsonObject().get("id").getAsString().equals(id)) {
                return a.getAsJsonObject();
            }
        }
        throw new AssertionError("no ad " + id);
    }

    /**
     * True once the image view shows a loaded picture. The view is drawn first, as the screen
     * would draw it: Ion fetches an image when its drawable is first drawn.
     */
    private static boolean showsPicture(ImageView view) {
        // A hidden view or one with no drawable fails without being drawn.
        if (view.getVisibility() != View.VISIBLE || view.getDrawable() == null) {
            return false;
        }
        // The 100 by 100 bitmap is only a drawing target. A drawable with no size of its own, such
        // as a colour, reports -1 and fails the check.
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        return view.getDrawable().getIntrinsicWidth() > 0;
    }

    private boolean served(String path) {
        // Only requests that ended in 200 count, so a failed image fetch doesn't pass.
        return server.logLines().stream().anyMatch(l -> l.contains(path) && l.endsWith("-> 200"));
    }

    /**
     * Reads ad_units, then the network, then android, then the ad type; the object is live, as in
     * unit.
     */
    private JsonObject adUnit(String network, String type) {
        return server.state().seed().getAsJsonObject("ad_units").getAsJsonObject(network)
                .getAsJsonObject("android").getAsJsonObject(type);
    }

    @Test
    public void nitvBannerShowsTheServersAdAndATapOpensItsTarget() {
        unit("nitv-banner").getAsJsonArray("ads").remove(1); // one banner ad, so this screen gets it
        // Tab 4 is the More tab, whose eight rows are checked below.
        MainActivity main = startWithAds(4);
        ImageView banner = main.findViewById(R.id.nitvAdImageView);
        waitFor("the banner image", () -> showsPicture(banner));
        assertTrue(served("/media/ad-b1.png"));
        // With the NITV banner showing, the AdMob slot at the bottom stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.gad_bottom).getVisibility());
        // The banner keeps to a strip at the bottom, and the More tab above it shows its eight rows.
        RecyclerView more = main.findViewById(R.id.menu_list);
        waitFor("the More tab's rows beside the banner", () -> more.getChildCount() == 8);

        press(banner);
        // Takes the next activity start recorded for this activity; the banner's tap should
        // produce a view intent for the offer page.
        Intent target = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, target.getAction());
        assertEquals(server.url() + "/offers/festival", target.getDataString());
        waitFor("the click to be counted", () -> ad("nitv-banner", "b1").has("clicks"));
    }

    @Test
    public void contentTapShowsTheFullScreenAdWhoseTapOpensItsTarget() {
        MainActivity main = startWithAds(4);
        // With the default seed, full-screen ads come from NITV.
        assertTrue(app().isNitvFullAd());
        MainActivity.loadFullScreenAd(main, null);
        waitFor("the full-screen ad", () -> fullScreenDialog() != null
                && showsPicture(fullScreenDialog().findViewById(com.caltelix.nitvadnetwork.R.id.fullscreenAd)));
        Dialog dialog = fullScreenDialog();
        assertTrue(served("/media/ad-f1.png"));
        // The ad image fills the dialog: its height equals the dialog window's decor view height.
        assertEquals(dialog.getWindow().getDecorView().getHeight(), dialog.findViewById(com.caltelix.nitvadnetwork.R.id.fullscreenAd).getHeight());

        press(dialog.findViewById(com.caltelix.nitvadnetwork.R.id.fullscreenAd));
        // The tap dismisses the dialog before the target page opens.
        assertFalse(dialog.isShowing());
        assertEquals(server.url() + "/offers/festival", Shadows.shadowOf(main).getNextStartedActivity().getDataString());
        waitFor("the click to be counted", () -> ad("nitv-full", "f1").has("clicks"));

        // The next one is closed with its close button.
        MainActivity.loadFullScreenAd(main, null);
        waitFor("the next full-screen ad", () -> fullScreenDialog() != null);
        Dialog next = fullScreenDialog();
        press(next.findViewById(com.caltelix.nitvadnetwork.R.id.cancelAd));
        assertFalse(next.isShowing());
    }

    /**
     * Shown dialogs include ones already dismissed, so only one still showing and holding the
     * fullscreenAd view counts.
     */
    private static Dialog fullScreenDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(com.caltelix.nitvadnetwork.R.id.fullscreenAd) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void adBannerOfTheMovieSliderOpensItsPageInTheAdWebView() {
        // Logs in first; position 5 is the movies tab.
        PushTest.login(server);
        MainActivity main = startWithAds(5);
        waitFor("the movie banners", () -> clickableAdBanner(main.findViewById(R.id.movieslider)) != null);
        press(clickableAdBanner(main.findViewById(R.id.movieslider)));
        Intent web = null;
        // Drains every recorded start and keeps the last one for AdsWebViewActivity, since the
        // splash and the tab also started activities.
        for (Intent next; (next = Shadows.shadowOf(main).getNextStartedActivity()) != null; ) {
            if (AdsWebViewActivity.class.getName().equals(next.getComponent().getClassName())) {
                web = next;
            }
        }
        // Opens the web view from the tap's intent and checks the first page it loaded.
        AdsWebViewActivity page = Robolectric.buildActivity(AdsWebViewActivity.class, web).setup().get();
        assertEquals(server.url() + "/offers/festival",
                Shadows.shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** The slider page laid out as an ad: its picture is the only clickable one. */
    private static View clickableAdBanner(View view) {
        if (view.getId() == R.id.autoImage && view.isClickable()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickableAdBanner(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void liveTabShowsTheVideoViewAdOverThePlayerAndATapOpensItsTarget() {
        MainActivity main = startWithAds(0);
        // Waits for the home sections so that the tab bar is set up before the live tab is
        // pressed.
        waitFor("the home sections", () -> texts(main.getWindow().getDecorView()).contains("Live Channels"));
        press(main.findViewById(R.id.navigation_live));
        // The live tab's ad view exists only after the tab is built, so its id is looked up by
        // polling.
        waitFor("the live tab", () -> main.findViewById(R.id.nitvad_videoview_imgview) != null);
        ImageView ad = main.findViewById(R.id.nitvad_videoview_imgview);
        waitFor("the video-view ad", () -> served("/media/ad-o1.png") && showsPicture(ad));
        press(ad);
        Intent target = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(server.url() + "/offers/overlay", target.getDataString());
        waitFor("the click to be counted", () -> ad("nitv-overlay", "o1").has("clicks"));
    }

    @Test
    public void movieListShowsTheGridAdItFetchedAndATapOpensItsTarget() {
        PushTest.login(server);
        startWithAds(5);
        // The movie list fetches the grid ad as it is drawn; the list built after that shows it.
        waitFor("the grid ad", () -> MainApplication.nitvGridLargeAds != null);
        mainController.pause().stop().destroy();
        mainController = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("position", 5)).setup();
        MainActivity main = mainController.get();
        RecyclerView list = main.findViewById(R.id.movie_list);
        // Two items: the ad sits at position 1, as the lines below use it.
        waitFor("the ad row", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Scrolling brings position 1 into view so that its view holder is bound and its image
        // requested.
        list.scrollToPosition(1);
        waitFor("the ad shown", () -> list.findViewHolderForAdapterPosition(1) != null && served("/media/ad-g1.png"));
        ImageView ad = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.adNitvGridImageView);
        press(ad);
        // Started activities are one list for the whole app: the splash's own start is in it too.
        Intent target = null;
        for (Intent next; (next = Shadows.shadowOf(main).getNextStartedActivity()) != null; ) {
            // Keeps the last view intent; starts such as the splash's have other actions and are
            // skipped.
            target = Intent.ACTION_VIEW.equals(next.getAction()) ? next : target;
        }
        assertEquals(server.url() + "/offers/grid", target.getDataString());
        waitFor("the click to be counted", () -> ad("nitv-grid", "g1").has("clicks"));
    }

    @Test
    public void premiumUsersAreShownNoAds() {
        // Marks the seeded user as premium before logging in, so the login answer carries it.
        server.state().findUser("email", "user@example.com").addProperty("premium", true);
        PushTest.login(server);
        MainActivity main = startWithAds(4);
        // Runs main-thread tasks due in the next two seconds, enough for any ad set-up to have
        // happened.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, main.findViewById(R.id.adFrame).getVisibility());
        assertNull(((ImageView) main.findViewById(R.id.nitvAdImageView)).getDrawable());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.gad_bottom)).getChildCount());
    }

    @Test
    public void adMobTakesOverWhereNitvHasNoAdOrLowerPriorityAndFailsQuietly() {
        // Turns off the NITV banner unit and turns on the AdMob interstitial in the seed, so AdMob
        // fills both the banner slot and full-screen ads.
        unit("nitv-banner").addProperty("status", false);
        adUnit("admob", "interstitial").addProperty("status", true);
        MainActivity main = startWithAds(4);
        ViewGroup adMobSlot = main.findViewById(R.id.gad_bottom);
        waitFor("the AdMob banner", () -> adMobSlot.getChildCount() > 0 && adMobSlot.getVisibility() == View.VISIBLE);
        assertTrue(adMobSlot.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, main.findViewById(R.id.nitvAdImageView).getVisibility());

        assertTrue(app().isAdMobFullAd());
        assertFalse(app().isNitvFullAd());
        MainActivity.loadFullScreenAd(main, null);
        // The AdMob request cannot reach its servers, so after two seconds there is still no NITV
        // dialog and the screen is still open.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(fullScreenDialog());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aClosedScreensBannerIsNoLongerReloaded() {
        // Sets the unit's delay_time to 200 in the seed; the wait below counts three further
        // banner requests.
        unit("nitv-banner").addProperty("delay_time", 200);
        MainActivity first = startWithAds(4);
        ImageView firstBanner = first.findViewById(R.id.nitvAdImageView);
        waitFor("the banner image", () -> showsPicture(firstBanner));
        mainController.pause().stop().destroy();
        mainController = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("position", 4)).setup();
        ImageView banner = mainController.get().findViewById(R.id.nitvAdImageView);
        // The new screen's banner is set up once it has a click listener.
        waitFor("the new screen's banner", () -> banner.hasOnClickListeners());
        // Only a timer still running for the closed screen would set up its banner again.
        firstBanner.setOnClickListener(null);
        // Counts banner requests logged so far, matched by the auid=nitv-banner& query text.
        long shown = server.logLines().stream().filter(l -> l.contains("auid=nitv-banner&")).count();
        waitFor("three more banner ads", () -> server.logLines().stream().filter(l -> l.contains("auid=nitv-banner&")).count() >= shown + 3);
        // Three reloads have passed and the old banner got no listener back, so nothing reloads it
        // any more.
        assertFalse(firstBanner.hasOnClickListeners());
    }

    @Test
    public void aFailedStatusRequestIsReportedOnTheMainThread() {
        AtomicReference<Thread> reportedOn = new AtomicReference<>();
        // A fresh NettvAdUtil whose listener records the thread the failure is reported on.
        NettvAdUtil nettvAdUtil = new NettvAdUtil(app());
        nettvAdUtil.onNitvAdListener(new OnAdStatusListener() {
            @Override
            public void onNitvAdFailure(String failure) {
                reportedOn.set(Thread.currentThread());
            }
        });
        // An auid the server does not hold makes the status request fail.
        nettvAdUtil.setBannerAd("no-such-unit", new ImageView(app()));
        waitFor("the failure", () -> reportedOn.get() != null);
        assertEquals(Looper.getMainLooper().getThread(), reportedOn.get());
    }

    @Test
    public void audienceNetworkNativeAdsFailWithoutStoppingTheScreen() {
        // Turns on the Audience Network grid unit in the seed; tab 6 is opened with it.
        adUnit("facebook_ad", "grid").addProperty("status", true);
        MainActivity main = startWithAds(6);
        assertTrue(app().isLoadFbAd());
        // Three seconds of main-thread work; the SDK cannot reach its servers, so no grid ads are
        // stored and the screen stays open.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(MainApplication.nativeGridAds);
        assertFalse(main.isFinishing());
    }
}
