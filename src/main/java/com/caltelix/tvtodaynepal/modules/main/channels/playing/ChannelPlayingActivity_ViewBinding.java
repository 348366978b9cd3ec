/*
 * Binds each view field of ChannelPlayingActivity to a view in the layout by resource ID, and
 * later clears those fields. A constructor looks up every view in source, which is the window's
 * decor view by default, and assigns it directly into the activity's fields. Any lookup fails if
 * its ID is absent or the view has the wrong type. unbind then nulls the same fields, and it may
 * run only once. Binding must happen after the activity's layout is set and before any of these
 * fields are read, and the assignment and clearing lists must stay in step when a field is added
 * or removed.
 */
package com.caltelix.tvtodaynepal.modules.main.channels.playing;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;
import com.caltelix.tvtodaynepal.R;

import org.lucasr.twowayview.TwoWayView;

/**
 * Holds one activity's bindings for a single cycle of construction followed by unbind.
 */
public class ChannelPlayingActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is non-null from construction until unbind, which sets it to null to
     * mark that the bindings are already cleared.
     */
    private ChannelPlayingActivity target;

    /**
     * Searches the whole window by passing the decor view as source, so the activity's content
     * view must already be set; otherwise every required lookup below fails.
     */
    @UiThread
    public ChannelPlayingActivity_ViewBinding(ChannelPlayingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Assigns every field directly on target, so those fields cannot be private. Each lookup is
     * required: ButterKnife throws IllegalStateException, naming the quoted field, when the ID is
     * absent from source. A layout variant missing any one of these views therefore makes binding
     * fail outright rather than leave a null field.
     */
    @UiThread
    public ChannelPlayingActivity_ViewBinding(ChannelPlayingActivity target, View source) {
        this.target = target;

        // The typed variant casts the found view to the given class, so a layout that declares
        // tabLayout with another widget type fails here instead of at first use.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        // Fields are matched by resource ID, not by name: viewPager comes from
        // relatedContentPager, mPlayPause from imageView2 and mFullScreen from imageView3, so
        // renaming an ID in the layout means changing the matching line here.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.relatedContentPager, "field 'viewPager'", ViewPager.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView1, "field 'mVideoView'", PlayerView.class);
        target.mPlayPause = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mPlayPause'", ImageView.class);
        // findRequiredView returns a plain View with no cast, so mControllers, slideView, dim,
        // mContainer and epgInLandscapeView may be any view type in the layout.
        target.mControllers = Utils.findRequiredView(source, R.id.controllers, "field 'mControllers'");
        target.mFullScreen = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'mFullScreen'", ImageView.class);
        target.adFrame = Utils.findRequiredViewAsType(source, R.id.adFrame, "field 'adFrame'", FrameLayout.class);
        // The gad_bottom and gad_bottom_full containers are looked up in the same pass, so the
        // layout that source holds must contain both.
        target.adLinlay = Utils.findRequiredViewAsType(source, R.id.gad_bottom, "field 'adLinlay'", LinearLayout.class);
        target.adLinlayLandScape = Utils.findRequiredViewAsType(source, R.id.gad_bottom_full, "field 'adLinlayLandScape'", LinearLayout.class);
        target.nitvAdImageView = Utils.findRequiredViewAsType(source, R.id.nitvAdImageView, "field 'nitvAdImageView'", ImageView.class);
        target.nitvAdImageViewFullScreen = Utils.findRequiredViewAsType(source, R.id.nitvAdImageView_for_fullscreen, "field 'nitvAdImageViewFullScreen'", ImageView.class);
        target.imgCloseAd = Utils.findRequiredViewAsType(source, R.id.cross_ad, "field 'imgCloseAd'", ImageView.class);
        target.frameAdLandScape = Utils.findRequiredViewAsType(source, R.id.frame_add_landscape, "field 'frameAdLandScape'", RelativeLayout.class);
        target.mPlayCircle = Utils.findRequiredViewAsType(source, R.id.play_circle, "field 'mPlayCircle'", ImageButton.class);
        target.mCoverArt = Utils.findRequiredViewAsType(source, R.id.coverArtView, "field 'mCoverArt'", ImageView.class);
        target.recyclerViewDays = Utils.findRequiredViewAsType(source, R.id.recyclerViewDays, "field 'recyclerViewDays'", RecyclerView.class);
        target.recyclerViewEpg = Utils.findRequiredViewAsType(source, R.id.recyclerViewEpg, "field 'recyclerViewEpg'", RecyclerView.class);
        target.ivDvr = Utils.findRequiredViewAsType(source, R.id.imageViewDVR, "field 'ivDvr'", ImageView.class);
        target.ivNext = Utils.findRequiredViewAsType(source, R.id.ivNext, "field 'ivNext'", ImageView.class);
        target.ivPrev = Utils.findRequiredViewAsType(source, R.id.ivPrev, "field 'ivPrev'", ImageView.class);
        target.ivEpg = Utils.findRequiredViewAsType(source, R.id.ivEpg, "field 'ivEpg'", ImageView.class);
        target.slideView = Utils.findRequiredView(source, R.id.slideView, "field 'slideView'");
        target.twoWayView = Utils.findRequiredViewAsType(source, R.id.twoWayView, "field 'twoWayView'", TwoWayView.class);
        target.dim = Utils.findRequiredView(source, R.id.dim, "field 'dim'");
        target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
        target.ivCurrentImage = Utils.findRequiredViewAsType(source, R.id.ivCurrentChannel, "field 'ivCurrentImage'", ImageView.class);
        target.tvCurrentProgram = Utils.findRequiredViewAsType(source, R.id.tvCurrentProg, "field 'tvCurrentProgram'", TextView.class);
        target.bListSelector = Utils.findRequiredViewAsType(source, R.id.bListSelector, "field 'bListSelector'", TextView.class);
        target.lvCategory = Utils.findRequiredViewAsType(source, R.id.lvCategory, "field 'lvCategory'", ListView.class);
        target.bListEpgDaysSelector = Utils.findRequiredViewAsType(source, R.id.bEpgDaysListSelector, "field 'bListEpgDaysSelector'", TextView.class);
        target.ivUpDownArrow = Utils.findRequiredViewAsType(source, R.id.tvUpDownArrow, "field 'ivUpDownArrow'", ImageView.class);
        target.epgUpDownArrow = Utils.findRequiredViewAsType(source, R.id.epgUpDownArrow, "field 'epgUpDownArrow'", ImageView.class);
        target.epgInLandscapeView = Utils.findRequiredView(source, R.id.epgInLandscape, "field 'epgInLandscapeView'");
        target.lvDays = Utils.findRequiredViewAsType(source, R.id.lvDays, "field 'lvDays'", ListView.class);
        target.rvEpgGuide = Utils.findRequiredViewAsType(source, R.id.rvEpgGuide, "field 'rvEpgGuide'", RecyclerView.class);
        target.llEpgSelector = Utils.findRequiredViewAsType(source, R.id.llEpgSelector, "field 'llEpgSelector'", LinearLayout.class);
        // These landscape EPG views bind from IDs whose names differ from the field names, so
        // search by the ID, not the field, when tracing them in the layout.
        target.ivCurrentChannelImageEpgLand = Utils.findRequiredViewAsType(source, R.id.mtunes_img, "field 'ivCurrentChannelImageEpgLand'", ImageView.class);
        target.tvCurrentChannelEpgLand = Utils.findRequiredViewAsType(source, R.id.mtunes_txt, "field 'tvCurrentChannelEpgLand'", TextView.class);
        target.tvCurrentDateEpgLand = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvCurrentDateEpgLand'", TextView.class);
        target.tvOnAirTime = Utils.findRequiredViewAsType(source, R.id.onair_txt_time, "field 'tvOnAirTime'", TextView.class);
        target.tvOnAirName = Utils.findRequiredViewAsType(source, R.id.on_air_txt_name, "field 'tvOnAirName'", TextView.class);
        target.tvUpNextTime = Utils.findRequiredViewAsType(source, R.id.timetxtUpNext, "field 'tvUpNextTime'", TextView.class);
        target.tvUpNextName = Utils.findRequiredViewAsType(source, R.id.nametxtUpNext, "field 'tvUpNextName'", TextView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
        target.epgCloseImageView = Utils.findRequiredViewAsType(source, R.id.epg_close, "field 'epgCloseImageView'", ImageView.class);
        target.imageViewHq = Utils.findRequiredViewAsType(source, R.id.imageViewHq, "field 'imageViewHq'", ImageView.class);
        target.landEPGCloseImageView = Utils.findRequiredViewAsType(source, R.id.land_epg_close, "field 'landEPGCloseImageView'", ImageView.class);
        target.nitvAdVideoViewRL = Utils.findRequiredViewAsType(source, R.id.nitvad_videoview_rl, "field 'nitvAdVideoViewRL'", RelativeLayout.class);
        target.nitvAdVideoViewImgView = Utils.findRequiredViewAsType(source, R.id.nitvad_videoview_imgview, "field 'nitvAdVideoViewImgView'", ImageView.class);
        target.nitvAdCloseTv = Utils.findRequiredViewAsType(source, R.id.nitvad_close_videoview_tv, "field 'nitvAdCloseTv'", TextView.class);
        target.nettv_watermark = Utils.findRequiredViewAsType(source, R.id.nettv_watermark, "field 'nettv_watermark'", RelativeLayout.class);
        target.mVideoViewRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mVideoViewRelativeLayout'", RelativeLayout.class);
        // errorTv is bound as a RelativeLayout despite its name, and errorMsg as a LinearLayout;
        // the field types declared in the activity must match these classes.
        target.errorTv = Utils.findRequiredViewAsType(source, R.id.errorTv, "field 'errorTv'", RelativeLayout.class);
        target.errorMsg = Utils.findRequiredViewAsType(source, R.id.errorMsg, "field 'errorMsg'", LinearLayout.class);
        target.errorImageView = Utils.findRequiredViewAsType(source, R.id.img_re, "field 'errorImageView'", ImageView.class);
        target.errorTextView = Utils.findRequiredViewAsType(source, R.id.errorTextView, "field 'errorTextView'", TextView.class);
        target.buyMsg = Utils.findRequiredViewAsType(source, R.id.buyMsg, "field 'buyMsg'", LinearLayout.class);
        // img_buy is bound as a Button, not an image view, so the cast fails if the layout puts an
        // ImageView under that ID.
        target.img_buy = Utils.findRequiredViewAsType(source, R.id.img_buy, "field 'img_buy'", Button.class);
        target.buyTextView = Utils.findRequiredViewAsType(source, R.id.buyTextView, "field 'buyTextView'", TextView.class);
        target.mControllerBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.controller_background, "field 'mControllerBackgroundImageView'", ImageView.class);
        target.mCateogryFrameLayout = Utils.findRequiredViewAsType(source, R.id.llCategory, "field 'mCateogryFrameLayout'", FrameLayout.class);
        // The toolbar is the AndroidX appcompat Toolbar, so the layout must use that class rather
        // than the platform android.widget.Toolbar.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the field into a local before clearing it, so the nulling below still reaches the
        // activity.
        ChannelPlayingActivity target = this.target;
        // A second call finds target already null and throws, so unbind must run at most once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding itself no longer references the activity.
        this.target = null;

        // Nulls the same fields assigned in the constructor, in the same order, so the activity
        // keeps no references to its views after unbinding; reading any of them afterward yields
        // null.
        target.tabLayout = null;
        target.viewPager = null;
        target.mVideoView = null;
        target.mPlayPause = null;
        target.mControllers = null;
        target.mFullScreen = null;
        target.adFrame = null;
        target.adLinlay = null;
        target.adLinlayLandScape = null;
        target.nitvAdImageView = null;
        target.nitvAdImageViewFullScreen = null;
        target.imgCloseAd = null;
        target.frameAdLandScape = null;
        target.mPlayCircle = null;
        target.mCoverArt = null;
        target.recyclerViewDays = null;
        target.recyclerViewEpg = null;
        target.ivDvr = null;
        target.ivNext = null;
        target.ivPrev = null;
        target.ivEpg = null;
        target.slideView = null;
        target.twoWayView = null;
        target.dim = null;
        target.mContainer = null;
        target.ivCurrentImage = null;
        target.tvCurrentProgram = null;
        target.bListSelector = null;
        target.lvCategory = null;
        target.bListEpgDaysSelector = null;
        target.ivUpDownArrow = null;
        target.epgUpDownArrow = null;
        target.epgInLandscapeView = null;
        target.lvDays = null;
        target.rvEpgGuide = null;
        target.llEpgSelector = null;
        target.ivCurrentChannelImageEpgLand = null;
        target.tvCurrentChannelEpgLand = null;
        target.tvCurrentDateEpgLand = null;
        target.tvOnAirTime = null;
        target.tvOnAirName = null;
        target.tvUpNextTime = null;
        target.tvUpNextName = null;
        target.ivShare = null;
        target.epgCloseImageView = null;
        target.imageViewHq = null;
        target.landEPGCloseImageView = null;
        target.nitvAdVideoViewRL = null;
        target.nitvAdVideoViewImgView = null;
        target.nitvAdCloseTv = null;
        target.nettv_watermark = null;
        target.mVideoViewRelativeLayout = null;
        target.errorTv = null;
        target.errorMsg = null;
        target.errorImageView = null;
        target.errorTextView = null;
        target.buyMsg = null;
        target.img_buy = null;
        target.buyTextView = null;
        target.mControllerBackgroundImageView = null;
        target.mCateogryFrameLayout = null;
        // This is the last binding cleared; any field added to the constructor needs a matching
        // line here or its view will outlive unbind.
        target.toolbar = null;
    }
}
