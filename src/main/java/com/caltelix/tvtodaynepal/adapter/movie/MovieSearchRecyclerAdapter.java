/*
 * Binds a fixed list of movies into search result rows showing picture, title, director and cast,
 * and opens the movie detail screen when a row is tapped. Images come from Picasso's cache first
 * and from the network only if that fails. While the network checker reports offline, a tap shows
 * a snackbar and goes no further. Otherwise the whole list and the tapped position go to the
 * detail activity.
 */
package com.caltelix.tvtodaynepal.adapter.movie;

import android.app.Activity;
import android.content.Intent;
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

public class MovieSearchRecyclerAdapter extends RecyclerView.Adapter<MovieSearchRecyclerAdapter.ViewHolder> {

    private List<Movie> movieList;
    /**
     * Taken from the list size once in the constructor, so later changes to the list do not change
     * the row count.
     */
    int itemCount;
    private Activity context;
    /**
     * Created with the activity in the constructor and asked on every tap whether the device is
     * online.
     */
    CheckNetworkType networkChecker;

    public MovieSearchRecyclerAdapter(Activity _context, List<Movie> _list) {
        this.context = _context;
        this.movieList = _list;
        this.itemCount = _list.size();
        networkChecker = new CheckNetworkType(_context);
    }


    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(final MovieSearchRecyclerAdapter.ViewHolder holder, final int position) {
        final String item_name = movieList.get(position).getMovieName();

        // An empty picture string skips Picasso and shows the placeholder directly. The comparison
        // needs a non-null picture value.
        if (!movieList.get(position).getMoviePicture().equalsIgnoreCase("")) {
            // Try the offline cache first and fall back to the network on failure.
            Picasso.with(context).load(movieList.get(position).getMoviePicture()).placeholder(R.drawable.placeholder_movies).networkPolicy(NetworkPolicy.OFFLINE).into(holder.itemImage, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    // Same request without the offline policy, so this time Picasso may fetch the
                    // image over the network.
                    Picasso.with(context).load(movieList.get(position).getMoviePicture()).placeholder(R.drawable.placeholder_movies).into(holder.itemImage);

                }
            });
        } else {
            // Cancelling any request still pending on this recycled view keeps an older row's
            // image from arriving after the placeholder is set.
            Picasso.with(context).cancelRequest(holder.itemImage);
            holder.itemImage.setImageResource(R.drawable.placeholder_movies);
        }

        holder.itemTitle.setText(item_name);
        holder.itemDirector.setText(movieList.get(position).getDirector());
        // The genre view is filled with the movie's cast text.
        holder.itemGenre.setText(movieList.get(position).getCasts());

    }

    @Override
    public MovieSearchRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.movie_list_single_item_for_search, null);
        MovieSearchRecyclerAdapter.ViewHolder holder = new MovieSearchRecyclerAdapter.ViewHolder(v);
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView itemImage;
        private TextView itemTitle;
        private TextView itemDirector;
        private TextView itemGenre;
        private TextView itemDuration;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            itemImage = (ImageView) itemView.findViewById(R.id.videoIcon);
            itemTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            itemDirector = (TextView) itemView.findViewById(R.id.tvDirector);
            itemGenre = (TextView) itemView.findViewById(R.id.tvGenre);
            itemDuration = (TextView) itemView.findViewById(R.id.tvDuration);
        }


        @Override
        public void onClick(View v) {
            // Position of this holder in the adapter at tap time. It is used both as the list
            // index and as the start position for the detail screen.
            int pos = getAdapterPosition();
            if (networkChecker.isOnline()) {
                // if network is available then do nothing
            } else {
                // if network isnot available then show no internet snackbar
                Snackbar.make(context.findViewById(android.R.id.content), context.getResources().getString(R.string.no_internet_message), Snackbar.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent(context, MovieDetailActivity.class);
            Bundle bundle = new Bundle();
            // Both extras carry the same adapter list. These casts need it to be an ArrayList of
            // Parcelable movies at run time, otherwise they throw ClassCastException.
            bundle.putParcelableArrayList("peoplealsoliked", (ArrayList<? extends Parcelable>) movieList);
            bundle.putParcelableArrayList("moviecategorytablist", (ArrayList<? extends Parcelable>) movieList);
            bundle.putInt("currentmoviepos", pos);
            bundle.putString("currentmoviepid", movieList.get(pos).getMovieId());
            intent.putExtras(bundle);
            context.startActivity(intent);
            // Called right after startActivity so the fade animations replace the default
            // transition.
            context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

}
