/*
 * Binds the activity's four view fields from the layout by ID and clears them again on unbind. The
 * one-argument constructor uses the window's decor view as the source. findRequiredViewAsType
 * throws if a view is missing or has the wrong type.
 */
package com.caltelix.tvtodaynepal;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MultiLoginActivity_ViewBinding implements Unbinder {
  private MultiLoginActivity target;

  @UiThread
  public MultiLoginActivity_ViewBinding(MultiLoginActivity target) {
    // Needs the content view set first, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiLoginActivity_ViewBinding(MultiLoginActivity target, View source) {
    this.target = target;

    target.exit_multilogin_text = Utils.findRequiredViewAsType(source, R.id.exit_multilogin_text, "field 'exit_multilogin_text'", TextView.class);
    target.relogin = Utils.findRequiredViewAsType(source, R.id.relogin, "field 'relogin'", Button.class);
    target.exit = Utils.findRequiredViewAsType(source, R.id.exit, "field 'exit'", Button.class);
    target.multilogin_progress = Utils.findRequiredViewAsType(source, R.id.multilogin_progress, "field 'multilogin_progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiLoginActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exit_multilogin_text = null;
    target.relogin = null;
    target.exit = null;
    target.multilogin_progress = null;
  }
}
