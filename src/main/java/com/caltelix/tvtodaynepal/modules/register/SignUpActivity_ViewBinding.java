/*
 * Connects SignUpActivity's view fields to the views in its layout and clears them again. The
 * one-argument constructor searches the activity's window decor view. The two-argument constructor
 * looks up each id in the given view and throws if a view is missing or of the wrong type. unbind
 * nulls every field and the stored target, so it works only once per binding.
 */
package com.caltelix.tvtodaynepal.modules.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.utils.PrefixEditText;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  /**
   * Delegates to the two-argument form, using the whole window's decor view as the search root, so
   * it must run after setContentView.
   */
  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the error message. A missing or wrongly typed view therefore
    // fails here, naming that field, instead of failing later with a null pointer.
    target.fullName = Utils.findRequiredViewAsType(source, R.id.fullName, "field 'fullName'", EditText.class);
    target.emailAdd = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailAdd'", EditText.class);
    target.phoneNo = Utils.findRequiredViewAsType(source, R.id.phone_nos, "field 'phoneNo'", PrefixEditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.retype_password = Utils.findRequiredViewAsType(source, R.id.retypePassword, "field 'retype_password'", EditText.class);
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.register_Button, "field 'registerBtn'", Button.class);
    target.alreadySingIn = Utils.findRequiredViewAsType(source, R.id.sign_in, "field 'alreadySingIn'", TextView.class);
    target.registrationLayout = Utils.findRequiredViewAsType(source, R.id.registration, "field 'registrationLayout'", LinearLayout.class);
    target.registerProgress = Utils.findRequiredViewAsType(source, R.id.registerProgress, "field 'registerProgress'", ProgressBar.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox_terms, "field 'checkBox'", CheckBox.class);
    target.textTerms = Utils.findRequiredViewAsType(source, R.id.textTerms, "field 'textTerms'", TextView.class);
    target.frameLayoutDim = Utils.findRequiredViewAsType(source, R.id.frame_black, "field 'frameLayoutDim'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // A second call throws because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullName = null;
    target.emailAdd = null;
    target.phoneNo = null;
    target.password = null;
    target.retype_password = null;
    target.registerBtn = null;
    target.alreadySingIn = null;
    target.registrationLayout = null;
    target.registerProgress = null;
    target.checkBox = null;
    target.textTerms = null;
    target.frameLayoutDim = null;
  }
}
