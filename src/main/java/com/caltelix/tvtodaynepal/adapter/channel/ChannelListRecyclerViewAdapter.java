/*
 * Lists the channels held in homedata's items as rows showing a title, a logo and a background
 * image. The row at selectedPos is highlighted. View-type codes and holders exist for two
 * native-ad layouts and two NITV ad layouts. However, getItemViewType returns CONTENT_TYPE for
 * every position, so each row is created and bound as a channel row. callChannelPlayer hands the
 * chosen channel to the player by writing ChannelPlayingActivity's static fields, requesting the
 * stream URL, and posting a CurrentChannels event on the default EventBus.
 */
package com.caltelix.tvtodaynepal.adapter.channel;

import android.app.Activity;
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

import com.facebook.ads.MediaView;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.channels.Channel;
import com.caltelix.tvtodaynepal.entity.channels.CurrentChannels;
import com.caltelix.tvtodaynepal.entity.homedata.DatumHome;
import com.caltelix.tvtodaynepal.entity.homedata.ItemHome;
import com.caltelix.tvtodaynepal.modules.main.channels.playing.ChannelPlayingActivity;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChannelListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Realm realm;
    /**
     * Created empty in the constructor and read by callChannelPlayer. The rows themselves are
     * bound from homedata, not from this list.
     */
    private List<Channel> channelList;
    private Activity mContext;
    private DatumHome homedata;
    private ChannelPlayingActivity channelPlayingActivity;
    /**
     * View-type codes that getItemViewType may return and onCreateViewHolder maps to a layout and
     * holder.
     */
    private static final int CONTENT_TYPE = 0;
    private static final int AD_TYPE_GRID = 1;
    private static final int AD_TYPE_FULL = 2;
    private static final int AD_TYPE_NITV_GRID = 3;
    private static final int AD_TYPE_NITV_GRID_LARGE = 4;



    /**
     * The row at this index gets the bottom navigation color and the others get white. A change
     * shows on the next bind of each affected row.
     */
    public int selectedPos;
    public ChannelListRecyclerViewAdapter(Activity context, DatumHome homedata, int selectedPos) {

        this.mContext = context;
        this.homedata = homedata;
        this.selectedPos=selectedPos;
        channelList = new ArrayList<>();

    }

    /**
     * Starts playback of the channel at pos in channelList. pos must be a valid index into
     * channelList, or get throws.
     */
    public void callChannelPlayer(int pos) {

        // This is a reference assignment, so the player's static list is this same list object,
        // not a copy. The cast holds because the constructor creates an ArrayList.
        ChannelPlayingActivity.channelList = (ArrayList<Channel>) channelList;
        final String STREAM_TYPE;
        ChannelPlayingActivity.position=pos;
        // Purchase type "default", ignoring case, selects "sd", and any other value, e.g.
        // "premium", selects "hd". A null purchase type throws NullPointerException.
        if (channelList.get(pos).getPurchaseType().equalsIgnoreCase("default")){
            STREAM_TYPE="sd";
        }else{
            STREAM_TYPE="hd";
        }
        ChannelPlayingActivity.STREAM_TYPE=STREAM_TYPE;
        channelPlayingActivity.getChannelUrl(channelList.get(pos),pos,STREAM_TYPE);

        // Subscribers on the default EventBus receive the chosen position together with the whole
        // list.
        CurrentChannels currentChannels=new CurrentChannels();
        currentChannels.setPosition(pos);
        currentChannels.setChannelArrayList((ArrayList<Channel>) channelList);
        EventBus.getDefault().post(currentChannels);

    }

    /**
     * Holds the channel row's logo, background, title, highlight frame and layout.
     * setSelected(true) marks the item view selected as soon as it is created.
     */
    public class ChannelsViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDescrption;
        private LinearLayout linear_view;
        private ImageView img_background;
        private FrameLayout frame_videoIcon;
        private ImageView itemImage;
        private TextView itemTitle;

        public ChannelsViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            itemView.setSelected(true);
            this.itemImage = (ImageView) itemView.findViewById(R.id.videoIcon);
            this.img_background = (ImageView) itemView.findViewById(R.id.img_background);
            this.itemTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            this.frame_videoIcon = (FrameLayout) itemView.findViewById(R.id.frame_videoIcon);
            this.linear_view = (LinearLayout) itemView.findViewById(R.id.linear_view);

        }

    }

    /**
     * Serves both the grid and full native-ad layouts, so both must define these ids. findViewById
     * returns null for any id a layout lacks.
     */
    public class AdsViewHolder extends RecyclerView.ViewHolder{
        private View container;
        private LinearLayout adsMainLayout;

        private MediaView adIconView;
        private TextView adTitleView;
        private TextView adBodyView;
        private LinearLayout adChoicesView;
        private MediaView adMediaView;
        private TextView adSocialContextView;
        private TextView adSponsoredView;
        private Button adCallToAction;

        public AdsViewHolder(View view) {
            super(view);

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
        }
    }
    public class NitvAdsViewHolder extends RecyclerView.ViewHolder{
        /**
         * Field initializers run after super(view) has set itemView, so these lookups see the
         * inflated view.
         */
        private View container = itemView;
        private LinearLayout adsMainLayout = container.findViewById(R.id.adsMainLayout);
        private ImageView adNitvGridImageView = itemView.findViewById(R.id.adNitvGridImageView);

        public NitvAdsViewHolder(View view) {
            super(view);
        }
    }
    @Override
    public int getItemCount() {
        // Row count comes from homedata's items, and getItems must not return null.
        return homedata.getItems().size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        // Only content rows are bound. Any other holder type is left as inflated.
        if(getItemViewType(position) == CONTENT_TYPE) {
            ChannelsViewHolder holder = (ChannelsViewHolder) viewHolder;
            String title = ((ItemHome) homedata.getItems().get(position)).getTitle();
            final ImageView img_view = holder.itemImage;
            final ImageView img_back_view = holder.img_background;
            TextView txtView = holder.itemTitle;

            // Try the cached logo first, fall back to the network on a cache miss
            if (!((ItemHome) homedata.getItems().get(position)).getLogo().equalsIgnoreCase("")) {
                Picasso.with(mContext)
                        .load(((ItemHome) homedata.getItems().get(position)).getLogo())
                        .placeholder(R.drawable.placeholder_livetv)
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(img_view, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError() {
                                // The retry drops the OFFLINE policy, so Picasso may now fetch the
                                // logo over the network.
                                Picasso.with(mContext)
                                        .load(((ItemHome) homedata.getItems().get(position)).getLogo())
                                        .placeholder(R.drawable.placeholder_livetv)
                                        .into(img_view);
                            }
                        });
            }

            // Same cache-then-network pattern as the logo, applied to the background image.
            if (!((ItemHome) homedata.getItems().get(position)).getBackgroundLogo().equalsIgnoreCase("")) {
                Picasso.with(mContext)
                        .load(((ItemHome) homedata.getItems().get(position)).getBackgroundLogo())
                        .placeholder(R.drawable.placeholder_livetv)
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(img_back_view, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError() {
                                Picasso.with(mContext)
                                        .load(((ItemHome) homedata.getItems().get(position)).getBackgroundLogo())
                                        .placeholder(R.drawable.placeholder_livetv)
                                        .into(img_back_view);
                            }
                        });
            }

            txtView.setText(title);

            if (selectedPos == position) {
                holder.frame_videoIcon.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bottom_navigation_color));
            } else {
                holder.frame_videoIcon.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        realm = Realm.getDefaultInstance();
        RealmRead.findUser(realm);

        // An unknown viewType matches no branch, and the null holder is returned as is.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == CONTENT_TYPE) {

            View view = inflater.inflate(R.layout.activity_channel_list_items, parent, false);
            viewHolder = new ChannelsViewHolder(view);

        } else if (viewType == AD_TYPE_GRID) {

            View view = inflater.inflate(R.layout.activity_fb_native_ads_grid, parent, false);
            viewHolder = new AdsViewHolder(view);

        } else if (viewType == AD_TYPE_FULL) {

            View view = inflater.inflate(R.layout.activity_fb_native_ads, parent, false);
            viewHolder = new AdsViewHolder(view);


        }else if (viewType == AD_TYPE_NITV_GRID) {

            View view = inflater.inflate(R.layout.activity_nitv_ads_grid, parent, false);
            viewHolder = new NitvAdsViewHolder(view);


        }else if (viewType == AD_TYPE_NITV_GRID_LARGE) {

            View view = inflater.inflate(R.layout.activity_nitv_ads_grid_large, parent, false);
            viewHolder = new NitvAdsViewHolder(view);


        }

        return viewHolder;


    }
    @Override
    public int getItemViewType(int position) {
        // 0 is CONTENT_TYPE, so the ad branches in onCreateViewHolder are never reached.
        return 0;
    }

}
