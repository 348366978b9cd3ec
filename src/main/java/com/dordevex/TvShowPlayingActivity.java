/*
 * Runs as a chain of LiveData observers. The token observer builds the bearer string and calls
 * loadVideos, which observes the playlist or season list according to type. Every path ends in
 * playVideo, which observes the playable link and prepares the ExoPlayer. bearerToken, type,
 * showId and similarShows are set in onCreate or in the token callback and read by every later
 * step, so loadVideos and playVideo work only after the token has arrived.
 */
package com.dordevex;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevex.adapter.GenreListAdapter;
import com.dordevex.adapter.PlayerTvShowRecyclerAdapter;
import com.dordevex.adapter.SimilarTVShowHorizontalAdapter;
import com.dordevex.entity.RetriveToken;
import com.dordevex.entity.Tvshow;
import com.dordevex.entity.playable.Playable;
import com.dordevex.entity.playlist.PlaylistMainData;
import com.dordevex.entity.season.SeasonMainData;
import com.dordevex.entity.season.Video;
import com.dordevex.tvshowlisting.TVShowViewModel;
import com.dordevex.utils.LinkConfig;
import com.dordevex.utils.RecyclerItemClickListener;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a TV show: a playlist (its videos in a row), a show with seasons (one row per season) or
 * a single video (with the other shows of its list below). It is started either by this library
 * ("tvshow", "type" = playlist / season / single, "data_list" for single) or by the app's home
 * tiles ("id", "isPlaylist", "title"). It gets its own API token, then the videos, then the
 * playable link of the chosen video, which the player loads.
 */
public class TvShowPlayingActivity extends AppCompatActivity implements PlayerTvShowRecyclerAdapter.TvshowPlaylistInterface {

    private PlayerView playerView;
    private ProgressBar progressBar;
    private TextView titleText;
    private RecyclerView listRecycler;
    private SimpleExoPlayer player;
    private DefaultDataSourceFactory dataSourceFactory;
    private TVShowViewModel viewModel;
    private String bearerToken;
    private String type;
    private int showId;
    /**
     * Starts empty, so a missing "data_list" or a home-tile launch gives an empty row; the
     * playlist path appends its videos to this list.
     */
    private List<Tvshow> similarShows = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tvshow_playing);
        playerView = findViewById(R.id.videoView1);
        progressBar = findViewById(R.id.progressExoplayer);
        titleText = findViewById(R.id.tvTitle);
        TextView descriptionText = findViewById(R.id.tvDescription);
        listRecycler = findViewById(R.id.tvShowRecycler);
        RecyclerView genreRecycler = findViewById(R.id.recycler_view);

        // A Tvshow extra means the start came from this library; without it only the id, playlist
        // flag and title extras are read.
        Tvshow tvshow = getIntent().getParcelableExtra("tvshow");
        if (tvshow != null) {
            showId = tvshow.getId();
            type = getIntent().getStringExtra("type");
            titleText.setText(tvshow.getName());
            descriptionText.setText(tvshow.getDescription());
            if (tvshow.getGenre() != null) {
                genreRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                genreRecycler.setAdapter(new GenreListAdapter(this, tvshow.getGenre()));
            }
            ArrayList<Tvshow> dataList = getIntent().getParcelableArrayListExtra("data_list");
            // A null list keeps the empty one, so later appends and get(position) never meet null.
            if (dataList != null) similarShows = dataList;
        } else {
            // Defaults to 0 when the extra is absent, and every request is then made for id 0.
            showId = getIntent().getIntExtra("id", 0);
            // A home tile is a whole show: a playlist, else a show with seasons or, with none, a
            // single video.
            type = getIntent().getBooleanExtra("isPlaylist", false) ? "playlist" : "season";
            titleText.setText(getIntent().getStringExtra("title"));
        }

        // One player serves the whole activity. Each new video replaces the previous source
        // through prepare, and onDestroy releases the player.
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultRenderersFactory(this),
                new DefaultTrackSelector(new AdaptiveTrackSelection.Factory()));
        // The user agent, built from the app name, is sent with every HTTP request the player
        // makes.
        dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)));
        playerView.setPlayer(player);
        // ViewModelProviders scopes the view model to this activity so it survives a configuration
        // change, though onCreate still asks for the token again.
        viewModel = ViewModelProviders.of(this).get(TVShowViewModel.class);
        viewModel.sendRetriveTokenData(LinkConfig.CLIENT_ID, LinkConfig.CLIENT_SECRET, LinkConfig.GRANT_TYPE);
        // Observing after sending still works, because LiveData hands its latest value to a new
        // observer once the activity is started.
        viewModel.observeRetriveToken().observe(this, new Observer<RetriveToken>() {
            @Override
            public void onChanged(@Nullable RetriveToken retriveToken) {
                // The token's code is compared as text, "200", while the other responses carry an
                // int code.
                if (retriveToken != null && "200".equalsIgnoreCase(retriveToken.getResponseCode())) {
                    // Example: a token type of "Bearer" and an access token of "abc" give "Bearer
                    // abc", which is passed with every later request.
                    bearerToken = retriveToken.getTokenType() + " " + retriveToken.getAccessToken();
                    loadVideos();
                } else {
                    // A null value, or an error text that is null, ends up as the library's
                    // ERROR_API message through showError.
                    showError(retriveToken == null ? LinkConfig.ERROR_API : retriveToken.getError());
                }
            }
        });
    }

    /** Fills the list for the type and starts its first video. */
    private void loadVideos() {
        // Seasons stack vertically, one row per season; playlist and single-video rows scroll
        // sideways.
        listRecycler.setLayoutManager(new LinearLayoutManager(this,
                "season".equalsIgnoreCase(type) ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false));
        if ("playlist".equalsIgnoreCase(type)) {
            viewModel.getPlaylistData(showId, bearerToken);
            viewModel.sendPlaylistAllVideoListToObserver().observe(this, new Observer<PlaylistMainData>() {
                @Override
                public void onChanged(@Nullable PlaylistMainData data) {
                    // Any failure, or an empty list, stops here, so the get(0) below always has an
                    // element.
                    if (data == null || data.getResponseCode() != 200 || data.getData() == null || data.getData().isEmpty()) {
                        showError(data == null ? LinkConfig.ERROR_API : data.getMessage());
                        return;
                    }
                    // The playlist's videos are shown as single shows, as the season rows do.
                    for (Video video : data.getData()) {
                        // Only the id, name and logo are copied. A tap in showSimilar then plays
                        // the id as a video id.
                        Tvshow show = new Tvshow();
                        show.setId(video.getId());
                        show.setName(video.getName());
                        show.setLogo(video.getLogo());
                        show.setPlaylist(false);
                        show.setSeason(false);
                        show.setVideosCount(0);
                        similarShows.add(show);
                    }
                    showSimilar();
                    // Starts with the playlist's first video; playVideo(Video) also sets the title
                    // from it.
                    playVideo(data.getData().get(0));
                }
            });
        } else if ("season".equalsIgnoreCase(type)) {
            viewModel.getSeasonData(showId, bearerToken);
            viewModel.sendSeasonAllVideoListToObserver().observe(this, new Observer<SeasonMainData>() {
                @Override
                public void onChanged(@Nullable SeasonMainData data) {
                    // Must come before the adapter code: a successful but empty answer would
                    // otherwise reach get(0) below and throw.
                    if (data != null && data.getResponseCode() == 200 && (data.getData() == null || data.getData().isEmpty())) {
                        playVideo(showId); // no seasons: the show is a single video
                        return;
                    }
                    if (data == null || data.getResponseCode() != 200) {
                        showError(data == null ? LinkConfig.ERROR_API : data.getMessage());
                        return;
                    }
                    // The adapter calls playlistVideoClicked on this activity when a video is
                    // tapped.
                    PlayerTvShowRecyclerAdapter adapter = new PlayerTvShowRecyclerAdapter(TvShowPlayingActivity.this, data.getData());
                    adapter.setTvshowPlaylistInterface(TvShowPlayingActivity.this);
                    listRecycler.setAdapter(adapter);
                    // If the first season has no videos, the player stays idle until the user taps
                    // one.
                    if (!data.getData().get(0).getVideos().isEmpty()) playVideo(data.getData().get(0).getVideos().get(0));
                }
            });
        } else {
            // The single-video case: the row shows the shows passed in data_list, and showId
            // itself is played.
            showSimilar();
            playVideo(showId);
        }
    }

    /** The row of shows (or of a playlist's videos); a tap plays one. */
    private void showSimilar() {
        listRecycler.setAdapter(new SimilarTVShowHorizontalAdapter(this, similarShows));
        // The library's click listener takes the RecyclerView up front; long clicks do nothing.
        listRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, listRecycler, new RecyclerItemClickListener.ClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes similarShows, the same list the adapter displays, so the tapped
                // item's own name and id are used.
                titleText.setText(similarShows.get(position).getName());
                playVideo(similarShows.get(position).getId());
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
    }

    /** A video tapped in a season row. */
    @Override
    public void playlistVideoClicked(Video video, int position, List<Tvshow> alltvshow) {
        // position and the list are not used; only the tapped video is played.
        playVideo(video);
    }

    private void playVideo(Video video) {
        // The title is set before the request, so it shows even if the link request fails.
        titleText.setText(video.getName());
        playVideo(video.getId());
    }

    /** Asks for the video's playable link and plays it. */
    private void playVideo(int videoId) {
        // The spinner stays until the link answer arrives, whether it succeeds or not.
        progressBar.setVisibility(View.VISIBLE);
        // Removes the previous video's observer first. Otherwise each played video would leave one
        // more observer, and a later answer would prepare the player once per observer.
        if (viewModel.sendPlayableLinkToObserver() != null) viewModel.sendPlayableLinkToObserver().removeObservers(this);
        viewModel.getVideoPlayableLink(videoId, bearerToken);
        viewModel.sendPlayableLinkToObserver().observe(this, new Observer<Playable>() {
            @Override
            public void onChanged(@Nullable Playable playable) {
                progressBar.setVisibility(View.GONE);
                if (playable == null || playable.getResponseCode() != 200 || playable.getUrl() == null) {
                    showError(playable == null ? LinkConfig.ERROR_API : playable.getMessage());
                    return;
                }
                // prepare swaps in the new source and stops whatever was playing before.
                // ExtractorMediaSource reads the URL as a single progressive file.
                player.prepare(new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(playable.getUrl())));
                // Playback starts as soon as enough has buffered.
                player.setPlayWhenReady(true);
            }
        });
    }

    private void showError(String message) {
        progressBar.setVisibility(View.GONE);
        // A null message falls back to ERROR_API so the Snackbar always has text; it is anchored
        // to the activity's content view.
        Snackbar.make(findViewById(android.R.id.content), message == null ? LinkConfig.ERROR_API : message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only pauses playback; the player and its buffer stay until onDestroy.
        player.setPlayWhenReady(false);
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy to free the player's decoders and connections; the
        // player must not be used after this call.
        player.release();
        super.onDestroy();
    }
}
