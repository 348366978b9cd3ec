/*
 * Fills the seven view fields of PackageNewDesignActivity from its layout and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, so the content view must
 * be set before it runs.
 */
package com.caltelix.tvtodaynepal.modules.package_new_design;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

import me.relex.circleindicator.CircleIndicator;

public class PackageNewDesignActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a repeated unbind be detected.
   */
  private PackageNewDesignActivity target;

  @UiThread
  public PackageNewDesignActivity_ViewBinding(PackageNewDesignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackageNewDesignActivity_ViewBinding(PackageNewDesignActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.package_progress, "field 'progressBar'", ProgressBar.class);
    target.no_package_available = Utils.findRequiredViewAsType(source, R.id.no_package_available, "field 'no_package_available'", TextView.class);
    target.view_pager_package = Utils.findRequiredViewAsType(source, R.id.view_pager_package, "field 'view_pager_package'", ViewPager.class);
    target.packgeIndicator = Utils.findRequiredViewAsType(source, R.id.package_indicator, "field 'packgeIndicator'", CircleIndicator.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.package_back_btn, "field 'backBtn'", ImageView.class);
    target.notificationNumber = Utils.findRequiredViewAsType(source, R.id.number_notification, "field 'notificationNumber'", TextView.class);
    target.frameNotification = Utils.findRequiredViewAsType(source, R.id.frame_notificaion, "field 'frameNotification'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageNewDesignActivity target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.no_package_available = null;
    target.view_pager_package = null;
    target.packgeIndicator = null;
    target.backBtn = null;
    target.notificationNumber = null;
    target.frameNotification = null;
  }
}
