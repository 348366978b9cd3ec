/*
 * Connects EsewaActivity's four annotated fields to views found by ID, and clears them on unbind.
 * The one-argument constructor searches the activity window's decor view. Each lookup is required
 * and typed, and it reports the field name in its error. unbind clears the stored target first, so
 * a second call throws rather than nulling fields again.
 */
package com.caltelix.tvtodaynepal.modules.payment.esewa;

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

public class EsewaActivity_ViewBinding implements Unbinder {
  private EsewaActivity target;

  @UiThread
  public EsewaActivity_ViewBinding(EsewaActivity target) {
    // Uses the window's decor view as the root, so every ID is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsewaActivity_ViewBinding(EsewaActivity target, View source) {
    this.target = target;

    target.back_esewa = Utils.findRequiredViewAsType(source, R.id.back_esewa, "field 'back_esewa'", RelativeLayout.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'payBtn'", Button.class);
    target.topupAmountET = Utils.findRequiredViewAsType(source, R.id.topup_amount, "field 'topupAmountET'", EditText.class);
    target.esewaProgress = Utils.findRequiredViewAsType(source, R.id.esewa_progress, "field 'esewaProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EsewaActivity target = this.target;
    // target is null only after a previous unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_esewa = null;
    target.payBtn = null;
    target.topupAmountET = null;
    target.esewaProgress = null;
  }
}
