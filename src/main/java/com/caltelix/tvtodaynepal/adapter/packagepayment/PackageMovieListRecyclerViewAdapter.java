/*
 * Shows a package's movies as rows of logo and name, and replaces the whole list through
 * dataSetChanged. Picasso first tries its cache alone for each logo and, only on a miss, loads it
 * again with the network allowed; both requests use the movie placeholder. A null list counts as
 * empty.
 */
package com.caltelix.tvtodaynepal.adapter.packagepayment;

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

/**
 * Grid of the movies in the selected movie package: a logo and a title per movie.
 */
public class PackageMovieListRecyclerViewAdapter extends RecyclerView.Adapter<PackageMovieListRecyclerViewAdapter.ViewHolder> {

    private Activity context;
    private List<MovieDataList> movieList;

    public PackageMovieListRecyclerViewAdapter(Activity context, List<MovieDataList> movieList) {
        this.context = context;
        this.movieList = movieList;
    }

    /**
     * Shows the given package's movies instead of the current ones.
     */
    public void dataSetChanged(List<MovieDataList> movies) {
        // Only the reference is swapped, so later changes to the caller's list show up on the next
        // rebind; notifyDataSetChanged makes every visible row bind again.
        this.movieList = movies;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return movieList == null ? 0 : movieList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.package_item_list_single_movie_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final String logo = movieList.get(position).getMovieLogo();
        // The offline cache is tried first; a miss loads the logo from the network.
        if (logo != null && !logo.equalsIgnoreCase("")) {
            Picasso.with(context).load(logo).placeholder(R.drawable.placeholder_movies).networkPolicy(NetworkPolicy.OFFLINE).into(holder.itemImage, new Callback() {
                // Nothing to do here: Picasso has already put the cached logo into the view.
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                    // The retry leaves out the OFFLINE policy, so Picasso may now download the
                    // logo it could not find in the cache.
                    Picasso.with(context).load(logo).placeholder(R.drawable.placeholder_movies).into(holder.itemImage);
                }
            });
        }
        // The title is set whether or not a logo was loaded.
        holder.itemTitle.setText(movieList.get(position).getMovieName());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView itemImage;
        private TextView itemTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.videoIcon);
            itemTitle = itemView.findViewById(R.id.tvTitle);
        }
    }
}
