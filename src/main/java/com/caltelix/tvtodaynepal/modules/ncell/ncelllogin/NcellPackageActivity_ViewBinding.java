/*
 * Butter Knife binding for the package activity: the constructor looks up the back button, tab
 * layout, view pager and header text by id under a root view and stores them in the activity's
 * fields. unbind nulls those fields and drops the activity reference, and it may run only once per
 * binding.
 */
package com.caltelix.tvtodaynepal.modules.ncell.ncelllogin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.utils.CustomViewPager;

public class NcellPackageActivity_ViewBinding implements Unbinder {
  private NcellPackageActivity target;

  @UiThread
  public NcellPackageActivity_ViewBinding(NcellPackageActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NcellPackageActivity_ViewBinding(NcellPackageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type, naming the
    // field in the message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    target.packageName = Utils.findRequiredViewAsType(source, R.id.package_name, "field 'packageName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NcellPackageActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.packageName = null;
  }
}
