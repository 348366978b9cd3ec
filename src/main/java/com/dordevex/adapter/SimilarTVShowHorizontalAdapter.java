/*
 * Lists similar TV shows horizontally as cards with a black title and a logo loaded through
 * Picasso. It works from its own copy of the given list. For playlist shows with at least one
 * video, binding shows an overlay with the video count; for all other shows the overlay is hidden.
 */
package com.dordevex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.dordevex.R;
import com.dordevex.entity.Tvshow;

import java.util.ArrayList;
import java.util.List;

public class SimilarTVShowHorizontalAdapter extends RecyclerView.Adapter<SimilarTVShowHorizontalAdapter.ViewHolder> {

  Activity activity;
  ArrayList<Tvshow> tvshowList;

  public SimilarTVShowHorizontalAdapter(Activity activity, List<Tvshow> movieList) {
    this.activity = activity;
    this.tvshowList=new ArrayList<>();
    this.tvshowList.addAll(movieList);

  }

  @Override
  public int getItemCount() {
    return tvshowList.size();
  }

  @Override
  public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

    holder.itemTitle.setText(tvshowList.get(position).getName());
    // The color is set on every bind, so recycled holders always get black titles.
    holder.itemTitle.setTextColor(activity.getResources().getColor(R.color.black));

    Picasso.with(activity)
        .load(tvshowList.get(position).getLogo())
        .placeholder(R.drawable.placeholder)
        .into(holder.itemImage);


    //playlist
    if (tvshowList.get(position).getPlaylist()) {
      //If any video is present
      if (tvshowList.get(position).getVideosCount()!=0){
        // Every branch sets the overlay's visibility, because a recycled holder may still show it
        // from a previous show.
        holder.linearFadePlaylist.setVisibility(View.VISIBLE);
        // A playlist with 5 videos displays "5 +". The count is turned into a string so setText
        // does not read it as a resource id.
        holder.itemVideoCount.setText(tvshowList.get(position).getVideosCount() + " +");
      }else{
        holder.linearFadePlaylist.setVisibility(View.GONE);
      }
    } else {
      holder.linearFadePlaylist.setVisibility(View.GONE);
    }


  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

    // Inflated with a null root, so the layout params on the card's XML root are not resolved
    // against the RecyclerView.
    View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_show_horizontal_single_item,null);

    return new ViewHolder(view);
  }


  /**
   * Looks up the card's views once per inflated item so that binding only sets their content.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {
    private ImageView itemImage;
    private TextView itemTitle,itemVideoCount,txt_time;
    private RelativeLayout linearFadePlaylist;
    private FrameLayout itemPurchseFrame;

    public ViewHolder(View itemView) {
      super(itemView);

      itemImage=(ImageView)itemView.findViewById(R.id.videoIcon);
      itemTitle=(TextView)itemView.findViewById(R.id.tvTitle);
      txt_time=(TextView)itemView.findViewById(R.id.txt_time);
      itemVideoCount=(TextView)itemView.findViewById(R.id.video_count);
      linearFadePlaylist=(RelativeLayout) itemView.findViewById(R.id.list_layout);

    }
  }
}
