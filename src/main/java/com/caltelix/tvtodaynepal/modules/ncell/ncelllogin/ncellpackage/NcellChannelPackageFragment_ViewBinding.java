/*
 * Looks up the fragment's pager, grid, progress bar and empty-message views in the inflated layout
 * and assigns them to its fields. unbind clears those references again.
 */
package com.caltelix.tvtodaynepal.modules.ncell.ncelllogin.ncellpackage;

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

public class NcellChannelPackageFragment_ViewBinding implements Unbinder {
  private NcellChannelPackageFragment target;

  @UiThread
  public NcellChannelPackageFragment_ViewBinding(NcellChannelPackageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong view type; the quoted
    // field name appears in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.package_progress = Utils.findRequiredViewAsType(source, R.id.package_progress, "field 'package_progress'", ProgressBar.class);
    target.noPackageAvailable = Utils.findRequiredViewAsType(source, R.id.no_package_available, "field 'noPackageAvailable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NcellChannelPackageFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before its fields, so this object no longer refers to the
    // fragment even if a later step fails.
    this.target = null;

    target.viewPager = null;
    target.recyclerView = null;
    target.package_progress = null;
    target.noPackageAvailable = null;
  }
}
