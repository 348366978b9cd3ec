/*
 * Shows movies to resume in a RecyclerView, each row with a picture and a title, and opens the
 * player for the tapped row. Binding loads the picture from Picasso's cache first, retries from
 * the network on a miss, and uses a placeholder when the picture url is empty. When the device is
 * online, a tap passes the whole list and the tapped index to MoviePlayingActivity, marked as
 * coming from continue watching.
 */
package com.caltelix.tvtodaynepal.adapter.movie;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.movies.Movie;
import com.caltelix.tvtodaynepal.modules.main.movies.playing.MoviePlayingActivity;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MovieContinueWatchingAdapter extends RecyclerView.Adapter<MovieContinueWatchingAdapter.ViewHolder> {

    CheckNetworkType networkCheck;
    final String logTag = MovieContinueWatchingAdapter.class.getSimpleName();
    /**
     * The same list backs the count, the binding and the player extra, so row positions equal
     * indexes into it.
     */
    private ArrayList<Movie> movieArrayList;
    private Activity mContext;

    public MovieContinueWatchingAdapter(Activity mContext, ArrayList<Movie> movieArrayList) {
        this.mContext = mContext;
        this.movieArrayList = movieArrayList;
        networkCheck = new CheckNetworkType(mContext);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView itemImage;
        private TextView tvVendor;
        private TextView itemTitle;

        /**
         * Only the image and title views are looked up, and the whole row is the click target.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            itemView.setClickable(true);
            itemView.setOnClickListener(this);

            itemImage = itemView.findViewById(R.id.videoIcon);
            itemTitle = itemView.findViewById(R.id.tvTitle);

        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so the index matches the list as the adapter
            // currently lays it out.
            int position = getAdapterPosition();
            if (networkCheck.isOnline()) {
                Intent intent = new Intent(mContext, MoviePlayingActivity.class);
                intent.putExtra("currentmoviepos", position);
                intent.putExtra("from", "continuewatching");
                // The player receives both the full list and the starting index into it.
                intent.putParcelableArrayListExtra("moviecategorytablist", movieArrayList);
                mContext.startActivity(intent);
                mContext.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                Snackbar.make(mContext.findViewById(android.R.id.content), mContext.getResources().getString(R.string.no_internet_message), Snackbar.LENGTH_LONG).show();
            }
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_continue_watching_single_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Log.d(logTag, "onBindViewHolder: ");
        String title = movieArrayList.get(position).getMovieName();
        // A non-empty picture url first tries the cache-only OFFLINE load and, in onError, reloads
        // the same url over the network.
        if (!movieArrayList.get(position).getMoviePicture().equalsIgnoreCase("")) {

            Picasso.with(mContext)
                    .load(movieArrayList.get(position).getMoviePicture())
                    .placeholder(R.drawable.placeholder_movies)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(holder.itemImage, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            Picasso.with(mContext)
                                    .load(movieArrayList.get(position).getMoviePicture())
                                    .placeholder(R.drawable.placeholder_movies)
                                    .into(holder.itemImage);
                        }
                    });
        } else {
            // Holders are recycled, so cancelling stops a load still pending from an earlier
            // binding from landing on this row after the placeholder is set.
            Picasso.with(mContext).cancelRequest(holder.itemImage);
            holder.itemImage.setImageResource(R.drawable.placeholder_movies);
        }
        holder.itemTitle.setText(title);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows.
        return movieArrayList != null ? movieArrayList.size() : 0;
    }

}
