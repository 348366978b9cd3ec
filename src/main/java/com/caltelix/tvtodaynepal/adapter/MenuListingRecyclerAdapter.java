/*
 * Shows a menu built from two parallel arrays: drawable ids for the icons and string resource ids
 * for the titles. Row count comes from iconList alone, so titleList must be at least as long, or
 * binding throws ArrayIndexOutOfBoundsException. Tapping an icon shows a short toast. Callers can
 * store a ListItemListener through setListItemListener.
 */
package com.caltelix.tvtodaynepal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.tvtodaynepal.R;

public class MenuListingRecyclerAdapter extends RecyclerView.Adapter<MenuListingRecyclerAdapter.MeroViewHolder> {

    private int[] iconList;
    private int[] titleList;
    private Context context;

    public interface ListItemListener{
        /**
         * Receives the adapter position of the chosen item.
         */
        void onItemClickListener(int layoutPosition);
    }

    public ListItemListener listItemListener;

    public MenuListingRecyclerAdapter(int[] iconList, int[] titleList, Context context) {
        this.iconList = iconList;
        this.titleList = titleList;
        this.context = context;
    }

    public void setListItemListener(ListItemListener listItemListener){
        this.listItemListener = listItemListener;
    }

    @Override
    public int getItemCount() {
        return this.iconList.length;
    }

    @Override
    public void onBindViewHolder(@NonNull MeroViewHolder holder, final int position) {
        holder.menuIcon.setImageResource(this.iconList[position]);
        // setText(int) treats the value as a string resource id, so titleList must hold resource
        // ids, not numbers to print.
        holder.menuTitle.setText(this.titleList[position]);

        holder.menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast text is empty, so tapping only shows a blank short toast.
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @NonNull
    @Override
    public MenuListingRecyclerAdapter.MeroViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false keeps the XML layout params, while
        // RecyclerView does the attaching itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.menu_single_item, viewGroup, false);
        return new MenuListingRecyclerAdapter.MeroViewHolder(view);
    }

    public class MeroViewHolder extends RecyclerView.ViewHolder {

        public ImageView menuIcon;
        public TextView menuTitle;

        public MeroViewHolder(View view) {
            super(view);
            this.menuIcon = (ImageView) view.findViewById(R.id.menu_icon);
            this.menuTitle = (TextView) view.findViewById(R.id.menu_title);
        }
    }
}
