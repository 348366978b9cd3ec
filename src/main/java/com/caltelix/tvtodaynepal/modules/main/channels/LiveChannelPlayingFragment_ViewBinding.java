/*
 * Connects a LiveChannelPlayingFragment to its layout. The constructor looks up each view by
 * resource id in the given root and stores it in the matching fragment field. unbind later sets
 * each of those same fields to null and drops the fragment reference. The constructor must run
 * after the layout is inflated, since a missing id or a wrong view type fails the binding, and
 * unbind can be called only once per binding.
 */
package com.caltelix.tvtodaynepal.modules.main.channels;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.caltelix.tvtodaynepal.R;

public class LiveChannelPlayingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private LiveChannelPlayingFragment target;

  @UiThread
  public LiveChannelPlayingFragment_ViewBinding(LiveChannelPlayingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException whose message includes the quoted
    // field description if the id is absent from source or the view is not of the given class.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.videoView1, "field 'playerView'", PlayerView.class);
    target.toolbarLive = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarLive'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.mVideoViewRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mVideoViewRelativeLayout'", RelativeLayout.class);
    target.recyclerViewDays = Utils.findRequiredViewAsType(source, R.id.recyclerViewDays, "field 'recyclerViewDays'", RecyclerView.class);
    target.recyclerViewEpg = Utils.findRequiredViewAsType(source, R.id.recyclerViewEpg, "field 'recyclerViewEpg'", RecyclerView.class);
    target.lvDays = Utils.findRequiredViewAsType(source, R.id.lvDays, "field 'lvDays'", ListView.class);
    target.rvEpgGuide = Utils.findRequiredViewAsType(source, R.id.rvEpgGuide, "field 'rvEpgGuide'", RecyclerView.class);
    target.bListEpgDaysSelector = Utils.findRequiredViewAsType(source, R.id.bEpgDaysListSelector, "field 'bListEpgDaysSelector'", TextView.class);
    target.llEpgSelector = Utils.findRequiredViewAsType(source, R.id.llEpgSelector, "field 'llEpgSelector'", LinearLayout.class);
    target.epgUpDownArrow = Utils.findRequiredViewAsType(source, R.id.epgUpDownArrow, "field 'epgUpDownArrow'", ImageView.class);
    target.tvOnAirTime = Utils.findRequiredViewAsType(source, R.id.onair_txt_time, "field 'tvOnAirTime'", TextView.class);
    target.tvOnAirName = Utils.findRequiredViewAsType(source, R.id.on_air_txt_name, "field 'tvOnAirName'", TextView.class);
    target.tvUpNextTime = Utils.findRequiredViewAsType(source, R.id.timetxtUpNext, "field 'tvUpNextTime'", TextView.class);
    target.tvUpNextName = Utils.findRequiredViewAsType(source, R.id.nametxtUpNext, "field 'tvUpNextName'", TextView.class);
    // These three use findRequiredView without a class, so the fields only need to be plain View
    // and only a missing id can fail.
    target.slideView = Utils.findRequiredView(source, R.id.slideView, "field 'slideView'");
    target.dim = Utils.findRequiredView(source, R.id.dim, "field 'dim'");
    target.epgInLandscapeView = Utils.findRequiredView(source, R.id.epgInLandscape, "field 'epgInLandscapeView'");
    target.epgCloseImageView = Utils.findRequiredViewAsType(source, R.id.epg_close, "field 'epgCloseImageView'", ImageView.class);
    target.landEPGCloseImageView = Utils.findRequiredViewAsType(source, R.id.land_epg_close, "field 'landEPGCloseImageView'", ImageView.class);
    target.prorgressExoplayer = Utils.findRequiredViewAsType(source, R.id.progressExoplayer, "field 'prorgressExoplayer'", ProgressBar.class);

    // Each lookup is independent, so the order of these lines does not matter; the first missing
    // id stops the constructor and leaves the later fields unset.
    target.notificationNumber = Utils.findRequiredViewAsType(source, R.id.number_notification, "field 'notificationNumber'", TextView.class);
    target.frameNotification = Utils.findRequiredViewAsType(source, R.id.frame_notificaion, "field 'frameNotification'", FrameLayout.class);


    // Bind nitvAd VideoView layout Views.
    target.nitvAdVideoViewRL = Utils.findRequiredViewAsType(source, R.id.nitvad_videoview_rl, "field 'nitvAdVideoViewRL'", RelativeLayout.class);
    target.nitvAdCloseTv = Utils.findRequiredViewAsType(source, R.id.nitvad_close_videoview_tv, "field 'nitvAdCloseTv'", TextView.class);
    target.nitvAdVideoViewImgView = Utils.findRequiredViewAsType(source, R.id.nitvad_videoview_imgview, "field 'nitvAdVideoViewImgView'", ImageView.class);

    // Bind epg details for land mode view.
    target.ivCurrentChannelImageEpgLand = Utils.findRequiredViewAsType(source, R.id.mtunes_img, "field 'ivCurrentChannelImageEpgLand'", ImageView.class);
    target.tvCurrentChannelEpgLand = Utils.findRequiredViewAsType(source, R.id.mtunes_txt, "field 'tvCurrentChannelEpgLand'", TextView.class);
    target.tvCurrentDateEpgLand = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvCurrentDateEpgLand'", TextView.class);


  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first means a repeated call finds null and
    // throws instead of clearing the fields twice.
    LiveChannelPlayingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound view lets the fragment drop its references to a destroyed view
    // hierarchy while the fragment object itself lives on; any field added to the constructor
    // needs a matching null here.
    target.playerView = null;
    target.toolbarLive = null;
    target.toolbarTitle = null;
    target.mVideoViewRelativeLayout = null;
    target.recyclerViewDays = null;
    target.recyclerViewEpg = null;
    target.lvDays = null;
    target.rvEpgGuide = null;
    target.bListEpgDaysSelector = null;
    target.llEpgSelector = null;
    target.epgUpDownArrow = null;
    target.tvOnAirTime = null;
    target.tvOnAirName = null;
    target.tvUpNextTime = null;
    target.tvUpNextName = null;
    target.slideView = null;
    target.dim = null;
    target.epgInLandscapeView = null;
    target.epgCloseImageView = null;
    target.landEPGCloseImageView = null;
    target.prorgressExoplayer = null;

    // Each of the 29 fields assigned in the constructor is cleared somewhere in this method,
    // though grouped in a different order.
    target.nitvAdVideoViewRL = null;
    target.nitvAdCloseTv = null;
    target.nitvAdVideoViewImgView = null;

    target.notificationNumber = null;
    target.frameNotification = null;
    target.ivCurrentChannelImageEpgLand = null;
    target.tvCurrentChannelEpgLand = null;
    target.tvCurrentDateEpgLand = null;
  }
}
