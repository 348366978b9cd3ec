/*
 * Looks up the four TextViews of a MoviePackageListRecyclerViewAdapter row by their IDs and stores
 * them in the holder's fields. unbind clears those fields again. ButterKnife.bind in the holder's
 * constructor creates this object.
 */
package com.caltelix.tvtodaynepal.adapter.purchaseitemlist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

public class MoviePackageListRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoviePackageListRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public MoviePackageListRecyclerViewAdapter$ViewHolder_ViewBinding(
      MoviePackageListRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is missing or the view has another type, naming
    // the field in the message.
    target.itemSubscribe = Utils.findRequiredViewAsType(source, R.id.subscribe_package, "field 'itemSubscribe'", TextView.class);
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.pg_price, "field 'itemPrice'", TextView.class);
    target.itemText = Utils.findRequiredViewAsType(source, R.id.pg_text, "field 'itemText'", TextView.class);
    target.itemTxt = Utils.findRequiredViewAsType(source, R.id.text_pack, "field 'itemTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoviePackageListRecyclerViewAdapter.ViewHolder target = this.target;
    // Because target is cleared on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSubscribe = null;
    target.itemPrice = null;
    target.itemText = null;
    target.itemTxt = null;
  }
}
