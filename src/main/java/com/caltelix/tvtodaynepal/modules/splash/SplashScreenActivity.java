/*
 * Splash screen that, on every start, loads the ad configuration into application-wide state,
 * deletes stored notification records, subscribes to a Firebase topic and, after 200 ms, hands
 * over to MainActivity or the product guide. When it is launched from a push that carries a
 * "redirect" extra and the device is online, it fetches the pushed item (a news entry, a channel
 * list or a movie category) and posts a system notification whose tap opens the matching screen.
 * When offline or launched without a redirect, it asks the presenter for a version check and
 * broadcasts the result on EventBus. A stored, logged-in user has its token checked with the
 * server, which either refreshes balance and premium or logs the user out. The single Realm
 * instance opened in onCreate is shared by every callback, so it must be opened before anything
 * reads it.
 */
package com.caltelix.tvtodaynepal.modules.splash;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.UserError;
import com.caltelix.tvtodaynepal.entity.VersionCheck;
import com.caltelix.tvtodaynepal.entity.ads.AdUnits;
import com.caltelix.tvtodaynepal.entity.channels.ChannelsData;
import com.caltelix.tvtodaynepal.entity.channels.Epg;
import com.caltelix.tvtodaynepal.entity.channels.OneDayEPGList;
import com.caltelix.tvtodaynepal.entity.channels.Streaming;
import com.caltelix.tvtodaynepal.entity.movies.MovieViewAllData;
import com.caltelix.tvtodaynepal.entity.news.DataNews;
import com.caltelix.tvtodaynepal.entity.pushnotification.PushPlayChannel;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.main.channels.ChannelApiInterface;
import com.caltelix.tvtodaynepal.modules.main.channels.playing.ChannelPlayingActivity;
import com.caltelix.tvtodaynepal.modules.main.movies.detail.MovieDetailActivity;
import com.caltelix.tvtodaynepal.modules.main.news.NewsDetailsActivity;
import com.caltelix.tvtodaynepal.modules.pushnotification.play.PushPlayApiInterface;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.SubscribeToTopic;
import com.caltelix.tvtodaynepal.modules.productguide.ProductToolActivity;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmDelete;
import com.caltelix.tvtodaynepal.modules.validatelogin.ValidateLoginApiInterface;
import com.caltelix.tvtodaynepal.modules.validatelogin.validate.ValidateLoginPresImpl;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Serves as the view for three presenters: the version check, the channel-playing view (whose
 * callbacks are empty here) and the login validation, whose results come back through the
 * overrides further down.
 */
public class SplashScreenActivity extends AppCompatActivity implements SplashScreenApiInterface.VersionCheckView,
        ChannelApiInterface.ChannelPlayingView, ValidateLoginApiInterface.ValidateLoginView {

    private static final int PERMISSION_REQUEST_CODE = 1;

    @BindView(R.id.version)
    TextView versionTxt;

    @BindView(R.id.progress_splash)
    ProgressBar progress_splash;
    /**
     * Installed versionName, or null if the package lookup fails; it is sent with every version
     * check and shown in the version label.
     */
    String appVersion;
    SplashScreenPresImpl presenter;
    Realm realm;
    /**
     * Read from the launch intent's extras in onCreate; null on a normal launch. A non-null value
     * sends the start down the notification path, and the movie path passes it on to
     * MovieDetailActivity.
     */
    private String redirect;
    /**
     * Push text, set by checkNotificationOnBackground before any fetch starts, so the callbacks
     * can use it as the notification body; they append "" to it, so a missing message shows as the
     * text null rather than passing a null reference.
     */
    private String message;
    /**
     * Set once in onCreate before checkNotificationOnBackground runs; it is unboxed there, so it
     * has to be assigned first.
     */
    Boolean isOnline;
    /**
     * "Bearer " plus the stored token, or null when no user is stored. The news and channel
     * fetches read this field rather than their own token parameter.
     */
    String userToken;
    /**
     * Application object, cast in onCreate before getDefaultAds starts, because the ad callback
     * calls its setters.
     */
    private MainApplication mainApplication;

    /**
     * Writes a fixed guest account in one synchronous transaction on the caller's Realm.
     * insertOrUpdate overwrites any stored User that has the same primary key, so calling it twice
     * leaves one guest rather than two. The context argument is not read.
     */
    public static void loginGuestUser(Realm realm, final Context context) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                User u = new User();
                u.setUserEmail("guest@streaming.example");
                u.setFirstName("Guest");
                u.setLastName("");
                u.setUsername("guest@streaming.example");
                u.setTelephone("");
                u.setUserId(1);
                u.setUserBalance(0);
                u.setToken("");
                u.setAvatar("");
                u.setPremium(false);
                // The guest is stored as not logged in, so onCreate never sends its empty token
                // for validation.
                u.setLoggedin(false);
                u.setNotification(0);
                u.setUserType(LinkConfig.LOGIN_GUEST);
                realm.insertOrUpdate(u);
            }
        });

    }

    /**
     * Called only when redirect is non-null, so the extras bundle exists and absent keys simply
     * read as null. It builds the bearer token from the stored user and then either starts one
     * fetch, whose callback posts the notification, or builds the notification at once. For
     * example, with redirect "channel", id "12", category "3" and the device online, it goes to
     * getChannelsDataList.
     */
    private void checkNotificationOnBackground() {
        String cat_id = null, id = null;
        String link = null;
        try {
            message = getIntent().getExtras().getString("message");
            id = getIntent().getExtras().getString("id");
            cat_id = getIntent().getExtras().getString("category");
            link = getIntent().getExtras().getString("link");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent resultIntent = null;
        User storedUser = RealmRead.findUser(realm);
        // Stored in the field, not only a local, because the news and channel callbacks read it
        // later.
        userToken = storedUser != null ? "Bearer " + storedUser.getToken() : null;

        if (isOnline && redirect != null) {
            // With neither id nor category, "news" is fetched by link. Every other redirect opens
            // MainActivity, on tab position 0 for "channel" and 5 (Movies) for anything else.
            if (id == null && cat_id == null) {
                if (redirect.equalsIgnoreCase("news")) {
                    // News has no id or category; the link alone identifies the entry, and the
                    // notification appears only after the fetch succeeds.
                    getNewsData(SplashScreenActivity.this, userToken, link);

                } else {
                    resultIntent = new Intent(SplashScreenActivity.this, MainActivity.class);

                    if (redirect.equalsIgnoreCase("channel")) {
                        resultIntent.putExtra("position", 0);
                    } else {
                        resultIntent.putExtra("position", 5);
                    }
                    resultIntent.putExtra("redirect", redirect);
                    // NEW_TASK, CLEAR_TOP and CLEAR_TASK together make a tap on the notification
                    // replace the whole task with a fresh MainActivity.
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // FLAG_ONE_SHOT lets this PendingIntent be sent only once, so a second tap on
                    // the same notification does nothing.
                    PendingIntent resultPendingIntent = PendingIntent
                            .getActivity(SplashScreenActivity.this, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT);
                    // The third argument is passed on as the image URL; if it does not load as a
                    // picture, the notification is built without one.
                    showNotifictaion(resultPendingIntent, message, "asdfasdf");
                }
            } else if (redirect.equalsIgnoreCase("channel")) {
                // Starts a chain of two requests: first the channel categories, then the channels
                // of the pushed category.
                getChannelsDataList(SplashScreenActivity.this, userToken, id, cat_id);
            } else if (redirect.equalsIgnoreCase("movie")) {
                // A redirect other than "channel" or "movie" that still carries an id or a
                // category matches no branch, so nothing is fetched and no version check runs.
                getMoviesList(SplashScreenActivity.this, userToken, id, cat_id);
            }
        } else {
            // Reached when offline; the redirect is then ignored and the start continues as a
            // normal launch.
            presenter.getVersionCheckData("android", appVersion);
        }
    }

    /**
     * Only a 200 response produces a notification. Any other code, or a network error, is dropped
     * without a message, and the user sees only the normal start.
     */
    private void getNewsData(final Context context, String userToken, String link) {
        ApiManager.getAdapter()
                .create(PushPlayApiInterface.class)
                .getPushNewsData(this.userToken, link)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<DataNews>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<DataNews> response) {
                        if (response.code() == 200) {
                            DataNews data = response.body();
                            showNewsNotification(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The notification opens NewsDetailsActivity with the whole DataNews as the "data" extra. A
     * null image becomes the string "null", which has no protocol, so the URL constructor throws
     * and the notification appears without a picture.
     */
    private void showNewsNotification(DataNews data) {
        Intent intent = new Intent(SplashScreenActivity.this, NewsDetailsActivity.class);
        intent.putExtra("data", data);
        // CLEAR_TOP reuses an existing NewsDetailsActivity in the task by clearing the activities
        // above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(SplashScreenActivity.this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        showNotifictaion(pendingIntent, message + "", data.getImage() + "");
        // Static flag set once the notification has been handed to its thread; it is read outside
        // this class.
        LinkConfig.IS_REDIRECT_NOTIFICATION = true;


    }

    /**
     * First step of the channel push: it fetches every channel category under the "channels" key,
     * and only on 200 passes that list to getChannelsList. Codes 401 to 404 and 422 show the
     * server's own error text. 500 and 503 show a generic server error, and any other code shows a
     * fetch error.
     */
    public void getChannelsDataList(final Context context, String userToken, final String channelsId, final String categoryId) {
        ApiManager.getAdapter()
                .create(PushPlayApiInterface.class)
                .getChannelData(userToken, "channels")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<List<ChannelsData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<List<ChannelsData>> response) {
                        Gson gson = new Gson();
                        Timber.d("responsebody" + response.body());
                        if (response.code() == 200) {
                            // Passes the field token rather than the userToken parameter; both
                            // come from the same stored user here.
                            getChannelsList(context, SplashScreenActivity.this.userToken, channelsId, categoryId, response.body());
                        } else if ((response.code() >= 401 && response.code() <= 404) || response.code() == 422) {
                            try {
                                // The error body can be read only once. If reading or parsing
                                // fails, the catch shows the generic server error instead.
                                UserError userError = gson.fromJson(response.errorBody().string(), UserError.class);
                                Toast.makeText(context, userError.getError(), Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(context, "Error: Internal server error", Toast.LENGTH_SHORT).show();
                            }

                        } else if (response.code() == 503 || response.code() == 500) {
                            Toast.makeText(context, "Error: Internal server error", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "Error: Data could not be fetched", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Second step of the channel push: it fetches the channels of categoryId, works out which
     * category tab and which channel the player should open, and posts the notification that
     * launches ChannelPlayingActivity. Unlike the first step, code 500 is handled with 401 to 404
     * and 422, so the server's error text is tried first.
     */
    public void getChannelsList(final Context context, String userToken, final String channelsId, final String categoryId, final List<ChannelsData> data) {
        ApiManager.getAdapter()
                .create(PushPlayApiInterface.class)
                .getPushPlayChannel(userToken, categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<PushPlayChannel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<PushPlayChannel> response) {
                        Gson gson = new Gson();
                        Timber.d("responsebody" + response.body());
                        if (response.code() == 200) {
                            // tabpos ends as the last index whose category id equals categoryId,
                            // and stays 0 when none match. For example, categories with ids 5, 3,
                            // 8 and categoryId "3" give tabpos 1. categoryId must be a decimal
                            // integer string for parseInt.
                            int tabpos = 0;
                            for (int i = 0; i < data.size(); i++) {
                                int pos = data.get(i).getCategoryId();
                                if (Integer.parseInt(categoryId) == pos) {
                                    tabpos = i;
                                }
                            }

                            // The pushed channel is the one the player starts with.
                            for (int i = 0; i < response.body().getChannels().size(); i++) {
                                if (response.body().getChannels().get(i).getChannelId() == Integer.parseInt(channelsId)) {
                                    // A static field, set to the last matching index. If no
                                    // channel matches channelsId, it keeps whatever value it
                                    // already held.
                                    ChannelPlayingActivity.position = i;
                                }
                            }

                            Intent resultIntent = new Intent(context, ChannelPlayingActivity.class);
                            resultIntent.putExtra("shouldStart", true);
                            // The casts require both lists to be ArrayList instances with
                            // Parcelable elements; any other List type throws ClassCastException
                            // here.
                            resultIntent.putParcelableArrayListExtra("channel-datas", (ArrayList<? extends Parcelable>) data);
                            resultIntent.putExtra("tab-pos", tabpos);
                            resultIntent.putParcelableArrayListExtra("channel-list", (ArrayList<? extends Parcelable>) response.body().getChannels());
                            // Only CLEAR_TOP is set, so a tap does not replace the task as the
                            // MainActivity redirect does.
                            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            PendingIntent resultPendingIntent = PendingIntent
                                    .getActivity(context, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT);
                            // The third argument is passed on as the image URL, exactly as in the
                            // MainActivity redirect.
                            showNotifictaion(resultPendingIntent, message + "", "ssadd");
                            LinkConfig.IS_REDIRECT_NOTIFICATION = true;

                        } else if ((response.code() >= 401 && response.code() <= 404) || response.code() == 422 || response.code() == 500) {
                            String error = null;
                            UserError userError = null;
                            try {
                                error = response.errorBody().string();
                                userError = gson.fromJson(error, UserError.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The server's message is shown when the body was parsed, and the
                            // generic text when reading or parsing failed.
                            Toast.makeText(context, userError != null ? userError.getError() : "Error: Internal server error", Toast.LENGTH_SHORT).show();

                        } else if (response.code() == 503) {
                            Toast.makeText(context, "Error: Internal server error", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "Error: Data could not be fetched", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Loads the ad configuration from the V1 API and copies it first into MainApplication's static
     * fields and then, through the instance setters, into the application. It then decides which
     * banner and which full-screen ad type are switched on. The AdUnits body is also posted as a
     * sticky EventBus event. Each value is copied only when its section is present, so values from
     * an earlier response stay in the statics when a later one omits them.
     */
    public void getDefaultAds() {
        ApiManager.getAdapter_V1()
                .create(ChannelApiInterface.class)
                .getDefaultAdUnits(LinkConfig.API_KEY, "tv-today")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<AdUnits>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<AdUnits> response) {


                        if (response.code() == 200) {
                            try {

                                // A null section anywhere in these chains throws here and abandons
                                // every assignment after it, but the sticky post below still runs.
                                try {
                                    // A priority of 0 is not copied, so nitvPriority keeps its
                                    // previous value; the AdMob priority below is copied even when
                                    // it is 0.
                                    if (response.body().getNitvAd().getAndroid().getPriority() != 0) {
                                        MainApplication.nitvPriority = response.body().getNitvAd().getAndroid().getPriority();
                                    }
                                    MainApplication.admobPriority = response.body().getAdmob().getAndroid().getPriority();

                                    // A status is copied only when both the banner and its status
                                    // are present, and the code name only inside that case. The
                                    // interstitial, AdMob and overlay blocks follow the same
                                    // pattern.
                                    if (response.body().getNitvAd().getAndroid().getBanner() != null &&
                                            response.body().getNitvAd().getAndroid().getBanner().getStatus() != null) {
                                        MainApplication.nitvBannerStatus = response.body().getNitvAd().getAndroid().getBanner().getStatus();
                                        if (response.body().getNitvAd().getAndroid().getBanner().getName() != null) {
                                            MainApplication.adCodeNitvBanner = response.body().getNitvAd().getAndroid().getBanner().getName();
                                        }
                                    }
                                    if (response.body().getNitvAd().getAndroid().getInterstitial() != null &&
                                            response.body().getNitvAd().getAndroid().getInterstitial().getStatus() != null) {
                                        MainApplication.nitvFullStatus = response.body().getNitvAd().getAndroid().getInterstitial().getStatus();
                                        if (response.body().getNitvAd().getAndroid().getInterstitial().getName() != null) {
                                            MainApplication.adCodeNitvFull = response.body().getNitvAd().getAndroid().getInterstitial().getName();
                                        }
                                    }

                                    if (response.body().getAdmob().getAndroid().getBanner() != null &&
                                            response.body().getAdmob().getAndroid().getBanner().getStatus() != null) {
                                        MainApplication.admobBannerStatus = response.body().getAdmob().getAndroid().getBanner().getStatus();
                                        if (response.body().getAdmob().getAndroid().getBanner().getName() != null) {
                                            MainApplication.adCodeAdMobBanner = response.body().getAdmob().getAndroid().getBanner().getName();
                                        }

                                    }
                                    if (response.body().getAdmob().getAndroid().getInterstitial() != null &&
                                            response.body().getAdmob().getAndroid().getInterstitial().getStatus() != null) {
                                        MainApplication.admobFullStatus = response.body().getAdmob().getAndroid().getInterstitial().getStatus();
                                        if (response.body().getAdmob().getAndroid().getInterstitial().getName() != null) {
                                            MainApplication.adCodeAdMobFull = response.body().getAdmob().getAndroid().getInterstitial().getName();
                                        }
                                    }

                                    if (response.body().getNitvAd().getAndroid().getOverlay() != null &&
                                            response.body().getNitvAd().getAndroid().getOverlay().getStatus() != null) {
                                        MainApplication.nitvOverlayStatus = response.body().getNitvAd().getAndroid().getOverlay().getStatus();
                                        if (response.body().getNitvAd().getAndroid().getOverlay().getName() != null) {
                                            MainApplication.adCodeNitvOverlay = response.body().getNitvAd().getAndroid().getOverlay().getName();
                                        }
                                    }
                                    // Copies the overlay code whenever the overlay and its name
                                    // are present, even when its status is absent, which the block
                                    // above does not do.
                                    if (response.body().getNitvAd().getAndroid().getOverlay() != null &&
                                            response.body().getNitvAd().getAndroid().getOverlay().getName() != null) {
                                        MainApplication.adCodeNitvOverlay = response.body().getNitvAd().getAndroid().getOverlay().getName();
                                    }
                                    if (response.body().getNitvAd().getAndroid().getGrid() != null &&
                                            response.body().getNitvAd().getAndroid().getGrid().getName() != null) {
                                        MainApplication.adCodeNitvGrid = response.body().getNitvAd().getAndroid().getGrid().getName();
                                    }
                                    if (response.body().getNitvAd().getAndroid().getGrid() != null &&
                                            response.body().getNitvAd().getAndroid().getGrid().getStatus() != null) {
                                        MainApplication.nitvGridStatus = response.body().getNitvAd().getAndroid().getGrid().getStatus();
                                    }
                                    // The Facebook grid code goes into a static like the others,
                                    // but its status goes straight to the instance setter.
                                    if (response.body().getFacebookAd().getAndroid().getGrid() != null &&
                                            response.body().getFacebookAd().getAndroid().getGrid().getName() != null) {
                                        MainApplication.adCodeFb = response.body().getFacebookAd().getAndroid().getGrid().getName();
                                    }
                                    if (response.body().getFacebookAd().getAndroid().getGrid() != null &&
                                            response.body().getFacebookAd().getAndroid().getGrid().getStatus() != null) {
                                        mainApplication.setLoadFbAd(response.body().getFacebookAd().getAndroid().getGrid().getStatus());
                                    }


                                    // Sends the codes to the application whether or not this
                                    // response changed them, so a code from an earlier load is
                                    // sent again when this one omits it.
                                    mainApplication.setAdMobBannerAdCode(MainApplication.adCodeAdMobBanner);
                                    mainApplication.setAdMobFullAdCode(MainApplication.adCodeAdMobFull);
                                    mainApplication.setNitvBannerAdCode(MainApplication.adCodeNitvBanner);
                                    mainApplication.setNitvFullScreenAdCode(MainApplication.adCodeNitvFull);
                                    mainApplication.setNitvOverlayAdCode(MainApplication.adCodeNitvOverlay);
                                    mainApplication.setNitvGridAdCode(MainApplication.adCodeNitvGrid);
                                    mainApplication.setFbAdCode(MainApplication.adCodeFb);
                                    try {
                                        // These setters only switch banners on and are never
                                        // called with false for a status that is off, so a flag
                                        // set earlier stays set.
                                        if (MainApplication.nitvOverlayStatus) {
                                            mainApplication.setNitvOverlayAd(true);
                                        }
                                        if (MainApplication.nitvBannerStatus) {
                                            mainApplication.setNitvBannerAd(true);
                                        }
                                        // An AdMob banner takes precedence: when both banner
                                        // statuses are true, the banner flag ends on AdMob and off
                                        // for nitv.
                                        if (MainApplication.admobBannerStatus) {
                                            mainApplication.setAdMobBannerAd(true);
                                            mainApplication.setNitvBannerAd(false);
                                        }


                                        // Exactly one full-screen type ends up on. With both
                                        // enabled, the higher priority wins and a tie goes to
                                        // AdMob; for example, nitvPriority 2 against admobPriority
                                        // 1 selects nitv. When neither status is true, AdMob is
                                        // still switched on.
                                        if (MainApplication.nitvFullStatus && MainApplication.admobFullStatus) {
                                            if (MainApplication.nitvPriority > MainApplication.admobPriority) {
                                                mainApplication.setNitvFullAd(true);
                                                mainApplication.setAdMobFullAd(false);
                                            } else {
                                                mainApplication.setAdMobFullAd(true);
                                                mainApplication.setNitvFullAd(false);
                                            }
                                        } else if (MainApplication.nitvFullStatus) {
                                            mainApplication.setNitvFullAd(true);
                                            mainApplication.setAdMobFullAd(false);
                                        } else if (MainApplication.admobFullStatus) {
                                            mainApplication.setAdMobFullAd(true);
                                            mainApplication.setNitvFullAd(false);
                                        } else {
                                            mainApplication.setAdMobFullAd(true);
                                            mainApplication.setNitvFullAd(false);
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Sticky, so a subscriber that registers after this response arrives,
                            // such as the next screen, still receives the latest AdUnits; it is
                            // posted even when the copying above threw.
                            EventBus.getDefault().postSticky(response.body());
                        } else {
                            Timber.d("Error occured" + response.message());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Fetches page "1" of the pushed movie category and finds the pushed movie's position in it.
     * The notification opens MovieDetailActivity with that position and the page's movies. Error
     * codes are handled as in getChannelsList.
     */
    public void getMoviesList(final Context context, final String userToken, final String movieId, final String categoryId) {
        ApiManager.getAdapter()
                .create(PushPlayApiInterface.class)
                .getPushPlayMovie(userToken, categoryId, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<MovieViewAllData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<MovieViewAllData> response) {
                        Gson gson = new Gson();
                        Timber.d("responsebody" + response.body());
                        if (response.code() == 200) {

                            // pos ends as the last index whose movie id equals movieId, ignoring
                            // case, and stays 0 when none match, so the first movie is opened.
                            int pos = 0;
                            for (int i = 0; i < response.body().getMovies().size(); i++) {
                                String mv_id = response.body().getMovies().get(i).getMovieId();
                                if (movieId.equalsIgnoreCase(mv_id)) {
                                    pos = i;
                                }
                            }


                            Intent resultIntent = new Intent(context, MovieDetailActivity.class);
                            resultIntent.putExtra("redirect", redirect);
                            resultIntent.putExtra("currentmoviepos", pos);
                            // The same page of movies is sent under both keys, as the related list
                            // and as the category list.
                            resultIntent.putParcelableArrayListExtra("peoplealsoliked", new ArrayList<>(response.body().getMovies()));
                            resultIntent.putParcelableArrayListExtra("moviecategorytablist", new ArrayList<>(response.body().getMovies()));
                            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            PendingIntent resultPendingIntent = PendingIntent
                                    .getActivity(context, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT);
                            // The picture shown is that of the first movie on the page, which is
                            // not necessarily the pushed movie.
                            showNotifictaion(resultPendingIntent, message + "", response.body().getMovies().get(0).getMoviePicture());
                            LinkConfig.IS_REDIRECT_NOTIFICATION = true;


                        } else if ((response.code() >= 401 && response.code() <= 404) || response.code() == 422 || response.code() == 500) {
                            String error = null;
                            UserError userError = null;
                            try {
                                error = response.errorBody().string();
                                userError = gson.fromJson(error, UserError.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Toast.makeText(context, userError != null ? userError.getError() : "Error: Internal server error", Toast.LENGTH_SHORT).show();

                        } else if (response.code() == 503) {
                            Toast.makeText(context, "Error: Internal server error", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "Error: Data could not be fetched", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The order matters: Realm and the application object must be set before getDefaultAds and the
     * notification path use them; isOnline must be set before checkNotificationOnBackground; and
     * the presenter must exist before either branch calls getVersionCheckData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        ButterKnife.bind(this);
        // On API 21 and above the layout extends under a transparent status bar, so the splash
        // fills the whole screen.
        if (Build.VERSION.SDK_INT >= 21) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            Window window = SplashScreenActivity.this.getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // The one Realm instance used by every method and callback in this activity.
        realm = Realm.getDefaultInstance();
        mainApplication = (MainApplication) getApplicationContext();
        getDefaultAds();
        CheckNetworkType checkNetworkType = new CheckNetworkType(this);
        isOnline = checkNetworkType.isOnline();

        // Stored notification records are deleted on every start. The deletion runs inside a
        // transaction because Realm allows writes only there.
        final RealmResults notificationData = RealmRead.findNotificationData(realm);
        if (notificationData != null && notificationData.size() > 0) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    notificationData.deleteAllFromRealm();
                }
            });
        }

        // The topic name comes from SubscribeToTopic with a null argument, and the subscription is
        // repeated on every start.
        String topic = SubscribeToTopic.subscribeToTpic(null);
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
        // Logs the current Firebase instance token at error level so that it appears in the log.
        Timber.e("firebase token" + FirebaseInstanceId.getInstance().getToken());


        // MainActivity (or, while no user is stored, the product guide, which signs in a guest)
        // starts after 200 ms whatever the version check or the notification fetches are doing.
        // CLEAR_TASK also removes this splash from the task, while the network callbacks may still
        // finish afterwards.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The stored user is checked when the delay ends, not when it is scheduled, so a
                // guest or logout written in those 200 ms already changes the target.
                Intent mainIntent = new Intent(SplashScreenActivity.this,
                        RealmRead.findUser(realm) == null ? ProductToolActivity.class : MainActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                SplashScreenActivity.this.startActivity(mainIntent);
            }
        }, 200);

        // Created before the redirect check because both branches, including the offline one in
        // checkNotificationOnBackground, call it.
        presenter = new SplashScreenPresImpl(this);
        // Made visible here and never hidden in this activity; the screen is replaced when the
        // delayed handover starts the next one.
        progress_splash.setVisibility(View.VISIBLE);
        try {
            // If the lookup fails, appVersion stays null; the label is then not set, and null is
            // sent with the version check.
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (versionTxt != null && appVersion != null)
            versionTxt.setText("Version " + appVersion);

        try {
            // A launch without extras throws here, and redirect stays null.
            redirect = getIntent().getExtras().getString("redirect");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (redirect != null) {
            checkNotificationOnBackground();
        } else {
            presenter.getVersionCheckData("android", appVersion);
        }
        // A stored login is checked with the server on every start.
        User storedUser = RealmRead.findUser(realm);
        if (storedUser != null && storedUser.isLoggedin()) {
            // Only a user stored as logged in is checked, so the guest account, which is stored as
            // logged out, is never sent to the server.
            new ValidateLoginPresImpl(this).getValidateLoginData("Bearer " + storedUser.getToken());
        }
    }

    /** The session is valid: the stored account takes the server's balance and premium flag. */
    @Override
    public void onFinishedGettingValidateLoginData(User user) {
        // Runs synchronously inside a write transaction because the object found is a managed
        // Realm object, and Realm allows changes to one only in a transaction. If no user is
        // stored by then, for example after a logout, nothing is written.
        realm.executeTransaction(r -> {
            User stored = RealmRead.findUser(r);
            if (stored != null) {
                stored.setUserBalance(user.getUserBalance());
                stored.setPremium(user.getPremium());
                r.insertOrUpdate(stored);
            }
        });
    }

    /** "cleardata" (the server no longer knows the token) logs the user out; other errors keep it. */
    @Override
    public void onErrorGettingValidateLoginData(String error) {
        if ("cleardata".equals(error)) {
            // Any other error string, such as a network failure, leaves the stored session in
            // place.
            RealmDelete.clearDataLogout(realm);
        }
    }


    @Override
    public void onErrorGettingVersionCheckData(String errorMessage) {
        // The result of isLoggedIn is not used; a failed version check only lets the normal start
        // continue.
        RealmRead.isLoggedIn(realm);
    }


    @Override
    public void onFinishedGettingVersionCheckData(VersionCheck versionCheck) {
        // A plain post, not sticky, so only subscribers registered at this moment receive the
        // VersionCheck; one that registers later never sees it.
        EventBus.getDefault().post(versionCheck);
    }


    /**
     * Required by ChannelApiInterface.ChannelPlayingView; these callbacks and the four that follow
     * are empty because this activity shows nothing for channel playback.
     */
    @Override
    public void setOneDayEpg(OneDayEPGList data) {

    }

    @Override
    public void setChannelPlaying(Streaming data) {


    }

    @Override
    public void setChannelEpg(List<Epg> data) {

    }

    @Override
    public void onPlayError(String errorMsg) {

    }

    @Override
    public void onEpgError(String errorMsg) {

    }


    /**
     * Runs on a new thread because it downloads the image over the network, which Android does not
     * allow on the main thread. A failed download or a picture that cannot be decoded leaves
     * bitmap null, and the text-only style is kept.
     */
    public void showNotifictaion(PendingIntent resultPendingIntent, String message, String img_url) {
        new Thread(() -> {
        Bitmap bitmap = null;
        try {
            // A string without a protocol makes the URL constructor throw MalformedURLException,
            // which ends up in the catch below.
            URL url = new URL(img_url);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream returns null for data it cannot decode, which has the same effect as a
            // failed download.
            bitmap = BitmapFactory.decodeStream(input);

        } catch (Exception e) {
            // the image is optional; the notification is shown without it on any failure
            e.printStackTrace();
        }

        // The same channel id is used to create the channel and to build the notification; on
        // Android O and above a notification posted to a channel that does not exist is not shown.
        String id = getString(R.string.notification_channel_id);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Creating a channel with an id that already exists does not add a second one, and the
        // description is replaced by the latest message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence channelName = "TV Today";
            String description = message;
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(id, channelName, importance);
            notificationChannel.setDescription(description);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(SplashScreenActivity.this, id);

        // BigTextStyle lets a long message expand; it is replaced by BigPictureStyle below when an
        // image was loaded.
        builder
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setColor(getResources().getColor(R.color.colorPrimary))
                .setColorized(true)
                .setSmallIcon(R.drawable.ntv_logo)
                .setTicker("VNE420")
                .setAutoCancel(true)
                .setContentTitle("TV Today")
                .setContentIntent(resultPendingIntent)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message));

        // With an image, the image serves as both the large icon and the expanded picture, so the
        // expanded view shows the picture instead of the long text.
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
            NotificationCompat.BigPictureStyle notiStyle = new NotificationCompat.BigPictureStyle();
            notiStyle.bigPicture(bitmap);
            builder.setStyle(notiStyle);
        }
        // Every notification from this activity uses id 1, so a new one replaces the previous one
        // rather than stacking beside it.
        notificationManager.notify(1, builder.build());
        }).start();
    }


    /**
     * Shows a blocking maintenance dialog; it cannot be cancelled, and its single Exit button
     * dismisses it and closes this activity.
     */
    public void showServerMaintatinenceDailog() {
        final Dialog dialog = new Dialog(this);
        // Setting dialogview
        Window window = dialog.getWindow();
        // requestFeature must be called before any content is set on the window, or Android
        // throws, so this line has to stay ahead of setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        // Sized to its content with a transparent background, so only the custom layout's own
        // shape is visible.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // The views are looked up after show(); they exist already because the content view was
        // set on the window above.
        TextView title = (TextView) dialog.findViewById(R.id.textView4);
        title.setText("Unavailable");

        TextView text = (TextView) dialog.findViewById(R.id.updateText);
        text.setText("Sample TV is temporarily unavailable. We are currently working on regular maintainance. Sorry for inconvinience. Please try again after a few moments. \n\nSample TV Team");
        TextView dialogButton = (TextView) dialog.findViewById(R.id.updateBtn);

        TextView laterButton = (TextView) dialog.findViewById(R.id.laterBtn);
        // The second button of the shared layout is hidden, so Exit is the only way out of the
        // dialog.
        laterButton.setVisibility(View.GONE);
        // if button is clicked, close the custom dialog
        dialogButton.setText("Exit");
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Closing this activity as well as the dialog leaves the user nowhere else to go
                // while the service is unavailable.
                finish();
            }
        });
    }


}
