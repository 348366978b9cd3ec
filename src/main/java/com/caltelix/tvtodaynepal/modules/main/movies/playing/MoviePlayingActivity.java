/*
 * onCreate reads the extras, builds the bearer token from the stored Realm user, wires the
 * controls and calls loadMovie, which resets the screen and asks the presenter for a stream. The
 * presenter answers through one of three callbacks: a link goes to the VideoView, a refusal shows
 * the buy panel, and an error shows the reload panel. When the VideoView is prepared, the previous
 * play is reported, playback starts and progressTask begins ticking. currentMoviePosition, playId
 * and playStart are shared by the click handlers, onPrepared and onPause, and onDestroy stops the
 * ticks and closes the Realm instance.
 */
package com.caltelix.tvtodaynepal.modules.main.movies.playing;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.movies.Movie;
import com.caltelix.tvtodaynepal.entity.movies.Streaming;
import com.caltelix.tvtodaynepal.entity.movies.StreamingFailure;
import com.caltelix.tvtodaynepal.modules.main.movies.MovieApiInterface;
import com.caltelix.tvtodaynepal.modules.playtime.PlayTimeViewModel;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Plays a movie that is not on YouTube in a VideoView with its own controller. It is started
 * with "movieID" and "slug" (from the detail page; a slug asks the VOD stream) or with
 * "moviecategorytablist" and "currentmoviepos" (from a list, whose neighbours previous and next
 * play). A stream error shows reload; a refused stream (not bought) shows buy, which goes back
 * to the detail page. Each play is reported (watch time) when it ends.
 */
public class MoviePlayingActivity extends AppCompatActivity implements MovieApiInterface.MoviePlayView {

    // Bound by MoviePlayingActivity_ViewBinding (ButterKnife) from activity_movie_playing.
    LinearLayout parentLayout, errorLinearLayout, buyLinearLayout, adLinlay;
    FrameLayout videoViewFL, controllerFL, adFrame;
    RelativeLayout nitvAdVideoViewRL, mainControllerRL;
    ImageView nitvAdVideoViewImgView, currentMovieImgView, previousMovie, playPauseBtn, nextMovie,
            highQuality, fullScreen, errorReloadImgView, nitvAdImageView;
    TextView nitvAdCloseTv, currentMovieName, currentMovieNameLandscape, startTime, endTime, errorTextView;
    VideoView videoView;
    SeekBar seekbar;
    Button buyBtn;
    ProgressBar progressBar;

    /**
     * Created while the activity is built on the main thread, so it uses the main looper, and
     * progressTask may touch views.
     */
    private final Handler handler = new Handler();
    private MoviePlayingPresImpl presenter;
    private String authToken;
    private String movieId;
    private String slug;
    /**
     * Null when the activity is started from the detail page with "movieID" or "slug" instead of a
     * list.
     */
    private ArrayList<Movie> movieList;
    /**
     * Index into movieList. It defaults to 0 and is changed only by the previous and next buttons.
     */
    private int currentMoviePosition;
    private Realm realm;
    /** The playing movie's id and when its play began (0: none), for the watch-time report. */
    private int playId;
    /**
     * Reset from whatever PlayTimeViewModel.sendPlayEnded returns each time a play is reported,
     * and set to the current time in onPrepared.
     */
    private long playStart;

    /** Moves the seek bar and the elapsed time along with playback, once a second. */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // The seek bar's max is the duration in milliseconds (set in onPrepared), so the
            // progress is in milliseconds too.
            seekbar.setProgress(videoView.getCurrentPosition());
            startTime.setText(formatTime(videoView.getCurrentPosition()));
            // Reschedules itself forever. Only removeCallbacks in loadMovie and onDestroy stops
            // the loop.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_playing);
        ButterKnife.bind(this);
        // Records this screen in CheckNetworkType's shared static flag.
        CheckNetworkType.flagForFragment = "MoviePlayingActivity";
        realm = Realm.getDefaultInstance();
        User user = RealmRead.findUser(realm);
        // With no stored user, the header still goes out, only without a token after "Bearer ".
        authToken = "Bearer " + (user == null ? "" : user.getToken());
        presenter = new MoviePlayingPresImpl(this);

        movieId = getIntent().getStringExtra("movieID");
        slug = getIntent().getStringExtra("slug");
        movieList = getIntent().getParcelableArrayListExtra("moviecategorytablist");
        currentMoviePosition = getIntent().getIntExtra("currentmoviepos", 0);
        // The position must fall inside the list; for example, a list of 3 with position 3 gives
        // false. The arrows are then hidden and loadMovie falls back to slug or movieId.
        boolean inList = movieList != null && currentMoviePosition < movieList.size();
        previousMovie.setVisibility(inList ? View.VISIBLE : View.GONE);
        nextMovie.setVisibility(inList ? View.VISIBLE : View.GONE);

        previousMovie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At position 0 a click does nothing; there is no wrap to the end.
                if (currentMoviePosition > 0) {
                    currentMoviePosition--;
                    loadMovie();
                }
            }
        });
        nextMovie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow is visible only when movieList is non-null. For a list of 5 at
                // position 4, 4 < 4 fails, so the last movie stays.
                if (currentMoviePosition < movieList.size() - 1) {
                    currentMoviePosition++;
                    loadMovie();
                }
            }
        });
        playPauseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the playback state toggles here; the button's image is not changed.
                if (videoView.isPlaying()) videoView.pause(); else videoView.start();
            }
        });
        fullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the opposite of the current orientation and keeps the screen locked to
                // it afterwards.
                setRequestedOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
        errorReloadImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMovie();
            }
        });
        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progressTask's setProgress calls arrive with fromUser false, so only drags seek,
                // and the ticks never feed back into seekTo.
                if (fromUser) videoView.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                progressBar.setVisibility(View.GONE);
                seekbar.setMax(videoView.getDuration());
                endTime.setText(formatTime(videoView.getDuration()));
                // Reports the play that is ending before playId is replaced, so a switch via
                // previous or next credits the old movie.
                playStart = PlayTimeViewModel.sendPlayEnded(getApplication(), false, playId, playStart);
                // A list movie gives its getIdMovie(). Otherwise the id comes from the int extra
                // "id", defaulting to 0.
                playId = movieList != null && currentMoviePosition < movieList.size()
                        ? movieList.get(currentMoviePosition).getIdMovie() : getIntent().getIntExtra("id", 0);
                playStart = System.currentTimeMillis();
                videoView.start();
                // post runs the first tick at once; it then repeats every second.
                handler.post(progressTask);
            }
        });
        loadMovie();
    }

    /** Asks for the stream of the current movie (of the list, or the one given by id/slug). */
    private void loadMovie() {
        // Ticks stop first, so the seek bar does not move while the next stream loads.
        handler.removeCallbacks(progressTask);
        // Releases the old stream. No watch-time report is sent here; the next onPrepared or
        // onPause sends it.
        videoView.stopPlayback();
        errorLinearLayout.setVisibility(View.GONE);
        buyLinearLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // A valid list position takes priority over slug, and slug over movieId.
        if (movieList != null && currentMoviePosition < movieList.size()) {
            Movie movie = movieList.get(currentMoviePosition);
            currentMovieName.setText(movie.getMovieName());
            currentMovieNameLandscape.setText(movie.getMovieName());
            if (movie.getMoviePicture() != null && !movie.getMoviePicture().isEmpty()) {
                Picasso.with(this).load(movie.getMoviePicture()).placeholder(R.drawable.placeholder_movies).into(currentMovieImgView);
            }
            // List movies are asked for by getMovieId(). The fourth argument stays empty, unlike
            // the slug branch, which passes the slug both as id and as fourth argument.
            presenter.getMoviePlayData(authToken, movie.getMovieId(), "movies", "");
        } else if (slug != null && !slug.isEmpty()) {
            presenter.getMoviePlayData(authToken, slug, "movies", slug);
        } else {
            presenter.getMoviePlayData(authToken, movieId, "movies", "");
        }
    }

    @Override
    public void onFinishedGettingMoviePlayData(Streaming playData) {
        // A response without a link is routed to the error panel, so the user gets the reload
        // button.
        if (playData.getLink() == null) {
            onErrorGettingMoviePlayData("No playable url found");
            return;
        }
        // The progress bar stays visible until onPrepared hides it.
        videoView.setVideoURI(Uri.parse(playData.getLink()));
    }

    /** The server refused the stream, e.g. a movie that is not bought. */
    @Override
    public void onFinishedGettingMoviePlayData(StreamingFailure streamingFailure) {
        // Only the buy panel is shown; reload stays hidden, so the same stream is not retried.
        progressBar.setVisibility(View.GONE);
        buyLinearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onErrorGettingMoviePlayData(String errorMessage) {
        progressBar.setVisibility(View.GONE);
        errorLinearLayout.setVisibility(View.VISIBLE);
        errorTextView.setText(errorMessage);
    }

    /**
     * Truncates to whole seconds, with unpadded hours. For example, 3725000 ms gives 3725 s, shown
     * as "1:02:05".
     */
    private static String formatTime(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
        // Each pause counts as the end of a play. The returned value becomes playStart, which the
        // next onPrepared or onPause report reads.
        playStart = PlayTimeViewModel.sendPlayEnded(getApplication(), false, playId, playStart);
    }

    @Override
    protected void onDestroy() {
        // Stops the one-second loop so it never runs against destroyed views, and closes the Realm
        // instance opened in onCreate.
        handler.removeCallbacks(progressTask);
        realm.close();
        super.onDestroy();
    }
}
