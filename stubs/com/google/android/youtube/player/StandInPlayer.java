/*
 * Each provider's initialize lands here, and each success makes a fresh player. Its loadVideo
 * reports loading at once and loaded on a later main-looper turn.
 */
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;

/**
 * Part of the YouTube Android Player API stand-in (no counterpart of its own): the player it
 * hands out. It cannot reach YouTube, so it takes the video id and reports it loaded, and no more.
 */
final class StandInPlayer implements YouTubePlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerStateChangeListener listener;
    private String videoId;
    private boolean released;

    /** Makes a player and tells the listener on the main looper, as the real one answers later. */
    static void initialize(final Provider provider, String developerKey, final OnInitializedListener listener) {
        final boolean keyGiven = developerKey != null && !developerKey.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (keyGiven) {
                listener.onInitializationSuccess(provider, new StandInPlayer(), false);
            } else {
                listener.onInitializationFailure(provider, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
            }
        });
    }

    @Override
    public void loadVideo(final String videoId) {
        this.videoId = videoId;
        final PlayerStateChangeListener l = listener;
        if (l == null) {
            return;
        }
        if (released) {
            l.onError(ErrorReason.PLAYER_RELEASED);
            return;
        }
        l.onLoading();
        handler.post(() -> {
            // A newer loadVideo, or a release, before this post runs drops the loaded callback.
            if (!released && videoId.equals(this.videoId)) {
                l.onLoaded(videoId);
            }
        });
    }

    @Override
    public void release() {
        released = true;
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
    }

    @Override
    public void setFullscreenControlFlags(int flags) {
    }

    @Override
    public void setPlayerStyle(PlayerStyle style) {
    }

    @Override
    public void setShowFullscreenButton(boolean show) {
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        this.listener = listener;
    }
}
