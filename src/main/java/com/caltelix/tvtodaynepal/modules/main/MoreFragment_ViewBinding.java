/*
 * Fills nine view fields of MoreFragment from the fragment's inflated layout and clears them on
 * unbind. ButterKnife.bind(this, rootView) in MoreFragment reaches this constructor, so the fields
 * can be used only after that call. Each lookup throws if its id is missing from the layout or the
 * view has another type, and the quoted field name appears in that message.
 */
package com.caltelix.tvtodaynepal.modules.main;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  @UiThread
  public MoreFragment_ViewBinding(MoreFragment target, View source) {
    this.target = target;

    target.recyclerMenuList = Utils.findRequiredViewAsType(source, R.id.menu_list, "field 'recyclerMenuList'", RecyclerView.class);
    target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.recharge_btn, "field 'btnRecharge'", Button.class);
    // The cast check needs the layout to declare a CircleImageView for user_image.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'circleImageView'", CircleImageView.class);
    target.currentBalance = Utils.findRequiredViewAsType(source, R.id.currenct_balance, "field 'currentBalance'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'userEmail'", TextView.class);
    target.notificationNumber = Utils.findRequiredViewAsType(source, R.id.number_notification, "field 'notificationNumber'", TextView.class);
    target.frameNotification = Utils.findRequiredViewAsType(source, R.id.frame_notificaion, "field 'frameNotification'", FrameLayout.class);
    target.progressBarMore = Utils.findRequiredViewAsType(source, R.id.progress_more, "field 'progressBarMore'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerMenuList = null;
    target.btnRecharge = null;
    target.circleImageView = null;
    target.currentBalance = null;
    target.userName = null;
    target.userEmail = null;
    target.notificationNumber = null;
    target.frameNotification = null;
    target.progressBarMore = null;
  }
}
