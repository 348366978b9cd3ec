/*
 * Connects CouponFragment's three view fields to the views with the matching ids in the inflated
 * layout, and clears them again on unbind.
 */
package com.caltelix.tvtodaynepal.modules.coupon;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  @UiThread
  public CouponFragment_ViewBinding(CouponFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, with the quoted
    // field name in the message.
    target.hamImage = Utils.findRequiredViewAsType(source, R.id.ham_menu_coupon, "field 'hamImage'", ImageView.class);
    target.btnReddemOffer = Utils.findRequiredViewAsType(source, R.id.btn_redeem_offer, "field 'btnReddemOffer'", Button.class);
    target.editCoupon = Utils.findRequiredViewAsType(source, R.id.coupon_edittext, "field 'editCoupon'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFragment target = this.target;
    // A second unbind finds the target already null and throws, so the fields are cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hamImage = null;
    target.btnReddemOffer = null;
    target.editCoupon = null;
  }
}
