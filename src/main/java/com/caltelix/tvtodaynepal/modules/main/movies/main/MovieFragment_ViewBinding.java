/*
 * Connects a MovieFragment's view fields to the views in its inflated layout and later disconnects
 * them. The constructor looks up each view by id in the given root view, checks it against the
 * field's type and assigns it directly into the fragment's fields. unbind later sets every one of
 * those fields back to null. A binding instance serves one target and can be unbound only once.
 */
package com.caltelix.tvtodaynepal.modules.main.movies.main;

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

public class MovieFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private MovieFragment target;

  /**
   * Must run on the UI thread after source is inflated; findRequiredViewAsType fails with an error
   * quoting the field description if an id is missing from source or the view found there is not
   * of the requested class.
   */
  @UiThread
  public MovieFragment_ViewBinding(MovieFragment target, View source) {
    this.target = target;

    // The quoted field description is used only in that error message.
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_rl, "field 'bannerLayout'", RelativeLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // This field has a custom pager type, so the layout must declare an AutoScrollViewPagerMain at
    // this id rather than a plain ViewPager.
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

  /**
   * Because of CallSuper, any override must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    MovieFragment target = this.target;
    // Reading and clearing target first turns a second unbind into an IllegalStateException
    // instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to its views, so they can be
    // garbage-collected after the view hierarchy is destroyed even while the fragment itself lives
    // on.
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
