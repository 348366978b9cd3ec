/*
 * Connects the movie detail screen's layout to MovieDetailActivity's view fields. The one-argument
 * constructor uses the activity's window decor view as the search root and delegates to the
 * two-argument one. That constructor looks up each id, checks its type and assigns it to the
 * activity, and unbind later nulls every one of those fields. The held activity reference is the
 * only state, so binding is a one-time step before the views are used, and unbind is a one-time
 * step at teardown.
 */
package com.caltelix.tvtodaynepal.modules.main.movies.detail;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.caltelix.tvtodaynepal.R;

public class MovieDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; non-null from construction until unbind, after which null marks
   * the bindings as released.
   */
  private MovieDetailActivity target;

  /**
   * Convenience form for an activity: getDecorView() returns the window's top view, so the lookups
   * search everything the activity has set as content. It therefore has to be called after the
   * content view is set, or the ids are not found and the first required lookup throws.
   */
  @UiThread
  public MovieDetailActivity_ViewBinding(MovieDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of another class, makes ButterKnife throw
   * IllegalStateException with the quoted field name in the message. Because the assignments go in
   * order, fields above a failing one stay set on the target.
   */
  @UiThread
  public MovieDetailActivity_ViewBinding(MovieDetailActivity target, View source) {
    this.target = target;

    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.centerImage = Utils.findRequiredViewAsType(source, R.id.center_image, "field 'centerImage'", ImageView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.linearLayoutForNestedScroll = Utils.findRequiredViewAsType(source, R.id.linearLayout_for_nestedscroll, "field 'linearLayoutForNestedScroll'", LinearLayout.class);
    // backBtn, movieShare, moviePlay and the other image controls are typed ImageView, so the
    // layout may place an ImageView or any subclass of it, such as ImageButton, under these ids.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.movieShare = Utils.findRequiredViewAsType(source, R.id.movie_share, "field 'movieShare'", ImageView.class);
    target.moviePlayFrameLayout = Utils.findRequiredViewAsType(source, R.id.play_frame_center, "field 'moviePlayFrameLayout'", FrameLayout.class);
    target.moviePlay = Utils.findRequiredViewAsType(source, R.id.movie_play, "field 'moviePlay'", ImageView.class);
    target.movieTitle = Utils.findRequiredViewAsType(source, R.id.movie_title, "field 'movieTitle'", TextView.class);
    target.movieDirector = Utils.findRequiredViewAsType(source, R.id.movie_director, "field 'movieDirector'", TextView.class);
    target.movieReleaseDataAndDuration = Utils.findRequiredViewAsType(source, R.id.movie_release_date_and_duration, "field 'movieReleaseDataAndDuration'", TextView.class);
    target.movieGenre = Utils.findRequiredViewAsType(source, R.id.movie_genre, "field 'movieGenre'", TextView.class);
    target.moviePrice = Utils.findRequiredViewAsType(source, R.id.movie_price, "field 'moviePrice'", TextView.class);
    target.movieRatingBar = Utils.findRequiredViewAsType(source, R.id.movie_rating_bar, "field 'movieRatingBar'", RatingBar.class);
    target.movieRatingNumber = Utils.findRequiredViewAsType(source, R.id.movie_rating_number, "field 'movieRatingNumber'", TextView.class);
    target.expiryDateLL = Utils.findRequiredViewAsType(source, R.id.expiry_date_LL, "field 'expiryDateLL'", LinearLayout.class);
    target.expiryDateTextTv = Utils.findRequiredViewAsType(source, R.id.expiry_date_text_tv, "field 'expiryDateTextTv'", TextView.class);
    target.movie_duration = Utils.findRequiredViewAsType(source, R.id.movie_duration, "field 'movie_duration'", TextView.class);
    target.expiryDateTv = Utils.findRequiredViewAsType(source, R.id.expiry_date_tv, "field 'expiryDateTv'", TextView.class);
    target.movieDescription = Utils.findRequiredViewAsType(source, R.id.movie_description, "field 'movieDescription'", TextView.class);
    // watchNowBtn is typed TextView while watchTrailer below is a Button; since Button extends
    // TextView, a Button under watch_now_btn also passes the type check, but a plain TextView
    // under watch_trailer would not.
    target.watchNowBtn = Utils.findRequiredViewAsType(source, R.id.watch_now_btn, "field 'watchNowBtn'", TextView.class);
    target.director_movie_details = Utils.findRequiredViewAsType(source, R.id.director_movie_details, "field 'director_movie_details'", TextView.class);
    target.cast_movie_details = Utils.findRequiredViewAsType(source, R.id.cast_movie_details, "field 'cast_movie_details'", TextView.class);
    // Both trailer containers are looked up as required, so each id must be present in the layout
    // even if only one is visible at a time.
    target.youtubeTrailerFragmentLL = Utils.findRequiredViewAsType(source, R.id.youtube_trailer_fragment_linear_layout, "field 'youtubeTrailerFragmentLL'", LinearLayout.class);
    target.youtubeTrailerLL = Utils.findRequiredViewAsType(source, R.id.youtube_trailer_linear_layout, "field 'youtubeTrailerLL'", LinearLayout.class);
    target.youtubeTrailerPlay = Utils.findRequiredViewAsType(source, R.id.youtube_trailer_play, "field 'youtubeTrailerPlay'", ImageView.class);
    target.trailerImage = Utils.findRequiredViewAsType(source, R.id.trailer_image, "field 'trailerImage'", ImageView.class);
    target.peopleWhoeLikeThisLL = Utils.findRequiredViewAsType(source, R.id.people_who_like_this_ll, "field 'peopleWhoeLikeThisLL'", LinearLayout.class);
    target.peopleWhoLikeThisRecyclerView = Utils.findRequiredViewAsType(source, R.id.people_who_like_this_recyclerview, "field 'peopleWhoLikeThisRecyclerView'", RecyclerView.class);
    // Views that may be shown only at times, such as the overlay and progress bar, are still
    // required lookups; a hidden view passes, but one left out of the layout does not.
    target.buyOverLayRL = Utils.findRequiredViewAsType(source, R.id.buy_overlay_rl, "field 'buyOverLayRL'", RelativeLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.watchTrailer = Utils.findRequiredViewAsType(source, R.id.watch_trailer, "field 'watchTrailer'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the two-argument constructor assigned, in the same order; a field bound
    // above but missing here would keep its view reachable from the activity after unbind.
    target.parentLayout = null;
    target.frameLayout = null;
    target.centerImage = null;
    target.coordinatorLayout = null;
    target.appBar = null;
    target.nestedScrollView = null;
    target.linearLayoutForNestedScroll = null;
    target.backBtn = null;
    target.movieShare = null;
    target.moviePlayFrameLayout = null;
    target.moviePlay = null;
    target.movieTitle = null;
    target.movieDirector = null;
    target.movieReleaseDataAndDuration = null;
    target.movieGenre = null;
    target.moviePrice = null;
    target.movieRatingBar = null;
    target.movieRatingNumber = null;
    target.expiryDateLL = null;
    target.expiryDateTextTv = null;
    target.movie_duration = null;
    target.expiryDateTv = null;
    target.movieDescription = null;
    target.watchNowBtn = null;
    target.director_movie_details = null;
    target.cast_movie_details = null;
    target.youtubeTrailerFragmentLL = null;
    target.youtubeTrailerLL = null;
    target.youtubeTrailerPlay = null;
    target.trailerImage = null;
    target.peopleWhoeLikeThisLL = null;
    target.peopleWhoLikeThisRecyclerView = null;
    target.buyOverLayRL = null;
    target.progress = null;
    target.watchTrailer = null;
  }
}
