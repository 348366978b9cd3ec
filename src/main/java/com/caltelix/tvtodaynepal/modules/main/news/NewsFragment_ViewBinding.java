/*
 * Connects each of NewsFragment's bound view fields to the view with the matching id in the
 * inflated layout, and clears those same fields on unbind. The constructor does all the lookups at
 * once, so every one of these views must exist in the layout with the declared type, or binding
 * fails before onCreateView goes any further. Unbinding may happen only once per binding.
 */
package com.caltelix.tvtodaynepal.modules.main.news;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.caltelix.tvtodaynepal.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the id is missing or the
    // view is not of the given class.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'frameLayout'", FrameLayout.class);
    target.newsProgressBar = Utils.findRequiredViewAsType(source, R.id.news_progress, "field 'newsProgressBar'", ProgressBar.class);
    target.notificationNumber = Utils.findRequiredViewAsType(source, R.id.number_notification, "field 'notificationNumber'", TextView.class);
    target.frameNotification = Utils.findRequiredViewAsType(source, R.id.frame_notificaion_news, "field 'frameNotification'", FrameLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_news, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_pager_news, "field 'viewpager'", ViewPager.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.news_back, "field 'imageViewBack'", ImageView.class);
    target.menulogo = Utils.findRequiredViewAsType(source, R.id.ham_menu, "field 'menulogo'", ImageView.class);
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'newsTitle'", TextView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.btn_navigation_three = Utils.findRequiredViewAsType(source, R.id.btn_navigation_three, "field 'btn_navigation_three'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // A second unbind call on the same binding fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the binding no longer holds the fragment even while its
    // fields are being nulled.
    this.target = null;

    target.frameLayout = null;
    target.newsProgressBar = null;
    target.notificationNumber = null;
    target.frameNotification = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.imageViewBack = null;
    target.menulogo = null;
    target.newsTitle = null;
    target.pullToRefresh = null;
    target.btn_navigation_three = null;
  }
}
