/*
 * Connects the views of a ChannelPackageNewSubFragment layout to the fragment's fields and clears
 * them again later. The constructor looks up each view by id inside the given root, checks its
 * type and writes it into the matching field of the target. unbind sets the same fields back to
 * null and drops the target, and it may be called only once per binding.
 */
package com.caltelix.tvtodaynepal.modules.package_new_design;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

public class ChannelPackageNewSubFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  private ChannelPackageNewSubFragment target;

  /**
   * Runs on the UI thread with source as the inflated layout root. Utils.findRequiredViewAsType
   * throws, naming the field, when an id is missing or the view has another type, so the layout
   * and these fields must stay in step.
   */
  @UiThread
  public ChannelPackageNewSubFragment_ViewBinding(ChannelPackageNewSubFragment target, View source) {
    this.target = target;

    // Field names and id names differ in places, for example package_name comes from package_names
    // and btnGift from btn_git; match on the id when editing the layout.
    target.package_name = Utils.findRequiredViewAsType(source, R.id.package_names, "field 'package_name'", TextView.class);
    target.package_description = Utils.findRequiredViewAsType(source, R.id.package_description, "field 'package_description'", TextView.class);
    target.subscribe_day = Utils.findRequiredViewAsType(source, R.id.subscribe_day_package, "field 'subscribe_day'", TextView.class);
    target.subscribe_week = Utils.findRequiredViewAsType(source, R.id.txt_subscribe_week, "field 'subscribe_week'", TextView.class);
    target.subscribe_month = Utils.findRequiredViewAsType(source, R.id.txt_subscribe_month, "field 'subscribe_month'", TextView.class);
    target.priceDay = Utils.findRequiredViewAsType(source, R.id.pg_price_day, "field 'priceDay'", TextView.class);
    target.priceWeek = Utils.findRequiredViewAsType(source, R.id.pg_price_week, "field 'priceWeek'", TextView.class);
    target.priceMonth = Utils.findRequiredViewAsType(source, R.id.pg_price_month, "field 'priceMonth'", TextView.class);
    target.textDay = Utils.findRequiredViewAsType(source, R.id.pg_text_day, "field 'textDay'", TextView.class);
    target.textWeek = Utils.findRequiredViewAsType(source, R.id.pg_text_week, "field 'textWeek'", TextView.class);
    target.textMonth = Utils.findRequiredViewAsType(source, R.id.pg_text_month, "field 'textMonth'", TextView.class);
    // The txt fields come from the text_ ids and the text fields from the pg_text_ ids, so similar
    // names point at different views.
    target.txtDay = Utils.findRequiredViewAsType(source, R.id.text_daily_pack, "field 'txtDay'", TextView.class);
    target.txtWeek = Utils.findRequiredViewAsType(source, R.id.text_two_week, "field 'txtWeek'", TextView.class);
    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.text_month_pack, "field 'txtMonth'", TextView.class);
    target.expiryDate = Utils.findRequiredViewAsType(source, R.id.pg_expiry_date, "field 'expiryDate'", TextView.class);
    target.pgSaveWeek = Utils.findRequiredViewAsType(source, R.id.pg_save_week, "field 'pgSaveWeek'", TextView.class);
    target.pgSaveMonth = Utils.findRequiredViewAsType(source, R.id.pg_save_month, "field 'pgSaveMonth'", TextView.class);
    // These two containers are LinearLayouts, so the layout must keep that widget type for these
    // ids.
    target.linearLayoutExpiry = Utils.findRequiredViewAsType(source, R.id.linear_expiry_date, "field 'linearLayoutExpiry'", LinearLayout.class);
    target.linearSubscribe = Utils.findRequiredViewAsType(source, R.id.linear_subscribe, "field 'linearSubscribe'", LinearLayout.class);
    target.txtMessageSubscribe = Utils.findRequiredViewAsType(source, R.id.txt_message_subscribe, "field 'txtMessageSubscribe'", TextView.class);
    target.txtPackageRenewal = Utils.findRequiredViewAsType(source, R.id.package_text_renewal, "field 'txtPackageRenewal'", TextView.class);
    // Bound as SwitchCompat, so the layout must use that widget or a subclass of it.
    target.packageSwitchButton = Utils.findRequiredViewAsType(source, R.id.package_switchButton, "field 'packageSwitchButton'", SwitchCompat.class);
    target.packageBuyDay = Utils.findRequiredViewAsType(source, R.id.package_buy_day, "field 'packageBuyDay'", LinearLayout.class);
    // btnViewChannel is bound as a TextView, not a Button, so only TextView methods are available
    // on it.
    target.btnViewChannel = Utils.findRequiredViewAsType(source, R.id.btn_view_channel, "field 'btnViewChannel'", TextView.class);
    target.btnGift = Utils.findRequiredViewAsType(source, R.id.btn_git, "field 'btnGift'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.package_progess, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelPackageNewSubFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, and the local copy is used for the field resets below.
    this.target = null;

    target.package_name = null;
    target.package_description = null;
    target.subscribe_day = null;
    target.subscribe_week = null;
    target.subscribe_month = null;
    target.priceDay = null;
    target.priceWeek = null;
    target.priceMonth = null;
    target.textDay = null;
    target.textWeek = null;
    target.textMonth = null;
    target.txtDay = null;
    target.txtWeek = null;
    target.txtMonth = null;
    target.expiryDate = null;
    target.pgSaveWeek = null;
    target.pgSaveMonth = null;
    target.linearLayoutExpiry = null;
    target.linearSubscribe = null;
    target.txtMessageSubscribe = null;
    target.txtPackageRenewal = null;
    target.packageSwitchButton = null;
    target.packageBuyDay = null;
    target.btnViewChannel = null;
    target.btnGift = null;
    target.progressBar = null;
  }
}
