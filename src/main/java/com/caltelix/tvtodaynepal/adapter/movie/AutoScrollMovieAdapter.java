/*
 * Supplies the pages of a swiping movie banner from a MovieBannerData, one page per banner. Each
 * page loads its image from Picasso's cache first and falls back to the network. Based on the
 * banner's isAd flag, the page then shows either a movie layout with a title and play button or an
 * ad layout without them. Tapping the play button builds a list of all movie banners and opens the
 * detail screen at the tapped movie's index, while tapping an ad opens its url in a web view; both
 * check connectivity first.
 */
package com.caltelix.tvtodaynepal.adapter.movie;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.movies.Banner;
import com.caltelix.tvtodaynepal.entity.movies.Movie;
import com.caltelix.tvtodaynepal.entity.movies.MovieBannerData;
import com.caltelix.tvtodaynepal.modules.main.movies.detail.MovieDetailActivity;
import com.caltelix.tvtodaynepal.utils.AdsWebViewActivity;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AutoScrollMovieAdapter extends PagerAdapter {

    Activity activity;
    /**
     * movies and selectedPosition are rebuilt on each tap of the play button and are read only
     * within that tap.
     */
    List<Movie> movies;
    MovieBannerData bannerData;
    private String from;
    CheckNetworkType networkCheck;
    int selectedPosition;

    public AutoScrollMovieAdapter(Activity activity, MovieBannerData bannerData, String from) {
        this.activity = activity;
        this.bannerData = bannerData;
        this.from = from;
        networkCheck = new CheckNetworkType(activity);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        int count = 0;
        // A null banner data or banner list is caught here and gives a count of 0, so the pager
        // shows no pages.
        try {
            count = bannerData.getBanners().size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works because instantiateItem returns the inflated page itself as
        // the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {

        View imageLayout = LayoutInflater.from(activity).inflate(R.layout.auto_scroll_movies_adapter, null);
        LinearLayout movieInfo = imageLayout.findViewById(R.id.movie_info);
        final ImageView imgSlider = imageLayout.findViewById(R.id.autoImage);
        TextView textTitle = imageLayout.findViewById(R.id.autoTitle);
        TextView autoGenre = imageLayout.findViewById(R.id.autoGenre);
        final ImageView playImage = imageLayout.findViewById(R.id.play_image);

        final Banner banner = bannerData.getBanners().get(position);
        Movie movie = bannerData.getBanners().get(position).getMovie();

        try {
            // The OFFLINE policy serves only cached images. On a cache miss, onError repeats the
            // load without that policy, which fetches it from the network.
            Picasso.with(activity)
                    .load(bannerData.getBanners().get(position).getBannerImge())
                    .placeholder(R.drawable.placeholder_movies_slider)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(imgSlider, new Callback() {
                        @Override
                        public void onSuccess() {
                        }
                        @Override
                        public void onError() {
                            Picasso.with(activity)
                                    .load(bannerData.getBanners().get(position).getBannerImge())
                                    .placeholder(R.drawable.placeholder_movies_slider)
                                    .into(imgSlider);
                        }
                    });
        } catch (Exception e) {
            // If building the request throws, the slider shows the placeholder drawable instead.
            e.printStackTrace();
            imgSlider.setImageDrawable(activity.getResources().getDrawable(R.drawable.placeholder_movies_slider));
        }

        // An isAd of 0 marks a movie banner. Any other value is treated as an ad, which hides the
        // movie info and play button and blanks both texts.
        if (bannerData.getBanners().get(position).getIsAd() == 0) {
            imgSlider.setClickable(false);
            movieInfo.setVisibility(View.VISIBLE);
            playImage.setVisibility(View.VISIBLE);
            textTitle.setText("" + bannerData.getBanners().get(position).getLabel());
            // The movie-name line is set only when the banner carries a movie.
            if (movie != null)
                autoGenre.setText("" + movie.getMovieName());
        } else {
            imgSlider.setClickable(true);
            movieInfo.setVisibility(View.GONE);
            playImage.setVisibility(View.GONE);
            textTitle.setText("");
            autoGenre.setText("");
        }

        container.setClickable(false);
        playImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (networkCheck.isOnline()) {

                    if (banner.getIsAd() == 0) {
                        // Collects the movie of every non-ad banner that has one, in banner order.
                        // Ads and banners without a movie are skipped, so indexes in this list can
                        // differ from pager positions.
                        movies = new ArrayList<>();
                        selectedPosition = 0;
                        for (int i = 0; i < bannerData.getBanners().size(); i++) {
                            if (bannerData.getBanners().get(i).getIsAd() == 0) {

                                Movie lstMovie = bannerData.getBanners().get(i).getMovie();
                                if (lstMovie != null)
                                    movies.add(lstMovie);
                            }
                        }

                        // selectedPosition ends at the last index whose movie id equals the tapped
                        // banner's, ignoring case, and stays 0 if none matches. Example: banners
                        // [movie A, ad, movie B], tapped at pager position 2, give movies [A, B]
                        // and a selectedPosition of 1.
                        for (int j = 0; j < movies.size(); j++) {

                            if (bannerData.getBanners().get(position).getMovie() != null) {
                                if (movies.get(j).getMovieId().equalsIgnoreCase(bannerData.getBanners().get(position).getMovie().getMovieId())) {
                                    selectedPosition = j;
                                }
                            }
                        }
                        if (bannerData.getBanners().get(position).getMovie()!=null) {
                            Intent intent = new Intent(activity, MovieDetailActivity.class);
                            intent.putExtra("currentmoviepos", selectedPosition);
                            // The cast holds because movies was created as an ArrayList; the same
                            // list goes out under both keys.
                            intent.putParcelableArrayListExtra("peoplealsoliked", (ArrayList<? extends Parcelable>) movies);
                            intent.putParcelableArrayListExtra("moviecategorytablist", (ArrayList<? extends Parcelable>) movies);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                    } else {
                        // An ad with an empty url does nothing on tap.
                        if (!banner.getAdUrl().equalsIgnoreCase("")) {
                            Intent intent = new Intent(activity, AdsWebViewActivity.class);
                            intent.putExtra("url", banner.getAdUrl());
                            activity.startActivity(intent);
                        }
                    }
                } else {
                    Snackbar.make(activity.findViewById(android.R.id.content), activity.getResources().getString(R.string.no_internet_message), Snackbar.LENGTH_LONG).show();
                }
            }
        });


        // Tapping the image opens a url only when isAd equals 1 and the url is non-empty;
        // otherwise an online tap has no effect.
        imgSlider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (networkCheck.isOnline()) {
                    if (banner.getIsAd() == 1) {
                        if (!banner.getAdUrl().equalsIgnoreCase("")) {
                            Intent intent = new Intent(activity, AdsWebViewActivity.class);
                            intent.putExtra("url", banner.getAdUrl());
                            activity.startActivity(intent);
                        }
                    }
                } else {
                    Snackbar.make(activity.findViewById(android.R.id.content), activity.getResources().getString(R.string.no_internet_message), Snackbar.LENGTH_LONG).show();
                }
            }
        });

        // Adds the page at child index 0 and returns that same view as the key object.
        container.addView(imageLayout, 0);
        return imageLayout;
    }
}
