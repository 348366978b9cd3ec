/*
 * Lists the programs of one EPG day, each row showing its time range and name, and marks the row
 * at onAirEpgPosition as on air. Rows before it get the DVR icon and rows after it the EPG icon,
 * so with -1 every row counts as later. In DvrActivity a tap parses the row's start time on the
 * stored date and logs how many milliseconds away that start is. selectedPosition1 and
 * selectedPosition2 are static, so all instances share them.
 */
package com.caltelix.tvtodaynepal.adapter.channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.channels.EpgTokenList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class EpgDvrRecyclerViewAdapter extends RecyclerView.Adapter<EpgDvrRecyclerViewAdapter.ViewHolder> {
    private static String epgDvrDaysUpdated, epgDvrDateUpdated, epgDvrDaysCurrent;
    public Context context;
    private List<EpgTokenList> individualDayEpg;
    private HashMap<String, List<EpgTokenList>> epgHashForDay;
    /**
     * Static and overwritten on each bind with the binding instance's onAirEpgPosition, so it
     * holds the value of whichever adapter bound last.
     */
    public static int selectedPosition1 = -1;
    public static int selectedPosition2 = -1;
    private int onAirEpgPosition;
    private String epgDvrDate, epgDvrDays;


    /**
     * Looks the day up by the key exactly as given; the key must be present, since getItemCount
     * reads the size of the list found.
     */
    public EpgDvrRecyclerViewAdapter(Context context, HashMap<String, List<EpgTokenList>> epgHashForDay, String individualDayEpg, int onAirEpgPosition) {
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

        // Example: with onAirEpgPosition 3, rows 0 to 2 get the DVR icon, row 3 gets the red dot
        // with white text on the navigation colour, and rows from 4 on get the EPG icon.
        selectedPosition1 = onAirEpgPosition;
        if (selectedPosition1 == position) {
            holder.epgRow.setSelected(true);
            holder.imagePlay.setImageResource(R.drawable.red_dot);
            holder.programName.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.programTime.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.epgRow.setBackgroundColor(ContextCompat.getColor(context, R.color.bottom_navigation_color));

        } else {
            holder.epgRow.setSelected(false);

            // Each branch sets the icon, colours and selection, because recycled holders keep the
            // styling of the row they showed before.
            if (selectedPosition1 < position) {
                holder.imagePlay.setImageResource(R.drawable.epg_icon);
            } else {
                holder.imagePlay.setImageResource(R.drawable.dvr_icon);
            }

            holder.programName.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.programTime.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.epgRow.setBackgroundColor(ContextCompat.getColor(context, R.color.grey));
        }

    }

    @Override
    public EpgDvrRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layoutIdForListItem = R.layout.epg_individual_dvr;
        View rootView = inflater.inflate(layoutIdForListItem, null);
        return new EpgDvrRecyclerViewAdapter.ViewHolder(rootView);
    }

    // The day list is looked up by the lower-cased day name; the heading argument is not used.
    public EpgDvrRecyclerViewAdapter(Context context, HashMap<String, List<EpgTokenList>> epgHashForDay, String epgHeading, String epgDvrDays, String epgDvrDate, int onAirEpgPosition) {
        this.context = context;
        this.individualDayEpg = epgHashForDay.get(epgDvrDays.toLowerCase());
        this.onAirEpgPosition = onAirEpgPosition;
        this.epgDvrDate = epgDvrDate;
        this.epgDvrDays = epgDvrDays;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout epgRow;
        private TextView programName;
        private TextView programTime;
        private ImageView imagePlay;

        public ViewHolder(View View) {
            super(View);
            epgRow = View.findViewById(R.id.epgRow);
            programName = View.findViewById(R.id.epgProgramName);
            programTime = View.findViewById(R.id.epgProgramTime);
            imagePlay = View.findViewById(R.id.play_image);

            // Makes the whole row clickable so a tap anywhere on it reaches this holder's onClick.
            epgRow.setClickable(true);
            epgRow.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // Only DvrActivity hosts act on the tap; elsewhere the tap does nothing.
            if (context.getClass().getSimpleName().equalsIgnoreCase("DvrActivity")) {
                int pos = getAdapterPosition();
                // The pattern matches epgDvrDate in yyyy-MM-dd form, joined by a space to a start
                // time in HH:mm form. The locale is fixed to English, so parsing does not follow
                // the device language.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
                Date date = null;

                try {
                    date = formatter.parse(epgDvrDate + " " + individualDayEpg.get(pos).getStartTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                    // On a malformed date or time the tap stops here, so date is never null below.
                    return;
                }

                long getTime = date.getTime();
                TimeUnit.MILLISECONDS.toMillis(getTime);
                // Positive for a program that starts after now and negative for one already
                // started; for example, a start ten minutes ahead gives about 600000.
                Long millisecondsFromNow = date.getTime() - new Date().getTime();

                Timber.d("millisecondsFromNow %s", millisecondsFromNow);
            }

        }
    }
}
