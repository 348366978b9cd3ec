/*
 * Shows one movie's detail screen and decides what a tap on play does: start playback, ask for a
 * purchase, or first show a mobile-data charge notice. The movie comes either from intent extras
 * (a category list plus a position or id) or, when the home flag is set, from a VODViewModel
 * request by slug. Either way fillTheView renders the shared fields movie, movieIndex and the two
 * movie lists. Horizontal swipes step movieIndex through movieCategoryList and render again, and
 * an embedded YouTube player plays the trailer in place. A purchase runs from BuyDialog to
 * onSingleMovieBuyConform, then to SingleMovieBuyPresImpl, then back to onFinishedGettingBuyData,
 * which saves the new purchase state to Realm and posts EventBus events; this activity receives
 * its own MovieEventBus post and starts playback.
 */
package com.caltelix.tvtodaynepal.modules.main.movies.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.adapter.movie.PeopleLikeThisAdapter;
import com.caltelix.tvtodaynepal.entity.NetworkHeaderResponse;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.VodNTV;
import com.caltelix.tvtodaynepal.entity.movies.Movie;
import com.caltelix.tvtodaynepal.entity.movies.MovieEventBus;
import com.caltelix.tvtodaynepal.entity.payment.SingleMovieBuyData;
import com.caltelix.tvtodaynepal.entity.payment.SingleMovieBuyFailureData;
import com.caltelix.tvtodaynepal.entity.payment.SingleMovieBuySucessData;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.main.movies.playing.MoviePlayingActivity;
import com.caltelix.tvtodaynepal.modules.main.movies.playing.MoviePlayingYoutubeActivity;
import com.caltelix.tvtodaynepal.modules.main.movies.vodntv.VODViewModel;
import com.caltelix.tvtodaynepal.modules.networkheader.NetworkHeaderApiInterface;
import com.caltelix.tvtodaynepal.modules.networkheader.ncell.NetworkNcellHeaderPresImpl;
import com.caltelix.tvtodaynepal.modules.networkheader.smartcell.NetworkSmartcellHeaderPresImpl;
import com.caltelix.tvtodaynepal.modules.package_new_design.movies.MoviesPackageActivity;
import com.caltelix.tvtodaynepal.modules.payment.PaymentApiInterface;
import com.caltelix.tvtodaynepal.modules.payment.buy.SingleMovieBuyPresImpl;
import com.caltelix.tvtodaynepal.modules.splash.SplashScreenActivity;
import com.caltelix.tvtodaynepal.modules.tvshows.SingleVideoPlayActivity;
import com.caltelix.tvtodaynepal.utils.BuyDialog;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;
import com.caltelix.tvtodaynepal.utils.OnSwipeTouchListener;
import com.caltelix.tvtodaynepal.utils.Utils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Serves as the view for the buy presenter and both network-header presenters, as the confirm
 * listener of BuyDialog, and as the app bar offset listener; each presenter reports back through
 * the interface methods further down.
 */
public class MovieDetailActivity extends AppCompatActivity
        implements AppBarLayout.OnOffsetChangedListener,
        PaymentApiInterface.SingleMovieBuyView, BuyDialog.SingleMovieBuyConformListener,
        NetworkHeaderApiInterface.NetworkNcellHeaderView,
        NetworkHeaderApiInterface.NetworkSmartcellHeaderView {


    /**
     * Application object that stores the background timestamp written in onPause and compared in
     * onResume.
     */
    private MainApplication mainApplication;
    // Constant
    final String tag = MovieDetailActivity.class.getSimpleName();

    // Movies
    Movie movie;
    /**
     * Position of movie in movieCategoryList. Swipes step it, the play paths read the YouTube flag
     * of the entry at this position, and it is passed to the network-header presenters and the
     * YouTube player screen.
     */
    int movieIndex;
    /**
     * Defaults to empty so the equals checks still work when the extra is absent; it is copied
     * into every MovieEventBus posted after a purchase.
     */
    String from = "";
    /**
     * Zero means the extras carry a list position (currentmoviepos) rather than an id to look up.
     */
    int currentMovieId;

    // Movie List
    ArrayList<Movie> peopleAlsoLiked;
    /**
     * List the swipes move through. It stays null when the screen loads by slug, which is the case
     * the null checks in checkRightSwipeable and checkPlayOrBuyMovie cover.
     */
    ArrayList<Movie> movieCategoryList;

    PeopleLikeThisAdapter peopleLikeThisAdapter;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;

    // Views
    @BindView(R.id.parent_layout)
    RelativeLayout parentLayout;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.movie_title)
    TextView movieTitle;
    @BindView(R.id.movie_director)
    TextView movieDirector;
    @BindView(R.id.movie_genre)
    TextView movieGenre;
    @BindView(R.id.movie_release_date_and_duration)
    TextView movieReleaseDataAndDuration;
    @BindView(R.id.movie_duration)
    TextView movie_duration;
    @BindView(R.id.movie_rating_bar)
    RatingBar movieRatingBar;
    @BindView(R.id.movie_rating_number)
    TextView movieRatingNumber;
    @BindView(R.id.youtube_trailer_fragment_linear_layout)
    LinearLayout youtubeTrailerFragmentLL;
    @BindView(R.id.youtube_trailer_linear_layout)
    LinearLayout youtubeTrailerLL;
    @BindView(R.id.trailer_image)
    ImageView trailerImage;
    @BindView(R.id.youtube_trailer_play)
    ImageView youtubeTrailerPlay;
    @BindView(R.id.movie_description)
    TextView movieDescription;
    @BindView(R.id.movie_share)
    ImageView movieShare;
    @BindView(R.id.people_who_like_this_recyclerview)
    RecyclerView peopleWhoLikeThisRecyclerView;
    @BindView(R.id.center_image)
    ImageView centerImage;
    @BindView(R.id.play_frame_center)
    FrameLayout moviePlayFrameLayout;
    @BindView(R.id.movie_play)
    ImageView moviePlay;
    @BindView(R.id.watch_now_btn)
    TextView watchNowBtn;
    @BindView(R.id.expiry_date_LL)
    LinearLayout expiryDateLL;
    @BindView(R.id.expiry_date_tv)
    TextView expiryDateTv;
    @BindView(R.id.expiry_date_text_tv)
    TextView expiryDateTextTv;
    @BindView(R.id.movie_price)
    TextView moviePrice;
    @BindView(R.id.people_who_like_this_ll)
    LinearLayout peopleWhoeLikeThisLL;
    @BindView(R.id.buy_overlay_rl)
    RelativeLayout buyOverLayRL;
    /**
     * Non-null only while an embedded trailer is loaded. It is cleared when the trailer ends or
     * fails, and every release site tests it for null first.
     */
    YouTubePlayer youTubePlayer;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.watch_trailer)
    Button watchTrailer;
    @BindView(R.id.linearLayout_for_nestedscroll)
    LinearLayout linearLayoutForNestedScroll;
    @BindView(R.id.director_movie_details)
    TextView director_movie_details;
    @BindView(R.id.cast_movie_details)
    TextView cast_movie_details;
    /**
     * YouTube video id of the current movie's trailer, used for the thumbnail URL, the embedded
     * player and the full trailer screen. The click handlers read it when tapped, so it follows
     * swipes.
     */
    private String previewUrl;


    /**
     * Read from the home extra in onCreate. It chooses between the intent-extras load and the slug
     * request, and it is passed to the similar-movies adapter.
     */
    boolean fromHome = false;


    /**
     * Writes movie into the views and rebuilds the similar-movies row. It runs on the first load,
     * after every swipe and after a slug request returns, so each call overwrites what the
     * previous movie left in the views it sets.
     */
    private void fillTheView() {
        // Hides the spinner that onCreate shows on the slug path while it waits for data.
        progress.setVisibility(View.GONE);
        String date = "";
        if (movie != null) {

            if (movie.getMovieName() != null && !movie.getMovieName().equals(""))
                movieTitle.setText(movie.getMovieName());
            else movieTitle.setText("");
            director_movie_details.setText("" + movie.getDirector());
            movie_duration.setText("" + movie.getDuration());

            // The release date starts the combined text; an empty or null date leaves it empty so
            // the duration stands alone.
            if (movie.getReleasedDate() != null && !movie.getReleasedDate().equals("")) {
                date = movie.getReleasedDate();
            }
            cast_movie_details.setText("" + movie.getCasts());
            try {
                // A null duration throws here and is caught, which leaves date as the release date
                // alone. For example, an empty date with duration 2h gives 2h, and a non-empty
                // date gives the date, a comma and 2h.
                if (!movie.getDuration().equalsIgnoreCase("")) {
                    if (!date.equals(""))
                        date = date + ", " + movie.getDuration();
                    else date = date + movie.getDuration();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String year = "";
            try {
                // SimpleDateFormat.parse reads from the start and ignores trailing text, so a
                // yyyy-MM-dd value followed by a comma and the duration still parses and only the
                // year is shown. If date does not start with such a value, the ParseException is
                // caught and the label keeps its earlier text.
                SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
                Date newDate = spf.parse(date);
                spf.applyPattern("yyyy");
                year = spf.format(newDate);
                movieReleaseDataAndDuration.setText("Released Date: " + year);
            } catch (ParseException e) {
                e.printStackTrace();
            }


            // A rating of zero hides the numeric label; otherwise the bar and a value over 5 are
            // both set.
            if (movie.getMovieRating() != 0) {
                movieRatingBar.setRating(movie.getMovieRating());
                movieRatingNumber.setText(movie.getMovieRating() + "/5");
            } else movieRatingNumber.setVisibility(View.GONE);

            /**
             * Set The YouTube trailer
             */

            previewUrl = movie.getPreviewUrl();
            final String thumbnailUrl = "https://img.youtube.com/vi/" + previewUrl + "/0.jpg";

            // Releases a trailer still loaded from the previous movie, so swiping or reloading
            // stops it before the thumbnail is shown again.
            if (youTubePlayer != null)
                youTubePlayer.release();
            youtubeTrailerLL.setVisibility(View.VISIBLE);
            youtubeTrailerPlay.setVisibility(View.VISIBLE);

            // Resets the thumbnail to the placeholder first, so the previous movie's image does
            // not stay while the new one loads.
            trailerImage.setImageDrawable
                    (getResources().getDrawable(R.drawable.placeholder_movie_trailer));


            // Tries Picasso's disk cache only (NetworkPolicy.OFFLINE), and on a miss onError loads
            // the same URL again, this time allowing the network.
            if (!thumbnailUrl.equalsIgnoreCase(""))
                Picasso.with(this)
                        .load(thumbnailUrl)
                        .placeholder(R.drawable.placeholder_movie_trailer)
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(trailerImage, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError() {
                                Picasso.with(MovieDetailActivity.this)
                                        .load(thumbnailUrl)
                                        .placeholder(R.drawable.placeholder_movie_trailer)
                                        .into(trailerImage);
                            }
                        });
            // The description is passed through Utils.replaceHtml before display; null or empty
            // clears the text.
            if (movie.getMovieDesc() != null && !movie.getMovieDesc().equals(""))
                movieDescription.setText(Utils.replaceHtml(movie.getMovieDesc()));
            else movieDescription.setText("");
            /**
             * Load the center image
             */

            if (!movie.getMoviePicture().equalsIgnoreCase(""))
                Picasso.with(this)
                        .load(movie.getMoviePicture())
                        .placeholder(R.drawable.placeholder_movies)
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(centerImage, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError() {
                                // Same cache-first, then network fallback as the trailer
                                // thumbnail, applied to the poster in the center image.
                                Picasso.with(MovieDetailActivity.this)
                                        .load(movie.getMoviePicture())
                                        .placeholder(R.drawable.placeholder_movies)
                                        .into(centerImage);

                            }
                        });


            // Price and expiry are hidden and the button reads WATCH for every movie; whether it
            // must be bought is checked only when play is tapped.
            expiryDateLL.setVisibility(View.GONE);
            moviePrice.setVisibility(View.GONE);
            watchNowBtn.setText("WATCH");
        }

        /**
         *  Find the index of the current movie in peopleAlsoLiked so that the adapter can keep the selected
         * movie selected
         */
        peopleWhoLikeThisRecyclerView.setHasFixedSize(true);
        peopleWhoLikeThisRecyclerView.setNestedScrollingEnabled(false);
        // A local index separate from the movieIndex field: it takes the first case-insensitive
        // movieId match in peopleAlsoLiked and stays 0 when nothing matches, so the adapter
        // highlights that entry.
        int movieIndex = 0;
        if (peopleAlsoLiked != null) {
            for (int i = 0; i < peopleAlsoLiked.size(); i++) {
                if (movie.getMovieId() != null &&
                        movie.getMovieId().equalsIgnoreCase(
                                peopleAlsoLiked.get(i).getMovieId())) {
                    movieIndex = i;
                    break;
                }
            }
        }

        // A horizontal row is built only for a non-empty list; a null or empty list hides the
        // whole section.
        if (peopleAlsoLiked != null && peopleAlsoLiked.size() != 0) {
            peopleLikeThisAdapter =
                    new PeopleLikeThisAdapter(MovieDetailActivity.this, peopleAlsoLiked, movieIndex, fromHome);
            peopleWhoLikeThisRecyclerView.setLayoutManager(
                    new LinearLayoutManager(MovieDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
            peopleWhoLikeThisRecyclerView.setAdapter(peopleLikeThisAdapter);
        } else {
            peopleWhoeLikeThisLL.setVisibility(View.GONE);
        }


    }


    /**
     * Fills from, the two lists, currentMovieId, movieIndex and movie from the launch extras.
     * Extras and movieCategoryList are dereferenced without checks, so both must be present.
     */
    private void getAndSetIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle.getString("from") != null && !bundle.getString("from").equals(""))
            from = bundle.getString("from");
        peopleAlsoLiked = bundle.getParcelableArrayList("peoplealsoliked");
        currentMovieId = bundle.getInt("currentmoviepid");
        movieCategoryList = bundle.getParcelableArrayList("moviecategorytablist");
        if (from.equals("search")) {
            // With no id, the currentmoviepos extra (default 0) is used directly. Otherwise the id
            // is matched against idMovie in peopleAlsoLiked; the loop does not stop, so the last
            // match wins, and the position found there is then used to index movieCategoryList.
            if (currentMovieId == 0) {
                movieIndex = bundle.getInt("currentmoviepos", 0);
            } else {
                for (Movie movie : peopleAlsoLiked) {
                    if (movie.getIdMovie() == currentMovieId)
                        movieIndex = peopleAlsoLiked.indexOf(movie);
                }
            }

            movie = movieCategoryList.get(movieIndex);
        } else {

            if (currentMovieId == 0) {
                movieIndex = bundle.getInt("currentmoviepos", 0);
            } else {

                for (Movie movie : peopleAlsoLiked) {
                    if (movie.getIdMovie() == currentMovieId)
                        movieIndex = peopleAlsoLiked.indexOf(movie);
                }
            }
        }

        // Selects the shown movie from the category list at the resolved position; swipes later
        // read the same list.
        movie = movieCategoryList.get(movieIndex);
    }

    /**
     * Sets a Fade for window enter and exit, excluding the app bar and the system bar backgrounds,
     * so those stay in place while the rest fades.
     */
    private void initActivityTransitions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Fade slide = new Fade();
                slide.excludeTarget(R.id.appBar, true);
                slide.excludeTarget(android.R.id.statusBarBackground, true);
                slide.excludeTarget(android.R.id.navigationBarBackground, true);

                getWindow().setEnterTransition(slide);
                getWindow().setExitTransition(slide);
            }
        }
    }


    /**
     * Handles the slug request's result: on success it takes the movie and its similar movies from
     * the response and then runs the same render and listener setup as the extras path.
     */
    private void observeVOD(VODViewModel ownerModel) {
        ownerModel.sendVODObserver().observe(this, new Observer<VodNTV>() {
            @Override
            public void onChanged(@Nullable VodNTV vodNTV) {
                progress.setVisibility(View.GONE);
                // Success is detected by comparing the response code as the string 200; any other
                // code shows the response's error text.
                if (vodNTV.getResponseCode().equalsIgnoreCase("200")) {
                    frameLayout.setVisibility(View.VISIBLE);
                    // On this path movieCategoryList is never set and movieIndex keeps its default
                    // of 0.
                    movie = vodNTV.getData();
                    peopleAlsoLiked = vodNTV.getSimiliar_movies();

                    fillTheView();
                    onClickListeners();
                } else {
                    // The snackbar stays until Retry is tapped. Retry repeats the slug request
                    // from onCreate and observes the result again.
                    Snackbar.make(findViewById(android.R.id.content),
                            vodNTV.getError(), Snackbar.LENGTH_INDEFINITE).setAction("Retry", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String slug = getIntent().getExtras().getString("slug");
                            VODViewModel ownerModel = ViewModelProviders.of(MovieDetailActivity.this).get(VODViewModel.class);
                            ownerModel.getVODDetails("movie", slug);
                            observeVOD(ownerModel);
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * Wires every click and gesture handler on the page; it runs once per load, after movie has
     * been set.
     */
    private void onClickListeners() {

        // Lets onOffsetChanged fade and shrink the center play button as the app bar collapses.
        appBar.addOnOffsetChangedListener(this);

        // Swiping left shows the next movie and swiping right the previous one. Each direction
        // checks its bound first, so movieIndex stays inside movieCategoryList; with a list of 5
        // and movieIndex 4, a left swipe is ignored.
        coordinatorLayout.setOnTouchListener(new OnSwipeTouchListener(this) {
            @Override
            public void onSwipeLeft() {

                Log.d(tag, "onSwipeLeft: ");
                if (checkRightSwipeable()) {
                    super.onSwipeLeft();
                    frameLayout.startAnimation(
                            AnimationUtils.loadAnimation(
                                    MovieDetailActivity.this,
                                    R.anim.right_to_left));
                    // The index moves before the list read, so fillTheView renders the neighbour
                    // and later play taps use the new position.
                    movieIndex = movieIndex + 1;
                    movie = movieCategoryList.get(movieIndex);
                    fillTheView();
                }


            }

            @Override
            public void onSwipeRight() {
                Log.d(tag, "onSwipeRight: ");
                if (checkLeftSwipeable()) {
                    super.onSwipeRight();
                    frameLayout.startAnimation(
                            AnimationUtils.loadAnimation(
                                    MovieDetailActivity.this,
                                    R.anim.left_to_right));
                    movieIndex = movieIndex - 1;
                    movie = movieCategoryList.get(movieIndex);
                    fillTheView();
                }

            }

        });


        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        moviePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When online with CheckNetworkType.isConnected3G set, the operator is asked about
                // the network first. Any other connection state, including offline, goes straight
                // to the purchase check.
                if (new CheckNetworkType(MovieDetailActivity.this).isOnline()) {
                    if (CheckNetworkType.isConnected3G) {
                        checkOperatorNetwork();
                    } else {
                        checkPlayOrBuyMovie();
                    }
                } else {
                    checkPlayOrBuyMovie();
                }
            }
        });
        // The Watch button follows exactly the same routing as the center play icon.
        watchNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (new CheckNetworkType(MovieDetailActivity.this).isOnline()) {
                    if (CheckNetworkType.isConnected3G) {
                        checkOperatorNetwork();
                    } else {
                        checkPlayOrBuyMovie();
                    }
                } else {
                    checkPlayOrBuyMovie();
                }
            }
        });
        movieShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMovie();
            }
        });
        // Plays the trailer inside the page rather than opening a new screen.
        youtubeTrailerPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(tag, "onClick: ");
                playTrailer();
            }
        });
    }


    /**
     * Player fragment from the layout, looked up again each time a trailer is played.
     */
    YouTubePlayerFragment trailerFragment;

    /**
     * Hides the thumbnail and play icon and makes the fragment container visible by setting its
     * alpha to 1. It then initializes the YouTube fragment with the app's key; the player arrives
     * asynchronously in onInitializationSuccess.
     */
    private void playTrailer() {
        trailerFragment = (YouTubePlayerFragment)
                getFragmentManager().findFragmentById(R.id.movie_youtube_trailer);

        youtubeTrailerLL.setVisibility(View.GONE);
        youtubeTrailerPlay.setVisibility(View.GONE);
        youtubeTrailerFragmentLL.setAlpha(1);

        trailerFragment.initialize(getString(R.string.youtube_api_key_android),
                new YouTubePlayer.OnInitializedListener() {
                    @Override
                    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                                        YouTubePlayer youTubePlayer, boolean b) {

                        /*get the YouTube Player*/
                        MovieDetailActivity.this.youTubePlayer = youTubePlayer;
                        // previewUrl is used as the video id, and loadVideo starts playback as
                        // soon as it loads.
                        MovieDetailActivity.this.youTubePlayer.loadVideo(previewUrl);
                        MovieDetailActivity.this.youTubePlayer.setPlayerStateChangeListener(
                                new YouTubePlayer.PlayerStateChangeListener() {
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

                                    @Override
                                    public void onVideoEnded() {
                                        // When the video ends, the thumbnail returns, the
                                        // container turns transparent again, and the player is
                                        // released and nulled so later release sites skip it.
                                        youtubeTrailerLL.setVisibility(View.VISIBLE);
                                        youtubeTrailerPlay.setVisibility(View.VISIBLE);
                                        youtubeTrailerFragmentLL.setAlpha(0);
                                        MovieDetailActivity.this.youTubePlayer.release();
                                        MovieDetailActivity.this.youTubePlayer = null;
                                    }

                                    @Override
                                    public void onError(YouTubePlayer.ErrorReason errorReason) {
                                        // A playback error restores the thumbnail the same way,
                                        // shows the error reason's enum name, and releases and
                                        // clears the player.
                                        youtubeTrailerLL.setVisibility(View.VISIBLE);
                                        youtubeTrailerPlay.setVisibility(View.VISIBLE);
                                        youtubeTrailerFragmentLL.setAlpha(0);
                                        Snackbar.make(findViewById(android.R.id.content),
                                                errorReason.name(),
                                                Snackbar.LENGTH_SHORT).show();
                                        MovieDetailActivity.this.youTubePlayer.release();
                                        MovieDetailActivity.this.youTubePlayer = null;
                                    }
                                });
                    }

                    @Override
                    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                                        YouTubeInitializationResult youTubeInitializationResult) {
                        if (youTubeInitializationResult.isUserRecoverableError()) {

                        } else {

                        }
                    }
                });

    }

    /**
     * Opens the non-YouTube player with the movie id, slug and numeric id, then stops any embedded
     * trailer and brings back the thumbnail.
     */
    private void playWmsMovie() {
        Intent moviePlayingActivityIntent = new Intent(this, MoviePlayingActivity.class);
        moviePlayingActivityIntent.putExtra("movieID", movie.getMovieId());
        moviePlayingActivityIntent.putExtra("slug", movie.getSlug());
        moviePlayingActivityIntent.putExtra("id", movie.getIdMovie());
        startActivity(moviePlayingActivityIntent);
        overridePendingTransition(R.anim.popup_enter, R.anim.fade_out);

        if (youTubePlayer != null) {
            youtubeTrailerLL.setVisibility(View.VISIBLE);
            youtubeTrailerPlay.setVisibility(View.VISIBLE);
            youtubeTrailerFragmentLL.setAlpha(0);
            youTubePlayer.release();
        }
    }

    /**
     * Opens the YouTube movie player, passing the current position and the whole category list
     * along with the movie's ids.
     */
    private void playYoutubeMovie() {
        Intent moviePlayingActivityIntent = new Intent(this, MoviePlayingYoutubeActivity.class);
        moviePlayingActivityIntent.putExtra("currentmoviepos", movieIndex);
        moviePlayingActivityIntent.putExtra("id", movie.getIdMovie());
        // When movieId is null, the slug goes under movieID instead, and the boolean slug extra is
        // set to true to mark which kind of value it is.
        if (movie.getMovieId() != null) {
            moviePlayingActivityIntent.putExtra("movieID", movie.getMovieId());
        } else {
            moviePlayingActivityIntent.putExtra("movieID", movie.getSlug());
            moviePlayingActivityIntent.putExtra("slug", true);
        }
        moviePlayingActivityIntent.putParcelableArrayListExtra("moviecategorytablist", movieCategoryList);
        startActivity(moviePlayingActivityIntent);
        overridePendingTransition(R.anim.popup_enter, R.anim.stay);
        if (youTubePlayer != null) {
            youtubeTrailerLL.setVisibility(View.VISIBLE);
            youtubeTrailerPlay.setVisibility(View.VISIBLE);
            youtubeTrailerFragmentLL.setAlpha(0);
            youTubePlayer.release();
        }
    }

    /**
     * Sends a fixed plain-text message with a store link through the system share chooser.
     */
    private void shareMovie() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Watching on TV Today, " + "https://play.google.com/store/apps/details?id=com.ott.ntv&hl=en");
        startActivity(Intent.createChooser(sendIntent, "Share link!"));
    }


    @Override
    public void onBackPressed() {

        Log.d(tag, "onBackPressed: ");
        // When the screen was opened from a notification, back goes to MainActivity on the Movies
        // tab (position 5) instead of the previous screen. The flag is cleared so later back
        // presses behave normally.
        if (LinkConfig.IS_REDIRECT_NOTIFICATION) {

            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("position", 5);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            LinkConfig.IS_REDIRECT_NOTIFICATION = false;
        } else {
            // In landscape, back first takes the trailer out of fullscreen and forces portrait
            // orientation, then goes on with the normal back steps below.
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (youTubePlayer != null)
                    youTubePlayer.setFullscreen(false);
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            // Scrolling by -1000 on both axes moves the scroll view toward its top before the
            // screen closes.
            nestedScrollView.scrollBy(-1000, -1000);
            /**
             * Youtube trailer player release
             */
            if (youTubePlayer != null) {
                youtubeTrailerLL.setVisibility(View.VISIBLE);
                youtubeTrailerPlay.setVisibility(View.VISIBLE);
                youtubeTrailerFragmentLL.setAlpha(0);
                youTubePlayer.release();
            }

            // Only the non-notification branch reaches the normal back behaviour; the notification
            // branch finishes after starting MainActivity.
            super.onBackPressed();
        }


    }

    public static boolean movieBought;


    /**
     * Going back is allowed from any position above 0.
     */
    private boolean checkLeftSwipeable() {
        if (movieIndex > 0) return true;
        else return false;
    }

    /**
     * Going forward needs a list and a next entry: with 5 movies, positions 0 to 3 may advance and
     * position 4 may not.
     */
    private boolean checkRightSwipeable() {
        if (movieCategoryList != null && movieIndex < (movieCategoryList.size() - 1)) return true;
        else return false;
    }

    /**
     * The order matters: views are bound only after setContentView, and the Realm instance and
     * presenters must exist before either load path can reach purchase or playback code.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(tag, "onCreate: ");
        // Registered before anything else, so buy results posted on EventBus reach onMessageEvent;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_movie_detail);
        ButterKnife.bind(this);
        mainApplication = (MainApplication) getApplicationContext();
        // Realm instance used for the user lookup, the auth token and saving purchase state.
        realm = Realm.getDefaultInstance();
        // Extras are assumed present; a missing home flag defaults to false, which selects the
        // intent-extras path.
        fromHome = getIntent().getExtras().getBoolean("home", false);

        // Each presenter receives this activity as its view, so results come back through the
        // interface methods implemented here.
        buyPresenter = new SingleMovieBuyPresImpl(this);
        networkNcellHeaderPresenter = new NetworkNcellHeaderPresImpl(this);
        networkSmartcellHeaderPresenter = new NetworkSmartcellHeaderPresImpl(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }

        // Opens the full-screen trailer player with previewUrl, read at tap time so it matches the
        // movie currently shown.
        watchTrailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent singlePlayActivity = new Intent(MovieDetailActivity.this, SingleVideoPlayActivity.class);
                singlePlayActivity.putExtra("videoId", previewUrl);
                startActivity(singlePlayActivity);

            }
        });
        // Keeps the display on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Without the home flag, everything needed is in the extras and is rendered at once. With
        // it, content stays hidden behind a spinner until the slug request returns in observeVOD.
        if (!fromHome) {


            getAndSetIntentData();
            fillTheView();
            onClickListeners();
        } else {
            frameLayout.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
            String slug = getIntent().getExtras().getString("slug");
            VODViewModel ownerModel = ViewModelProviders.of(this).get(VODViewModel.class);
            ownerModel.getVODDetails("movie", slug);
            observeVOD(ownerModel);


        }

    }


    /*
     * Movie Buy Presenter
     *  */

    // Auth Token
    String authToken;

    // Presenter
    SingleMovieBuyPresImpl buyPresenter;
    /**
     * Asks whether the phone is on the operator's network; its answer arrives in
     * successfulNetworkNcellHeader or networkNcellHeaderError.
     */
    NetworkNcellHeaderPresImpl networkNcellHeaderPresenter;
    /**
     * Same network question for the other operator, answered in successfulNetworkSmartcellHeader
     * or networkSmartcellHeaderError.
     */
    NetworkSmartcellHeaderPresImpl networkSmartcellHeaderPresenter;

    // Dialog
    static AlertDialog networkChargeDialog;

    // Realm Movie

    Realm realm;
    /*
     * On Buy Conform
     *
     * @call SingleMovieBuyPresImpl
     * to get #{@link SingleMovieBuyData}
     *  */
    @Override
    public void onSingleMovieBuyConform(String loginType) {
        Log.d(tag, "onSingleMovieBuyConform: ");

        // The spinner and the overlay stay visible until one of the three buy callbacks hides
        // them.
        progress.setVisibility(View.VISIBLE);
        buyOverLayRL.setVisibility(View.VISIBLE);

        // The stored user's token is sent as a Bearer header, and loginType is passed through so
        // it comes back with the result in onFinishedGettingBuyData.
        authToken = "Bearer " + RealmRead.findUser(realm).getToken();
        buyPresenter.getBuyData(authToken, movie.getMovieId(), loginType);
    }

    @Override
    public void onFinishedGettingBuyData(SingleMovieBuyData singleMovieBuyData, String loginType) {
        // Called with the purchase result; the success data supplies the message, the new balance
        // and the expiry fields used in the steps below.
        Log.d(tag, "onFinishedGettingBuyData: sucess :" + singleMovieBuyData.getSingleMovieBuySucessData().getUserBalance());
        Snackbar.make(findViewById(android.R.id.content),
                singleMovieBuyData.getSingleMovieBuySucessData().getSuccess(),
                Snackbar.LENGTH_SHORT).show();

        /**
         * Update the local account credit for the buy
         */

        if (loginType.equals(LinkConfig.LOGIN_SMARTCELL)
                || loginType.equals(LinkConfig.LOGIN_NCELL)
                || loginType.equalsIgnoreCase(LinkConfig.LOGIN_NTC)
                ) {
            // For the operator login types the new balance is only shown in a toast; every other
            // type posts the success data on EventBus through updateUserBalance.
            Toast.makeText(MovieDetailActivity.this, "Your network balance is now: "
                    + singleMovieBuyData.getSingleMovieBuySucessData().getUserBalance(),
                    Toast.LENGTH_SHORT).show();
        } else {
            updateUserBalance(singleMovieBuyData.getSingleMovieBuySucessData());
        }

        /*
         * Update the current movie.
         * Update the corresponding movie in #{@link movieCategoryList}
         */
        updateCurrentMovieAndSwipeList(singleMovieBuyData.getSingleMovieBuySucessData());

        /**
         * Update the movie in all essential places
         */
        updateMovieFragmentAndViewAll(singleMovieBuyData.getSingleMovieBuySucessData());
        // EventBus delivers a ThreadMode.MAIN event synchronously when posted from the main
        // thread, so onMessageEvent has already started playback before these lines hide the
        // overlay.
        progress.setVisibility(View.GONE);
        buyOverLayRL.setVisibility(View.GONE);
    }

    @Override
    public void onFinishedGettingBuyData(SingleMovieBuyFailureData singleMovieBuyFailureData) {
        // A failed purchase only hides the spinner and overlay; no message is shown.
        Log.d(tag, "onFinishedGettingBuyData: failure");
        progress.setVisibility(View.GONE);
        buyOverLayRL.setVisibility(View.GONE);
    }

    @Override
    public void onErrorGettingBuyData(String errorMsg) {

        // A request error hides the spinner and overlay and shows the error text in a snackbar.
        Log.d(tag, "onErrorGettingBuyData: ");
        progress.setVisibility(View.GONE);
        buyOverLayRL.setVisibility(View.GONE);
        Snackbar.make(findViewById(android.R.id.content),
                errorMsg,
                Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Update the current user balance
     *
     * @param singleMovieBuySucessData The sucess buy data
     */
    private void updateUserBalance(SingleMovieBuySucessData singleMovieBuySucessData) {
        // A plain, non-sticky post, so only subscribers registered at this moment receive the new
        // balance.
        EventBus.getDefault().post(singleMovieBuySucessData);
    }

    /**
     * Update the current movie.
     */
    private void updateCurrentMovieAndSwipeList(final SingleMovieBuySucessData singleMovieBuySucessData) {
        // The setters run inside the write transaction, as Realm requires when movie is a managed
        // object, and insertOrUpdate then saves the new purchase state.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                movie.setExpiryFlag(singleMovieBuySucessData.getExpiryFlag());
                movie.setPurchaseType(singleMovieBuySucessData.getPurchaseType());
                movie.setExpiryDate(singleMovieBuySucessData.getExpiryDate());
                realm.insertOrUpdate(movie);
            }
        });
        expiryDateLL.setVisibility(View.VISIBLE);
        expiryDateTv.setVisibility(View.VISIBLE);
        // Relies on formatExpiryDateAndTime, which needs at least 15 characters once whitespace is
        // removed.
        expiryDateTv.setText(formatExpiryDateAndTime(movie.getExpiryDate()));
        moviePrice.setVisibility(View.GONE);

        /*
         * Update the corresponding movie in the movieCategoryList
         */
        movieCategoryList.set(movieIndex, movie);
    }

    /**
     * Update the movie in all essential places by posting a sticky {@link MovieEventBus}
     */
    private void updateMovieFragmentAndViewAll(SingleMovieBuySucessData singleMovieBuySucessData) {
        // Posted as sticky, so EventBus keeps it as the latest event of its type; it carries from
        // and the category id along with the purchase data.
        MovieEventBus movieEventBus = new MovieEventBus();
        movieEventBus.setFrom(from);
        movieEventBus.setSingleMovieBuySucessData(singleMovieBuySucessData);
        movieEventBus.setCategoryId(movie.getMovieCategoryId());
        EventBus.getDefault().postSticky(movieEventBus);
    }

    /**
     * Decides what happens once the operator has answered. A movie needs buying when its purchase
     * type is not default and it is either not bought or bought but expired. Within that, only
     * buy, or bought and expired, opens the buy flow, and any other type does nothing. Examples:
     * bought with expiry flag false plays; bought with expiry flag true asks to buy.
     */
    @Override
    public void successfulNetworkNcellHeader(NetworkHeaderResponse networkNcellHeaderResponse, int status) {
        // The network answer only picks the charge message: false shows network_msg_normal, true
        // shows network_msg_second.
        if (!networkNcellHeaderResponse.getNetwork()) {
            if (!movie.getPurchaseType().equalsIgnoreCase("default") &&
                    (!movie.getPurchaseType().equalsIgnoreCase("bought") || movie.getExpiryFlag())) {
                if (movie.getPurchaseType().equalsIgnoreCase("buy") ||
                        (movie.getPurchaseType().equalsIgnoreCase("bought") && movie.getExpiryFlag())) {
                    showBuyDailog();
                }
            } else {
                // The YouTube flag comes from the list entry at movieIndex; non-YouTube movies
                // play at once with no notice.
                if (movieCategoryList.get(movieIndex).getIsYoutube()) {
                    networkAdditionChargeDialog(MovieDetailActivity.this, R.string.network_msg_normal);

                } else {
                    playWmsMovie();
                }
            }
        } else {
            if (!movie.getPurchaseType().equalsIgnoreCase("default") &&
                    (!movie.getPurchaseType().equalsIgnoreCase("bought") || movie.getExpiryFlag())) {
                if (movie.getPurchaseType().equalsIgnoreCase("buy") ||
                        (movie.getPurchaseType().equalsIgnoreCase("bought") && movie.getExpiryFlag())) {
                    showBuyDailog();
                }
            } else {

                if (movieCategoryList.get(movieIndex).getIsYoutube()) {
                    networkAdditionChargeDialog(MovieDetailActivity.this, R.string.network_msg_second);

                } else {
                    playWmsMovie();
                }
            }
        }

    }

    @Override
    public void networkNcellHeaderError(String errorMesage) {
        // An operator error only shows its message; playback does not start.
        Snackbar.make(findViewById(android.R.id.content),
                errorMesage,
                Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Applies the same purchase and charge-notice decision as successfulNetworkNcellHeader, driven
     * by the other operator's answer.
     */
    @Override
    public void successfulNetworkSmartcellHeader(NetworkHeaderResponse networkSmartcellHeaderResponse, int status) {
        if (!networkSmartcellHeaderResponse.getNetwork()) {
            if (!movie.getPurchaseType().equalsIgnoreCase("default") &&
                    (!movie.getPurchaseType().equalsIgnoreCase("bought") || movie.getExpiryFlag())) {
                if (movie.getPurchaseType().equalsIgnoreCase("buy") ||
                        (movie.getPurchaseType().equalsIgnoreCase("bought") && movie.getExpiryFlag())) {
                    showBuyDailog();
                }
            } else {


                if (movieCategoryList.get(movieIndex).getIsYoutube()) {
                    networkAdditionChargeDialog(MovieDetailActivity.this, R.string.network_msg_normal);

                } else {
                    playWmsMovie();
                }
            }
        } else {
            if (!movie.getPurchaseType().equalsIgnoreCase("default") &&
                    (!movie.getPurchaseType().equalsIgnoreCase("bought") || movie.getExpiryFlag())) {
                if (movie.getPurchaseType().equalsIgnoreCase("buy") ||
                        (movie.getPurchaseType().equalsIgnoreCase("bought") && movie.getExpiryFlag())) {
                    showBuyDailog();
                }
            } else {
                if (movieCategoryList.get(movieIndex).getIsYoutube()) {
                    networkAdditionChargeDialog(MovieDetailActivity.this, R.string.network_msg_second);

                } else {
                    playWmsMovie();
                }
            }
        }
    }

    @Override
    public void networkSmartcellHeaderError(String errorMesage) {
        // As with the other operator, an error only shows its message and playback does not start.
        Snackbar.make(findViewById(android.R.id.content),
                errorMesage,
                Snackbar.LENGTH_SHORT).show();
    }


    /**
     * Maps how far the app bar has collapsed to a 1-to-0 factor for the play button's alpha and
     * scale. Example: a scroll range of 400 and an offset of -100 give a = 100 and e = (400 - 100)
     * / 400 = 0.75; fully expanded gives 1 and fully collapsed gives 0.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int a = verticalOffset * -1;
        int b = appBarLayout.getTotalScrollRange();
        Log.d(tag, "onOffsetChanged: a: " + a);

        float d = b - a;
        float e = (float) d / (float) b;
        Log.d(tag, "onOffsetChanged: scaleCenterFrameLayout: " + e);
        moviePlayFrameLayout.setAlpha(e);
        // A duration of 0 makes the scale follow the scroll without animating.
        moviePlayFrameLayout.animate().scaleX(e).scaleY(e).setDuration(0);
    }

    /*
     * Receives the sticky message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MovieEventBus movieEventBus) {

        // Without sticky = true in the annotation, a sticky event posted earlier is not replayed
        // when a new instance registers in onCreate; only posts made while this activity is
        // registered arrive here.
        Log.d(tag, "onMessageEvent: movieEventBus");

        /**
         * Gets where is the request from
         */
        String from = movieEventBus.getFrom();

        /**
         * Get the success Data
         */
        SingleMovieBuySucessData singleMovieBuySucessData = movieEventBus.getSingleMovieBuySucessData();

        /**
         * Get the movie id of the bought movie
         */
        final String movieId = singleMovieBuySucessData.getMovieId();

        /**
         * Find the index of the bought movie in the movie category list
         */
        int position = 0;
        // The loop does not stop, so the last case-insensitive movieId match wins, and position
        // stays 0 when no entry matches.
        for (int i = 0; i < movieCategoryList.size(); i++) {
            if (movieId.equalsIgnoreCase(movieCategoryList.get(i).getMovieId())) {
                position = i;
            }
        }

        // The purchase fields are copied onto the list entry that matched, which is then saved and
        // checked for its YouTube flag below.
        final Movie movieToUpdate = movieCategoryList.get(position);
        movieToUpdate.setExpiryFlag(singleMovieBuySucessData.getExpiryFlag());
        movieToUpdate.setPurchaseType(singleMovieBuySucessData.getPurchaseType());
        movieToUpdate.setExpiryDate(singleMovieBuySucessData.getExpiryDate());

        // The screen now shows the movie as playable: the price is hidden and the button reads
        // WATCH.
        moviePrice.setVisibility(View.GONE);
        watchNowBtn.setText("WATCH");

        /**
         * Update to the movie category list
         */
        movieCategoryList.set(position, movie);

        /**
         * Update to the realm
         */
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(movieToUpdate);
            }
        });

        /**
         * Play the movie
         */
        if (movieToUpdate.getIsYoutube())
            playYoutubeMovie();
        else
            playWmsMovie();

    }

    /**
     * Records when the screen left the foreground, for onResume to measure how long the app was
     * away.
     */
    @Override
    protected void onPause() {
        mainApplication.setBackgroundTimeOutForUpdate(System.currentTimeMillis());
        Timber.d("onPause: " + mainApplication.getBackgroundTimeOutForUpdate());
        // Zero resources turn off the transition animation for this pause.
        overridePendingTransition(0, 0);

        super.onPause();
    }

    /**
     * If the time since the onPause stamp exceeds mainApplication.timeInBackgroungForRestart, the
     * app restarts at the splash screen, with flags that clear the whole task stack.
     */
    @Override
    protected void onResume() {
        if (System.currentTimeMillis() - mainApplication.getBackgroundTimeOutForUpdate() >
                mainApplication.timeInBackgroungForRestart) {
            Timber.d("onResume:inbackground more than 10 secs");
            Intent splasScreen = new Intent(this, SplashScreenActivity.class);
            splasScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(splasScreen);
            finish();
        } else {
            Timber.d("onResume: not in background");
        }
        // super.onResume is still called after finish on the restart branch, because the framework
        // requires it on every path.
        super.onResume();
        // Restores full opacity in case the layout was left faded.
        if (parentLayout != null)
            parentLayout.setAlpha(1f);
    }

    @Override
    protected void onDestroy() {
        Log.d(tag, "onDestroy: ");
        // Unregisters so EventBus holds no reference to a destroyed activity; this pairs with the
        // register in onCreate.
        EventBus.getDefault().unregister(this);
        // releaseInstance is available only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            releaseInstance();
        }
        super.onDestroy();
    }


    /*
     * Regular movies open the movie package screen, other movies show the single movie buy dialog.
     *  */
    private void showBuyDailog() {
        if (movie.getType().equalsIgnoreCase("regular")) {
            Intent moviePackageActivity = new Intent(this, MoviesPackageActivity.class);
            startActivity(moviePackageActivity);
        } else {
            BuyDialog buyDialog = new BuyDialog();
            // The confirm listener is this activity, so a confirmed purchase continues in
            // onSingleMovieBuyConform.
            buyDialog.setOnSingleMovieBuyConformListner(this);
            buyDialog.showSingleMovieBuyDialog(this, movie);
        }
    }

    /**
     * Makes the same buy-or-play decision as the operator callbacks, but without a charge notice:
     * playable YouTube movies start at once.
     */
    public void checkPlayOrBuyMovie() {

        /**
         * Check if the movie is youtube video or nphysical movie
         */
        if (!movie.getPurchaseType().equalsIgnoreCase("default") &&
                (!movie.getPurchaseType().equalsIgnoreCase("bought") || movie.getExpiryFlag())) {
            if (movie.getPurchaseType().equalsIgnoreCase("buy") ||
                    (movie.getPurchaseType().equalsIgnoreCase("bought") && movie.getExpiryFlag())) {
                showBuyDailog();
            }
        } else {
            // On the slug path movieCategoryList is null, so the movie's own YouTube flag is used
            // instead of the list entry.
            if (movieCategoryList != null)
                if (movieCategoryList.get(movieIndex).getIsYoutube()) {
                    playYoutubeMovie();
                } else {
                    playWmsMovie();
                }
            else {
                if (movie.getIsYoutube()) {
                    playYoutubeMovie();
                } else {
                    playWmsMovie();
                }
            }

        }

    }

    /**
     * Strips all whitespace, keeps the first 15 characters and puts a separator after the tenth.
     * For a value shaped like yyyy-MM-dd HH:mm:ss, stripping gives yyyy-MM-ddHH:mm:ss, cutting
     * gives yyyy-MM-ddHH:mm, and the result is yyyy-MM-dd | HH:mm. Inputs shorter than 15
     * characters after stripping throw StringIndexOutOfBoundsException.
     */
    public String formatExpiryDateAndTime(String str_date) {

        /**
         * Remove the whitespace in the expiry date
         */
        String expiryDate = str_date.replaceAll("\\s+", "");

        /**
         * Keep only the first 15 characters of the date
         */
        expiryDate = expiryDate.substring(0, 15);

        StringBuilder expylBuilder = new StringBuilder(expiryDate);

        // Position 10 is right after the first ten characters, so for example 10 date characters
        // followed by 5 time characters end up on either side of the separator.
        expylBuilder.insert(10, " | ");

        return expylBuilder.toString();
    }

    /**
     * On mobile data an Ncell or SmartCell subscriber's operator is asked first whether the phone
     * is on its network; the answer picks the charge notice shown before playback.
     */
    private void checkOperatorNetwork() {
        // A missing user maps to an empty type, so it skips both operator checks and goes straight
        // to checkPlayOrBuyMovie.
        User user = RealmRead.findUser(realm);
        String userType = user == null ? "" : user.getUserType();
        if (LinkConfig.LOGIN_NCELL.equalsIgnoreCase(userType)) {
            networkNcellHeaderPresenter.networkNcellHeader("Bearer " + user.getToken(), movieIndex);
        } else if (LinkConfig.LOGIN_SMARTCELL.equalsIgnoreCase(userType)) {
            networkSmartcellHeaderPresenter.networkSmartcellHeader("Bearer " + user.getToken(), movieIndex);
        } else {
            checkPlayOrBuyMovie();
        }
    }

    /**
     * Shows a non-cancelable notice with the given message resource: OK closes it and starts the
     * YouTube player, Cancel only closes it.
     */
    public void networkAdditionChargeDialog(Context context, int message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.app_name);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The handler reaches the dialog through the static field, which is assigned after
                // create and before a button can be tapped.
                networkChargeDialog.dismiss();

                /**
                 * play the youtube movie
                 */
                playYoutubeMovie();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                networkChargeDialog.dismiss();
            }
        });
        // Kept in a static field so both button handlers can dismiss it; every call replaces the
        // previous dialog stored there.
        networkChargeDialog = builder.create();
        networkChargeDialog.show();
    }
}
