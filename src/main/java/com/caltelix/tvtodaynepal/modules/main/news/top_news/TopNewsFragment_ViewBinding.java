/*
 * Connects TopNewsFragment's recycler view and progress bar to an inflated layout, and clears them
 * again in unbind.
 */
package com.caltelix.tvtodaynepal.modules.main.news.top_news;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

public class TopNewsFragment_ViewBinding implements Unbinder {
  private TopNewsFragment target;

  @UiThread
  public TopNewsFragment_ViewBinding(TopNewsFragment target, View source) {
    this.target = target;

    // Both views are required; a missing id or a wrong view type throws, naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewNews, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.news_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopNewsFragment target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
  }
}
