/*
 * Shows the channels home screen: a banner slider that scrolls on its own, a vertical list of
 * channel sections, a search box with live server results, a notification badge and a native ad.
 * onCreateView first draws any HomeData cached in Realm, then asks ChannelPresImpl for fresh data,
 * which comes back through setBanners or onError and is drawn by loadOfflineData. onStart creates
 * the Timer and AutoScrollTask that step the slider every 3000 ms and onStop cancels them, so the
 * touch listener and onStop depend on onStart having run. EventBus events update the badge,
 * purchased channels and ads, and the VersionCheck record in Realm holds update flags and the last
 * network type.
 */
package com.caltelix.tvtodaynepal.modules.main.channels.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.caltelix.nitvadnetwork.nitvad.NitvAds;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.adapter.HomeSearchAdapter;
import com.caltelix.tvtodaynepal.adapter.channel.ChannelRecyclerViewAdapter;
import com.caltelix.tvtodaynepal.adapter.channel.RecyclerAutoScrollAdapter;
import com.caltelix.tvtodaynepal.entity.VersionCheck;
import com.caltelix.tvtodaynepal.entity.ads.AdUnits;
import com.caltelix.tvtodaynepal.entity.ads.GridAdsLoaded;
import com.caltelix.tvtodaynepal.entity.channels.Channel;
import com.caltelix.tvtodaynepal.entity.channels.ChannelFeatured;
import com.caltelix.tvtodaynepal.entity.channels.ChannelsData;
import com.caltelix.tvtodaynepal.entity.homedata.DatumHome;
import com.caltelix.tvtodaynepal.entity.homedata.HomeData;
import com.caltelix.tvtodaynepal.entity.payment.SingleChannelBuySucessData;
import com.caltelix.tvtodaynepal.entity.search.SearchHomeData;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.main.channels.ChannelApiInterface;
import com.caltelix.tvtodaynepal.modules.main.search.HomeSearchViewModel;
import com.caltelix.tvtodaynepal.modules.notification.NotificationActivity;
import com.caltelix.tvtodaynepal.modules.payment.buy.SingleChannelBuyPresImpl;
import com.caltelix.tvtodaynepal.utils.BuyDialog;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.ReloaderInterface;
import com.caltelix.tvtodaynepal.utils.Utils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * The fragment is its own presenter view (ChannelView), reload target, buy-confirm listener and
 * search listener, so the presenter, dialogs and SearchView all call back into this one object.
 */
public class ChannelFragment extends Fragment implements AppBarLayout.OnOffsetChangedListener,
        ChannelApiInterface.ChannelView,
        BuyDialog.SingleChannelBuyConformListener, ReloaderInterface,
        SearchView.OnQueryTextListener {

    private static final String ARG_PARAM1 = "param1";

    /**
     * Set by setBanners once the presenter has delivered non-null data, as opposed to the cached
     * copy drawn at start.
     */
    private boolean loadedFirst = false;
    public static final String TAG = "ChannelFragment";
    @BindView(R.id.channel_recycler_view)
    RecyclerView channelRecyclerView;
    /**
     * Static so that the static buyChannel can show it without an instance; it is reassigned each
     * time onCreateView inflates a new layout.
     */
    public static ProgressBar channel_progress;
    ChannelRecyclerViewAdapter channelAdapter;
    HomeSearchAdapter homeSearchAdapter;
    @BindView(R.id.img_notification)
    ImageView imgNotification;
    @BindView(R.id.frame_notificaions)
    FrameLayout frameNotification;
    ChannelPresImpl presenter;
    CheckNetworkType networkChecker;
    @BindView(R.id.pullToRefresh)
    SwipeRefreshLayout pullToRefresh;

    @BindView(R.id.search_listview)
    RecyclerView searchListView;
    @BindView(R.id.search_overlay_relative)
    RelativeLayout searchOverlayRelative;
    @BindView(R.id.channel_progress_search)
    ProgressBar searchProgress;
    @BindView(R.id.search_product_tour)
    SearchView searchViewTour;
    List<DatumHome> searchResults = new ArrayList<>();

    ArrayAdapter<String> searchAdapter;
    ArrayList<String> searchNames = new ArrayList<>();

    MainApplication application;

    @BindView(R.id.txt_updating_message)
    TextView mUpdatingTextView;

    /**
     * Ad-state fields are static so that code outside an instance can read them; only the two
     * instance flags below are reset in onCreateView.
     */
    public static boolean adsLoadedNitvGridLarge;

    public boolean adsLoadedNitvGrid, adsLoadedNativeGrid;

    private int noOfNativeAds;


    public static Ad nativeGridAds;
    public static Ad nativeGridLargeAds;
    public static NitvAds nitvGridAds;
    public static NitvAds nitvGridLargeAds;
    boolean resumed;

    static String authToken;
    static SingleChannelBuyPresImpl buyPresenter;
    Realm realm;
    @BindView(R.id.recycler_sliders)
    RecyclerView recyclerViewSlider;
    boolean reverseScroll;
    /**
     * Index of the slider item the auto scroll last moved to; the touch listener leaves it
     * unchanged, so after a manual swipe the next tick continues from this stored index, not from
     * the item on screen.
     */
    int sliderPosition;
    Timer autoScrollTimer;
    /**
     * Category key to channels, walked by the purchase event handler and handed to
     * channelAdapter.dataChanged.
     */
    HashMap<String, ArrayList<Channel>> channelMap;
    LinearLayoutManager sliderLayoutManager;
    List<HomeData> homeDataList;
    AutoScrollTask autoScrollTask;
    RecyclerAutoScrollAdapter sliderAdapter;
    @BindView(R.id.number_notification)
    TextView notificationNumber;
    private View rootView;

    /**
     * Stores param1 in the arguments Bundle under ARG_PARAM1, so it survives the fragment being
     * recreated by the system.
     */
    public static ChannelFragment newInstance(String param1, String param2) {
        ChannelFragment fragment = new ChannelFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Attaches an observer, tied to this fragment's lifecycle, that draws whatever search result
     * the ViewModel publishes next.
     */
    private void observeSearchData(HomeSearchViewModel viewModel) {

        viewModel.homeDataLiveData().observe(this, new Observer<SearchHomeData>() {
            @Override
            public void onChanged(@Nullable SearchHomeData searchHomeData) {

                searchProgress.setVisibility(View.GONE);

                // The response code is compared as text, so "200" is success and anything else,
                // including other 2xx codes, takes the error branch and shows the server's error
                // text.
                if (searchHomeData.getResponseCode().equalsIgnoreCase("200")) {

                    ArrayList<String> tmp = new ArrayList<>();

                    for (int i = 0; i <= searchHomeData.getData().size() - 1; i++) {

                        tmp.add(searchHomeData.getData().get(i).getTitle());

                    }

                    // Nested scrolling is turned off here and turned back on below for API 21 and
                    // up, so on those versions the later call is the one that holds.
                    searchListView.setHasFixedSize(true);
                    searchListView.setNestedScrollingEnabled(false);

                    searchListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                    // A new adapter is built over the whole response each time, replacing the
                    // list's previous adapter instead of updating it.
                    homeSearchAdapter = new HomeSearchAdapter(getActivity(), searchHomeData);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        searchListView.setNestedScrollingEnabled(true);
                    }

                    searchListView.setAdapter(homeSearchAdapter);

                    homeSearchAdapter.notifyDataSetChanged();
                } else {

                    Snackbar.make(getActivity().findViewById(android.R.id.content), searchHomeData.getError(), Snackbar.LENGTH_LONG).show();

                }

            }
        });


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_channel, container, false);
        // ButterKnife fills every @BindView field from rootView here, so no bound view may be used
        // before this line.
        ButterKnife.bind(this, rootView);
        ((AppCompatActivity) getActivity()).setSupportActionBar((Toolbar) rootView.findViewById(R.id.toolbar));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Looked up by hand because the field is static, which ButterKnife binding does not fill.
        channel_progress = (ProgressBar) rootView.findViewById(R.id.channel_progress);
        realm = Realm.getDefaultInstance();
        networkChecker = new CheckNetworkType(getActivity());
        networkChecker.isOnline();
        application = (MainApplication) getActivity().getApplicationContext();
        // Registering here means the sticky AdUnits event, if one was posted earlier, is delivered
        // right away and triggers another loadFbAd.
        EventBus.getDefault().register(this);

        loadFbAd();

        presenter = new ChannelPresImpl(this);

        CheckNetworkType.flagForFragment = "Channels";
        // The badge starts from the count kept in MainApplication, so it stays correct when the
        // view is rebuilt; zero hides it rather than showing "0".
        if (application.notificationCount == 0) {
            notificationNumber.setVisibility(View.GONE);
        } else {
            notificationNumber.setText("" + application.notificationCount);
            notificationNumber.setVisibility(View.VISIBLE);
        }
        // copyFromRealm gives a plain copy, so later edits such as removing the banner section in
        // loadOfflineData change only what is drawn, not the stored record.
        HomeData data = realm.where(HomeData.class).findFirst();
        HomeData homeData = null;
        if (data != null) {
            homeData = realm.copyFromRealm(data);
        }
        // Cached data is drawn at once so the screen is filled while offline or while the network
        // request runs.
        if (homeData != null && homeData.getData().size() != 0) {
            loadOfflineData(homeData);
        }
        if (!networkChecker.isOnline()) {
            Utils.getSnackbar(getActivity(), getActivity().findViewById(android.R.id.content), "").show();
        } else {
            // The spinner appears only when there is nothing cached to look at; with a cache,
            // fresh data replaces it quietly.
            if (homeData == null || homeData.getData().size() == 0) {
                channel_progress.setVisibility(View.VISIBLE);
            }

            presenter.getBanners(authToken, "channels");
        }


        //for slider viewer
        channelRecyclerView.setHasFixedSize(true);
        channelRecyclerView.setNestedScrollingEnabled(false);

        recyclerViewSlider.setHasFixedSize(true);
        recyclerViewSlider.setNestedScrollingEnabled(false);

        sliderLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewSlider.setLayoutManager(sliderLayoutManager);

        // Velocity is ignored: the target is always the item nearest the center, so a fling
        // settles on the item already centered instead of skipping ahead several banners.
        SnapHelper helper = new LinearSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager,
                                              int velocityX, int velocityY) {
                // LinearLayoutManager provides scroll vectors, so this guard only matters if the
                // slider gets another layout manager.
                if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
                    return RecyclerView.NO_POSITION;
                }
                View centerView = findSnapView(layoutManager);
                if (centerView == null) {
                    return RecyclerView.NO_POSITION;
                }
                int position = layoutManager.getPosition(centerView);
                if (position == RecyclerView.NO_POSITION) {
                    return position;
                }
                return position;
            }
        };
        helper.attachToRecyclerView(recyclerViewSlider);
        // Restart the auto scroll delay whenever the user touches the slider
        recyclerViewSlider.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Cancelling the task and its timer stops the pending scroll and ends the timer's
                // thread; a new timer restarts the 3000 ms delay so the slider does not jump right
                // after the user touches it. Both must already exist, which onStart ensures.
                autoScrollTask.cancel();
                autoScrollTimer.cancel();
                autoScrollTimer = new Timer();
                autoScrollTask = new AutoScrollTask();
                autoScrollTimer.scheduleAtFixedRate(autoScrollTask, 3000, 3000);
                // Returning false leaves the touch event to RecyclerView, so the user can still
                // drag the slider.
                return false;
            }
        });


        // Remembers the last visible bottom of the window while it is shrunk
        final int[] lastBottom = {0};
        final View contentView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);

        // Runs on every layout pass of the activity's content view, comparing the visible window
        // frame with the root height.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                final Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);

                int bottom = r.bottom;
                int top = r.top;

                // A bottom smaller than the root height means part of the window is covered, for
                // example by the keyboard; that bottom is recorded, otherwise the last recorded
                // value is restored.
                if (bottom != contentView.getRootView().getHeight()) {
                    lastBottom[0] = bottom;
                } else {
                    bottom = lastBottom[0];
                }
            }
        });

        // Both grid ad flags start false each time the view is built, independent of the static
        // flags.
        adsLoadedNativeGrid = false;
        adsLoadedNitvGrid = false;
        resumed = false;
        searchOverlayRelative.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                searchViewTour.clearFocus();
                searchViewTour.setQuery("", false);
                searchListView.setVisibility(View.GONE);
                searchOverlayRelative.setVisibility(View.GONE);
                searchResults.clear();
                if (searchAdapter != null) {
                    searchAdapter.notifyDataSetChanged();
                }

            }
        });

        searchViewTour.setOnQueryTextListener(this);
        searchViewTour.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                Log.e("onClose: ", "sd");
                InputMethodManager imm15 = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm15.hideSoftInputFromWindow(searchViewTour.getWindowToken(), 0);
                searchViewTour.clearFocus();
                return false;
            }
        });
        // Hides the result list and the dimming overlay whenever the search box is attached or
        // detached, so a restored view never shows stale results.
        searchViewTour.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                searchListView.setVisibility(View.GONE);
                searchOverlayRelative.setVisibility(View.GONE);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                searchViewTour.clearFocus();
                searchListView.setVisibility(View.GONE);
                searchOverlayRelative.setVisibility(View.GONE);
                if (searchAdapter != null) {
                    searchAdapter.notifyDataSetChanged();
                }
                // Hiding the keyboard needs the window token of the search box, which is why the
                // box itself is passed in.
                InputMethodManager imm15 = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm15.hideSoftInputFromWindow(searchViewTour.getWindowToken(), 0);
            }

        });

        // Tapping the dimmed area outside the results closes the search: the query is emptied
        // without submitting, the list and overlay are hidden and the name list is cleared.
        searchOverlayRelative.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                Log.d(TAG, "onClick: searchOverlayRelative");
                searchViewTour.clearFocus();
                searchViewTour.setQuery("", false);
                searchViewTour.isIconified();
                searchListView.setVisibility(View.GONE);
                searchOverlayRelative.setVisibility(View.GONE);
                searchNames.clear();
                if (searchAdapter != null) {
                    searchAdapter.notifyDataSetChanged();
                }

            }
        });
        frameNotification.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The count is reset before posting, so the MainApplication event handler below
                // sees zero and leaves the badge hidden.
                Intent intent = new Intent(getActivity(), NotificationActivity.class);
                notificationNumber.setVisibility(View.GONE);
                application.notificationCount = 0;
                // Posting the application object lets every subscriber, including
                // onMessageEvent(MainApplication), refresh its own badge from the same count.
                EventBus.getDefault().post(application);
                startActivity(intent);
            }
        });


        //for pull to refresh
        pullToRefresh.setEnabled(true);
        // A refresh reuses the same getBanners request as start-up, so its result arrives through
        // setBanners or onError, which stop the spinner; offline, the spinner is stopped here
        // directly.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (networkChecker.isOnline()) {
                    presenter.getBanners(authToken, "channels");
                } else {
                    pullToRefresh.setRefreshing(false);
                    Utils.getSnackbar(getActivity(), getActivity().findViewById(android.R.id.content), getString(R.string.no_internet_message)).show();
                }
            }
        });

        return rootView;
    }

    // Native Ads
    private void loadFbAd() {

        try {
            // Asks for up to 5 native ads for the placement code held by MainApplication.
            final NativeAdsManager adsManager = new NativeAdsManager(getActivity(), application.getFbAdCode(), 5);
            adsManager.loadAds();
            adsManager.setListener(new NativeAdsManager.Listener() {
                @Override
                public void onAdsLoaded() {

                    // The first loaded ad is kept in MainApplication for the grid, and the next
                    // one is drawn straight into this screen's ad block.
                    MainApplication.nativeGridAds = adsManager.nextNativeAd();
                    showfacebookad(getActivity(), adsManager.nextNativeAd());

                }

                // A failed load is ignored, so the ad block keeps whatever visibility it had.
                @Override
                public void onAdError(AdError adError) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as loadFbAd, but with the fixed placement from LinkConfig, and the first ad is
     * only stored in MainApplication.nativeGridLargeAds, not drawn.
     */
    private void loadNativeGridLArgeAd() {

        try {

            final NativeAdsManager adsManager = new NativeAdsManager(getContext(), LinkConfig.FACEBOOK_NATIVE_ADS_ANDROID, 5);
            adsManager.loadAds();
            adsManager.setListener(new NativeAdsManager.Listener() {
                @Override
                public void onAdsLoaded() {

                    MainApplication.nativeGridLargeAds = adsManager.nextNativeAd();

                }

                @Override
                public void onAdError(AdError adError) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Looks up the ad views in the whole activity, so the activity's layout must contain every id
     * used here; a missing view causes an exception that is caught and printed, and the block
     * stays in whatever partly filled state it reached.
     */
    public static void showfacebookad(Activity context, NativeAd nativeAd) {
        try {

            // A null ad leaves the ad block untouched, so it stays hidden unless an earlier ad
            // showed it.
            if (nativeAd != null) {
                LinearLayout adsMainLayout = context.findViewById(R.id.adsMainLayout);
                adsMainLayout.setVisibility(View.VISIBLE);
                MediaView nativeAdIconView = context.findViewById(R.id.adIconView);
                TextView nativeAdTitle = context.findViewById(R.id.adTitleView);
                TextView nativeAdBody = context.findViewById(R.id.adBodyView);
                LinearLayout adChoicesContainer = context.findViewById(R.id.adChoicesView);
                MediaView nativeAdMedia = context.findViewById(R.id.adMediaView);
                TextView nativeAdSocialContext = context.findViewById(R.id.adSocialContextView);
                TextView sponsoredLabel = context.findViewById(R.id.adSponsoredView);
                Button nativeAdCallToAction = context.findViewById(R.id.adCallToAction);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdMedia);
                // Only the call-to-action button and the media view are registered as clickable;
                // title and body text do not open the ad.
                nativeAd.registerViewForInteraction(nativeAdIconView, nativeAdMedia, nativeAdIconView, clickableViews);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        Timber.d("onDestroy");
    }

    /**
     * Unregistering together with the view stops EventBus handlers from touching bound views that
     * no longer exist.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        Timber.d("onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Timber.d("onDetach");
    }

    /**
     * Clears all three loading indicators first, so a failed request never leaves a spinner
     * running.
     */
    @Override
    public void onError(String body) {
        pullToRefresh.setRefreshing(false);
        mUpdatingTextView.setVisibility(View.GONE);
        channel_progress.setVisibility(View.GONE);
        // getActivity() returns null once the fragment is detached, and the try keeps a late error
        // callback from crashing.
        try {
            Utils.getSnackbar(getActivity(), getActivity().findViewById(android.R.id.content), body).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread after a single-channel purchase succeeds and writes the new expiry
     * data into Realm inside one transaction.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SingleChannelBuySucessData singleChannelBuySucessData) {
        int channelId = singleChannelBuySucessData.getChannelId();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // For each category key: every stored channel has its package flag set to false,
                // the bought channel gets expiry flag, purchase type and expiry date, and both are
                // saved; the adapter then redraws from channelMap.
                for (String key : channelMap.keySet()) {
                    ArrayList<Channel> ck = channelMap.get(key);
                    Channel channel = realm.where(Channel.class).equalTo("channelId", channelId).findFirst();
                    RealmResults<Channel> channelRealmResults = realm.where(Channel.class).findAll();

                    for (Channel channel1 : channelRealmResults
                    ) {
                        channel1.setIs_package(false);
                    }
                    channel.setExpiryFlag(singleChannelBuySucessData.getExpiryFlag());
                    channel.setPurchaseType(singleChannelBuySucessData.getPurchaseType());
                    channel.setExpiryDate(singleChannelBuySucessData.getExpiryDate());

                    realm.insertOrUpdate(channelRealmResults);
                    realm.insertOrUpdate(channel);
                    channelMap.put(key, ck);
                }
                channelAdapter.dataChanged(channelMap);
            }
        });

    }

    /**
     * Pull-to-refresh is allowed only when the app bar is fully expanded (offset 0), so a downward
     * drag on a collapsed bar scrolls the bar instead of starting a refresh.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        pullToRefresh.setEnabled(verticalOffset == 0);
    }

    /**
     * Resets the search UI so returning to the screen shows no old query or results.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
        searchViewTour.clearFocus();
        searchViewTour.setQuery("", false);
        searchListView.setVisibility(View.GONE);
        searchOverlayRelative.setVisibility(View.GONE);
        searchResults.clear();
        if (searchAdapter != null) {
            searchAdapter.notifyDataSetChanged();
        }

        // The pause time is kept in MainApplication so that code running later can measure how
        // long the app was in the background.
        application.setBackgroundTimeOutForUpdate(System.currentTimeMillis());
        Timber.d("onPause: " + application.getBackgroundTimeOutForUpdate());
    }

    /**
     * Draws a HomeData whether it came from the Realm cache or from the presenter; its data list
     * must have at least one entry, since entry 0 is read without a check.
     */
    public void loadOfflineData(final HomeData homeData) {
        mUpdatingTextView.setVisibility(View.GONE);
        pullToRefresh.setRefreshing(false);

        final RealmList itemsRealmList = homeData.getData().get(0).getItems();
        // The shuffle runs inside a write transaction, which Realm requires when the list is
        // managed; the banner order then differs on every draw.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Collections.shuffle(itemsRealmList);
            }
        });
        try {


            // When the first section is the banner, its items feed the slider and it is removed,
            // so the vertical list only gets the rest. Example: sections [banner, news, sports]
            // give a slider of banner items and a list of news and sports.
            if (homeData.getData().get(0).getSlug().equalsIgnoreCase("banner")) {
                sliderAdapter = new RecyclerAutoScrollAdapter(getActivity(), homeData, itemsRealmList, homeDataList);
                recyclerViewSlider.setAdapter(sliderAdapter);
                homeData.getData().remove(0);
            }
            channelAdapter = new ChannelRecyclerViewAdapter(getActivity(), homeData, this);
            channelRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            channelRecyclerView.setAdapter(channelAdapter);
            channel_progress.setVisibility(View.GONE);

            // After data is shown, all four update flags are cleared and saved; reloadChannels is
            // what raises the channel data flag again.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    VersionCheck check = realm.where(VersionCheck.class).findFirst();
                    if (check.ismChannelPackageUpdateCheck() || check.isUpdateChannelData() || check.isUpdateBannerDataChannel() || check.ismNcellPackageUpdateCheck()) {
                        check.setmChannelPackageUpdateCheck(false);
                        check.setUpdateChannelData(false);
                        check.setUpdateBannerDataChannel(false);
                        check.setmNcellPackageUpdateCheck(false);
                    }
                    realm.insertOrUpdate(check);
                    // Hiding the spinner and the updating text again inside the transaction covers
                    // the case where the earlier hide ran before an exception skipped ahead.
                    channel_progress.setVisibility(View.GONE);
                    mUpdatingTextView.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void loadingAds() {
        //for ads fb
        loadFbAd();
    }

    /**
     * Every non-empty change starts a server search; an empty box hides the results without a
     * request.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        Timber.d("onQueryTextChange: ");
        searchNames.clear();
        searchListView.setVisibility(View.GONE);

        if (newText.length() >= 1) {

            searchProgress.setVisibility(View.VISIBLE);
            searchOverlayRelative.setVisibility(View.VISIBLE);
            searchListView.setVisibility(View.VISIBLE);
            // ViewModelProviders.of(this) scopes the ViewModel to this fragment, so each keystroke
            // gets the same instance and results arrive through the LiveData observed in
            // observeSearchData.
            HomeSearchViewModel viewModel = ViewModelProviders.of(this).get(HomeSearchViewModel.class);
            viewModel.getHomeSearch(newText);
            observeSearchData(viewModel);

        } else {
            searchListView.setVisibility(View.GONE);
            searchNames.clear();
            if (searchAdapter != null) {
                searchAdapter.notifyDataSetChanged();
            }
        }
        // Returning false leaves SearchView's own handling of the change in place.
        return false;

    }

    /**
     * Matches names case-insensitively as substrings across every section of homeDataList.
     * Example: "sp" matches "Sports One"; if nothing matches, a single "Channel sp not found."
     * line is added so the list is never empty.
     */
    public void offlineSearch(String query) {
        searchResults.clear();
        searchNames.clear();
        for (int i = 0; i < homeDataList.size(); i++) {
            HomeData data = homeDataList.get(i);
            for (int j = 0; j < data.getData().size(); j++) {
                DatumHome datum = data.getData().get(j);
                if (datum.getName().toLowerCase().contains(query.toLowerCase())) {
                    searchResults.add(datum);
                    searchNames.add(datum.getName());
                }
            }
        }
        if (searchResults.isEmpty()) {
            Channel channel = new Channel();
            channel.setChannelName("Channel " + query + " not found.");
            searchNames.add(channel.getChannelName());
        }
    }

    /**
     * Only reveals the list that live search already filled; returning false leaves the default
     * submit handling to SearchView.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        Timber.d("onQueryTextSubmit: ");
        searchListView.setVisibility(View.VISIBLE);

        if (searchAdapter != null) {
            searchAdapter.notifyDataSetChanged();
        }
        return false;

    }


    @Override
    public void onResume() {
        super.onResume();
        // Forces portrait each time the screen returns, since other screens may have changed the
        // orientation.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (!resumed) {
            resumed = true;
        }

        try {

            Log.d(TAG, "onResume: ");
            // The flag tells CheckNetworkType which screen is in front before it is created for
            // the resumed screen.
            CheckNetworkType.flagForFragment = "Channels";
            new CheckNetworkType(getActivity());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // A new Timer is needed each start because a cancelled Timer cannot schedule again; the
        // first step comes 3000 ms after the screen appears.
        autoScrollTimer = new Timer();
        autoScrollTask = new AutoScrollTask();
        autoScrollTimer.scheduleAtFixedRate(autoScrollTask, 3000, 3000);

    }

    @Override
    public void onStop() {
        // Cancel the task and its timer before stopping so no scroll is posted to a slider that
        // is no longer visible and the timer's thread ends; onStart makes a new timer.
        autoScrollTask.cancel();
        autoScrollTimer.cancel();
        super.onStop();
        Timber.d("onStop");
        try {
            final CheckNetworkType type = new CheckNetworkType(getActivity());
            final VersionCheck versionCheck = realm.where(VersionCheck.class).findFirst();
            // The current connection type is stored in VersionCheck; mobile is checked first, so
            // it wins if both flags are set, and nothing is written when offline.
            if (type.isOnline()) {
                if (CheckNetworkType.isConnected3G) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // An existing record that already has a network type is updated in
                            // place; otherwise a new VersionCheck with only the network type set
                            // is written.
                            if ((versionCheck != null ? versionCheck.getNetworkType() : null) != null) {
                                versionCheck.setNetworkType(LinkConfig.MOBILE);
                                realm.insertOrUpdate(versionCheck);
                            } else {
                                VersionCheck newVersionCheck = new VersionCheck();
                                newVersionCheck.setNetworkType(LinkConfig.MOBILE);
                                realm.insertOrUpdate(newVersionCheck);
                            }
                        }
                    });

                } else if (CheckNetworkType.isConnectedWifi) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            if ((versionCheck != null ? versionCheck.getNetworkType() : null) != null) {
                                versionCheck.setNetworkType(LinkConfig.WIFI);
                                realm.insertOrUpdate(versionCheck);
                            } else {
                                VersionCheck newVersionCheck = new VersionCheck();
                                newVersionCheck.setNetworkType(LinkConfig.WIFI);
                                realm.insertOrUpdate(newVersionCheck);
                            }
                        }
                    });

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Raises the channel data flag, then restarts MainActivity as a fresh task with position 0, so
     * the whole screen is rebuilt and the flag is seen on the way back in.
     */
    @Override
    public void reloadChannels() {
        final VersionCheck versionCheck = realm.where(VersionCheck.class).findFirst();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                versionCheck.setUpdateChannelData(true);
            }
        });
        Intent i = new Intent(getActivity(), MainActivity.class);
        i.putExtra("position", 0);
        // Clearing the task removes every old activity, so the finish() below only ends the
        // current one.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        getActivity().finish();
    }

    @Override
    public void reloadMovies() {

    }

    /**
     * Fresh server data goes through the same drawing path as the cached copy; exceptions thrown
     * while drawing are caught and printed so a bad response does not crash the screen.
     */
    @Override
    public void setBanners(HomeData homeData) {
        try {
            if (homeData != null) {
                loadedFirst = true;
            }
            loadOfflineData(homeData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setChannelFeatured(ChannelFeatured channelFeatured) {
    }


    @Override
    public void setChannelList(List<ChannelsData> channelsDatum) {

    }

    @Override
    public void setChannels(DatumHome datumHome) {

    }

    /**
     * Shows the badge when the shared count is non-zero; a zero count leaves it as it is rather
     * than hiding it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MainApplication application) {
        if (application.notificationCount != 0) {
            notificationNumber.setVisibility(View.VISIBLE);
            notificationNumber.setText("" + application.notificationCount);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GridAdsLoaded gridAdsLoaded) {
    }

    /**
     * Sticky, so the last AdUnits posted before registration is delivered on registering; the list
     * redraws and a new native ad is requested.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AdUnits adUnits) {
        if (channelAdapter != null)
            channelAdapter.notifyDataSetChanged();

        loadFbAd();
    }

    /**
     * Shows the spinner and sends the purchase for the channel at packageList[position]; position
     * must be a valid index in packageList.
     */
    public static void buyChannel(String channelId, int position, List<Channel> packageList, List<ChannelsData> channelsData, int type, String transactionId, String paymentMethod) {
        channel_progress.setVisibility(View.VISIBLE);
        buyPresenter.getBuyData(authToken, channelId, packageList.get(position).getChannelId(), transactionId, paymentMethod);
    }

    @Override
    public void onSingleChannelBuyConform(String channelId, String transactionId, String paymentMethod) {

    }

    /**
     * Fires on the Timer's thread every 3000 ms after a 3000 ms delay and posts each step to the
     * main thread, where the slider is read and scrolled; sliderPosition and reverseScroll persist
     * across ticks and across timer restarts.
     */
    private class AutoScrollTask extends TimerTask {
        @Override
        public void run() {
            recyclerViewSlider.post(new Runnable() {
                @Override
                public void run() {
                    // Forward steps run to the last item, then the next tick jumps back to 0. With
                    // 4 items: 0, 1, 2, 3, 0, 1. With 1 item, position 0 is also the last, so it
                    // stays at 0; with none it stays at 0 too.
                    if (sliderPosition >= sliderLayoutManager.getItemCount() - 1) {
                        reverseScroll = true;
                    } else if (sliderPosition == 0) {
                        reverseScroll = false;
                    }
                    if (!reverseScroll) {
                        sliderPosition = sliderPosition + 1;
                    } else {
                        sliderPosition = 0;
                    }
                    // smoothScrollToPosition animates the move, and the snap helper then centers
                    // the item that ends up nearest the middle.
                    recyclerViewSlider.smoothScrollToPosition(sliderPosition);
                }
            });
        }
    }
}
