/*
 * Lists the programs of one EPG day for the landscape layout, each row showing its time range and
 * name. Only the row at onAirEpgPosition is marked selected and gets the red dot. Every other row,
 * earlier or later, gets the alarm icon, and an onAirEpgPosition of -1 marks none. Like the DVR
 * list adapter, it keeps selectedPosition1 and selectedPosition2 as static fields shared by every
 * instance.
 */
package com.caltelix.tvtodaynepal.adapter.channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.channels.EpgTokenList;

import java.util.HashMap;
import java.util.List;

public class EpgLandRecyclerViewAdapter extends RecyclerView.Adapter<EpgLandRecyclerViewAdapter.ViewHolder> {
    private static String epgDvrDaysUpdated, epgDvrDateUpdated, epgDvrDaysCurrent;
    public Context context;
    private List<EpgTokenList> individualDayEpg;
    private HashMap<String, List<EpgTokenList>> epgHashForDay;
    /**
     * Static and rewritten with this instance's onAirEpgPosition on each bind, so it reflects the
     * adapter that bound last.
     */
    public static int selectedPosition1 = -1;
    public static int selectedPosition2 = -1;
    private int onAirEpgPosition;
    private String epgDvrDate, epgDvrDays;


    /**
     * Uses the key as given; the map must contain it, because getItemCount reads the size of the
     * list found.
     */
    public EpgLandRecyclerViewAdapter(Context context, HashMap<String, List<EpgTokenList>> epgHashForDay, String individualDayEpg, int onAirEpgPosition) {
        this.context = context;
        this.individualDayEpg = epgHashForDay.get(individualDayEpg);
        this.onAirEpgPosition = onAirEpgPosition;
    }

    @Override
    public int getItemCount() {
        return individualDayEpg.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        EpgTokenList epgSingle = individualDayEpg.get(position);
        holder.programTime.setText(epgSingle.getStartTime() + " - " + epgSingle.getEndTime());
        holder.programName.setText(epgSingle.getProgramName());

        // Example: with onAirEpgPosition 2, row 2 is selected and shows the red dot, while rows 0,
        // 1 and 3 onward show the alarm icon.
        selectedPosition1 = onAirEpgPosition;
        if (selectedPosition1 == position) {
            holder.epgRow.setSelected(true);
            holder.imagePlay.setImageResource(R.drawable.red_dot);

        } else {
            // Selection and icon are set in both branches, because recycled holders keep the state
            // of the row they showed before.
            holder.epgRow.setSelected(false);
            holder.imagePlay.setImageResource(R.drawable.alarm);
        }

    }

    @Override
    public EpgLandRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layoutIdForListItem = R.layout.epg_landscape_single_item;
        View rootView = inflater.inflate(layoutIdForListItem, null);
        return new EpgLandRecyclerViewAdapter.ViewHolder(rootView);
    }

    // The day list is looked up by the lower-cased day name; the heading argument is not used.
    public EpgLandRecyclerViewAdapter(Context context, HashMap<String, List<EpgTokenList>> epgHashForDay, String epgHeading, String epgDvrDays, String epgDvrDate, int onAirEpgPosition) {
        this.context = context;
        this.individualDayEpg = epgHashForDay.get(epgDvrDays.toLowerCase());
        this.onAirEpgPosition = onAirEpgPosition;
        this.epgDvrDate = epgDvrDate;
        this.epgDvrDays = epgDvrDays;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout epgRow;
        private TextView programName;
        private TextView programTime;
        private ImageView imagePlay;

        public ViewHolder(View View) {
            super(View);
            epgRow = View.findViewById(R.id.epgRow);
            programName = View.findViewById(R.id.descript);
            programTime = View.findViewById(R.id.time_txt);
            imagePlay = View.findViewById(R.id.clock);

            // Makes the whole row clickable so a tap anywhere on it goes to this holder's onClick.
            epgRow.setClickable(true);
            epgRow.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }
}
