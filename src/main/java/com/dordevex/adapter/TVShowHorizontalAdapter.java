/*
 * Feeds a horizontal RecyclerView with one category's TV shows and mixes in Facebook native ad
 * cards once the ads manager reports loaded ads. Before any ad arrives, adList is empty and every
 * position is a show. onAdsLoaded adds the first ad and refreshes the adapter. From then on,
 * getItemCount, getItemViewType, onBindViewHolder and the click handler share one layout: position
 * 0 is a show and every later multiple of 4 is an ad. Show positions become list indexes by
 * subtracting position/4, and tapping a show opens TvShowPlayingActivity when online.
 */
package com.dordevex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.dordevex.R;
import com.dordevex.TvShowPlayingActivity;
import com.dordevex.entity.Tvshow;
import com.dordevex.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

class TVShowHorizontalAdapter extends RecyclerView.Adapter<TVShowHorizontalAdapter.ViewHolder> implements NativeAdsManager.Listener {
    //an ad every AD_DISPLAY_FREQUENCY positions; view types
    private final int AD_DISPLAY_FREQUENCY=4;
    private final int AD_TYPE_FULL = 0;
    private final int CONTENT_TYPE = 1;

    Activity activity;
    /**
     * The list is held by reference, not copied. Indexes into it come from adapter positions with
     * the ad slots removed.
     */
    List<Tvshow> tvshows;
    String categoryName;

    /**
     * Holds ads in slot order, so entry k-1 backs the ad at position 4k. Its size also switches
     * the adapter between the plain layout and the mixed one.
     */
    List<NativeAd> adList;
    NativeAdsManager adsManager;


    /**
     * Here position is already a list index, not an adapter position. The playlist overlay appears
     * only when the show has videos, so a count of 12 reads "12 +". It is set in both branches
     * because a recycled holder keeps the previous card's visibility.
     */
    private void setTheTVShowHorizontalView(ViewHolder holder, int position) {
        holder.itemTitle.setText(tvshows.get(position).getName());
        Picasso.with(activity).load(tvshows.get(position).getLogo()).placeholder(R.drawable.placeholder).into(holder.itemImage);
        if (tvshows.get(position).getVideosCount() != 0) {
            holder.linearFadePlaylist.setVisibility(View.VISIBLE);
            holder.itemVideoCount.setText(tvshows.get(position).getVideosCount() + " +");
        } else {
            holder.linearFadePlaylist.setVisibility(View.GONE);
        }
    }


    TVShowHorizontalAdapter(Activity mactivity, List<Tvshow> mtvshowModelList, String cname) {
        activity = mactivity;
        tvshows = mtvshowModelList;
        categoryName = cname;

        //fb facebook native ads implementation
        adList = new ArrayList<>();
        // Asks the manager for up to 5 ads. Results reach this adapter through onAdsLoaded or
        // onAdError.
        adsManager=new NativeAdsManager(activity,"YOUR_PLACEMENT_ID",5);
        adsManager.loadAds();
        AdSettings.setMultiprocessSupportMode(AdSettings.MultiprocessSupportMode.MULTIPROCESS_SUPPORT_MODE_OFF);
        adsManager.setListener(this);
    }

    /**
     * Ad slot k (adapter position 4k) uses adList[k - 1]. Example: position 8 -> adList[1]. If that
     * entry is missing, the manager's next ad is appended, so the list grows in slot order as the
     * user scrolls.
     */
    private void showFacebookAds(RecyclerView.ViewHolder holder,List<NativeAd> adList, int position) {
        if(adList.size()!=0){
            // Reuses the ad already tied to this slot, so rebinding after a scroll shows the same
            // ad. Otherwise it takes the manager's next ad.
            if(adList.size()>position/AD_DISPLAY_FREQUENCY-1){
                currentAd=adList.get(position/AD_DISPLAY_FREQUENCY-1);
            }else {
                currentAd=adsManager.nextNativeAd();
                adList.add(currentAd);
            }

        }
        AdsViewHolder holder1=(AdsViewHolder) holder;
        LinearLayout view=holder1.adsMainLayout;
        if(adList.size()==0 || position==0){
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
            // Clears the AdChoices container first, because a recycled holder still holds the icon
            // from the ad it showed before.
            adChoicesView.removeAllViews();
            adChoicesView.addView(new AdChoicesView(activity,currentAd,true));
            List<View> clickableViews=new ArrayList<>();
            clickableViews.add(adCallToAction);
            clickableViews.add(adMediaView);
            // Only the call-to-action button and the media view are registered as clickable, so
            // taps on the title or body are not ad clicks.
            currentAd.registerViewForInteraction(holder1.container,adMediaView,adIconView,clickableViews);
        }
    }

    /**
     * Holds the ad chosen by the latest showFacebookAds or onAdsLoaded call. All ad slots share
     * it, and an ad card renders whatever it holds at bind time.
     */
    NativeAd currentAd;

    /**
     * Once any ad exists, an ad slot sits before every three shows after the first four. Example:
     * 10 shows -> 12 rows.
     */
    @Override
    public int getItemCount() {
        if(adList.size()!=0){
            // The -2 keeps position 0 a show. With n = 4 the count is 4 + 0 = 4 rows. With n = 5
            // it is 5 + 1 = 6 rows, which places one ad at position 4.
            return tvshows.size() + (tvshows.size()-2)/(AD_DISPLAY_FREQUENCY-1);

        }else{
            return tvshows.size();
        }

    }

    @Override
    public int getItemViewType(int position) {
        if(adList.size()==0) return CONTENT_TYPE;

        if (position == 0) {
            return CONTENT_TYPE;
        } else if (position % AD_DISPLAY_FREQUENCY == 0) {
            return AD_TYPE_FULL;
        }
        return CONTENT_TYPE;
    }

    @Override
    public void onAdsLoaded() {
        // Only the first ad is taken here; showFacebookAds pulls later ones as slots are bound.
        // The refresh makes the adapter recount with ad slots and rebind every row.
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
                // Removes the ad slots before this position. For example, position 6 maps to 6 - 1
                // = 5, the sixth show.
                tempposition=position-position/AD_DISPLAY_FREQUENCY;
            }else{
                tempposition=position;
            }
            setTheTVShowHorizontalView(holder,tempposition);
            Log.e("onBindViewHolder: ","natvie");
        }else{
                    showFacebookAds(holder,adList,position);
                    Log.e("onBindViewHolder: ","fb");
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                         int viewType) {
        if (viewType == AD_TYPE_FULL) {
            View itemStadiumView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fb_horizontal_ads,
                    parent,
                    false);
            return new TVShowHorizontalAdapter.AdsViewHolder(itemStadiumView);
        } else {
            // The item is inflated with a null parent, so the root's layout_ attributes are
            // dropped and the card gets the layout manager's default params.
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_show_horizontal_single_item, null);
            return new ViewHolder(v1);
        }

    }

    //facebook ads viewholder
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
            // The base constructor registers the holder as its own click listener. Clearing it
            // here stops a tap on an ad card from running the show-opening onClick.
            itemView.setOnClickListener(null);
            itemView.setClickable(false);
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

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private FrameLayout itemPurchseFrame;
        private ImageView itemImage;
        private RelativeLayout linearFadePlaylist;
        private TextView itemTitle, itemVideoCount,txt_time;

        public ViewHolder(View view) {
            super(view);

            itemView.setClickable(true);
            itemView.setOnClickListener(this);

            itemImage = view.findViewById(R.id.videoIcon);
            itemTitle = view.findViewById(R.id.tvTitle);
            txt_time = view.findViewById(R.id.txt_time);
            itemVideoCount = view.findViewById(R.id.video_count);
            linearFadePlaylist = view.findViewById(R.id.list_layout);
        }

        @Override
        public void onClick(View v) {
            int position;
            if(adList.size()!=0){
                // Uses the same position-to-index mapping as onBindViewHolder. Once ads are
                // listed, a tap on adapter position 9 opens show 7.
                position=getAdapterPosition()-getAdapterPosition()/AD_DISPLAY_FREQUENCY;
            }else{
                position=getAdapterPosition();
            }

            // Offline taps only show a Snackbar on the activity's content view.
            if (NetworkUtil.isConnected(activity)) {
                Intent intent = new Intent(activity, TvShowPlayingActivity.class);
                intent.putExtra("tvshow", tvshows.get(position));
                intent.putExtra("cate", categoryName);
                intent.putExtra("check", "checku cheku");
                intent.putExtra("position",position);
                // Playlist takes precedence over season when both flags are set. Only single shows
                // also carry a copy of the whole list, with position marking the tapped one.
                if (tvshows.get(position).getPlaylist()) {
                    intent.putExtra("type", "playlist");
                } else if (tvshows.get(position).getSeason()) {
                    intent.putExtra("type", "season");
                } else {

                    intent.putParcelableArrayListExtra("data_list", new ArrayList<>(tvshows));
                    intent.putExtra("type", "single");
                }
                activity.startActivity(intent);
            } else {
                Snackbar.make(activity.findViewById(android.R.id.content),
                        "Device is currently Offline. Please enable your internet connection", Snackbar.LENGTH_SHORT).show();
            }
        }
    }
}
