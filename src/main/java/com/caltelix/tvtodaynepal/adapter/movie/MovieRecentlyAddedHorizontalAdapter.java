/*
 * Feeds a horizontal row of movie cards and, once native ads arrive, mixes ad rows in among them.
 * The constructor starts a NativeAdsManager request, and each onAdsLoaded callback appends one ad
 * to nativeAds and redraws the list. From then on getItemCount, getItemViewType, onBindViewHolder
 * and the click handler share one mapping: with at least one ad and more than four movies, every
 * position divisible by four other than zero is an ad, and a content position p maps to movie p -
 * p/4. Content rows get a poster, a title and a price or purchase tag. Tapping one opens
 * MovieDetailActivity when the device is online and shows a Snackbar otherwise.
 */
package com.caltelix.tvtodaynepal.adapter.movie;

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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.movies.Movie;
import com.caltelix.tvtodaynepal.entity.movies.MovieData;
import com.caltelix.tvtodaynepal.modules.main.movies.detail.MovieDetailActivity;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MovieRecentlyAddedHorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeAdsManager.Listener {

    final String logTag = MovieRecentlyAddedHorizontalAdapter.class.getSimpleName();

    private Activity mContext;
    private ArrayList<Movie> movieArrayList;
    CheckNetworkType networkChecker;
    NativeAdsManager nativeAdsManager;
    /**
     * Ads received so far, one per onAdsLoaded call; a non-empty list is what turns ad rows on.
     */
    List<NativeAd> nativeAds;
    /**
     * Last ad received from the manager or chosen for an ad row; shared by every bind call.
     */
    NativeAd currentAd;

    private static final int CONTENT_TYPE = 0;
    private static final int AD_TYPE_FULL = 1;
    /**
     * Spacing of ad rows: positions 4, 8, 12 and so on become ads when ads are enabled.
     */
    private static final int AD_DISPLAY_FREQUENCY = 4;

    public MovieRecentlyAddedHorizontalAdapter(Activity mContext, ArrayList<Movie> movieArrayList) {
        this.mContext = mContext;
        this.movieArrayList = movieArrayList;
        this.networkChecker = new CheckNetworkType(mContext);
        nativeAds = new ArrayList<>();
        // Asks the manager for up to 5 ads under the configured placement id.
        nativeAdsManager = new NativeAdsManager(mContext, LinkConfig.FACEBOOK_NATIVE_ADS_ANDROID, 5);
        nativeAdsManager.loadAds();
        nativeAdsManager.setListener(this);
    }

    /**
     * Fills a movie card for index position in movieArrayList; callers must already have shifted
     * the index past any ad rows.
     */
    private void setTheView(final ViewHolder holder, final int position) {
        final String movieName = movieArrayList.get(position).getMovieName();
        // An empty picture string issues no load; the image view shows the placeholder.
        if (!movieArrayList.get(position).getMoviePicture().equalsIgnoreCase("")) {
            // Try the cached image first, fall back to the network on failure
            Picasso.with(mContext)
                    .load(movieArrayList.get(position).getMoviePicture())
                    .placeholder(R.drawable.placeholder_movies)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(holder.itemImage, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            Picasso.with(mContext).load(movieArrayList.get(position).getMoviePicture())
                                    .placeholder(R.drawable.placeholder_movies)
                                    .into(holder.itemImage);

                        }
                    });
        } else {
            // Cancelling matters for recycled holders: a load still in flight from an earlier bind
            // would otherwise replace the placeholder with another movie's poster.
            Picasso.with(mContext).cancelRequest(holder.itemImage);
            holder.itemImage.setImageResource(R.drawable.placeholder_movies);
        }
        holder.itemTitle.setText(movieName);

        // The tag is chosen from purchaseType, ignoring case. Default or empty hides it. An
        // unexpired bought shows a grey bought tag. Buy or an expired bought shows Package for
        // type regular and the price for any other type. Expired shows expired. Any other value
        // sets nothing, so the card keeps whatever tag its recycled view last had.
        if (movieArrayList.get(position).getPurchaseType().equalsIgnoreCase("default") || movieArrayList.get(position).getPurchaseType().equalsIgnoreCase("")) {
            holder.itemPurchse.setVisibility(View.GONE);
            holder.itemPurchseFrame.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
            holder.itemPurchse.setText("free");
        } else if (movieArrayList.get(position).getPurchaseType().equalsIgnoreCase("bought") && !movieArrayList.get(position).getExpiryFlag()) {
            holder.itemPurchse.setVisibility(View.VISIBLE);
            holder.itemPurchseFrame.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_tag));
            holder.itemPurchse.setText(movieArrayList.get(position).getPurchaseType());
        } else if (movieArrayList.get(position).getPurchaseType().equalsIgnoreCase("buy") || (movieArrayList.get(position).getPurchaseType().equalsIgnoreCase("bought") && movieArrayList.get(position).getExpiryFlag())) {
            if (movieArrayList.get(position).getType().equalsIgnoreCase("regular")) {
                holder.itemPurchse.setVisibility(View.VISIBLE);
                holder.itemPurchseFrame.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
                holder.itemPurchse.setText("Package");
            } else {
                holder.itemPurchse.setVisibility(View.VISIBLE);
                holder.itemPurchseFrame.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
                // For example, a price of 150 shows as NRs 150.
                holder.itemPurchse.setText("NRs " + movieArrayList.get(position).getMoviePrice());
            }
        } else if (movieArrayList.get(position).getPurchaseType().equalsIgnoreCase("expired")) {
            holder.itemPurchse.setVisibility(View.VISIBLE);
            holder.itemPurchseFrame.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
            holder.itemPurchse.setText(movieArrayList.get(position).getPurchaseType());
        }
    }


    /**
     * Ad row n uses nativeAds[position / 4], so position 8 uses ad 2. If that slot is not filled
     * yet, an already loaded ad is reused, so nativeAds does not change while binding.
     */
    private void showFacebookAds(RecyclerView.ViewHolder holder, List<NativeAd> adList, int position) {

        // With an empty list currentAd keeps its earlier value, but the row is hidden below, so
        // that value is not displayed.
        if (adList.size() != 0) {
            if (adList.size() > (position / AD_DISPLAY_FREQUENCY)) {
                currentAd = adList.get((position / AD_DISPLAY_FREQUENCY));
            } else {
                // With 1 ad loaded, row 8 asks for index 2 and falls back to 2 % 1 = 0.
                currentAd = adList.get((position / AD_DISPLAY_FREQUENCY) % adList.size());
            }
        }

        // Only ad rows reach this method, and onCreateViewHolder builds those as AdsViewHolder, so
        // this cast holds.
        AdsViewHolder adsViewHolder = (AdsViewHolder) holder;

        LinearLayout adsMainLayout = adsViewHolder.adsMainLayout;

        if (adList.size() == 0) {
            adsMainLayout.setVisibility(View.GONE);
        } else {
            adsMainLayout.setVisibility(View.VISIBLE);
            // Ad icon to represent the app that's being advertised
            MediaView adIconView;
            // TextView to hold the title of the ad
            TextView adTitleView;
            //TextView to hold the body text of the ad
            TextView adBodyView;
            // A layout containing the Ad choices icon
            LinearLayout adChoicesView;
            // MediaView to contain the ad media (image, video)
            MediaView adMediaView;
            // TextView to hold the social context data
            TextView adSocialContextView;
            // TextView which is generally "Sponsored" text
            TextView adSponsoredView;
            // Button that is responsible for your call-to-action
            Button adCallToAction;

            adIconView = adsViewHolder.adIconView;
            adTitleView = adsViewHolder.adTitleView;
            adBodyView = adsViewHolder.adBodyView;
            adChoicesView = adsViewHolder.adChoicesView;
            adMediaView = adsViewHolder.adMediaView;
            adSocialContextView = adsViewHolder.adSocialContextView;
            adSponsoredView = adsViewHolder.adSponsoredView;
            adCallToAction = adsViewHolder.adCallToAction;

            // Text fields come from the chosen ad; the icon and media views are handed to
            // registerViewForInteraction rather than filled here.
            adTitleView.setText(currentAd.getAdvertiserName());
            adBodyView.setText(currentAd.getAdBodyText());
            adSocialContextView.setText(currentAd.getAdSocialContext());
            adSponsoredView.setText(currentAd.getSponsoredTranslation());
            adCallToAction.setText(currentAd.getAdCallToAction());
            List<View> mClickables = new ArrayList<>();
            mClickables.add(adCallToAction);
            mClickables.add(adMediaView);
            // The whole item view is passed as the ad container, but only the call-to-action
            // button and the media view are listed as clickable.
            currentAd.registerViewForInteraction(adsViewHolder.container, adMediaView, adIconView, mClickables);
        }
    }


    @Override
    public int getItemCount() {
        // One ad row per AD_DISPLAY_FREQUENCY positions, each followed by a movie. For example,
        // 10 movies give 12 rows, with ads at positions 4 and 8.
        if (nativeAds.size() != 0 && movieArrayList.size() > AD_DISPLAY_FREQUENCY) {
            // (size - 2) / 3 counts the ad positions 4, 8 and so on that fall before the last
            // movie row. For example, 7 movies give 7 + 5/3 = 8 rows and 8 movies give 8 + 6/3 =
            // 10 rows.
            return movieArrayList.size() + (movieArrayList.size() - 2) / (AD_DISPLAY_FREQUENCY - 1);
        } else
            return movieArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // These conditions must match getItemCount, onBindViewHolder and onClick; if they differ,
        // a content row would map to the wrong movie or an ad position would be bound as a movie.
        if (nativeAds.size() == 0 || movieArrayList.size() <= AD_DISPLAY_FREQUENCY) {
            viewType = CONTENT_TYPE;
        } else {
            // Position 0 is always a movie, so the row never starts with an ad.
            if (position == 0) {
                viewType = CONTENT_TYPE;
            } else {
                if (position % AD_DISPLAY_FREQUENCY == 0) {
                    viewType = AD_TYPE_FULL;
                } else {
                    viewType = CONTENT_TYPE;
                }
            }
        }
        return viewType;
    }

    @Override
    public void onAdsLoaded() {
        // Only one ad is taken from the manager per callback. The full redraw is needed because
        // the row count and the view types change once nativeAds stops being empty.
        currentAd = nativeAdsManager.nextNativeAd();
        nativeAds.add(currentAd);
        notifyDataSetChanged();
        // adapter won't show your ads without this call.
    }

    @Override
    public void onAdError(AdError adError) {

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.d(logTag, "onBindViewHolder: ");
        // The case labels 1 and 0 are the values of AD_TYPE_FULL and CONTENT_TYPE.
        switch (holder.getItemViewType()) {
            case 1:
                showFacebookAds(holder, nativeAds, position);
                break;
            case 0:
            default:
                final int pos;
                if (nativeAds.size() == 0 || movieArrayList.size() <= AD_DISPLAY_FREQUENCY) {
                    pos = position;
                } else {
                    // Subtract the ad rows above this one: position 5 gives 5 - 1 = 4 and position
                    // 11 gives 11 - 2 = 9.
                    pos = position - position / AD_DISPLAY_FREQUENCY;
                }
                setTheView((ViewHolder) holder, pos);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AD_TYPE_FULL) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_fb_native_movie_ads, parent, false);
            return new AdsViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_recently_added_single_item, null);
            return new ViewHolder(v);
        }
    }

    /**
     * Redraws all rows from the list the adapter already holds; the MovieData argument is not
     * read.
     */
    public void setDataNotify(MovieData movieData) {
        notifyDataSetChanged();
    }

    /**
     * Holder for an ad row; showFacebookAds fills its views and registers the container.
     */
    public class AdsViewHolder extends RecyclerView.ViewHolder {
        private View container;

        private LinearLayout adsMainLayout, nitvMainLayout;

        // Ad icon to represent the app that's being advertised
        private MediaView adIconView;
        // TextView to hold the title of the ad
        private TextView adTitleView;
        //TextView to hold the body text of the ad
        private TextView adBodyView;
        // A layout containing the Ad choices icon
        private LinearLayout adChoicesView;
        // MediaView to contain the ad media (image, video)
        private MediaView adMediaView;
        // TextView to hold the social context data
        private TextView adSocialContextView;
        // TextView which is generally "Sponsored" text
        private TextView adSponsoredView;
        // Button that is responsible for your call-to-action
        private Button adCallToAction;

        private ImageView gridNitvNative;

        public AdsViewHolder(View itemView) {
            super(itemView);
            container = itemView;
            adsMainLayout = container.findViewById(R.id.adsMainLayout);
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
     * Holder for a movie card; the whole card is made clickable and handles its own taps.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView itemImage;
        private TextView itemTitle, itemPurchse;
        private FrameLayout itemPurchseFrame;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView.setClickable(true);
            this.itemView.setOnClickListener(this);
            itemImage = (ImageView) itemView.findViewById(R.id.videoIcon);
            itemTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            itemPurchse = (TextView) itemView.findViewById(R.id.purchase);
            itemPurchseFrame = (FrameLayout) itemView.findViewById(R.id.purchaseFrame);
        }

        @Override
        public void onClick(View v) {


            // getAdapterPosition counts ad rows, so it is converted with the same p - p/4 rule as
            // onBindViewHolder; with ads on, position 9 opens movie 7.
            int pos = getAdapterPosition();
            // Skip the ad rows shown before this item
            if (nativeAds.size() != 0 && movieArrayList.size() > AD_DISPLAY_FREQUENCY) {
                pos = pos - pos / AD_DISPLAY_FREQUENCY;
            }
            if (networkChecker.isOnline()) {
                Intent intent = new Intent(mContext, MovieDetailActivity.class);
                intent.putExtra("currentmoviepos", pos);
                // The detail screen receives both the index and the movie id, plus the whole list
                // under two separate keys.
                intent.putExtra("currentmoviepid", movieArrayList.get(pos).getIdMovie());
                intent.putParcelableArrayListExtra("peoplealsoliked", movieArrayList);
                intent.putParcelableArrayListExtra("moviecategorytablist", movieArrayList);
                intent.putExtra("from", "RecentlyAdded");
                mContext.startActivity(intent);
                // The fade replaces the default activity transition and has to follow
                // startActivity to apply to it.
                mContext.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            } else {
                // When offline, nothing opens; the no-internet message appears on the activity's
                // content view.
                Snackbar.make(mContext.findViewById(android.R.id.content), mContext.getResources().getString(R.string.no_internet_message), Snackbar.LENGTH_LONG).show();


            }

        }


    }

}
