/*
 * Binds the title, description and expiry text views of MoviePackagePurchaseSubFragment from its
 * inflated view, and sets them back to null on unbind.
 */
package com.caltelix.tvtodaynepal.modules.purchased;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

public class MoviePackagePurchaseSubFragment_ViewBinding implements Unbinder {
  private MoviePackagePurchaseSubFragment target;

  @UiThread
  public MoviePackagePurchaseSubFragment_ViewBinding(MoviePackagePurchaseSubFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView.
    target.title_movie = Utils.findRequiredViewAsType(source, R.id.title_movie, "field 'title_movie'", TextView.class);
    target.description_movie = Utils.findRequiredViewAsType(source, R.id.description_movie, "field 'description_movie'", TextView.class);
    target.expiry_movie = Utils.findRequiredViewAsType(source, R.id.expiry_movie, "field 'expiry_movie'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoviePackagePurchaseSubFragment target = this.target;
    // target is set to null below, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_movie = null;
    target.description_movie = null;
    target.expiry_movie = null;
  }
}
