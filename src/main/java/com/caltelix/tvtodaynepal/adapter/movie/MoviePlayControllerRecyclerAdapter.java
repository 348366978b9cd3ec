/*
 * Shows posters for a list of movies and marks the one at currentMoviePos as selected.
 * onBindViewHolder loads each poster and applies either the selected or the unselected look by
 * comparing the row's position with currentMoviePos. setSelectedMovie only changes that field, so
 * the caller must trigger a rebind, such as a notify call, for the highlight to move.
 */
package com.caltelix.tvtodaynepal.adapter.movie;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.movies.Movie;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MoviePlayControllerRecyclerAdapter extends RecyclerView.Adapter<MoviePlayControllerRecyclerAdapter.ViewHolder> {

    private Activity mContext;
    private ArrayList<Movie> movieArrayList;
    private int currentMoviePos;
    final String tag=MoviePlayControllerRecyclerAdapter.class.getSimpleName();

    public MoviePlayControllerRecyclerAdapter(Activity context, ArrayList<Movie> movies, int currentMoviePos) {
        this.mContext = context;

        this.movieArrayList = movies;

        this.currentMoviePos = currentMoviePos;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return null != movieArrayList ? movieArrayList.size() : 0;
    }


    /**
     * Does not notify the adapter; rows already on screen keep their old look until they are
     * rebound.
     */
    public void setSelectedMovie(int i) {
        currentMoviePos = i;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Log.d(tag, "onBindViewHolder: ");
        String MovieName = movieArrayList.get(position).getMovieName();

        // An empty picture string means no poster URL; the value must be non-null for
        // equalsIgnoreCase.
        if (!movieArrayList.get(position).getMoviePicture().equalsIgnoreCase("")) {
            Picasso.with(mContext)
                    .load(movieArrayList.get(position).getMoviePicture())
                    .placeholder(R.drawable.placeholder_movies)
                    .into(holder.itemImage);

        } else {
            // Cancels any pending load on this recycled view so a previous poster cannot overwrite
            // the placeholder.
            Picasso.with(mContext).cancelRequest(holder.itemImage);
            holder.itemImage.setImageResource(R.drawable.placeholder_movies);
        }

        // The selected row is raised to elevation 1, enlarged 11% in width and 3% in height, with
        // the shade shown and the dim hidden; every other row resets all of these so a recycled
        // view cannot keep the highlight.
        if (currentMoviePos == position) {

            ViewCompat.setElevation(holder.itemView, 1);
            holder.itemlayout.setScaleX((float)1.11);
            holder.itemlayout.setScaleY((float)1.03);
            holder.itemShade.setVisibility(View.VISIBLE);
            holder.itemDim.setVisibility(View.INVISIBLE);
        } else {

            ViewCompat.setElevation(holder.itemView, 0);
            holder.itemlayout.setScaleX(1);
            holder.itemlayout.setScaleY(1);
            holder.itemShade.setVisibility(View.INVISIBLE);
            holder.itemDim.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.movie_play_controller_single_item, null);

        return new ViewHolder(v);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView itemImage;
        private View itemDim;
        private View itemShade;
        private LinearLayout itemlayout;

        public ViewHolder(View v) {
            super(v);
            v.setClickable(true);
            itemImage = (ImageView) v.findViewById(R.id.videoIcon);
            itemDim = v.findViewById(R.id.dim);
            itemShade = v.findViewById(R.id.shade_item);
            itemlayout = (LinearLayout) v.findViewById(R.id.item_grid_layout);

        }


    }

}
