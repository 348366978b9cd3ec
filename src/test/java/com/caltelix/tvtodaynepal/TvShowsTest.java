/*
 * Exercises the TV-shows tab and the screens it opens, under Robolectric against the test server.
 * openShows starts MainActivity on tab position 2. openLoadedShows also waits until the server's
 * shows and categories are on screen. playing waits for the player to hold a stream and returns
 * its URI, so tests check which video a tap started by the URI's ending. The network is switched
 * off and on through the ConnectivityManager shadow to reach the offline paths.
 */
package com.caltelix.tvtodaynepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.dordevex.R;
import com.dordevex.TVShowViewAllActivity;
import com.dordevex.TvShowPlayingActivity;
import com.dordevex.entity.TVShowMainData;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import io.realm.Realm;

import java.util.Arrays;

/**
 * S20–S23: the TV-shows tab (token, shows, banners, cache), its search, a category's view-all
 * screen, and playing a playlist, a season or a home tile's show.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class TvShowsTest extends ServerTest {

    private MainActivity openShows() {
        // The position extra 2 selects the TV-shows tab when MainActivity starts.
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("position", 2)).setup().get();
    }

    private MainActivity openLoadedShows() {
        MainActivity main = openShows();
        // Waits for one show title and two category names, so both the shows and the categories
        // have arrived.
        waitFor("the shows", () -> texts(main.getWindow().getDecorView()).containsAll(Arrays.asList("Mountain Home", "Drama", "Comedy")));
        return main;
    }

    /** Waits until the player holds a stream and gives its URL. */
    private String playing(TvShowPlayingActivity player) {
        PlayerView view = player.findViewById(R.id.videoView1);
        // The player gets its media item after the activity has started, so it is polled for.
        waitFor("the player to hold a stream", () -> view.getPlayer().getCurrentMediaItem() != null);
        MediaItem item = view.getPlayer().getCurrentMediaItem();
        return item.playbackProperties.uri.toString();
    }

    @Test
    public void tabShowsBannersAndCategoriesAndCachesThem() {
        MainActivity main = openLoadedShows();
        View root = main.getWindow().getDecorView();
        assertTrue(texts(root).containsAll(Arrays.asList("Trending", "Popular", "Drama", "Comedy")));
        ViewPager banners = root.findViewById(R.id.tvshowsliders);
        // The banner pager fills asynchronously; exactly two banners are expected from the server.
        waitFor("the banners", () -> banners.getAdapter() != null && banners.getAdapter().getCount() == 2);
        // A TVShowMainData row in the default Realm shows the loaded data was cached.
        assertNotNull(Realm.getDefaultInstance().where(TVShowMainData.class).findFirst());
    }

    @Test
    public void offlineWithoutCacheOffersRetryThatLoadsOnceOnline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after the offline part.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = openShows();
        View retry = main.findViewById(R.id.no_internet_layout);
        // With no active network and no cache, the retry layout is visible as soon as the tab is
        // set up.
        assertEquals(View.VISIBLE, retry.getVisibility());

        // The network is restored before pressing retry, so the retry's load succeeds.
        Shadows.shadowOf(cm).setActiveNetworkInfo(online);
        press(retry);
        waitFor("the shows", () -> texts(main.getWindow().getDecorView()).contains("Mountain Home"));
    }

    @Test
    public void searchFindsServerOnlyShowAndPlaysItsPlaylist() {
        MainActivity main = openLoadedShows();
        SearchView search = main.findViewById(R.id.search_view);
        ListView results = main.findViewById(R.id.search_listview);
        // River Crossing is on the second page of Drama, so only the server's search knows it.
        search.setQuery("river", false);
        // The query is set without submitting; the results list fills as the text changes.
        waitFor("the search results", () -> texts(results).contains("River Crossing"));

        press(results.getChildAt(0));
        TvShowPlayingActivity player = startNext(main, TvShowPlayingActivity.class);
        // The search result's playlist starts with video 401's stream.
        assertTrue(playing(player).endsWith("/streams/video-401/index.m3u8"));
        waitFor("the playlist's videos", () -> texts(player.getWindow().getDecorView()).contains("River Crossing #3"));
    }

    @Test
    public void searchShowsTheServersResultsBeforeTheShowsHaveLoaded() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = openShows();
        // The network comes back without a retry, so the tab's shows stay unloaded while the
        // search still reaches the server.
        Shadows.shadowOf(cm).setActiveNetworkInfo(online);
        ListView results = main.findViewById(R.id.search_listview);
        ((SearchView) main.findViewById(R.id.search_view)).setQuery("river", false);
        waitFor("the server's results", () -> texts(results).contains("River Crossing"));
    }

    @Test
    public void searchListsAShowOnceWhateverListsItIsIn() {
        MainActivity main = openLoadedShows();
        ListView results = main.findViewById(R.id.search_listview);
        // Jokes Apart is popular, trending and a comedy on the tab, and the server finds it too.
        ((SearchView) main.findViewById(R.id.search_view)).setQuery("jokes", false);
        // Waits for both one row and a successful search request in the server log. The check
        // therefore covers the state after the server's results have been merged with the tab's
        // lists.
        waitFor("the server's results", () -> results.getAdapter() != null && results.getAdapter().getCount() == 1
                && server.logLines().stream().anyMatch(l -> l.startsWith("GET /api/v1/tvshows/search") && l.endsWith("-> 200")));
        assertTrue(texts(results).contains("Jokes Apart"));
    }

    @Test
    public void searchWithNoMatchSaysSo() {
        MainActivity main = openLoadedShows();
        SearchView search = main.findViewById(R.id.search_view);
        search.setQuery("zzz", false);
        waitFor("the not-found text", () -> texts(main.getWindow().getDecorView()).contains("Tvshow not found."));
    }

    @Test
    public void viewAllPagesOnAndPlaysASeason() {
        MainActivity main = openLoadedShows();
        View root = main.getWindow().getDecorView();
        waitFor("the Drama row", () -> HomeTest.find(root, "Drama") != null);
        View dramaRow = (View) HomeTest.find(root, "Drama").getParent();
        // Climbs from the "Drama" label through its parents until reaching the row that holds the
        // more_button.
        while (dramaRow.findViewById(R.id.more_button) == null) {
            dramaRow = (View) dramaRow.getParent();
        }
        press(dramaRow.findViewById(R.id.more_button));
        TVShowViewAllActivity all = startNext(main, TVShowViewAllActivity.class);
        View grid = all.getWindow().getDecorView();
        // "River Crossing" appears only once the view-all screen has loaded Drama's second page.
        waitFor("page 2 of Drama", () -> texts(grid).contains("River Crossing"));
        assertTrue(texts(grid).containsAll(Arrays.asList("Drama", "Mountain Home", "Village Tales")));

        HomeTest.clickRow(grid, "Mountain Home");
        TvShowPlayingActivity player = startNext(all, TvShowPlayingActivity.class);
        // Tapping a show with seasons plays video 111 and lists its seasons and episodes.
        assertTrue(playing(player).endsWith("/streams/video-111/index.m3u8"));
        waitFor("the seasons", () -> texts(player.getWindow().getDecorView()).containsAll(Arrays.asList("Season 1", "Mountain Home S1E3")));
    }

    @Test
    public void homeTilesPlayThePlaylistTheFirstEpisodeOrTheSingleVideo() {
        MainActivity main = HomeTest.openHome(this);
        View root = main.getWindow().getDecorView();
        waitFor("the TV shows section", () -> HomeTest.find(root, "Himalayan Sunrise") != null);
        // Jokes Apart is a playlist, Mountain Home has seasons, Himalayan Sunrise is one video.
        String[][] tiles = {{"Jokes Apart", "501"}, {"Mountain Home", "111"}, {"Himalayan Sunrise", "9"}};
        for (String[] tile : tiles) {
            HomeTest.clickRow(root, tile[0]);
            assertTrue(playing(startNext(main, TvShowPlayingActivity.class)).endsWith("/streams/video-" + tile[1] + "/index.m3u8"));
        }
    }
}
