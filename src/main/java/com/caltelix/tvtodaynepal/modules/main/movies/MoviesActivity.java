/*
 * Shows the movies tab as a fragment with a banner slider, a vertical list of category rows with
 * an optional ad, a tabbed category pager, and search over the loaded categories. onCreateView
 * opens a Realm and either renders cached data through loadTheView or asks MoviePresImpl for fresh
 * data. Fresh data arrives in onFinishedGettingMovieData, which then requests banner data;
 * onFinishedGettingMovieBannerData renders whatever Realm holds. Three flags on the stored
 * VersionCheck force a fetch, and loadTheView clears them once it has rendered. EventBus connects
 * the fragment to the rest of the app: MovieEventBus and SingleMovieBuySucessData events trigger a
 * refetch, MovieData events feed the pager, and balance and notification state are posted out.
 */
package com.caltelix.tvtodaynepal.modules.main.movies;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.NativeAdsManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.adapter.movie.AutoScrollMovieAdapter;
import com.caltelix.tvtodaynepal.adapter.movie.MovieContinueWatchingAdapter;
import com.caltelix.tvtodaynepal.adapter.movie.MovieMainRecyclerViewAdapter;
import com.caltelix.tvtodaynepal.entity.VersionCheck;
import com.caltelix.tvtodaynepal.entity.movies.Category;
import com.caltelix.tvtodaynepal.entity.movies.Movie;
import com.caltelix.tvtodaynepal.entity.movies.MovieBannerData;
import com.caltelix.tvtodaynepal.entity.movies.MovieContinueWatchingEventBus;
import com.caltelix.tvtodaynepal.entity.movies.MovieData;
import com.caltelix.tvtodaynepal.entity.movies.MovieEventBus;
import com.caltelix.tvtodaynepal.entity.movies.MovieMainCategoryData;
import com.caltelix.tvtodaynepal.entity.movies.MovieMainData;
import com.caltelix.tvtodaynepal.entity.payment.SingleMovieBuySucessData;
import com.caltelix.tvtodaynepal.entity.userbalance.UserBalance;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.main.movies.main.MovieListFragment;
import com.caltelix.tvtodaynepal.modules.main.movies.main.MoviePresImpl;
import com.caltelix.tvtodaynepal.modules.notification.NotificationActivity;
import com.caltelix.tvtodaynepal.modules.userbalance.UserBalanceApiInterface;
import com.caltelix.tvtodaynepal.modules.userbalance.UserBalancePresImpl;
import com.caltelix.tvtodaynepal.utils.AutoScrollViewPagerMain;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.caltelix.tvtodaynepal.utils.ReloaderInterface;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;
import com.dordevex.TvShowFragment;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MoviesActivity extends Fragment implements MovieApiInterface.MovieView,
        UserBalanceApiInterface.UserBalanceView, ReloaderInterface {

    final String TAG = MoviesActivity.class.getSimpleName();

    /**
     * Only written in ViewPagerAdapter.getItem and read for logging.
     */
    int currentTab;
    /**
     * Rows for the main RecyclerView, rebuilt in loadTheView: the combined MovieData first, then
     * at most one ad object.
     */
    List<Object> displayItems;
    /**
     * Unmanaged copy of the server categories, made in loadTheView and then pruned of empty ones;
     * offlineSearch scans it, so it stays null until loadTheView has run.
     */
    RealmList<Category> categories;
    /**
     * Opened in onCreateView and closed in onDestroyView, so it and any managed object read from
     * it are usable only while the view exists.
     */
    Realm realm;

    MoviePresImpl moviePresenter;
    /**
     * Filled together by offlineSearch; suggestion index i + 1 matches result index i, because the
     * first suggestion is always the free-text "Search For" entry.
     */
    List<Movie> searchResults = new ArrayList<>();
    ArrayList<String> searchSuggestions = new ArrayList<>();
    MenuItem searchMenuItem;
    SearchView searchView;
    ArrayAdapter<String> searchAdapter;
    UserBalancePresImpl userBalancePresenter;
    /**
     * Set from the fetch callback, then overwritten in loadTheView with the copy read from Realm.
     */
    MovieMainCategoryData mainCategoryData;
    /**
     * Created lazily by the MovieData event handler and dropped in onPause, so the next event
     * after a pause builds a new adapter.
     */
    private ViewPagerAdapter fragmentPagerAdapter;
    String authToken;
    @BindView(R.id.number_notification)
    TextView notificationNumber;
    private MainApplication mainApplication;
    MovieMainRecyclerViewAdapter mainAdapter;
    List<Movie> continueWatchingMovies;
    AutoScrollMovieAdapter bannerAdapter;
    private MovieBannerData movieBannerData;

    @BindView(R.id.banner_rl)
    RelativeLayout bannerLayout;
    @BindView(R.id.frame_notificaion)
    FrameLayout frameNotification;
    @BindView(R.id.txt_movie_updating_message)
    TextView mMoviePackageUpdate;
    private NativeAdsManager mNativeAdsManager;
    @BindView(R.id.movie_categories_view_all)
    TextView movieCategoryViewAll;
    @BindView(R.id.movie_continue_watching_recycler_view)
    RecyclerView movieContinueWatchingRecyclerView;
    @BindView(R.id.movie_categories_detail_list)
    ViewPager movieListViewPager;
    @BindView(R.id.movie_categories)
    TabLayout moviesCategoriesTab;
    @BindView(R.id.movieslider)
    AutoScrollViewPagerMain movieslider;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.pullToRefresh)
    SwipeRefreshLayout pullToRefresh;
    @BindView(R.id.movie_list)
    RecyclerView recyclerViewList;
    @BindView(R.id.search_listview)
    ListView searchListView;
    @BindView(R.id.search_overlay_relative)
    RelativeLayout searchOverlayRelative;
    @BindView(R.id.tab_and_viewpager_rl)
    RelativeLayout tabAndViewPagerRL;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.continue_watching_rl)
    RelativeLayout continueWatchingRL;
    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moviePresenter = new MoviePresImpl(this);
        // The presenter is created before registering because registering at once delivers any
        // stored sticky MovieEventBus or SingleMovieBuySucessData event, and both handlers call
        // the presenter.
        EventBus.getDefault().register(this);
        // The badge count and the pause timestamp live on the application object, so they outlast
        // this fragment.
        mainApplication = (MainApplication) getActivity().getApplicationContext();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_movie, container, false);
        ButterKnife.bind(this, rootView);
        // Each view gets its own Realm instance, which onDestroyView closes.
        realm = Realm.getDefaultInstance();
        // Each view rebuild replaces the presenter from onCreate with a new one bound to this
        // fragment.
        moviePresenter = new MoviePresImpl(this);
        userBalancePresenter = new UserBalancePresImpl(this);
        // A count of zero hides the badge; a count of 3, for example, shows the text "3".
        if (mainApplication.notificationCount == 0) {
            notificationNumber.setVisibility(View.GONE);
        } else {
            notificationNumber.setText("" + mainApplication.notificationCount);
            notificationNumber.setVisibility(View.VISIBLE);
        }
        //Show the notification here
        frameNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NotificationActivity.class);
                notificationNumber.setVisibility(View.GONE);
                // Opening notifications resets the shared count and posts the application object,
                // so any subscriber to MainApplication sees the reset.
                mainApplication.notificationCount = 0;
                EventBus.getDefault().post(mainApplication);
                startActivity(intent);
            }
        });

        CheckNetworkType networkCheck = new CheckNetworkType(getContext());

        // The cached state chooses the path below: VersionCheck carries the update flags, and
        // cached MovieData plus a banner record allow a render without the network.
        VersionCheck versionCheck = realm.where(VersionCheck.class).findFirst();
        MovieBannerData movieBannerData = realm.where(MovieBannerData.class).findFirst();
        RealmResults<MovieData> movieDataRealmResults = realm.where(MovieData.class).findAll();

        ViewGroup.LayoutParams params = bannerLayout.getLayoutParams();
        // Gives the banner a 16:9 box from the screen width; a width of 1080 gives 0.5625 × 1080 =
        // 607.5, truncated to 607.
        params.height = (int) (0.5625 * (double) TvShowFragment.getScreenWidth(getContext()));


        if (networkCheck.isOnline()) {

            try {
                // Only the message text is chosen here. If reading the flags throws, for example
                // when no VersionCheck row exists, the generic text is used.
                if (versionCheck.ismMoviePackageUpdateCheck()) {
                    mMoviePackageUpdate.setText("Please wait... \n Updating package movies...");
                } else if (versionCheck.isUpdateMovieData() || versionCheck.isUpdateBannerDataMovie()) {
                    mMoviePackageUpdate.setText("Please wait... \n Updating movies...");
                } else {
                    mMoviePackageUpdate.setText("Please wait... \n Updating movies...");
                }
            } catch (Exception e) {
                e.printStackTrace();
                mMoviePackageUpdate.setText("Please wait... \n Updating movies...");
            }

            // If any of the three flags is set, a fetch is forced. The progress bar stays up until
            // loadTheView or onErrorGettingMovieData hides it, and the message stays until
            // loadTheView hides it.
            if (versionCheck.ismMoviePackageUpdateCheck() || versionCheck.isUpdateMovieData() ||
                    versionCheck.isUpdateBannerDataMovie()) {
                moviePresenter.getMovieData(authToken);
                progressBar.setVisibility(View.VISIBLE);
                mMoviePackageUpdate.setVisibility(View.VISIBLE);
            } else {
                // With no flag set, cached rows plus a banner record are enough to render; if
                // either is missing, the cache is incomplete and a fetch is made.
                if (movieDataRealmResults.size() != 0 && movieBannerData != null) {
                    try {
                        // A render failure is printed and dropped, which leaves the freshly
                        // inflated layout as it is.
                        loadTheView();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    moviePresenter.getMovieData(authToken);
                }
            }
        } else {
            // When offline, the cache is shown if it is complete. Otherwise a snackbar offers
            // Retry, which calls the presenter directly without checking the network again.
            progressBar.setVisibility(View.GONE);
            if (movieDataRealmResults.size() != 0 && movieBannerData != null) {
                try {
                    loadTheView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Snackbar.make(getActivity().findViewById(android.R.id.content), "No Internet Connection!",
                        Snackbar.LENGTH_LONG).setAction("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        moviePresenter.getMovieData(authToken);
                    }
                }).show();
            }

        }
        // A tap on the dim overlay ends the search: it collapses the search view and its menu
        // item, hides the suggestion list and the overlay, and empties the suggestions, notifying
        // the adapter only if one has been created.
        searchOverlayRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.clearFocus();
                if (!searchView.isIconified()) {
                    searchView.setIconified(true);
                    searchView.onActionViewCollapsed();
                    MenuItemCompat.collapseActionView(searchMenuItem);
                }
                searchListView.setVisibility(View.GONE);
                searchOverlayRelative.setVisibility(View.GONE);
                searchSuggestions.clear();
                if (searchAdapter != null)
                    searchAdapter.notifyDataSetChanged();
            }
        });
        movieCategoryViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MovieViewAllActivity.class);
                // Passes the index of the page now shown in the category pager under the key
                // "tabpos".
                intent.putExtra("tabpos", movieListViewPager.getCurrentItem());
                startActivity(intent);
            }
        });

        // Pull to refresh
        pullToRefresh.setEnabled(true);
        pullToRefresh.setProgressViewOffset(true, 200, 300);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A pull refreshes both the balance and the movies. The spinner is later stopped
                // by loadTheView or onErrorGettingMovieData, or immediately here when offline.
                if (networkCheck.isOnline()) {
                    userBalancePresenter.getUserBalanceData(authToken);
                    moviePresenter.getMovieData(authToken);
                } else {
                    pullToRefresh.setRefreshing(false);
                    Snackbar.make(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.no_internet_message),
                            Snackbar.LENGTH_LONG).show();
                }

            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the Realm opened in onCreateView; cached managed objects such as VersionCheck
        // reads must not be touched after this.
        realm.close();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        super.onDestroy();
        // Pairs with the registration in onCreate, so the subscription spans the fragment's whole
        // life rather than only its view's.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onErrorGettingMovieBannerData(String error) {
        Log.d(TAG, "onErrorGettingMovieBannerData: ");

        try {
            // Retry restarts from the movie data request, because the banner request is only
            // issued after movie data succeeds. Any exception while building the snackbar, such as
            // a null getActivity() after detaching, is printed and dropped.
            Snackbar.make(getActivity().findViewById(android.R.id.content), error,
                    Snackbar.LENGTH_LONG).setAction("Retry", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    moviePresenter.getMovieData(authToken);
                }
            }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onErrorGettingMovieData(String error) {
        Log.d(TAG, "onErrorGettingMovieData: ");

        try {
            // Stops both spinners; the updating message set in onCreateView is left visible.
            pullToRefresh.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            Snackbar.make(getActivity().findViewById(android.R.id.content), error,
                    Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onErrorGettingUserBalanceData(String error) {

    }

    @Override
    public void onFinishedGettingMovieBannerData(MovieBannerData movieBannerData) {
        Log.d(TAG, "onFinishedGettingMoieBannerData: ");

        try {
            // The banner object passed in is not used; loadTheView reads both banner and category
            // data from Realm.
            loadTheView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFinishedGettingMovieData(MovieMainData movieMainData) {
        Log.d(TAG, "onFinishedGettingMovieData: ");
        try {
            mainCategoryData = movieMainData.getData();
            // Chains the second request: banner data is requested only after movie data arrives,
            // with "movies" as its second argument, and its callback then renders.
            moviePresenter.getMovieBannerData(authToken, "movies");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFinishedGettingUserBalanceData(UserBalance userBalance) {

        // Forwards the balance on EventBus to any subscriber of UserBalance; the fragment does not
        // show it.
        EventBus.getDefault().post(userBalance);

    }

    /**
     * Sticky, so an event posted before registration is still delivered when onCreate registers.
     * The getter results are discarded, and any such event triggers a full refetch.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MovieEventBus movieEventBus) {

        Log.d(TAG, "onMessageEvent: currentTab: " + currentTab);
        movieEventBus.getFrom();
        movieEventBus.getSingleMovieBuySucessData();
        moviePresenter.getMovieData(authToken);
    }


    @Override
    public void onPause() {
        Log.d(TAG, "onPause: ");
        // Stores the time the fragment was left on the application object.
        mainApplication.setBackgroundTimeOutForUpdate(System.currentTimeMillis());
        Timber.d("onPause: " + mainApplication.getBackgroundTimeOutForUpdate());
        // Dropping the adapter makes the next MovieData event create a new one and link the tabs
        // to the pager again.
        fragmentPagerAdapter = null;
        super.onPause();
        try {
            // Resets a static flag on CheckNetworkType, which every user of that class shares.
            CheckNetworkType.check = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void reloadChannels() {

    }

    /**
     * Sets the movie update flag, then restarts MainActivity on position 5 in a fresh task. The
     * next movie screen therefore refetches when online instead of using the cache.
     */
    @Override
    public void reloadMovies() {
        VersionCheck versionCheck = realm.where(VersionCheck.class).findFirst();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The managed object read outside is changed inside executeTransaction, because
                // Realm allows writes to managed objects only within a write transaction; the flag
                // then forces a fetch on the next online load.
                versionCheck.setUpdateMovieData(true);
            }
        });
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("position", 5);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SingleMovieBuySucessData singleMovieBuySucessData) {
        // Sticky like the MovieEventBus handler: any SingleMovieBuySucessData, even one posted
        // before registration, leads to a refetch.
        moviePresenter.getMovieData(authToken);
    }

    private void updateMovieData(int from, final Movie movie, SingleMovieBuySucessData singleMovieBuySucessData) {
    }

    private void removeCategoryWithNoMovies() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {


                // Iterates a copy, because removing from the list being iterated would throw
                // ConcurrentModificationException. For example, [A(3 movies), B(0), C(0)] becomes
                // [A].
                List<Category> catCopy = new ArrayList<>();
                catCopy.addAll(categories);
                for (Category category : catCopy) {
                    if (category.getMovies().size() == 0)
                        categories.remove(category);
                }


            }
        });
    }

    private void showOrHideContinueWatching() {
        // Copies into an ArrayList so the list can be reversed and passed as an ArrayList to the
        // adapter; the reverse flips the order RealmRead.findMovie returns.
        continueWatchingMovies = new ArrayList<>(RealmRead.findMovie(realm));
        Collections.reverse(continueWatchingMovies);

        if (continueWatchingMovies != null) {
            // A non-empty list is shown as a horizontal row; an empty one hides the whole section.
            if (continueWatchingMovies.size() != 0) {
                continueWatchingRL.setVisibility(View.VISIBLE);
                movieContinueWatchingRecyclerView.setHasFixedSize(true);
                movieContinueWatchingRecyclerView.setNestedScrollingEnabled(false);
                MovieContinueWatchingAdapter continueWatchingAdapter = new MovieContinueWatchingAdapter(getActivity(), (ArrayList<Movie>) continueWatchingMovies);
                RecyclerView.LayoutManager animateLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                movieContinueWatchingRecyclerView.setLayoutManager(animateLayoutManager);
                movieContinueWatchingRecyclerView.setAdapter(continueWatchingAdapter);
            } else {
                continueWatchingRL.setVisibility(View.GONE);
            }
        } else {
            continueWatchingRL.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MovieContinueWatchingEventBus movieContinueWatchingEventBus) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MovieData movieDataRealmResults) {
        // Not sticky. The first event creates the adapter and links the tabs; later events only
        // swap the data, and getItemPosition makes every page rebuild.
        if (fragmentPagerAdapter == null) {
            fragmentPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), movieDataRealmResults);
            movieListViewPager.setAdapter(fragmentPagerAdapter);
            moviesCategoriesTab.setupWithViewPager(movieListViewPager);
        }
        fragmentPagerAdapter.setDataNotify(movieDataRealmResults);
        fragmentPagerAdapter.notifyDataSetChanged();
    }

    public void loadTheView() {
        Log.d(TAG, "loadTheView: ");
        // Stops the pull-to-refresh spinner whatever started this render.
        pullToRefresh.setRefreshing(false);
        // Reads come from Realm, not from the callback arguments. A missing banner or category
        // record throws here, and every caller catches and prints the exception.
        MovieBannerData movieBannerData = realm.where(MovieBannerData.class).findFirst();
        mainCategoryData = realm.where(MovieMainCategoryData.class).findFirst();

        // An empty banner list hides the banner area. Otherwise the slider advances every 4000 ms
        // and the dots indicator follows it.
        if (movieBannerData.getBanners().size() != 0) {
            bannerAdapter = new AutoScrollMovieAdapter(getActivity(), movieBannerData, "");
            movieslider.setAdapter(bannerAdapter);
            movieslider.startAutoScroll(4000);
            indicator.setViewPager(movieslider);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }

        // Search is enabled only once data is loaded; the menu item may not exist yet, hence the
        // check.
        if (searchMenuItem != null) {
            searchMenuItem.setEnabled(true);
        }

        // Holds only the server categories, so Premium and Recently Added movies are not searched
        // by offlineSearch.
        categories = new RealmList<>();
        categories.addAll(mainCategoryData.getMovieData());

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                // Builds an unmanaged MovieData in fixed order: Premium, then Recently Added, then
                // each server category that has movies. For example, premium 3, recent 0 and
                // categories A(5) and B(0) give the rows Premium and A.
                MovieData movieData = new MovieData();

                RealmList<Category> categoryRealmList = new RealmList<>();

                if (mainCategoryData.getPremium().size() != 0) {
                    Category premiumCategory = new Category();
                    premiumCategory.setCategoryTitle("Premium");
                    premiumCategory.setMovies(mainCategoryData.getPremium());
                    categoryRealmList.add(premiumCategory);
                }
                if (mainCategoryData.getRecentlyAdded().size() != 0) {
                    Category newCategory = new Category();
                    newCategory.setCategoryTitle("Recently Added");
                    newCategory.setMovies(mainCategoryData.getRecentlyAdded());
                    categoryRealmList.add(newCategory);
                }
                for (int i = 0; i < mainCategoryData.getMovieData().size(); i++) {
                    if (mainCategoryData.getMovieData().get(i).getMovies().size() != 0) {
                        categoryRealmList.add(mainCategoryData.getMovieData().get(i));
                    }
                }
                movieData.setCategories(categoryRealmList);

                // The row list is rebuilt on every render: the MovieData first, then at most one
                // ad, preferring nativeGridAds over nitvGridLargeAds.
                displayItems = new ArrayList<>();

                displayItems.add(movieData);

                //Adding Adnetwork
                if (MainApplication.nativeGridAds != null) {
                    displayItems.add(MainApplication.nativeGridAds);
                } else if (MainApplication.nitvGridLargeAds != null) {
                    displayItems.add(MainApplication.nitvGridLargeAds);
                }

            }
        });


        if (displayItems != null) {
            recyclerViewList.setHasFixedSize(true);
            recyclerViewList.setNestedScrollingEnabled(false);
            mainAdapter = new MovieMainRecyclerViewAdapter(getActivity(), displayItems);
            RecyclerView.LayoutManager mainLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerViewList.setLayoutManager(mainLayoutManager);
            recyclerViewList.setAdapter(mainAdapter);
        }

        progressBar.setVisibility(View.GONE);

        // Prunes the search list after the rows are built; the displayed rows already skipped
        // empty categories above.
        removeCategoryWithNoMovies();


        // Clears the three flags once data is shown, so the next onCreateView uses the cache
        // unless something, such as reloadMovies, sets a flag again. The updating message is
        // hidden in the same step.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                VersionCheck versionCheck = realm.where(VersionCheck.class).findFirst();
                if (versionCheck.ismMoviePackageUpdateCheck() || versionCheck.isUpdateMovieData() ||
                        versionCheck.isUpdateBannerDataMovie()) {
                    versionCheck.setmMoviePackageUpdateCheck(false);
                    versionCheck.setUpdateMovieData(false);
                    versionCheck.setUpdateBannerDataMovie(false);
                }
                realm.insertOrUpdate(versionCheck);

                mMoviePackageUpdate.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Rebuilds results and suggestions from scratch on each call, using a case-insensitive
     * substring match on movie names in every remaining category.
     */
    public void offlineSearch(String searchKey) {
        searchResults.clear();
        searchSuggestions.clear();
        searchSuggestions.add("Search For \"" + searchKey + "\"");

        //iterate through all movies inside categories and get move name;
        for (int i = 0; i < categories.size(); i++) {
            Category selectedCat = categories.get(i);
            for (int j = 0; j < selectedCat.getMovies().size(); j++) {
                Movie tempmovie = selectedCat.getMovies().get(j);
                // For example, the key "an" with movies Anna, Batman and Up gives the results
                // [Anna, Batman] and the suggestions ["Search For \"an\"", "Anna", "Batman"]. A
                // movie listed in two categories appears twice.
                if (tempmovie.getMovieName().toLowerCase().contains(searchKey.toLowerCase())) {
                    searchResults.add(tempmovie);
                    searchSuggestions.add(tempmovie.getMovieName());
                }
            }
        }
    }

    /**
     * Pages one MovieListFragment per category of the MovieData it holds, with tab titles taken
     * from the category titles.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        final String TAG = ViewPagerAdapter.class.getSimpleName();
        MovieData movieData;

        public ViewPagerAdapter(FragmentManager fm, MovieData mMovieData) {
            super(fm);
            this.movieData = mMovieData;
        }

        @Override
        public int getCount() {
            // Returns 0 when movieData or its categories are null, so an adapter with no data
            // shows no pages instead of throwing.
            try {
                Log.d(TAG, "getCount: " + movieData.getCategories().size());
                return movieData.getCategories().size();
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public Fragment getItem(int position) {

            Log.d(TAG, "getItem: position: " + position);
            MovieListFragment movieListFragment = new MovieListFragment();

            ArrayList<Movie> movieslist = new ArrayList<>();
            // Each page gets at most the first six movies of its category: a category of 10 passes
            // 6, and a category of 4 passes all 4.
            if (movieData.getCategories().get(position).getMovies().size() >= 6) {
                movieslist.addAll(movieData.getCategories().get(position).getMovies().subList(0, 6));
            } else {
                movieslist = new ArrayList<>(movieData.getCategories().get(position).getMovies());
            }

            // Records the tab selected at build time, which may differ from the position being
            // built.
            currentTab = moviesCategoriesTab.getSelectedTabPosition();
            Log.d(TAG, "getItem: getSelectedTabPosition: " + currentTab);
            // The page reads its movies under "movieslistdata" and its index under "tabPos".
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("movieslistdata", movieslist);
            bundle.putInt("tabPos", position);
            movieListFragment.setArguments(bundle);

            return movieListFragment;

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return movieData.getCategories().get(position).getCategoryTitle();
        }

        public void setDataNotify(MovieData movieDataRealmResults) {
            this.movieData = movieDataRealmResults;
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }


}
