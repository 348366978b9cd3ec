/*
 * Binds the views of SetupBoxLoginActivity by looking up each required id under a root view and
 * assigning the view to the matching activity field. unbind clears those fields again. The
 * one-argument constructor uses the window's decor view as the root, so it must run after the
 * layout is set. Utils.findRequiredViewAsType fails, naming the quoted field, when an id is
 * missing or its view has another type.
 */
package com.caltelix.tvtodaynepal.modules.login.stb;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

public class SetupBoxLoginActivity_ViewBinding implements Unbinder {
  private SetupBoxLoginActivity target;

  @UiThread
  public SetupBoxLoginActivity_ViewBinding(SetupBoxLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetupBoxLoginActivity_ViewBinding(SetupBoxLoginActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.casId = Utils.findRequiredViewAsType(source, R.id.cas_id, "field 'casId'", EditText.class);
    target.casPassword = Utils.findRequiredViewAsType(source, R.id.cas_password, "field 'casPassword'", EditText.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'submitButton'", Button.class);
    target.forgotPassword = Utils.findRequiredViewAsType(source, R.id.forgot_password, "field 'forgotPassword'", TextView.class);
    target.signUpLayout = Utils.findRequiredViewAsType(source, R.id.signup_layout, "field 'signUpLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupBoxLoginActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null means the activity no longer holds its views after unbinding.
    target.toolbar = null;
    target.casId = null;
    target.casPassword = null;
    target.submitButton = null;
    target.forgotPassword = null;
    target.signUpLayout = null;
  }
}
