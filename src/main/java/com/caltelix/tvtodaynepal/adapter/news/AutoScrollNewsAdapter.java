/*
 * A ViewPager adapter that builds one slider page per news item, showing its image, title and
 * source, and opens the details screen when the image is tapped. Each image is first requested
 * from Picasso's offline cache, and only on an error is a normal network load issued into the same
 * view. The pager adds and removes pages, and the inflated page view itself is the key object,
 * which is why isViewFromObject compares by identity. The field currentNews is overwritten by
 * every instantiateItem call, so it only holds the page built most recently.
 */
package com.caltelix.tvtodaynepal.adapter.news;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.news.DataNews;
import com.caltelix.tvtodaynepal.modules.main.news.NewsDetailsActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AutoScrollNewsAdapter extends PagerAdapter{
    Context context;
    private List<DataNews> newsList;
    DataNews currentNews;
    public AutoScrollNewsAdapter(Context context, List<DataNews> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // instantiateItem returns the page view as its key object, so the same object can be
        // removed from the container directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // If the list is null the exception is caught and the pager sees zero pages instead of
        // crashing.
        try {
            return newsList.size();
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }


    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.auto_scroll_news_adapter,null);
        final ImageView imageView = view.findViewById(R.id.imageView);
        TextView tvTitle =(TextView) view.findViewById(R.id.tvTitle);
        TextView tvTag =(TextView) view.findViewById(R.id.tvTag);
        TextView tvSource =(TextView) view.findViewById(R.id.tvSource);

        currentNews= newsList.get(position);
        // Keep this page's item for the async callback; the field changes as other pages load
        final DataNews news = currentNews;

        try {
            // Empty URLs skip the load and leave the layout's default image; a null URL throws
            // here, is caught below, and the title and source are still set.
            if (!currentNews.getImage().equalsIgnoreCase("") && !currentNews.getImage().isEmpty()) {
                // NetworkPolicy.OFFLINE serves only cached copies, so a cache miss ends in onError
                // rather than a download.
                Picasso.with(context).load(currentNews.getImage()).placeholder(R.drawable.placeholder_news_slider).networkPolicy(NetworkPolicy.OFFLINE).into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {

                        // The retry drops the offline policy, so this second request may go to the
                        // network.
                        if (!news.getImage().isEmpty()) {
                            Picasso.with(context).
                                    load(news.getImage())
                                    .placeholder(R.drawable.placeholder_news_slider)
                                    .into(imageView);
                        }

                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        tvTitle.setText(currentNews.getTitle());
        tvSource.setText(currentNews.getSource());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,NewsDetailsActivity.class);
                // The item is read from the list at tap time by the captured position, so it
                // reflects the list's contents when clicked.
                intent.putExtra("data",newsList.get(position));
                context.startActivity(intent);
            }
        });
        // The page is inserted at index 0 of the container; the pager locates it through
        // isViewFromObject, not through its child index.
        container.addView(view,0);
        return view;
    }
}
