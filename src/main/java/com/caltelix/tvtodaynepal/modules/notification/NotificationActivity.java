/*
 * Shows the user's notifications from the local Realm store and refreshes that store from the
 * server. onCreate binds the views, opens Realm, registers with EventBus and gives the adapter a
 * live query of every stored NotificationData. When the device is online it asks the view model
 * for the first page, and the scroll listener can request later pages.
 * observeNotificationViewModel writes each non-empty result into Realm and redraws the adapter, so
 * the Realm query, not the response, is what the screen shows. Taps reach openNotification, which
 * needs the viewModel and realm that onCreate sets up first.
 */
package com.caltelix.tvtodaynepal.modules.notification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.adapter.notification.NotificationRecyclerViewAdapter;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.homedata.ItemHome;
import com.caltelix.tvtodaynepal.entity.movies.MovieBannerData;
import com.caltelix.tvtodaynepal.entity.movies.MovieMainData;
import com.caltelix.tvtodaynepal.entity.notification.NotificationData;
import com.caltelix.tvtodaynepal.entity.notification.NotificationResponse;
import com.caltelix.tvtodaynepal.entity.payment.SingleChannelBuySucessData;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.main.movies.MovieApiInterface;
import com.caltelix.tvtodaynepal.modules.main.news.NewsDetailsActivity;
import com.caltelix.tvtodaynepal.modules.pushnotification.play.PushPlayApiInterface;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.caltelix.tvtodaynepal.utils.EndlessRecyclerOnScrollListener;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmCreateOrUpdate;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationActivity extends AppCompatActivity implements MovieApiInterface.MovieView {
    @BindView(R.id.recycler_notification)
    RecyclerView recyclerNotification;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.notification_progress)
    ProgressBar notificationProgress;

    @BindView(R.id.no_notification)
    TextView no_notification;

    @BindView(R.id.adFrame)
    FrameLayout adFrame;
    @BindView(R.id.gad_bottom)
    LinearLayout adLinlay;

    /**
     * Holds the last response that came back with rows; the observer sets it.
     */
    NotificationResponse notificationResponse;
    List<NotificationData> notifications;
    NotificationRecyclerViewAdapter adapter;
    LinearLayoutManager layoutManager;
    NotificationViewModel viewModel ;

    private MainApplication mainApplication;

    /**
     * Opened in onCreate. It is written by the observer and read by the adapter's query and by
     * openNotification.
     */
    Realm realm;

    /**
     * With lastPage at 0, the scroll guard passes for any positive page. pageCount starts at the
     * cached row count divided by 10 and is raised before each extra request.
     */
    int lastPage = 0, pageCount;

    /**
     * Shows the spinner, creates a new first-page request in the view model and then observes it.
     * Setting must come before observing, because sendNotificationObservable returns whichever
     * LiveData was set last.
     */
    private void getNotificationData() {

        notificationProgress.setVisibility(View.VISIBLE);
        viewModel.setNotificationResponseLiveData("",1);
        observeNotificationViewModel(viewModel);

    }

    /**
     * Adds a lifecycle-bound observer to the current LiveData. Each fetch creates a new LiveData,
     * so every call attaches a fresh observer to that request's result.
     */
    private void observeNotificationViewModel(NotificationViewModel viewModel) {
        viewModel.sendNotificationObservable().observe(this, new Observer<NotificationResponse>() {
            @Override
            public void onChanged(@Nullable NotificationResponse notificationResponse) {

                // Any result hides both indicators. A null value, which comes from a 200 with an
                // empty body, changes nothing else.
                no_notification.setVisibility(View.GONE);
                notificationProgress.setVisibility(View.GONE);
                if (notificationResponse != null) {

                    // The data model stamps "200" only on a 200 response that has a body; the
                    // other cases carry an error text instead.
                    if (notificationResponse.getResponseCode().equalsIgnoreCase("200")) {

                        if (notificationResponse.getData().size() > 0) {

                            notifications = new ArrayList<>();

                            NotificationActivity.this.notificationResponse = notificationResponse;
                            // Storing the rows is what updates the screen: the adapter reads the
                            // live query from onCreate, so notifyDataSetChanged redraws what Realm
                            // now holds.
                            RealmCreateOrUpdate.addNotification(notificationResponse.getData(), realm);
                            final RealmResults<NotificationData> list = realm.where(NotificationData.class)
                                    .findAll();

                            adapter.notifyDataSetChanged();
                        }
                        else {

                            // An empty data list from the server shows the no-notification text.
                            no_notification.setVisibility(View.VISIBLE);

                        }

                    } else {
                        no_notification.setVisibility(View.VISIBLE);
                        // The message was built by the data model from a response header, a fixed
                        // 404 or 500 text, the parsed error body or the transport error.
                        Snackbar.make(findViewById(android.R.id.content), notificationResponse.getError(), Snackbar.LENGTH_SHORT).show();

                    }

                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);

        // The default Realm instance backs the adapter's live results for as long as the activity
        // lives.
        realm = Realm.getDefaultInstance();
        mainApplication = (MainApplication) getApplicationContext();
        // The banner ad loads only when the application has it switched on.
        if (mainApplication.isAdMobBannerAd())
            mainApplication.loadAdMobBannerAd(this, adLinlay, MainApplication.adCodeAdMobBanner);

        // Paired with the unregister in onDestroy. While registered, the two onMessageEvent
        // handlers run on the main thread.
        EventBus.getDefault().register(this);

        boolean isInternetConnected = new CheckNetworkType(this).isOnline();

        // A live query over all stored notifications; it reflects later Realm writes, which the
        // observer depends on.
        final RealmResults<NotificationData> list = realm.where(NotificationData.class)
                .findAll();
        CheckNetworkType cnt = new CheckNetworkType(this);

        layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerNotification.setLayoutManager(layoutManager);

        viewModel = ViewModelProviders.of(this).get(NotificationViewModel.class);
        // This is integer division: 9 cached rows give 0, so load-more never requests, and 10 to
        // 19 rows give 1.
        pageCount = list.size() / 10;
        adapter = new NotificationRecyclerViewAdapter(this, list);
        recyclerNotification.setAdapter(adapter);


        // The load-more listener is attached only when cached rows exist and the device is online.
        // With an empty cache, only the first-page fetch below runs.
        if ( list != null && !list.isEmpty()) {
            no_notification.setVisibility(View.GONE);
            notificationProgress.setVisibility(View.GONE);

            recyclerNotification.setAdapter(adapter);
            if(cnt.isOnline()) {
                // Each accepted scroll raises pageCount and requests that page. For example, 20
                // cached rows give pageCount 2, so the first load-more asks for page 3.
                recyclerNotification.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
                    @Override
                    public void onLoadMore(int page) {
                        // request the next page once the cached list spans at least one page
                        if (lastPage < page) {
                            if (pageCount >= 1) {
                                pageCount++;
                                notificationProgress.setVisibility(View.VISIBLE);
                                viewModel.setNotificationResponseLiveData("", pageCount);
                                observeNotificationViewModel(viewModel);
                            }
                        }

                    }
                });
            }
        }

        // Every online open repeats the first-page fetch, even when cached rows are already on
        // screen.
        if (cnt.isOnline()) {

            getNotificationData();
            // Opening the list tells the server the notifications are seen.
            viewModel.updateNotificationResponseLiveData("");
        }

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotificationData message) {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onFinishedGettingMovieData(MovieMainData movieMainData) {

    }

    @Override
    public void onErrorGettingMovieData(String error) {

    }

    @Override
    public void onFinishedGettingMovieBannerData(MovieBannerData movieBannerData) {

    }

    @Override
    public void onErrorGettingMovieBannerData(String error) {

    }

    /**
     * A tapped row: reports the click, then opens what the notification names, as its push does: a
     * news story (fetched by its link), a channel on the live tab, else the tab of its kind.
     */
    public void openNotification(NotificationData notification) {
        // The click is reported before navigating, whatever happens next.
        viewModel.updateNotificationClickLiveData("", notification.getId());
        // String.valueOf turns a null redirect into "null". The comparisons below then cannot
        // throw, and the value falls through to tab 0.
        String redirect = String.valueOf(notification.getRedirect());
        if (redirect.equalsIgnoreCase("news") && notification.getLink() != null && !notification.getLink().isEmpty()) {
            User user = RealmRead.findUser(realm);
            // The stored user's token is sent as a Bearer header; with no stored user the header
            // value is null.
            ApiManager.getAdapter().create(PushPlayApiInterface.class)
                    .getPushNewsData(user == null ? null : "Bearer " + user.getToken(), notification.getLink())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // Only a 200 opens the story. Other codes do nothing, and errors only
                        // print a stack trace.
                        if (response.code() == 200) {
                            startActivity(new Intent(this, NewsDetailsActivity.class).putExtra("data", response.body()));
                        }
                    }, Throwable::printStackTrace);
            // Returning here keeps the news path from also opening MainActivity.
            return;
        }
        // The tab position comes from the redirect: "channel" gives 1, "movie" gives 5 and
        // anything else gives 0.
        Intent intent = new Intent(this, MainActivity.class).putExtra("redirect", redirect)
                .putExtra("position", redirect.equalsIgnoreCase("channel") ? 1 : redirect.equalsIgnoreCase("movie") ? 5 : 0);
        if (redirect.equalsIgnoreCase("channel")) {
            // Scans the cached channel items and compares each id as a string with item_id. If
            // several match, the last one's slug and title win; if none match, the intent carries
            // no slug.
            for (ItemHome item : realm.where(ItemHome.class).equalTo("type", "channel").findAll()) {
                if (String.valueOf(item.getId()).equals(notification.getItem_id())) {
                    intent.putExtra("slug", item.getSlug()).putExtra("channelName", item.getTitle());
                }
            }
        }
        // CLEAR_TOP reuses a MainActivity already in the task and removes the activities above it,
        // including this one.
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SingleChannelBuySucessData message) {
        getNotificationData();
    }
}
