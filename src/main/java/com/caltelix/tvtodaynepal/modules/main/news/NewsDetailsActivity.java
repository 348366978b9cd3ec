/*
 * Shows one news item passed in the launching Intent, with its image, title, source, date and
 * description, and lets the user share it, open its link in a web view, and save or unsave it.
 * onCreate binds the views, starts a Facebook native ad request and an optional AdMob banner, then
 * fills the screen from the "data" extra. Saving and unsaving write the same DataNews object to
 * Realm asynchronously and post it on EventBus. Their success callbacks swap the two bookmark
 * icons, whose starting state isSavedNews sets.
 */
package com.caltelix.tvtodaynepal.modules.main.news;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.news.DataNews;
import com.caltelix.tvtodaynepal.modules.settings.WebViewAcitivity;
import com.caltelix.tvtodaynepal.utils.Utils;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewsDetailsActivity extends AppCompatActivity {

  public boolean adsLoadedNativeGrid;
  /**
   * Holds the native ads requested in onCreate; one ad goes to MainApplication and one is shown
   * here.
   */
  NativeAdsManager adsManager;

  @BindView(R.id.appBar) AppBarLayout appBarLayout;
  @BindView(R.id.collapsingToolbar) CollapsingToolbarLayout collapsingToolbarLayout;
  @BindView(R.id.tvCategorydetail) TextView categoryNews;
  @BindView(R.id.toolbarImage) ImageView imageView;
  @BindView(R.id.tvTitledetail) TextView titleNews;
  @BindView(R.id.toolbarNews) Toolbar toolbarNews;
  @BindView(R.id.tvSource) TextView sourceNews;
  @BindView(R.id.dateNews) TextView datePublished;
  @BindView(R.id.imgShare) ImageView shareImage;
  @BindView(R.id.imgBack) ImageView backImage;
  @BindView(R.id.tvDescription) TextView description;
  @BindView(R.id.btnLink) Button btnLink;
  @BindView(R.id.linearLayout_news) CoordinatorLayout linearLayoutNews;
  private MainApplication mainApplication;
  private List<DataNews> newsList;
  private String guuid;
  @BindView(R.id.adFrame) FrameLayout adFrame;
  @BindView(R.id.gad_bottom) LinearLayout adLinlay;
  @BindView(R.id.nitvAdImageView) ImageView nitvAdImageView;
  @BindView(R.id.adsMainLayout) LinearLayout adsMainLayout;
  /**
   * The item read from the "data" extra in onCreate; the save and unsave transactions change its
   * saved flag before writing it.
   */
  DataNews newsData;
  @BindView(R.id.adIconView) MediaView adIconView;
  @BindView(R.id.adTitleView) TextView adTitleView;
  @BindView(R.id.adBodyView) TextView adBodyView;
  @BindView(R.id.adChoicesView) LinearLayout adChoicesView;
  @BindView(R.id.adSocialContextView) TextView adSocialContextView;
  @BindView(R.id.adSponsoredView) TextView adSponsoredView;
  @BindView(R.id.adCallToAction) Button adCallToAction;
  @BindView(R.id.adMediaView) MediaView adMediaView;
  /**
   * Default Realm instance opened in onCreate and used to start the asynchronous save
   * transactions.
   */
  Realm realm;
  @BindView(R.id.imgSave) ImageView imgSave;
  @BindView(R.id.imgUnsave) ImageView imgUnsave;

  /**
   * Fills the native ad card from the loaded ad and makes the card visible; a null ad changes
   * nothing. Only the call-to-action button and the media view are registered as clickable, and
   * the whole window is passed as the ad's container view.
   */
  private void showFacebookAds(Ad ad) {

    NativeAd fbNativeAdLarge = (NativeAd) ad;

    if (fbNativeAdLarge != null) {

      adsMainLayout.setVisibility(View.VISIBLE);

      adTitleView.setText(fbNativeAdLarge.getAdvertiserName());
      adBodyView.setText(fbNativeAdLarge.getAdBodyText());
      adSocialContextView.setText(fbNativeAdLarge.getAdSocialContext());
      adSponsoredView.setText(fbNativeAdLarge.getSponsoredTranslation());
      adCallToAction.setText(fbNativeAdLarge.getAdCallToAction());

      List<View> clickableViews = new ArrayList<>();
      clickableViews.add(adCallToAction);
      clickableViews.add(adMediaView);

      fbNativeAdLarge.registerViewForInteraction(getWindow().getDecorView(),
          adMediaView, adIconView, clickableViews);


    }

  }

  /**
   * Shows the unsave icon for a saved item and the save icon otherwise, so exactly one of the two
   * is visible. If the update fails, it falls back to the unsaved look.
   */
  public void isSavedNews(boolean isSaved) {

    try {

      if (isSaved) {

        imgUnsave.setVisibility(View.VISIBLE);
        imgSave.setVisibility(View.GONE);
      } else {

        imgUnsave.setVisibility(View.GONE);
        imgSave.setVisibility(View.VISIBLE);
      }
    } catch (Exception e) {

      e.printStackTrace();

      imgUnsave.setVisibility(View.GONE);
      imgSave.setVisibility(View.VISIBLE);
    }

  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_news_details);
    ButterKnife.bind(this);
    realm = Realm.getDefaultInstance();

    mainApplication = (MainApplication) getApplicationContext();
    // The third argument asks for at most five ads in one load.
    adsManager = new NativeAdsManager(this, mainApplication.getFbAdCode(), 5);
    adsManager.loadAds();

    adsManager.setListener(new NativeAdsManager.Listener() {
      @Override public void onAdError(AdError adError) {

        Log.d("haancha", "onAdError: " + adError.getErrorMessage());
      }

      @Override public void onAdsLoaded() {

        // The first loaded ad is stored in a static field on MainApplication for use elsewhere,
        // and the second one is shown on this screen.
        MainApplication.nativeGridLargeAds = adsManager.nextNativeAd();
        showFacebookAds(adsManager.nextNativeAd());
      }
    });

    if (mainApplication.isAdMobBannerAd()) {
      mainApplication.loadAdMobBannerAd(this, adLinlay, MainApplication.adCodeAdMobBanner);
    }

    realm = Realm.getDefaultInstance();

    // The launching Intent must carry a DataNews parcel under "data"; without it the next line
    // throws.
    newsData = getIntent().getParcelableExtra("data");

    isSavedNews(newsData.getSaved());

    // An empty image string skips loading and leaves the header image as laid out. Any other value
    // is loaded with a placeholder that also stands in if loading fails.
    if (!newsData.getImage().equals("")) {
      Picasso.with(this)
          .load(newsData.getImage())
          .error(R.drawable.placeholder_news_banner)
          .placeholder(R.drawable.placeholder_news_banner)
          .into(imageView);
    }
    titleNews.setText(newsData.getTitle());
    sourceNews.setText(newsData.getSource());

    newsData.getPublishedDate().split(":");
    datePublished.setText(newsData.getPublishedDate());
    // HTML in the description is handled by Utils.stripHtml on Android N and later, and by
    // Utils.replaceHtml on older releases.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      description.setText(Utils.stripHtml(newsData.getDescription()));
    } else {
      description.setText(Utils.replaceHtml(newsData.getDescription()));
    }
    shareImage.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The share sheet receives the title as the subject and the article link as the body text.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        share.putExtra(Intent.EXTRA_SUBJECT, newsData.getTitle());
        share.putExtra(Intent.EXTRA_TEXT, newsData.getLink());
        startActivity(Intent.createChooser(share, "Share link!"));
      }
    });
    btnLink.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // The full article opens in the in-app WebViewAcitivity, which receives the link under
        // "url".
        Intent intent = new Intent(getApplicationContext(), WebViewAcitivity.class);
        intent.putExtra("url", newsData.getLink());
        startActivity(intent);
      }
    });

    backImage.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onBackPressed();
      }
    });
    adFrame.setVisibility(View.VISIBLE);
  }

  @OnClick(R.id.imgSave) public void onSaveClick() {
    // The write runs on a Realm background thread with its own Realm instance, which shadows the
    // field. insertOrUpdate replaces any stored row with the same primary key, and the EventBus
    // post lets other screens update their saved state.
    realm.executeTransactionAsync(new Realm.Transaction() {
      @Override public void execute(Realm realm) {

        if (newsData != null) {

          newsData.setSaved(true);
          realm.insertOrUpdate(newsData);
          EventBus.getDefault().post(newsData);
        }
      }
    }, new Realm.Transaction.OnSuccess() {
      // The success and error callbacks run back on the calling UI thread, so the icons are
      // swapped only after the write has committed.
      @Override public void onSuccess() {
        Snackbar.make(
            NewsDetailsActivity.this.findViewById(android.R.id.content), "Saved !!",
            Snackbar.LENGTH_SHORT).show();
        imgSave.setVisibility(View.GONE);
        imgUnsave.setVisibility(View.VISIBLE);
      }
    }, new Realm.Transaction.OnError() {
      @Override public void onError(Throwable throwable) {
        Snackbar.make(
            NewsDetailsActivity.this.findViewById(android.R.id.content), "Error Occured !!",
            Snackbar.LENGTH_SHORT).show();
      }
    });
  }

  @Override protected void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Clearing the bundle drops all saved state, including view state, so a recreated screen
    // rebuilds itself from the Intent extra in onCreate.
    outState.clear();
  }

  /**
   * Works like onSaveClick, but clears the saved flag and also marks the item as coming from this
   * screen before writing and posting it.
   */
  @OnClick(R.id.imgUnsave) public void onUnSaveClick() {

    realm.executeTransactionAsync(new Realm.Transaction() {
      @Override public void execute(Realm realm) {

        if (newsData != null) {

          newsData.setSaved(false);
          newsData.setFromNewDetails(true);
          realm.insertOrUpdate(newsData);
          EventBus.getDefault().post(newsData);
        }
      }
    }, new Realm.Transaction.OnSuccess() {
      @Override public void onSuccess() {
        Snackbar.make(
            NewsDetailsActivity.this.findViewById(android.R.id.content),
            "Removed from Saved News !!", Snackbar.LENGTH_SHORT).show();
        imgUnsave.setVisibility(View.GONE);
        imgSave.setVisibility(View.VISIBLE);
      }
    }, new Realm.Transaction.OnError() {
      @Override public void onError(Throwable throwable) {
        Snackbar.make(NewsDetailsActivity.this.findViewById(android.R.id.content), "Error",
            Snackbar.LENGTH_SHORT).show();
      }
    });
  }
}
