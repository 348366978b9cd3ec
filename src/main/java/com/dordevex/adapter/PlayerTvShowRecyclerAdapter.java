/*
 * Shows a vertical list of seasons, each row a header with the season name above a horizontal list
 * of that season's videos. Each bind gives the row a fresh PlayerTVShowHorizontalAdapter and a
 * RecyclerItemClickListener. On a tap, the listener turns the season's videos into Tvshow entries
 * and passes them, the tapped video and its index to the TvshowPlaylistInterface. That interface
 * must be registered through setTvshowPlaylistInterface before the first tap, because it is called
 * without a null check.
 */
package com.dordevex.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevex.R;
import com.dordevex.entity.Tvshow;
import com.dordevex.entity.season.SeasonDatum;
import com.dordevex.entity.season.Video;
import com.dordevex.utils.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PlayerTvShowRecyclerAdapter extends RecyclerView.Adapter<PlayerTvShowRecyclerAdapter.ViewHolder> {
  Activity activity;
  List<SeasonDatum> seasonList;
  /**
   * Overwritten on every bind, so it refers only to the adapter of the most recently bound row.
   */
  PlayerTVShowHorizontalAdapter horizontalAdapter;
  TvshowPlaylistInterface playlistListener;

  public PlayerTvShowRecyclerAdapter(Activity activity, List<SeasonDatum> seasonList) {
    this.activity = activity;
    this.seasonList = seasonList;
  }

  @Override
  public int getItemCount() {
    return seasonList.size();
  }

  public void setTvshowPlaylistInterface(TvshowPlaylistInterface listener) {
    this.playlistListener = listener;
  }


  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
    Log.d("ContentValues", "onBindViewHolder: " + seasonList.get(position).getName());
    holder.headerText.setText(seasonList.get(position).getName());
    // A new inner adapter and layout manager are made on every bind, so a recycled row always
    // shows the videos of the season at this position.
    horizontalAdapter = new PlayerTVShowHorizontalAdapter(this.activity, seasonList.get(position).getVideos());
    holder.horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));
    holder.horizontalRecyclerView.setAdapter(horizontalAdapter);
    // The view-all link is hidden for every season row.
    holder.viewAllLayout.setVisibility(View.GONE);

    // Holders are reused, so the listener from an earlier bind is removed before a new one is
    // added. Without this, one tap would fire one listener per past bind, some still pointing at
    // an old season.
    if (holder.itemClickListener != null) {
      holder.horizontalRecyclerView.removeOnItemTouchListener(holder.itemClickListener);
    }
    holder.itemClickListener = new RecyclerItemClickListener(activity, holder.horizontalRecyclerView, new RecyclerItemClickListener.ClickListener() {
      @Override
      public void onItemClick(View view, final int position1) {

            // Convert the season's videos into Tvshow entries for the playlist
            List<Tvshow> playlist = new ArrayList<>();
            // The entries are marked as single items: not a playlist, not a season, zero videos.
            // They are rebuilt on each tap and keep the season's video order, so index position1
            // in playlist is the tapped video.
            for (Video video : seasonList.get(position).getVideos()) {
              Tvshow tvshow = new Tvshow();
              tvshow.setId(video.getId());
              tvshow.setName(video.getName());
              tvshow.setDescription(video.getDescription());
              tvshow.setLogo(video.getLogo());
              tvshow.setPlaylist(false);
              tvshow.setSeason(false);
              tvshow.setVideosCount(0);
              playlist.add(tvshow);
            }
            // Tapping the second of three videos, for example, passes position1 = 1, videos.get(1)
            // and a three-entry playlist in the same order.
            playlistListener.playlistVideoClicked(seasonList.get(position).getVideos().get(position1),position1,playlist);
        }


          @Override
          public void onLongItemClick(View view, int position) {
          }



    });
    holder.horizontalRecyclerView.addOnItemTouchListener(holder.itemClickListener);

  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_show_recylcer_adapter, parent, false);
    return new ViewHolder(v);
  }


  public class ViewHolder extends RecyclerView.ViewHolder {

    protected TextView headerText;
    protected RecyclerView horizontalRecyclerView;
    LinearLayout viewAllLayout;
    /**
     * The touch listener currently attached to this row, kept so the next bind can detach it.
     */
    RecyclerItemClickListener itemClickListener;

    public ViewHolder(View itemView) {
      super(itemView);
      headerText = itemView.findViewById(R.id.header);
      horizontalRecyclerView = itemView.findViewById(R.id.horizontal_recycler_view);
      viewAllLayout = itemView.findViewById(R.id.view_all_linear);
      LinearLayout linear_header  = itemView.findViewById(R.id.linear_header);
    }
  }

  /**
   * Callback for video taps, receiving the tapped video, its index within the season and the
   * season's videos as Tvshow entries.
   */
  public interface TvshowPlaylistInterface {
    void playlistVideoClicked(Video video,int position,List<Tvshow> alltvshow);

  }
}
