/*
 * Binds each NotificationData from a Realm result set into an inflated row, filling title, message
 * and datetime and loading the image with Picasso, or hiding the image view when there is none.
 * The activity serves both as Picasso's context and as the click target: every bound row forwards
 * its own notification to activity.openNotification. getItemCount treats a null result set as
 * empty, so the list then shows no rows instead of failing.
 */
package com.caltelix.tvtodaynepal.adapter.notification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.notification.NotificationData;
import com.caltelix.tvtodaynepal.modules.notification.NotificationActivity;
import com.squareup.picasso.Picasso;

import io.realm.RealmResults;

/**
 * The notification list: title, message, time and picture of each stored NotificationData. The
 * rows follow the live Realm results; the screen calls notifyDataSetChanged after a fetch. A tap
 * on a row hands its notification to the screen to open.
 */
public class NotificationRecyclerViewAdapter extends RecyclerView.Adapter<NotificationRecyclerViewAdapter.ViewHolder> {

    private final NotificationActivity activity;
    /**
     * Read by position on every bind; the adapter keeps no copy of its own, so a row shows
     * whatever the results hold when it is bound.
     */
    private final RealmResults<NotificationData> notifications;

    public NotificationRecyclerViewAdapter(NotificationActivity activity, RealmResults<NotificationData> notifications) {
        this.activity = activity;
        this.notifications = notifications;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving the attaching to RecyclerView.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_single_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NotificationData notification = notifications.get(position);
        holder.title.setText(notification.getTitle());
        holder.message.setText(notification.getMessage());
        holder.date.setText(notification.getDatetime());
        // Both branches are needed because holders are recycled: without the GONE branch, a view
        // that showed one notification's picture would stay visible for a notification with none.
        // Null and empty strings both count as no image.
        if (notification.getImage() != null && !notification.getImage().isEmpty()) {
            holder.image.setVisibility(View.VISIBLE);
            Picasso.with(activity).load(notification.getImage()).placeholder(R.drawable.placeholder).into(holder.image);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        // Set on every bind, replacing the listener from the holder's previous use, so a tap
        // always opens the notification the row is showing now.
        holder.itemView.setOnClickListener(v -> activity.openNotification(notification));
    }

    @Override
    public int getItemCount() {
        return notifications == null ? 0 : notifications.size();
    }

    /**
     * Looks the four views up once when the row is created, so each bind only sets their content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView title;
        private final TextView message;
        private final TextView date;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);
            title = itemView.findViewById(R.id.tvTitle);
            message = itemView.findViewById(R.id.tvDescription);
            date = itemView.findViewById(R.id.tvDate);
        }
    }
}
