/*
 * Shows one selectable label per EPG day and, when a day is tapped, swaps the adapter of a
 * separate program-list RecyclerView to an EpgDvrRecyclerViewAdapter for that day. The simple
 * class name of the hosting context picks the mode. In DvrActivity each label is a weekday plus
 * month-day, taken from parallel day and date lists; elsewhere the label is the day key itself.
 * selectedPosition1 holds the initially chosen day and selectedPosition2 the last tapped one. The
 * flag lets the first matching bind highlight the initial day, and after that only the tapped day
 * is highlighted.
 */
package com.caltelix.tvtodaynepal.adapter.channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.channels.EpgTokenList;

import java.util.HashMap;
import java.util.List;

public class EpgDaysRecyclerViewAdapter extends RecyclerView.Adapter<EpgDaysRecyclerViewAdapter.ViewHolder> {
    private Context context;
    private HashMap<String, List<EpgTokenList>> epgHash;
    private List<String> epgKey;
    /**
     * Replaced on every tap; it is public so the host can reach the program adapter now shown.
     */
    public EpgDvrRecyclerViewAdapter epgListAdapter;
    private RecyclerView epgRecyclerView;
    /**
     * selectedPosition1 is the initial day and selectedPosition2 the last tapped day; -1 means
     * neither is set.
     */
    private int selectedPosition1 = -1, selectedPosition2 = -1;
    /**
     * Stays true until the initial day has been highlighted once; after that, rebinds follow
     * selectedPosition2.
     */
    private boolean flag;
    /**
     * posValue is the initial day index outside DvrActivity; onAirEpgPosition is the row, within
     * that day, of the program now on air.
     */
    private int posValue, onAirEpgPosition;
    private List<String> epgDvrDays, epgDvrDate;
    private String posValueString;


    public EpgDaysRecyclerViewAdapter(Context context, HashMap<String, List<EpgTokenList>> epgHash, List<String> epgKey, RecyclerView epgRecyclerView
            , int posValue, int onAirEpgPosition) {
        this.context = context;
        this.epgHash = epgHash;
        this.epgKey = epgKey;
        this.epgRecyclerView = epgRecyclerView;
        this.posValue = posValue;
        this.onAirEpgPosition = onAirEpgPosition;
        flag = true;
    }

    private void showDvrDayPrograms(Context context, HashMap<String, List<EpgTokenList>> epgHash, List<String> epgHeading, int pos, String epgDvrDays, String epgDvrDate, int onAirEpgPosition) {
        epgListAdapter = new EpgDvrRecyclerViewAdapter(context, epgHash, epgHeading.get(pos), epgDvrDays, epgDvrDate, onAirEpgPosition);
        epgRecyclerView.setAdapter(epgListAdapter);
    }

    /**
     * Builds the program list for the day key at pos. The cast below requires the program
     * RecyclerView to use a LinearLayoutManager. With -1 the list keeps its default scroll.
     */
    private void showPlayerDayPrograms(Context context, HashMap<String, List<EpgTokenList>> epgHash, List<String> epgHeading, int pos, int onAirEpgPosition) {
        epgListAdapter = new EpgDvrRecyclerViewAdapter(context, epgHash, epgHeading.get(pos), onAirEpgPosition);
        epgRecyclerView.setAdapter(epgListAdapter);
        // Scrolls so the on-air row sits at the top, with offset 0.
        if (onAirEpgPosition != -1)
            ((LinearLayoutManager) epgRecyclerView.getLayoutManager()).scrollToPositionWithOffset(onAirEpgPosition, 0);
    }

    @Override
    public int getItemCount() {
        return epgKey.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (context.getClass().getSimpleName().equalsIgnoreCase("DvrActivity")) {
            // substring(5) drops the first five characters, so a yyyy-MM-dd date shows as MM-dd
            // under the day name.
            holder.epgDays.setText(epgDvrDays.get(position) + "\n" + epgDvrDate.get(position).substring(5));
            if (epgDvrDays.get(position).equals(posValueString)) {
                selectedPosition1 = position;
            }
        } else {
            holder.epgDays.setText(epgKey.get(position));
            selectedPosition1 = posValue;
        }
        // While flag is true, only the initial day is set selected and other rows keep the state
        // the layout gave them. The first match clears flag, so later binds use the tapped day.
        if (flag) {
            if (selectedPosition1 == (position)) {
                holder.epgDayRow.setSelected(true);
                flag = false;
            }
        } else {
            if (selectedPosition2 == (position)) {
                holder.epgDayRow.setSelected(true);
            } else {
                holder.epgDayRow.setSelected(false);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time, because the holder may have been rebound to
                // another row since this listener was set.
                int tappedPosition = holder.getAdapterPosition();
                if (context.getClass().getSimpleName().equalsIgnoreCase("DvrActivity")) {
                    // Only the initial day carries the on-air row; any other day gets -1, so no
                    // program is highlighted. Example: with posValue 2 and onAirEpgPosition 5,
                    // tapping day 2 highlights row 5 and scrolls to it, while tapping day 0
                    // highlights nothing.
                    if (selectedPosition1 == tappedPosition) {
                        showDvrDayPrograms(context, epgHash, epgKey, tappedPosition, epgDvrDays.get(tappedPosition), epgDvrDate.get(tappedPosition), onAirEpgPosition);
                    } else {
                        showDvrDayPrograms(context, epgHash, epgKey, tappedPosition, epgDvrDays.get(tappedPosition), epgDvrDate.get(tappedPosition), -1);
                    }
                } else {
                    if (selectedPosition1 == tappedPosition) {
                        showPlayerDayPrograms(context, epgHash, epgKey, tappedPosition, onAirEpgPosition);
                    } else {
                        showPlayerDayPrograms(context, epgHash, epgKey, tappedPosition, -1);
                    }
                }
                // Records the tapped day and rebinds every row so that only it shows as selected.
                selectedPosition2 = tappedPosition;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public EpgDaysRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layoutIdForListItem = R.layout.epg_individual_days;
        View rootView = inflater.inflate(layoutIdForListItem, null);
        return new EpgDaysRecyclerViewAdapter.ViewHolder(rootView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView epgDays;
        private LinearLayout epgDayRow;

        public ViewHolder(View view) {
            super(view);
            epgDayRow = view.findViewById(R.id.dayRow);
            epgDays = view.findViewById(R.id.epgDays);
        }
    }
}
