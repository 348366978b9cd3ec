/*
 * Builds a vertical list of movie categories with native ad rows mixed in. Each category row holds
 * a title, a View All button and its own MovieRecentlyAddedHorizontalAdapter. The constructor
 * opens the default Realm, starts a native ad request and asks MainApplication to load a grid ad,
 * so the Context passed in must be an Activity. Until the first onAdsLoaded adds an ad, rows map
 * one to one onto categories. After that every position divisible by four, including 0, is an ad
 * row, and a content position p maps to category p - p/4 - 1. setMovieDataChanged swaps in new
 * category data and redraws every row.
 */
package com.caltelix.tvtodaynepal.adapter.movie;

import android.app.Activity;
import android.content.Context;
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

import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.movies.Category;
import com.caltelix.tvtodaynepal.entity.movies.Movie;
import com.caltelix.tvtodaynepal.entity.movies.MovieData;
import com.caltelix.tvtodaynepal.modules.main.movies.MovieViewAllActivity;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MovieRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeAdsManager.Listener {


    /**
     * Holds only the adapter built by the most recent category bind; each bind replaces it.
     */
    MovieRecentlyAddedHorizontalAdapter horizontalAdapter;

    MovieData movieData;
    Context context;

    private static final int CONTENT_TYPE = 0;
    private static final int AD_TYPE_FULL = 1;
    private static final int AD_DISPLAY_FREQUENCY = 4;

    Realm realm;
    MainApplication app;
    NativeAdsManager nativeAdsManager;
    /**
     * One ad per onAdsLoaded call; once non-empty it switches on ad rows and the shifted category
     * mapping.
     */
    List<NativeAd> nativeAds;
    NativeAd currentAd;

    public MovieRecyclerViewAdapter(final Context context, MovieData movieData) {
        this.context = context;
        this.movieData = movieData;
        nativeAds = new ArrayList<>();
        realm = Realm.getDefaultInstance();
        RealmRead.findUser(realm);

        nativeAdsManager = new NativeAdsManager(context, LinkConfig.FACEBOOK_NATIVE_ADS_ANDROID, 5);
        nativeAdsManager.loadAds();
        nativeAdsManager.setListener(this);

        app = (MainApplication) this.context.getApplicationContext();
        // Casting to Activity throws ClassCastException for any other Context.
        app.loadNitvGridLargeAd(((Activity) this.context), app.getNitvGridAdCode());
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == AD_TYPE_FULL) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_fb_native_movie_viewall_ads, parent, false);
            return new AdsViewHolder(v);
        } else {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_recycler_view_adapter, parent, false);
            return new ContentViewHolder(item);
        }
    }

    /**
     * Binds category index position, which onBindViewHolder has already shifted past the ad rows.
     */
    private void setTheMovieView(final RecyclerView.ViewHolder viewHolder, final int position) {

        ContentViewHolder holder = (ContentViewHolder) viewHolder;
        Timber.d("i ko value" + position);
        // The category's movies are copied into a new list, and that copy is what the horizontal
        // adapter shows and what its click handler reads.
        ArrayList<Movie> moviesCategory = new ArrayList<>(movieData.getCategories().get(position).getMovies());

        holder.headerTitle.setText(movieData.getCategories().get(position).getCategoryTitle());
        // An empty category hides its header, but the row still gets an empty horizontal list.
        if (moviesCategory.size() <= 0) {
            holder.headerLayout.setVisibility(View.GONE);
        } else {
            holder.headerLayout.setVisibility(View.VISIBLE);
        }


        // A new horizontal adapter, with its own ad request, is created on every bind, including
        // when a recycled row is rebound.
        horizontalAdapter = new MovieRecentlyAddedHorizontalAdapter((Activity) context, moviesCategory);
        holder.recycler_view_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.recycler_view_list.setAdapter(horizontalAdapter);

        // View All appears only when the category has more than 4 movies, that is 5 or more.
        if (moviesCategory.size() > 4) {
            holder.header_view_all.setVisibility(View.VISIBLE);
        } else {
            holder.header_view_all.setVisibility(View.GONE);
        }
        // The listener captures this bind's category index; setting it on every bind replaces the
        // one left from the row's previous category.
        holder.header_view_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MovieViewAllActivity.class);
                intent.putExtra("category_id", movieData.getCategories().get(position).getCategoryId());
                intent.putExtra("category_title", movieData.getCategories().get(position).getCategoryTitle());

                // Only the first category, index 0, is opened with the premium section type.
                if (position == 0) {
                    intent.putExtra("typeSectionCategory", "premium");
                }

                context.startActivity(intent);
            }
        });
    }


    public class ContentViewHolder extends RecyclerView.ViewHolder {
        protected TextView headerTitle;
        private RecyclerView recycler_view_list;
        private Button header_view_all;
        LinearLayout headerLayout;

        private ContentViewHolder(View itemView) {
            super(itemView);
            headerTitle = itemView.findViewById(R.id.header);
            recycler_view_list = itemView.findViewById(R.id.horizontal_recycler_view);
            header_view_all = itemView.findViewById(R.id.header_view_all);
            headerLayout = itemView.findViewById(R.id.linear_header);
        }
    }

    /**
     * Holder for an ad row; showFacebookAds fills its views.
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
     * Binds an ad row. Unlike the horizontal adapter, a missing slot takes a new ad from the
     * manager instead of reusing one from adList, and that ad is not added to nativeAds.
     */
    private void showFacebookAds(RecyclerView.ViewHolder holder, List<NativeAd> adList, int position) {

        if (adList.size() != 0) {
            // Position 0 uses ad 0 and position 4 uses ad 1. A missing slot shows the manager's
            // next ad.
            if (adList.size() > (position / AD_DISPLAY_FREQUENCY)) {
                currentAd = adList.get((position / AD_DISPLAY_FREQUENCY));
            } else {
                currentAd = nativeAdsManager.nextNativeAd();
            }
        }

        // Only ad rows reach this method, and onCreateViewHolder builds those as AdsViewHolder, so
        // this cast holds.
        AdsViewHolder adsViewHolder = (AdsViewHolder) holder;

        LinearLayout adsMainLayout = adsViewHolder.adsMainLayout;

        // Row 0 is always an ad row once ads exist, but this check keeps it hidden, so the first
        // visible ad is at position 4. A null currentAd also hides the row.
        if ((currentAd != null) && position != 0) {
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

            adTitleView.setText(currentAd.getAdvertiserName());
            adBodyView.setText(currentAd.getAdBodyText());
            adSocialContextView.setText(currentAd.getAdSocialContext());
            adSponsoredView.setText(currentAd.getSponsoredTranslation());
            adCallToAction.setText(currentAd.getAdCallToAction());
            List<View> mClickables = new ArrayList<>();
            mClickables.add(adCallToAction);
            mClickables.add(adMediaView);
            // The item view is the ad container, and only the call-to-action button and the media
            // view are listed as clickable.
            currentAd.registerViewForInteraction(adsViewHolder.container, adMediaView, adIconView, mClickables);
        } else {
            adsMainLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        if (nativeAds.size() != 0) {
            // Every fourth row, starting at 0, is an ad row followed by up to 3 categories. For
            // example, 5 categories give 7 rows, with ads at positions 0 and 4.
            int categories = movieData.getCategories().size();
            // (categories + 2) / 3 counts the ad rows: 3 categories give 1 ad and 4 rows, and 4
            // categories give 2 ads and 6 rows.
            return categories + (categories + AD_DISPLAY_FREQUENCY - 2) / (AD_DISPLAY_FREQUENCY - 1);
        } else
            return movieData.getCategories().size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (nativeAds.size() == 0) {
            viewType = CONTENT_TYPE;
        } else {
            // Unlike the horizontal adapter, position 0 is an ad row here too.
            if (position % AD_DISPLAY_FREQUENCY == 0) {
                viewType = AD_TYPE_FULL;
            } else {
                viewType = CONTENT_TYPE;
            }
        }
        return viewType;
    }

   @Override
   public void onAdsLoaded() {
       // Takes a single ad from the manager per callback. The redraw is required because the row
       // count and the view types change when the first ad arrives.
       currentAd = nativeAdsManager.nextNativeAd();
       nativeAds.add(currentAd);
       notifyDataSetChanged();
       // adapter won't show your ads without this call.
   }

    @Override
    public void onAdError(AdError adError) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1:
                showFacebookAds(holder, nativeAds, position);
                break;
            case 0:
            default:
                final int pos;
                if (nativeAds.size() == 0) {
                    pos = position;
                } else {
                    // Subtract the ad rows at or above this one: position 1 gives category 0 and
                    // position 5 gives 5 - 1 - 1 = 3.
                    pos = position - position / AD_DISPLAY_FREQUENCY - 1;
                }
                setTheMovieView((ContentViewHolder) holder, pos);
        }
    }


    /**
     * Replaces the category data; the row count and the ad positions are recomputed from the new
     * category count on the redraw.
     */
    public void setMovieDataChanged(MovieData movieData) {
        this.movieData = movieData;
        notifyDataSetChanged();
    }

}
