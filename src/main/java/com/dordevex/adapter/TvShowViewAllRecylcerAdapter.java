/*
 * Shows a category's TV shows in a RecyclerView and, once Facebook native ads arrive, puts an ad
 * row at every fourth position after the first. The constructor starts loading ads, and
 * onAdsLoaded stores the first ad in adList. From then on getItemCount, getItemViewType and
 * onBindViewHolder all switch to the interleaved layout, so each row position must be mapped back
 * to a show index. showFacebookAds fills ad rows and shares currentAd with onAdsLoaded.
 * setTheTVShowView fills show rows and wires the tap that opens the player, and dataNotifyChange
 * appends further shows.
 */
package com.dordevex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.dordevex.entity.ListViewAllCategoryData;
import com.dordevex.entity.Tvshow;
import com.dordevex.utils.NetworkUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class TvShowViewAllRecylcerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeAdsManager.Listener {
    Activity activity;
    ListViewAllCategoryData categoryData;
    NativeAdsManager adsManager;
    NativeAd currentAd;
    /**
     * Whether this list is empty decides the whole layout: while it is empty there are no ad rows
     * and row positions equal show indices.
     */
    List<NativeAd> adList;
    /**
     * Every row whose position is a nonzero multiple of this value is an ad row.
     */
    private static final int AD_DISPLAY_FREQUENCY = 4;
    private static final int AD_TYPE_FULL = 1;
    private static final int CONTENT_TYPE = 0;
    /**
     * Default Realm instance, used only by dataNotifyChange to append shows inside a write
     * transaction.
     */
    Realm realm;


    public TvShowViewAllRecylcerAdapter(Activity activity, ListViewAllCategoryData data) {
        categoryData = data;
        this.activity = activity;
        adList = new ArrayList<NativeAd>();
        realm = Realm.getDefaultInstance();
        // Asks the manager for up to 5 native ads; showFacebookAds later draws more of them
        // through nextNativeAd.
        adsManager = new NativeAdsManager(this.activity, "YOUR_PLACEMENT_ID", 5);
        adsManager.loadAds();
        AdSettings.setMultiprocessSupportMode(AdSettings.MultiprocessSupportMode.MULTIPROCESS_SUPPORT_MODE_OFF);
        adsManager.setListener(this);

    }

    @Override
    public void onAdsLoaded() {
        // Only the first ad is stored here. Later ad rows pull theirs lazily in showFacebookAds.
        currentAd = adsManager.nextNativeAd();
        adList.add(currentAd);
        // A full refresh is needed because the first ad changes the item count and shifts every
        // show after position 3 down by one row.
        notifyDataSetChanged();

    }

    @Override
    public void onAdError(AdError adError) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;

        // Any view type other than AD_TYPE_FULL falls through to the show layout.
        switch (viewType) {
            case AD_TYPE_FULL:
                View fbNative = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_fb_native_tvshows_ads, viewGroup, false);
                viewHolder = new AdsViewHolder(fbNative);
                break;
            case CONTENT_TYPE:
            default:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_all_single_tvshow, viewGroup, false);
                viewHolder = new ViewHolder(view);

        }

        return viewHolder;

    }


    /**
     * position here is already a show index into categoryData, not a row position.
     */
    private void setTheTVShowView(ViewHolder holder, final int position) {
        holder.itemTitle.setText(categoryData.getData().get(position).getName());
        Picasso.with(activity).load(categoryData.getData().get(position).getLogo()).placeholder(R.drawable.placeholder).into(holder.itemImage);
        // The video count badge appears only for playlists with a nonzero count; for example, 12
        // videos shows "12 +". The GONE branches reset recycled holders that showed a badge
        // before.
        if (categoryData.getData().get(position).getPlaylist()) {
            if (categoryData.getData().get(position).getVideosCount() != 0) {
                holder.linearFadePlaylist.setVisibility(View.VISIBLE);
                holder.itemVideoCount.setText(categoryData.getData().get(position).getVideosCount() + " +");
            } else {
                holder.linearFadePlaylist.setVisibility(View.GONE);
            }
        } else {
            holder.linearFadePlaylist.setVisibility(View.GONE);
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without a connection it only shows a Snackbar and opens nothing.
                if (NetworkUtil.isConnected(activity)) {

                    Intent intent = new Intent(activity, TvShowPlayingActivity.class);
                    intent.putExtra("tvshow", (Parcelable) categoryData.getData().get(position));
                    intent.putExtra("cate",categoryData.getData().get(position).getName());
                    intent.putExtra("position",position);
                    // A show flagged as both playlist and season is sent as "playlist", because
                    // that check comes first. Only the "single" case also passes the whole show
                    // list.
                    if (categoryData.getData().get(position).getPlaylist()) {
                        intent.putExtra("type", "playlist");
                    } else if (categoryData.getData().get(position).getSeason()) {
                        intent.putExtra("type", "season");
                    } else {
                        intent.putParcelableArrayListExtra("data_list", (ArrayList<? extends Parcelable>) categoryData.getData());
                        intent.putExtra("type", "single");

                    }
                    activity.startActivity(intent);
                } else {

                    Snackbar.make(activity.findViewById(android.R.id.content), "Device is currently Offline. Please enable your internet connection", Snackbar.LENGTH_SHORT).show();

                }


            }
        });
    }

    /**
     * Ad slot n maps to ad index n / 4 - 1: position 4 uses ad 0 and position 8 uses ad 1. If that
     * index is not loaded yet, the next ad is taken from the manager and appended. When ads is
     * empty, currentAd keeps whatever was last assigned.
     */
    private void showFacebookAds(RecyclerView.ViewHolder holder, List<NativeAd> ads, int position) {

        NativeAd mNativeAd;
        if (ads.size() != 0) {
            if (ads.size() > (position / AD_DISPLAY_FREQUENCY) - 1) {
                mNativeAd = ads.get(position / AD_DISPLAY_FREQUENCY - 1);
                currentAd = mNativeAd;
            } else {
                mNativeAd = adsManager.nextNativeAd();
                currentAd = mNativeAd;
                ads.add(mNativeAd);
            }
        }

        final AdsViewHolder adsHolder = (AdsViewHolder) holder;
        LinearLayout adsMainLayout = adsHolder.adsMainLayout;


        // Position 0 is never an ad row per getItemViewType, so this hides the layout when no ad
        // is available. currentAd stays null until some ad has loaded.
        if (currentAd != null && position != 0) {
            adsMainLayout.setVisibility(View.VISIBLE);
            final View container = adsHolder.container;
            AdIconView adIconView = adsHolder.adIconView;
            TextView adTitleView = adsHolder.adTitleView;
            TextView adBodyView = adsHolder.adBodyView;
            LinearLayout adChoicesView = adsHolder.adChoicesView;
            MediaView adMediaView = adsHolder.adMediaView;
            TextView adSocialContextView = adsHolder.adSocialContextView;
            TextView adSponsoredView = adsHolder.adSponsoredView;
            Button adCallToAction = adsHolder.adCallToAction;
            adTitleView.setText(currentAd.getAdvertiserName());
            adBodyView.setText(currentAd.getAdBodyText());
            adSocialContextView.setText(currentAd.getAdSocialContext());
            adSponsoredView.setText(currentAd.getSponsoredTranslation());
            adCallToAction.setText(currentAd.getAdCallToAction());

            // Holders are recycled, so the old AdChoices view is removed before the current ad's
            // one is added.
            adChoicesView.removeAllViews();
            AdChoicesView adChoicesView1 = new AdChoicesView(activity, currentAd, true);
            adChoicesView.addView(adChoicesView1);


            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adCallToAction);
            clickableViews.add(adMediaView);
            // Only the call-to-action button and the media view are registered as clickable;
            // container is the holder's root view.
            currentAd.registerViewForInteraction(
                    container, adMediaView, adIconView, clickableViews);


        } else {
            adsMainLayout.setVisibility(View.GONE);

        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder.getItemViewType() == AD_TYPE_FULL) {

            showFacebookAds(viewHolder, adList, position);
        } else {
            // Subtracts the ad rows above this one. For example, row 5 has one ad above and shows
            // show 4, while row 11 has two and shows show 9.
            int tvShowPosition = 0;
            if (adList.size() != 0) {
                tvShowPosition = position - (position / AD_DISPLAY_FREQUENCY);
            } else {
                tvShowPosition = position;
            }
            setTheTVShowView(((ViewHolder) viewHolder), tvShowPosition);
        }


    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always content even though 0 % 4 == 0, which keeps the formula in
        // onBindViewHolder and getItemCount consistent.
        int typeView = CONTENT_TYPE;
        if (adList.size() != 0) {
            if (position == 0) {
                typeView = CONTENT_TYPE;
            } else if (position % AD_DISPLAY_FREQUENCY == 0) {
                typeView = AD_TYPE_FULL;
            } else {
                typeView = CONTENT_TYPE;
            }
        } else {
            typeView = CONTENT_TYPE;
        }

        return typeView;
    }

    @Override
    public int getItemCount() {
        if (adList.size() != 0) {
            // For example, 10 shows gives 12 rows, with ad rows at positions 4 and 8.
            return categoryData.getData().size() + (categoryData.getData().size() - 2) / (AD_DISPLAY_FREQUENCY - 1);
        } else {
            return categoryData.getData().size();
        }

    }

    /**
     * Holder for a show row; container receives the click listener set in setTheTVShowView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txt_time;
        private ImageView itemImage;
        private TextView itemTitle,itemVideoCount;
        private RelativeLayout linearFadePlaylist;
        private RelativeLayout container;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.videoIcon);
            itemTitle = itemView.findViewById(R.id.tvTitle);
            txt_time = itemView.findViewById(R.id.txt_time);
            itemVideoCount=itemView.findViewById(R.id.video_count);
            linearFadePlaylist = (RelativeLayout) itemView.findViewById(R.id.list_layout);


            container = itemView.findViewById(R.id.container);
        }

        @Override
        public void onClick(View view) {

        }
    }


    /**
     * Holder for an ad row; container is the inflated root, which registerViewForInteraction uses
     * as the ad's view.
     */
    public class AdsViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout adsMainLayout;
        private ImageView gridNitvNative;
        private LinearLayout nitvMainLayout;


        private View container;
        private AdIconView adIconView;
        private TextView adTitleView;
        private TextView adBodyView;
        private LinearLayout adChoicesView;
        private MediaView adMediaView;
        private TextView adSocialContextView;
        private TextView adSponsoredView;
        private Button adCallToAction;

        public AdsViewHolder(View itemView) {
            super(itemView);
            container = itemView;
            adsMainLayout = (LinearLayout) container.findViewById(R.id.adsMainLayout);
            adIconView = itemView.findViewById(R.id.adIconView);
            adTitleView = itemView.findViewById(R.id.adTitleView);
            adBodyView = itemView.findViewById(R.id.adBodyView);
            adChoicesView = itemView.findViewById(R.id.adChoicesView);
            adMediaView = itemView.findViewById(R.id.adMediaView);
            adSocialContextView = itemView.findViewById(R.id.adSocialContextView);
            adSponsoredView = itemView.findViewById(R.id.adSponsoredView);
            adCallToAction = itemView.findViewById(R.id.adCallToAction);


        }


    }

    /**
     * Appends the new shows after the existing ones, so show indices already bound keep pointing
     * at the same shows. The change runs inside a Realm write transaction, which Realm requires
     * when changing a managed list. The refresh also recomputes how many ad rows fit.
     */
    public void dataNotifyChange(final ListViewAllCategoryData newData) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                categoryData.getData().addAll(newData.getData());
                notifyDataSetChanged();
            }
        });

    }

}
