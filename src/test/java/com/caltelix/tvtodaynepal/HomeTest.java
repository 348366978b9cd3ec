/*
 * Drives the home tab against the test server: openHome builds MainActivity and waits until the
 * "Live Channels" section text appears. find and clickRow then locate text in the view tree and
 * press the view that handles it. The tests check that tiles, See all, search and slider dragging
 * start the right screens or keep the right number of timer threads, and that a stopped server
 * shows the connection error on home and in search.
 */
package com.caltelix.tvtodaynepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.tvtodaynepal.entity.homedata.HomeData;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.main.viewmore.ViewMoreActivity;
import com.caltelix.tvtodaynepal.modules.main.vod.VODPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import io.realm.Realm;

/** S3 home, S4 see all of a section, S5 home search: from the home tab against the stand-in server. */
public class HomeTest extends ServerTest {

    /** MainActivity on its home tab, once the server's sections show. */
    static MainActivity openHome(ServerTest test) {
        // No position extra, so the screen opens on its home tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        test.waitFor("the home sections", () -> texts(main.getWindow().getDecorView()).contains("Live Channels"));
        return main;
    }

    /** The TextView under root whose text is exactly text, or null. */
    static TextView find(View root, String text) {
        // contentEquals compares against any CharSequence, and isShown skips views that are hidden
        // themselves or by a parent; the search is depth-first and returns the first match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the text's nearest view that listens for clicks (its list row, as a finger would). */
    static void clickRow(View root, String text) {
        View v = find(root, text);
        // The text must be on screen: find returns null otherwise. The climb stops at the first
        // ancestor with a click listener, such as the list row.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        press(v);
    }

    @Test
    public void homeIsStoredAndChannelTileOpensTheLiveTab() {
        MainActivity main = openHome(this);
        HomeData stored = Realm.getDefaultInstance().where(HomeData.class).findFirst();
        // The first stored section has the slug banner, so the home answer was saved to Realm.
        assertEquals("banner", stored.getData().get(0).getSlug());
        assertTrue(texts(main.getWindow().getDecorView()).contains("NTV News"));

        clickRow(main.getWindow().getDecorView(), "NTV News");
        Intent live = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), live.getComponent().getClassName());
        // A channel tile reopens MainActivity on tab 1 with the channel's slug and name as extras.
        assertEquals(1, live.getIntExtra("position", -1));
        assertEquals("ntv-news", live.getStringExtra("slug"));
        assertEquals("NTV News", live.getStringExtra("channelName"));
    }

    /** The "more" of the home section with this title: its See all screen. */
    private ViewMoreActivity seeAll(MainActivity main, String section) {
        View row = find(main.getWindow().getDecorView(), section);
        // Climbs to the section row that is a direct child of the home list, whose more_button
        // opens See all.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        press(row.findViewById(R.id.more_button));
        return startNext(main, ViewMoreActivity.class);
    }

    @Test
    public void moreShowsTheWholeSectionPageByPage() {
        MainActivity main = openHome(this);
        ViewMoreActivity more = seeAll(main, "News");
        RecyclerView list = more.findViewById(R.id.more_recyclerview);
        assertTrue(texts(more.getWindow().getDecorView()).contains("News"));
        // Scrolling to the last item makes the list ask for its next page; ten or more items means
        // a second page arrived.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("the second page", () -> list.getAdapter().getItemCount() >= 10);
        press(more.findViewById(R.id.back_btn));
        assertTrue(more.isFinishing());
    }

    @Test
    public void aSeeAllPlaylistTilePlaysThePlaylist() {
        ViewMoreActivity more = seeAll(openHome(this), "Playlists");
        waitFor("the tiles", () -> find(more.getWindow().getDecorView(), "Evening news") != null);
        clickRow(more.getWindow().getDecorView(), "Evening news");
        VODPlayerActivity player = startNext(more, VODPlayerActivity.class);
        waitFor("the player", () -> MoviesTest.field(player, "youTubePlayer") != null);
        // The tile starts the player with the playlist's first video, PL-1-1.
        assertEquals("PL-1-1", MoviesTest.field(MoviesTest.field(player, "youTubePlayer"), "videoId"));
    }

    @Test
    public void searchListsMatchesAndOpensTheChannel() {
        MainActivity main = openHome(this);
        SearchView search = main.findViewById(R.id.search_product_tour);
        // false leaves the query unsubmitted; the results come from the typed text alone.
        search.setQuery("news", false);
        RecyclerView results = main.findViewById(R.id.search_listview);
        waitFor("the search results", () -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0);
        waitFor("the results shown", () -> texts(results).contains("NTV News"));
        assertTrue(texts(results).contains("Evening news"));

        press(find(results, "NTV News"));
        Intent live = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(1, live.getIntExtra("position", -1));
        assertEquals("ntv-news", live.getStringExtra("slug"));
    }

    /** The live threads of java.util.Timer, which names them "Timer-n". */
    private static long timerThreads() {
        // Counts live threads named Timer-, whatever their state.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void draggingTheSliderKeepsOneAutoScrollTimer() throws InterruptedException {
        MainActivity main = openHome(this);
        RecyclerView slider = main.findViewById(R.id.recycler_sliders);
        long before = timerThreads();
        long t = SystemClock.uptimeMillis();
        // A drag from x=300 to x=100 at y=50: ten moves of 20 px, 20 ms apart, then the lift at
        // 220 ms.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 50, 0));
        for (int i = 1; i <= 10; i++) {
            slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 300 - 20 * i, 50, 0));
        }
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 100, 50, 0));
        // A cancelled timer's thread ends at once; a replaced one would wait for its next tick.
        Thread.sleep(500);
        // One more is allowed for an ad timer that starts meanwhile.
        assertTrue(timerThreads() <= before + 1);
    }

    @Test
    public void homeWithTheServerDownShowsTheConnectionError() {
        // Stopping the server before the screen is built makes the first home request fail.
        server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the home error", () -> find(main.getWindow().getDecorView(), CONNECT_ERROR) != null);
    }

    @Test
    public void searchWithTheServerDownShowsTheConnectionError() {
        MainActivity main = openHome(this);
        // The home loaded first; only the search request meets the stopped server.
        server.stop();
        ((SearchView) main.findViewById(R.id.search_product_tour)).setQuery("ntv", false);
        waitFor("the search error", () -> find(main.getWindow().getDecorView(), CONNECT_ERROR) != null);
    }

    /**
     * Compared by exact text, so any change to the app's message must be copied here.
     */
    private static final String CONNECT_ERROR = "Couldn't connect to server. Please check your network connection.";
}
