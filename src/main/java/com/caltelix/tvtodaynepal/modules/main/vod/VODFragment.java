/*
 * Shows the VOD list screen: cached data from Realm is displayed first, then a fresh first page is
 * requested when online, saved back to Realm and shown again. populateData drops VODs without
 * videos, builds the adapter and adds a scroll listener that requests the next page through the
 * view model near the end of the list. observeResponse appends that page to vodMainData and hands
 * the filtered full list to the adapter. vodMainData is the in-memory list all of these share, and
 * isLoading stops a second page request while one is pending. Pull-to-refresh and the retry panel
 * rerun the first-page load, or fall back to the cache offline.
 */
package com.caltelix.tvtodaynepal.modules.main.vod;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.adapter.vod.VODRecyclerAdapter;
import com.caltelix.tvtodaynepal.entity.vod.SingleVOD;
import com.caltelix.tvtodaynepal.entity.vod.VODList;
import com.caltelix.tvtodaynepal.modules.notification.NotificationActivity;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.caltelix.tvtodaynepal.utils.Utils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VODFragment extends Fragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.number_notification)
    TextView notificationNumber;
    @BindView(R.id.frame_notificaion)
    FrameLayout frameNotification;
    @BindView(R.id.no_data)
    TextView noData;
    @BindView(R.id.retry_text)
    TextView retry_text;

    @BindView(R.id.retry_loading)
    LinearLayout retry_loading;

    @BindView(R.id.pullToRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * isPulled marks a refresh started by the swipe gesture so observeResult stops its spinner;
     * isLoading is true from a page request until its result arrives.
     */
    private boolean isPulled ,isLoading = false;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Detached copy of the current list, taken from the cache or the last first-page response,
     * with later pages appended; null until one of those has loaded.
     */
    private VODList vodMainData;
    private VODRecyclerAdapter vodRecyclerAdapter;
    private MainApplication mainApplication;
    private CheckNetworkType checkNetworkType;
    VODViewModel viewModel;
    /**
     * Opened in onCreateView; used to read the cached list and to store each successful first
     * page.
     */
    private Realm realm;


    /**
     * Shows cached data first, then requests fresh data when online. Offline, the retry panel
     * appears only when nothing was cached, since cached items are already on screen.
     */
    private void fetchFromRealm(){


        // Only the first stored VODList is read.
        VODList realmList = realm.where(VODList.class)
                .findFirst();
        if (realmList != null)
            vodMainData = realm.copyFromRealm( realmList );
        if (vodMainData != null) {
            populateData();
        }

        if (checkNetworkType.isOnline()) {
            viewModel.getVODData();
            observeResult();
        }else{
            progressBar.setVisibility(View.GONE);
            Snackbar snackbar =  Utils.getSnackbar(getActivity(),
                    getActivity().findViewById(android.R.id.content) ,
                    getString(R.string.no_internet_message));
            snackbar.show();
            if(vodMainData == null) {
                retry_loading.setVisibility(View.VISIBLE);
                retry_text.setText("No Internet Connection. \n Tap to Retry.");
            }
        }
    }

    /**
     * Asks for 5 native ads. On load, one ad is stored in MainApplication.nativeGridAds and the
     * next one is shown in the activity's ad layout; load errors are only logged.
     */
    private void loadFbAd(){
        try {

            final NativeAdsManager adsManager = new NativeAdsManager(
                    getActivity(),
                    mainApplication.getFbAdCode(),
                    5
            );
            adsManager.loadAds();
            adsManager.setListener(new NativeAdsManager.Listener() {
                @Override
                public void onAdError(AdError adError) {
                    Log.d("haanchu", "onAdError: "+adError.getErrorMessage());
                }

                @Override
                public void onAdsLoaded() {

                    // Two separate nextNativeAd() calls: the first result is kept on
                    // MainApplication, the second is displayed here.
                    MainApplication.nativeGridAds =
                            adsManager.nextNativeAd();

                    Log.d("haanchu", "onAdsLoaded: "   );
                    showfacebookad(getActivity(), adsManager.nextNativeAd());
                }
            });
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Handles a pagination result. Setting isLoading first blocks the scroll listener from
     * starting another request until onChanged clears it, whether the page succeeded or failed.
     */
    private void observeResponse() {
        isLoading = true;
        viewModel.sendVODPaginatedToObserver()
                .observe(this, new Observer<VODList>() {
                    @Override
                    public void onChanged(@Nullable VODList modelResponse) {
                        progressBar.setVisibility(View.GONE);
                        isLoading =false;
                        if (modelResponse != null) {
                            if (modelResponse.getResponseCode() == 200) {


                                // On success the new items are appended and every paging field is
                                // replaced, so the next scroll requests the nextPageUrl from this
                                // page.
                                List<SingleVOD> temp = new ArrayList<>();
                                temp.addAll(modelResponse.getItems());
                                vodMainData.getItems().addAll(temp);
                                vodMainData.setName( modelResponse.getName()   );
                                vodMainData.setNextPageUrl(modelResponse.getNextPageUrl());
                                vodMainData.setPerPageItems(modelResponse.getPerPageItems());
                                vodMainData.setPrevPageUrl(modelResponse.getPrevPageUrl());
                                vodMainData.setSlug(modelResponse.getSlug());
                                vodMainData.setTotalItems(modelResponse.getTotalItems());
                                vodMainData.setTotalPage(modelResponse.getTotalPage());

                                // only VODs that actually contain videos are shown
                                List<SingleVOD> vodsWithVideos = new ArrayList<>();
                                // The filter runs over the whole accumulated list, so the adapter
                                // receives every shown VOD, not only those from the new page.
                                for (int i = 0 ; i< vodMainData.getItems().size() ; i++ ){
                                    if (vodMainData.getItems().get( i)
                                            .getSingleVideoRealmList() != null &&
                                            vodMainData.getItems().get( i)
                                    .getSingleVideoRealmList().size()>0){
                                        vodsWithVideos.add( vodMainData.getItems().get( i));
                                    }
                                }

                                vodRecyclerAdapter.notifyPagination(vodsWithVideos);

                            } else {
                                // A failed page leaves vodMainData unchanged, so a later scroll
                                // requests the same nextPageUrl again.
                                Snackbar snackbar = Utils.getSnackbar(getActivity(),
                                        getActivity().findViewById(android.R.id.content),
                                        modelResponse.getError());
                                snackbar.show();

                            }
                        }


                    }
                });

    }

    /**
     * Handles a first-page result. On success it replaces vodMainData, writes it to Realm and
     * rebuilds the list; on failure it keeps whatever data is already shown.
     */
    private void observeResult() {
        viewModel.sendVODToObserver()
                .observe(getViewLifecycleOwner(), new Observer<VODList>() {
                    @Override
                    public void onChanged(@Nullable VODList modelResponse) {
                        if (isPulled)
                            swipeRefreshLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                        if (modelResponse != null) {
                            if (modelResponse.getResponseCode() == 200) {


                                vodMainData = modelResponse;

                                // An empty response first clears every stored VODList, so an
                                // offline start afterwards reads the empty list rather than older
                                // items.
                                if (modelResponse.getItems() == null || modelResponse.getItems().size() == 0)
                                    realm.executeTransaction(realm -> realm.delete(VODList.class));

                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        // insertOrUpdate stores a copy and leaves vodMainData
                                        // unmanaged, so pages appended later change only memory,
                                        // not the cache.
                                        realm.insertOrUpdate(vodMainData);
                                    }
                                });


                                populateData();

                            } else {

                                // The retry panel appears only on an empty screen; with data
                                // already shown it is hidden and only the snackbar reports the
                                // error.
                                if(vodMainData == null) {
                                    retry_loading.setVisibility(View.VISIBLE);
                                    retry_text.setText(modelResponse.getError() + "\n Tap to Retry.");
                                }else{ retry_loading.setVisibility(View.GONE);}
                                Snackbar.make(getActivity().findViewById(android.R.id.content)
                                        ,modelResponse.getError(),Snackbar.LENGTH_LONG)
                                        .setAction("Retry", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Requests again without registering another
                                                // observer, relying on the observer added by this
                                                // method.
                                                viewModel.getVODData();
                                            }
                                        }).show();


                            }
                        }
                    }
                });

    }

    /**
     * Rebuilds the adapter from vodMainData, keeping only VODs with at least one video, and
     * attaches the pagination scroll listener.
     */
    private void populateData() {
        progressBar.setVisibility(View.GONE);
        if (vodMainData.getItems() == null || vodMainData.getItems().size() == 0) {
            noData.setVisibility(View.VISIBLE);
        } else {

            List<SingleVOD> vodList = new ArrayList<>();
            for (int i = 0 ; i <vodMainData.getItems().size(); i++  ){
                if (vodMainData.getItems().get(i).getSingleVideoRealmList() != null &&
                        vodMainData.getItems().get(i).getSingleVideoRealmList().size()>0){
                    vodList.add(vodMainData.getItems().get(i));
                }
            }
            // A new adapter is created on each call, replacing the previous list and its
            // positions.
            vodRecyclerAdapter = new VODRecyclerAdapter(
                    vodList,
                    getActivity(), this);
            recyclerView.setAdapter(vodRecyclerAdapter);
        }

        // loads the next page once the end of the list is reached
        recyclerView.addOnScrollListener( new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The end is reached when the visible count plus the first visible position covers
                // the total; for example, 4 visible from position 16 of 20 gives 20 >= 20 and
                // loads the next page. findFirstVisibleItemPosition returns -1 with no children,
                // which the second check excludes.
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int firstVisibleItemPosition = linearLayoutManager
                        .findFirstVisibleItemPosition();
                // Paging runs only when there is more than one page, a non-empty nextPageUrl
                // exists and no page request is pending.
                if (vodMainData.getTotalPage() > 1 && vodMainData.getNextPageUrl() != null &&
                        !vodMainData.getNextPageUrl().equalsIgnoreCase("") && !isLoading) {
                    if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
                        if (checkNetworkType.isOnline()) {
                            progressBar.setVisibility(View.VISIBLE);
                            // The provider returns the same view model instance for this fragment;
                            // the page is requested before observeResponse registers its observer.
                            // Offline, the scroll does nothing.
                            viewModel = ViewModelProviders.of(VODFragment.this).get(VODViewModel.class);
                            viewModel.getVODPaginatedData(vodMainData.getNextPageUrl() );
                            observeResponse();
                        }

                    }
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is cast to MainApplication, which holds the ad code and the
        // notification count used below.
        mainApplication = (MainApplication) getActivity ().getApplicationContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_vod, container, false);
        ButterKnife.bind(this, rootView);
        // Realm, the view model, the network checker and the layout manager are all set up before
        // fetchFromRealm, which uses them, and the layout manager is kept for the scroll math in
        // populateData.
        realm = Realm.getDefaultInstance();
        viewModel = ViewModelProviders.of(this).get(VODViewModel.class);
        checkNetworkType = new CheckNetworkType(getContext());
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        loadFbAd();

        // The badge shows the app-wide notification count and is hidden at zero.
        if (mainApplication.notificationCount == 0) {
            notificationNumber.setVisibility(View.GONE);
        } else {
            notificationNumber.setText(mainApplication.notificationCount + "");
            notificationNumber.setVisibility(View.VISIBLE);
        }

        frameNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening notifications clears the badge and the count, then posts MainApplication
                // on the EventBus so its subscribers receive the cleared count.
                Intent intent = new Intent(getActivity(), NotificationActivity.class);
                notificationNumber.setVisibility(View.GONE);
                mainApplication.notificationCount = 0;
                EventBus.getDefault().post(mainApplication);
                startActivity(intent);
            }
        });


        // Runs after every view and helper is ready, since it may fill the list or show the retry
        // panel at once.
        fetchFromRealm();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Online, the retry panel is hidden and the first page requested; offline, the
                // spinner is stopped here and fetchFromRealm reloads the cache and shows the
                // no-internet message.
                isPulled = true;
                if (checkNetworkType.isOnline()) {
                    retry_loading.setVisibility(View.GONE);
                    viewModel.getVODData();
                    observeResult();

                }else{

                    if (isPulled) {
                        swipeRefreshLayout.setRefreshing(false);}
                    fetchFromRealm();
                }
            }
        });


        retry_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Online, the panel gives way to the progress bar while the first page is
                // requested; offline, fetchFromRealm runs again.
                if (checkNetworkType.isOnline()){
                    retry_loading.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    viewModel.getVODData();
                    observeResult();
                }
                else  {

                    fetchFromRealm();
                }





            }
        });




        return rootView;


    }



    /**
     * Fills the ad views found in the activity layout with the ad's texts and registers the
     * call-to-action button and media view as clickable. A null ad does nothing, and any
     * exception, such as a view not found in the layout, is printed and ignored.
     */
    public void showfacebookad(Activity activity , NativeAd nativeAd ){

if(nativeAd!=null) {
    try {
        LinearLayout adsview;
        MediaView adIcon;
        TextView adTitle;
        TextView adBody;
        TextView adSocialContext;
        TextView adSponsor;
        MediaView adMedia;
        Button callToAction;
        LinearLayout adChoicesView;

        adsview = (LinearLayout) activity.findViewById(R.id.adsMainLayout);
        adsview.setVisibility(View.VISIBLE);

        adIcon = (MediaView) activity.findViewById(R.id.adIconView);
        adTitle = (TextView) activity.findViewById(R.id.adTitleView);
        adBody = (TextView) activity.findViewById(R.id.adBodyView);
        adChoicesView = (LinearLayout) activity.findViewById(R.id.adChoicesView);
        adMedia = (MediaView) activity.findViewById(R.id.adMediaView);
        adSocialContext = (TextView) activity.findViewById(R.id.adSocialContextView);
        adSponsor = (TextView) activity.findViewById(R.id.adSponsoredView);
        callToAction = (Button) activity.findViewById(R.id.adCallToAction);



        adTitle.setText(nativeAd.getAdvertiserName());
        adBody.setText(nativeAd.getAdBodyText());
        adSocialContext.setText(nativeAd.getAdSocialContext());
        adSponsor.setText(nativeAd.getSponsoredTranslation());
        callToAction.setText(nativeAd.getAdCallToAction());


        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(callToAction);
        clickableViews.add(adMedia);

        nativeAd.registerViewForInteraction(
                adIcon,
                adMedia,
                adIcon,
                clickableViews);
    } catch (Exception ex) {
        ex.printStackTrace();
    }
    }
    }
}
