/*
 * Binds the movies screen's view fields. The constructor looks up each layout id inside a supplied
 * root view, checks its type and stores it on the MoviesActivity, and unbind later nulls those
 * same fields. The held activity reference is the object's only state, so the constructor must run
 * before unbind, and unbind can succeed only once. As an Unbinder, the object is kept by whoever
 * created it so the views can be released when the screen goes away.
 */
package com.caltelix.tvtodaynepal.modules.main.movies;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.utils.AutoScrollViewPagerMain;

import me.relex.circleindicator.CircleIndicator;

public class MoviesActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set by the constructor and cleared by unbind, so null here
   * means the bindings were already released.
   */
  private MoviesActivity target;

  /**
   * Only constructor, so the caller must pass a root view that contains every id below; no
   * overload here falls back to the window's decor view. Each lookup is required: if an id is
   * absent from source, or the view found is not of the given class, ButterKnife throws an
   * IllegalStateException whose message names the quoted field.
   */
  @UiThread
  public MoviesActivity_ViewBinding(MoviesActivity target, View source) {
    this.target = target;

    // Assignments run top to bottom, so a failure part-way leaves earlier fields set and later
    // ones untouched on the target.
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_rl, "field 'bannerLayout'", RelativeLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // The view under this id must be an AutoScrollViewPagerMain or a subclass of it; a plain
    // ViewPager in the layout would fail the type check.
    target.movieslider = Utils.findRequiredViewAsType(source, R.id.movieslider, "field 'movieslider'", AutoScrollViewPagerMain.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.continueWatchingRL = Utils.findRequiredViewAsType(source, R.id.continue_watching_rl, "field 'continueWatchingRL'", RelativeLayout.class);
    target.movieContinueWatchingRecyclerView = Utils.findRequiredViewAsType(source, R.id.movie_continue_watching_recycler_view, "field 'movieContinueWatchingRecyclerView'", RecyclerView.class);
    target.tabAndViewPagerRL = Utils.findRequiredViewAsType(source, R.id.tab_and_viewpager_rl, "field 'tabAndViewPagerRL'", RelativeLayout.class);
    target.moviesCategoriesTab = Utils.findRequiredViewAsType(source, R.id.movie_categories, "field 'moviesCategoriesTab'", TabLayout.class);
    target.movieListViewPager = Utils.findRequiredViewAsType(source, R.id.movie_categories_detail_list, "field 'movieListViewPager'", ViewPager.class);
    target.movieCategoryViewAll = Utils.findRequiredViewAsType(source, R.id.movie_categories_view_all, "field 'movieCategoryViewAll'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.searchOverlayRelative = Utils.findRequiredViewAsType(source, R.id.search_overlay_relative, "field 'searchOverlayRelative'", RelativeLayout.class);
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.search_listview, "field 'searchListView'", ListView.class);
    target.mMoviePackageUpdate = Utils.findRequiredViewAsType(source, R.id.txt_movie_updating_message, "field 'mMoviePackageUpdate'", TextView.class);
    target.notificationNumber = Utils.findRequiredViewAsType(source, R.id.number_notification, "field 'notificationNumber'", TextView.class);
    target.frameNotification = Utils.findRequiredViewAsType(source, R.id.frame_notificaion, "field 'frameNotification'", FrameLayout.class);
    target.recyclerViewList = Utils.findRequiredViewAsType(source, R.id.movie_list, "field 'recyclerViewList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoviesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields assigned in the constructor; a field added there needs a matching
    // line here or it keeps its view after unbind.
    target.bannerLayout = null;
    target.appBarLayout = null;
    target.pullToRefresh = null;
    target.coordinatorLayout = null;
    target.movieslider = null;
    target.indicator = null;
    target.continueWatchingRL = null;
    target.movieContinueWatchingRecyclerView = null;
    target.tabAndViewPagerRL = null;
    target.moviesCategoriesTab = null;
    target.movieListViewPager = null;
    target.movieCategoryViewAll = null;
    target.progressBar = null;
    target.searchOverlayRelative = null;
    target.searchListView = null;
    target.mMoviePackageUpdate = null;
    target.notificationNumber = null;
    target.frameNotification = null;
    target.recyclerViewList = null;
  }
}
