/*
 * Feeds a ViewPager with banner pages, one per entry of BannerData.getData(), each showing a logo
 * and, for entries that are not ads, a title and a play icon. instantiateItem inflates a page,
 * adds it to the container and returns the view itself as the page key. That is why
 * isViewFromObject compares by identity and destroyItem can cast the key back to a View. Tapping a
 * page opens the ad URL in a web view or starts the show player, but only when NetworkUtil reports
 * a connection; otherwise a Snackbar is shown.
 */
package com.dordevex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.dordevex.R;
import com.dordevex.TvShowPlayingActivity;
import com.caltelix.tvtodaynepal.modules.settings.WebViewAcitivity;
import com.dordevex.entity.BannerData;
import com.dordevex.entity.BannerDataList;
import com.dordevex.utils.NetworkUtil;

public class AutoScrollTVShowAdapter extends PagerAdapter {

    /**
     * An Activity rather than a plain Context, because clicks start activities from it and the
     * offline Snackbar is anchored on its content view.
     */
    private Activity context;
    private BannerData bannerData;

    public AutoScrollTVShowAdapter(Activity context, BannerData bannerList) {
        this.context = context;
        this.bannerData = bannerList;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        // The page count follows the current size of the banner list, so the pager has to be
        // notified whenever that list changes.
        return bannerData.getData().size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.tvshow_auto_scroll_tv_adapter, container, false);


        LinearLayout linearLayout = view.findViewById(R.id.movie_info);
        RelativeLayout layout = view.findViewById(R.id.relative);
        ImageView autoImage = view.findViewById(R.id.autoImage);
        TextView autoTitle = view.findViewById(R.id.autoTitle);
        TextView txtGenre = view.findViewById(R.id.txt_genre);
        ImageView playImage = view.findViewById(R.id.play_image);
        Boolean isAd = bannerData.getData().get(position).getIsAd();
        // Both branches set visibility explicitly: ad pages hide the info block and the play icon,
        // and show pages display the name of the linked show.
        if (isAd) {
            playImage.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            playImage.setVisibility(View.VISIBLE);
            autoTitle.setText(bannerData.getData().get(position).getTvshows().getName());
        }
        Picasso.with(this.context).load(bannerData.getData().get(position).getLogo())
                .placeholder(R.drawable.placeholder)
                .into(autoImage);


        // The page has to be added to the container here, because the pager itself only receives
        // the returned key.
        container.addView(view, 0);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured when the page was created is used to read the banner list
                // again at click time.
                if (NetworkUtil.isConnected(context)) {
                    if (bannerData.getData().get(position).getIsAd()) {
                        Intent intent = new Intent(context, WebViewAcitivity.class);
                        intent.putExtra("url", bannerData.getData().get(position).getAdUrl());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, TvShowPlayingActivity.class);
                        intent.putExtra("tvshow", bannerData.getData().get(position).getTvshows());
                        intent.putExtra("cate", bannerData.getData().get(position).getTvshows().getName());
                        intent.putExtra("position", (position));
                        // The type extra is chosen in order, and playlist wins over season. A show
                        // flagged as both is sent as "playlist", and a show flagged as neither is
                        // sent as "single".
                        if (bannerData.getData().get(position).getTvshows().getPlaylist()) {
                            intent.putExtra("type", "playlist");
                        } else if (bannerData.getData().get(position).getTvshows().getSeason()) {
                            intent.putExtra("type", "season");
                        } else {
                            intent.putExtra("type", "single");
                        }
                        context.startActivity(intent);
                    }

                } else {
                    Snackbar.make(context.findViewById(android.R.id.content), "Device is currently Offline. Please enable your internet connection", Snackbar.LENGTH_SHORT)
                            .show();
                }

            }
        });
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Identity comparison works because instantiateItem returns the inflated view as its key.
        return view==o;
    }
}
