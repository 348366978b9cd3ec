/*
 * Lists every movie in a list as poster and title rows and opens the movie detail screen for a
 * tapped row. onCreateViewHolder inflates a row, onBindViewHolder fills it from movieList, and the
 * holder's click handler either starts MovieDetailActivity with the list and tapped position or
 * shows a Snackbar when offline. The row count is read from movieList on each call, so items added
 * to the shared list appear once the adapter is notified.
 */
package com.caltelix.tvtodaynepal.adapter.movie;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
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

public class MovieListRecyclerViewAdapterForViewAll extends RecyclerView.Adapter<MovieListRecyclerViewAdapterForViewAll.ViewHolder> {

    private Activity context;
    private List<Movie> movieList;

    private int tabPos;
    CheckNetworkType networkChecker;

    public MovieListRecyclerViewAdapterForViewAll(Activity context, List<Movie> movieList,int tabPos) {
        this.context = context;

        this.movieList = movieList;
        this.tabPos = tabPos;
        networkChecker = new CheckNetworkType(
                context);
    }

    @Override
    public int getItemCount() {
        // Not capped: the count follows the list each time, tracking additions and removals after
        // a notify call.
        return movieList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        String movieName = movieList.get(position).getMovieName();

        // An empty picture string means no poster; the string must be non-null because
        // equalsIgnoreCase is called on it.
        if (!movieList.get(position).getMoviePicture().equalsIgnoreCase("")) {
            // Cache-only load first; if it fails, onError repeats the load with network access
            // allowed.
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
                            Picasso.with(context)
                                    .load(movieList.get(position).getMoviePicture())
                                    .placeholder(R.drawable.placeholder_movie_1)
                                    .into(holder.itemImage);
                        }
                    });
        } else {
            // Stops any pending load for this recycled view so an older poster cannot replace the
            // placeholder.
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
            // The whole row receives taps, not only the image.
            itemView.setClickable(true);
            itemView.setOnClickListener(this);

            itemImage = (ImageView) itemView.findViewById(R.id.videoIcon);
            itemTitle = (TextView) itemView.findViewById(R.id.tvTitle);

        }

        @Override
        public void onClick(View v) {
            // Adapter position at tap time, sent as the index into the list passed to the detail
            // screen.
            int position = getAdapterPosition();
            if (networkChecker.isOnline()) {
                Intent intent = new Intent(context, MovieDetailActivity.class);
                intent.putExtra("currentmoviepos", position);
                // Extras go directly on the Intent, using the same keys as the preview adapter's
                // Bundle, so MovieDetailActivity reads the same keys from either entry point.
                intent.putParcelableArrayListExtra("peoplealsoliked", (ArrayList<? extends Parcelable>) movieList);
                intent.putParcelableArrayListExtra("moviecategorytablist", (ArrayList<? extends Parcelable>) movieList);
                context.startActivity(intent);
                // A fade replaces the default activity transition.
                context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            } else {
                Resources res = context.getResources();
                String message = res.getString(R.string.no_internet_message);
                // When offline, a long Snackbar on the activity's content view is shown instead of
                // navigating.
                Snackbar snackbar = Snackbar.make(context.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        }
    }
}
