/*
 * Fills a list or dropdown with channel category titles: for each position it inflates the given
 * row layout and writes that item's category title into its textView.
 */
package com.caltelix.tvtodaynepal.adapter.channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.channels.ChannelsData;

import java.util.List;

public class SimpleListAdapter extends ArrayAdapter<ChannelsData> {

    private Context context;
    private List<ChannelsData> contents;
    private int resource;

    public SimpleListAdapter(@NonNull Context context, @LayoutRes int resource, List<ChannelsData> contents) {
        super(context, resource, contents);
        this.context = context;
        this.contents = contents;
        this.resource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(resource, null);
        ViewHolder viewHolder= new ViewHolder();
        viewHolder.title = view.findViewById(R.id.textView);
        // The position indexes the same list that was passed to the superclass, so it must be
        // below contents.size().
        viewHolder.title.setText(contents.get(position).getCategoryTitle());
        view.setTag(viewHolder);
        return view;
    }

    public void setItemPosition(int position) {

    }

    static class ViewHolder {
        private TextView title;
    }
}
