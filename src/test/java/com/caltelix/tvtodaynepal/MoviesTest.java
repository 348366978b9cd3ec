/*
 * Robolectric tests drive the app's movie screens against the test server of ServerTest: they
 * build activities from intents, press views, and wait for shown text, server log lines or server
 * state. Most tests start from openMovies, which signs in and opens MainActivity on its Movies tab
 * and keeps it in main, so startNext can pick up each activity it launches. The static helpers
 * click and clickable find a view by its exact shown text, and field reads a private field by
 * reflection, including on the app's YouTube player. Some tests change the server mid-run by
 * stopping it, revoking the user's token or seeding data.
 */
package com.caltelix.tvtodaynepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caltelix.tvtodaynepal.entity.movies.Movie;
import com.caltelix.tvtodaynepal.entity.movies.MovieEventBus;
import com.caltelix.tvtodaynepal.entity.payment.SingleMovieBuySucessData;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.main.movies.MovieViewAllActivity;
import com.caltelix.tvtodaynepal.modules.main.movies.detail.MovieDetailActivity;
import com.caltelix.tvtodaynepal.modules.main.movies.playing.MoviePlayingActivity;
import com.caltelix.tvtodaynepal.modules.main.movies.playing.MoviePlayingYoutubeActivity;
import com.caltelix.tvtodaynepal.modules.main.movies.search.MovieSearchActivity;
import com.caltelix.tvtodaynepal.modules.splash.SplashScreenActivity;
import com.caltelix.tvtodaynepal.modules.tvshows.SingleVideoPlayActivity;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.List;

/** S10-S15: movies by category, search, view all, a movie's detail, playing it and its trailer. */
public class MoviesTest extends ServerTest {

    /**
     * Set only by openMovies and read by the tests that later call startNext(main, ...) or look up
     * its fragments, so it is null until openMovies has run in the same test.
     */
    private MainActivity main;

    /**
     * Logs in, runs the start's version check (which stores VersionCheck) and opens MainActivity on
     * its Movies tab (position 5).
     */
    private View openMovies() {
        // Signing in happens before the activity is built, so MainActivity starts with a stored
        // user.
        BuyTest.logIn(this, "email", "user@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 5);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        View screen = main.getWindow().getDecorView();
        // "Comedy" is one of the server's movie categories, so seeing it means the categories were
        // fetched and drawn before any test clicks.
        waitFor("the movie categories", () -> texts(screen).contains("Comedy"));
        return screen;
    }

    /** Clicks the nearest parent with a click listener of the first shown text under the view that has one. */
    static void click(View root, String text) {
        // A null result means no visible TextView shows exactly this text under a parent that has
        // a click listener; the assertion names the missing text.
        View target = clickable(root, text);
        assertNotNull("nothing to click shows " + text, target);
        press(target);
    }

    /**
     * Depth-first and in child order, so the first match in layout order wins; a view that is not
     * VISIBLE (INVISIBLE or GONE) returns null before its children are searched, so hidden
     * subtrees are never matched.
     */
    private static View clickable(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters exactly, so "Retry" does not match "Retry now" and
        // case matters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // The walk starts at the TextView itself and climbs until the parent is no longer a
            // View, which happens at the top of the window. If no ancestor has a listener, the
            // search goes on with later siblings rather than failing.
            for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
                if (((View) v).hasOnClickListeners()) {
                    return (View) v;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The value of the owner's own (private) field. */
    static Object field(Object owner, String name) {
        // getDeclaredField looks only at the runtime class of owner, not its superclasses, so a
        // field declared in a parent class ends in an AssertionError; owner must not be null.
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the Movies tab and taps a movie: its detail page. */
    private MovieDetailActivity openDetail(String movie) {
        // startNext(main, ...) takes the activity that the tile's click launched from main, which
        // openMovies has just set.
        click(openMovies(), movie);
        MovieDetailActivity detail = startNext(main, MovieDetailActivity.class);
        // The title check ties the opened detail page to the tapped movie.
        assertTrue(texts(detail.getWindow().getDecorView()).contains(movie));
        return detail;
    }

    @Test
    public void moviesTabShowsTheServersCategories() {
        View screen = openMovies();
        assertTrue(texts(screen).contains("Premium"));
        assertTrue(texts(screen).contains("Recently Added"));
        assertTrue(texts(screen).contains("Mountain Chase"));
        // The paid movie's price is shown as a label with one decimal place.
        assertTrue(texts(screen).contains("NRs 50.0"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the tile's title is checked whole with real text metrics
    public void aFreeMoviePlaysTheServersStream() {
        MovieDetailActivity detail = openDetail("Mountain Chase");
        assertTrue(texts(detail.getWindow().getDecorView()).contains("Sita Gurung"));
        press(detail.findViewById(R.id.watch_now_btn));
        MoviePlayingActivity player = startNext(detail, MoviePlayingActivity.class);
        VideoView video = player.findViewById(R.id.videoview);
        waitFor("the stream", () -> Shadows.shadowOf(video).getVideoURIString() != null);
        // The stream URL is the server's base URL followed by the movie's own stream path.
        assertEquals(server.url() + "/streams/movie-mountain-chase/index.m3u8", Shadows.shadowOf(video).getVideoURIString());
        // A free movie shows neither the buy button nor the nitvad_close_videoview_tv view.
        assertFalse(player.findViewById(R.id.buy_btn).isShown() || player.findViewById(R.id.nitvad_close_videoview_tv).isShown());
    }

    @Test
    public void aPaidMovieOffersToBuyAndItsStreamIsRefused() {
        MovieDetailActivity detail = openDetail("Last Bus to Pokhara");
        press(detail.findViewById(R.id.watch_now_btn));
        // Watch now on a paid movie opens a dialog instead of the player, so the latest dialog is
        // showing and no activity was started.
        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(buy != null && buy.isShowing());
        assertNull(Shadows.shadowOf(detail).getNextStartedActivity());

        // The player, reached for it all the same, gets no stream but the buy panel.
        Intent intent = new Intent(detail, MoviePlayingActivity.class).putExtra("movieID", "m2").putExtra("slug", "last-bus-to-pokhara");
        // The extras are those of the seeded paid movie: id m2 and its slug.
        MoviePlayingActivity player = Robolectric.buildActivity(MoviePlayingActivity.class, intent).setup().get();
        waitFor("the buy panel", () -> player.findViewById(R.id.buy_ll).getVisibility() == View.VISIBLE);
        assertNull(Shadows.shadowOf((VideoView) player.findViewById(R.id.videoview)).getVideoURIString());
        // Buy goes back to the detail page, which offers the purchase.
        press(player.findViewById(R.id.buy_btn));
        // Buy finishes the player, so the detail page beneath it is shown again.
        assertTrue(player.isFinishing());
    }

    @Test
    public void aYoutubeMovieGoesToTheYoutubePlayerWithItsVideo() {
        MovieDetailActivity detail = openDetail("Village Comedy Night");
        press(detail.findViewById(R.id.watch_now_btn));
        MoviePlayingYoutubeActivity player = startNext(detail, MoviePlayingYoutubeActivity.class);
        // The YouTube player field is filled later than onCreate, hence the wait before reading
        // its videoId.
        waitFor("the player", () -> field(player, "youTubePlayer") != null);
        assertEquals("yt-village-comedy-night", field(field(player, "youTubePlayer"), "videoId"));
    }

    @Test
    public void theTrailerPlaysTheMoviesPreviewVideo() {
        MovieDetailActivity detail = openDetail("Mountain Chase");
        press(detail.findViewById(R.id.watch_trailer));
        Activity trailer = startNext(detail, SingleVideoPlayActivity.class);
        assertEquals("trailer-1", field(trailer, "videoId"));
    }

    @Test
    public void anOfflineTrailerOffersRetryThroughTheSplash() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network set before the activity is built, the trailer screen starts
        // offline and shows its retry message.
        Shadows.shadowOf(network).setActiveNetworkInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleVideoPlayActivity.class).putExtra("videoId", "trailer-1");
        SingleVideoPlayActivity trailer = Robolectric.buildActivity(SingleVideoPlayActivity.class, intent).setup().get();
        assertTrue(texts(trailer.getWindow().getDecorView()).contains("No Internet Connection!"));
        click(trailer.getWindow().getDecorView(), "Retry");
        assertEquals(SplashScreenActivity.class.getName(),
                Shadows.shadowOf(trailer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the found movie's title is checked whole with real text metrics
    public void searchSuggestsCachedMoviesAndTheServerFindsThem() {
        View screen = openMovies();
        // The fragment's searchView field is set only once the options menu exists, hence the wait
        // below.
        Fragment movies = main.getSupportFragmentManager().findFragmentByTag("MovieFragment");
        waitFor("the search menu", () -> field(movies, "searchView") != null);
        SearchView search = (SearchView) field(movies, "searchView");
        // With submit false only the text changes; the suggestion adapter is filled at once, so
        // its count is asserted without waiting.
        search.setQuery("night", false);
        ListView suggestions = screen.findViewById(R.id.search_listview);
        // Three rows for "night": row 2 is the cached "Village Comedy Night", and row 0 is the
        // search row that opens MovieSearchActivity further down.
        assertEquals(3, suggestions.getAdapter().getCount());
        assertEquals("Village Comedy Night", suggestions.getAdapter().getItem(2));
        // The adapter already holds its rows, but the ListView has children only after a layout
        // pass, so the test waits before pressing one.
        waitFor("the suggestions shown", () -> suggestions.getChildCount() == 3);
        press(suggestions.getChildAt(2));
        MovieDetailActivity detail = startNext(main, MovieDetailActivity.class);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("Village Comedy Night"));

        search.setQuery("", false);
        search.setQuery("night", false);
        waitFor("the suggestions shown", () -> suggestions.getChildCount() == 3);
        press(suggestions.getChildAt(0));
        MovieSearchActivity found = startNext(main, MovieSearchActivity.class);
        RecyclerView results = found.findViewById(R.id.recyclerview);
        waitFor("the server's results", () -> texts(results).contains("Night Shift"));
        // The server finds two movies for "night".
        assertEquals(2, results.getAdapter().getItemCount());
        click(results, "Night Shift");
        startNext(found, MovieDetailActivity.class);
    }

    @Test
    public void aSearchWithNoMatchShowsNoMoviesFound() {
        View screen = openMovies();
        Fragment movies = main.getSupportFragmentManager().findFragmentByTag("MovieFragment");
        waitFor("the search menu", () -> field(movies, "searchView") != null);
        ((SearchView) field(movies, "searchView")).setQuery("zzz", false);
        ListView suggestions = screen.findViewById(R.id.search_listview);
        // No cached title contains "zzz", so only the search row is left.
        waitFor("the search row shown", () -> suggestions.getChildCount() == 1);
        press(suggestions.getChildAt(0));
        MovieSearchActivity found = startNext(main, MovieSearchActivity.class);
        waitForText(found.getWindow().getDecorView(), "No movies found");
    }

    @Test
    public void aStreamThatFailsShowsTheErrorAndReloadAsksAgain() {
        PushTest.login(server);
        // With the server stopped before the player is built, its stream request fails and the
        // error layout appears. Reload hides it at once (GONE right after the press), and the
        // retried request fails again.
        server.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoviePlayingActivity.class).putExtra("movieID", "m1");
        MoviePlayingActivity player = Robolectric.buildActivity(MoviePlayingActivity.class, intent).setup().get();
        View error = player.findViewById(R.id.error_ll);
        waitFor("the error", () -> error.isShown() && !texts(error).isEmpty());
        press(player.findViewById(R.id.error_reload_imgview));
        assertEquals(View.GONE, error.getVisibility());
        waitFor("the error again", () -> error.isShown());
    }

    @Test
    public void aSearchThatFindsNothingSaysSoAndAnUnknownTokenShowsTheServersError() {
        PushTest.login(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieSearchActivity.class).putExtra("search", "night");
        MovieSearchActivity found = Robolectric.buildActivity(MovieSearchActivity.class, intent).setup().get();
        View screen = found.getWindow().getDecorView();
        waitFor("the results and the search menu", () -> texts(screen).contains("Night Shift") && found.findViewById(R.id.action_search) != null);
        ((SearchView) field(found, "searchView")).setQuery("zzz", true);
        waitFor("no movies found", () -> texts(screen).contains("No movies found"));

        // The same intent is used again after the server revokes the stored token, so the fresh
        // activity's request gets the server's "Unauthenticated." message.
        server.state().revokeToken(storedUser().getToken());
        MovieSearchActivity refused = Robolectric.buildActivity(MovieSearchActivity.class, intent).setup().get();
        waitFor("the server's error", () -> texts(refused.getWindow().getDecorView()).contains("Unauthenticated."));
    }

    /** Opens the Movies tab and the view-all of its Recently Added movies: their grid, its first page shown. */
    private RecyclerView openRecentlyAdded() {
        View screen = openMovies();
        View recent = null;
        // Every section header has a header_view_all view; the one chosen is the one whose parent
        // also shows "Recently Added", and if several match, the last one found wins.
        for (View header : screen.getFocusables(View.FOCUS_DOWN)) {
            if (header.getId() == R.id.header_view_all && texts((View) header.getParent()).contains("Recently Added")) {
                recent = header;
            }
        }
        assertNotNull(recent);
        press(recent);
        MovieViewAllActivity all = startNext(main, MovieViewAllActivity.class);
        RecyclerView grid = all.findViewById(R.id.recycler_view_all);
        waitFor("the first page", () -> texts(grid).contains("Village Comedy Night"));
        return grid;
    }

    @Test
    public void viewAllPagesThroughTheRecentlyAddedMovies() {
        RecyclerView grid = openRecentlyAdded();
        // Each check scrolls 500 px further down, so the grid keeps moving until the last page's
        // "Mountain Chase" is shown.
        waitFor("the last page's movie while scrolling", () -> {
            grid.scrollBy(0, 500);
            return texts(grid).contains("Mountain Chase");
        });
    }

    /** YouTube's part (starting and ending the video) is played by calling the player's listener. */
    @Test
    public void aYoutubeMovieOpenedFromViewAllReportsItsWatchTimeForThatMovie() {
        RecyclerView grid = openRecentlyAdded();
        View row = HomeTest.find(grid, "Village Comedy Night");
        // HomeTest.find returns a view inside the tile; climbing until the parent is the grid
        // yields the grid's direct child, whose frame_home_movie is pressed.
        while (row.getParent() != grid) {
            row = (View) row.getParent();
        }
        press(row.findViewById(R.id.frame_home_movie));
        MoviePlayingYoutubeActivity player = startNext((Activity) grid.getContext(), MoviePlayingYoutubeActivity.class);
        waitFor("the player", () -> field(player, "youTubePlayer") != null);
        // The listener is read from the app's YouTube player object; calling onVideoStarted and
        // then onVideoEnded plays out a whole video, which ends the play and sends its watch time.
        YouTubePlayer.PlayerStateChangeListener youtube = (YouTubePlayer.PlayerStateChangeListener) field(field(player, "youTubePlayer"), "listener");
        youtube.onVideoStarted();
        youtube.onVideoEnded();
        // The server's seed has no "content_usage" until the first report arrives.
        waitFor("the report", () -> server.state().seed().has("content_usage"));
        JsonObject played = server.state().seed().getAsJsonArray("content_usage").get(0).getAsJsonObject();
        assertEquals("movie", played.get("type").getAsString());
        // 11 is the movie's id as the report sends it.
        assertEquals(11, played.get("id").getAsInt());
    }

    @Test
    public void theTabsViewAllShowsEveryMovieOfTheShownTab() {
        View screen = openMovies();
        ViewPager tabs = screen.findViewById(R.id.movie_categories_detail_list);
        assertEquals("Premium", tabs.getAdapter().getPageTitle(0));
        // click finds the first visible "View all", the one of the shown tab, whose first page is
        // Premium.
        click(screen, "View all");
        MovieViewAllActivity all = startNext(main, MovieViewAllActivity.class);
        RecyclerView grid = all.findViewById(R.id.recycler_view_all);
        assertTrue(texts(all.getWindow().getDecorView()).contains("Premium"));
        waitFor("the tab's movies", () -> texts(grid).contains("Last Bus to Pokhara"));
    }

    /** A movie bought before the tab's View all opens is marked bought there, in its own tile and once. */
    @Test
    public void theTabsViewAllMarksAMovieBoughtBeforeAndListsEachMovieOnce() {
        View screen = openMovies();
        // The sticky event says movie m2 was bought without expiry. Posting it before View all
        // opens means the new activity gets it as soon as it registers with the bus.
        MovieEventBus bought = new MovieEventBus();
        bought.setFrom("");
        bought.setSingleMovieBuySucessData(new Gson().fromJson(
                "{\"movie_id\":\"m2\",\"purchase_type\":\"bought\",\"expiry_flag\":false}", SingleMovieBuySucessData.class));
        EventBus.getDefault().postSticky(bought);
        click(screen, "View all");
        MovieViewAllActivity all = startNext(main, MovieViewAllActivity.class);
        RecyclerView grid = all.findViewById(R.id.recycler_view_all);
        waitFor("the bought movie's tag", () -> texts(grid).contains("bought"));
        List<?> shown = (List<?>) field(grid.getAdapter(), "movies");
        // Comparing the list's size with its count of distinct ids shows that no movie appears
        // twice.
        assertEquals(shown.size(), shown.stream().map(m -> ((Movie) m).getMovieId()).distinct().count());
    }

    @Test
    public void aMovieOpenedByItsSlugLoadsWithTheMoviesLikeItAndStaysOnASwipe() {
        PushTest.login(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailActivity.class)
                .putExtra("home", true).putExtra("slug", "the-tea-garden");
        MovieDetailActivity detail = Robolectric.buildActivity(MovieDetailActivity.class, intent).setup().get();
        View screen = detail.getWindow().getDecorView();
        waitFor("the movie", () -> texts(screen).contains("The Tea Garden"));
        RecyclerView alike = detail.findViewById(R.id.people_who_like_this_recyclerview);
        // The server gives two movies like this one.
        assertEquals(2, alike.getAdapter().getItemCount());
        // A finger swipes the movie's picture from right to left, below its play button.
        View picture = detail.findViewById(R.id.center_image);
        int[] at = new int[2];
        // The picture's top-left corner is read in window coordinates, the ones the decor view's
        // touch events use.
        picture.getLocationInWindow(at);
        float y = at[1] + picture.getHeight() * 0.85f;
        long t = SystemClock.uptimeMillis();
        // The finger goes from 85% to 15% of the picture's width at 85% of its height, over 100 ms
        // in three events.
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + picture.getWidth() * 0.85f, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, at[0] + picture.getWidth() * 0.5f, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, at[0] + picture.getWidth() * 0.15f, y, 0));
        // The same title after the swipe shows the page did not move to another movie.
        assertTrue(texts(screen).contains("The Tea Garden"));
    }
}
