/*
 * Shows a list of movies with Facebook native ad rows mixed in once ads have loaded, and sends
 * taps on each movie to the purchase, package, player or detail screens. Ads arrive
 * asynchronously: onAdsLoaded stores the first ad and rebinds everything. After that,
 * getItemViewType marks every position that is a nonzero multiple of five as an ad, and
 * onBindViewHolder maps the other positions back to movie indices. Tapping the poster of a buyable
 * movie opens BuyDialog, whose confirmation calls back here. The buy presenter then reports
 * success through onFinishedGettingBuyData, which updates the movie, posts EventBus events and
 * starts playback, with selectedMovie as the state carried across that sequence.
 */
package com.caltelix.tvtodaynepal.adapter.movie;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.channels.ChannelBanners;
import com.caltelix.tvtodaynepal.entity.movies.Movie;
import com.caltelix.tvtodaynepal.entity.movies.MovieEventBus;
import com.caltelix.tvtodaynepal.entity.movies.MovieViewAllData;
import com.caltelix.tvtodaynepal.entity.payment.SingleMovieBuyData;
import com.caltelix.tvtodaynepal.entity.payment.SingleMovieBuyFailureData;
import com.caltelix.tvtodaynepal.modules.main.movies.detail.MovieDetailActivity;
import com.caltelix.tvtodaynepal.modules.main.movies.playing.MoviePlayingActivity;
import com.caltelix.tvtodaynepal.modules.main.movies.playing.MoviePlayingYoutubeActivity;
import com.caltelix.tvtodaynepal.modules.package_new_design.movies.MoviesPackageActivity;
import com.caltelix.tvtodaynepal.modules.payment.PaymentApiInterface;
import com.caltelix.tvtodaynepal.modules.payment.buy.SingleMovieBuyPresImpl;
import com.caltelix.tvtodaynepal.utils.BuyDialog;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class MovieViewAllRecylcerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeAdsManager.Listener, BuyDialog.SingleMovieBuyConformListener, PaymentApiInterface.SingleMovieBuyView {

    /**
     * Owned list when the adapter is built from MovieViewAllData. When that argument is null, the
     * caller's list is stored by reference instead, so dataNotifyChange then appends into the
     * caller's list.
     */
    List<Movie> movies = new ArrayList<>();
    Activity activity;
    Realm realm;
    User user;
    /**
     * Set by the poster tap just before BuyDialog opens, and read by onSingleMovieBuyConform and
     * onFinishedGettingBuyData. It must therefore be set before a purchase is confirmed.
     */
    Movie selectedMovie;
    SingleMovieBuyPresImpl buyPresenter;
    private static final int CONTENT_TYPE = 0;
    private static final int AD_TYPE_FULL = 1;
    /**
     * Serves as the spacing of ad rows in positions, as the divisor that picks an ad from the
     * list, and as the value passed to the ads manager.
     */
    private static final int AD_DISPLAY_FREQUENCY = 5;
    NativeAdsManager adsManager;
    /**
     * Ads handed out so far. Index n holds the ad shown at position five times n, and index 0 is
     * filled in onAdsLoaded. While this list is empty the adapter runs in movies-only mode.
     */
    List<NativeAd> ads;
    NativeAd currentAd;

    String bearerToken;

    public MovieViewAllRecylcerAdapter(Activity activity, MovieViewAllData movies, ArrayList<Movie> movieList) {
        if (movies != null) {
            this.movies.addAll(movies.getMovies());
        } else {
            this.movies = movieList;
        }
        this.activity = activity;
        this.ads = new ArrayList<>();
        // The Realm instance stays open for the adapter's lifetime. It is used here to read the
        // stored user, whose user type and token drive the tap and purchase paths.
        realm = Realm.getDefaultInstance();
        buyPresenter = new SingleMovieBuyPresImpl(this);
        user = RealmRead.findUser(realm);
        ChannelBanners banners = (ChannelBanners) realm.where(ChannelBanners.class).findFirst();
        // Ads load asynchronously. Until onAdsLoaded runs, ads stays empty and every row is a
        // movie.
        adsManager = new NativeAdsManager(this.activity, LinkConfig.FACEBOOK_NATIVE_ADS_ANDROID, AD_DISPLAY_FREQUENCY);
        adsManager.loadAds();
        adsManager.setListener(this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == AD_TYPE_FULL) {
            showFacebookAds(holder, ads, position);
        } else {
            // Normalize the position, if you have ads loaded and if the current view is after the ad.
            int normalizedPosition = ads.size() != 0 && position != 0 ? position - position / AD_DISPLAY_FREQUENCY : position;
            setTheViewForALL((ViewHolder) holder, normalizedPosition);
        }
    }

    @Override
    public int getItemCount() {
        // With ads loaded the count is movies plus one ad slot before each run of up to four
        // movies after the first five. For example, 20 movies give 24 rows, of which positions 5,
        // 10, 15 and 20 are ad slots.
        if (ads.size() == 0) {
            return movies.size();
        } else {
            return movies.size() + Math.max(0, movies.size() - 2) / 4;
        }
    }


    /**
     * Fills the movie row at index pos and attaches the click handlers. A poster tap either sells
     * the movie, routes to packages or plays it, and a tap on the text area opens details. The
     * listeners capture pos, so they act on the movie bound at this time.
     */
    private void setTheViewForALL(ViewHolder viewAllholder, int pos) {
        Timber.d("moviewViewAllDdata" + movies.get(pos).getMovieName());
        viewAllholder.movieTitle.setText(movies.get(pos).getMovieName() + "");
        if (movies.get(pos).getMoviePicture() != null && !movies.get(pos).getMoviePicture().equalsIgnoreCase("")) {
            Picasso.with(activity).load(movies.get(pos).getMoviePicture()).placeholder(R.drawable.placeholder_movies).into(viewAllholder.homeMovie);
        } else {
            // With no picture, a request is still made with the placeholder set, so the
            // placeholder replaces whatever image the recycled row held.
            Picasso.with(activity).load("djjsjsjsjsjskl").placeholder(R.drawable.placeholder_movies).into(viewAllholder.homeMovie);
        }
        viewAllholder.releaseYear.setText("Release Year :" + movies.get(pos).getReleasedDate());
        viewAllholder.movieDirector.setText("Director: " + movies.get(pos).getDirector());
        viewAllholder.movieCast.setText(movies.get(pos).getCasts() + "");
        viewAllholder.duration.setText(movies.get(pos).getDuration() + "");
        viewAllholder.movieRatingBar.setRating(movies.get(pos).getMovieRating());

        // Movies with the expiry flag set, or with purchase type buy, take the selling path. Any
        // other movie, for example default or bought with the flag false, plays on a poster tap.
        if (movies.get(pos).getExpiryFlag() || movies.get(pos).getPurchaseType().equalsIgnoreCase("buy")) {
            // Regular movies are sold through packages, so no single price is shown.
            if (movies.get(pos).getType().equalsIgnoreCase("regular")) {
                viewAllholder.moviePrice.setVisibility(View.GONE);
            } else {
                viewAllholder.moviePrice.setVisibility(View.VISIBLE);
                viewAllholder.moviePrice.setText("NRs. " + movies.get(pos).getMoviePrice());
            }

            viewAllholder.frameHomeMovie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    selectedMovie = movies.get(pos);
                    if (selectedMovie.getType().equalsIgnoreCase("regular")) {
                        // In both branches, users whose type is LOGIN_NCELL get a snackbar instead
                        // of the package screen or the buy dialog.
                        if (user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_NCELL)) {
                            Snackbar.make(activity.findViewById(android.R.id.content), "There are no movie packages available.", Snackbar.LENGTH_LONG).show();
                        } else {
                            Intent intent = new Intent(activity, MoviesPackageActivity.class);
                            activity.startActivity(intent);
                        }

                    } else {

                        if (user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_NCELL)) {
                            Snackbar.make(activity.findViewById(android.R.id.content), "There are no movie packages available.", Snackbar.LENGTH_LONG).show();
                        } else {

                            BuyDialog buyDialog = new BuyDialog();
                            // This adapter listens for the confirmation, which then calls
                            // onSingleMovieBuyConform with the coupon code.
                            buyDialog.setOnSingleMovieBuyConformListner(MovieViewAllRecylcerAdapter.this);
                            buyDialog.showSingleMovieBuyDialog(activity, movies.get(pos));
                        }


                    }


                }
            });
        } else {
            viewAllholder.moviePrice.setVisibility(View.GONE);
            viewAllholder.frameHomeMovie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // YouTube movies get only the two ids. Other movies also get the whole list
                    // and pos as the current index.
                    if (movies.get(pos).getIsYoutube()) {
                        Intent intent = new Intent(activity, MoviePlayingYoutubeActivity.class);
                        intent.putExtra("movieID", movies.get(pos).getMovieId());
                        intent.putExtra("id", movies.get(pos).getIdMovie());
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, MoviePlayingActivity.class);
                        intent.putExtra("movieID", movies.get(pos).getMovieId());
                        intent.putExtra("currentmoviepos", pos);
                        intent.putExtra("from", "viewAll");
                        intent.putParcelableArrayListExtra("moviecategorytablist", (ArrayList<? extends Parcelable>) movies);
                        activity.startActivity(intent);
                    }
                }
            });
        }

        // Sets the tag over the poster. It is hidden for default or empty purchase types, shows
        // the type on grey for bought and unexpired, shows Package or the price for buy, and shows
        // the text for expired. Other combinations, such as bought with the expiry flag set, leave
        // the tag as the recycled view last had it.
        if (movies.get(pos).getPurchaseType().equalsIgnoreCase("default") || movies.get(pos).getPurchaseType().equalsIgnoreCase("")) {
            viewAllholder.purchase.setVisibility(View.GONE);
            viewAllholder.purchaseFrame.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimaryDark));
            viewAllholder.purchase.setText("free");
        } else if (movies.get(pos).getPurchaseType().equalsIgnoreCase("bought") && !movies.get(pos).getExpiryFlag()) {
            viewAllholder.purchase.setVisibility(View.VISIBLE);
            viewAllholder.purchaseFrame.setBackgroundColor(activity.getResources().getColor(R.color.grey_tag));
            viewAllholder.purchase.setText(movies.get(pos).getPurchaseType());
        } else if (movies.get(pos).getPurchaseType().equalsIgnoreCase("buy")) {
            if (movies.get(pos).getType().equalsIgnoreCase("regular")) {
                viewAllholder.purchase.setVisibility(View.VISIBLE);
                viewAllholder.purchaseFrame.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimaryDark));
                viewAllholder.purchase.setText("Package");
            } else {
                viewAllholder.purchase.setVisibility(View.VISIBLE);
                viewAllholder.purchaseFrame.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimaryDark));
                viewAllholder.purchase.setText("NRs " + movies.get(pos).getMoviePrice());
            }
        } else if (movies.get(pos).getPurchaseType().equalsIgnoreCase("expired")) {
            viewAllholder.purchase.setVisibility(View.VISIBLE);
            viewAllholder.purchaseFrame.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimaryDark));
            viewAllholder.purchase.setText(movies.get(pos).getPurchaseType());
        }


        // The text area always opens the detail screen, whatever the purchase state. It passes the
        // same list under both keys and pos as the current index.
        viewAllholder.linearMovie.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, MovieDetailActivity.class);
                Timber.d("index posision" + pos);
                intent.putExtra("currentmoviepos", pos);
                intent.putParcelableArrayListExtra("peoplealsoliked", (ArrayList<? extends Parcelable>) movies);
                intent.putParcelableArrayListExtra("moviecategorytablist", (ArrayList<? extends Parcelable>) movies);
                activity.startActivity(intent);
            }
        });

    }

    /**
     * Picks the ad for an ad row from ads at index position / AD_DISPLAY_FREQUENCY, asking the
     * manager for a new ad when the list is not yet that long. It then fills the holder's views
     * and registers the container for clicks.
     */
    private void showFacebookAds(@NonNull RecyclerView.ViewHolder holder, List<NativeAd> ads, int position) {

        if (ads.size() == 0) {
            // If there are no ads loaded then don't do any further processing.
            return;
        }

        // For position 5 the index is 1. If the list holds only the ad from onAdsLoaded, the
        // manager's next ad is appended and used, and position 10 then needs index 2. Appended ads
        // line up with their indices only when ad rows are first bound in order.
        if (ads.size() > position / AD_DISPLAY_FREQUENCY) {
            currentAd = ads.get(position / AD_DISPLAY_FREQUENCY);
        } else {
            currentAd = adsManager.nextNativeAd();
            ads.add(currentAd);
        }

        AdsViewHolder adViewHolder = (AdsViewHolder) holder;
        LinearLayout adView = adViewHolder.adsMainLayout;

        if (ads.size() == 0) {
            adView.setVisibility(View.GONE);
        } else {
            adView.setVisibility(View.VISIBLE);

            MediaView nativeAdIcon = adViewHolder.adIconView;
            TextView nativeAdTitle = adViewHolder.adTitleView;
            TextView nativeAdBody = adViewHolder.adBodyView;
            LinearLayout nativeAdChoicesContainer = adViewHolder.adChoicesView;
            MediaView nativeAdMedia = adViewHolder.adMediaView;
            TextView nativeAdSocialContext = adViewHolder.adSocialContextView;
            TextView sponsoredLabel = adViewHolder.adSponsoredView;
            Button nativeAdCallToAction = adViewHolder.adCallToAction;

            // Set the text.
            nativeAdTitle.setText(currentAd.getAdvertiserName());
            nativeAdBody.setText(currentAd.getAdBodyText());
            nativeAdSocialContext.setText(currentAd.getAdSocialContext());
            sponsoredLabel.setText(currentAd.getSponsoredTranslation());
            nativeAdCallToAction.setText(currentAd.getAdCallToAction());

            // Register the CTA button and the media view to listen for clicks.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdCallToAction);
            clickableViews.add(nativeAdMedia);

            // Registers the container with the media view, the icon and the clickable views so the
            // ad SDK handles taps on them.
            currentAd.registerViewForInteraction(
                    adViewHolder.container,
                    nativeAdMedia,
                    nativeAdIcon,
                    clickableViews);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (ads.size() == 0) {
            // If ads are not loaded then return the content type.
            return CONTENT_TYPE;
        }

        // The first position is always content.
        if (position == 0) {
            return CONTENT_TYPE;
        }

        // Check if it is the ad display frequency.
        return position % AD_DISPLAY_FREQUENCY == 0 ? AD_TYPE_FULL : CONTENT_TYPE;
    }

    @Override
    public void onAdsLoaded() {
        // Only one ad is taken here, and more are pulled one at a time in showFacebookAds. The
        // full rebind is needed because the row count and view types change once ads is non-empty.
        currentAd = adsManager.nextNativeAd();
        ads.add(currentAd);
        notifyDataSetChanged();
    }

    @Override
    public void onAdError(AdError adError) {

    }


    /**
     * Appends a page of movies and rebinds all rows, so ad slots are recomputed from the new size.
     */
    public void dataNotifyChange(ArrayList<Movie> temp) {

        this.movies.addAll(temp);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Ad rows and movie rows use different layouts and holder classes, and onBindViewHolder
        // casts by the same view type.
        if (viewType == AD_TYPE_FULL) {
            View adsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_fb_native_movie_viewall_ads, parent, false);
            return new AdsViewHolder(adsView);
        }
        View viewAllMovieView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_all_single_movie, parent, false);
        return new ViewHolder(viewAllMovieView);
    }


    @Override
    public void onSingleMovieBuyConform(String couPonCode) {

        // A null coupon is sent as the string "null".
        bearerToken = "Bearer " + user.getToken();
        buyPresenter.getBuyData(bearerToken, selectedMovie.getMovieId(), couPonCode + "");
    }

    /**
     * On success, posts the raw buy data and a sticky MovieEventBus carrying the success data and
     * the category. It then updates each movie whose id matches, starts the matching player and
     * rebinds. If no id matches, the index stays 0 and the non-YouTube player opens at position 0.
     */
    @Override
    public void onFinishedGettingBuyData(SingleMovieBuyData data, String message) {


        EventBus.getDefault().post(data);
        MovieEventBus movieEventBus = new MovieEventBus();
        movieEventBus.setFrom("");
        movieEventBus.setSingleMovieBuySucessData(data.getSingleMovieBuySucessData());
        movieEventBus.setCategoryId(this.selectedMovie.getMovieCategoryId());

        // Posted sticky, so a subscriber that registers later still receives the latest purchase.
        EventBus.getDefault().postSticky(movieEventBus);
        int currentPostition = 0;
        boolean isYoutube = false;
        for (int i = 0; i < movies.size(); i++) {

            // Ids are compared ignoring case. With duplicate ids, the last match decides the
            // position and the player type.
            if (movies.get(i).getMovieId().equalsIgnoreCase(data.getSingleMovieBuySucessData().getMovieId())) {
                movies.get(i).setPurchaseType(data.getSingleMovieBuySucessData().getPurchaseType());
                movies.get(i).setExpiryDate(data.getSingleMovieBuySucessData().getExpiryDate());
                movies.get(i).setExpiryFlag(data.getSingleMovieBuySucessData().getExpiryFlag());
                currentPostition = i;
                isYoutube = movies.get(i).getIsYoutube();
            }
        }

        if (isYoutube) {
            Intent intent = new Intent(activity, MoviePlayingYoutubeActivity.class);
            intent.putExtra("movieID", data.getSingleMovieBuySucessData().getMovieId());
            intent.putExtra("id", movies.get(currentPostition).getIdMovie());
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, MoviePlayingActivity.class);
            intent.putExtra("currentmoviepos", currentPostition);
            intent.putExtra("from", "viewAll");
            intent.putParcelableArrayListExtra("moviecategorytablist", (ArrayList<? extends Parcelable>) movies);
            activity.startActivity(intent);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onFinishedGettingBuyData(SingleMovieBuyFailureData data) {

    }

    @Override
    public void onErrorGettingBuyData(String message) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView movieTitle, releaseYear, movieDirector, movieCast, moviePrice, duration, purchase;
        RatingBar movieRatingBar;
        FrameLayout frameHomeMovie, purchaseFrame;
        ImageView homeMovie;
        LinearLayout linearMovie;

        public ViewHolder(@NonNull View viewAllMovieView) {
            super(viewAllMovieView);

            movieTitle = (TextView) viewAllMovieView.findViewById(R.id.movieTitle);
            moviePrice = (TextView) viewAllMovieView.findViewById(R.id.movie_price);
            releaseYear = (TextView) viewAllMovieView.findViewById(R.id.release_year);
            duration = (TextView) viewAllMovieView.findViewById(R.id.duration);
            movieDirector = (TextView) viewAllMovieView.findViewById(R.id.movie_director);
            movieCast = (TextView) viewAllMovieView.findViewById(R.id.movie_cast);
            frameHomeMovie = (FrameLayout) viewAllMovieView.findViewById(R.id.frame_home_movie);
            homeMovie = (ImageView) viewAllMovieView.findViewById(R.id.home_movie);
            movieRatingBar = (RatingBar) viewAllMovieView.findViewById(R.id.movie_rating_bar);
            linearMovie = (LinearLayout) viewAllMovieView.findViewById(R.id.linear_movie);
            purchase = (TextView) viewAllMovieView.findViewById(R.id.purchase);
            purchaseFrame = (FrameLayout) viewAllMovieView.findViewById(R.id.purchaseFrame);
        }

    }

    public class AdsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after super(itemView), so itemView is already set when these
         * lookups run and the constructor body has nothing left to do.
         */
        private View container = itemView;
        private LinearLayout adsMainLayout = (LinearLayout) container.findViewById(R.id.adsMainLayout);
        private MediaView adIconView = (MediaView) itemView.findViewById(R.id.adIconView);
        private TextView adTitleView = (TextView) itemView.findViewById(R.id.adTitleView);
        private TextView adBodyView = (TextView) itemView.findViewById(R.id.adBodyView);
        private LinearLayout adChoicesView = (LinearLayout) itemView.findViewById(R.id.adChoicesView);
        private MediaView adMediaView = (MediaView) itemView.findViewById(R.id.adMediaView);
        private TextView adSocialContextView = (TextView) itemView.findViewById(R.id.adSocialContextView);
        private TextView adSponsoredView = (TextView) itemView.findViewById(R.id.adSponsoredView);
        private Button adCallToAction = (Button) itemView.findViewById(R.id.adCallToAction);
        private ImageView gridNitvNative = (ImageView) itemView.findViewById(R.id.adNitvGridImageViews);
        private LinearLayout nitvMainLayout;

        public AdsViewHolder(View itemView) {
            super(itemView);


        }
    }

}
