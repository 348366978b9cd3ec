/*
 * loadPlaylist shows the progress bar and asks VODViewModel for the playlist path, then observes
 * the result. A usable playlist stores its videos and initializes the YouTubePlayerFragment. The
 * fragment then calls onInitializationSuccess, which installs an end-of-video listener and loads
 * the first video. videos and currentVideo are shared by the observer, the init callback and that
 * listener, so the list must be set before initialization starts.
 */
package com.caltelix.tvtodaynepal.modules.main.vod;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.vod.SingleVOD;
import com.caltelix.tvtodaynepal.entity.vod.SingleVideo;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;

import java.util.List;

/**
 * Plays a VOD playlist (extra "playlist_id"): fetches vods/playlist/{id} and plays its videos,
 * which are YouTube videos named by their playback id, one after another. A failed fetch shows
 * the reload button.
 */
public class VODPlayerActivity extends AppCompatActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Visible only during a fetch; the observer hides it when any result arrives.
     */
    private ProgressBar progressBar;
    private ImageView reloadImageView;
    private VODViewModel viewModel;
    private YouTubePlayer youTubePlayer;
    /**
     * Set only after a successful fetch. onInitializationSuccess and onVideoEnded read it.
     */
    private List<SingleVideo> videos;
    /**
     * Index of the playing video within videos, reset to 0 on each successful fetch.
     */
    private int currentVideo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_playing_youtube);
        progressBar = findViewById(R.id.progress_bar);
        reloadImageView = findViewById(R.id.img_reload);
        // The ViewModel is scoped to this activity through ViewModelProviders.
        viewModel = ViewModelProviders.of(this).get(VODViewModel.class);
        reloadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPlaylist();
            }
        });
        loadPlaylist();
    }

    private void loadPlaylist() {
        reloadImageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // The request path is the playlist id from the intent appended to "vods/playlist/".
        viewModel.getVideosPaginatedData("vods/playlist/" + getIntent().getStringExtra("playlist_id"));
        viewModel.sendVideosPaginatedToObserver().observe(this, new Observer<SingleVOD>() {
            @Override
            public void onChanged(@Nullable SingleVOD playlist) {
                progressBar.setVisibility(View.GONE);
                // A missing result, a code other than 200, or a null or empty video list all count
                // as failure and offer the reload button.
                if (playlist == null || playlist.getResponseCode() != 200 || playlist.getSingleVideoRealmList() == null
                        || playlist.getSingleVideoRealmList().isEmpty()) {
                    reloadImageView.setVisibility(View.VISIBLE);
                    // Shows the server's message when one is present, otherwise "No videos found".
                    Snackbar.make(findViewById(android.R.id.content), playlist == null || playlist.getMessage() == null
                            ? "No videos found" : playlist.getMessage(), Snackbar.LENGTH_LONG).show();
                    return;
                }
                videos = playlist.getSingleVideoRealmList();
                // Playback starts from the first video, and only then is the YouTube player
                // initialized with the API key from resources.
                currentVideo = 0;
                ((YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.movie_youtube))
                        .initialize(getString(R.string.youtube_api_key_android), VODPlayerActivity.this);
            }
        });
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean restored) {
        // Kept so onVideoEnded can load the following video into the same player.
        youTubePlayer = player;
        youTubePlayer.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onLoaded(String s) {
            }

            @Override
            public void onAdStarted() {
            }

            @Override
            public void onVideoStarted() {
            }

            /** Goes on with the next video of the playlist. */
            @Override
            public void onVideoEnded() {
                // Stops after the last video without looping; for example, with 3 videos, index 2
                // ends playback.
                if (currentVideo < videos.size() - 1) {
                    currentVideo++;
                    youTubePlayer.loadVideo(videos.get(currentVideo).getPlaybackId());
                }
            }

            @Override
            public void onError(YouTubePlayer.ErrorReason errorReason) {
            }
        });
        // Starts at currentVideo, which the observer has set to 0 before initializing.
        youTubePlayer.loadVideo(videos.get(currentVideo).getPlaybackId());
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // Only a short message is shown; no video is loaded.
        Snackbar.make(findViewById(android.R.id.content), "Initialization failure.", Snackbar.LENGTH_SHORT).show();
    }
}
