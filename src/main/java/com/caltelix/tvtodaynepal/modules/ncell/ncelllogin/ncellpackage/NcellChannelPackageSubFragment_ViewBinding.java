/*
 * Looks up the twelve views of one package page and assigns them to that fragment's fields: the
 * name, three type and price text pairs, the buy button, the expiry row and date, the upgrade
 * button and the progress bar. unbind later sets every one of them back to null. The lookups run
 * against the page's own view, not the activity, so ids shared with other layouts still resolve
 * inside the page.
 */
package com.caltelix.tvtodaynepal.modules.ncell.ncelllogin.ncellpackage;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

public class NcellChannelPackageSubFragment_ViewBinding implements Unbinder {
  private NcellChannelPackageSubFragment target;

  @UiThread
  public NcellChannelPackageSubFragment_ViewBinding(NcellChannelPackageSubFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the page layout or its view is not the stated
    // type.
    target.packageName = Utils.findRequiredViewAsType(source, R.id.package_name_tv, "field 'packageName'", TextView.class);
    target.type1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'type1'", TextView.class);
    target.type2 = Utils.findRequiredViewAsType(source, R.id.type2, "field 'type2'", TextView.class);
    target.type3 = Utils.findRequiredViewAsType(source, R.id.type3, "field 'type3'", TextView.class);
    target.price1 = Utils.findRequiredViewAsType(source, R.id.price1, "field 'price1'", TextView.class);
    target.price2 = Utils.findRequiredViewAsType(source, R.id.price2, "field 'price2'", TextView.class);
    target.price3 = Utils.findRequiredViewAsType(source, R.id.price3, "field 'price3'", TextView.class);
    target.buyBtn = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buyBtn'", Button.class);
    target.expiryDateLL = Utils.findRequiredViewAsType(source, R.id.expiry_date_ll, "field 'expiryDateLL'", LinearLayout.class);
    target.expiryDate = Utils.findRequiredViewAsType(source, R.id.expiry_date, "field 'expiryDate'", TextView.class);
    target.upgradeExpiredBtn = Utils.findRequiredViewAsType(source, R.id.upgrade_expired, "field 'upgradeExpiredBtn'", Button.class);
    // This uses the same id as the parent fragment's progress bar. Because the search is limited
    // to this page's view, it finds the page's own bar.
    target.package_progress = Utils.findRequiredViewAsType(source, R.id.package_progress, "field 'package_progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NcellChannelPackageSubFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.packageName = null;
    target.type1 = null;
    target.type2 = null;
    target.type3 = null;
    target.price1 = null;
    target.price2 = null;
    target.price3 = null;
    target.buyBtn = null;
    target.expiryDateLL = null;
    target.expiryDate = null;
    target.upgradeExpiredBtn = null;
    target.package_progress = null;
  }
}
