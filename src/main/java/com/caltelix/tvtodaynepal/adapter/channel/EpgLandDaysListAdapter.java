/*
 * Supplies day names to a list or spinner widget as an ArrayAdapter, one row per string. Each
 * getView call inflates a new row from the layout passed to the constructor, and that layout must
 * contain a TextView with id textView. The text is shown in capitals through setAllCaps, while the
 * stored string stays unchanged.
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

import com.caltelix.tvtodaynepal.R;

import java.util.List;

public class EpgLandDaysListAdapter extends ArrayAdapter<String> {

    private Context context;
    private List<String> contents;
    private int resource;

    public EpgLandDaysListAdapter(@NonNull Context context, @LayoutRes int resource, List<String> contents) {
        super(context, resource, contents);

        this.context = context;
        this.contents = contents;
        this.resource = resource;
    }

    public void setItemPosition(int position) {

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(resource, null);
        ViewHolder holder = new ViewHolder();

        holder.title = (TextView) view.findViewById(R.id.textView);
        holder.title.setText(contents.get(position));
        holder.title.setAllCaps(true);

        view.setTag(holder);
        return view;
    }

    /**
     * Attached to the row as its tag; it holds the title view.
     */
    static class ViewHolder {
        private TextView title;
    }
}
