/*
 * Wires each of LoginActivity's ten view fields to its view in the layout, found under a source
 * view by id and cast to the field's declared type, and sets them all back to null on unbind. The
 * one-argument constructor takes the window's decor view as the source, so it only finds views
 * once the activity's content view is set. The binding keeps the activity in target until unbind,
 * which can run once; a second call throws.
 */
package com.caltelix.tvtodaynepal.modules.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

/**
 * Binds LoginActivity's view fields to the inflated layout, and clears them again on unbind.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity's fields; unbind sets it to null, which is also how
   * a repeated unbind is detected.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root of the whole window, so any id set through setContentView is
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing under source or its view is not of the given
    // class; the quoted text names the field in that error.
    target.signUpBtn = Utils.findRequiredViewAsType(source, R.id.signup_layout, "field 'signUpBtn'", TextView.class);
    target.normalLogin = Utils.findRequiredViewAsType(source, R.id.login_normal, "field 'normalLogin'", Button.class);
    target.loginHeader = Utils.findRequiredViewAsType(source, R.id.login_header, "field 'loginHeader'", RelativeLayout.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.edit_userName, "field 'et_username'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.edit__login_password, "field 'et_password'", EditText.class);
    target.gmailLogin = Utils.findRequiredViewAsType(source, R.id.login_gmail, "field 'gmailLogin'", ImageView.class);
    target.fbLoginBtn = Utils.findRequiredViewAsType(source, R.id.login_facebook, "field 'fbLoginBtn'", ImageView.class);
    target.txt_forget = Utils.findRequiredViewAsType(source, R.id.txt_forget, "field 'txt_forget'", TextView.class);
    target.progressBar_login = Utils.findRequiredViewAsType(source, R.id.progress_login, "field 'progressBar_login'", ProgressBar.class);
    target.skip_login = Utils.findRequiredViewAsType(source, R.id.skip_login, "field 'skip_login'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and stops here, rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity even while the fields
    // are being nulled.
    this.target = null;

    target.signUpBtn = null;
    target.normalLogin = null;
    target.loginHeader = null;
    target.et_username = null;
    target.et_password = null;
    target.gmailLogin = null;
    target.fbLoginBtn = null;
    target.txt_forget = null;
    target.progressBar_login = null;
    target.skip_login = null;
  }
}
