/*
 * Looks up the package card's views in the given root view: name, two type/price pairs, the expiry
 * row and its date, the buy and upgrade buttons, and a progress bar. It stores each in the
 * fragment's field of the same name. unbind() nulls every one of these fields and the stored
 * target, in the same order.
 */
package com.caltelix.tvtodaynepal.modules.payment.packagepayment.list;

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

/**
 * Binds MoviePackageSubFragment's view fields to the inflated layout, and clears them again on unbind.
 */
public class MoviePackageSubFragment_ViewBinding implements Unbinder {
  private MoviePackageSubFragment target;

  @UiThread
  public MoviePackageSubFragment_ViewBinding(MoviePackageSubFragment target, View source) {
    this.target = target;

    // Each lookup must find its id with the matching type, or binding fails naming that field.
    // type1/price1 and type2/price2 are separate TextViews bound pairwise.
    target.packageName = Utils.findRequiredViewAsType(source, R.id.package_name_tv, "field 'packageName'", TextView.class);
    target.type1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'type1'", TextView.class);
    target.price1 = Utils.findRequiredViewAsType(source, R.id.price1, "field 'price1'", TextView.class);
    target.type2 = Utils.findRequiredViewAsType(source, R.id.type2, "field 'type2'", TextView.class);
    target.price2 = Utils.findRequiredViewAsType(source, R.id.price2, "field 'price2'", TextView.class);
    // expiryDateLL is the row holding expiryDate, bound separately so the row can be shown or
    // hidden as a whole.
    target.expiryDateLL = Utils.findRequiredViewAsType(source, R.id.expiry_date_ll, "field 'expiryDateLL'", LinearLayout.class);
    target.expiryDate = Utils.findRequiredViewAsType(source, R.id.expiry_date, "field 'expiryDate'", TextView.class);
    // Both buttons are bound as plain Buttons; no click handlers are attached here.
    target.buyBtn = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buyBtn'", Button.class);
    target.upgradeExpiredBtn = Utils.findRequiredViewAsType(source, R.id.upgrade_expired, "field 'upgradeExpiredBtn'", Button.class);
    target.package_progress = Utils.findRequiredViewAsType(source, R.id.package_progress, "field 'package_progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoviePackageSubFragment target = this.target;
    // target is cleared before the fields, so a second unbind() fails here instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment holds no views after unbind.
    target.packageName = null;
    target.type1 = null;
    target.price1 = null;
    target.type2 = null;
    target.price2 = null;
    target.expiryDateLL = null;
    target.expiryDate = null;
    target.buyBtn = null;
    target.upgradeExpiredBtn = null;
    target.package_progress = null;
  }
}
