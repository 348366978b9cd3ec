/*
 * Shows each stored movie category as a tab, each backed by a MovieListFragmentForViewAll.
 * onCreate reads the first stored MovieData from Realm and builds one fragment per category,
 * passing its movies and tab index. It also sizes two static arrays in which the fragments record
 * the current and last page for each tab. It chooses a banner ad source from MainApplication and
 * wires the back button.
 */
package com.caltelix.tvtodaynepal.modules.main.movies.viewall;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.movies.MovieData;
import com.caltelix.tvtodaynepal.entity.movies.MovieEventBus;
import com.caltelix.tvtodaynepal.modules.settings.ViewPagerAdapter;

import io.realm.Realm;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MovieViewAllActivity extends AppCompatActivity {

    Realm realm;

    final String tag = MovieViewAllActivity.class.getSimpleName();

    @BindView(R.id.movie_categories_detail_list)
    ViewPager movieListViewPager;

    @BindView(R.id.movie_categories)
    TabLayout moviesCategoriesTab;

    @BindView(R.id.gad_bottom)
    LinearLayout adLinlay;

    @BindView(R.id.nitvAdImageView)
    ImageView nitvAdImageView;

    @BindView(R.id.back_btn)
    ImageView backBtn;

    private MainApplication mainApplication;

    /**
     * Indexed by tab position and shared with the fragments through the static accessors. The
     * arrays are allocated in onCreate, so the accessors must not run before then, and an index at
     * or past the category count throws.
     */
    static int[] categoryCurrentPages;
    static int[] categoryTotalPages;

    public static int getCategoryCurrentPage(int tabPosition) {
        return categoryCurrentPages[tabPosition];
    }

    public static int getCategoryTotalPage(int tabPosition) {
        return categoryTotalPages[tabPosition];
    }

    public static void setCategoryCurrentPage(int tabPosition, int updatedCurrentPage) {
        categoryCurrentPages[tabPosition] = updatedCurrentPage;
    }

    public static void setCategoryTotalPage(int tabPosition, int updatedTotalPage) {
        categoryTotalPages[tabPosition] = updatedTotalPage;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d(tag, "onCreate: ");
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_movie_viewall);
        ButterKnife.bind(this);

        // get realm instance
        realm = Realm.getDefaultInstance();

        mainApplication = (MainApplication) this.getApplicationContext();

        // The house banner takes precedence. AdMob loads only when the house banner is off, and
        // when neither flag is set no ad loads.
        if (mainApplication.isNitvBannerAd()) {
            mainApplication.loadNitvBannerAd(this, adLinlay, mainApplication.getNitvBannerAdCode(), mainApplication.getAdMobBannerAdCode(), nitvAdImageView);
        } else if (mainApplication.isAdMobBannerAd()) {
            mainApplication.loadAdMobBannerAd(this, adLinlay, mainApplication.getAdMobBannerAdCode());
        }

        MovieData movieData = realm.where(MovieData.class).findFirst();

        // One page per stored category, in stored order; tab i pages category i. With no stored
        // movie data there are no tabs.
        int categories = movieData == null ? 0 : movieData.getCategories().size();
        categoryCurrentPages = new int[categories];
        categoryTotalPages = new int[categories];
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < categories; i++) {
            Bundle bundle = new Bundle();
            // The category's movies are copied into a new ArrayList, the form the bundle stores.
            bundle.putParcelableArrayList("movieslistdata", new ArrayList<>(movieData.getCategories().get(i).getMovies()));
            // The tab index tells the fragment which category slot to page and update.
            bundle.putInt("tabPos", i);
            MovieListFragmentForViewAll page = new MovieListFragmentForViewAll();
            page.setArguments(bundle);
            pagerAdapter.addFragment(page, movieData.getCategories().get(i).getCategoryTitle());
        }
        movieListViewPager.setAdapter(pagerAdapter);

        moviesCategoriesTab.setupWithViewPager(movieListViewPager);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the default back handling and then finishes explicitly.
                onBackPressed();
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Pairs the registration made in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MovieEventBus event) {

    }
}
