/*
 * Looks up the account list and progress bar inside the given view and stores them in the
 * fragment's fields, then clears those fields on unbind. Unbinding works once per binding, because
 * the target reference is dropped before the fields are nulled.
 */
package com.caltelix.tvtodaynepal.modules.settings.account;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

public class AccountFragment_ViewBinding implements Unbinder {
  private AccountFragment target;

  @UiThread
  public AccountFragment_ViewBinding(AccountFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name is used in that error message.
    target.listAccount = Utils.findRequiredViewAsType(source, R.id.list_account, "field 'listAccount'", ListView.class);
    target.account_progress = Utils.findRequiredViewAsType(source, R.id.account_progress, "field 'account_progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountFragment target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listAccount = null;
    target.account_progress = null;
  }
}
