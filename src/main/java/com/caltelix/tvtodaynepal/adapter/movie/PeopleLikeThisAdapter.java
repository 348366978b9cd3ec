/*
 * Lists suggested movies in a RecyclerView and opens the detail screen for the one tapped. The
 * constructor copies the given list into a second list with one index removed. Counting, binding
 * and clicks all read that reduced copy, while the full list is what gets handed to the next
 * detail screen. Images are tried from Picasso's cache first and fetched over the network only
 * when that misses. A tap checks connectivity, starts MovieDetailActivity with the movie's id and
 * slug, and finishes the current activity.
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
import com.caltelix.tvtodaynepal.modules.main.movies.detail.MovieDetailActivity;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PeopleLikeThisAdapter extends RecyclerView.Adapter<PeopleLikeThisAdapter.ViewHolder>{

    final String TAG = PeopleLikeThisAdapter.class.getSimpleName();
    /**
     * Working copy that every adapter position refers to; it is one shorter than movieArrayList,
     * so adapter position 3 need not be entry 3 of the original list.
     */
    private ArrayList<Movie> movieArrayListDeleted  = new ArrayList<>();
    /**
     * Untouched original list, used only to fill the click intent.
     */
    private ArrayList<Movie> movieArrayList;
    private Activity mContext;
    CheckNetworkType networkChecker;
    /**
     * Passed on unchanged as the "home" extra of the next detail screen.
     */
    boolean showHome = false;

    public PeopleLikeThisAdapter(Activity mContext, ArrayList<Movie> movieArrayList, int position, boolean showHome){
        this.mContext = mContext;
        this.movieArrayList = movieArrayList;

        // Copying into a new ArrayList first means the removal below does not shorten the caller's
        // list. remove(int) throws IndexOutOfBoundsException outside 0..size-1, so position must
        // be a valid index; for example, a list of 5 with position 2 leaves 4 suggestions.
        movieArrayListDeleted.addAll(movieArrayList);

        // Exclude the currently shown movie from the suggestions
        movieArrayListDeleted.remove(position);

        networkChecker = new CheckNetworkType(mContext);

        this.showHome = showHome;
    }

    @Override
    public int getItemCount() {
        return movieArrayListDeleted != null ? movieArrayListDeleted.size() : 0;
    }

    @Override
    public void onBindViewHolder(final PeopleLikeThisAdapter.ViewHolder holder, final int position) {
        Log.d(TAG,"onBindViewHolder: ");
        String title = movieArrayListDeleted.get(position).getMovieName();

        // An empty picture URL loads nothing; the image shows the placeholder.
        if (!movieArrayListDeleted.get(position).getMoviePicture().equalsIgnoreCase("")) {
            // NetworkPolicy.OFFLINE limits this first request to Picasso's cache, which is why a
            // cache miss ends up in onError below.
            Picasso.with(mContext)
                    .load(movieArrayListDeleted.get(position).getMoviePicture())
                    .placeholder(R.drawable.placeholder_movies)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(holder.itemImage,new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {
                            //Try again online if cache failed
                            Picasso.with(mContext).load(movieArrayListDeleted.get(position).getMoviePicture())
                                    .placeholder(R.drawable.placeholder_movies)
                                    .into(holder.itemImage);
                        }
                    });
        } else {
            // Holders are recycled, so a load still pending for this row's earlier movie is
            // cancelled; otherwise it could finish later and replace the placeholder.
            Picasso.with(mContext).cancelRequest(holder.itemImage);
            holder.itemImage.setImageResource(R.drawable.placeholder_movies);
        }

        holder.itemTitle.setText(title);
    }

    @Override
    public PeopleLikeThisAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_people_like_this_single_ietm, null);
        PeopleLikeThisAdapter.ViewHolder viewHolder = new PeopleLikeThisAdapter.ViewHolder(view);

        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView itemImage;
        private TextView itemTitle;

        public ViewHolder(View itemView) {
            super(itemView);

            itemView.setClickable(true);
            itemView.setOnClickListener(this);

            itemImage = (ImageView) itemView.findViewById(R.id.videoIcon);
            itemTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        }

        @Override
        public void onClick(View v) {
            // The position indexes movieArrayListDeleted, the same list used when the row was
            // bound.
            int position = getAdapterPosition();

            // When offline, only a Snackbar is shown and nothing is started.
            if (networkChecker.isOnline()) {

                Intent i = new Intent(mContext, MovieDetailActivity.class);
                i.putExtra("currentmoviepid",movieArrayListDeleted.get(position).getIdMovie());
                i.putExtra("slug",movieArrayListDeleted.get(position).getSlug());
                i.putExtra("home",showHome);
                // Both extras carry the full original list, not the reduced copy, so they include
                // the movie this screen was excluding.
                i.putParcelableArrayListExtra("peoplealsoliked", movieArrayList);
                i.putParcelableArrayListExtra("moviecategorytablist", movieArrayList);

                mContext.startActivity(i);
                mContext.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                // Finishing removes this detail screen from the back stack instead of stacking the
                // new one on top of it.
                mContext.finish();

            } else {
                Snackbar.make(mContext.findViewById(android.R.id.content), mContext.getResources().getString(R.string.no_internet_message), Snackbar.LENGTH_LONG).show();
            }

        }
    }

}
