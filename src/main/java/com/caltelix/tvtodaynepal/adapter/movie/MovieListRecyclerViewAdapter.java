/*
 * Shows a preview strip of at most six movies from a list, each as a poster and title, and opens
 * the movie detail screen when a poster is tapped. The constructor fixes the row count once,
 * onCreateViewHolder inflates a row, onBindViewHolder fills it from movieList, and the holder's
 * click handler builds the detail Intent from that same list. A tap checks connectivity first and
 * shows a Snackbar instead of navigating when offline.
 */
package com.caltelix.tvtodaynepal.adapter.movie;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.movies.Movie;
import com.caltelix.tvtodaynepal.modules.main.movies.detail.MovieDetailActivity;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MovieListRecyclerViewAdapter extends RecyclerView.Adapter<MovieListRecyclerViewAdapter.ViewHolder> {

    private Activity context;
    private List<Movie> movieList;
    /**
     * Row count fixed in the constructor; later changes to the size of movieList do not change it.
     */
    int itemCount;
    private int tabPos;
    CheckNetworkType networkChecker;

    public MovieListRecyclerViewAdapter(Activity context, List<Movie> movieList,int tabPos) {
        this.context = context;

        this.movieList = movieList;
        this.tabPos = tabPos;
        // Caps the row count at six: a list of 10 movies shows 6, a list of 4 shows 4, and an
        // empty list shows none.
        if (movieList.size()>=6){
            itemCount=6;
        }else{
            itemCount=movieList.size();
        }
        networkChecker = new CheckNetworkType(context);

    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        String movieName = movieList.get(position).getMovieName();

        // An empty picture string skips Picasso; getMoviePicture must return a non-null string
        // here because equalsIgnoreCase is called on it.
        if (!movieList.get(position).getMoviePicture().equalsIgnoreCase("")) {
            // Tries Picasso's cache first (NetworkPolicy.OFFLINE) so cached posters appear without
            // a network call; onError falls back to a normal load of the same URL.
            Picasso.with(context)
                    .load(movieList.get(position).getMoviePicture())
                    .placeholder(R.drawable.placeholder_movie_1)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(holder.itemImage, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            // The cache had no usable copy, so the load is repeated with network
                            // access allowed.
                            Picasso.with(context)
                                    .load(movieList.get(position).getMoviePicture())
                                    .placeholder(R.drawable.placeholder_movie_1)
                                    .into(holder.itemImage);
                        }
                    });
        } else {
            // Cancels any load still pending for this recycled ImageView, so an earlier movie's
            // poster cannot land on this row after the placeholder is set.
            Picasso.with(context).cancelRequest(holder.itemImage);
            holder.itemImage.setImageResource(R.drawable.placeholder_movie_1);
        }

        holder.itemTitle.setText(movieName);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.movie_list_single_item, null);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView itemImage;
        private TextView itemTitle;


        public ViewHolder(View itemView) {
            super(itemView);

            itemImage = (ImageView) itemView.findViewById(R.id.videoIcon);
            itemTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            // Only the poster receives taps; tapping the title does nothing.
            itemImage.setClickable(true);
            itemImage.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Adapter position at tap time, passed on as the index of the tapped movie in the
            // list.
            int position = getAdapterPosition();
            if (networkChecker.isOnline()) {
                Intent intent = new Intent(context, MovieDetailActivity.class);
                Bundle bundle = new Bundle();
                // The whole movieList goes to the detail screen under both keys, not just the six
                // rows shown, together with the tapped index.
                bundle.putParcelableArrayList("peoplealsoliked", (ArrayList<? extends Parcelable>) movieList);
                bundle.putParcelableArrayList("moviecategorytablist", (ArrayList<? extends Parcelable>) movieList);
                bundle.putInt("currentmoviepos", position);
                intent.putExtras(bundle);
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            } else {
                Resources res = context.getResources();
                String message = res.getString(R.string.no_internet_message);
                // Attaches the offline message to the activity's root content view.
                Snackbar snackbar = Snackbar.make(context.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
                snackbar.show();
            }


        }
    }
}
