/*
 * Supplies the pages of a ViewPager news slider from a list of DataNewsRealm. Each page view is
 * inflated in instantiateItem, gets its image, title and source, and is added to the container.
 * That same view is returned as the page key, so isViewFromObject compares by identity and
 * destroyItem removes it directly. Tapping a page's image opens NewsDetailsActivity with that
 * page's item.
 */
package com.caltelix.tvtodaynepal.adapter.news.realm_news;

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
import com.caltelix.tvtodaynepal.entity.news.DataNewsRealm;
import com.caltelix.tvtodaynepal.modules.main.news.NewsDetailsActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AutoScrollNewsRealmAdapter extends PagerAdapter {

    Context context;
    private List<DataNewsRealm> newsList;







    public AutoScrollNewsRealmAdapter(Context context, List<DataNewsRealm> newsList) {
        this.context=context;
        this.newsList=newsList;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        // Any exception from size(), for example on a null list, is printed and the pager is given
        // 0 pages.
        try{
            return newsList.size();
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view==object;
    }



    DataNewsRealm currentNews;
    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View view= LayoutInflater.from(context).inflate(R.layout.auto_scroll_news_adapter,null);

        ImageView img=view.findViewById(R.id.imageView);

        TextView tvTitle=view.findViewById(R.id.tvTitle);
        TextView tvTag=view.findViewById(R.id.tvTag);
        TextView tvSource=view.findViewById(R.id.tvSource);

         // currentNews is one field shared by every page and is overwritten each time a page is
         // built, so it only holds the item of the page created last.
         currentNews=newsList.get(position);
        try {
            // An empty image string skips loading; a null image throws inside the try and is only
            // printed, leaving the page without a picture.
            if (!currentNews.getImage().equals("")) {
                Picasso.with(context).load(currentNews.getImage()).error(R.drawable.placeholder_news_slider).placeholder(R.drawable.placeholder_news_slider).into(img);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        tvTitle.setText(currentNews.getTitle());
        tvSource.setText(currentNews.getSource());


        //set on Click Listener of Image slider
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,NewsDetailsActivity.class);
                // The item is looked up by the page's final position, not by currentNews, so each
                // page opens its own news.
                intent.putExtra("data",newsList.get(position));
                context.startActivity(intent);
            }
        });

        // Index 0 inserts the page first among the container's children; the pager positions pages
        // itself, so child order does not set display order.
        container.addView(view,0);
        return view;
    }

}
