/*
 * Binds the activity's nine annotated view fields by id from a root view and clears them all on
 * unbind. The lookups fail fast when a view is missing or has the wrong type.
 */
package com.caltelix.tvtodaynepal.modules.login.normal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

public class NormalLoginActivity_ViewBinding implements Unbinder {
  private NormalLoginActivity target;

  @UiThread
  public NormalLoginActivity_ViewBinding(NormalLoginActivity target) {
    // Searches the window's decor view, so this constructor must run after setContentView has
    // installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalLoginActivity_ViewBinding(NormalLoginActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception raised when the view is missing or
    // of the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_dbtn_send, "field 'loginBtn'", Button.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.edit_userName, "field 'et_username'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.edit__login_password, "field 'et_password'", EditText.class);
    target.loginProgress = Utils.findRequiredViewAsType(source, R.id.login_progress, "field 'loginProgress'", ProgressBar.class);
    target.signup = Utils.findRequiredViewAsType(source, R.id.login_sign_up, "field 'signup'", TextView.class);
    target.txt_forget = Utils.findRequiredViewAsType(source, R.id.txt_forget, "field 'txt_forget'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    target.singUpLayou = Utils.findRequiredViewAsType(source, R.id.signup_layout, "field 'singUpLayou'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalLoginActivity target = this.target;
    // Calling unbind a second time throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.loginBtn = null;
    target.et_username = null;
    target.et_password = null;
    target.loginProgress = null;
    target.signup = null;
    target.txt_forget = null;
    target.header = null;
    target.singUpLayou = null;
  }
}
