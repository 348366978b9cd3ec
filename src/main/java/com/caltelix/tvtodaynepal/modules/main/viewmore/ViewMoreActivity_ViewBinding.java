/*
 * Binds the activity's annotated view fields to views found by id, and clears them again on
 * unbind. Construction fills all five fields; unbind nulls them and drops the target, and it may
 * be called only once.
 */
package com.caltelix.tvtodaynepal.modules.main.viewmore;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

public class ViewMoreActivity_ViewBinding implements Unbinder {
  private ViewMoreActivity target;

  @UiThread
  public ViewMoreActivity_ViewBinding(ViewMoreActivity target) {
    // Uses the window's decor view as the root for the id lookups, so binding must come after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewMoreActivity_ViewBinding(ViewMoreActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has a different type.
    target.moreRecylcerView = Utils.findRequiredViewAsType(source, R.id.more_recyclerview, "field 'moreRecylcerView'", RecyclerView.class);
    target.backMore = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backMore'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title_more, "field 'txtTitle'", TextView.class);
    target.progress_bar_more = Utils.findRequiredViewAsType(source, R.id.progress_bar_more, "field 'progress_bar_more'", ProgressBar.class);
    target.adLinlay = Utils.findRequiredViewAsType(source, R.id.gad_bottom, "field 'adLinlay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewMoreActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreRecylcerView = null;
    target.backMore = null;
    target.txtTitle = null;
    target.progress_bar_more = null;
    target.adLinlay = null;
  }
}
