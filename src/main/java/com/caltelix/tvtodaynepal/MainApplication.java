/*
 * Sets up process-wide libraries once at start-up: MultiDex, a Picasso singleton, Crashlytics and
 * a default Realm configuration. It also holds ad codes, flags and counters that activities reach
 * through static fields or by casting the application context. The nitv loaders each create a
 * NettvAdUtil, register a listener and then start the request. For banner and full-screen ads, a
 * nitv failure falls back to AdMob. Grid and video-view results go to the one registered
 * AdsListener, so setOnAdsListener must be called before those results arrive. Large grid results
 * are kept in the static nitvGridLargeAds.
 */
package com.caltelix.tvtodaynepal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.caltelix.nitvadnetwork.nitvad.NettvAdUtil;
import com.caltelix.nitvadnetwork.nitvad.NitvAds;
import com.caltelix.nitvadnetwork.nitvad.OnAdStatusListener;
import com.caltelix.tvtodaynepal.utils.FullScreenAd;
import com.squareup.picasso.Picasso;
import com.dordevex.TvShowFragment;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import timber.log.Timber;

public class MainApplication extends Application {

    public static boolean showPopupuP = true;

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can
        // already load when onCreate and the libraries it starts need them.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public static boolean isNewUser = true;
    public int ADS_COUNT = 0;
    public int WARNING_CHANNEL=0;
    public int WARNING_MOVIE=0;
    public int trialCount=0;
    /**
     * The value is in milliseconds: 600000 ms is 10 minutes.
     */
    public int timeInBackgroungForRestart=600000;
    public int notificationCount = 0;
    public int showDialogCount = 0;
    public int liveTvTourCount = 0;
    public int channelPlayingTourCount = 0;
    /**
     * Static, so shared by the whole process; the ints start at 0.
     */
    public static int count = 0, nitvPriority, admobPriority, emailOTpCount;
    /**
     * Static ad codes and statuses default to null and false until some caller assigns them; the
     * loader methods below take codes as parameters and don't read these.
     */
    public static String adCodeAdMobBanner, adCodeAdMobFull, adCodeNitvBanner, adCodeNitvFull, adCodeNitvGrid, adCodeNitvOverlay, adCodeFb, timeStampUrl;
    public static boolean nitvBannerStatus, admobBannerStatus, nitvFullStatus, admobFullStatus, nitvGridStatus, nitvOverlayStatus;
    /**
     * nitvGridLargeAds is filled by loadNitvGridLargeAd on success; it stays null until then.
     */
    public static NitvAds nitvGridAds, nitvGridLargeAds;
    public String nitvBannerAdCode;
    public String nitvFullScreenAdCode;
    public String nitvGridAdCode;
    public String nitvOverlayAdCode;
    public String adMobBannerAdCode;
    public String adMobFullAdCode;
    public String fbAdCode;
    public static Ad nativeGridAds, nativeGridLargeAds;
    boolean nitvFullAd;
    boolean nitvBannerAd;
    boolean adMobBannerAd;
    boolean loadFbAd;
    boolean adMobFullAd;
    boolean nitvOverlayAd;
    public static Resources resources;
    /**
     * Starts as the epoch time in milliseconds at which the application object was created.
     */
    protected long backgroundTimeOutForUpdate = System.currentTimeMillis();


    @Override
    public void onCreate() {
        super.onCreate();

        // Sets the Facebook Audience Network integration error mode to the crash-in-debug setting,
        // so integration mistakes surface in debug builds.
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);

        // init Picasso
        Picasso.Builder builder = new Picasso.Builder(this);
        // The disk cache limit is Integer.MAX_VALUE bytes, about 2 GiB.
        builder.downloader(new OkHttp3Downloader(this, Integer.MAX_VALUE));
        Picasso built = builder.build();
        built.setIndicatorsEnabled(false);
        built.setLoggingEnabled(false);
        // Must run before any code asks Picasso for its singleton; Picasso throws if a singleton
        // already exists.
        Picasso.setSingletonInstance(built);

        // Stored statically so getAppResources can serve code without a Context; it is null until
        // this line runs.
        resources = this.getResources();

        //Crashlytics integration
        Fabric.with(this, new Crashlytics());

        // Realm.init must come before building any RealmConfiguration.
        Realm.init(getApplicationContext());
        // If the schema changes, deleteRealmIfMigrationNeeded wipes the local file instead of
        // migrating it, so stored data such as the user record is lost. compactOnLaunch shrinks
        // the file when it is opened, and the modules list joins the default module with the
        // TvShowFragment module.
        RealmConfiguration realmConfiguration = new RealmConfiguration
                .Builder()
                .name("nepaltelevisionnp.realm")
                .deleteRealmIfMigrationNeeded()
                .modules(Realm.getDefaultModule(), new TvShowFragment())
                .compactOnLaunch()
                .build();

        // After this, Realm.getDefaultInstance(), as used in MultiLoginActivity, opens this file.
        Realm.setDefaultConfiguration(realmConfiguration);
    }

    public static Resources getAppResources() {
        return resources;
    }

    /**
     * Adds an AdMob banner to the layout and shows the layout once the ad has loaded.
     */
    public AdView loadAdMobBannerAd(final Activity pActivity, final LinearLayout pAdView, String adCode) {
        // A one-element array holds the view so the Runnable below can reach it.
        final AdView[] adView = {null};
        adView[0] = new AdView(pActivity);
        adView[0].setAdUnitId(adCode);
        adView[0].setAdSize(AdSize.SMART_BANNER);

        // Adding the view and loading the ad are posted to the UI thread. The method returns the
        // AdView at once, possibly before it is in the layout.
        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pAdView.addView(adView[0]);
                try {

                    // The request registers a fixed test device ID.
                    AdRequest adRequest = new AdRequest.Builder().addTestDevice("4A5FD1274354388FBC1E208969A4FFCF").build();

                    adView[0].loadAd(adRequest);
                    // The container's visibility is left as it is until an ad loads; onAdLoaded
                    // then makes it VISIBLE.
                    adView[0].setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            Timber.e("ad load vayo ");
                            pAdView.setVisibility(View.VISIBLE);
                        }
                    });
                } catch (Exception e) {
                    // A failure while building or loading the request is only logged; the view
                    // stays added but the container stays as it was.
                    Timber.e("Add error");
                    e.printStackTrace();
                }
            }
        });
        return adView[0];
    }


    /**
     * Same as loadAdMobBannerAd, but with no test device and no listener, so this never changes
     * the container's visibility.
     */
    public AdView loadAdMobBannerAdLandScape(final Activity pActivity, final LinearLayout pAdView, String adCode) {
        final AdView[] adView = {null};
        adView[0] = new AdView(pActivity);
        adView[0].setAdUnitId(adCode);
        adView[0].setAdSize(AdSize.SMART_BANNER);


        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pAdView.addView(adView[0]);
                try {

                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView[0].loadAd(adRequest);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return adView[0];
    }

    public void loadAdmobFullAd(Activity context, String adCode) {
        // Each call makes a new FullScreenAd bound to the given activity.
        new FullScreenAd(context).requestNewInterstitial(adCode);
    }

    /**
     * @param pActivity - activity
     * @param pLayout - layout for positioning ad
     * @param pAdCode - adCode
     * @param adCodeAdMob - AdMob adCode used when the nitv ad fails
     * @param pPlaceHolder - image view the nitv ad is shown in
     */
    public void loadNitvBannerAd(final Activity pActivity, final LinearLayout pLayout, final String pAdCode, final String adCodeAdMob, final ImageView pPlaceHolder){
        // A new NettvAdUtil is used per call, and its listener is registered before setBannerAd
        // starts the request.
        NettvAdUtil nettvAdUtil = new NettvAdUtil(pActivity);
        nettvAdUtil.onNitvAdListener(new OnAdStatusListener() {
            @Override
            public void onNitvAdFailure(String pStatusMsg) {
                super.onNitvAdFailure(pStatusMsg);
                System.out.println("sanu dai k cha yar? banner" + pStatusMsg);

                pActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        pPlaceHolder.setVisibility(View.GONE);
                        pLayout.setVisibility(View.VISIBLE);
                    }
                });
                loadAdMobBannerAd(pActivity, pLayout, adCodeAdMob);
                System.out.println("should load admob");

            }

            @Override
            public void onNitvAdSuccess(String imgUrl) {
                super.onNitvAdSuccess(imgUrl);
                System.out.println("sanu dai sab thik cha yar " + imgUrl);
                pActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        pPlaceHolder.setVisibility(View.VISIBLE);
                        pLayout.setVisibility(View.GONE);
                    }
                });
            }
        });
        nettvAdUtil.setBannerAd(pAdCode, pPlaceHolder);
    }

    /**
     * The code passed as adCodeAdMob is the one handed to setBannerAd. On success both image views
     * are shown and the layout is hidden; on failure no view changes and no AdMob banner is
     * loaded.
     */
    public void loadNitvBannerAdFull(final Activity pActivity, final LinearLayout pLayout, final String adCodeAdMob, final ImageView pPlaceHolder, final ImageView pPlaceHolder1) {
        NettvAdUtil nettvAdUtil = new NettvAdUtil(pActivity);
        nettvAdUtil.onNitvAdListener(new OnAdStatusListener() {
            @Override
            public void onNitvAdFailure(String pStatusMsg) {
                super.onNitvAdFailure(pStatusMsg);

            }

            @Override
            public void onNitvAdSuccess(String imgUrl) {
                super.onNitvAdSuccess(imgUrl);
                System.out.println("sanu dai sab thik cha yar " + imgUrl);
                pActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        pPlaceHolder.setVisibility(View.VISIBLE);
                        pPlaceHolder1.setVisibility(View.VISIBLE);
                        pLayout.setVisibility(View.GONE);
                    }
                });
            }
        });
        nettvAdUtil.setBannerAd(adCodeAdMob, pPlaceHolder);
    }

    /**
     * @param pActivity - activity
     * @param pAdCode - adCode
     */
    public void loadNitvFullAd(final Activity pActivity, String pAdCode, final String adCodeAdMob) {
        // Only failure is overridden here: it loads an AdMob interstitial on the UI thread with
        // adCodeAdMob. Success keeps the listener's default behaviour.
        NettvAdUtil nettvAdUtil = new NettvAdUtil(pActivity);

        nettvAdUtil.onNitvAdListener(new OnAdStatusListener() {
            @Override
            public void onNitvAdFailure(String pStatusMsg) {
                super.onNitvAdFailure(pStatusMsg);
                pActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        loadAdmobFullAd(pActivity, adCodeAdMob);
                    }
                });

            }
        });

        nettvAdUtil.setFullScreenAd(pAdCode);
    }

    /**
     * @param pActivity - activity
     * @param pAdCode - adCode
     */
    public void loadNitvGridAd(final Activity pActivity, String pAdCode){
        // Grid results carrying ads go to adsListener.onGridAdsSucess, so a listener must be set
        // first.
        NettvAdUtil nettvAdUtil = new NettvAdUtil(pActivity);

        nettvAdUtil.onNitvAdListener(new OnAdStatusListener() {
            @Override
            public void onNitvAdFailure(String pStatusMsg) {
                super.onNitvAdFailure(pStatusMsg);
                System.out.println("sanu dai k cha yar? grid" + pStatusMsg);
            }

            @Override
            public void onNitvAdSuccess(String pStatusMsg, NitvAds nitvAds, int adsCount) {
                super.onNitvAdSuccess(pStatusMsg, nitvAds, adsCount);
                    adsListener.onGridAdsSucess(nitvAds, adsCount);
                }

            @Override
            public void onNitvAdSuccess(String pStatusMsg) {
                super.onNitvAdSuccess(pStatusMsg);
                System.out.println("sanu dai sab thik cha yar " + pStatusMsg);
            }
        });

        nettvAdUtil.setGridAds(pAdCode);
    }

    public void loadNitvGridLargeAd(final Activity pActivity, String pAdCode) {
        NettvAdUtil nettvAdUtil = new NettvAdUtil(pActivity);
        
        nettvAdUtil.onNitvAdListener(new OnAdStatusListener() {
            @Override
            public void onNitvAdFailure(String pStatusMsg) {
                super.onNitvAdFailure(pStatusMsg);
                System.out.println("sanu dai k cha yar? grid large" + pStatusMsg);
            }
            
            @Override
            public void onNitvAdSuccess(String pStatusMsg, NitvAds nitvAds, int adsCount) {
                // Unlike the plain grid loader, this stores the result statically and calls no
                // listener.
                super.onNitvAdSuccess(pStatusMsg, nitvAds, adsCount);
                // Kept for the movie lists, which show it as their grid ad.
                nitvGridLargeAds = nitvAds;
            }
            
            @Override
            public void onNitvAdSuccess(String pStatusMsg) {
                super.onNitvAdSuccess(pStatusMsg);
                System.out.println("sanu dai sab thik cha yar " + pStatusMsg);
            }
        });
        
        nettvAdUtil.setGridLargeAds(pAdCode);
    }
    
    
    /**
     * @param pActivity - activity
     * @param pAdCode - adCode
     */
    public void loadNitvVideoViewAd(final Activity pActivity, String pAdCode, ImageView pPlaceHolder, int pAdIndex){
        // The placeholder and ad index go unchanged to setVideoViewAds. Successful results go to
        // adsListener.onAdsSucess.
        NettvAdUtil nettvAdUtil = new NettvAdUtil(pActivity);

        nettvAdUtil.onNitvAdListener(new OnAdStatusListener() {
            @Override
            public void onNitvAdFailure(String pStatusMsg) {
                super.onNitvAdFailure(pStatusMsg);
                System.out.println("sanu dai k cha yar? video" + pStatusMsg);
            }

            @Override
            public void onNitvAdSuccess(String pStatusMsg, NitvAds nitvAds, int adsCount) {
                super.onNitvAdSuccess(pStatusMsg, nitvAds, adsCount);
                    adsListener.onAdsSucess(nitvAds, adsCount);
                }

            @Override
            public void onNitvAdSuccess(String pStatusMsg) {
                super.onNitvAdSuccess(pStatusMsg);
                System.out.println("sanu dai sab thik cha yar " + pStatusMsg);
            }
        });

        nettvAdUtil.setVideoViewAds(pAdCode, pPlaceHolder, pAdIndex);
    }

    @Override
    public void onTrimMemory(int level) {
        // Nothing is released here; the level is only logged.
        super.onTrimMemory(level);
        Timber.d("onTrimMemory:level: " + level);
    }

    /**
     * These instance codes and flags only hold state; none of the loader methods above read them.
     */
    public String getAdMobBannerAdCode() {
        return adMobBannerAdCode;
    }

    public String getAdMobFullAdCode() {
        return adMobFullAdCode;
    }

    public long getBackgroundTimeOutForUpdate() {
        return backgroundTimeOutForUpdate;
    }

    public String getFbAdCode() {
        return fbAdCode;
    }

    public String getNitvBannerAdCode() {
        return nitvBannerAdCode;
    }

    public String getNitvFullScreenAdCode() {
        return nitvFullScreenAdCode;
    }

    public String getNitvGridAdCode() {
        return nitvGridAdCode;
    }

    public String getNitvOverlayAdCode() {
        return nitvOverlayAdCode;
    }

    public boolean isAdMobBannerAd() {
        return adMobBannerAd;
    }

    public boolean isAdMobFullAd() {
        return adMobFullAd;
    }

    public boolean isLoadFbAd() {
        return loadFbAd;
    }

    public boolean isNitvBannerAd() {
        return nitvBannerAd;
    }

    public boolean isNitvFullAd() {
        return nitvFullAd;
    }

    public boolean isNitvOverlayAd() {
        return nitvOverlayAd;
    }

    public void setAdMobBannerAd(boolean adMobBanner) {
        this.adMobBannerAd = adMobBanner;
    }

    public void setAdMobBannerAdCode(String adMobBannerAdCode) {
        this.adMobBannerAdCode = adMobBannerAdCode;
    }

    public void setAdMobFullAd(boolean adMobFullAd) {
        this.adMobFullAd = adMobFullAd;
    }

    public void setAdMobFullAdCode(String adMobFullAdCode) {
        this.adMobFullAdCode = adMobFullAdCode;
    }

    public void setBackgroundTimeOutForUpdate(long backgroundTimeOutForUpdate) {
        this.backgroundTimeOutForUpdate = backgroundTimeOutForUpdate;
    }

    public void setFbAdCode(String fbAdCode) {
        this.fbAdCode = fbAdCode;
    }

    public void setLoadFbAd(boolean loadFbAd) {
        this.loadFbAd = loadFbAd;
    }

    public void setNitvBannerAd(boolean nitvBannerAd) {
        this.nitvBannerAd = nitvBannerAd;
    }

    public void setNitvBannerAdCode(String nitvBannerAdCode) {
        this.nitvBannerAdCode = nitvBannerAdCode;
    }

    public void setNitvFullAd(boolean nitvFullAd) {
        this.nitvFullAd = nitvFullAd;
    }

    public void setNitvFullScreenAdCode(String nitvFullScreenAdCode) {
        this.nitvFullScreenAdCode = nitvFullScreenAdCode;
    }

    public void setNitvGridAdCode(String nitvGridAdCode) {
        this.nitvGridAdCode = nitvGridAdCode;
    }

    public void setNitvOverlayAd(boolean nitvOverlayAd) {
        this.nitvOverlayAd = nitvOverlayAd;
    }

    public void setNitvOverlayAdCode(String nitvOverlayAdCode) {
        this.nitvOverlayAdCode = nitvOverlayAdCode;
    }

    /**
     * The loaders here call only onAdsSucess(NitvAds, int) and onGridAdsSucess; the other
     * callbacks are left to other callers.
     */
    public interface AdsListener {
        void onAdsSucess(NitvAds nitvAds, int adsCount);
        void onAdsSucess();
        void onAdsFailure();
        void onGridLargeAdsSucess(NitvAds nitvAds, int adsCount);
        void onGridAdsSucess(NitvAds nitvAds, int adsCount);
    }
    
    /**
     * One listener at a time: each setOnAdsListener call replaces the last. It is null until the
     * first call.
     */
    AdsListener adsListener;

    public void setOnAdsListener(AdsListener pAdsListener){
        this.adsListener = pAdsListener;
    }

}
