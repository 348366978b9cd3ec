/*
 * Binds the nine annotated view fields of UserInfoActivity to views found by id, and nulls them
 * again on unbind. Each lookup throws if its id is missing or the view has another type, so the
 * layout must contain all nine. Unbinding works once, because the target reference is dropped
 * before the fields are cleared.
 */
package com.caltelix.tvtodaynepal.modules.settings.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches from the window's decor view, which contains the content layout. So this must run
    // after setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // The quoted field description is used only in the error thrown when the view is missing or
    // has the wrong type.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.user_info_back, "field 'backImage'", ImageView.class);
    target.fullName = Utils.findRequiredViewAsType(source, R.id.txt_full_name, "field 'fullName'", TextView.class);
    target.emailId = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'emailId'", TextView.class);
    target.phoneNo = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'phoneNo'", TextView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.linearLayoutEdit = Utils.findRequiredViewAsType(source, R.id.linearLayoutEditProfile, "field 'linearLayoutEdit'", LinearLayout.class);
    target.linearLayoutChangePsd = Utils.findRequiredViewAsType(source, R.id.linearLayoutChangePassword, "field 'linearLayoutChangePsd'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_user_info, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call throws here instead of clearing an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any callback that arrives later would
    // see null views.
    target.profileImage = null;
    target.backImage = null;
    target.fullName = null;
    target.emailId = null;
    target.phoneNo = null;
    target.user_name = null;
    target.linearLayoutEdit = null;
    target.linearLayoutChangePsd = null;
    target.progressBar = null;
  }
}
