/*
 * Opens MainActivity's VOD tab (extra position 6), or VODPlayerActivity directly, under
 * Robolectric against ServerTest's server, and waits for the views to change before reading their
 * texts. The tap test follows the click into the started player. It reads that player's
 * youTubePlayer field, and that player's videoId, through MoviesTest's field helper.
 */
package com.caltelix.tvtodaynepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.main.vod.VODPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** S16: the VOD playlists tab and a playlist's player. */
public class VodTest extends ServerTest {

    /** Opens a playlist as its tile does (extra playlist_id, the playlist's id). */
    private VODPlayerActivity play(String playlistId) {
        // setup() takes the activity through create, start and resume before it is returned.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VODPlayerActivity.class).putExtra("playlist_id", playlistId);
        return Robolectric.buildActivity(VODPlayerActivity.class, intent).setup().get();
    }

    @Test
    public void anUnknownPlaylistShowsTheServersMessageAndReload() {
        // 999 is an id the server is expected not to know, so the player shows the server's
        // message and the reload button instead of a video.
        VODPlayerActivity player = play("999");
        waitFor("the reload button", () -> player.findViewById(R.id.img_reload).getVisibility() == View.VISIBLE);
        assertTrue(texts(player.getWindow().getDecorView()).contains("Playlist not found."));
    }

    @Test
    public void theVodTabOffersRetryWhenTheServerCannotBeReached() {
        // The server is stopped before the activity exists, so the tab's first load already fails.
        server.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 6);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        View retry = main.findViewById(R.id.retry_loading);
        waitFor("the retry panel", () -> retry.getVisibility() == View.VISIBLE);
        // Only the ending of the panel's first text is checked, so the message before "Tap to
        // Retry." may vary.
        assertTrue(texts(retry).get(0).endsWith("Tap to Retry."));
    }

    @Test
    public void theVodTabListsThePlaylistsAndATapPlaysOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 6);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        View list = main.findViewById(R.id.recycler_view);
        waitFor("the playlists", () -> texts(list).contains("Evening news"));
        // A playlist's tile shows its video count only when it has videos.
        assertFalse(texts(list).contains("0 +"));
        MoviesTest.click(list, "Evening news");
        VODPlayerActivity player = startNext(main, VODPlayerActivity.class);
        waitFor("the player", () -> MoviesTest.field(player, "youTubePlayer") != null);
        // StandInPlayer records the id last passed to loadVideo, so this checks which video the
        // activity asked the player for.
        assertEquals("PL-1-1", MoviesTest.field(MoviesTest.field(player, "youTubePlayer"), "videoId"));
    }
}
