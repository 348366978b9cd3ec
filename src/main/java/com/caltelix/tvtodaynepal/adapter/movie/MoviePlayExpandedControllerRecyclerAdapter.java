/*
 * Shows a list of movies as poster tiles, loading each poster through Picasso with a placeholder,
 * and marks one tile as the current one. The marked index is set at construction or through
 * setSelectedMovie. onBindViewHolder compares that index with each bound position to choose
 * between a raised, enlarged, shaded look and a flat, dimmed one.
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

public class MoviePlayExpandedControllerRecyclerAdapter extends RecyclerView.Adapter<MoviePlayExpandedControllerRecyclerAdapter.ViewHolder> {

    final String logTag = MoviePlayExpandedControllerRecyclerAdapter.class.getSimpleName();

    private Activity mContext;
    private ArrayList<Movie> movieArrayList;
    /**
     * Index into movieArrayList of the tile drawn highlighted; a value outside 0..size-1 leaves
     * every tile dimmed.
     */
    private int currentMoviePos;

    public MoviePlayExpandedControllerRecyclerAdapter(Activity mContext, ArrayList<Movie> movieArrayList, int currentMoviePos) {
        this.mContext = mContext;
        this.movieArrayList = movieArrayList;
        this.currentMoviePos = currentMoviePos;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no rows.
        return movieArrayList != null ? movieArrayList.size() : 0;
    }

    /**
     * Only stores the index; tiles already on screen keep their old look until the adapter is
     * notified and rebinds them.
     */
    public void setSelectedMovie(int pos) {
        this.currentMoviePos = pos;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Log.d(logTag, "onBindViewHolder: ");
        String movieName = movieArrayList.get(position).getMovieName();
        // An empty picture string loads the placeholder drawable itself, so a recycled tile does
        // not keep the previous movie's poster.
        if (!movieArrayList.get(position).getMoviePicture().equalsIgnoreCase("")) {
            Picasso.with(mContext)
                    .load(movieArrayList.get(position).getMoviePicture())
                    .placeholder(R.drawable.placeholder_movies)
                    .into(holder.itemImage);
        } else {
            Picasso.with(mContext)
                    .load(R.drawable.placeholder_movies)
                    .placeholder(R.drawable.placeholder_movies)
                    .into(holder.itemImage);
        }
        // Highlight the movie that is currently playing
        if (currentMoviePos == position) {
            // Both branches set elevation, scale and both overlays, because a recycled holder may
            // still carry the other state from its last bind.
            ViewCompat.setElevation(holder.itemView, 1);
            // The highlighted tile grows 11% wider and 3% taller around its pivot, its shade shows
            // and its dim overlay hides; the others get the reverse.
            holder.itemlayout.setScaleX(1.11f);
            holder.itemlayout.setScaleY(1.03f);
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
    public MoviePlayExpandedControllerRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_play_expanded_controller_single_item, null);
        return new ViewHolder(v);
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView itemImage;
        private View itemDim, itemShade;
        private LinearLayout itemlayout;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView.setClickable(true);
            this.itemView.setOnClickListener(this);
            // Child views are looked up once per holder and reused on every later bind.
            itemImage = (ImageView) itemView.findViewById(R.id.videoIcon);
            itemDim = itemView.findViewById(R.id.dim);
            itemShade = itemView.findViewById(R.id.shade_item);
            itemlayout = (LinearLayout) itemView.findViewById(R.id.item_grid_layout);

        }

        @Override
        public void onClick(View v) {
            getAdapterPosition();
        }
    }
}
