/*
 * Fills the four view fields of MoviePackageFragment by looking up their ids in the inflated
 * layout, and clears them again on unbind. Each lookup is the "required" form, so it fails with an
 * error naming the field when the id is missing or the view has the wrong type.
 */
package com.caltelix.tvtodaynepal.modules.payment.packagepayment.list;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

public class MoviePackageFragment_ViewBinding implements Unbinder {
  private MoviePackageFragment target;

  @UiThread
  public MoviePackageFragment_ViewBinding(MoviePackageFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.package_progress, "field 'progressBar'", ProgressBar.class);
    target.noPackageAvailable = Utils.findRequiredViewAsType(source, R.id.no_package_available, "field 'noPackageAvailable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoviePackageFragment target = this.target;
    // Unbinding works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.noPackageAvailable = null;
  }
}
