/*
 * Drives the news tab of MainActivity against the test server with Robolectric, and checks the
 * Realm copy of news rows as the screens change it. Each test opens the tab through openNews,
 * which waits for the known post title, and then works the UI from there. The category lists are
 * found through the child pages of NewsFragment, the details activity is started from a row, and
 * the saved list sits behind the third navigation button. Saves are checked both on screen and
 * through savedInRealm, so a test proves that the stored flag and the views agree.
 */
package com.caltelix.tvtodaynepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.tvtodaynepal.entity.news.DataNews;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.main.news.NewsDetailsActivity;
import com.caltelix.tvtodaynepal.modules.settings.WebViewAcitivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import io.realm.Realm;

/**
 * S17–S19: the news tab with one list per category and its further pages, one item's details
 * with its link, and saving and unsaving items from the details, the lists and the saved list.
 */
public class NewsTest extends ServerTest {

    /**
     * Title of the post that every test waits for; the save checks show its guid is news-21.
     */
    private static final String POST = "Budget 2026 passed";

    private MainActivity openNews() {
        // Position 3 selects the news tab, and setup() runs the activity through resume so the
        // first fetch starts at once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("position", 3)).setup().get();
        // Returning only after the title is drawn means every caller starts from a filled first
        // page.
        waitFor("the news", () -> texts(main.getWindow().getDecorView()).contains(POST));
        return main;
    }

    /** The list of the category tab at this position. */
    private static RecyclerView categoryList(MainActivity main, int tab) {
        Fragment news = main.getSupportFragmentManager().findFragmentByTag("NewsFragment");
        for (Fragment page : news.getChildFragmentManager().getFragments()) {
            // Pages are matched by their tabPos argument rather than by list position, so the
            // lookup holds whatever order the child fragment manager keeps.
            if (page.getArguments().getInt("tabPos") == tab) {
                return page.getView().findViewById(R.id.recyclerViewNews);
            }
        }
        // Reached when no page for that position has been created, which fails the test with the
        // tab named.
        throw new AssertionError("no tab " + tab);
    }

    private static boolean savedInRealm(String guid) {
        DataNews stored = Realm.getDefaultInstance().where(DataNews.class).equalTo("guid", guid).findFirst();
        // A row absent from Realm counts as not saved, so this reads false both before any fetch
        // and after the row is dropped.
        return stored != null && stored.getSaved();
    }

    private void openSaved(MainActivity main) {
        press(main.findViewById(R.id.btn_navigation_three));
        // The saved list's view exists only once its screen is attached, so later lookups of
        // recyclerSaved would get null without this wait.
        waitFor("the saved list", () -> main.findViewById(R.id.recyclerSaved) != null);
    }

    @Test
    public void tabShowsCategoriesAndPagesOnAtTheBottom() {
        MainActivity main = openNews();
        assertTrue(texts(main.getWindow().getDecorView()).containsAll(Arrays.asList("Politics", "Sports", "Business")));

        RecyclerView politics = categoryList(main, 0);
        // Scrolling near the end of the first page is what asks for the next page; the count
        // reaching four shows a second page was appended.
        politics.scrollToPosition(2);
        waitFor("page 2 of Politics", () -> politics.getAdapter().getItemCount() == 4);
        // Only bound rows carry text, so the fourth row must be scrolled into view before its
        // title can be found.
        politics.scrollToPosition(3);
        waitFor("the fourth post", () -> texts(politics).contains("Parliament opens winter session"));
    }

    @Test
    public void detailShowsTheItemOpensItsLinkAndSavesIt() {
        MainActivity main = openNews();
        HomeTest.clickRow(main.getWindow().getDecorView(), POST);
        NewsDetailsActivity details = startNext(main, NewsDetailsActivity.class);
        View screen = details.getWindow().getDecorView();
        assertTrue(texts(screen).containsAll(Arrays.asList(POST, "Kathmandu Times", "2026-12-14 09:21:00")));

        press(details.findViewById(R.id.btnLink));
        // The link press only starts an intent, so the test reads it from the shadow instead of
        // running the web screen.
        Intent web = Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(WebViewAcitivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.url() + "/news/news-21", web.getStringExtra("url"));

        press(details.findViewById(R.id.imgSave));
        waitFor("the saved message", () -> texts(screen).contains("Saved !!"));
        assertTrue(savedInRealm("news-21"));
        // The first MainActivity is still alive under the details screen, so its saved tab must
        // show the new entry without a fresh launch.
        openSaved(main);
        waitFor("the saved item", () -> texts(main.findViewById(R.id.recyclerSaved)).contains(POST));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the saved row's title is checked whole with real text metrics
    public void savedItemSurvivesTheNextFetchAndUnsavingEmptiesTheSavedList() {
        MainActivity main = openNews();
        // The save icon sits in the same row as the title, so it is found through the title view's
        // parent.
        press(((View) HomeTest.find(main.getWindow().getDecorView(), POST).getParent()).findViewById(R.id.imgSaved));
        assertTrue(savedInRealm("news-21"));

        MainActivity again = openNews();
        // Two successful category fetches must appear in the server log before the flag is read
        // again; otherwise the check could run before the second fetch rewrites the stored rows.
        waitFor("the second fetch", () -> server.logLines().stream().filter(l -> l.contains("catposts/ -> 200")).count() == 2);
        assertTrue(savedInRealm("news-21"));
        openSaved(again);
        RecyclerView saved = again.findViewById(R.id.recyclerSaved);
        waitFor("the saved item", () -> texts(saved).contains(POST));
        assertReadable(saved);

        press(((View) HomeTest.find(saved, POST).getParent()).findViewById(R.id.imgUnsaved));
        waitFor("the empty saved list", () -> texts(again.getWindow().getDecorView()).contains("No saved news yet."));
        // Unsaving from the saved list must clear the stored flag as well as the row.
        assertTrue(!savedInRealm("news-21"));
    }

    /** A store past 350 news rows is trimmed when a list goes, and the saved item stays. */
    @Test
    public void trimmingAFullNewsStoreKeepsTheSavedItem() {
        // 351 bare rows, each with only a guid, put the store one past the 350 limit, so the next
        // list load must trim it.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            for (int i = 0; i < 351; i++) {
                DataNews old = new DataNews();
                old.setGuid("old-" + i);
                realm.insertOrUpdate(old);
            }
        });
        MainActivity main = openNews();
        press(((View) HomeTest.find(main.getWindow().getDecorView(), POST).getParent()).findViewById(R.id.imgSaved));

        openNews();
        // Once the count is back at 350 or fewer, the saved news-21 must still be there, so the
        // trim spares saved rows.
        waitFor("the trimmed store", () -> Realm.getDefaultInstance().where(DataNews.class).findAll().size() <= 350);
        assertTrue(savedInRealm("news-21"));
    }

    @Test
    public void unreachableServerShowsCachedNewsAndTheError() {
        openNews();
        server.stop();
        // Built after the stop, so the post it shows at once can only come from the rows that the
        // first openNews stored.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("position", 3)).setup().get();
        View root = main.getWindow().getDecorView();
        assertTrue(texts(root).contains(POST));
        waitFor("the error", () -> texts(root).contains("Couldn't connect to server. Please check your network connection."));
    }
}
