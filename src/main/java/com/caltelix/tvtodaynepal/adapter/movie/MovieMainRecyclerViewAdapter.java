/*
 * Builds the movie home screen as one mixed list whose items are MovieData category blocks,
 * Facebook native ad objects, in-house NitvAds banners, or anything else, which is treated as a
 * header. getItemViewType picks a view type from each item's class and position,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands off to one of three
 * fill methods. Facebook ads are requested through a NativeAdsManager in the constructor;
 * onAdsLoaded stores the next ad in the static MainApplication.nativeGridAds, which
 * showFacebookAds reads whenever an ad row binds. Each MovieData row hosts its own nested list
 * driven by a MovieRecyclerViewAdapter.
 */
package com.caltelix.tvtodaynepal.adapter.movie;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.caltelix.nitvadnetwork.nitvad.NettvAdUtil;
import com.caltelix.nitvadnetwork.nitvad.NitvAds;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.movies.MovieData;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MovieMainRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements NativeAdsManager.Listener {

    /**
     * View type ids. getItemViewType returns them, and onCreateViewHolder and onBindViewHolder
     * branch on them, so all three must agree.
     */
    private static final int CONTENT_TYPE = 0;
    private static final int HEADER_TYPE = 1;
    private static final int ADS_TYPE = 2;
    private static final int ADS_NITV_TYPE = 3;

    /**
     * Serves both as the spacing of ad slots among MovieData rows and as the number of ads
     * requested from NativeAdsManager.
     */
    private static final int AD_DISPLAY_FREQUENCY = 5;

    private static final int AD_TYPE_FULL = 1;

    NativeAdsManager adsManager;


    NativeAd nativeAd;
    Activity context;
    /**
     * The caller's list, held by reference; setMovieDataObjectChanged appends to this same object.
     */
    List<Object> items;
    List<NativeAd> nativeAds;
    Realm realm;

    /**
     * Holds only the adapter created by the most recent setTheMovieView call; each bound MovieData
     * row gets a fresh one.
     */
    MovieRecyclerViewAdapter movieAdapter;

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        RecyclerView movieListView;

        public ContentViewHolder(View itemView) {
            super(itemView);

            RelativeLayout recentlyAddedLayout = (RelativeLayout) itemView.findViewById(R.id.recently_added_rl);

            TextView viewAll = (TextView) itemView.findViewById(R.id.view_all_movie);

            RecyclerView recentlyAddedMovieList = (RecyclerView) itemView.findViewById(R.id.movie_recently_added_recycler_view);

            movieListView = (RecyclerView) itemView.findViewById(R.id.movie_main_list);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView headerTitle;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            headerTitle = (TextView) itemView.findViewById(R.id.movie_main_header_title);
        }

    }

    /**
     * Holder for a Facebook ad row; its views are looked up once here and filled by
     * showFacebookAds.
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


        public AdsViewHolder(View itemView) {
            super(itemView);

            container = itemView;
            adsMainLayout = (LinearLayout) container.findViewById(R.id.adsMainLayout);
            nitvMainLayout = (LinearLayout) itemView.findViewById(R.id.adsMainLayouts);
            adIconView = (MediaView) itemView.findViewById(R.id.adIconView);
            adTitleView = (TextView) itemView.findViewById(R.id.adTitleView);
            adBodyView = (TextView) itemView.findViewById(R.id.adBodyView);
            adChoicesView = (LinearLayout) itemView.findViewById(R.id.adChoicesView);
            adMediaView = (MediaView) itemView.findViewById(R.id.adMediaView);
            adSocialContextView = (TextView) itemView.findViewById(R.id.adSocialContextView);
            adSponsoredView = (TextView) itemView.findViewById(R.id.adSponsoredView);
            adCallToAction = (Button) itemView.findViewById(R.id.adCallToAction);
            gridNitvNative = (ImageView) itemView.findViewById(R.id.adNitvGridImageViews);

        }
    }


    public class NitvAdsViewHolder extends RecyclerView.ViewHolder {
        private View container;

        private LinearLayout adsMainLayout;
        private ImageView adNitvGridImageView;


        public NitvAdsViewHolder(View itemView) {
            super(itemView);

            container = itemView;
            adsMainLayout = (LinearLayout) container.findViewById(R.id.adsMainLayout);
            adNitvGridImageView = (ImageView) itemView.findViewById(R.id.adNitvGridImageView);

        }
    }

    /**
     * Opens the default Realm instance and starts the Facebook ad request right away, so the ad
     * may arrive before or after the first rows bind.
     */
    public MovieMainRecyclerViewAdapter(Activity context, List<Object> items) {
        this.context = context;
        this.items = items;
        MainApplication app = (MainApplication) context.getApplicationContext();
        realm = Realm.getDefaultInstance();
        RealmRead.findUser(realm);

        nativeAds = new ArrayList<>();

        // Instantiate a NativeAdsManager with the specified placement ID and number of ads you'd like to load.
        adsManager = new NativeAdsManager(context, LinkConfig.FACEBOOK_NATIVE_ADS_ANDROID, AD_DISPLAY_FREQUENCY);
        // Requests AD_DISPLAY_FREQUENCY (5) ads for the placement id held in LinkConfig.
        adsManager.loadAds();
        adsManager.setListener(this);

    }

    /**
     * Binds an in-house ad row: loads its image with Picasso and lets NettvAdUtil attach the click
     * behaviour for that ad to the image.
     */
    private void showNitvAds(RecyclerView.ViewHolder holder, int position) {
        NitvAdsViewHolder adsHolder = (NitvAdsViewHolder) holder;
        // For ADS_NITV_TYPE, getItemViewType guarantees that the item at this position is a
        // NitvAds.
        NitvAds nitvAds = (NitvAds) items.get(position);
        adsHolder.adsMainLayout.setVisibility(View.VISIBLE);

        ImageView adNitvGridImageView = adsHolder.adNitvGridImageView;
        Picasso.with(context).load(nitvAds.getAd()).placeholder(R.drawable.placeholder_livetv).into(adNitvGridImageView);

        new NettvAdUtil(context).onAdsClickListener(nitvAds, adNitvGridImageView);
    }

    private void showFacebookAds(RecyclerView.ViewHolder holder) {
        // Reads the shared static ad set by onAdsLoaded rather than anything in items, so ad rows
        // bound while that field is unchanged all show the same ad object.
        NativeAd adsObj = (NativeAd) MainApplication.nativeGridAds;
        // Before any ad has loaded the field is null and the row is left as inflated; onAdsLoaded
        // does not rebind, so such a row stays unfilled until it is bound again.
        if (adsObj != null) {
            AdsViewHolder adsHolder = (AdsViewHolder) holder;
            adsHolder.adsMainLayout.setVisibility(View.VISIBLE);

            MediaView adIconView = adsHolder.adIconView;
            TextView adTitleView = adsHolder.adTitleView;
            TextView adBodyView = adsHolder.adBodyView;
            LinearLayout adChoicesView = adsHolder.adChoicesView;
            MediaView adMediaView = adsHolder.adMediaView;
            TextView adSocialContextView = adsHolder.adSocialContextView;
            TextView adSponsoredView = adsHolder.adSponsoredView;
            Button adCallToAction = adsHolder.adCallToAction;

            adTitleView.setText(adsObj.getAdvertiserName());
            adBodyView.setText(adsObj.getAdBodyText());
            adSocialContextView.setText(adsObj.getAdSocialContext());
            adSponsoredView.setText(adsObj.getSponsoredTranslation());
            adCallToAction.setText(adsObj.getAdCallToAction());

            // Only the call-to-action button and the media view are registered as click targets;
            // the container is passed as the ad's root view.
            List<View> clickableElements = new ArrayList<>();

            clickableElements.add(adCallToAction);
            clickableElements.add(adMediaView);

            // Register the ad views so that clicks on them are handled by the ad
            adsObj.registerViewForInteraction(
                    adsHolder.container,
                    adMediaView,
                    adIconView,
                    clickableElements);

        }
    }

    /**
     * Binds a MovieData block by giving its nested vertical list a new MovieRecyclerViewAdapter
     * built from that MovieData.
     */
    private void setTheMovieView(RecyclerView.ViewHolder holder, int position) {
        ContentViewHolder movieHolder = (ContentViewHolder) holder;


        Timber.d("i ko value" + position);


        MovieData movie = (MovieData) items.get(position);
        if (movie != null) {

            movieHolder.movieListView.setHasFixedSize(true);
            // Nested scrolling is turned off so the inner list does not scroll on its own inside
            // the outer list.
            movieHolder.movieListView.setNestedScrollingEnabled(false);
            movieAdapter = new MovieRecyclerViewAdapter(context, movie);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            movieHolder.movieListView.setLayoutManager(mLayoutManager);
            movieHolder.movieListView.setAdapter(movieAdapter);
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + nativeAds.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Worked cases: a MovieData at position 0, 3 or 7 is CONTENT_TYPE, but one at position 5
        // or 10 (a non-zero multiple of 5) is ADS_TYPE and is bound as a Facebook ad instead of
        // its movies. Any item that is not MovieData, Ad or NitvAds, including null, becomes a
        // header.
        if (items.get(position) instanceof MovieData) {

            if (position == 0 || position % AD_DISPLAY_FREQUENCY != 0) {
                return CONTENT_TYPE;
            } else {
                return ADS_TYPE;
            }
        } else if (items.get(position) instanceof Ad) {
            return ADS_TYPE;
        } else if (items.get(position) instanceof NitvAds) {
            return ADS_NITV_TYPE;
        } else return HEADER_TYPE;


    }

    @Override
    public void onAdsLoaded() {
        // Takes one ad from the manager and publishes it through a static field, so it outlives
        // this adapter instance.
        nativeAd = adsManager.nextNativeAd();

        MainApplication.nativeGridAds = nativeAd;

    }

    /**
     * Load failures are ignored; the static ad field keeps whatever value it already had.
     */
    @Override
    public void onAdError(AdError adError) {

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's view type, which came from getItemViewType for this position;
        // header rows have nothing to bind.
        if (holder.getItemViewType() == HEADER_TYPE) {
            Timber.d("yeta chiro hai");
        } else if (holder.getItemViewType() == ADS_TYPE) {
            showFacebookAds(holder);

        } else if (holder.getItemViewType() == ADS_NITV_TYPE) {
            showNitvAds(holder, position);
        } else {
            setTheMovieView(holder, position);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == HEADER_TYPE) {
            // Inflating against the parent with attachToRoot false gives the row the layout params
            // the RecyclerView needs without adding it to the parent here.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_main_header_recycler_view_adapter, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == ADS_TYPE) {

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_fb_native_tvshows_ads, parent, false);
            return new AdsViewHolder(view);

        } else if (viewType == ADS_NITV_TYPE) {

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_nitv_ads_grid_large, parent, false);
            return new NitvAdsViewHolder(view);

        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_main_recycler_view_adapter, parent, false);
            return new ContentViewHolder(view);
        }
    }

    /**
     * For each MovieData item, the inner loop sets categories from each movieData entry in turn,
     * so every MovieData item ends with the categories of the last entry; an empty movieData
     * leaves them unchanged but still refreshes.
     */
    public void setMovieDataChanged(List<MovieData> movieData) {

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof MovieData) {
                for (int j = 0; j < movieData.size(); j++) {
                    ((MovieData) items.get(i)).setCategories(movieData.get(j).getCategories());
                }
            }
        }
        // Rebinds every row, which builds a new nested movie adapter for each MovieData block
        // through setTheMovieView.
        this.notifyDataSetChanged();
    }

    public void setMovieDataObjectChanged(List<Object> movieData) {
        // The list's contents are added, one element each.
        items.addAll(movieData);
        // A full refresh; appended items get view types from their new positions, so a MovieData
        // that lands on a non-zero multiple of five shows as an ad row.
        this.notifyDataSetChanged();
    }
}
