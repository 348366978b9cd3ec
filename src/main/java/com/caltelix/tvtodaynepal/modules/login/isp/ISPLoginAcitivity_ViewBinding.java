/*
 * Connects the activity's view fields to views in its layout by id, and clears them again on
 * unbind. The one-argument constructor looks the views up in the activity window's decor view.
 * findRequiredViewAsType fails when an id is missing or the view has a different type, and names
 * the quoted field in its message.
 */
package com.caltelix.tvtodaynepal.modules.login.isp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

public class ISPLoginAcitivity_ViewBinding implements Unbinder {
  private ISPLoginAcitivity target;

  @UiThread
  public ISPLoginAcitivity_ViewBinding(ISPLoginAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ISPLoginAcitivity_ViewBinding(ISPLoginAcitivity target, View source) {
    this.target = target;

    target.user_name = Utils.findRequiredViewAsType(source, R.id.isp_edit_userName, "field 'user_name'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.isp_edit__login_password, "field 'password'", EditText.class);
    target.isp_send_button = Utils.findRequiredViewAsType(source, R.id.login_isp_btn, "field 'isp_send_button'", Button.class);
    target.progressBarISP = Utils.findRequiredViewAsType(source, R.id.isp_login_progress, "field 'progressBarISP'", ProgressBar.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.sologonISP = Utils.findRequiredViewAsType(source, R.id.isp_slogon, "field 'sologonISP'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ISPLoginAcitivity target = this.target;
    // A second unbind throws, because the first call set target to null. After unbinding, the
    // activity's view fields are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_name = null;
    target.password = null;
    target.isp_send_button = null;
    target.progressBarISP = null;
    target.backImage = null;
    target.sologonISP = null;
  }
}
