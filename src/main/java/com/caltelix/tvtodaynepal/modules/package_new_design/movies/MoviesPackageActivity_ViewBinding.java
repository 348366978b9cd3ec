/*
 * Connects MoviesPackageActivity's eight view fields to views found by ID under a root view. The
 * one-argument constructor uses the activity window's decor view as that root. unbind() sets the
 * same eight fields back to null.
 */
package com.caltelix.tvtodaynepal.modules.package_new_design.movies;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

public class MoviesPackageActivity_ViewBinding implements Unbinder {
  private MoviesPackageActivity target;

  @UiThread
  public MoviesPackageActivity_ViewBinding(MoviesPackageActivity target) {
    // The decor view contains the content view, so every ID in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoviesPackageActivity_ViewBinding(MoviesPackageActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by ID and casts it to the given type. The quoted field name is
    // used in the error raised when the view is missing or has a different type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.package_progress, "field 'progressBar'", ProgressBar.class);
    target.no_package_available = Utils.findRequiredViewAsType(source, R.id.no_package_available, "field 'no_package_available'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.package_back_btn, "field 'backBtn'", ImageView.class);
    target.notificationNumber = Utils.findRequiredViewAsType(source, R.id.number_notification, "field 'notificationNumber'", TextView.class);
    target.frameNotification = Utils.findRequiredViewAsType(source, R.id.frame_notificaion, "field 'frameNotification'", FrameLayout.class);
    target.packageLayout = Utils.findRequiredViewAsType(source, R.id.relative_package, "field 'packageLayout'", RelativeLayout.class);
    target.subscription_recycler = Utils.findRequiredViewAsType(source, R.id.subscription_recycler, "field 'subscription_recycler'", RecyclerView.class);
    target.btnViewChannel = Utils.findRequiredViewAsType(source, R.id.btn_view_channel, "field 'btnViewChannel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoviesPackageActivity target = this.target;
    // The target is cleared before the fields, so a second unbind() throws instead of clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.no_package_available = null;
    target.backBtn = null;
    target.notificationNumber = null;
    target.frameNotification = null;
    target.packageLayout = null;
    target.subscription_recycler = null;
    target.btnViewChannel = null;
  }
}
