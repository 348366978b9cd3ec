/*
 * Exercises push handling by building MyFirebaseMessagingService and passing it a RemoteMessage
 * made from key/value pairs. Each test then reads the notification posted under id 1 and the
 * intent its tap would start. Most tests first store a logged-in user carrying a fresh server
 * token, since the redirects load data from the server with it. The tap intent is used to build
 * the target activity and check its text or extras. The multi-login tests follow the started
 * MultiLoginActivity through relogin, and the splash tests feed a redirect through
 * SplashScreenActivity's intent extras instead of a message.
 */
package com.caltelix.tvtodaynepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.movies.Movie;
import com.caltelix.tvtodaynepal.entity.notification.NotificationData;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.main.channels.playing.ChannelPlayingActivity;
import com.caltelix.tvtodaynepal.modules.main.movies.detail.MovieDetailActivity;
import com.caltelix.tvtodaynepal.modules.main.news.NewsDetailsActivity;
import com.caltelix.tvtodaynepal.modules.pushnotification.MyFirebaseMessagingService;
import com.caltelix.tvtodaynepal.modules.splash.SplashScreenActivity;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmCreateOrUpdate;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;

/**
 * S25 a push received and opened, S26 the re-login a multi-login push asks for, S2 the splash
 * opened by a notification with "redirect". Firebase's part (delivering the message) is played by
 * calling the service with a RemoteMessage; the rest is the app's own code against the server.
 */
public class PushTest extends ServerTest {

    /** Logs the seed account in as the login screens store it: the server's answer with a new token. */
    static User login(standin.server.StandInServer server) {
        return login(server, server.state().findUser("email", "user@example.com"));
    }

    /** Logs the server's account in as the login screens store it: the server's answer with a new token. */
    static User login(standin.server.StandInServer server, JsonObject account) {
        // A token is issued first, so the JSON from publicUser, parsed into a User, carries a
        // token the server accepts.
        server.state().issueToken(account);
        User user = new Gson().fromJson(server.state().publicUser(account), User.class);
        // The logged-in flag is set by hand before the user is written to the default Realm.
        user.setLoggedin(true);
        RealmCreateOrUpdate.addUserInfo(user, Realm.getDefaultInstance());
        return user;
    }

    static void push(String... keyValues) {
        // setupService creates the service, and the message is then handed in on the calling
        // thread, in place of Firebase's delivery.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message(keyValues));
    }

    private static RemoteMessage message(String... keyValues) {
        Bundle bundle = new Bundle();
        // Every message claims the tvtoday_android topic as its sender.
        bundle.putString("from", "/topics/tvtoday_android");
        // keyValues must hold an even count, alternating key and value; each pair becomes one
        // string in the bundle.
        for (int i = 0; i < keyValues.length; i += 2) {
            bundle.putString(keyValues[i], keyValues[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    private static Notification shown() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Gives the notification posted with id 1, or null while there is none, which is what the
        // waits poll for.
        return Shadows.shadowOf(manager).getNotification(1);
    }

    private static Intent tapTarget(Notification notification) {
        // The saved intent behind the content PendingIntent is the one a tap would start.
        return Shadows.shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void newsPushIsStoredAndItsTapOpensTheStory() {
        login(server);
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        push("id", "7", "title", "Budget", "message", "Budget 2026 passed", "redirect", "news",
                "item_id", "21", "link", server.url() + "/api/v3/news/21", "is_pinned", "false", "is_new", "false");
        waitFor("the news notification", () -> shown() != null);

        // A single news push raises the application's notificationCount to one.
        assertEquals(1, app.notificationCount);
        NotificationData stored = Realm.getDefaultInstance().where(NotificationData.class).findFirst();
        assertEquals("Budget 2026 passed", stored.getMessage());
        Intent target = tapTarget(shown());
        assertEquals(NewsDetailsActivity.class.getName(), target.getComponent().getClassName());
        // The story screen is built from the tap intent, so its text shows the pushed item was
        // carried through.
        NewsDetailsActivity story = Robolectric.buildActivity(NewsDetailsActivity.class, target).setup().get();
        assertTrue(texts(story.getWindow().getDecorView()).contains("Budget 2026 passed"));
    }

    @Test
    public void newMoviePushFetchesTheMoviesAndItsTapOpensTheMovie() {
        login(server);
        push("id", "10", "title", "New film", "message", "Border Run is here", "redirect", "movie",
                "item_id", "m3", "category", "1", "is_new", "true", "is_pinned", "false");
        waitFor("the movie notification", () -> shown() != null);
        Intent target = tapTarget(shown());
        assertEquals(MovieDetailActivity.class.getName(), target.getComponent().getClassName());
        MovieDetailActivity movie = Robolectric.buildActivity(MovieDetailActivity.class, target).setup().get();
        // The movie screen built from the tap intent shows the pushed movie m3 by title.
        assertTrue(texts(movie.getWindow().getDecorView()).contains("Border Run"));
    }

    /** Firebase hands a message to the service on its own worker thread, not on the main one. */
    @Test
    public void moviePushOutsideTheStoredCategoryOnTheMessagingThreadNotifiesTheMovie() throws InterruptedException {
        login(server);
        Movie stored = new Movie();
        stored.setMovieId("m1");
        stored.setMovieCategoryId(1);
        // Stores movie m1 in category 1, so the pushed m3 is not among the stored movies of that
        // category.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.insertOrUpdate(stored));
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The message is delivered on a separate thread that is joined before any check, as
        // Firebase calls the service off the main thread.
        Thread worker = new Thread(() -> service.onMessageReceived(message("id", "11", "message", "Border Run is here",
                "redirect", "movie", "item_id", "m3", "category", "1", "is_new", "false", "is_pinned", "false")));
        worker.start();
        worker.join();
        // Polls until the notification exists and its tap target is the movie screen.
        waitFor("the movie notification", () -> shown() != null
                && MovieDetailActivity.class.getName().equals(tapTarget(shown()).getComponent().getClassName()));
        MovieDetailActivity movie = Robolectric.buildActivity(MovieDetailActivity.class, tapTarget(shown())).setup().get();
        assertTrue(texts(movie.getWindow().getDecorView()).contains("Border Run"));
    }

    @Test
    public void channelPushOpensTheLiveTabOnThePushedChannel() {
        login(server);
        push("id", "9", "message", "Watch NTV News live", "redirect", "channel", "item_id", "2",
                "category", "1", "is_new", "true", "is_pinned", "false");
        waitFor("the channel notification", () -> shown() != null);
        Intent target = tapTarget(shown());
        assertEquals(MainActivity.class.getName(), target.getComponent().getClassName());
        // The tap opens MainActivity on position 1 with the pushed channel's slug and name, and
        // positionLive 1.
        assertEquals(1, target.getIntExtra("position", -1));
        assertEquals("ntv-news", target.getStringExtra("slug"));
        assertEquals("NTV News", target.getStringExtra("channelName"));
        assertEquals(1, target.getIntExtra("positionLive", -1));
    }

    @Test
    public void pushWithoutItemOpensTheTabOfItsKind() {
        // No login and no item_id: a pinned "other" push whose tap opens MainActivity at position
        // 2.
        push("id", "8", "message", "New shows this week", "redirect", "other", "is_pinned", "true");
        Intent target = tapTarget(shown());
        assertEquals(MainActivity.class.getName(), target.getComponent().getClassName());
        assertEquals(2, target.getIntExtra("position", -1));
        NotificationData stored = Realm.getDefaultInstance().where(NotificationData.class).findFirst();
        assertTrue(stored.isPinned());
    }

    @Test
    public void pinnedPushGoesFirstAndKeepsEveryStoredNotification() {
        // Writes three stored notifications with ids 1 to 3 before the push.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            for (int id = 1; id <= 3; id++) {
                NotificationData stored = new NotificationData();
                stored.setId(id);
                realm.insertOrUpdate(stored);
            }
        });
        push("id", "10", "message", "New shows this week", "redirect", "other", "is_pinned", "true");
        List<Integer> ids = new ArrayList<>();
        for (NotificationData stored : Realm.getDefaultInstance().where(NotificationData.class).findAll()) {
            ids.add(stored.getId());
        }
        // The pinned push with id 10 comes first, and the three older rows stay in their order.
        assertEquals(Arrays.asList(10, 1, 2, 3), ids);
    }

    @Test
    public void moviePushWithoutItemOpensTheMoviesTab() {
        // Logs in through BuyTest's helper; after the push, MainActivity is built from the tap
        // intent.
        BuyTest.logIn(this, "email", "user@example.com");
        push("id", "10", "message", "New movies this week", "redirect", "movie");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tapTarget(shown())).setup().get();
        // The movies tab is reached once its "Recently Added" category appears.
        waitFor("the movie categories", () -> texts(main.getWindow().getDecorView()).contains("Recently Added"));
    }

    @Test
    public void multiLoginPushAsksToLogInAgainAndReloginRefreshesTheAccount() {
        login(server);
        // The balance changes on the server after login, so a stored 120 later proves relogin
        // fetched the account again.
        server.state().findUser("email", "user@example.com").addProperty("user_balance", 120);
        push("message", "You have logged in on another device", "redirect", "multilogin");
        // The multilogin push starts MultiLoginActivity, read from the application's started
        // activities.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MultiLoginActivity.class.getName(), next.getComponent().getClassName());
        MultiLoginActivity screen = Robolectric.buildActivity(MultiLoginActivity.class, next).setup().get();
        // The progress view is hidden until relogin is pressed.
        assertFalse(screen.findViewById(R.id.multilogin_progress).isShown());

        press(screen.findViewById(R.id.relogin));
        // Relogin works asynchronously, so the test waits until the screen has started its next
        // activity.
        waitFor("the splash to restart", () -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        startNextIs(screen, SplashScreenActivity.class);
        // The stored user now holds the server's changed balance; 0.001 allows for float parsing.
        assertEquals(120f, Float.parseFloat(storedUser().getUserBalance()), 0.001);
    }

    @Test
    public void reloginWithATokenTheServerNoLongerKnowsShowsItsError() {
        User user = login(server);
        // Revoking the token makes the server answer the relogin with 401 and "Unauthenticated."
        server.state().revokeToken(user.getToken());
        push("message", "You have logged in on another device", "redirect", "multilogin");
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MultiLoginActivity screen = Robolectric.buildActivity(MultiLoginActivity.class, next).setup().get();

        press(screen.findViewById(R.id.relogin));
        waitFor("the error", () -> texts(screen.getWindow().getDecorView()).contains("Unauthenticated."));
        // Besides the error text, the screen offers a Retry.
        assertTrue(texts(screen.getWindow().getDecorView()).contains("Retry"));
    }

    @Test
    public void splashOpenedForANewsRedirectNotifiesTheStory() {
        // The splash gets the redirect, message and news link as extras, as a tapped system
        // notification would deliver them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class)
                .putExtra("redirect", "news").putExtra("message", "Read the full story.")
                .putExtra("link", server.url() + "/api/v3/news/21");
        Robolectric.buildActivity(SplashScreenActivity.class, intent).setup();
        waitFor("the news notification", () -> shown() != null);
        NewsDetailsActivity story = Robolectric.buildActivity(NewsDetailsActivity.class, tapTarget(shown())).setup().get();
        // The story built from the notification's tap intent shows the news the link points to.
        assertTrue(texts(story.getWindow().getDecorView()).contains("Budget 2026 passed"));
    }

    @Test
    public void splashOpenedForAChannelRedirectNotifiesItsCategoryWithTheUsersToken() {
        login(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class)
                .putExtra("redirect", "channel").putExtra("message", "Watch NTV live")
                .putExtra("id", "1").putExtra("category", firstCategoryId());
        Robolectric.buildActivity(SplashScreenActivity.class, intent).setup();
        waitFor("the channel notification", () -> shown() != null);
        Intent target = tapTarget(shown());
        assertEquals(ChannelPlayingActivity.class.getName(), target.getComponent().getClassName());
        // The tap intent carries the category's channel list, which must be present and not empty.
        ArrayList<?> channels = target.getParcelableArrayListExtra("channel-list");
        assertNotNull(channels);
        assertTrue(channels.size() > 0);
        // The notification's content text is the message extra given to the splash.
        assertEquals("Watch NTV live", Shadows.shadowOf(shown()).getContentText());
    }

    private String firstCategoryId() {
        return server.state().seed().getAsJsonArray("channel_categories").get(0).getAsJsonObject().get("category_id").getAsString();
    }

    private void startNextIs(android.app.Activity from, Class<?> type) {
        // Takes the next activity the given activity started and checks its class name.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
    }
}
