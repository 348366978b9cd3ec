/*
 * Shows a package's channels as logo-and-name rows in a RecyclerView. The list is held by
 * reference and replaced wholesale through dataSetChanged, which redraws every row. Logos load
 * from Picasso's cache first, with a network retry inside the error callback. Exceptions raised
 * while starting that load are caught and printed, so the channel name is still set.
 */
package com.caltelix.tvtodaynepal.adapter.ncellpackagepayment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.ncell.ChannelsItem;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NcellPackageListRecyclerViewAdapter extends RecyclerView.Adapter<NcellPackageListRecyclerViewAdapter.ViewHolder> {


    private List<ChannelsItem> channelList;
    private Activity context;

    public NcellPackageListRecyclerViewAdapter(Activity context, List<ChannelsItem> channelList) {
        this.context = context;
        this.channelList = channelList;
    }

    /**
     * Swaps the backing list and calls notifyDataSetChanged, so RecyclerView rebinds all visible
     * rows instead of animating individual changes. The new list must not be null, because
     * getItemCount calls size() on it.
     */
    public void dataSetChanged(List<ChannelsItem> channelList) {
        this.channelList = channelList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return channelList.size();
    }

    @Override
    public void onBindViewHolder(NcellPackageListRecyclerViewAdapter.ViewHolder holder, final int position) {

        String title = channelList.get(position).getChannelName();
        // If getChannelLogo returns null, equalsIgnoreCase throws a NullPointerException; it is
        // caught here so the title line below still runs.
        try {
            // With an empty logo URL nothing is loaded or cancelled, so a recycled row keeps
            // whatever image its ImageView last held.
            if (!channelList.get(position).getChannelLogo().equalsIgnoreCase("")) {
                Picasso.with(context)
                        .load(channelList.get(position).getChannelLogo())
                        .placeholder(R.drawable.placeholder_livetv)
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(holder.itemImage, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError() {
                                //Try again online if cache failed
                                Picasso.with(context).load(channelList.get(position).getChannelLogo())
                                        .placeholder(R.drawable.placeholder_livetv)
                                        .into(holder.itemImage);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.itemTitle.setText(title);
    }

    @Override
    public NcellPackageListRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.package_item_list_single_channel_item, null);
        NcellPackageListRecyclerViewAdapter.ViewHolder viewHolder = new NcellPackageListRecyclerViewAdapter.ViewHolder(view);

        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView itemImage;
        private TextView itemTitle;

        public ViewHolder(View itemView) {
            super(itemView);

            itemImage = (ImageView) itemView.findViewById(R.id.videoIcon);
            itemTitle = (TextView) itemView.findViewById(R.id.tvTitle);

            // Only the logo, not the whole row, is made clickable and routed to onClick.
            itemImage.setClickable(true);
            itemImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
