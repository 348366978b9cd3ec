/*
 * Lists single purchased movies with picture, title and formatted expiry date. Each bind parses
 * the entry's expiry string with dateParse, stores the result in the shared date field, then
 * formats it with dateFormat for display. The field therefore holds meaning only within one bind.
 * Pictures load from Picasso's cache first and from the network on a miss. Both formatters are
 * built once per adapter with the English locale.
 */
package com.caltelix.tvtodaynepal.adapter.purchaseitemlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.purchaseditems.SingleMovie;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MoviePurchaseRecyclerViewAdapter extends RecyclerView.Adapter<MoviePurchaseRecyclerViewAdapter.ViewHolder> {

    private Context mContext;
    private List<SingleMovie> movieList;
    /**
     * Shared across binds; holds the expiry parsed in the most recent bind, or null if parsing failed.
     */
    private Date date;
    /**
     * Reads expiry strings as year-month-day then hour:minute:second; the hh field takes the clock
     * hour 1 to 12.
     */
    private SimpleDateFormat dateParse;
    /**
     * Display form is day without leading zero, short English month name, then four-digit year; a
     * stored day 04 of month 05 shows as "4 May" followed by the year.
     */
    private SimpleDateFormat dateFormat;

    public MoviePurchaseRecyclerViewAdapter(Context mContext, List<SingleMovie> movieList) {
        this.mContext = mContext;
        this.movieList = movieList;
        dateParse = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH);
        dateFormat = new SimpleDateFormat("d MMM yyyy",Locale.ENGLISH);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return (movieList!=null)?movieList.size():0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_movie_purchase_items,null);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        try {
            // On a ParseException the trace is printed and date is cleared, so no expiry is
            // shown.
            date = dateParse.parse(movieList.get(position).getExpiryDate());
        } catch (ParseException e) {
            date = null;
            e.printStackTrace();
        }

        // Any exception thrown while starting the picture load is printed and the bind continues,
        // so title and expiry are still set.
        try {
            // The OFFLINE policy restricts this request to Picasso's caches. onError retries over
            // the network with the same placeholder.
            Picasso.with(mContext).load(movieList.get(position).getMoviePicture()).placeholder(R.drawable.placeholder_movies).networkPolicy(NetworkPolicy.OFFLINE).into(holder.movieIcon, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {

                    // Not in the offline cache: load it from the network.
                    Picasso.with(mContext).load(movieList.get(position).getMoviePicture()).placeholder(R.drawable.placeholder_movies).into(holder.movieIcon);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.movieTitle.setText(movieList.get(position).getMovieName());
        // Reads the date set at the top of this same bind, so a failed parse shows an empty string
        // rather than a previous row's date.
        holder.movieExpiry.setText(date != null ? dateFormat.format(date) : "");

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView movieIcon;
        TextView movieTitle,movieExpiry;


        public ViewHolder(View itemView) {
            super(itemView);

            movieIcon = itemView.findViewById(R.id.icon_movie);
            movieTitle = itemView.findViewById(R.id.title_movie);
            movieExpiry = itemView.findViewById(R.id.expiry_movie);

        }
    }


}
