/*
 * Fills a dialog list with one row per channel, showing its logo and name, with the live-TV
 * placeholder shown while a logo loads. Logos come from Picasso's cache first and from the network
 * only when the cached request fails. A channel with an empty logo URL gets no load request. The
 * channel list is set once at construction.
 */
package com.caltelix.tvtodaynepal.adapter.purchaseitemlist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.channels.Channel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PackageDialogItemRecyclerAdapter extends RecyclerView.Adapter<PackageDialogItemRecyclerAdapter.ViewHolder> {


    private Activity context;

    private List<Channel> channelList;



    public PackageDialogItemRecyclerAdapter(Activity context, List<Channel> channelList) {
        this.context = context;
        this.channelList = channelList;

    }



    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read without a check.
        return channelList.size();
    }


    @Override
    public PackageDialogItemRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated from the activity without a parent; RecyclerView attaches the row during
        // layout.
        View view = LayoutInflater.from(context).inflate(R.layout.package_channel_item_dailog, null);
        PackageDialogItemRecyclerAdapter.ViewHolder mh = new PackageDialogItemRecyclerAdapter.ViewHolder(view);


        return mh;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView itemImage;
        private TextView itemTitle;

        public ViewHolder(View itemView) {
            super(itemView);


            itemImage = itemView.findViewById(R.id.package_videoIcon);
            itemTitle = itemView.findViewById(R.id.package_tvTitle);
            // The logo is made clickable, but this class attaches no click listener to it.
            itemImage.setClickable(true);
        }

    }

    @Override
    public void onBindViewHolder(final @NonNull PackageDialogItemRecyclerAdapter.ViewHolder holder, final int position) {
        final String channelName = channelList.get(position).getChannelName();
        // The logo URL must be non-null, because equalsIgnoreCase is called on it directly.
        if(!channelList.get(position).getChannelLogo().equalsIgnoreCase("")){
            // OFFLINE makes this first request read only from Picasso's caches; the onError
            // callback repeats it over the network.
            Picasso.with(context).load(channelList.get(position).getChannelLogo()).placeholder(R.drawable.placeholder_livetv).networkPolicy(NetworkPolicy.OFFLINE).into(holder.itemImage, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {

                    // Not in the offline cache: load it from the network.
                    Picasso.with(context).load(channelList.get(position).getChannelLogo()).placeholder(R.drawable.placeholder_livetv).into(holder.itemImage);

                }
            });
        }
        // The name is set whether or not a logo load was started.
        holder.itemTitle.setText(channelName);


    }
}
