/*
 * Connects each @BindView field of ChannelListFragment to the view with the matching id in the
 * inflated layout, and clears those fields again on unbind. ButterKnife.bind(this, view) in
 * onCreateView creates it, so the constructor runs after inflation. The fragment's fields stay
 * usable only between construction and unbind.
 */
package com.caltelix.tvtodaynepal.modules.main.channels.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.ads.MediaView;
import com.caltelix.tvtodaynepal.R;

public class ChannelListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are bound; unbind sets this to null, which marks the bindings as
   * cleared.
   */
  private ChannelListFragment target;

  /**
   * Looks up every bound view by id inside source. findRequiredViewAsType throws when a view is
   * missing or has another type, naming the field in its message, so the layout must contain all
   * twenty-one ids with matching view classes.
   */
  @UiThread
  public ChannelListFragment_ViewBinding(ChannelListFragment target, View source) {
    this.target = target;

    target.recyclerViewChannelList = Utils.findRequiredViewAsType(source, R.id.channel_list_recycler, "field 'recyclerViewChannelList'", RecyclerView.class);
    target.recyclerViewLiveEpg = Utils.findRequiredViewAsType(source, R.id.recylcer_live_epg, "field 'recyclerViewLiveEpg'", RecyclerView.class);
    target.channel_list_progress = Utils.findRequiredViewAsType(source, R.id.channel_list_progress, "field 'channel_list_progress'", ProgressBar.class);
    target.textNoData = Utils.findRequiredViewAsType(source, R.id.txt_noData, "field 'textNoData'", TextView.class);
    target.textNoEPG = Utils.findRequiredViewAsType(source, R.id.text_no_epg, "field 'textNoEPG'", TextView.class);
    target.linearChannelEpg = Utils.findRequiredViewAsType(source, R.id.chanel_epg_linear, "field 'linearChannelEpg'", LinearLayout.class);
    target.liveTitle = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'liveTitle'", TextView.class);
    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imageLogo'", ImageView.class);
    target.imageForwardIcon = Utils.findRequiredViewAsType(source, R.id.img_forward_icon, "field 'imageForwardIcon'", ImageView.class);
    target.imageBackIcon = Utils.findRequiredViewAsType(source, R.id.img_back_icon, "field 'imageBackIcon'", ImageView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.more_button, "field 'moreBtn'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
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
    ChannelListFragment target = this.target;
    // A second unbind call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means any later call fails the check above instead of touching
    // the fragment again.
    this.target = null;

    // Nulling each field stops the fragment from holding on to views after unbind; code that reads
    // them afterwards sees null.
    target.recyclerViewChannelList = null;
    target.recyclerViewLiveEpg = null;
    target.channel_list_progress = null;
    target.textNoData = null;
    target.textNoEPG = null;
    target.linearChannelEpg = null;
    target.liveTitle = null;
    target.imageLogo = null;
    target.imageForwardIcon = null;
    target.imageBackIcon = null;
    target.moreBtn = null;
    target.progressBar = null;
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
