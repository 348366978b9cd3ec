/*
 * Connects VODFragment's view fields to its inflated layout: the constructor looks up each view by
 * id and assigns it straight to the fragment's package-visible fields, and unbind sets those
 * fields back to null. findRequiredViewAsType throws an exception naming the field when an id is
 * missing or its view has another type.
 */
package com.caltelix.tvtodaynepal.modules.main.vod;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

public class VODFragment_ViewBinding implements Unbinder {
  private VODFragment target;

  @UiThread
  public VODFragment_ViewBinding(VODFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.notificationNumber = Utils.findRequiredViewAsType(source, R.id.number_notification, "field 'notificationNumber'", TextView.class);
    target.frameNotification = Utils.findRequiredViewAsType(source, R.id.frame_notificaion, "field 'frameNotification'", FrameLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.retry_loading = Utils.findRequiredViewAsType(source, R.id.retry_loading, "field 'retry_loading'", LinearLayout.class);
    target.retry_text = Utils.findRequiredViewAsType(source, R.id.retry_text, "field 'retry_text'", TextView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VODFragment target = this.target;
    // unbind works once: clearing target first makes a second call find null and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the old view hierarchy.
    target.recyclerView = null;
    target.progressBar = null;
    target.notificationNumber = null;
    target.frameNotification = null;
    target.swipeRefreshLayout = null;
    target.retry_loading = null;
    target.retry_text = null;
    target.noData = null;
  }
}
