/*
 * Shows home search results, one row per entry of searchData, with its title and type. Tapping a
 * title opens a screen chosen by type. A type equal to "channel", ignoring case, opens
 * MainActivity with position 1 and the channel's name and slug. Otherwise, a type containing
 * "playlist" opens VODPlayerActivity with the entry's id as a String extra. Any other type does
 * nothing. Every entry is cast to DataHomeSuccess, so the list must hold only that type.
 */
package com.caltelix.tvtodaynepal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.search.DataHomeSuccess;
import com.caltelix.tvtodaynepal.entity.search.SearchHomeData;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.main.vod.VODPlayerActivity;

import io.realm.Realm;

public class HomeSearchAdapter extends RecyclerView.Adapter<HomeSearchAdapter.ViewHolder> {
    SearchHomeData searchData;
    private Activity mContext;
    public HomeSearchAdapter(Activity context, SearchHomeData searchData) {
        this.mContext = context;
        this.searchData = searchData;
        Realm.getDefaultInstance();
    }

    @Override
    public int getItemCount() {
        return this.searchData.getData().size();
    }

    @Override
    public void onBindViewHolder(HomeSearchAdapter.ViewHolder viewHolder, final int position) {

        // Concatenating with "" turns a null title or type into the text "null" rather than
        // throwing.
        viewHolder.titleView.setText(""+((DataHomeSuccess) searchData.getData().get(position)).getTitle());
        viewHolder.typeView.setText(""+((DataHomeSuccess) searchData.getData().get(position)).getType());

        viewHolder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This match ignores case, so "Channel" also matches. The playlist test below is
                // case-sensitive and matches any type containing the word, e.g. "video_playlist".
                // A null type throws here.
                if (((DataHomeSuccess) searchData.getData().get(position)).getType().equalsIgnoreCase("channel")){
                    Intent channel = new Intent(mContext, MainActivity.class);
                    channel.putExtra("position", 1);
                    channel.putExtra("channelName", ((DataHomeSuccess) searchData.getData().get(position)).getTitle());
                    channel.putExtra("slug", ((DataHomeSuccess) searchData.getData().get(position)).getSlug());
                    mContext.startActivity(channel);
                }else{
                    if (((DataHomeSuccess) searchData.getData().get(position)).getType().contains("playlist")){

                        Intent userIntent = new Intent(mContext, VODPlayerActivity.class);
                        // The numeric id is converted with String.valueOf and sent as a String
                        // extra under "playlist_id".
                        userIntent.putExtra("playlist_id", String.valueOf(((DataHomeSuccess) searchData.getData().get(position)).getId()));
                        mContext.startActivity(userIntent);
                    }
                }
            }
        });

    }

    @Override
    public HomeSearchAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so RecyclerView attaches the row with default layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_single_item_fm,null);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        protected TextView titleView, typeView;
        public ViewHolder(View v) {
            super(v);

            titleView = (TextView) v.findViewById(R.id.fm_name);
            typeView = (TextView) v.findViewById(R.id.txt_type);

        }
    }
}
