/*
 * Tests buying a movie and a paid channel from the account balance against the server, and holds
 * static helpers that other tests reuse. logIn stores an account and runs the version check,
 * openDetail walks from the Movies tab to a movie's detail page, and dialog and confirm act on the
 * latest shown dialog. Each buy is checked in three places: the screen, the server's balance and
 * purchases, and the stored Realm rows. With the seed prices, a 50 movie takes 500 to 450 and a 5
 * channel takes 500 to 495.
 */
package com.caltelix.tvtodaynepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.VersionCheck;
import com.caltelix.tvtodaynepal.entity.movies.Movie;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.main.channels.playing.ChannelPlayingActivity;
import com.caltelix.tvtodaynepal.modules.splash.SplashScreenActivity;
import com.caltelix.tvtodaynepal.modules.main.movies.detail.MovieDetailActivity;
import com.caltelix.tvtodaynepal.modules.main.movies.playing.MoviePlayingActivity;
import com.caltelix.tvtodaynepal.modules.splash.SplashScreenApiInterface;
import com.caltelix.tvtodaynepal.modules.splash.SplashScreenDataModel;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

/**
 * M1: a single movie bought from the balance, which the device and the server both check; and the
 * log-in and dialog helpers of the buying tests.
 */
public class BuyTest extends ServerTest {

    /**
     * Stores the server's account whose field has the value with a fresh token as the login does,
     * runs the start's version check (which stores VersionCheck) and gives that account.
     */
    static JsonObject logIn(ServerTest test, String field, String value) {
        // findUser returns the server's account object, so the caller can read it or change it
        // later.
        JsonObject account = test.server.state().findUser(field, value);
        PushTest.login(test.server, account);
        // The listener ignores both outcomes; success is detected instead by polling Realm for the
        // stored VersionCheck.
        new SplashScreenDataModel(new SplashScreenApiInterface.VersionCheckDataListener() {
            @Override
            public void onErrorGettingVersionCheckData(String error) {
            }

            @Override
            public void onFinishedGettingVersionCheckData(VersionCheck versionCheck) {
            }
        }).getVersionCheckData("android", "1.0");
        test.waitFor("the version check", () -> Realm.getDefaultInstance().where(VersionCheck.class).findFirst() != null);
        return account;
    }

    /** The latest dialog, which must be showing. */
    static Dialog dialog() {
        // getLatestDialog returns the most recently created dialog, which may already be
        // dismissed, and the assertion catches that case.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return d;
    }

    /** Clicks the positive button of the latest (alert) dialog, which must have the title. */
    static void confirm(String title) {
        // The cast fails if the latest dialog isn't an AppCompat AlertDialog, and the title check
        // makes sure the right dialog is confirmed.
        AlertDialog d = (AlertDialog) dialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains(title));
        press(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Logs in and opens a movie's detail page from the Movies tab. */
    static MovieDetailActivity openDetail(ServerTest test, String movie) {
        logIn(test, "email", "user@example.com");
        // Position 5 opens the Movies tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 5);
        return openDetail(test, Robolectric.buildActivity(MainActivity.class, intent).setup().get(), movie);
    }

    /** Opens a movie's detail page from the Movies tab of the main screen. */
    static MovieDetailActivity openDetail(ServerTest test, MainActivity main, String movie) {
        View screen = main.getWindow().getDecorView();
        // The movie's title appears once the categories have loaded, and only then is it clicked.
        test.waitFor("the movie categories", () -> texts(screen).contains(movie));
        MoviesTest.click(screen, movie);
        return test.startNext(main, MovieDetailActivity.class);
    }

    /** Watch now on a paid movie, then Buy in the buy dialog. */
    private void watchAndBuy(MovieDetailActivity detail) {
        press(detail.findViewById(R.id.watch_now_btn));
        Dialog buy = dialog();
        // The buy dialog must show the movie's price of 50 as the app formats it.
        assertEquals("NRs 50.0", ((TextView) buy.findViewById(R.id.totalamount)).getText().toString());
        press(buy.findViewById(R.id.okPurchaseButton));
    }

    @Test
    public void aPaidMovieIsBoughtFromTheBalanceAndPlaysAgainFromItsRow() {
        logIn(this, "email", "user@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 5);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        MovieDetailActivity detail = openDetail(this, main, "Last Bus to Pokhara");
        RecyclerView rows = main.findViewById(R.id.movie_list);
        // The current adapter is kept, so a later change of adapter shows that the rows were
        // fetched again.
        RecyclerView.Adapter<?> shown = rows.getAdapter();
        watchAndBuy(detail);
        confirm("Confirm Purchase");
        awaitNext(detail, MoviePlayingActivity.class);
        JsonObject account = server.state().findUser("email", "user@example.com");
        // The seed balance of 500 less the price of 50 leaves 450 on the server; a delta of 0
        // makes the double comparison exact.
        assertEquals(450, server.state().balance(account), 0);
        // On the device, the stored movie m2 is marked bought.
        assertEquals("bought", Realm.getDefaultInstance().where(Movie.class).equalTo("movieId", "m2").findFirst().getPurchaseType());

        // The Movies tab fetches its rows again after the purchase; from them the movie plays.
        waitFor("the rows fetched again", () -> rows.getAdapter() != shown);
        MovieDetailActivity again = openDetail(this, main, "Last Bus to Pokhara");
        press(again.findViewById(R.id.watch_now_btn));
        awaitNext(again, MoviePlayingActivity.class);
    }

    @Test
    public void theBalanceIsCheckedOnTheDeviceAndByTheServer() {
        JsonObject account = server.state().findUser("email", "user@example.com");
        // The server's balance is set to 10 before the login, so the stored user also starts at
        // 10, below the price of 50, and the device shows Low Balance.
        account.addProperty("user_balance", 10);
        MovieDetailActivity detail = openDetail(this, "Last Bus to Pokhara");
        watchAndBuy(detail);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("Low Balance"));

        // The stored balance is stale (500) but the server's is 10: the server refuses.
        User user = storedUser();
        // The stored balance is raised inside a transaction, as Realm requires, so the device's
        // own check passes and the request reaches the server.
        Realm.getDefaultInstance().executeTransaction(r -> user.setUserBalance("500"));
        watchAndBuy(detail);
        confirm("Confirm Purchase");
        View content = detail.findViewById(android.R.id.content);
        waitFor("the server's refusal", () -> texts(content.getRootView()).contains("Insufficient balance. Please top up your account."));
        // The refusal changes nothing on the server: the balance stays 10 and no purchase is
        // recorded.
        assertEquals(10, server.state().balance(account), 0);
        assertTrue(server.state().purchases(account).isEmpty());
    }

    /**
     * M2: the push for the paid channel ntv-plus (5 a day) opens it with the main screen behind;
     * it offers Buy instead of its stream.
     */
    private ChannelPlayingActivity openPaidChannel() {
        logIn(this, "email", "user@example.com");
        // The intent carries the push's extras as the splash receives them: redirect channel, id 3
        // and category 2.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class)
                .putExtra("redirect", "channel").putExtra("message", "Watch NTV Plus")
                .putExtra("id", "3").putExtra("category", "2");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, push).setup().get();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The splash posts the channel notification with id 1, and its content intent is what a
        // tap on it would start.
        waitFor("the channel notification", () -> Shadows.shadowOf(manager).getNotification(1) != null);
        awaitNext(splash, MainActivity.class);
        // The saved intent behind the notification's PendingIntent is used to build the channel
        // screen directly.
        Intent tap = Shadows.shadowOf(Shadows.shadowOf(manager).getNotification(1).contentIntent).getSavedIntent();
        ChannelPlayingActivity screen = Robolectric.buildActivity(ChannelPlayingActivity.class, tap).setup().get();
        // A paid channel shows its name, the paid notice and Buy in place of its stream.
        assertTrue(texts(screen.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("NTV Plus", "This is a paid channel.", "Buy")));
        return screen;
    }

    @Test
    public void aPaidChannelIsBoughtFromTheBalanceAndPlays() {
        ChannelPlayingActivity screen = openPaidChannel();
        press(screen.findViewById(R.id.img_buy));
        com.google.android.exoplayer2.ui.PlayerView video = screen.findViewById(R.id.videoView1);
        // The stream is playing once the player holds a media item, and by then the paid notice
        // must be hidden.
        waitFor("the stream", () -> video.getPlayer().getCurrentMediaItem() != null);
        assertEquals(View.GONE, screen.findViewById(R.id.buyMsg).getVisibility());
        JsonObject account = server.state().findUser("email", "user@example.com");
        // 500 less the channel's price of 5 leaves 495.
        assertEquals(495, server.state().balance(account), 0);
        // ChannelPlayingActivity's static list and position hold the current channel, which is now
        // marked bought.
        assertEquals("bought", ChannelPlayingActivity.channelList.get(ChannelPlayingActivity.position).getPurchaseType());
    }

    @Test
    public void aLowBalanceShowsTheServersRefusal() {
        // A balance of 2 is below the channel's price of 5.
        server.state().findUser("email", "user@example.com").addProperty("user_balance", 2);
        ChannelPlayingActivity screen = openPaidChannel();
        press(screen.findViewById(R.id.img_buy));
        View root = screen.getWindow().getDecorView();
        waitFor("the refusal", () -> texts(root).contains("Insufficient balance. Please top up your account."));
        // Buy stays on the screen, and the server records no purchase.
        assertTrue(texts(root).contains("Buy"));
        assertTrue(server.state().purchases(server.state().findUser("email", "user@example.com")).isEmpty());
    }
}
