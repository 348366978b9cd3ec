/*
 * Supplies views for a grid of channel logos through an ArrayAdapter and highlights one selected
 * position. getView loads each logo with Picasso from its cache first and falls back to a normal
 * load, then styles the cell as selected or not. setItemPosition only changes which cell is
 * styled, and the new highlight appears when getView next runs for the affected cells.
 */
package com.caltelix.tvtodaynepal.adapter.channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.channels.Channel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ChannelTwoWayViewAdapter extends ArrayAdapter<Channel> {
    private int resource;
    private ArrayList<Channel> contents;
    private Context context;
    /**
     * -1 means no cell is selected.
     */
    int selectedPosition = -1;

    static class ViewHolder {
        private TextView refTitle;
        private ImageView imageItems;
        private TextView title;
        private LinearLayout itemlayout;
        private View shadeView;
        private View dimView;
    }

    public ChannelTwoWayViewAdapter(@NonNull Context context, @LayoutRes int resource, ArrayList<Channel> items) {
        super(context, resource, items);
        this.context = context;
        this.contents = items;
        this.resource = resource;
    }

    /**
     * Each call inflates a new view from resource and builds a fresh holder, so convertView is not
     * reused.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;

        final Channel singlechannel = contents.get(position);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(resource, null);

        final ViewHolder holder = new ViewHolder();
        holder.imageItems = view.findViewById(R.id.appimage);
        holder.itemlayout = view.findViewById(R.id.item_grid_layout);
        holder.shadeView = view.findViewById(R.id.shade_item);
        holder.dimView = view.findViewById(R.id.dim);

        final String path = singlechannel.getChannelLogo();
            try{
                // The first load reads Picasso's cache only; onError repeats it with the default
                // policy, which may fetch from the network.
                Picasso.with(context).load(path).networkPolicy(NetworkPolicy.OFFLINE).into(holder.imageItems, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        Picasso.with(context).load(path).into(holder.imageItems);

                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }

        // The selected cell is raised and scaled 1.11 by 1.03 with the shade shown and dim hidden;
        // every other cell is reset, so a cell that loses the selection returns to normal.
        if (selectedPosition == position){
            ViewCompat.setElevation(view, 1);
            holder.itemlayout.setScaleX(1.11f);
            holder.itemlayout.setScaleY(1.03f);
            holder.shadeView.setVisibility(View.VISIBLE);
            holder.dimView.setVisibility(View.INVISIBLE);
        }else {
            ViewCompat.setElevation(view, 0);
            holder.itemlayout.setScaleX(1f);
            holder.itemlayout.setScaleY(1f);
            holder.shadeView.setVisibility(View.INVISIBLE);
            holder.dimView.setVisibility(View.VISIBLE);
        }

        view.setTag(holder);
        return view;
    }

    /**
     * Returns the same list given to the constructor, not a copy.
     */
    public ArrayList getitemList(){
        return contents;
    }

    /**
     * Stores the index without notifying, so the caller has to trigger a redraw.
     */
    public void setItemPosition(int position) {
        this.selectedPosition = position;
    }
}
