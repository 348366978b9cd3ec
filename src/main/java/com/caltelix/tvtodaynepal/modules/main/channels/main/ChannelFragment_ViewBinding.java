/*
 * Connects a ChannelFragment's view fields to the views inside an inflated layout, then lets them
 * be released. The constructor looks up each id in the given source view, checks its class, and
 * assigns the match to the matching fragment field. unbind reverses this by clearing every field.
 * It should be called once, after the layout exists and before the fragment drops its views.
 */
package com.caltelix.tvtodaynepal.modules.main.channels.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

public class ChannelFragment_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind. Setting it to null is what lets a second unbind be
   * detected.
   */
  private ChannelFragment target;

  /**
   * Each lookup fails at once, naming the field in the message, if the id is missing from the
   * layout or the view is of another class. A layout that is missing any of these eleven ids
   * therefore cannot be bound.
   */
  @UiThread
  public ChannelFragment_ViewBinding(ChannelFragment target, View source) {
    this.target = target;

    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.search_listview, "field 'searchListView'", RecyclerView.class);
    target.channelRecyclerView = Utils.findRequiredViewAsType(source, R.id.channel_recycler_view, "field 'channelRecyclerView'", RecyclerView.class);
    target.searchOverlayRelative = Utils.findRequiredViewAsType(source, R.id.search_overlay_relative, "field 'searchOverlayRelative'", RelativeLayout.class);
    target.mUpdatingTextView = Utils.findRequiredViewAsType(source, R.id.txt_updating_message, "field 'mUpdatingTextView'", TextView.class);
    target.notificationNumber = Utils.findRequiredViewAsType(source, R.id.number_notification, "field 'notificationNumber'", TextView.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
    target.frameNotification = Utils.findRequiredViewAsType(source, R.id.frame_notificaions, "field 'frameNotification'", FrameLayout.class);
    target.searchViewTour = Utils.findRequiredViewAsType(source, R.id.search_product_tour, "field 'searchViewTour'", SearchView.class);
    target.recyclerViewSlider = Utils.findRequiredViewAsType(source, R.id.recycler_sliders, "field 'recyclerViewSlider'", RecyclerView.class);
    target.searchProgress = Utils.findRequiredViewAsType(source, R.id.channel_progress_search, "field 'searchProgress'", ProgressBar.class);
  }

  /**
   * Subclasses that override this must call it so that these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChannelFragment target = this.target;
    // A second call throws instead of silently doing nothing, because the first call already set
    // the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the fragment no longer references views from a layout that may
    // have been destroyed.
    target.pullToRefresh = null;
    target.searchListView = null;
    target.channelRecyclerView = null;
    target.searchOverlayRelative = null;
    target.mUpdatingTextView = null;
    target.notificationNumber = null;
    target.imgNotification = null;
    target.frameNotification = null;
    target.searchViewTour = null;
    target.recyclerViewSlider = null;
    target.searchProgress = null;
  }
}
