/*
 * Binds the view fields of MoviePlayingActivity to views in a layout tree by id, and clears them
 * again. The one-argument constructor uses the window's decor view as the root and hands off to
 * the two-argument one, which looks up each field with Utils.findRequiredViewAsType. unbind nulls
 * the same fields and the stored target, so each binding can be released only once.
 */
package com.caltelix.tvtodaynepal.modules.main.movies.playing;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

public class MoviePlayingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private MoviePlayingActivity target;

  @UiThread
  public MoviePlayingActivity_ViewBinding(MoviePlayingActivity target) {
    // The decor view is the root of the whole window, so every view placed by setContentView can
    // be found. This constructor must therefore run after the content view is set, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoviePlayingActivity_ViewBinding(MoviePlayingActivity target, View source) {
    // Stored before the lookups so that unbind can later reach the same activity.
    this.target = target;

    // Each lookup needs the id to exist under source and the view to be of the given class, or
    // Butter Knife throws. The quoted field name only serves to make that error message readable.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.videoViewFL = Utils.findRequiredViewAsType(source, R.id.videoview_fl, "field 'videoViewFL'", FrameLayout.class);
    target.nitvAdVideoViewRL = Utils.findRequiredViewAsType(source, R.id.nitvad_videoview_rl, "field 'nitvAdVideoViewRL'", RelativeLayout.class);
    target.nitvAdVideoViewImgView = Utils.findRequiredViewAsType(source, R.id.nitvad_videoview_imgview, "field 'nitvAdVideoViewImgView'", ImageView.class);
    target.nitvAdCloseTv = Utils.findRequiredViewAsType(source, R.id.nitvad_close_videoview_tv, "field 'nitvAdCloseTv'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoView'", VideoView.class);
    target.mainControllerRL = Utils.findRequiredViewAsType(source, R.id.main_controller_rl, "field 'mainControllerRL'", RelativeLayout.class);
    target.controllerFL = Utils.findRequiredViewAsType(source, R.id.controller_fl, "field 'controllerFL'", FrameLayout.class);
    target.currentMovieImgView = Utils.findRequiredViewAsType(source, R.id.current_movie_imageview, "field 'currentMovieImgView'", ImageView.class);
    target.currentMovieName = Utils.findRequiredViewAsType(source, R.id.current_movie_name, "field 'currentMovieName'", TextView.class);
    target.currentMovieNameLandscape = Utils.findRequiredViewAsType(source, R.id.current_movie_name_landscape, "field 'currentMovieNameLandscape'", TextView.class);
    // The previous, play/pause and next controls are bound as ImageView, not Button, so the
    // activity's handlers must treat them as plain views.
    target.previousMovie = Utils.findRequiredViewAsType(source, R.id.movie_previous, "field 'previousMovie'", ImageView.class);
    target.playPauseBtn = Utils.findRequiredViewAsType(source, R.id.movie_play, "field 'playPauseBtn'", ImageView.class);
    target.nextMovie = Utils.findRequiredViewAsType(source, R.id.movie_next, "field 'nextMovie'", ImageView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.highQuality = Utils.findRequiredViewAsType(source, R.id.hq, "field 'highQuality'", ImageView.class);
    target.fullScreen = Utils.findRequiredViewAsType(source, R.id.fullscreen, "field 'fullScreen'", ImageView.class);
    target.errorLinearLayout = Utils.findRequiredViewAsType(source, R.id.error_ll, "field 'errorLinearLayout'", LinearLayout.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.errorTextView, "field 'errorTextView'", TextView.class);
    target.errorReloadImgView = Utils.findRequiredViewAsType(source, R.id.error_reload_imgview, "field 'errorReloadImgView'", ImageView.class);
    target.buyLinearLayout = Utils.findRequiredViewAsType(source, R.id.buy_ll, "field 'buyLinearLayout'", LinearLayout.class);
    // This is the only field bound as a Button; the buy section's container is bound separately on
    // the line above.
    target.buyBtn = Utils.findRequiredViewAsType(source, R.id.buy_btn, "field 'buyBtn'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The last three fields hold the ad containers and image, all looked up in the same required
    // way as the player views.
    target.adFrame = Utils.findRequiredViewAsType(source, R.id.adFrame, "field 'adFrame'", FrameLayout.class);
    target.adLinlay = Utils.findRequiredViewAsType(source, R.id.gad_bottom, "field 'adLinlay'", LinearLayout.class);
    target.nitvAdImageView = Utils.findRequiredViewAsType(source, R.id.nitvAdImageView, "field 'nitvAdImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoviePlayingActivity target = this.target;
    // A second call to unbind throws here instead of silently nulling fields on an activity that
    // was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so the binding no longer holds the activity even while the
    // fields below are being cleared.
    this.target = null;

    // Each field set in the constructor is nulled here. A field added above but not here would
    // keep a reference to its view after unbinding.
    target.parentLayout = null;
    target.videoViewFL = null;
    target.nitvAdVideoViewRL = null;
    target.nitvAdVideoViewImgView = null;
    target.nitvAdCloseTv = null;
    target.videoView = null;
    target.mainControllerRL = null;
    target.controllerFL = null;
    target.currentMovieImgView = null;
    target.currentMovieName = null;
    target.currentMovieNameLandscape = null;
    target.previousMovie = null;
    target.playPauseBtn = null;
    target.nextMovie = null;
    target.startTime = null;
    target.seekbar = null;
    target.endTime = null;
    target.highQuality = null;
    target.fullScreen = null;
    target.errorLinearLayout = null;
    target.errorTextView = null;
    target.errorReloadImgView = null;
    target.buyLinearLayout = null;
    target.buyBtn = null;
    target.progressBar = null;
    target.adFrame = null;
    target.adLinlay = null;
    target.nitvAdImageView = null;
  }
}
