/*
 * Connects the activity's view fields to views found by id in its layout and clears them again.
 * The constructors fill every field in one pass. unbind nulls the same fields and works once per
 * binding; a second call throws because the target reference has already been cleared.
 */
package com.caltelix.tvtodaynepal.modules.purchased;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.utils.CustomViewPager;

public class PurchasedItemsActivity_ViewBinding implements Unbinder {
  private PurchasedItemsActivity target;

  @UiThread
  public PurchasedItemsActivity_ViewBinding(PurchasedItemsActivity target) {
    // The one-argument form searches the window's decor view, so the activity's layout must
    // already be set before it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchasedItemsActivity_ViewBinding(PurchasedItemsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has a
    // different type, so a layout change shows up at bind time rather than later on use.
    target.ham_menu = Utils.findRequiredViewAsType(source, R.id.ham_menu, "field 'ham_menu'", ImageView.class);
    target.purchasedTabs = Utils.findRequiredViewAsType(source, R.id.purchasedTabs, "field 'purchasedTabs'", TabLayout.class);
    target.purchasedViewpager = Utils.findRequiredViewAsType(source, R.id.purchasedViewpager, "field 'purchasedViewpager'", CustomViewPager.class);
    target.purchasedProgress = Utils.findRequiredViewAsType(source, R.id.purchasedProgress, "field 'purchasedProgress'", ProgressBar.class);
    target.adFrame = Utils.findRequiredViewAsType(source, R.id.adFrame, "field 'adFrame'", FrameLayout.class);
    target.adLinlay = Utils.findRequiredViewAsType(source, R.id.gad_bottom, "field 'adLinlay'", LinearLayout.class);
    target.nitvAdImageView = Utils.findRequiredViewAsType(source, R.id.nitvAdImageView, "field 'nitvAdImageView'", ImageView.class);
    target.notificationNumber = Utils.findRequiredViewAsType(source, R.id.number_notification, "field 'notificationNumber'", TextView.class);
    target.frameNotification = Utils.findRequiredViewAsType(source, R.id.frame_notificaion, "field 'frameNotification'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchasedItemsActivity target = this.target;
    // The cleared target marks a used binding, which makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ham_menu = null;
    target.purchasedTabs = null;
    target.purchasedViewpager = null;
    target.purchasedProgress = null;
    target.adFrame = null;
    target.adLinlay = null;
    target.nitvAdImageView = null;
    target.notificationNumber = null;
    target.frameNotification = null;
  }
}
