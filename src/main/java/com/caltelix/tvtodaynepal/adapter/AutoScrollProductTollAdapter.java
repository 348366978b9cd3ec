/*
 * Builds one ViewPager page per drawable resource id in imageIds, showing that image in an
 * inflated single-image layout. Each page's own View is the key object returned from
 * instantiateItem, which is why isViewFromObject only compares identity and destroyItem can cast
 * the key straight back to a View for removal.
 */
package com.caltelix.tvtodaynepal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.caltelix.tvtodaynepal.R;

import java.util.ArrayList;

public class AutoScrollProductTollAdapter extends PagerAdapter {

    Context context;

    ArrayList<Integer> imageIds;

    public AutoScrollProductTollAdapter(Context context,ArrayList<Integer> imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so positions passed to instantiateItem run from 0
        // to size minus one.
        return this.imageIds.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // No parent is passed, so the container's addView below supplies the layout params.
        View view = layoutInflater.inflate(R.layout.auto_scroll_product_tool, null);

        ImageView imageView = view.findViewById(R.id.img_autoscroll_product_tool);
        imageView.setImageResource(imageIds.get(position));

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
