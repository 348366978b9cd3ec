/*
 * Fetches a movie's stream data through the presenter, treats the returned link as a YouTube video
 * id and plays it in a YouTubePlayerFragment, recording the watch time as it goes. onCreate builds
 * a bearer token from the user stored in Realm. It then requests either the movie at a list
 * position passed in the extras, when movieID is "0", or the movie named by movieID. The reload
 * image repeats that same request. onVideoStarted sets playId and playStart, and both onVideoEnded
 * and onPause report them through PlayTimeViewModel.sendPlayEnded. The value that call returns
 * becomes the new playStart.
 */
package com.caltelix.tvtodaynepal.modules.main.movies.playing;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.movies.Movie;
import com.caltelix.tvtodaynepal.entity.movies.Streaming;
import com.caltelix.tvtodaynepal.entity.movies.StreamingFailure;
import com.caltelix.tvtodaynepal.modules.main.movies.MovieApiInterface;
import com.caltelix.tvtodaynepal.modules.playtime.PlayTimeViewModel;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.realm.Realm;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Fetches the stream link of a movie and plays it as a YouTube video.
 */
public class MoviePlayingYoutubeActivity extends Activity implements MovieApiInterface.MoviePlayView {

  final String logTag = MoviePlayingYoutubeActivity.class.getSimpleName();


  YouTubePlayerFragment youTubePlayerFragment;
  /**
   * Stays null until the player initializes, which is why onConfigurationChanged checks it first.
   */
  YouTubePlayer youTubePlayer;
  MoviePlayingPresImpl presenter;
  int currentMoviePosition;
  ArrayList<Movie> movieList;
  String authToken, youtubeVideoId;
  Realm realm;
  /**
   * The value "0" means the movie is taken from the list extras instead of from the id.
   */
  String movieId = "0";
  private int position;


  RelativeLayout relativeLayout;
  ProgressBar progressBar;
  ImageView reloadImageView;
  Movie currentMovie;

  private MainApplication mainApplication;
  /** The playing movie's id and when its play began (0: none), for the watch-time report. */
  private int playId;
  private long playStart;

  @Override
  public void onBackPressed() {
    super.onBackPressed();

  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Turning to landscape switches an existing player to full screen. Any failure is only
    // printed.
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

      try {
        if (youTubePlayer != null) {
          youTubePlayer.setFullscreen(true);

        }
      } catch (Exception e) {
        e.printStackTrace();
      }


    }

  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.d(logTag, "onCreate: ");
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_movie_playing_youtube);

    // YouTubePlayerFragment is a framework fragment, so it is found with getFragmentManager rather
    // than a support manager.
    youTubePlayerFragment = (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.movie_youtube);
    relativeLayout = findViewById(R.id.relativeLayout);
    progressBar = findViewById(R.id.progress_bar);
    reloadImageView = findViewById(R.id.img_reload);
    mainApplication = (MainApplication) getApplicationContext();
    // The black background is only set when the screen already starts in landscape.
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      relativeLayout.setBackgroundColor(getResources().getColor(R.color.black));

    }

    // The movieID extra must be present, because it is compared further down without a null check.
    movieId = getIntent().getStringExtra("movieID");
    boolean isSlug = getIntent().getBooleanExtra("slug", false);

    realm = Realm.getDefaultInstance();
    // A user must already be stored in Realm, since its id and token are read without checking for
    // null.
    User user = RealmRead.findUser(realm);
    String userId = String.valueOf(user.getUserId());
    authToken = "Bearer " + user.getToken();
    presenter = new MoviePlayingPresImpl(this);


    // The list request below indexes the list whatever the checks before it find. So the extras
    // must hold a non-empty list and a position inside its range.
    if (movieId.equalsIgnoreCase("0")) {
      currentMoviePosition = getIntent().getIntExtra("currentmoviepos", 0);
      movieList = getIntent().getParcelableArrayListExtra("moviecategorytablist");

      if (movieList != null) {
        if (movieList.size() == 0) {

        } else {
          Movie movie = movieList.get(currentMoviePosition);
        }
      }


      // An empty slug here makes the data model use its keyed endpoint with the "movies" entity.
      presenter.getMoviePlayData(authToken, movieList.get(currentMoviePosition).getMovieId(), "movies", "");
    } else {
      if (!isSlug) {
        presenter.getMoviePlayData(authToken, movieId, "movies", "");
      } else {
        // Any non-empty slug value makes the data model use its VOD endpoint; the string "slug"
        // itself is not read.
        presenter.getMoviePlayData(authToken, movieId, "movies", "slug");
      }

    }

    // A retry re-reads the same extras and repeats the same request, so it always fetches the same
    // movie again.
    reloadImageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (movieId.equalsIgnoreCase("0")) {

          currentMoviePosition = getIntent().getIntExtra("currentmoviepos", 0);
          movieList = getIntent().getParcelableArrayListExtra("moviecategorytablist");

          if (movieList != null) {
            if (movieList.size() == 0) {

            } else {
              currentMovie = movieList.get(currentMoviePosition);
            }
          }


          presenter.getMoviePlayData(authToken, movieList.get(currentMoviePosition).getMovieId(), "movies", "");
        } else {
          if (!isSlug) {
            presenter.getMoviePlayData(authToken, movieId, "movies", "");
          } else {
            presenter.getMoviePlayData(authToken, movieId, "movies", "slug");
          }

        }
      }
    });

  }


  @Override
  public void onErrorGettingMoviePlayData(String errorMessage) {
    Log.d(logTag, "onErrorGettingMoviePlayData: ");


  }

  @Override
  public void onFinishedGettingMoviePlayData(StreamingFailure streamingFailure) {

  }

  @Override
  public void onFinishedGettingMoviePlayData(Streaming streaming) {
    // The link is taken as a YouTube video id. If it is null, playMovie shows the reload control
    // instead of playing.
    youtubeVideoId = streaming.getLink();
    Log.d(logTag, "onFinishedGettingMoviePlayData: youtubeVideoId: " + youtubeVideoId);
    playMovie(youtubeVideoId);
    // The progress bar is hidden whether or not playback could be started.
    progressBar.setVisibility(View.GONE);

  }

  private void playMovie(final String videoId) {
    if (videoId != null) {
      // Initialization is asynchronous, so the player is only usable once the success callback
      // runs.
      youTubePlayerFragment.initialize(getString(R.string.youtube_api_key_android), new YouTubePlayer.OnInitializedListener() {
        @Override
        public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer1, boolean b) {

          // Kept in a field so later orientation changes can reach the player.
          youTubePlayer = youTubePlayer1;
          if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //start in fullscreen when in landscape
            youTubePlayer.setFullscreen(true);
          }

          // loadVideo both loads and starts the video.
          youTubePlayer.loadVideo(videoId);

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
              // The play of the movie at its place in the list it came with, or of the id it came
              // with when opened without a list, for the watch time.
              ArrayList<Movie> movies = getIntent().getParcelableArrayListExtra("moviecategorytablist");
              // For example, with a list of 3 movies and position 2, playId is the third movie's
              // getIdMovie(). With position 3 or no list, the "id" extra is used, or 0 if that
              // extra is missing.
              int at = getIntent().getIntExtra("currentmoviepos", 0);
              playId = movies != null && at < movies.size() ? movies.get(at).getIdMovie() : getIntent().getIntExtra("id", 0);
              // Wall-clock milliseconds; reports later pair this start with playId.
              playStart = System.currentTimeMillis();
            }

            @Override
            public void onVideoEnded() {
              // The report's return value replaces playStart, so a later pause reports from that
              // value rather than the original start.
              playStart = PlayTimeViewModel.sendPlayEnded(getApplication(), false, playId, playStart);
            }

            @Override
            public void onError(YouTubePlayer.ErrorReason errorReason) {

            }
          });
        }

        @Override
        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
          if (youTubeInitializationResult.isUserRecoverableError()) {
          }
        }

      });
    } else {
      // With no video id, the reload control and a message are shown, and the player is never
      // initialized.
      reloadImageView.setVisibility(View.VISIBLE);
      Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "No playable url found", Snackbar.LENGTH_LONG);
      snackbar.show();
    }


  }

  @Override
  protected void onPause() {
    super.onPause();
    // The pause time is recorded on the application object.
    mainApplication.setBackgroundTimeOutForUpdate(System.currentTimeMillis());
    Timber.d("onPause: " + mainApplication.getBackgroundTimeOutForUpdate());
    // Reporting on pause too means that leaving mid-video still sends the watch time, through the
    // same call used when the video ends.
    playStart = PlayTimeViewModel.sendPlayEnded(getApplication(), false, playId, playStart);

  }

  @Override
  protected void onResume() {
    super.onResume();

  }

}
