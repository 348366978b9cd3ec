/*
 * Plays one YouTube video, whose id comes from the launching intent's "videoId" extra, in a
 * fullscreen window that keeps the screen on. onCreate records whether the device is online, finds
 * the player view and starts player initialization with this activity as the callback. The YouTube
 * library then calls back either onInitializationSuccess or onInitializationFailure. The online
 * flag read in onCreate decides in onResume whether a retry warning is shown, and onPause writes a
 * pause timestamp into the shared MainApplication.
 */
package com.caltelix.tvtodaynepal.modules.tvshows;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.modules.splash.SplashScreenActivity;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;

import timber.log.Timber;

/**
 * This activity does the required stuff for playing youtube video.
 */
public class SingleVideoPlayActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Application object, kept so that onPause can store the pause time on it.
     */
    private MainApplication mainApplication;
    /**
     * Read from the intent in onCreate and passed as it is to loadVideo; it is null if the extra
     * is absent.
     */
    String videoId;
    YouTubePlayerView playerView;
    /**
     * Set once in onCreate and not refreshed later, so each onResume reflects the network state at
     * creation time, not at that resume.
     */
    Boolean online;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //fullscreen and keep the screen on while playing
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_single_video_play);

        // The cast holds only while the manifest declares MainApplication as the application
        // class; otherwise it throws ClassCastException.
        mainApplication = (MainApplication) getApplicationContext();
        // The navigation bar colour can be set only from API 21 on, so older devices keep the
        // default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }


        //code to check internet connection status
        CheckNetworkType checkNetworkType = new CheckNetworkType(SingleVideoPlayActivity.this);
        online = checkNetworkType.isOnline();


        playerView = findViewById(R.id.youtube_view);
        videoId = getIntent().getStringExtra("videoId");
        // Initialization is asynchronous; videoId is read just above, so it is already set when
        // the success callback uses it.
        playerView.initialize(getString(R.string.youtube_api_key_android), this);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // Recoverable errors, such as a missing or outdated YouTube service, show the library's
        // own dialog with request code 1; any other failure shows only a short snackbar.
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, 1).show();

        } else {
            Snackbar.make(findViewById(android.R.id.content), "Initialization failure.", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
        // b is true when the player was restored from saved state and still holds its video; only
        // a fresh player loads videoId and is configured.
        if (!b) {
            //fullscreen
            youTubePlayer.loadVideo(videoId);
            youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
            youTubePlayer.setShowFullscreenButton(true);
            // These flags let the player control screen orientation and go fullscreen whenever the
            // device is in landscape; setFullscreen then enters fullscreen at once.
            youTubePlayer.setFullscreenControlFlags(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_ORIENTATION | YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
            youTubePlayer.setFullscreen(true);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stores the current time in milliseconds on the application object at every pause,
        // overwriting the previous value.
        mainApplication.setBackgroundTimeOutForUpdate(System.currentTimeMillis());
        Timber.d("onPause: " + mainApplication.getBackgroundTimeOutForUpdate());
    }

    @Override
    protected void onResume() {
        super.onResume();
        //Show a snackbar warning with a retry action when there was no internet connection.
        if (!online) {
            // LENGTH_INDEFINITE keeps the warning on screen until the user acts on it or it is
            // replaced.
            Snackbar.make(findViewById(android.R.id.content), "No Internet Connection!", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Retry", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Retry does not re-check the network here: it starts
                            // SplashScreenActivity and finishes this activity.
                            Intent i = new Intent(SingleVideoPlayActivity.this, SplashScreenActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                            finish();
                        }
                    }).show();
        }

    }
}
