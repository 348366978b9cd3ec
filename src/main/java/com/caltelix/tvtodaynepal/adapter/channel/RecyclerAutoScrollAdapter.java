/*
 * Binds a list of home-screen items into sized cards and sends a tap on a card to a screen chosen
 * by the item's type string. The constructor keeps the activity, the item list and a network
 * checker. getItemCount and onBindViewHolder read only bannerLists, and the view holder's click
 * handler reads the same list at the holder's current adapter position. Each tap first asks
 * MainActivity to show a full-screen ad, then checks connectivity before starting any screen, and
 * shows a Snackbar when offline.
 */
package com.caltelix.tvtodaynepal.adapter.channel;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.channels.Channel;
import com.caltelix.tvtodaynepal.entity.channels.ChannelBanners;
import com.caltelix.tvtodaynepal.entity.homedata.HomeData;
import com.caltelix.tvtodaynepal.entity.homedata.ItemHome;
import com.caltelix.tvtodaynepal.entity.news.DataNews;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.main.news.NewsDetailsActivity;
import com.caltelix.tvtodaynepal.modules.main.vod.VODPlayerActivity;
import com.caltelix.tvtodaynepal.modules.settings.WebViewAcitivity;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.squareup.picasso.Picasso;
import com.dordevex.TvShowPlayingActivity;

import io.realm.Realm;

import java.util.List;

public class RecyclerAutoScrollAdapter extends RecyclerView.Adapter<RecyclerAutoScrollAdapter.MeroViewHolder> {
    Activity activity;
    /**
     * This list is what the count, binding and clicks read, and its order sets the card positions.
     */
    private List<ItemHome> bannerLists;
    private HomeData homeBannerData;
    private List<HomeData> channelsData;
    MainApplication application;
    private List<Channel> channels;
    CheckNetworkType networkCheck;

    public RecyclerAutoScrollAdapter(Activity activity, HomeData homeBannerData, List<ItemHome> bannerLists, List<HomeData> channelsData) {

        this.activity = activity;
        this.homeBannerData = homeBannerData;
        this.bannerLists = bannerLists;
        // The cast works only when the app's application object is a MainApplication, otherwise it
        // throws ClassCastException; the reference is handed to the full-screen ad call on each
        // click.
        application = (MainApplication) activity.getApplicationContext();
        Realm.getDefaultInstance();

        this.channelsData = channelsData;

        // One checker is shared by all holders, and its isOnline result decides whether a click
        // navigates.
        networkCheck = new CheckNetworkType(activity);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return bannerLists.size();

    }

    @Override
    public void onBindViewHolder(@NonNull final MeroViewHolder meroViewHolder, final int position) {

        // Card width is the screen width divided by 1.4 and height is that width divided by 1.6,
        // both truncated: on a screen 1080 px wide the cover becomes 771 by 481 px.
        meroViewHolder.cover.getLayoutParams().width = (int) ((double) activity.getResources().getDisplayMetrics().widthPixels / 1.4);
        meroViewHolder.cover.getLayoutParams().height = (int) ((double) meroViewHolder.cover.getLayoutParams().width / 1.6);
        // Concatenating with an empty string shows a null title as the text null.
        meroViewHolder.title.setText("" + bannerLists.get(position).getTitle());
        String url = "";

        // The type is compared ignoring case, so "News" also takes this branch. News cards show
        // the category tag and use the source as the subtitle, while every other type hides the
        // tag and shows the description.
        if (bannerLists.get(position).getType().equalsIgnoreCase("news")) {
            meroViewHolder.tag.setVisibility(View.VISIBLE);
            meroViewHolder.tag.setText(bannerLists.get(position).getCategory());
            meroViewHolder.description.setText(bannerLists.get(position).getSource());
        } else {
            meroViewHolder.tag.setVisibility(View.GONE);
            meroViewHolder.description.setText("" + bannerLists.get(position).getDescription());
        }

        // News cards take their picture from image, other types from logo.
        if (bannerLists.get(position).getType().equalsIgnoreCase("news"))
            url = bannerLists.get(position).getImage();
        else
            url = bannerLists.get(position).getLogo();

        // An empty url skips the Picasso load. fit() scales the picture to the cover size set
        // above, and the placeholder shows until the picture arrives.
        if (!url.equalsIgnoreCase("")) {
            Picasso.with(activity)
                    .load(url)
                    .fit()
                    .placeholder(R.drawable.place_holder_auto)
                    .into(meroViewHolder.cover);
        }
    }

    @NonNull
    @Override
    public MeroViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with no parent view; the cover's dimensions are set later in onBindViewHolder.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.audio_autoscroll_item, null);
        return new MeroViewHolder(view);
    }

    //ViewHolder
    class MeroViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView cover;
        TextView title;
        TextView description;
        TextView tag;

        /**
         * The holder registers itself as the click listener of the whole card, so a tap anywhere
         * on the item reaches onClick.
         */
        public MeroViewHolder(@NonNull final View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.audio_cover);
            title = itemView.findViewById(R.id.text_title_banner);
            description = itemView.findViewById(R.id.text_description_banner);
            tag = itemView.findViewById(R.id.news_tag);

            itemView.setClickable(true);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The ad call runs before the connectivity check, so it happens on every tap, online
            // or not.
            MainActivity.loadFullScreenAd(activity, application);
            if (networkCheck.isOnline()) {
                // getAdapterPosition reads the holder's place in the list at tap time. Matching
                // ignores case, and a type outside these five strings starts nothing.
                if (bannerLists.get(getAdapterPosition()).getType().equalsIgnoreCase("channel")) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    // A channel item opens MainActivity with position 1, plus the slug and the
                    // display name.
                    intent.putExtra("position", 1);
                    intent.putExtra("slug", bannerLists.get(getAdapterPosition()).getSlug());
                    intent.putExtra("channelName", bannerLists.get(getAdapterPosition()).getTitle());
                    activity.startActivity(intent);
                }
                else if (bannerLists.get(getAdapterPosition()).getType().equalsIgnoreCase("vod")) {
                    Intent intent = new Intent(activity, VODPlayerActivity.class);
                    intent.putExtra("playlist_id", bannerLists.get(getAdapterPosition()).getPlaybackId());
                    activity.startActivity(intent);
                }
                else if (bannerLists.get(getAdapterPosition()).getType().equalsIgnoreCase("news")) {
                    Intent intent = new Intent(activity, NewsDetailsActivity.class);
                    // A news item is copied field by field into a new DataNews, which goes out as
                    // the data extra, so the whole article travels with the intent; putExtra
                    // accepts it only as a Parcelable or Serializable.
                    final DataNews data = new DataNews();
                    data.setCategory(bannerLists.get(getAdapterPosition()).getCategory());
                    data.setDescription(bannerLists.get(getAdapterPosition()).getDescription());
                    data.setGuid(bannerLists.get(getAdapterPosition()).getGuid());
                    data.setImage(bannerLists.get(getAdapterPosition()).getImage());
                    data.setLink(bannerLists.get(getAdapterPosition()).getLink());
                    data.setPublishedDate(bannerLists.get(getAdapterPosition()).getPublishedDate());
                    data.setTitle(bannerLists.get(getAdapterPosition()).getTitle());
                    data.setSource(bannerLists.get(getAdapterPosition()).getSource());
                    data.setSaved(bannerLists.get(getAdapterPosition()).isSaved());
                    intent.putExtra("data", data);
                    activity.startActivity(intent);
                }
                else if (bannerLists.get(getAdapterPosition()).getType().equalsIgnoreCase("banner_ad")) {
                    // A banner_ad item opens the in-app web view on the item's ad url.
                    Intent intent = new Intent(activity, WebViewAcitivity.class);
                    intent.putExtra("url", bannerLists.get(getAdapterPosition()).getAdUrl());
                    activity.startActivity(intent);
                }else if (bannerLists.get(getAdapterPosition()).getType().equalsIgnoreCase("tvshow")) {
                    // A tvshow item passes position 2 together with the id, playlist flag, title,
                    // logo and background image.
                    final List<ItemHome> bannerData = bannerLists;
                    Intent intent = new Intent(activity, TvShowPlayingActivity.class);
                    intent.putExtra("position", 2);
                    intent.putExtra("id", bannerData.get(getAdapterPosition()).getId());
                    intent.putExtra("isPlaylist", bannerData.get(getAdapterPosition()).isPlaylist());
                    intent.putExtra("title", bannerData.get(getAdapterPosition()).getTitle());
                    intent.putExtra("logo", bannerData.get(getAdapterPosition()).getLogo());
                    intent.putExtra("background", bannerData.get(getAdapterPosition()).getBackgroundLogo());
                    activity.startActivity(intent);
                }

            } else {
                // An offline tap shows a long Snackbar anchored to the activity's root content
                // view instead of navigating.
                Snackbar.make(activity.findViewById(android.R.id.content), activity.getResources().getString(R.string.no_internet_message), Snackbar.LENGTH_LONG).show();
            }
        }
    }

    public interface OnBannerClickListener {
        void onBannerClick(ChannelBanners bannerData, int position);
    }
}
