/*
 * Looks up the activity's WebView and ProgressBar by id, assigns them to the activity's fields,
 * and sets those fields back to null on unbind.
 */
package com.caltelix.tvtodaynepal.utils;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

public class AdsWebViewActivity_ViewBinding implements Unbinder {
  private AdsWebViewActivity target;

  @UiThread
  public AdsWebViewActivity_ViewBinding(AdsWebViewActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set; each required lookup fails when its id is not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdsWebViewActivity_ViewBinding(AdsWebViewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_web, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdsWebViewActivity target = this.target;
    // Unbinding works only once: the first call nulls target, and any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
