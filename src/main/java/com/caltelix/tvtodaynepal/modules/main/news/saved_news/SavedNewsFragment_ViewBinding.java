/*
 * Connects SavedNewsFragment's view fields to the views of an inflated layout, and later clears
 * them. The constructor looks up each id under the source view and assigns the result to the
 * matching field on the target. unbind drops the stored fragment reference first and then sets
 * every bound field back to null.
 */
package com.caltelix.tvtodaynepal.modules.main.news.saved_news;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.ads.MediaView;
import com.caltelix.tvtodaynepal.R;

public class SavedNewsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind; it is null once unbind has run.
   */
  private SavedNewsFragment target;

  /**
   * findRequiredViewAsType throws when an id is absent or its view has a different type, and the
   * quoted field name is used in that error message. All eleven views are required, the ad views
   * included, so the layout must contain every one of them.
   */
  @UiThread
  public SavedNewsFragment_ViewBinding(SavedNewsFragment target, View source) {
    this.target = target;

    target.savedRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerSaved, "field 'savedRecyclerView'", RecyclerView.class);
    target.txtNullData = Utils.findRequiredViewAsType(source, R.id.textSaved, "field 'txtNullData'", TextView.class);
    target.adsMainLayout = Utils.findRequiredViewAsType(source, R.id.adsMainLayout, "field 'adsMainLayout'", LinearLayout.class);
    target.adIconView = Utils.findRequiredViewAsType(source, R.id.adIconView, "field 'adIconView'", MediaView.class);
    target.adTitleView = Utils.findRequiredViewAsType(source, R.id.adTitleView, "field 'adTitleView'", TextView.class);
    target.adBodyView = Utils.findRequiredViewAsType(source, R.id.adBodyView, "field 'adBodyView'", TextView.class);
    target.adChoicesView = Utils.findRequiredViewAsType(source, R.id.adChoicesView, "field 'adChoicesView'", LinearLayout.class);
    target.adSocialContextView = Utils.findRequiredViewAsType(source, R.id.adSocialContextView, "field 'adSocialContextView'", TextView.class);
    target.adSponsoredView = Utils.findRequiredViewAsType(source, R.id.adSponsoredView, "field 'adSponsoredView'", TextView.class);
    target.adCallToAction = Utils.findRequiredViewAsType(source, R.id.adCallToAction, "field 'adCallToAction'", Button.class);
    target.adMediaView = Utils.findRequiredViewAsType(source, R.id.adMediaView, "field 'adMediaView'", MediaView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SavedNewsFragment target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment finds null in each bound field.
    target.savedRecyclerView = null;
    target.txtNullData = null;
    target.adsMainLayout = null;
    target.adIconView = null;
    target.adTitleView = null;
    target.adBodyView = null;
    target.adChoicesView = null;
    target.adSocialContextView = null;
    target.adSponsoredView = null;
    target.adCallToAction = null;
    target.adMediaView = null;
  }
}
