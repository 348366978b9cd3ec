/*
 * Binds SingleVOD playlists into tiles, using the viewAll flag fixed at construction to pick both
 * the row layout and the matching view ids. Each tile shows a title and a Picasso logo; only the
 * home layout adds a count of the playlist's videos. A tap starts VODPlayerActivity with the
 * playlist id as a string extra. notifyPagination swaps in a new list and redraws every row.
 */
package com.caltelix.tvtodaynepal.adapter.vod;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.vod.SingleVOD;
import com.caltelix.tvtodaynepal.modules.main.vod.VODPlayerActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * VOD playlist tiles (logo and title). A tap opens the playlist in VODPlayerActivity. Used for the
 * home VOD rows; with viewAll the larger view-all tile is used.
 */
public class VODHorizontalRecyclerAdapter extends RecyclerView.Adapter<VODHorizontalRecyclerAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * Set once for the adapter's lifetime; onCreateViewHolder and the ViewHolder both read it, so
     * the layout that is inflated and the ids that are looked up always agree.
     */
    private final boolean viewAll;
    private List<SingleVOD> vodList;

    public VODHorizontalRecyclerAdapter(Activity activity, List<SingleVOD> vodList, boolean viewAll) {
        this.activity = activity;
        this.vodList = vodList;
        this.viewAll = viewAll;
    }

    /** Shows the given list, which holds every page loaded so far. */
    public void notifyPagination(List<SingleVOD> vodList) {
        this.vodList = vodList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewAll ? R.layout.view_all_single_movie : R.layout.movie_single_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SingleVOD vod = vodList.get(position);
        holder.title.setText(vod.getTitle());
        // A null or empty logo starts no load, so the tile keeps its current image.
        if (vod.getLogo() != null && !vod.getLogo().isEmpty()) {
            Picasso.with(activity).load(vod.getLogo()).placeholder(R.drawable.placeholder_movie_1).into(holder.image);
        }
        // countLayout is null only for view-all tiles, so the count is shown only on home tiles.
        // Example: a playlist with 3 videos shows the layout with "3 +"; a playlist with no
        // videos, or a null video list, gives 0 and the layout is hidden.
        if (holder.countLayout != null) {
            int count = vod.getSingleVideoRealmList() == null ? 0 : vod.getSingleVideoRealmList().size();
            holder.countLayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            holder.count.setText(count + " +");
        }
    }

    @Override
    public int getItemCount() {
        return vodList == null ? 0 : vodList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView image;
        private final TextView title;
        private final TextView count;
        private final View countLayout;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(viewAll ? R.id.img_movie_view_all : R.id.home_movie);
            title = itemView.findViewById(viewAll ? R.id.title_movie : R.id.movieTitle);
            count = itemView.findViewById(R.id.video_count);
            // This null is what onBindViewHolder checks to skip the video count.
            countLayout = viewAll ? null : itemView.findViewById(R.id.list_layout);
            // Set once per holder; the clicked item is looked up by position at click time, so the
            // listener follows whatever the holder currently shows.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, VODPlayerActivity.class);
            // The id is converted to text and sent under the "playlist_id" key.
            intent.putExtra("playlist_id", String.valueOf(vodList.get(getAdapterPosition()).getId()));
            activity.startActivity(intent);
        }
    }
}
