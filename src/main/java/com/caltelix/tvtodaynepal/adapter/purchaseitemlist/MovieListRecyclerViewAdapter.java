/*
 * Shows movie entries as rows of picture and title, using a list the caller supplies and can
 * replace through dataSetChanged, which then redraws every row. On each bind the picture comes
 * from Picasso's local cache first and from the network only on a cache miss. An entry with an
 * empty picture URL shows the movie placeholder instead. The title is set from the same entry on
 * every bind.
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
import com.caltelix.tvtodaynepal.entity.purchaseditems.MovieInclude;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MovieListRecyclerViewAdapter extends RecyclerView.Adapter<MovieListRecyclerViewAdapter.ViewHolder> {

    private Activity context;

    private List<MovieInclude> movieList;



    public MovieListRecyclerViewAdapter(Activity context, List<MovieInclude> movieList) {
        this.context = context;
        this.movieList = movieList;

    }

    /**
     * Stores the caller's list by reference, so the next bind reflects whatever that list then
     * holds.
     */
    public void dataSetChanged(List<MovieInclude> purchasedlist) {
        this.movieList = purchasedlist;
        notifyDataSetChanged();


    }

    @Override
    public int getItemCount() {
        return movieList.size();
    }


    @Override
    public MovieListRecyclerViewAdapter.ViewHolder onCreateViewHolder( ViewGroup viewGroup, int i) {

        // Inflated without a parent view; RecyclerView attaches the row itself during layout.
        View view = LayoutInflater.from(context).inflate(R.layout.package_item_list_single_movie_item, null);
        MovieListRecyclerViewAdapter.ViewHolder mh = new MovieListRecyclerViewAdapter.ViewHolder(view);


        return mh;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView itemImage;
        private TextView itemTitle;

        public ViewHolder(View itemView) {
            super(itemView);


            itemImage = itemView.findViewById(R.id.videoIcon);
            itemTitle = itemView.findViewById(R.id.tvTitle);
            itemImage.setClickable(true);
            itemImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }

    @Override
    public void onBindViewHolder(final @NonNull MovieListRecyclerViewAdapter.ViewHolder holder, final int position) {
        // Each entry needs a non-null picture URL, because equalsIgnoreCase is called on it
        // directly below.
        final String movieName = movieList.get(position).getMovieName();


        if(!movieList.get(position).getMoviePicture().equalsIgnoreCase("")){
            // The OFFLINE policy limits this first request to Picasso's caches, so a cached
            // picture appears without a network trip. A miss lands in onError, which repeats the
            // load with the default policy.
            Picasso.with(context).load(movieList.get(position).getMoviePicture()).placeholder(R.drawable.placeholder_movies).networkPolicy(NetworkPolicy.OFFLINE).into(holder.itemImage, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {

                    // Not in the offline cache: load it from the network.
                    Picasso.with(context).load(movieList.get(position).getMoviePicture()).placeholder(R.drawable.placeholder_movies).into(holder.itemImage);

                }
            });
        } else {
            // Cancels any load still pending on this recycled ImageView, so a picture for an
            // earlier row cannot arrive after the placeholder is set.
            Picasso.with(context).cancelRequest(holder.itemImage);
            holder.itemImage.setImageResource(R.drawable.placeholder_movies);
        }
        holder.itemTitle.setText(movieName);


    }
}
