/*
 * Opens the notification screen from the bell of MainActivity and checks it against the test
 * server. openFromTheBell is the shared entry: it launches MainActivity at position 4, presses the
 * bell and returns the NotificationActivity that the press starts. The tests then read the list,
 * the Realm rows it stores, and the server log entries for the seen and click reports. They also
 * check the empty state when the server is down.
 */
package com.caltelix.tvtodaynepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.caltelix.tvtodaynepal.entity.notification.NotificationData;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.main.news.NewsDetailsActivity;
import com.caltelix.tvtodaynepal.modules.notification.NotificationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

/**
 * S24: the notification list, opened from the bell, filled from the server and kept in Realm; its
 * opening is reported as seen, and a tapped row reports its click and opens what it names.
 */
public class NotificationsTest extends ServerTest {

    private NotificationActivity openFromTheBell() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        press(main.findViewById(R.id.frame_notificaion));
        return startNext(main, NotificationActivity.class);
    }

    @Test
    public void bellShowsTheServersNotificationsAndStoresThem() {
        NotificationActivity screen = openFromTheBell();
        waitFor("the rows", () -> texts(screen.findViewById(R.id.recycler_notification)).contains("Budget 2026 passed"));
        assertTrue(texts(screen.findViewById(R.id.recycler_notification)).contains("Welcome"));
        // Three rows are expected while only two titles are read, so the stored count also covers
        // a row the test never looks at.
        assertEquals(3, Realm.getDefaultInstance().where(NotificationData.class).findAll().size());
        // The progress view must be hidden once the rows are in, which shows the load path ran to
        // its end.
        assertEquals(View.GONE, screen.findViewById(R.id.notification_progress).getVisibility());
        press(screen.findViewById(R.id.back_btn));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theListIsReportedSeenAndATappedRowReportsItsClickAndOpensItsStory() {
        NotificationActivity screen = openFromTheBell();
        View list = screen.findViewById(R.id.recycler_notification);
        waitFor("the rows", () -> texts(list).contains("Budget 2026 passed"));
        waitFor("the seen report", () -> server.logLines().contains("GET /api/v1/notifications/seen -> 200"));
        View row = HomeTest.find(list, "Budget 2026 passed");
        // The row is the list's direct child, so the walk climbs from the title view until its
        // parent is the list and then presses the whole item.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        press(row);
        // id=2 ties the click report to the tapped row; only after it is logged does the test look
        // for the story screen.
        waitFor("the click report", () -> server.logLines().contains("GET /api/v3/notifications/click?id=2 -> 200"));
        NewsDetailsActivity story = awaitNext(screen, NewsDetailsActivity.class);
        assertTrue(texts(story.getWindow().getDecorView()).contains("Budget 2026 passed"));
    }

    @Test
    public void unreachableServerShowsTheEmptyTextAndTheReason() {
        // Stopped before the screen opens, so the fetch fails on its first attempt and nothing can
        // fill the list.
        server.stop();
        NotificationActivity screen = openFromTheBell();
        waitFor("the error", () -> texts(screen.getWindow().getDecorView())
                .contains("Couldn't connect to server. Please check your network connection."));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_notification).getVisibility());
    }
}
