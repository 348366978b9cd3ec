/*
 * Lists one season's videos horizontally, each card showing the video's name in black and its logo
 * loaded through Picasso. The class is package-private, and PlayerTvShowRecyclerAdapter creates
 * one per bound season row and handles its taps. The constructor copies the videos into the
 * adapter's own list.
 */
package com.dordevex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.dordevex.R;
import com.dordevex.entity.season.Video;

import java.util.ArrayList;
import java.util.List;

class PlayerTVShowHorizontalAdapter extends RecyclerView.Adapter<PlayerTVShowHorizontalAdapter.ViewHolder> {
  ArrayList<Video> videoList;
  Activity activity;
  public PlayerTVShowHorizontalAdapter(Activity activity, List<Video> videos) {
    this.activity=activity;
    this.videoList=new ArrayList<>();
    this.videoList.addAll(videos);
  }

  @Override
  public int getItemCount() {
    return videoList.size();
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder,  int position) {
    holder.itemTitle.setText(videoList.get(position).getName());
    // The placeholder shows until the video's logo has loaded.
    Picasso.with(this.activity).load(videoList.get(position).getLogo()).placeholder(R.drawable.placeholder).into(holder.itemImage);
    //playlist
      holder.linearFadePlaylist.setVisibility(View.GONE);
      // The title color is set on every bind. The playlist overlay above is always hidden, because
      // a single video has no count to show.
      holder.itemTitle.setTextColor(activity.getResources().getColor(R.color.black));


  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Uses the same card layout as the similar-shows list, inflated without a parent.
    View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_show_horizontal_single_item,null);
    return new PlayerTVShowHorizontalAdapter.ViewHolder(view);
  }
  /**
   * Keeps the card's views, of which binding uses only the image, the title and the overlay.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {
    private ImageView itemImage;
    private TextView itemTitle,itemVideoCount,txt_time;

    private RelativeLayout linearFadePlaylist;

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
