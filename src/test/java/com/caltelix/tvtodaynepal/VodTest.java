package com.caltelix.tvtodaynepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.main.vod.VODPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** S16: the VOD playlists tab and a playlist's player. */
public class VodTest extends ServerTest {

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Opens a playlist as its tile does (extra playlist_id, the playlist's id). */
    private VODPlayerActivity play(String playlistId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VODPlayerActivity.class).putExtra("playlist_id", playlistId);
        return Robolectric.buildActivity(VODPlayerActivity.class, intent).setup().get();
    }

    @Test
    public void anUnknownPlaylistShowsTheServersMessageAndReload() {
        VODPlayerActivity player = play("999");
        waitFor("the reload button", () -> player.findViewById(R.id.img_reload).getVisibility() == View.VISIBLE);
        assertTrue(texts(player.getWindow().getDecorView()).contains("Playlist not found."));
    }

    @Test
    public void theVodTabOffersRetryWhenTheServerCannotBeReached() {
        server.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 6);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        View retry = main.findViewById(R.id.retry_loading);
        waitFor("the retry panel", () -> retry.getVisibility() == View.VISIBLE);
        assertTrue(texts(retry).get(0).endsWith("Tap to Retry."));
    }

    @Test
    public void theVodTabListsThePlaylistsAndATapPlaysOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 6);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        View list = main.findViewById(R.id.recycler_view);
        waitFor("the playlists", () -> texts(list).contains("Evening news"));
        MoviesTest.click(list, "Evening news");
        VODPlayerActivity player = startNext(main, VODPlayerActivity.class);
        waitFor("the player", () -> {
            try {
                return field(player, "youTubePlayer") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("PL-1-1", field(field(player, "youTubePlayer"), "videoId"));
    }
}
