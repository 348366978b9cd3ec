/*
 * Lists a channel's program guide entries in rows a third of the screen wide. Each row shows the
 * start and end times as "HH:mm - HH:mm", the program name, and an icon set by where the row sits
 * relative to currentPosition. The current entry gets the on-air label and a live dot. Later
 * entries get the guide icon. Earlier entries get the recording icon. Tapping a later entry shows
 * a "DVR Not Available." snackbar. Tapping the current or an earlier entry asks the
 * LiveChannelPlayingFragment hosted in MainActivity to seek back to that entry.
 */
package com.caltelix.tvtodaynepal.adapter.channel;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.channels.EpgTokenList;
import com.caltelix.tvtodaynepal.entity.homedata.DatumHome;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.main.channels.LiveChannelPlayingFragment;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ChannelEpgListRecyclerViewAdapter extends RecyclerView.Adapter<ChannelEpgListRecyclerViewAdapter.ChannelsViewHolder> {
    Realm realm;
    List<EpgTokenList> epgList = new ArrayList<>();
    private Activity mContext;
    private DatumHome homedata;
    private ViewGroup parentView;
    /**
     * Index of the program now airing. Each row's icon, label and click behavior are decided by
     * comparing it with the row's own position.
     */
    int currentPosition;

    public ChannelEpgListRecyclerViewAdapter(Activity context, List<EpgTokenList> epgList, int currentPosition) {

        this.mContext = context;
        this.homedata = homedata;
        CheckNetworkType checkNetworkType = new CheckNetworkType(mContext);
        this.currentPosition=currentPosition;
        this.epgList = epgList;

    }

    @Override
    public int getItemCount() {

        return epgList.size();
    }

    @Override
    public void onBindViewHolder(final ChannelsViewHolder holder, final int position) {

        // Each item is a third of the screen's width, e.g. 1080 px gives 360 px. The window's own
        // width is 0 until it is first laid out, which a guide that is ready at once comes before.
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        holder.itemView.getLayoutParams().width = width/3;

        String text=epgList.get(position).getStartTime();
        String text1=epgList.get(position).getEndTime();
        // Only the first two colon-separated fields are kept, e.g. "18:30:00" and "19:05:00" give
        // "18:30 - 19:05". A time with no colon throws ArrayIndexOutOfBoundsException.
        String[] split = text.split(":");
        String[] split1 = text1.split(":");

        String dateTime=split[0]+":"+split[1]+" - "+split1[0]+":"+split1[1];

        holder.timeView.setText(dateTime);
        holder.titleView.setText(epgList.get(position).getProgramName());

        if (currentPosition!=position){
            holder.onAirView.setVisibility(View.INVISIBLE);
        }else{
            holder.onAirView.setVisibility(View.VISIBLE);
            holder.titleView.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        // There are three icon cases. If currentPosition is 4, row 4 gets the live dot, rows 5 and
        // up get the guide icon, and rows 0 to 3 get the recording icon.
        if (currentPosition==position){
            Picasso.with(mContext).load(R.drawable.red_dot_live).into(holder.iconView);
        }else{
            if (currentPosition<position){
                Picasso.with(mContext).load(R.drawable.epg_icon).into(holder.iconView);
            }else{
                Picasso.with(mContext).load(R.drawable.dvr_icon).into(holder.iconView);
            }

        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only future entries are refused. The current entry and past entries both take
                // the seek path.
                if (position>currentPosition){

                    Snackbar.make(mContext.findViewById(android.R.id.content), "DVR Not Available.", Snackbar.LENGTH_SHORT).show();
                }else{
                    // This cast needs the Activity to be MainActivity, or it throws
                    // ClassCastException. The fragment must be added under the tag
                    // "LiveChannelPlayingFragment", or the call below throws NullPointerException.
                    LiveChannelPlayingFragment liveChannelPlayingFragment=(LiveChannelPlayingFragment)((MainActivity)mContext).getSupportFragmentManager().findFragmentByTag("LiveChannelPlayingFragment");

                    // Passes the chosen entry and its index so the player can seek back to that
                    // program.
                    liveChannelPlayingFragment.dvrSeekBackMillis(epgList.get(position),position);
                }

            }
        });

    }

    @Override
    public ChannelEpgListRecyclerViewAdapter.ChannelsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        realm = Realm.getDefaultInstance();
        RealmRead.findUser(realm);
        this.parentView = viewGroup;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.activity_channel_epg_items,viewGroup,false);
        return new ChannelsViewHolder(view);
    }

    public class ChannelsViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener {

        TextView onAirView,timeView,titleView;
        LinearLayout layout;
        ImageView iconView;

        private ChannelsViewHolder(View v) {
            super(v);

            // The holder's own listener only logs. The taps that act are handled by the listener
            // set on layout in onBindViewHolder.
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            onAirView =  v.findViewById(R.id.tv_onAir);
            timeView =  v.findViewById(R.id.time_epg);
            titleView =  v.findViewById(R.id.epg_title);
            layout =  v.findViewById(R.id.linearLayout);
            iconView = v.findViewById(R.id.imgEpg);

        }

        @Override
        public void onClick(View view) {
            Timber.d("onlicked");

        }
    }
}
