/*
 * Fills the activity's four annotated view fields by looking up each id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * root, so the content view must already be set.
 */
package com.caltelix.tvtodaynepal.modules.payment.rechargecard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

public class RechargeCardActivity_ViewBinding implements Unbinder {
  private RechargeCardActivity target;

  @UiThread
  public RechargeCardActivity_ViewBinding(RechargeCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeCardActivity_ViewBinding(RechargeCardActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type, so a layout mismatch fails at bind time rather than leaving a null field.
    target.back_rechargecard = Utils.findRequiredViewAsType(source, R.id.back_rechargecard, "field 'back_rechargecard'", RelativeLayout.class);
    target.pinNumberET = Utils.findRequiredViewAsType(source, R.id.pin_number_et, "field 'pinNumberET'", EditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'submitBtn'", Button.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeCardActivity target = this.target;
    // A second unbind throws; the target reference is dropped before the fields are cleared, so
    // the binding keeps no reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_rechargecard = null;
    target.pinNumberET = null;
    target.submitBtn = null;
    target.progress = null;
  }
}
