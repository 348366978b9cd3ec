/*
 * Builds the home screen's vertical list. Each content row shows one section of homeData in its
 * own horizontal RecyclerView. Once at least one Facebook native ad has loaded, every third row
 * becomes an ad row, and getItemCount, getItemViewType and onBindViewHolder all switch to the same
 * row-to-section mapping as soon as nativeAdList is non-empty. Binding a section attaches a scroll
 * listener that asks ViewMoreViewModel for the next page when the row's end comes into view.
 * observeResponse then writes that page into the section inside a Realm transaction and pushes the
 * items to the row's child adapter, while the isLoading flag keeps a second request from starting
 * until the first answers.
 */
package com.caltelix.tvtodaynepal.adapter.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.adapter.vod.VODHorizontalRecyclerAdapter;
import com.caltelix.tvtodaynepal.entity.channels.Channel;
import com.caltelix.tvtodaynepal.entity.homedata.DatumHome;
import com.caltelix.tvtodaynepal.entity.homedata.HomeData;
import com.caltelix.tvtodaynepal.entity.homedata.ItemHome;
import com.caltelix.tvtodaynepal.entity.vod.SingleVOD;
import com.caltelix.tvtodaynepal.modules.main.channels.ChannelApiInterface;
import com.caltelix.tvtodaynepal.modules.main.channels.main.ChannelFragment;
import com.caltelix.tvtodaynepal.modules.main.viewmore.ViewMoreActivity;
import com.caltelix.tvtodaynepal.modules.main.viewmore.ViewMoreViewModel;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.caltelix.tvtodaynepal.utils.Utils;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChannelRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeAdsManager.Listener, ChannelApiInterface.UpdateChannelData {

    /**
     * Default Realm instance opened in the constructor; every write to homeData sections in this
     * adapter goes through its executeTransaction.
     */
    Realm realm;
    /**
     * Holds the VOD items of the most recently bound VOD section; setTheView replaces it on each
     * VOD bind and observeResponse appends paged items to it.
     */
    List<SingleVOD> vodList = new ArrayList<>();
    /**
     * Adapter of the most recently bound VOD section, which observeResponse notifies after
     * appending a page.
     */
    VODHorizontalRecyclerAdapter vodHorizontalRecyclerAdapter;
    private RealmList<ItemHome> itemHomeRealmList;
    Activity mContext;
    HomeData homeData;
    ViewMoreViewModel viewMoreViewModel;
    ChannelFragment channelFragment;
    /**
     * True from the moment a page response starts being observed until it arrives; the scroll
     * listener checks it so no second request is sent meanwhile.
     */
    boolean isLoading = false;
    NativeAd nativeAd;
    private NativeAdsManager mNativeAdsManager;
    /**
     * Ads in the order ad rows use them: entry i serves the ad row at list position 3*i+2, e.g.
     * entry 1 serves position 5.
     */
    List<NativeAd> nativeAdList;

    /**
     * With ads present, every third row is an ad, leaving two content rows between ads.
     */
    private static final int AD_DISPLAY_FREQUENCY = 3;

    /**
     * Requests five ads for the placement id held by MainApplication; an exception while creating
     * or loading is only printed, and without the listener no ad reaches nativeAdList, so the list
     * stays content-only.
     */
    public ChannelRecyclerViewAdapter(Activity context, HomeData homeData, ChannelFragment channelFragment) {
        this.mContext = context;
        this.homeData = homeData;
        realm = Realm.getDefaultInstance();
        this.channelFragment = channelFragment;
        nativeAdList = new ArrayList<>();
        String fbPlacementId = ((MainApplication) mContext.getApplication()).getFbAdCode();
        try {
            mNativeAdsManager = new NativeAdsManager(context, fbPlacementId, 5);
            mNativeAdsManager.loadAds();
            mNativeAdsManager.setListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Constants
    private static final int CONTENT_TYPE = 0;
    private static final int AD_TYPE_FULL = 1;


    /**
     * Content row: section title, "more" button, a progress bar shown while a page loads, and the
     * horizontal RecyclerView holding the section's items.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        protected RecyclerView horizontalRecyclerView;
        protected TextView moreButton;
        protected TextView headerText;
        protected ProgressBar progressBar;
        protected LinearLayout titleLayout;


        public ViewHolder(final View itemView) {
            super(itemView);
            moreButton = itemView.findViewById(R.id.more_button);
            headerText = itemView.findViewById(R.id.header);
            horizontalRecyclerView = itemView.findViewById(R.id.horizontal_recycler_view);
            progressBar = itemView.findViewById(R.id.progress_horizontal);
            titleLayout = itemView.findViewById(R.id.linear_title);
        }
    }

    /**
     * Ad row holder; container is the whole row and is what the native ad registers for
     * interaction.
     */
    public class AdsViewHolder extends RecyclerView.ViewHolder {

        private View container;
        private LinearLayout adsMainLayout;
        private LinearLayout nitvMainLayout;
        private MediaView adIconView;
        private TextView adTitleView;
        private TextView adBodyView;
        private LinearLayout adChoicesView;
        private MediaView adMediaView;
        private TextView adSocialContextView;
        private TextView adSponsoredView;
        private Button adCallToAction;
        private ImageView gridNitvNative;

        public AdsViewHolder(final View itemView) {
            super(itemView);
            container = itemView;
            adsMainLayout = container.findViewById(R.id.adsMainLayout);
            nitvMainLayout = itemView.findViewById(R.id.adsMainLayouts);
            adIconView = itemView.findViewById(R.id.adIconView);
            adTitleView = itemView.findViewById(R.id.adTitleView);
            adBodyView = itemView.findViewById(R.id.adBodyView);
            adChoicesView = itemView.findViewById(R.id.adChoicesView);
            adMediaView = itemView.findViewById(R.id.adMediaView);
            adSocialContextView = itemView.findViewById(R.id.adSocialContextView);
            adSponsoredView = itemView.findViewById(R.id.adSponsoredView);
            adCallToAction = itemView.findViewById(R.id.adCallToAction);
            gridNitvNative = itemView.findViewById(R.id.adNitvGridImageViews);
        }
    }

    /**
     * Redraws every row from homeData; the map passed in is not read here.
     */
    public void dataChanged(HashMap<String, ArrayList<Channel>> channels) {
        this.notifyDataSetChanged();
    }

    /**
     * Called by the scroll listener right after sendoViewMoreDataHome; position is the content
     * index of the section to extend, and the observer is tied to channelFragment's lifecycle.
     */
    private void observeResponse(final int position, final ChannelHorizontalRecyclerViewAdapter adapter, final ProgressBar bar, final RecyclerView recyclerView) {
        isLoading = true;
        viewMoreViewModel.obserPagintedHomeData().observe(channelFragment, new Observer<DatumHome>() {
            @Override
            public void onChanged(@Nullable final DatumHome dataHome) {
                isLoading = false;
                // The progress bar hides one second after any response, success or error.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        bar.setVisibility(View.GONE);
                    }
                }, 1000);
                // On "200" with items, the section's paging fields are overwritten and the new
                // items appended, all inside a Realm transaction, which Realm requires for changes
                // to managed objects.
                if (dataHome.getResponseCode().equalsIgnoreCase("200")) {

                    if (dataHome.getItems() != null) {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                homeData.getData().get(position).setNextPageUrl(dataHome.getNextPageUrl());
                                homeData.getData().get(position).setName(dataHome.getName());
                                homeData.getData().get(position).setTotalItems(dataHome.getTotalItems());
                                homeData.getData().get(position).setTotalPage(dataHome.getTotalPage());
                                homeData.getData().get(position).setPerPageItems(dataHome.getPerPageItems());
                                homeData.getData().get(position).setCurrentPage(dataHome.getCurrentPage());
                                homeData.getData().get(position).getItems().addAll(dataHome.getItems());
                                // VOD rows display SingleVOD objects, so only this page's items
                                // are converted and appended to vodList before the VOD adapter is
                                // notified.
                                if (homeData.getData().get(position).getSlug().contains("vod")) {
                                    for (int i = 0; i < dataHome.getItems().size(); i++) {
                                        SingleVOD vod = new SingleVOD();
                                        vod.setId(dataHome.getItems().get(i).getId());
                                        vod.setSlug(dataHome.getItems().get(i).getSlug());
                                        vod.setLogo(dataHome.getItems().get(i).getLogo());
                                        vod.setPlaybackId(dataHome.getItems().get(i).getPlaybackId());
                                        vod.setTitle(dataHome.getItems().get(i).getTitle());
                                        vod.setType(dataHome.getItems().get(i).getType());
                                        vod.setDescription(dataHome.getItems().get(i).getDescription());
                                        vodList.add(vod);
                                    }
                                    vodHorizontalRecyclerAdapter.notifyPagination(vodList);
                                } else {
                                    // Channel rows get a copy of the whole section, old and new
                                    // items together.
                                    ArrayList<ItemHome> item = new ArrayList<>();
                                    item.addAll(homeData.getData().get(position).getItems());
                                    adapter.dataNotifyHomeChanged(item, position);
                                }
                            }
                        });
                    }
                } else {
                    // The server's error text is the default message; the "404" and " 500" codes
                    // get fixed texts, and a "SelfErrorCode" response shows no snackbar at all.
                    String message = dataHome.getError();
                    if (dataHome.getResponseCode().equalsIgnoreCase("404")) {
                        message = "Error: Data could not be fetched";
                    }
                    if (dataHome.getResponseCode().equalsIgnoreCase(" 500")) {
                        message = "Error: Internal server error";
                    }
                    if (!dataHome.getResponseCode().equalsIgnoreCase("SelfErrorCode")) {
                        Utils.getSnackbar(mContext, mContext.findViewById(android.R.id.content), message).show();
                    }
                }
            }
        });
    }

    /**
     * Binds the section at content index position, already shifted past ad rows, into a recycled
     * row: title, layout manager, child adapter, "more" button, paging listener and click handler.
     */
    private void setTheView(ViewHolder holder, final int position) {

        String headerTitle = homeData.getData().get(position).getName();
        // The title row is hidden for a section with null or no items.
        if (homeData.getData().get(position).getItems() == null || homeData.getData().get(position).getItems().size() <= 0) {
            holder.titleLayout.setVisibility(View.GONE);
        } else {
            holder.titleLayout.setVisibility(View.VISIBLE);
        }
        itemHomeRealmList = homeData.getData().get(position).getItems();
        ArrayList<ItemHome> items = new ArrayList<>();
        items.addAll(itemHomeRealmList);
        // Both managers are built so the scroll listener can read whichever one gets attached: a
        // grid with two horizontal rows for "tvshow" and VOD slugs, a linear row otherwise.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.HORIZONTAL, false);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);

        final ChannelHorizontalRecyclerViewAdapter horizontalAdapter;
        // News sections at odd content indexes pass 5 as the child adapter's third argument, all
        // others 0; e.g. news at index 3 gets 5, at index 2 gets 0.
        if (homeData.getData().get(position).getSlug().equalsIgnoreCase("news")) {
            if (position % 2 != 0) {
                horizontalAdapter = new ChannelHorizontalRecyclerViewAdapter(mContext, items, 5);

            } else {
                horizontalAdapter = new ChannelHorizontalRecyclerViewAdapter(mContext, items, 0);

            }
        } else {
            horizontalAdapter = new ChannelHorizontalRecyclerViewAdapter(mContext, items, 0);

        }

        holder.headerText.setText(headerTitle);
        holder.horizontalRecyclerView.setHasFixedSize(true);
        holder.horizontalRecyclerView.setNestedScrollingEnabled(false);
        if (homeData.getData().get(position).getSlug().equalsIgnoreCase("tvshow") || homeData.getData().get(position).getSlug().contains("vod")) {

            holder.horizontalRecyclerView.setLayoutManager(gridLayoutManager);
        } else {

            holder.horizontalRecyclerView.setLayoutManager(linearLayoutManager);
        }

        // The "more" button shows only when the slug is not "channel" and totalPage is above 1;
        // e.g. totalPage 1 hides it.
        if (homeData.getData().get(position).getSlug().equalsIgnoreCase("channel") || homeData.getData().get(position).getTotalPage() <= 1) {
            holder.moreButton.setVisibility(View.GONE);
        } else {
            holder.moreButton.setVisibility(View.VISIBLE);
        }


        // VOD sections get VODHorizontalRecyclerAdapter over fresh SingleVOD copies of every item,
        // including the paging fields each item carries.
        if (homeData.getData().get(position).getSlug().contains("vod")) {
            vodList = new ArrayList<>();
            for (int i = 0; i < homeData.getData().get(position).getItems().size(); i++) {
                SingleVOD vod = new SingleVOD();
                vod.setId(homeData.getData().get(position).getItems().get(i).getId());
                vod.setSlug(homeData.getData().get(position).getItems().get(i).getSlug());
                vod.setLogo(homeData.getData().get(position).getItems().get(i).getLogo());
                vod.setPlaybackId(homeData.getData().get(position).getItems().get(i).getPlaybackId());
                vod.setTitle(homeData.getData().get(position).getItems().get(i).getTitle());
                vod.setType(homeData.getData().get(position).getItems().get(i).getType());
                vod.setDescription(homeData.getData().get(position).getItems().get(i).getDescription());
                vod.setCreatedAt(homeData.getData().get(position).getItems().get(i).getCreatedAt());
                vod.setTotalItems(homeData.getData().get(position).getItems().get(i).getTotalItems());
                vod.setTotalPage(homeData.getData().get(position).getItems().get(i).getTotalPage());
                vod.setNextPageUrl(homeData.getData().get(position).getItems().get(i).getNextPageUrl());
                vod.setPrevPageUrl(homeData.getData().get(position).getItems().get(i).getPrevPageUrl());
                vod.setPerPageItems(homeData.getData().get(position).getItems().get(i).getPerPageItems());
                vodList.add(vod);

            }

            vodHorizontalRecyclerAdapter = new VODHorizontalRecyclerAdapter(mContext, vodList, false);
            holder.horizontalRecyclerView.setAdapter(vodHorizontalRecyclerAdapter);


        } else {
            holder.horizontalRecyclerView.setAdapter(horizontalAdapter);

        }


        holder.horizontalRecyclerView.setNestedScrollingEnabled(false);
        // Each bind resets the section's current page to 1, even when later pages were already
        // appended.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                homeData.getData().get(position).setCurrentPage(1);
            }
        });

        // Holders are recycled across sections, so the previous listener, which captured another
        // position and adapter, must be removed before adding this one.
        holder.horizontalRecyclerView.clearOnScrollListeners();
        // Loads the next page when the row's last item is in view. Example: 10 items with the
        // first visible at 7 and 3 on screen gives 7 + 3 >= 10, so a request goes out if the
        // section has more than one page, a non-empty next page URL, the device is online and no
        // request is pending.
        holder.horizontalRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount;
                int totalItemCount;
                int pastVisible;
                CheckNetworkType checkNetworkType = new CheckNetworkType(mContext);
                if (homeData.getData().get(position).getSlug().equalsIgnoreCase("tvshow") || homeData.getData().get(position).getSlug().contains("vod")) {
                    visibleItemCount = gridLayoutManager.getChildCount();
                    totalItemCount = gridLayoutManager.getItemCount();
                    pastVisible = gridLayoutManager.findFirstVisibleItemPosition();
                } else {
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisible = linearLayoutManager.findFirstVisibleItemPosition();
                }
                if (homeData.getData().get(position).getTotalPage() > 1) {
                    if (homeData.getData().get(position).getNextPageUrl() != null && !homeData.getData().get(position).getNextPageUrl().equalsIgnoreCase("")) {
                        if (checkNetworkType.isOnline()) {
                            // Scoped to channelFragment, so repeated scrolls get the same
                            // ViewModel and the same LiveData.
                            viewMoreViewModel = ViewModelProviders.of(channelFragment).get(ViewMoreViewModel.class);

                            if (!isLoading) {
                                if ((visibleItemCount + pastVisible) >= totalItemCount) {
                                    // findFirstVisibleItemPosition returns
                                    // RecyclerView.NO_POSITION (-1) when nothing is laid out, and
                                    // this check skips that case.
                                    if (pastVisible >= 0) {
                                        holder.progressBar.setVisibility(View.VISIBLE);
                                        viewMoreViewModel.sendoViewMoreDataHome(homeData.getData().get(position).getNextPageUrl());
                                        observeResponse(position, horizontalAdapter, holder.progressBar, holder.horizontalRecyclerView);

                                    }
                                }
                            }
                        }

                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }
        });

        // Opens ViewMoreActivity with the whole section as a Parcelable extra named "homeData";
        // the cast requires the section object to implement Parcelable.
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ViewMoreActivity.class);
                intent.putExtra("homeData", (Parcelable) homeData.getData().get(position));
                mContext.startActivity(intent);
            }
        });

    }


    /**
     * Section count plus one ad row after every two section rows. Example: 6 sections give 8 rows.
     */
    @Override
    public int getItemCount() {
        if (nativeAdList != null && nativeAdList.size() != 0) {
            return homeData.getData().size() + (homeData.getData().size() - 1) / (AD_DISPLAY_FREQUENCY - 1);
        }
        return homeData.getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        if (nativeAdList.size() != 0) {
            // Rows whose 1-based number is a multiple of 3 are ads, so positions 2, 5 and 8 are ad
            // rows.
            return ((position + 1) % 3 == 0 ? AD_TYPE_FULL : CONTENT_TYPE);

        } else {
            final int adPosition = position % AD_DISPLAY_FREQUENCY;
            return CONTENT_TYPE;
        }

    }

    @Override
    public void onAdError(AdError adError) {
        Log.d("haancha", "onAdError: " + adError.getErrorMessage());
    }

    /**
     * Takes one ad from the manager and turns ad mode on; notifyDataSetChanged is needed because
     * the row count and row types change together.
     */
    @Override
    public void onAdsLoaded() {
        this.nativeAd = mNativeAdsManager.nextNativeAd();
        nativeAdList.add(nativeAd);
        notifyDataSetChanged();
    }

    @Override
    public void getUpdate() {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder.getItemViewType() == AD_TYPE_FULL) {
            if (nativeAdList.size() != 0) {
                showFacebookAds(viewHolder, nativeAdList, position);
            }
        }
        if (viewHolder.getItemViewType() == CONTENT_TYPE) {
            int contentPosition = position;
            if (nativeAdList.size() != 0) {
                // Subtracts the ad rows above: position 4 has one ad above it (position 2), so 4 -
                // 4/3 = 3 is the section index; position 6 gives 6 - 2 = 4.
                contentPosition -= position / 3;
            }
            setTheView((ViewHolder) viewHolder, contentPosition);
        }
    }

    /**
     * Picks the ad for this row by position/3 (position 5 uses entry 1); when the list has no such
     * entry yet, the next ad from the manager is appended, and a null ad hides the row's layout.
     */
    private void showFacebookAds(final RecyclerView.ViewHolder holder, List<NativeAd> nativeAdList, int position) {
        int adListSize = nativeAdList.size();
        if (adListSize > position / AD_DISPLAY_FREQUENCY) {
            nativeAd = nativeAdList.get(position / AD_DISPLAY_FREQUENCY);
        } else {
            nativeAd = mNativeAdsManager.nextNativeAd();
            nativeAdList.add(nativeAd);
        }
        LinearLayout adsMainLayout = ((AdsViewHolder) holder).adsMainLayout;
        if ((nativeAd != null) && (position != 0)) {
            adsMainLayout.setVisibility(View.VISIBLE);
            MediaView adIconView = ((AdsViewHolder) holder).adIconView;
            TextView adTitleView = ((AdsViewHolder) holder).adTitleView;
            TextView adBodyView = ((AdsViewHolder) holder).adBodyView;
            LinearLayout adChoicesView = ((AdsViewHolder) holder).adChoicesView;
            MediaView adMediaView = ((AdsViewHolder) holder).adMediaView;
            TextView adSocialContextView = ((AdsViewHolder) holder).adSocialContextView;
            TextView adSponsoredView = ((AdsViewHolder) holder).adSponsoredView;
            Button adCallToAction = ((AdsViewHolder) holder).adCallToAction;

            adTitleView.setText(nativeAd.getAdvertiserName());
            adBodyView.setText(nativeAd.getAdBodyText());
            adSocialContextView.setText(nativeAd.getAdSocialContext());
            adSponsoredView.setText(nativeAd.getSponsoredTranslation());
            adCallToAction.setText(nativeAd.getAdCallToAction());

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adCallToAction);
            clickableViews.add(adMediaView);

            // Registers the row for interaction tracking, with only the call-to-action button and
            // media view as clickable views.
            nativeAd.registerViewForInteraction(
                    ((AdsViewHolder) holder).container, adMediaView, adIconView, clickableViews);
        } else {
            adsMainLayout.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // getItemViewType only returns the two types handled below.
        RecyclerView.ViewHolder holder = null;
        if (viewType == AD_TYPE_FULL) {
            View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_fb_native_ads, viewGroup, false);
            holder = new AdsViewHolder(layoutView);
        } else if (viewType == CONTENT_TYPE) {
            // Inflated with a null root, so the layout's own root layout params are not applied;
            // ad rows instead inflate against the parent without attaching.
            View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_channel_horizontal_list, null);
            holder = new ViewHolder(layoutView);
        }
        return holder;
    }

}
