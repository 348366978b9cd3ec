/*
 * Connects the fragment's view fields to the views in its inflated layout and releases them again.
 * The constructor looks up each field by its resource id, checks its type, and assigns it on the
 * target. unbind() drops the target and sets every one of those fields back to null. After that, a
 * second unbind() throws.
 */
package com.caltelix.tvtodaynepal.modules.payment.packagepremium.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

public class PackagePremiumFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(), which lets unbind() detect a repeated call.
   */
  private PackagePremiumFragment target;

  @UiThread
  public PackagePremiumFragment_ViewBinding(PackagePremiumFragment target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type throws here, and the error message names the
    // field.
    target.ham_menu = Utils.findRequiredViewAsType(source, R.id.ham_menu, "field 'ham_menu'", ImageView.class);
    target.relativePremium = Utils.findRequiredViewAsType(source, R.id.relativePremium, "field 'relativePremium'", RelativeLayout.class);
    target.packageName = Utils.findRequiredViewAsType(source, R.id.packageName, "field 'packageName'", TextView.class);
    target.type1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'type1'", TextView.class);
    target.type2 = Utils.findRequiredViewAsType(source, R.id.type2, "field 'type2'", TextView.class);
    target.type3 = Utils.findRequiredViewAsType(source, R.id.type3, "field 'type3'", TextView.class);
    target.price1 = Utils.findRequiredViewAsType(source, R.id.price1, "field 'price1'", TextView.class);
    target.price2 = Utils.findRequiredViewAsType(source, R.id.price2, "field 'price2'", TextView.class);
    target.price3 = Utils.findRequiredViewAsType(source, R.id.price3, "field 'price3'", TextView.class);
    target.expiryCheckText = Utils.findRequiredViewAsType(source, R.id.expiryCheckText, "field 'expiryCheckText'", TextView.class);
    target.buy_premium = Utils.findRequiredViewAsType(source, R.id.buy_premium, "field 'buy_premium'", Button.class);
    target.progress_prem = Utils.findRequiredViewAsType(source, R.id.progress_prem, "field 'progress_prem'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackagePremiumFragment target = this.target;
    // Guards against a second unbind(), because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding on to the views after unbinding.
    target.ham_menu = null;
    target.relativePremium = null;
    target.packageName = null;
    target.type1 = null;
    target.type2 = null;
    target.type3 = null;
    target.price1 = null;
    target.price2 = null;
    target.price3 = null;
    target.expiryCheckText = null;
    target.buy_premium = null;
    target.progress_prem = null;
  }
}
