/*
 * Every adapter change rebuilds all the item views in one LinearLayout inside the scroll view.
 */
package org.lucasr.twowayview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Stands in for TwoWayView's {@code org.lucasr.twowayview.TwoWayView}: a horizontal, scrolling
 * list of the views a {@link ListAdapter} makes, rebuilt when the adapter's data changes. A tap on
 * an item reaches the item click listener (with a null parent, as this is no AdapterView).
 */
public class TwoWayView extends HorizontalScrollView {

    private final LinearLayout row;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public TwoWayView(Context context) {
        this(context, null);
    }

    public TwoWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private void fill() {
        row.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // Every item is made new with a null convertView, and all at once, where the library's
            // AdapterView-based view recycles offscreen ones.
            final View item = adapter.getView(i, null, row);
            item.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(null, item, position, adapter.getItemId(position));
                }
            });
            row.addView(item);
        }
    }
}
