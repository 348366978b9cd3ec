/*
 * Binds SetupBoxSignupActivity's seven @BindView fields to views found under a source view, and
 * clears them again on unbind.
 */
package com.caltelix.tvtodaynepal.modules.login.stb;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

public class SetupBoxSignupActivity_ViewBinding implements Unbinder {
  private SetupBoxSignupActivity target;

  /**
   * Uses the activity's decor view as the source, so the content view must already be set.
   */
  @UiThread
  public SetupBoxSignupActivity_ViewBinding(SetupBoxSignupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetupBoxSignupActivity_ViewBinding(SetupBoxSignupActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is missing or the view has another
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.casId = Utils.findRequiredViewAsType(source, R.id.cas_id, "field 'casId'", EditText.class);
    target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobileNumber'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPassword'", EditText.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'submitButton'", Button.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupBoxSignupActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null means the activity no longer holds the views.
    target.toolbar = null;
    target.casId = null;
    target.mobileNumber = null;
    target.password = null;
    target.confirmPassword = null;
    target.submitButton = null;
    target.loginLayout = null;
  }
}
