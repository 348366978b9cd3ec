/*
 * Shows the news categories as tabs in a ViewPager, with one TopNewsFragment page per NewsData
 * item. When the view is created, any NewsData already stored in Realm is shown at once; if the
 * device is online, NewsPresImpl is also asked for a fresh list, which comes back through
 * setNewsList or onError. Both routes rebuild the pager through fetchFromRealm, and
 * pull-to-refresh repeats the same fetch. The notification badge follows
 * MainApplication.notificationCount, which is shared with other screens by posting the application
 * object on EventBus. The saved-news button lays SavedNewsFragment over the screen in
 * fragment_container, and the back icon hides it again.
 */
package com.caltelix.tvtodaynepal.modules.main.news;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.news.NewsData;
import com.caltelix.tvtodaynepal.entity.news.SelectedNewsCategoryEvent;
import com.caltelix.tvtodaynepal.modules.main.news.saved_news.SavedNewsFragment;
import com.caltelix.tvtodaynepal.modules.main.news.top_news.TopNewsFragment;
import com.caltelix.tvtodaynepal.modules.notification.NotificationActivity;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.caltelix.tvtodaynepal.utils.Utils;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.realm.Realm;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFragment extends Fragment implements NewsApiInterface.NewsView {
    @BindView(R.id.fragment_container)
    FrameLayout frameLayout;
    @BindView(R.id.news_progress)
    ProgressBar newsProgressBar;
    @BindView(R.id.number_notification)
    TextView notificationNumber;
    @BindView(R.id.frame_notificaion_news)
    FrameLayout frameNotification;
    @BindView(R.id.tab_news)
    TabLayout tabLayout;
    @BindView(R.id.view_pager_news)
    ViewPager viewpager;
    @BindView(R.id.news_back)
    ImageView imageViewBack;
    @BindView(R.id.ham_menu)
    ImageView menulogo;
    @BindView(R.id.news_title)
    TextView newsTitle;
    @BindView(R.id.pullToRefresh)
    SwipeRefreshLayout pullToRefresh;
    @BindView(R.id.btn_navigation_three)
    ImageView btn_navigation_three;
    /**
     * Created in onCreateView only when online, otherwise lazily by the refresh listener, so it
     * may be null until the first online fetch.
     */
    NewsPresImpl newsPresenter;
    CheckNetworkType networkChecker;
    Realm realm;
    private MainApplication mainApplication;
    /**
     * Holds the list last shown, either the cached Realm results or the latest network list, so an
     * offline refresh can show it again.
     */
    private List<NewsData> newsData;
    /**
     * Set by the first pull-to-refresh; after that fetchFromRealm and the offline branch also stop
     * the refresh spinner.
     */
    private boolean isPulled = false;

    /**
     * Used for both cached and network data: it ends the loading state and replaces the whole
     * pager adapter with one built from the given list.
     */
    private void fetchFromRealm (List<NewsData> data){
        if (isPulled){
            pullToRefresh.setRefreshing(false);
        }
        newsProgressBar.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        // A new adapter is built on every call instead of updating the old one, so each refresh
        // recreates every category page.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), data);
        viewpager.setAdapter(adapter);
        viewpager.setOffscreenPageLimit(2); //keep two pages on each side loaded

        // Ties the tabs to the pager so that each tab title comes from getPageTitle, which is the
        // category of that NewsData.
        tabLayout.setupWithViewPager(viewpager);
    }
    /**
     * Uses the activity's fragment manager, not the child manager, to replace whatever is in
     * fragment_container; commit only schedules the change, so it takes effect on a later pass of
     * the main thread.
     */
    private void fragmentTransaction(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Hides the loader and returns a TopNewsFragment built by its newInstance with the argument 1.
     */
    public Fragment callTopNews() {
        newsProgressBar.setVisibility(View.GONE);
        return TopNewsFragment.newInstance(1);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        //allow screenshots on this screen
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Views must be bound before anything below touches the bound fields.
        View view = inflater.inflate(R.layout.activity_news, container, false);
        ButterKnife.bind(this, view);
        mainApplication = (MainApplication) getActivity().getApplicationContext();
        // This Realm instance belongs to the main thread, and all the reads in this class run on
        // that thread.
        realm = Realm.getDefaultInstance();
        RealmRead.findUser(realm);


        newsProgressBar.setVisibility(View.VISIBLE);
        // Registered on every view creation and unregistered in onDestroyView, so the two
        // onMessageEvent handlers only run while the view exists.
        EventBus.getDefault().register(this);
        //check and set notification numbers
        if (mainApplication.notificationCount == 0) {
            notificationNumber.setVisibility(View.GONE);
        } else {
            notificationNumber.setText("" + mainApplication.notificationCount);
            notificationNumber.setVisibility(View.VISIBLE);
        }


        networkChecker = new CheckNetworkType(getActivity());
        newsData = realm.where(NewsData.class).findAll();
        // Cached data is shown right away, so the screen is filled while the network request runs;
        // when the cache is empty the progress bar stays visible until a response or an error
        // arrives.
        if (newsData != null && newsData.size() > 0) {

            fetchFromRealm(newsData);
        }
        if (networkChecker.isOnline()) {

           newsPresenter = new NewsPresImpl(this);
           // The id 1 is handed through NewsPresImpl to NewsModel.askNewsList, which builds its
           // request URL without it.
           newsPresenter.getNewsList(1);
        } else {
           Utils.getSnackbar(getActivity(), getActivity().findViewById(android.R.id.content), getString(R.string.no_internet_message)).show();
        }
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isPulled = true;
                if (networkChecker.isOnline()) {
                    // the presenter is not created when the screen was opened offline
                    if (newsPresenter == null) {
                        newsPresenter = new NewsPresImpl(NewsFragment.this);
                    }
                    newsPresenter.getNewsList(1);
                } else {
                    if (isPulled){
                        pullToRefresh.setRefreshing(false);
                    }
                    // Offline, the pager is rebuilt from the last list held in newsData instead of
                    // waiting for the network.
                    fetchFromRealm(newsData);
                    // Building the snackbar needs the activity, so any failure there is caught and
                    // the refresh still ends normally.
                    try {
                        Utils.getSnackbar(getActivity(), getActivity().findViewById(android.R.id.content), getString(R.string.no_internet_message)).show();
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
        });
        frameNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), NotificationActivity.class);
                notificationNumber.setVisibility(View.GONE);
                // Resetting the shared count and posting the application object lets other
                // subscribers clear their badges too; this fragment's own handler ignores a count
                // of 0, so the badge hidden just above stays hidden.
                mainApplication.notificationCount = 0;
                EventBus.getDefault().post(mainApplication);
                startActivity(i);
            }
        });
        btn_navigation_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    btn_navigation_three.setSelected(true);
                    // The saved-news screen is shown over the tabs, and the header switches to a
                    // back icon with no title.
                    Fragment fragment = SavedNewsFragment.newInstance();
                    newsProgressBar.setVisibility(View.GONE);
                    imageViewBack.setVisibility(View.VISIBLE);
                    menulogo.setVisibility(View.GONE);
                    newsTitle.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.VISIBLE);
                    fragmentTransaction(fragment);
                } catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Only the visibility is changed, so the fragment placed in fragment_container
                    // stays attached while hidden.
                    frameLayout.setVisibility(View.GONE);
                    imageViewBack.setVisibility(View.GONE);
                    menulogo.setVisibility(View.VISIBLE);
                    newsTitle.setVisibility(View.VISIBLE);
                } catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view goes away so that no event handler can touch views that are
        // being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onError(String message) {
        // Errors from the snackbar are caught so that the progress bar and the refresh spinner are
        // still reset below.
        try {
            Utils.getSnackbar(getActivity(), getActivity().findViewById(android.R.id.content), message).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        newsProgressBar.setVisibility(View.GONE);
        pullToRefresh.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainApplication mainApplication) {
        // Only non-zero counts update the badge; a zero count leaves it as the click handler set
        // it.
        if (mainApplication.notificationCount != 0) {
            notificationNumber.setVisibility(View.VISIBLE);
            notificationNumber.setText("" + mainApplication.notificationCount);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectedNewsCategoryEvent selectedNewsCategoryEvent) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stores the time the screen was left in MainApplication, which keeps it as the background
        // time-out used for updates.
        mainApplication.setBackgroundTimeOutForUpdate(System.currentTimeMillis());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces portrait each time the screen resumes, since other screens may have changed the
        // orientation.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


    }

    @Override
    public void setNewsList(List<NewsData> list) {
        // Keeping the network list here means a later offline refresh shows this list rather than
        // the older cache.
        newsData = list;
        fetchFromRealm(newsData);
    }

    @Override
    public void setPaginatedNewsList(NewsData newsData) {

    }

    /**
     * Builds one TopNewsFragment per NewsData item, passing the item as the parcelable
     * "newsListData" and its index as "tabPos".
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        List<NewsData> newsList;

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes the pager treat every page as changed, so pages are
            // recreated instead of kept when the data changes.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // A null list throws inside the try block and is reported as 0 pages.
            try {
                return newsList.size();
            } catch (Exception e) {
                return 0;
            }
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new TopNewsFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("newsListData", newsList.get(position));
            bundle.putInt("tabPos", position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return newsList.get(position).getCategory();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            // Any exception while restoring saved page state is logged instead of crashing, and
            // the pages are then created fresh from the list.
            try {
                super.restoreState(state, loader);
            } catch (Exception e) {
                Log.e("TAG", "Error Restore State of Fragment : " + e.getMessage(), e);
            }
        }



        private ViewPagerAdapter(FragmentManager fm, List<NewsData> lisNewsData) {
            super(fm);
            this.newsList = lisNewsData;
        }
    }


}
