/*
 * Shows the full list behind one home section, passed in the homeData extra, and loads further
 * pages as the user reaches the bottom. A section whose slug is news becomes a one-column news
 * list; any other section becomes a two-column channel grid. Reaching the end requests the
 * section's next page URL through ViewMoreViewModel. Each successful page replaces homeData, so
 * its next page URL drives the following request. A Realm instance opened in onCreate is shared
 * with the news adapter and closed in onDestroy.
 */
package com.caltelix.tvtodaynepal.modules.main.viewmore;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.adapter.channel.ChannelHorizontalRecyclerViewAdapter;
import com.caltelix.tvtodaynepal.adapter.news.NewsListRecyclerViewAdapter;
import com.caltelix.tvtodaynepal.entity.channels.OneDayEPGList;
import com.caltelix.tvtodaynepal.entity.homedata.DatumHome;
import com.caltelix.tvtodaynepal.entity.homedata.ItemHome;
import com.caltelix.tvtodaynepal.entity.news.DataNews;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ViewMoreActivity extends AppCompatActivity {

    @BindView(R.id.more_recyclerview)
    RecyclerView moreRecylcerView;
    @BindView(R.id.back_btn)
    ImageView backMore;

    @BindView(R.id.title_more)
    TextView txtTitle;
    @BindView(R.id.progress_bar_more)
    ProgressBar progress_bar_more;

    @BindView(R.id.gad_bottom)
    LinearLayout adLinlay;

    NewsListRecyclerViewAdapter newsAdapter;
    /**
     * Holds the most recently loaded page. It is replaced after each successful page, so its next
     * page URL points past what is already shown.
     */
    DatumHome homeData;
    ChannelHorizontalRecyclerViewAdapter channelAdapter;
    Realm realm;

    /**
     * Number of grid columns: 2 for channels, 1 for news.
     */
    int spanCount;

    String slug;
    /**
     * Collects news items across all loaded pages; the news adapter is handed this whole list.
     */
    List<DataNews> newsList = new ArrayList<>();
    private MainApplication mainApplication;
    /**
     * True while a page request is in flight; it blocks further requests from the scroll listener.
     */
    private boolean isLoadingPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_more);

        ButterKnife.bind(this);
        // The launching intent must carry a DatumHome under the homeData key, or this cast fails.
        homeData = (DatumHome) getIntent().getExtras().get("homeData");
        // Opened here and closed in onDestroy; the same instance is passed to the news adapter.
        realm = Realm.getDefaultInstance();
        txtTitle.setText(homeData.getName());
        int totalPageItems = homeData.getTotalPage();
        slug = homeData.getSlug();
        spanCount = 2;
        ArrayList<ItemHome> homeItems = new ArrayList<>();
        homeItems.addAll(homeData.getItems());

        OneDayEPGList oneDayEPGLists = realm.where(OneDayEPGList.class).findFirst();

        mainApplication = (MainApplication) getApplicationContext();
        // The banner is loaded into the bottom container only when the application has AdMob
        // banners enabled.
        if(mainApplication.isAdMobBannerAd()) {
            mainApplication.loadAdMobBannerAd(this,adLinlay,  MainApplication.adCodeAdMobBanner);
        }
        // The comparison ignores case, so News or NEWS also select the news layout.
        if (homeData.getSlug().equalsIgnoreCase("news")) {
            spanCount = 1;
            homeItems.clear();
            homeItems.addAll(homeData.getItems());
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, spanCount);

            // Copies each ItemHome's news fields into a DataNews, the type the news adapter takes.
            // A section of 10 items gives newsList 10 entries.
            for (int i = 0; i < homeItems.size(); i++) {
                DataNews dataNews = new DataNews();
                dataNews.setCategory(homeItems.get(i).getCategory());
                dataNews.setDescription(homeItems.get(i).getDescription());
                dataNews.setGuid(homeItems.get(i).getGuid());
                dataNews.setImage(homeItems.get(i).getImage());
                dataNews.setLink(homeItems.get(i).getLink());
                dataNews.setPublishedDate(homeItems.get(i).getPublishedDate());
                dataNews.setTitle(homeItems.get(i).getTitle());
                dataNews.setSource(homeItems.get(i).getSource());
                newsList.add(dataNews);
            }
            newsAdapter = new NewsListRecyclerViewAdapter(this, newsList, realm);
            moreRecylcerView.setHasFixedSize(true);
            moreRecylcerView.setLayoutManager(mLayoutManager);
            moreRecylcerView.setAdapter(newsAdapter);
        } else {
            // Every non-news section uses two columns.
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, spanCount);
            channelAdapter = new ChannelHorizontalRecyclerViewAdapter(this, homeItems, 2);
            moreRecylcerView.setHasFixedSize(true);
            moreRecylcerView.setLayoutManager(mLayoutManager);
            moreRecylcerView.setAdapter(channelAdapter);
            this.slug = this.slug + "s";
        }

        moreRecylcerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires only when three things hold: the list cannot scroll further down
                // (direction 1), no page is loading, and the current page has a non-empty next
                // page URL. A last page whose URL is null or empty ends paging.
                if (!isLoadingPage && !recyclerView.canScrollVertically(1) && homeData.getNextPageUrl() != null && !homeData.getNextPageUrl().equalsIgnoreCase("")) {

                    // Set before the request, so repeated scroll events at the bottom do not start
                    // duplicate requests.
                    isLoadingPage = true;
                    progress_bar_more.setVisibility(View.VISIBLE);
                    // ViewModelProviders returns the same ViewModel for this activity on every
                    // scroll. Each request stores a new LiveData in it, so a new observer is
                    // attached for that page.
                    ViewMoreViewModel viewMoreViewModel = ViewModelProviders.of(ViewMoreActivity.this).get(ViewMoreViewModel.class);
                    viewMoreViewModel.sendoViewMoreDataHome(homeData.getNextPageUrl());
                    observePaginatedData(viewMoreViewModel);

                }
            }
        });

        backMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips the close if the instance is already closed.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    private void observePaginatedData(ViewMoreViewModel viewMoreViewModel) {
        // Observed with the activity as lifecycle owner, so the callback runs only while the
        // activity is started and is removed when it is destroyed.
        viewMoreViewModel.obserPagintedHomeData().observe(this, new Observer<DatumHome>() {
            @Override
            public void onChanged(@Nullable DatumHome datumHome) {
                // Cleared straight away, even on error, so the next scroll to the bottom can
                // request another page.
                isLoadingPage = false;
                // The progress bar stays visible for one more second after the response. The
                // Handler uses the main looper because this callback runs on the main thread.
                new Handler().postDelayed(new Runnable() {

                    // Using handler with postDelayed called runnable run method

                    @Override
                    public void run() {
                        progress_bar_more.setVisibility(View.GONE);
                    }
                }, 1 * 1000); // wait for 1 second
                // Response codes arrive from ViewMoreDataModel as strings. Anything other than
                // 200, including network failures, goes to the snackbar.
                if (datumHome.getResponseCode().equalsIgnoreCase("200")) {
                    // Replacing homeData advances the next page URL that the scroll listener
                    // reads. On error it is kept, so a later scroll at the bottom requests the
                    // same URL again.
                    homeData = datumHome;
                    ArrayList<ItemHome> homeItems = new ArrayList<>();
                    homeItems.addAll(homeData.getItems());
                    // The layout branch is chosen from the slug of the page just loaded.
                    if (homeData.getSlug().equalsIgnoreCase("news")) {

                        for (int i = 0; i < homeData.getItems().size(); i++) {
                            DataNews dataNews = new DataNews();
                            dataNews.setCategory(homeData.getItems().get(i).getCategory());
                            dataNews.setDescription(homeData.getItems().get(i).getDescription());
                            dataNews.setGuid(homeData.getItems().get(i).getGuid());
                            dataNews.setImage(homeData.getItems().get(i).getImage());
                            dataNews.setLink(homeData.getItems().get(i).getLink());
                            dataNews.setPublishedDate(homeData.getItems().get(i).getPublishedDate());
                            dataNews.setTitle(homeData.getItems().get(i).getTitle());
                            dataNews.setSource(homeData.getItems().get(i).getSource());
                            // Items are appended to the existing list, so after two pages of 20
                            // items the adapter receives all 40.
                            newsList.add(dataNews);
                        }

                        newsAdapter.dataSetChanged(newsList);
                    } else {
                        // The channel adapter receives only the items of the page just loaded.
                        channelAdapter.dataNotifyChanged(homeItems);
                    }

                } else {
                    // Shows the failed page's error text. Concatenating with the empty string
                    // turns a null error into the text null.
                    Snackbar.make(findViewById(android.R.id.content), "" + datumHome.getError(), Snackbar.LENGTH_SHORT).show();
                }

            }
        });
    }
}
