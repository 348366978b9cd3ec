package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stands in for the YouTube Android Player API's {@code YouTubeBaseActivity}, the activity a
 * {@link YouTubePlayerView} lives in: a plain activity.
 */
public class YouTubeBaseActivity extends Activity {
}
