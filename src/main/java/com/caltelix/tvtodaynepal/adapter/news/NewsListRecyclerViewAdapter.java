/*
 * A RecyclerView adapter that lists news items and, once Facebook native ads arrive, slots an ad
 * row in after every five news rows. The constructor asks a NativeAdsManager for up to 5 ads;
 * onAdsLoaded puts one into adList and refreshes, and a non-empty adList switches getItemCount,
 * getItemViewType, onBindViewHolder and the click handler from plain mode into mixed mode. In
 * mixed mode a position p is an ad when (p+1)%6==0, and a content position maps back to list index
 * p - p/6. News rows load images from Picasso's offline cache with a network fallback, and the
 * save icons toggle each item's saved flag inside a Realm transaction.
 */
package com.caltelix.tvtodaynepal.adapter.news;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.news.DataNews;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.main.news.NewsDetailsActivity;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class NewsListRecyclerViewAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeAdsManager.Listener{
    private Activity mContext;
    private List<DataNews> dataNewsList;

    private static final int CONTENT_TYPE =0;
    private static final int AD_TYPE_FULL = 1;

    /**
     * Every sixth row is an ad once ads load, so this value drives both the ad positions and the p
     * - p/6 index mapping.
     */
    private static final int AD_DISPLAY_FREQUENCY = 6;
    Realm realm;
    DataNews selectedNews;
    MainApplication application;

    List<NativeAd> adList;
    NativeAdsManager adsManager;
    NativeAd currentAd;


    public NewsListRecyclerViewAdapter(Activity mContext, List<DataNews> dataNewsList, Realm realm) {
        this.mContext = mContext;
        this.dataNewsList = dataNewsList;
        this.realm = realm;
        RealmRead.findUser(realm);
        adList = new ArrayList<>();
        String placementId = ((MainApplication)mContext.getApplication()).getFbAdCode();
        try {
            // The ad request is wrapped so a failure here leaves adList empty and the list shows
            // news only.
            adsManager = new NativeAdsManager(mContext,placementId,5);
            adsManager.loadAds();
            adsManager.setListener(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public  class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView itemImage;
        private TextView itemTitle;
        private TextView tvCategory;
        private TextView tvSourceTime;
        private ImageView imgSavedNews;
        private ImageView imgUnSavedNews;
        public ViewHolder(View view) {
            super(view);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            itemImage = view.findViewById(R.id.imageView);
            itemTitle = view.findViewById(R.id.tvTitle);
            tvCategory = view.findViewById(R.id.tvCategory);
            tvSourceTime = view.findViewById(R.id.tvSource);
            imgSavedNews = view.findViewById(R.id.imgSaved);

            imgUnSavedNews = view.findViewById(R.id.imgUnsaved);

        }

        @Override
        public void onClick(View view) {
            MainActivity.loadFullScreenAd(mContext,application);
            int adjustedPosition;
            if (adList.size() != 0) {
                // The same mapping as onBindViewHolder: tapping row 6 opens list index 6 - 1 = 5,
                // because row 5 is an ad.
                adjustedPosition = getAdapterPosition() - getAdapterPosition() / AD_DISPLAY_FREQUENCY;
            } else {
                adjustedPosition = getAdapterPosition();
            }
            DataNews clickedNews = dataNewsList.get(adjustedPosition);
            Intent intent = new Intent(mContext,NewsDetailsActivity.class);
            // Each setFlags call replaces the whole flag set, so only FLAG_ACTIVITY_NEW_TASK is
            // set when the activity starts.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("data",clickedNews);
            mContext.startActivity(intent);
        }
    }

    public class AdsViewHolder extends RecyclerView.ViewHolder{

        CardView adCardLayout;
        View adRootView;
        private RelativeLayout adChoicesContainer;
        private TextView nativeAdTitle;
        private TextView nativeAdSocialContext;
        private TextView sponnsoredLabel;
        private MediaView nativeAdIconView;
        private Button nativeAdCallToAction;

        public AdsViewHolder(View itemView) {
            super(itemView);
            adRootView = itemView;
            adCardLayout = (CardView) itemView.findViewById(R.id.adsMainLayout);
            adChoicesContainer = (RelativeLayout) itemView.findViewById(R.id.ad_choices_container);
            nativeAdTitle = (TextView) itemView.findViewById(R.id.native_ad_title);
            nativeAdSocialContext = (TextView) itemView.findViewById(R.id.native_ad_social_context);
            sponnsoredLabel = (TextView) itemView.findViewById(R.id.native_ad_sponsored_label);
            nativeAdIconView = (MediaView) itemView.findViewById(R.id.native_icon_view);
            nativeAdCallToAction = (Button) itemView.findViewById(R.id.native_ad_call_to_action);


        }
    }

    /**
     * The position here is already the list index, not the adapter position.
     */
    private void setViewForAll(final ViewHolder holder, final int position) {
        final DataNews dataNews = dataNewsList.get(position);
        if (!dataNews.getImage().equalsIgnoreCase("")) {
            Picasso.with(mContext).load(dataNews.getImage()).placeholder(R.drawable.placeholder_news).networkPolicy(NetworkPolicy.OFFLINE).into(holder.itemImage, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {

                    Picasso.with(mContext).load(dataNews.getImage()).placeholder(R.drawable.placeholder_news).into(holder.itemImage);

                }
            });
        } else {
            // With an empty image URL a request is still made, so the placeholder drawable is
            // shown and any image left by a recycled row is replaced.
            Picasso.with(mContext).load("abcdefghi").placeholder(R.drawable.placeholder_news).into(holder.itemImage);

        }

        holder.itemTitle.setText(dataNews.getTitle());
        String[] dateTime = dataNews.getPublishedDate().split(" ");
        holder.tvSourceTime.setText(dataNews.getPublishedDate());

        holder.imgUnSavedNews.setClickable(true);
        holder.imgSavedNews.setClickable(true);
        // An unsaved item shows imgSavedNews, which acts as the save button, and a saved item
        // shows imgUnSavedNews, which removes it.
        if(!dataNewsList.get(position).getSaved()){
            holder.imgSavedNews.setVisibility(View.VISIBLE);
            holder.imgUnSavedNews.setVisibility(View.GONE);
        }else {
            holder.imgSavedNews.setVisibility(View.GONE);
            holder.imgUnSavedNews.setVisibility(View.VISIBLE);
        }
        holder.imgSavedNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // selectedNews is a shared field, but executeTransaction runs synchronously, so
                // the transaction body still sees the item assigned here.
                selectedNews= dataNewsList.get(position);
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // If the item is Realm-managed, changing it is only allowed inside a
                        // transaction, and insertOrUpdate writes the flag so the saved state
                        // persists.
                        selectedNews.setSaved(true);
                        realm.insertOrUpdate(selectedNews);
                        Snackbar.make(view,"Saved !!",Snackbar.LENGTH_SHORT).show();
                        holder.imgSavedNews.setVisibility(View.GONE);
                        holder.imgUnSavedNews.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        holder.imgUnSavedNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                selectedNews=dataNewsList.get(position);

                String guid = selectedNews.getGuid();


                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {

                        selectedNews.setSaved(false);
                        realm.insertOrUpdate(selectedNews);

                        Snackbar.make(view,"Removed from Saved news",Snackbar.LENGTH_SHORT).show();

                        holder.imgSavedNews.setVisibility(View.VISIBLE);
                        holder.imgUnSavedNews.setVisibility(View.GONE);
                    }
                });
            }
        });

    }

    private void showFacebookAds(RecyclerView.ViewHolder recyclerViewAdapter, List<NativeAd> nativeAdList, int position) {
        if (nativeAdList.size() == 0) {
            return;
        }
        // The ad index is position/6, so row 5 uses ad 0 and row 11 uses ad 1; a missing one is
        // pulled from the manager and appended to the list.
        if (nativeAdList.size() > position / AD_DISPLAY_FREQUENCY) {
            currentAd = nativeAdList.get(position / AD_DISPLAY_FREQUENCY);
        } else {
            currentAd = adsManager.nextNativeAd();
            nativeAdList.add(currentAd);
        }
        AdsViewHolder holder = (AdsViewHolder) recyclerViewAdapter;
        CardView adCardLayout = holder.adCardLayout;
        // If no ad is available, or for position 0, the card is hidden and the row stays empty.
        if (currentAd != null&&position!=0) {
            adCardLayout.setVisibility(View.VISIBLE);
            holder.nativeAdTitle.setText(currentAd.getAdvertiserName());
            holder.nativeAdSocialContext.setText(currentAd.getAdSocialContext());
            holder.sponnsoredLabel.setText(currentAd.getSponsoredTranslation());

            holder.nativeAdCallToAction.setText(currentAd.getAdCallToAction());

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(holder.nativeAdTitle);
            clickableViews.add(holder.nativeAdCallToAction);
            // Only the title and the call-to-action button are registered as clickable, with the
            // icon MediaView showing the ad's icon.
            currentAd.registerViewForInteraction(holder.adRootView,holder.nativeAdIconView,clickableViews);
        }
        else {
            adCardLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count is the news items plus one ad row for every five news items, so it depends
        // only on the news list once any ad is loaded.
        if (adList == null || adList.size()==0) {
            return dataNewsList.size();
        } else {
            // Example: 13 news items give 13 + 13/4 = 16 rows, with ads at rows 5, 11 and 15.
            return dataNewsList.size() + dataNewsList.size() / (AD_DISPLAY_FREQUENCY - 1);
        }
    }
    /**
     * The list reference is swapped and everything rebound; loaded ads in adList are kept, so
     * mixed mode stays on.
     */
    public void dataSetChanged(List<DataNews> dataNewsList){
        this.dataNewsList = dataNewsList;
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position){
        if(adList.size()==0){
            // Both branches yield CONTENT_TYPE, so without ads every row is news.
            return position%AD_DISPLAY_FREQUENCY==0?CONTENT_TYPE:CONTENT_TYPE;
        }else {
            // Example: rows 5 and 11 give (p+1)%6 == 0 and are ads; row 6 is content.
            return (position+1)%AD_DISPLAY_FREQUENCY==0?AD_TYPE_FULL:CONTENT_TYPE;
        }


    }

    @Override
    public void onAdError(AdError adError) {
        // A load failure is only logged, so adList stays empty and the list stays in plain mode.
        Log.d("haancha","onAdError: "+adError.getErrorMessage());
    }

    @Override
    public void onAdsLoaded() {

            // Only the first ad is taken here; further ads are fetched one at a time in
            // showFacebookAds as ad rows are bound.
            currentAd = adsManager.nextNativeAd();
            adList.add(currentAd);
            // A full refresh is needed because the item count and the view type of every row
            // change once adList is no longer empty.
            notifyDataSetChanged();
    }




    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An ad row is only filled while ads exist; its holder was created as an AdsViewHolder,
        // which showFacebookAds casts to.
        if(holder.getItemViewType()==AD_TYPE_FULL && adList.size() !=0){

            showFacebookAds(holder,adList,position);
        }
        if(holder.getItemViewType()==CONTENT_TYPE) {

            int adjustPostion;
            if (adList.size() != 0) {
                // Subtracts the ad rows above this position, e.g. row 12 becomes list index 12 - 2
                // = 10.
                adjustPostion = position - position / AD_DISPLAY_FREQUENCY;
            }else {
                adjustPostion = position;
            }
            setViewForAll((ViewHolder) holder,adjustPostion);
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==AD_TYPE_FULL){
            // Inflating against the parent without attaching keeps the layout's root params while
            // leaving attachment to RecyclerView.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fb_native_banner_ads,parent,false);
            return new AdsViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_list_adapter,parent,false);
            return new ViewHolder(itemView);
        }
    }


}
