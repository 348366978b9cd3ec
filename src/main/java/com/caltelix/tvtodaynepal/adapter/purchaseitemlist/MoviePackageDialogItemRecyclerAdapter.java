/*
 * Fills a dialog list with one row per movie, showing its logo and name. Logos come from Picasso's
 * cache first and from the network only when that cached request fails. An entry with an empty
 * logo URL gets no load request. The list is fixed at construction, and nothing in this class
 * replaces it.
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
import com.caltelix.tvtodaynepal.entity.payment.MovieDataList;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MoviePackageDialogItemRecyclerAdapter extends RecyclerView.Adapter<MoviePackageDialogItemRecyclerAdapter.ViewHolder>{


    private Activity context;

    private List<MovieDataList> movieList;



    public MoviePackageDialogItemRecyclerAdapter(Activity context, List<MovieDataList> movieList) {
        this.context = context;
        this.movieList = movieList;

    }



    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read without a check.
        return movieList.size();
    }


    @Override
    public MoviePackageDialogItemRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated from the activity without a parent; RecyclerView attaches the row when it lays
        // it out.
        View view = LayoutInflater.from(context).inflate(R.layout.package_movie_item_dailog, null);
        MoviePackageDialogItemRecyclerAdapter.ViewHolder mh = new MoviePackageDialogItemRecyclerAdapter.ViewHolder(view);


        return mh;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView itemImage;
        private TextView itemTitle;

        public ViewHolder(View itemView) {
            super(itemView);


            itemImage = itemView.findViewById(R.id.package_videoIcon);
            itemTitle = itemView.findViewById(R.id.package_tvTitle);
            itemImage.setClickable(true);
        }

    }

    @Override
    public void onBindViewHolder(final @NonNull MoviePackageDialogItemRecyclerAdapter.ViewHolder holder, final int position) {
        final String movieName = movieList.get(position).getMovieName();
        // The logo URL must be non-null, because equalsIgnoreCase is called on it directly.
        if(!movieList.get(position).getMovieLogo().equalsIgnoreCase("")){
            // The OFFLINE policy makes this first attempt read only from Picasso's caches; onError
            // falls back to a normal network load with the same placeholder.
            Picasso.with(context).load(movieList.get(position).getMovieLogo()).placeholder(R.drawable.placeholder_movies).networkPolicy(NetworkPolicy.OFFLINE).into(holder.itemImage, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {

                    // Not in the offline cache: load it from the network.
                    Picasso.with(context).load(movieList.get(position).getMovieLogo()).placeholder(R.drawable.placeholder_movies).into(holder.itemImage);

                }
            });
        }
        // The name is set whether or not a logo load was started.
        holder.itemTitle.setText(movieName);


    }
}
