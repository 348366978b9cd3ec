/*
 * Drives the vertical list of TV show categories. Each row holds a header and its own horizontal
 * show list, and from the third category on it also has a button that opens TVShowViewAllActivity.
 * The first item passed in must be a Datum, and its categories are the rows. Ads work as in the
 * horizontal adapter, except that every multiple of 4 is an ad slot once an ad has loaded,
 * position 0 included, with position 0's card kept collapsed. Until onAdsLoaded fires, adList is
 * empty and the list holds categories only.
 */
package com.dordevex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.dordevex.R;
import com.dordevex.TVShowViewAllActivity;
import com.dordevex.entity.Categories;
import com.dordevex.entity.Datum;

import java.util.ArrayList;
import java.util.List;

public class TvShowRecyclerAdapter extends RecyclerView.Adapter<TvShowRecyclerAdapter.ViewHolder> implements  NativeAdsManager.Listener {

    //an ad every AD_DISPLAY_FREQUENCY positions; view types
    TVShowHorizontalAdapter horizontalAdapter;
    private final int AD_DISPLAY_FREQUENCY=4;
    private final int CONTENT_TYPE = 0;
    private final int AD_TYPE_FULL = 1;
    /**
     * Taken from items[0] in the constructor; later items are not read.
     */
    Datum datum;
    Activity activity;
    List<Object> items;
    /**
     * Holds ads in slot order and stays empty until onAdsLoaded. Its size switches getItemCount,
     * getItemViewType and onBindViewHolder into the mixed layout.
     */
    List<NativeAd> adList;
    NativeAdsManager adsManager;


    public class ViewHolder extends RecyclerView.ViewHolder {

        protected TextView header;
        protected RecyclerView horizontalRecyclerView;
        LinearLayout viewAllLayout;
        Button moreButton;

        public ViewHolder(View view) {
            super(view);

            header = (TextView) view.findViewById(R.id.header);
            horizontalRecyclerView = (RecyclerView) view.findViewById(R.id.horizontal_recycler_view);
            viewAllLayout=view.findViewById(R.id.view_all_linear);
            moreButton=view.findViewById(R.id.more_button);
            LinearLayout header_layout = (LinearLayout) view.findViewById(R.id.linear_header);
        }
    }

    public class AdsViewHolder extends ViewHolder{
        private View container = itemView;
        private LinearLayout adsMainLayout;
        private ImageView gridNitvNative;
        private AdIconView adIconView;
        private TextView adTitleView;
        private TextView adBodyView;
        private LinearLayout adChoicesView;
        private MediaView adMediaView;
        private TextView adSocialContextView;
        private TextView adSponsoredView;
        private Button adCallToAction;
        private LinearLayout nitvMainLayout;
        public AdsViewHolder(View view) {
            super(view);
            adsMainLayout=container.findViewById(R.id.adsMainLayout);
            adIconView=itemView.findViewById(R.id.adIconView);
            adTitleView= itemView.findViewById(R.id.adTitleView);
            adBodyView= itemView.findViewById(R.id.adBodyView);
            adChoicesView=itemView.findViewById(R.id.adChoicesView);
            adMediaView=itemView.findViewById(R.id.adMediaView);
            adSocialContextView=itemView.findViewById(R.id.adSocialContextView);
            adSponsoredView=itemView.findViewById(R.id.adSponsoredView);
            adCallToAction=itemView.findViewById(R.id.adCallToAction);

        }
    }

    public TvShowRecyclerAdapter(Activity mactivity, List<Object> mitems) {
        activity = mactivity;
        items = mitems;
        // An empty list or a first element that is not a Datum makes the constructor throw.
        datum = (Datum) items.get(0);

        //fb facebook native ads implementation
        adList = new ArrayList<>();
        // Asks for up to 5 ads. Results arrive through onAdsLoaded or onAdError on this adapter.
        adsManager=new NativeAdsManager(activity,"YOUR_PLACEMENT_ID",5);
        adsManager.loadAds();
        AdSettings.setMultiprocessSupportMode(AdSettings.MultiprocessSupportMode.MULTIPROCESS_SUPPORT_MODE_OFF);
        adsManager.setListener(this);
    }

    /**
     * Here position is a category index with the ad slots already removed. Every bind creates a
     * new TVShowHorizontalAdapter, which starts its own ad request, and a new horizontal layout
     * manager.
     */
    private void setTheTVShowView(ViewHolder holder, final int position) {
        holder.header.setText(((Categories) datum.getCategories().get(position)).getName());
        horizontalAdapter = new TVShowHorizontalAdapter(this.activity, ((Categories) datum.getCategories().get(position)).getTvshows(),((Categories) datum.getCategories().get(position)).getName());
        holder.horizontalRecyclerView.setLayoutManager(
                new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        holder.horizontalRecyclerView.setAdapter(horizontalAdapter);

        // The first two categories show no view-all button and later ones do. Visibility is set in
        // both branches because holders are recycled.
        if(position==0||position==1){
            holder.viewAllLayout.setVisibility(View.GONE);
        }else {
            holder.viewAllLayout.setVisibility(View.VISIBLE);
        }

        // The listener captures this bind's category index, so a recycled holder's button opens
        // the category it currently shows.
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(activity, TVShowViewAllActivity.class);
                intent.putExtra("category_id",((Categories) datum.getCategories().get(position)).getId());
                intent.putExtra("category_title",((Categories) datum.getCategories().get(position)).getName());
                activity.startActivity(intent);

            }
        });
    }

    /**
     * Ad slot at position 4k uses adList[k - 1] (position 0, always collapsed, adList[0]) and
     * appends the manager's next ad when the list is short.
     */
    private void showFacebookAds(RecyclerView.ViewHolder holder,List<NativeAd> adList, int position) {
            if(adList.size()!=0){
                // The clamp to 0 makes position 0 and position 4 both use adList[0], while
                // position 8 uses adList[1].
                if(adList.size()>Math.max(position/AD_DISPLAY_FREQUENCY-1,0)){
                    currentAd=adList.get(Math.max(position/AD_DISPLAY_FREQUENCY-1,0));
                }else {
                    currentAd=adsManager.nextNativeAd();
                    adList.add(currentAd);
                }

            }
            AdsViewHolder holder1=(AdsViewHolder) holder;
            LinearLayout view=holder1.adsMainLayout;
            // Tests currentAd rather than the list, so the card stays hidden until some ad has
            // been picked. The card at position 0 is always hidden.
            if(currentAd==null|| position==0){
                view.setVisibility(View.GONE);
            }else{
                view.setVisibility(View.VISIBLE);
                AdIconView adIconView=holder1.adIconView;
                TextView adTitleView=holder1.adTitleView;
                TextView adBodyView=holder1.adBodyView;
                LinearLayout adChoicesView=holder1.adChoicesView;
                MediaView adMediaView=holder1.adMediaView;
                TextView adSocialContextView=holder1.adSocialContextView;
                TextView adSponsoredView=holder1.adSponsoredView;
                Button adCallToAction=holder1.adCallToAction;

                adTitleView.setText(currentAd.getAdvertiserName());
                adBodyView.setText(currentAd.getAdBodyText());
                adSocialContextView.setText(currentAd.getAdSocialContext());
                adSponsoredView.setText(currentAd.getSponsoredTranslation());
                adCallToAction.setText(currentAd.getAdCallToAction());
                adChoicesView.removeAllViews();
                adChoicesView.addView(new AdChoicesView(activity,currentAd,true));
                List<View> clickableViews=new ArrayList<>();
                clickableViews.add(adCallToAction);
                clickableViews.add(adMediaView);
                currentAd.registerViewForInteraction(holder1.container,adMediaView,adIconView,clickableViews);
            }
    }

    /**
     * All ad slots share this field, and onAdsLoaded or showFacebookAds sets it. The next ad card
     * renders the ad picked last.
     */
    NativeAd currentAd;
    @Override
    public int getItemCount(){
        if(adList.size()!=0){
            // Unlike the horizontal adapter, position 0 is an ad row too: an ad row sits before
            // every three categories, at every multiple of 4.
            return datum.getCategories().size() + (datum.getCategories().size() + AD_DISPLAY_FREQUENCY - 2) / (AD_DISPLAY_FREQUENCY - 1);

        }else{
            return datum.getCategories().size();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Before any ad has loaded every row is a category, which matches the plain count in
        // getItemCount.
        if(adList.size()==0) return CONTENT_TYPE;
        if (position % AD_DISPLAY_FREQUENCY == 0) {
            return AD_TYPE_FULL;
        }
        return CONTENT_TYPE;
    }

    @Override
    public void onAdsLoaded() {
        // Only the first ad is taken here; showFacebookAds pulls later ones as slots are bound.
        // The refresh recounts the rows with ad slots.
        currentAd= adsManager.nextNativeAd();
        adList.add(currentAd);
        notifyDataSetChanged();
    }

    @Override
    public void onAdError(AdError adError) {

    }



    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if(holder.getItemViewType()==CONTENT_TYPE){
            int tempposition;
            if(adList.size()!=0){
                // Subtracts the ad slots up to and including position 0. Position 1 maps to 0,
                // position 3 to 2, and position 5 to 5 - 1 - 1 = 3.
                tempposition=position-position/AD_DISPLAY_FREQUENCY-1;
            }else{
                tempposition=position;
            }
            setTheTVShowView(holder,tempposition);
        }else{
                showFacebookAds(holder,adList,position);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        // Both layouts are inflated against the parent, so their root layout params apply.
        if (viewType == AD_TYPE_FULL) {
            View itemStadiumView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_fb_native_tvshows_ads,
                    parent,
                    false);

            return new TvShowRecyclerAdapter.AdsViewHolder(itemStadiumView);
        } else {
            View itemStadiumView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_show_recylcer_adapter,
                    parent,
                    false);

            return new TvShowRecyclerAdapter.ViewHolder(itemStadiumView);
        }

    }

}
