/*
 * Shows a vertical, paged list of news fetched through presenters and copies each fetched page
 * into Realm. onCreateView shows a NewsData page passed in the "newsListData" argument and, when
 * online, asks for its nextPage link whenever the list reaches its bottom. showActionAfterBubble
 * instead builds the presenters and calls getDataFromRealm, which chooses between selected
 * categories, cached rows and page-numbered loading. The presenter callbacks update newsData,
 * newsList and the adapter, and saveNewsData caches the results as DataNewsRealm rows. onDetach
 * trims the cache and closes the Realm, and DataNews events from EventBus replace matching list
 * items.
 */
package com.caltelix.tvtodaynepal.modules.main.news.top_news;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.adapter.news.NewsListRecyclerViewAdapter;
import com.caltelix.tvtodaynepal.adapter.news.realm_news.NewsListRecyclerAdapterRealm;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.news.DataNews;
import com.caltelix.tvtodaynepal.entity.news.DataNewsRealm;
import com.caltelix.tvtodaynepal.entity.news.NewsCategoryEvent;
import com.caltelix.tvtodaynepal.entity.news.NewsData;
import com.caltelix.tvtodaynepal.entity.userbalance.UserBalance;
import com.caltelix.tvtodaynepal.modules.main.news.NewsApiInterface;
import com.caltelix.tvtodaynepal.modules.main.news.NewsPresImpl;
import com.caltelix.tvtodaynepal.modules.main.news.SelectedNewsPresImpl;
import com.caltelix.tvtodaynepal.modules.userbalance.UserBalanceApiInterface;
import com.caltelix.tvtodaynepal.modules.userbalance.UserBalancePresImpl;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.caltelix.tvtodaynepal.utils.EndlessRecyclerOnScrollListener;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class TopNewsFragment extends Fragment implements NewsApiInterface.NewsView, NewsApiInterface.SelectedNewsView,
        UserBalanceApiInterface.UserBalanceView, AppBarLayout.OnOffsetChangedListener {


    @BindView(R.id.recyclerViewNews)
    RecyclerView recyclerView;

    /**
     * Adapter over the network-loaded newsList; saveNewsData and setPaginatedNewsList refresh it.
     */
    NewsListRecyclerViewAdapter newsAdapter;
    /**
     * Adapter over cached DataNewsRealm rows, set only in the cached branch of getDataFromRealm.
     */
    NewsListRecyclerAdapterRealm realmNewsAdapter;

    LinearLayoutManager layoutManager;

    /**
     * Most recent response: getTotal bounds page-number loading and getNextPage drives link-based
     * loading, so each callback replaces it before the next scroll reads it.
     */
    NewsData newsData;

    List<DataNews> newsList;
    NewsPresImpl newsPresenter;
    SelectedNewsPresImpl selectedNewsPresenter;

    @BindView(R.id.news_progress)
    ProgressBar progressBar;

    /**
     * Becomes true once saveNewsData starts its first write transaction.
     */
    private boolean isLoadedFirst = false;

    /**
     * True from the moment a nextPage request is sent until setPaginatedNewsList or onError runs,
     * so repeated bottom-of-list scroll events do not send the same request again.
     */
    private boolean isLoadingNextPage = false;

    User user;
    private ArrayList<DataNews> bannerArray;
    private ArrayList<DataNewsRealm> bannerArrayRealm;
    /**
     * Opened in onCreateView and closed in onDetach; saveNewsData checks isClosed to skip writes
     * after that.
     */
    private Realm realm;
    CheckNetworkType networkChecker;

    /**
     * Chooses one of three cases: at least one selected NewsCategoryEvent leads to selected-news
     * loading; no selection and an empty DataNewsRealm cache leads to page-number loading from an
     * empty list; cached rows are shown at once and fresh data is requested a second later. The
     * network branches set nothing up when offline.
     */
    private void getDataFromRealm() {

        RealmResults<NewsCategoryEvent> newsResult = realm.where(NewsCategoryEvent.class).equalTo("isSelected", true).findAll();

        if (newsResult.size() > 0) {
            Timber.d("saved news category %s", newsResult.get(0).getSelectedCategory());
            recyclerView.setVisibility(View.VISIBLE);
            List<String> categoryNameList = new ArrayList<>();

            // Every selected category name is collected, and the whole list is sent with each page
            // request.
            for (NewsCategoryEvent eachEvent : newsResult) {
                categoryNameList.add(eachEvent.getSelectedCategory());
            }

            if (networkChecker.isOnline()) {
                selectedNewsPresenter.getSelectedNews(categoryNameList, 1);

                recyclerView.setLayoutManager(layoutManager);
                recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
                    @Override
                    public void onLoadMore(int current_page) {

                        Timber.d("current page %s", current_page);

                        NewsData data = new NewsData();
                        Integer total = newsData.getTotal();
                        Timber.d("total" + total);
                        // A page is requested only while total is at least the page number; for
                        // example a total of 3 allows pages 2 and 3 and stops at 4.
                        if (total >= current_page) {
                            progressBar.setVisibility(View.VISIBLE);
                            selectedNewsPresenter.getSelectedNews(categoryNameList, current_page);
                        }
                    }
                });

                // newsList and newsAdapter start empty and are filled by the presenter callbacks.
                newsList = new ArrayList<>();
                newsAdapter = new NewsListRecyclerViewAdapter(getActivity(), newsList, realm);
                recyclerView.setAdapter(newsAdapter);
            }
        } else {
            // Realm sorts ascending by default, so the oldest publishedDate comes first.
            RealmResults<DataNewsRealm> newsResultRealm = realm.where(DataNewsRealm.class).sort("publishedDate").findAll();
            if (newsResultRealm.isEmpty()) {

                if (networkChecker.isOnline()) {
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
                        @Override
                        public void onLoadMore(int current_page) {

                            Timber.d("current page %s", current_page);

                            NewsData data = new NewsData();
                            Integer total = newsData.getTotal();
                            Timber.d("total" + total);
                            if (total >= current_page) {
                                progressBar.setVisibility(View.VISIBLE);
                                newsPresenter.getNewsList(current_page);
                            }
                        }
                    });

                    newsList = new ArrayList<>();
                    newsAdapter = new NewsListRecyclerViewAdapter(getActivity(), newsList, realm);
                    recyclerView.setAdapter(newsAdapter);
                }
            } else {

                progressBar.setVisibility(View.GONE);

                // The adapter skips the first five rows of the sorted cache; for example 12 cached
                // rows leave rows 5 to 11, seven items.
                realmNewsAdapter = new NewsListRecyclerAdapterRealm(getActivity(), newsResultRealm.subList(5, newsResultRealm.size()), realm);
                recyclerView.setAdapter(realmNewsAdapter);


                // The Handler uses the calling thread's looper. After 1000 ms it requests page 1
                // and installs the scroll listener. The newsAdapter built in that block is not set
                // on recyclerView, so the cached adapter stays on screen while saveNewsData
                // refreshes newsAdapter.
                final android.os.Handler handler = new android.os.Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        newsPresenter.getNewsList(1);

                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
                            @Override
                            public void onLoadMore(int current_page) {

                                Timber.d("current page %s", current_page);

                                // An exception in the total check, such as one from newsData, is
                                // printed and that page is skipped.
                                try {
                                    Integer total = newsData.getTotal();
                                    Timber.d("total" + total);
                                    if (total >= current_page) {
                                        progressBar.setVisibility(View.VISIBLE);
                                        newsPresenter.getNewsList(current_page);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        newsList = new ArrayList<>();
                        newsAdapter = new NewsListRecyclerViewAdapter(getActivity(), newsList, realm);
                    }
                }, 1000);


            }
        }
    }


    public static TopNewsFragment newInstance(int index) {
        TopNewsFragment topNewsFragment = new TopNewsFragment();

        return topNewsFragment;
    }


    /**
     * Copies each DataNews field by field into a DataNewsRealm, the type that getDataFromRealm
     * reads as its cache, and writes the copies in one transaction. It then hides the progress bar
     * and refreshes newsAdapter from newsList rather than from the response's own items.
     */
    private void saveNewsData(NewsData newsData) {

        // Once onDetach has closed the Realm, late callbacks return here without touching the
        // views or the adapter.
        if (realm.isClosed()) {
            return;
        }
        isLoadedFirst = true;
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {


                List<DataNews> dataNewsRealmList = newsData.getData();
                List<DataNewsRealm> saveToRealmList = new ArrayList<>();
                // Adding by index keeps the copies in response order; an empty response writes
                // nothing but still refreshes the list.
                for (int j = 0; j < dataNewsRealmList.size(); j++) {

                    DataNewsRealm eachData = new DataNewsRealm();

                    eachData.setDescription(dataNewsRealmList.get(j).getDescription());
                    eachData.setGuid(dataNewsRealmList.get(j).getGuid());
                    eachData.setImage(dataNewsRealmList.get(j).getImage());
                    eachData.setLink(dataNewsRealmList.get(j).getLink());
                    eachData.setPublishedDate(dataNewsRealmList.get(j).getPublishedDate());
                    eachData.setSaved(dataNewsRealmList.get(j).getSaved());
                    eachData.setSource(dataNewsRealmList.get(j).getSource());
                    eachData.setTitle(dataNewsRealmList.get(j).getTitle());

                    saveToRealmList.add(j, eachData);
                }

                realm.insertOrUpdate(saveToRealmList);

            }
        });

        progressBar.setVisibility(View.GONE);

        newsAdapter.dataSetChanged(newsList);
    }


    /**
     * Builds a new layout manager and the presenters before calling getDataFromRealm, which uses
     * both. It reads user.getToken, so it needs onCreateView to have loaded user first.
     */
    private void showActionAfterBubble() {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.hasFixedSize();


        selectedNewsPresenter = new SelectedNewsPresImpl(this);
        EventBus.getDefault().register(this);
        String authToken = "Bearer " + user.getToken();


        newsPresenter = new NewsPresImpl(this);

        UserBalancePresImpl userBalancePresImpl = new UserBalancePresImpl(this);


        getDataFromRealm();

    }

    /**
     * Deletes in one transaction every DataNews row whose saved flag is false, using its own
     * default instance; saved rows are kept.
     */
    public void deleteNewsFromRealm() {

        Realm realm = Realm.getDefaultInstance();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                RealmResults<DataNews> resultList = realm.where(DataNews.class).equalTo("saved", false).findAll();
                resultList.deleteAllFromRealm();
            }
        });

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_newsitem_one, container, false);
        ButterKnife.bind(this, view);

        networkChecker = new CheckNetworkType(getActivity());
        // Reopens the Realm when an earlier onDetach has closed it.
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }

        // The user loaded here is read later by showActionAfterBubble.
        user = RealmRead.findUser(realm);

        MainApplication application = (MainApplication) getActivity().getApplicationContext();

        // When the argument holds no NewsData, none of the list setup below runs and the view is
        // returned as inflated.
        newsData = getArguments().getParcelable("newsListData");
        if (newsData != null) {

            // Paired with the unregister in onDestroyView.
            EventBus.getDefault().register(this);

            newsList = newsData.getData();

            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            layoutManager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(true);
            recyclerView.hasFixedSize();

            newsAdapter = new NewsListRecyclerViewAdapter(getActivity(), newsList, realm);
            recyclerView.setAdapter(newsAdapter);

            progressBar.setVisibility(View.GONE);

            // Offline, only the passed page is shown and no further pages are requested.
            if (networkChecker.isOnline()) {
                newsPresenter = new NewsPresImpl(this);
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // A false value for direction 1 means the list is at its bottom. The next
                        // page is requested only when nextPage is non-empty and no page request is
                        // pending.
                        if (!recyclerView.canScrollVertically(1)) {

                            if (!isLoadingNextPage && (newsData.getNextPage() != null) && (!newsData.getNextPage().equalsIgnoreCase(""))) {

                                isLoadingNextPage = true;
                                progressBar.setVisibility(View.VISIBLE);


                                // The flag stays set until setPaginatedNewsList or onError clears
                                // it.
                                newsPresenter.getPaginatedNewsList(newsData.getNextPage());
                            }
                        }
                    }
                });
            }
        }


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Timber.d("Destroy method");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // While online, once more than 350 DataNews rows exist, only the surplus is deleted, taken
        // from unsaved rows. For example, 351 rows become 350.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<DataNews> dataNewsRealm = realm.where(DataNews.class).findAll();

                if (networkChecker.isOnline()) {
                    if (dataNewsRealm.size() > 350) {
                        RealmResults<DataNews> unsavedNews = realm.where(DataNews.class).equalTo("saved", false).findAll();
                        int surplus = dataNewsRealm.size() - 350;
                        // The chosen rows are copied into an ArrayList first, so the deletions do
                        // not iterate over the live result they change.
                        List<DataNews> surplusNews = new ArrayList<>(unsavedNews.subList(0, Math.min(surplus, unsavedNews.size())));
                        for (DataNews eachNews : surplusNews) {
                            RealmObject.deleteFromRealm(eachNews);
                        }
                    }
                }
            }
        });
        // After this the Realm is closed: saveNewsData skips its writes, and the next onCreateView
        // opens a new instance.
        realm.close();
    }

    /**
     * The snackbar's Retry hides the progress bar and requests page 1 of the general list. The try
     * covers a missing activity or content view.
     */
    @Override
    public void onError(String message) {

        try {
            Snackbar.make(getActivity().findViewById(android.R.id.content),
                    message, Snackbar.LENGTH_LONG)
                    .setAction("Retry", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            progressBar.setVisibility(View.GONE);
                            newsPresenter.getNewsList(1);
                        }
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        progressBar.setVisibility(View.GONE);
        // Clearing the flag lets the next bottom-of-list scroll try the link request again.
        isLoadingNextPage = false;
    }

    @Override
    public void onErrorGettingUserBalanceData(String message) {

    }

    @Override
    public void onFinishedGettingUserBalanceData(UserBalance userBalance) {

        // Reposts the balance on EventBus so that other subscribers receive it.
        EventBus.getDefault().post(userBalance);
    }


    /**
     * Each list item whose guid equals the event's guid, ignoring case, is replaced by the event
     * object, and the adapter is refreshed from newsList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataNews responseData) {

        for (int i = 0; i < newsList.size(); i++) {
            if (newsList.get(i).getGuid().equalsIgnoreCase(responseData.getGuid())) {
                newsList.set(i, responseData);
            }

            newsAdapter.dataSetChanged(newsList);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void setNewsList(List<NewsData> dataList) {
        // Only the first NewsData is used. It replaces newsData so that the total check reads the
        // latest value, and its items are appended to the list and then cached.
        newsData = dataList.get(0);

        newsList.addAll(dataList.get(0).getData());

        saveNewsData(dataList.get(0));

    }

    @Override
    public void setPaginatedNewsList(final NewsData paginatedNews) {

        // The next nextPage link now comes from this response.
        newsData = paginatedNews;
        isLoadingNextPage = false;

        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Appends the new items in order after those already shown.
                    newsList.addAll(paginatedNews.getData());
                }
            });
            progressBar.setVisibility(View.GONE);
            newsAdapter.dataSetChanged(newsList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSelectedNews(NewsData newsData) {

        // Stores the response for the total check and caches its items; newsList is not extended
        // here.
        this.newsData = newsData;
        saveNewsData(newsData);
    }

}
