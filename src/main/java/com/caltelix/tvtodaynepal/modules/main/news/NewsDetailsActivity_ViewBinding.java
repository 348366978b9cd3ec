/*
 * Connects NewsDetailsActivity's annotated fields and click handlers to the views in its layout.
 * The constructor finds each view by id under the given root, casts it to the field's type and
 * assigns it to the activity. It also attaches click listeners to the save and unsave icons that
 * forward to onSaveClick and onUnSaveClick. unbind reverses all of this by nulling every bound
 * field and detaching the two listeners, and it can run only once.
 */
package com.caltelix.tvtodaynepal.modules.main.news;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.ads.MediaView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.caltelix.tvtodaynepal.R;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which treats a null value as the sign to refuse a second unbind.
   */
  private NewsDetailsActivity target;

  /**
   * The save and unsave views are kept separately so that unbind can remove their click listeners.
   */
  private View imgSaveView;
  private View imgUnsaveView;

  /**
   * Uses the activity's window decor view as the search root, so setContentView must already have
   * run.
   */
  @UiThread public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public NewsDetailsActivity_ViewBinding(final NewsDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the stated
    // type; the quoted text names the field in that error message.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.categoryNews = Utils.findRequiredViewAsType(source, R.id.tvCategorydetail, "field 'categoryNews'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.toolbarImage, "field 'imageView'", ImageView.class);
    target.titleNews = Utils.findRequiredViewAsType(source, R.id.tvTitledetail, "field 'titleNews'", TextView.class);
    target.toolbarNews = Utils.findRequiredViewAsType(source, R.id.toolbarNews, "field 'toolbarNews'", Toolbar.class);
    target.sourceNews = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'sourceNews'", TextView.class);
    target.datePublished = Utils.findRequiredViewAsType(source, R.id.dateNews, "field 'datePublished'", TextView.class);
    target.shareImage = Utils.findRequiredViewAsType(source, R.id.imgShare, "field 'shareImage'", ImageView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'backImage'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'description'", TextView.class);
    target.btnLink = Utils.findRequiredViewAsType(source, R.id.btnLink, "field 'btnLink'", Button.class);
    // The save icon is fetched untyped first because the same view is both stored in imgSave and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.imgSave, "field 'imgSave' and method 'onSaveClick'");
    target.imgSave = Utils.castView(view, R.id.imgSave, "field 'imgSave'", ImageView.class);
    imgSaveView = view;
    // DebouncingOnClickListener ignores extra taps that arrive before the main thread has handled
    // the first one, so a quick double tap starts one save transaction rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgUnsave, "field 'imgUnsave' and method 'onUnSaveClick'");
    target.imgUnsave = Utils.castView(view, R.id.imgUnsave, "field 'imgUnsave'", ImageView.class);
    imgUnsaveView = view;
    // Wired the same way as the save icon, but forwards to onUnSaveClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnSaveClick();
      }
    });
    // The remaining fields, including the ad card views, are bound the same way but get no
    // listeners.
    target.linearLayoutNews = Utils.findRequiredViewAsType(source, R.id.linearLayout_news, "field 'linearLayoutNews'", CoordinatorLayout.class);
    target.adFrame = Utils.findRequiredViewAsType(source, R.id.adFrame, "field 'adFrame'", FrameLayout.class);
    target.adLinlay = Utils.findRequiredViewAsType(source, R.id.gad_bottom, "field 'adLinlay'", LinearLayout.class);
    target.nitvAdImageView = Utils.findRequiredViewAsType(source, R.id.nitvAdImageView, "field 'nitvAdImageView'", ImageView.class);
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

  /**
   * Runs at most once; a second call throws IllegalStateException. Afterwards every view field of
   * the activity is null, so any code that touches them later, such as a Realm callback, would
   * fail.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.categoryNews = null;
    target.imageView = null;
    target.titleNews = null;
    target.toolbarNews = null;
    target.sourceNews = null;
    target.datePublished = null;
    target.shareImage = null;
    target.backImage = null;
    target.description = null;
    target.btnLink = null;
    target.imgSave = null;
    target.imgUnsave = null;
    target.linearLayoutNews = null;
    target.adFrame = null;
    target.adLinlay = null;
    target.nitvAdImageView = null;
    target.adsMainLayout = null;
    target.adIconView = null;
    target.adTitleView = null;
    target.adBodyView = null;
    target.adChoicesView = null;
    target.adSocialContextView = null;
    target.adSponsoredView = null;
    target.adCallToAction = null;
    target.adMediaView = null;

    // Listeners are removed after the fields are cleared, using the references kept in imgSaveView
    // and imgUnsaveView, which are then dropped as well.
    imgSaveView.setOnClickListener(null);
    imgSaveView = null;
    imgUnsaveView.setOnClickListener(null);
    imgUnsaveView = null;
  }
}
