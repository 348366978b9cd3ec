/*
 * Turns each incoming Firebase data message into a stored notification entry and a system
 * notification whose tap target depends on the payload. onMessageReceived loads login state and
 * the auth header. showNotification then saves the entry in Realm, posts it on the EventBus and
 * routes on redirect and item_id. Channel and movie items are resolved from cached Realm data
 * where possible; otherwise, as news always is, they are fetched over RxJava, and the main-thread
 * callbacks build the intent. Every route ends in showNotifictaion, which posts under one fixed
 * notification ID, and the per-message fields must be set before any callback reads them.
 */
package com.caltelix.tvtodaynepal.modules.pushnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.MultiLoginActivity;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.UserError;
import com.caltelix.tvtodaynepal.entity.channels.Channel;
import com.caltelix.tvtodaynepal.entity.channels.ChannelFeatured;
import com.caltelix.tvtodaynepal.entity.channels.ChannelsData;
import com.caltelix.tvtodaynepal.entity.homedata.DatumHome;
import com.caltelix.tvtodaynepal.entity.homedata.ItemHome;
import com.caltelix.tvtodaynepal.entity.movies.Category;
import com.caltelix.tvtodaynepal.entity.movies.Movie;
import com.caltelix.tvtodaynepal.entity.movies.MovieData;
import com.caltelix.tvtodaynepal.entity.movies.SingleMovieData;
import com.caltelix.tvtodaynepal.entity.news.DataNews;
import com.caltelix.tvtodaynepal.entity.notification.NotificationData;
import com.caltelix.tvtodaynepal.entity.pushnotification.PushPlayChannel;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.main.channels.ChannelApiInterface;
import com.caltelix.tvtodaynepal.modules.main.channels.playing.ChannelPlayingActivity;
import com.caltelix.tvtodaynepal.modules.main.movies.detail.MovieDetailActivity;
import com.caltelix.tvtodaynepal.modules.main.movies.singlemovie.SingleMovieViewModel;
import com.caltelix.tvtodaynepal.modules.main.news.NewsDetailsActivity;
import com.caltelix.tvtodaynepal.modules.pushnotification.play.PushPlayApiInterface;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.Utils;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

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
 * Firebase creates this service and calls onMessageReceived once per message. The instance fields
 * outlive a single message, so any field a new message does not rewrite keeps whatever an earlier
 * message left in it.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * message, image and redirect hold the payload text of the latest message. The network
     * callbacks read these fields when their response arrives, not when the request was made, so a
     * message that arrives in between changes what they show.
     */
    private String message;
    private String image;
    private String redirect;
    private Bitmap imageBitmapFromNotification;
    /**
     * Recomputed for every message from the Realm user rows. It decides whether userId and
     * authHeader are refreshed.
     */
    Boolean loggedIn;
    Realm realm;
    User user;
    MainApplication app;
    /**
     * Kept as a field so that getNewsData can read the link key after showNotification has already
     * returned.
     */
    RemoteMessage remoteMessage;

    /**
     * A Bearer header built only when a user is logged in. Otherwise it stays null or keeps the
     * value that an earlier message set.
     */
    String authHeader;

    int userId;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        this.remoteMessage = remoteMessage;

        // Opens the default Realm on the messaging thread. The notification reads and the
        // synchronous transaction in showNotification use this instance.
        realm = Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);

        // Clears the marker that the channel and movie lookups set to found, so a hit from one
        // message cannot carry over into the next.
        matchState = "";
        app = (MainApplication) getApplicationContext();
        RealmResults<User> users = RealmRead.isLoggedIn(realm);


        // With several rows, the loop leaves the flag of the last row: rows flagged true then
        // false give false. With no rows, the flag stays false.
        loggedIn = false;
        if (users.size() > 0) {
            for (int i = 0; i < users.size(); i++) {
                loggedIn = users.get(i).isLoggedin();
            }
        }

        if (loggedIn) {
            // Re-reads the user into a local variable. The field user set above is the one whose
            // token the movie fallback in showNotification uses later.
            User user = RealmRead.findUser(realm);
            userId = user.getUserId();
            authHeader = "Bearer " + user.getToken();
        }

        Timber.d("From: %s", remoteMessage.getFrom());

        // A message without a data payload is only logged. Nothing is stored and no notification
        // is shown.
        if (remoteMessage.getData().size() > 0) {
            Timber.d("Message data payload: %s", remoteMessage.getData());

            showNotification(remoteMessage);

        }


    }

    /**
     * Fetches one news item by the payload's link key, using the given auth header. On a 200
     * response it hands the body to showNewsNotification. Any other status, or a transport error,
     * ends quietly with no notification.
     */
    private void getNewsData(MyFirebaseMessagingService context, String authHeader) {

        String link = remoteMessage.getData().get("link");
        ApiManager.getAdapter().create(PushPlayApiInterface.class)
                .getPushNewsData(authHeader, link)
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
     * Subscribes on the main thread to the single-movie result started in showNotification. For
     * each 200 result it builds a MovieDetailActivity intent around that movie and posts it as the
     * notification, replacing the interim Movies-tab one.
     */
    private void observeSingleMovieViewModel(SingleMovieViewModel singleMovieViewModel, String movie_image) {

        singleMovieViewModel.sendNotificationObservable()
                .observeForever(new androidx.lifecycle.Observer<SingleMovieData>() {
                    @Override
                    public void onChanged(@Nullable SingleMovieData singleMovieData) {

                        // observeForever keeps this observer active after the first value, so
                        // every later 200 value from the same LiveData builds a notification as
                        // well.
                        if (singleMovieData.getResponseCode().equalsIgnoreCase("200")) {

                            List<Movie> data = new ArrayList<>();
                            List<Movie> tablist = new ArrayList<>();
                            // The tab list always holds exactly the fetched movie.
                            tablist.add(singleMovieData.getData());

                            realm = Realm.getDefaultInstance();
                            RealmResults<Category> categories = realm.where(Category.class).findAll();

                            if (categories.size() > 0) {
                                for (int i = 0; i < categories.size(); i++) {

                                    // For the cached category whose id equals the movie's
                                    // category, the fetched movie goes first and that category's
                                    // movies follow, which matches currentmoviepos 0. If
                                    // categories are cached but none matches, data stays empty.
                                    if (categories.get(i).getCategoryId() == singleMovieData.getData().getMovieCategoryId()) {
                                        data.add(singleMovieData.getData());
                                        data.addAll(categories.get(i).getMovies());
                                    }
                                }
                            } else {
                                // With no cached categories at all, the list holds the fetched
                                // movie twice.
                                data.add(singleMovieData.getData());
                                data.add(singleMovieData.getData());
                            }

                            Intent intent = new Intent(MyFirebaseMessagingService.this, MovieDetailActivity.class);

                            intent.putExtra("redirect", redirect);
                            intent.putExtra("currentmoviepos", 0);
                            intent.putParcelableArrayListExtra("peoplealsoliked", new ArrayList<>(data));
                            intent.putParcelableArrayListExtra("moviecategorytablist", new ArrayList<>(tablist));
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


                            // Every pending intent here uses request code 0. FLAG_ONE_SHOT lets
                            // this one fire only once.
                            PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
                            // Uses notification ID 1, like every notification here, so it replaces
                            // the interim notification that showNotification posted for the
                            // unmatched movie.
                            showNotifictaion(pendingIntent, message, movie_image + "");
                            LinkConfig.IS_REDIRECT_NOTIFICATION = true;
                        }
                    }
                });
    }

    /**
     * Opens NewsDetailsActivity with the whole fetched item in the data extra. The notification
     * text is the fixed word News rather than the payload message, and the picture comes from the
     * item's image.
     */
    private void showNewsNotification(DataNews data) {

        Intent intent = new Intent(this, NewsDetailsActivity.class);
        intent.putExtra("data", data);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        // Appending an empty string turns a null image into the text null. That passes the empty
        // check in showNotifictaion, fails as a URL and is caught, so the notification appears
        // without a picture.
        showNotifictaion(pendingIntent, "News", data.getImage() + "");
        LinkConfig.IS_REDIRECT_NOTIFICATION = true;

    }

    /**
     * Stores the message as a NotificationData entry, notifies listeners, then routes. multilogin
     * opens an activity at once. A nonzero item_id resolves a channel, movie or news target.
     * item_id 0 opens a MainActivity tab. The whole body runs inside one catch, so any failure
     * ends the message at that point.
     */
    private void showNotification(RemoteMessage remoteMessage) {

        try {
            // These live results are turned into a plain list by copyFromRealm below, so the new
            // entry can be inserted and the stored rows rewritten in that order.
            RealmResults<NotificationData> notificationList = RealmRead.findNotificationData(realm);

            message = remoteMessage.getData().get("message");
            redirect = remoteMessage.getData().get("redirect");

            String item_id = remoteMessage.getData().get("item_id");
            String category = remoteMessage.getData().get("category");
            String title = remoteMessage.getData().get("title");
            image = remoteMessage.getData().get("image");
            String is_pinned = remoteMessage.getData().get("is_pinned");
            String datetime = remoteMessage.getData().get("datetime");
            String notification_id = remoteMessage.getData().get("id");
            String is_new = remoteMessage.getData().get("is_new");

            if (image != null && !image.equalsIgnoreCase("")) {
                imageBitmapFromNotification = Utils.getBitmapFromURL(image);
            }

            // A missing item_id becomes 0, which sends the message to the tab-only branch further
            // down.
            if (item_id == null) {
                item_id = "0";
            }

            List<NotificationData> list = realm.copyFromRealm(notificationList);


            NotificationData notificationDataTemp = new NotificationData();
            notificationDataTemp.setRedirect(redirect);
            notificationDataTemp.setItem_id(item_id + "");
            // A non-numeric id throws NumberFormatException. The outer catch swallows it, so
            // nothing is stored or shown for that message.
            if (notification_id != null) {
                notificationDataTemp.setId(Integer.parseInt(notification_id + ""));
            }

            notificationDataTemp.setMessage(message);
            notificationDataTemp.setImage(image);
            notificationDataTemp.setTitle(title);
            notificationDataTemp.setDatetime(datetime);


                // is_pinned counts only when it is the text true, in any letter case. A missing
                // key parses as false.
                if (Boolean.parseBoolean(is_pinned)) {

                    notificationDataTemp.setIsPinned(true);
                    // The new entry goes first, and every stored entry keeps its place after it.
                    if (list.size() > 2) {
                        list.add(1, list.remove(1));
                    }
                    list.add(0, notificationDataTemp);

                } else {
                    notificationDataTemp.setIsPinned(false);
                    // The new entry goes at index 2, or at the end of a shorter stored list.
                    list.add(Math.min(2, list.size()), notificationDataTemp);
                }

            // Runs synchronously on this thread. Every stored entry is deleted and the reordered
            // list is written back, so the stored order is exactly the list order built above.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.delete(NotificationData.class);
                    realm.insertOrUpdate(list);
                }
            });

            // Posted after the transaction has committed, so a subscriber that queries Realm when
            // it receives this event finds the new entry. The posted object is the unmanaged copy.
            EventBus.getDefault().post(notificationDataTemp);


            // A missing redirect key throws here. The outer catch then ends the message after the
            // entry has already been stored and posted.
            if (redirect.equalsIgnoreCase("multilogin")) {

                // multilogin opens its activity immediately with the task cleared. It shows no
                // notification and does not change the counter.
                Intent intent = new Intent(this, MultiLoginActivity.class);
                // set the new task and clear flags
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            } else {

                // Every other redirect increments the app-wide counter and posts the application
                // object on the bus. This happens even when the redirect matches none of the
                // branches below and nothing is shown.
                app.notificationCount = app.notificationCount + 1;

                EventBus.getDefault().post(app);


                // Only the exact text 0, or a missing key, counts as having no item. Any other
                // string, including 00, goes through the item branches.
                if (!item_id.equalsIgnoreCase("0")) {

                    // A nonzero item_id with a redirect other than channel, movie or news falls
                    // through every branch and shows nothing.
                    if (redirect.equalsIgnoreCase("channel")) {

                        // is_new must be present on these routes. A missing key throws, and the
                        // outer catch drops the message.
                        if (is_new.equalsIgnoreCase("true")) {

                            // A new channel cannot be in the cache yet, so the channel list is
                            // fetched. That call builds the notification in its callback.
                            getChannelsDataList(this, authHeader, item_id, category);

                        } else {

                            realm = Realm.getDefaultInstance();

                            List<ItemHome> channelpagetemp = null;
                            // The last cached home section whose slug contains channel supplies
                            // the items. For example, the slugs home, channels and live-channel
                            // give the items of live-channel.
                            List<DatumHome> channelpagedata = realm.where(DatumHome.class).findAll();

                            if (channelpagedata.size() != 0) {
                                for (int i = 0; i < channelpagedata.size(); i++) {
                                    if (channelpagedata.get(i).getSlug().contains("channel")) {
                                        channelpagetemp = channelpagedata.get(i).getItems();
                                    }
                                }
                            }

                            Timber.e("RealmList %s", channelpagetemp == null ? 0 : channelpagetemp.size());

                            // With no channel section cached, the network path is used instead.
                            if (channelpagetemp == null) {
                                getChannelsDataList(this, authHeader, item_id, category);

                            } else {


                                Intent intent;
                                int pushed = 0;

                                // The first item with the payload id wins. pushed stays 0 when
                                // nothing matches, but matchState then stays empty and the plain
                                // tab is opened instead.
                                for (int i = 0; i < channelpagetemp.size(); i++) {
                                    if (channelpagetemp.get(i).getId() == Integer.valueOf(item_id)) {
                                        matchState = "found";
                                        pushed = i;
                                        break;
                                    }
                                }

                                // A match opens tab 1 on that channel, passing its index, slug and
                                // title. With no match, only tab 1 is opened.
                                if (!matchState.equalsIgnoreCase("")) {

                                     intent = new Intent(this, MainActivity.class);
                                    intent.putExtra("position", 1);
                                    intent.putExtra("positionLive", pushed);
                                    intent.putExtra("slug", channelpagetemp.get(pushed).getSlug());
                                    intent.putExtra("channelName", channelpagetemp.get(pushed).getTitle());
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                                } else {

                                    intent = new Intent(this, MainActivity.class);
                                    intent.putExtra("position", 1);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                                }

                                // FLAG_UPDATE_CURRENT makes an existing pending intent with
                                // request code 0 take these extras, unlike the one-shot routes.
                                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                showNotifictaion(pendingIntent, message, image + "");
                                LinkConfig.IS_REDIRECT_NOTIFICATION = true;

                            }
                        }

                    } else if (redirect.equalsIgnoreCase("movie")) {

                        if (is_new.equalsIgnoreCase("true")) {

                            getMoviesList(this, authHeader, item_id, category);

                        } else {

                            realm = Realm.getDefaultInstance();

                            int movie_position = 0;
                            // category must be numeric here. Otherwise NumberFormatException ends
                            // the message in the outer catch.
                            RealmResults<Movie> moviepagedata = RealmRead.findMovieByCategory(realm, Integer.parseInt(category));

                            Timber.e("RealmList %s", moviepagedata.size());

                            if (moviepagedata.size() == 0) {
                                getMoviesList(this, authHeader, item_id, category);

                            } else {

                                // The loop has no break, so if the same id appears more than once,
                                // the last position wins.
                                for (int i = 0; i < moviepagedata.size(); i++) {

                                    if (item_id.equalsIgnoreCase(moviepagedata.get(i).getMovieId())) {
                                        matchState = "found";
                                        movie_position = i;
                                    }
                                }

                                Intent intent;

                                if (!matchState.equalsIgnoreCase("")) {

                                    intent = new Intent(this, MovieDetailActivity.class);
                                    intent.putExtra("redirect", redirect);
                                    intent.putExtra("currentmoviepos", movie_position);
                                    // The whole cached category is sent as both list extras, and
                                    // currentmoviepos points into it.
                                    intent.putParcelableArrayListExtra("peoplealsoliked", new ArrayList<>(moviepagedata));
                                    intent.putParcelableArrayListExtra("moviecategorytablist", new ArrayList<>(moviepagedata));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                } else {

                                    // An unmatched movie is fetched through the view model, using
                                    // the token of the user read at the start of the message
                                    // rather than authHeader. Meanwhile a Movies-tab notification
                                    // is posted at once, and observeSingleMovieViewModel later
                                    // replaces it with one that opens the movie.
                                    SingleMovieViewModel singleMovieViewModel = new SingleMovieViewModel(app);
                                    singleMovieViewModel.setNotificationResponseLiveData("Bearer " + user.getToken(), item_id + "");

                                    // This runs on the messaging worker thread, and observeForever
                                    // may only be called on the main thread.
                                    new Handler(Looper.getMainLooper()).post(() -> observeSingleMovieViewModel(singleMovieViewModel, image));


                                    // Tab 5 of MainActivity is the interim target until the
                                    // single-movie result arrives.
                                    intent = new Intent(this, MainActivity.class);
                                    intent.putExtra("position", 5);

                                }

                                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
                                showNotifictaion(pendingIntent, message, image + "");
                                LinkConfig.IS_REDIRECT_NOTIFICATION = true;

                            }
                        }

                    } else if (redirect.equalsIgnoreCase("news")) {

                        // News is always fetched over the network; there is no cached path for it.
                        getNewsData(this, authHeader);

                    }


                } else {

                    // item_id "0" opens MainActivity on a tab chosen by redirect: channel opens 0,
                    // movie opens 5 (Movies), anything else opens 2.
                    Intent intent = new Intent(this, MainActivity.class);

                    if (redirect.equalsIgnoreCase("channel")) {
                        intent.putExtra("position", 0);

                    } else if (redirect.equalsIgnoreCase("movie")) {
                        intent.putExtra("position", 5);

                    } else {
                        intent.putExtra("position", 2);
                    }

                    intent.putExtra("redirect", redirect);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
                    showNotifictaion(pendingIntent, message, image + "");
                }

            }
        } catch (Exception e) {
            // Any exception in parsing, storing or routing is printed and the rest of the message
            // is skipped. A Realm write that has already committed stays in place.
            e.printStackTrace();
        }
    }

    /**
     * Empty until a lookup finds the item, then set to found. onMessageReceived resets it for each
     * message. The network callbacks read whatever value it holds when they run.
     */
    String matchState = "";

    /**
     * Fetches all movie categories. On a 200 response it locates the payload movie, posts a
     * notification that opens it in MovieDetailActivity, then replaces the stored MovieData and
     * announces the new data on the bus. Other statuses end in a toast.
     */
    public void getMoviesList(MyFirebaseMessagingService context, String authHeader, String item_id, String category) {

        ApiManager.getAdapter_V1_NTV().create(PushPlayApiInterface.class)
                .getMovieData(authHeader)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<MovieData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Response<MovieData> response) {

                        Gson gson = new Gson();
                        Timber.d("responsebody" + String.valueOf(response.body()));

                        if (response.code() == 200) {

                            // A null category list ends the callback with nothing shown and
                            // nothing stored.
                            if (response.body().getCategories() != null) {

                                int movieCount = 0, dataCount = 0;

                                // Scans every category. Without a break, the last match wins. With
                                // no match both indices stay 0, so the first movie of the first
                                // category is opened and shown in the picture.
                                for (int i = 0; i < response.body().getCategories().size(); i++) {

                                    for (int j = 0; j < response.body().getCategories().get(i).getMovies().size(); j++) {

                                        String movieId = response.body().getCategories().get(i).getMovies().get(j).getMovieId();

                                        if (item_id.equalsIgnoreCase(movieId)) {

                                            dataCount = i;
                                            movieCount = j;

                                        }
                                    }
                                }


                                Intent intent = new Intent(MyFirebaseMessagingService.this, MovieDetailActivity.class);
                                intent.putExtra("redirect", redirect);
                                intent.putExtra("currentmoviepos", movieCount);
                                intent.putParcelableArrayListExtra("peoplealsoliked", new ArrayList<>(response.body().getCategories().get(dataCount).getMovies()));
                                intent.putParcelableArrayListExtra("moviecategorytablist", new ArrayList<>(response.body().getCategories().get(dataCount).getMovies()));

                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
                                // The picture is the chosen movie's own picture rather than the
                                // payload image.
                                showNotifictaion(pendingIntent, message + "", response.body().getCategories().get(dataCount).getMovies().get(movieCount).getMoviePicture() + "");
                                LinkConfig.IS_REDIRECT_NOTIFICATION = true;

                                MovieData pushmoviesdata = response.body();

                                realm = Realm.getDefaultInstance();
                                // Replaces all stored MovieData off the main thread. The fresh
                                // data is posted on the bus only after that write commits.
                                realm.executeTransactionAsync(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm1) {
                                        realm1.delete(MovieData.class);
                                        realm1.insertOrUpdate(pushmoviesdata);
                                    }
                                }, new Realm.Transaction.OnSuccess() {
                                    @Override
                                    public void onSuccess() {
                                        Timber.e("Update Movies");
                                        EventBus.getDefault().post(pushmoviesdata);
                                    }
                                }, new Realm.Transaction.OnError() {
                                    @Override
                                    public void onError(Throwable error) {
                                        error.printStackTrace();
                                    }
                                });
                            }


                        } else if ((response.code() < 401 || response.code() > 404) && response.code() != 422) {

                            if (response.code() == 503 || response.code() == 500) {
                                Toast.makeText(MyFirebaseMessagingService.this, "Error: Internal server error", Toast.LENGTH_SHORT).show();
                            } else
                                Toast.makeText(MyFirebaseMessagingService.this, "Error: Data could not be fetched", Toast.LENGTH_SHORT).show();

                        } else {

                            try {
                                // The error body is read as JSON and its error text is shown. If
                                // reading or parsing it fails, the server-error toast is shown
                                // instead.
                                UserError userError = gson.fromJson(response.errorBody().string(), UserError.class);
                                Toast.makeText(MyFirebaseMessagingService.this, userError.getError(), Toast.LENGTH_SHORT).show();

                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(MyFirebaseMessagingService.this, "Error: Internal server error", Toast.LENGTH_SHORT).show();

                            }

                        }

                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Fetches the channel home section for the tv-today key using the API key. On a 200 response
     * it picks the tap target exactly as the cached channel path in showNotification does. Other
     * statuses end in the same toasts as getMoviesList.
     */
    public void getChannelsDataList(MyFirebaseMessagingService context, String authHeader, String item_id, String category) {

        ApiManager.getAdapter_V1().create(ChannelApiInterface.class)
                .getChannels(LinkConfig.API_KEY, "tv-today")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<DatumHome>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Response<DatumHome> response) {

                        Gson gson = new Gson();
                        Timber.d("responsebody" + String.valueOf(response.body()));

                        if (response.code() == 200) {

                            DatumHome channeltemp = response.body();
                            int pushed = 0;

                            // The first channel whose id equals the payload id wins. If nothing
                            // matches, matchState stays empty and only tab 1 is opened.
                            for (int i = 0; i < channeltemp.getItems().size(); i++) {
                                if (channeltemp.getItems().get(i).getId() == Integer.valueOf(item_id)) {
                                    matchState = "found";
                                    pushed = i;
                                    break;
                                }
                            }

                            Intent intent;

                            if (!matchState.equalsIgnoreCase("")) {

                                intent = new Intent(MyFirebaseMessagingService.this, MainActivity.class);
                                intent.putExtra("position", 1);
                                intent.putExtra("positionLive", pushed);
                                intent.putExtra("slug", channeltemp.getItems().get(pushed).getSlug());
                                intent.putExtra("channelName", channeltemp.getItems().get(pushed).getTitle());
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                            } else {

                                intent = new Intent(MyFirebaseMessagingService.this, MainActivity.class);
                                intent.putExtra("position", 1);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                            }

                            // Uses update-current rather than one-shot, like the cached channel
                            // route.
                            PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            showNotifictaion(pendingIntent, message, image + "");

                        } else if ((response.code() < 401 || response.code() > 404) && response.code() != 422) {

                            if (response.code() == 503 || response.code() == 500) {
                                Toast.makeText(MyFirebaseMessagingService.this, "Error: Internal server error", Toast.LENGTH_SHORT).show();
                            } else
                                Toast.makeText(MyFirebaseMessagingService.this, "Error: Data could not be fetched", Toast.LENGTH_SHORT).show();

                        } else {

                            try {
                                UserError userError = gson.fromJson(response.errorBody().string(), UserError.class);
                                Toast.makeText(MyFirebaseMessagingService.this, userError.getError(), Toast.LENGTH_SHORT).show();

                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(MyFirebaseMessagingService.this, "Error: Internal server error", Toast.LENGTH_SHORT).show();

                            }

                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Fetches the channels of one category. It finds the tab index of that category in
     * channelDatas and the position of the payload channel in the response, then posts a
     * notification that opens ChannelPlayingActivity. It also adds the channel to the stored
     * recently-added list and replaces the stored ChannelsData. channelDatas must be an ArrayList,
     * because it is cast for the intent extra.
     */
    public void getChannelsList(MyFirebaseMessagingService context, String authHeader, String item_id, String category, List<ChannelsData> channelDatas) {

        ApiManager.getAdapter().create(PushPlayApiInterface.class)
                .getPushPlayChannel(authHeader, category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<PushPlayChannel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Response<PushPlayChannel> response) {

                        Gson gson = new Gson();
                        Timber.d("responsebody" + String.valueOf(response.body()));

                        if (response.code() == 200) {

                            int channelCount = 0, tabCount = 0;

                            // The last entry whose category id matches becomes the tab. With no
                            // match the tab stays 0.
                            for (int k = 0; k < channelDatas.size(); k++) {

                                int categoryId = channelDatas.get(k).getCategoryId();
                                if (Integer.parseInt(category) == categoryId) {
                                    tabCount = k;
                                }
                            }


                            // The last response channel with the payload id gives the position.
                            // With no match the position stays 0.
                            for (int l = 0; l < response.body().getChannels().size(); l++) {

                                int channelId = response.body().getChannels().get(l).getChannelId();

                                if (Integer.parseInt(item_id) == channelId) {

                                    channelCount = l;

                                }
                            }

                            // The position is also written to a static field on
                            // ChannelPlayingActivity, so it reaches that activity outside the
                            // intent, and any later call overwrites it.
                            ChannelPlayingActivity.position = channelCount;

                            Intent intent = new Intent(context, ChannelPlayingActivity.class);
                            intent.putExtra("shouldStart", true);
                            intent.putParcelableArrayListExtra("channel-datas", (ArrayList<ChannelsData>) channelDatas);
                            intent.putExtra("tab-pos", tabCount);
                            intent.putParcelableArrayListExtra("channel-list", (ArrayList<Channel>) response.body().getChannels());

                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
                            // The logo is looked up in the cached channelDatas at tabCount, using
                            // the index channelCount that was found in the response list.
                            showNotifictaion(pendingIntent, message + "", channelDatas.get(tabCount).getChannels().get(channelCount).getChannelLogo() + "");
                            LinkConfig.IS_REDIRECT_NOTIFICATION = true;

                            realm = Realm.getDefaultInstance();

                            // Runs in the background. It puts the payload channel at the front of
                            // the stored recently-added list unless a channel with the same id is
                            // already there, saves that list, then replaces every ChannelsData row
                            // with channelDatas. The list is posted on the bus only after this
                            // commits.
                            realm.executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {

                                    ChannelFeatured channelFeature = realm.where(ChannelFeatured.class).findFirst();

                                    List<Channel> channels = new ArrayList<>(channelFeature.getRecentlyAdded());
                                    Timber.d("channelFeature " + channelFeature.getRecentlyAdded());
                                    for (int i = 0; i < channelDatas.size(); i++) {

                                        if (channelDatas.get(i).getCategoryId() == Integer.parseInt(category)) {

                                            List<Channel> channelList = channelDatas.get(i).getChannels();

                                            for (Channel channel : channelList) {

                                                if (channel.getChannelId() == Integer.parseInt(item_id)) {

                                                    boolean fav_check = false;
                                                    // Compares ids against a copy of the recently-added
                                                    // list, so a channel that is already listed is not
                                                    // added a second time.
                                                    for (Channel channel1 : channels) {

                                                        if (channel1.getChannelId() == Integer.parseInt(item_id)) {
                                                            fav_check = true;
                                                            break;
                                                        }
                                                    }

                                                    if (!fav_check) {

                                                        Timber.d("channelFeature channel_id " + item_id);
                                                        // Inserted at index 0 of the managed list itself, so
                                                        // the newest channel comes first when the list is
                                                        // saved.
                                                        channelFeature.getRecentlyAdded().add(0, channel);
                                                    }

                                                }
                                            }
                                        }
                                    }

                                    Timber.d("channelFeature new " + channelFeature.getRecentlyAdded());

                                    realm.insertOrUpdate(channelFeature);

                                    realm.delete(ChannelsData.class);
                                    realm.insertOrUpdate(channelDatas);
                                }
                            }, new Realm.Transaction.OnSuccess() {
                                @Override
                                public void onSuccess() {
                                    Timber.e("Update Channels");
                                    EventBus.getDefault().post(channelDatas);
                                }
                            }, new Realm.Transaction.OnError() {
                                @Override
                                public void onError(Throwable error) {
                                    error.printStackTrace();
                                }
                            });
                        } else if ((response.code() < 401 || response.code() > 404) && response.code() != 422) {

                            if (response.code() == 503 || response.code() == 500) {
                                Toast.makeText(MyFirebaseMessagingService.this, "Error: Internal server error", Toast.LENGTH_SHORT).show();
                            } else
                                Toast.makeText(MyFirebaseMessagingService.this, "Error: Data could not be fetched", Toast.LENGTH_SHORT).show();

                        } else {

                            try {
                                UserError userError = gson.fromJson(response.errorBody().string(), UserError.class);
                                Toast.makeText(MyFirebaseMessagingService.this, userError.getError(), Toast.LENGTH_SHORT).show();

                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(MyFirebaseMessagingService.this, "Error: Internal server error", Toast.LENGTH_SHORT).show();

                            }

                        }

                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Downloads the picture at link if one is given, makes sure the notification channel exists,
     * then posts one notification with the given message and tap target.
     */
    public void showNotifictaion(PendingIntent resultPendingIntent, String message, String link) {

        Bitmap bit = null;

        // A null or empty link skips the download. Any other text is tried as a URL.
        if (link != null && !link.equalsIgnoreCase("")) {
            try {
                URL url = new URL(link);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                bit = BitmapFactory.decodeStream(is);
            } catch (IOException | NetworkOnMainThreadException e) {
                e.printStackTrace();
            }
        }

        final String CHANNEL_ID = getString(R.string.notification_channel_id);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0. Creating one with an existing ID
        // updates it, so this runs for every notification, and the channel description is reset to
        // the current message each time.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "TV TODAY", importance);
            notificationChannel.setDescription(message);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);


        // The title is always TV Today. BigTextStyle lets a long message expand in full.
        mBuilder.setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL).setColor(this.getResources().getColor(R.color.colorPrimary))
                .setSmallIcon(R.drawable.ntv_logo)
                .setColorized(true)
                .setTicker("VNE420")
                .setAutoCancel(true)
                .setContentTitle("TV Today")
                .setContentIntent(resultPendingIntent)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message));


        // When a picture is present, BigPictureStyle replaces the text style, so the expanded view
        // shows the image instead of the full text.
        if (bit != null) {

            mBuilder
                    .setLargeIcon(bit)
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bit));
        }

        // Every notification uses the fixed ID 1, so each new one replaces the one before and only
        // the latest message stays visible.
        notificationManager.notify(1 /* ID of notification */, mBuilder.build());

    }

}
