/*
 * Binds CouponActivity's annotated view fields by looking up each id in a root view, and clears
 * them again in unbind; ButterKnife.bind(this) reaches this class by its name. The one-argument
 * constructor uses the window's decor view as that root, so binding must happen after
 * setContentView.
 */
package com.caltelix.tvtodaynepal.modules.coupon;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.hamImage = Utils.findRequiredViewAsType(source, R.id.ham_menu_coupon, "field 'hamImage'", ImageView.class);
    target.btnReddemOffer = Utils.findRequiredViewAsType(source, R.id.btn_redeem_offer, "field 'btnReddemOffer'", Button.class);
    target.editCoupon = Utils.findRequiredViewAsType(source, R.id.coupon_edittext, "field 'editCoupon'", EditText.class);
    target.notificationNumber = Utils.findRequiredViewAsType(source, R.id.number_notification, "field 'notificationNumber'", TextView.class);
    target.frameNotification = Utils.findRequiredViewAsType(source, R.id.frame_notificaion, "field 'frameNotification'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // A second unbind throws, because the first call clears the target reference before nulling
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hamImage = null;
    target.btnReddemOffer = null;
    target.editCoupon = null;
    target.notificationNumber = null;
    target.frameNotification = null;
    target.progressBar = null;
  }
}
