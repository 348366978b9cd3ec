/*
 * Only the members the app uses are declared. PlayerStyle and ErrorReason hold one constant each,
 * unlike the API's fuller sets.
 */
package com.google.android.youtube.player;

/**
 * Stands in for the YouTube Android Player API's {@code YouTubePlayer}: the player handed to
 * {@link OnInitializedListener#onInitializationSuccess}, which takes the video to play.
 */
public interface YouTubePlayer {

    /** Fullscreen flag: the player turns the screen to fit fullscreen. */
    int FULLSCREEN_FLAG_CONTROL_ORIENTATION = 1;
    /** Fullscreen flag: landscape always means fullscreen. */
    int FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE = 2;

    void loadVideo(String videoId);

    void release();

    void setFullscreen(boolean fullscreen);

    void setFullscreenControlFlags(int flags);

    void setPlayerStyle(PlayerStyle style);

    void setShowFullscreenButton(boolean show);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    /** Look of the player controls. */
    enum PlayerStyle {
        DEFAULT
    }

    /** Why a video could not be played. */
    enum ErrorReason {
        PLAYER_RELEASED
    }

    /** What initializes a player: a {@link YouTubePlayerView} or {@link YouTubePlayerFragment}. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    /** Told whether a player could be made. */
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    /** Told how loading and playing a video goes. */
    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }
}
