/*
 * Shows the movies home screen, with a banner slider, a vertical list whose first item holds the
 * category data, and a tab pager that has one list page per category. On open, the movie and user
 * update flags stored in Realm, the network state and the cached rows decide what happens: the
 * screen either fetches again or draws from what Realm already holds. A fetch runs in two steps.
 * getMovieData succeeds and calls getMovieBannerData, and that success calls loadTheView, which
 * reads the banner and categories back from Realm and then clears the update flags. A search
 * action matches the loaded categories locally, and EventBus events for purchases, movie updates
 * and notification counts trigger refetches or view updates.
 */
package com.caltelix.tvtodaynepal.modules.main.movies.main;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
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
import com.caltelix.tvtodaynepal.entity.User;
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
import com.caltelix.tvtodaynepal.modules.main.movies.MovieApiInterface;
import com.caltelix.tvtodaynepal.modules.main.movies.MovieViewAllActivity;
import com.caltelix.tvtodaynepal.modules.main.movies.detail.MovieDetailActivity;
import com.caltelix.tvtodaynepal.modules.main.movies.search.MovieSearchActivity;
import com.caltelix.tvtodaynepal.modules.notification.NotificationActivity;
import com.caltelix.tvtodaynepal.modules.userbalance.UserBalanceApiInterface;
import com.caltelix.tvtodaynepal.modules.userbalance.UserBalancePresImpl;
import com.caltelix.tvtodaynepal.utils.AutoScrollViewPagerMain;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.ReloaderInterface;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MovieFragment extends Fragment implements MovieApiInterface.MovieView, UserBalanceApiInterface.UserBalanceView, ReloaderInterface {

    /**
     * Tag for this fragment's log lines; the inner pager adapter declares its own tag of the same
     * name.
     */
    final String logTag = MovieFragment.class.getSimpleName();

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.frame_notificaion)
    FrameLayout frameNotification;
    @BindView(R.id.number_notification)
    TextView notificationNumber;
    @BindView(R.id.movie_categories)
    TabLayout moviesCategoriesTab;
    @BindView(R.id.movie_categories_view_all)
    TextView movieCategoryViewAll;
    @BindView(R.id.movie_categories_detail_list)
    ViewPager movieListViewPager;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.pullToRefresh)
    SwipeRefreshLayout pullToRefresh;
    @BindView(R.id.movieslider)
    AutoScrollViewPagerMain movieslider;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    /**
     * Set in onCreateView: guest users send their stored token as is, and every other user type
     * gets a "Bearer " prefix. Every presenter call in this class passes it.
     */
    String authToken;
    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;
    @BindView(R.id.banner_rl)
    RelativeLayout bannerLayout;
    @BindView(R.id.tab_and_viewpager_rl)
    RelativeLayout tabAndViewPagerRL;
    @BindView(R.id.continue_watching_rl)
    RelativeLayout continueWatchingRL;
    @BindView(R.id.movie_continue_watching_recycler_view)
    RecyclerView movieContinueWatchingRecyclerView;
    @BindView(R.id.search_listview)
    ListView searchListView;
    @BindView(R.id.search_overlay_relative)
    RelativeLayout searchOverlayRelative;
    @BindView(R.id.movie_list)
    RecyclerView recyclerViewList;

    Realm realm;
    User user;
    /**
     * Unmanaged list built in loadTheView from the server categories only, without the Premium and
     * Recently Added groups. offlineSearch walks it, so the search item stays disabled until
     * loadTheView has filled it.
     */
    RealmList<Category> categories;
    MovieMainCategoryData mainCategoryData;
    MoviePresImpl moviePresenter;
    UserBalancePresImpl userBalancePresenter;
    /**
     * Becomes true in loadTheView. onCreateOptionsMenu reads it because the menu can be created
     * before or after the data arrives.
     */
    boolean dataLoaded;
    /**
     * Refreshed from the selected tab each time the pager builds a page, and only used in log
     * lines.
     */
    int currentTab;
    private MainApplication mainApplication;
    SearchView searchView;
    MenuItem searchMenuItem;
    ArrayAdapter<String> searchAdapter;
    /**
     * Kept parallel to searchSuggestions: the suggestion at index i + 1 is the result at index i,
     * because suggestion 0 is the "Search For" row.
     */
    List<Movie> searchResults = new ArrayList<>();
    ArrayList<String> searchSuggestions = new ArrayList<>();
    /**
     * Non-null only between onResume and onPause, once loadTheView has set a pager adapter, so
     * MovieData events only reach the pager while the fragment is resumed.
     */
    private ViewPagerAdapter fragmentPagerAdapter;
    AutoScrollMovieAdapter sliderAdapter;

    @BindView(R.id.txt_movie_updating_message)
    TextView mMoviePackageUpdate;

    private MovieBannerData movieBannerData;
    List<Movie> continueWatchingMovies;

    private NativeAdsManager mNativeAdsManager;

    /**
     * Built in loadTheView: index 0 always holds the assembled MovieData, optionally followed by
     * one ad object.
     */
    List<Object> gridItems;

    MovieMainRecyclerViewAdapter mainRecyclerAdapter;

    /**
     * Sets the static fragment flag on CheckNetworkType before constructing it. setHasOptionsMenu
     * is needed for onCreateOptionsMenu to be called at all.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckNetworkType.flagForFragment = "Movies";
        new CheckNetworkType(getActivity());
        setHasOptionsMenu(true);
    }

    /**
     * Inflates the search action and wires its text, close and attach listeners to the suggestion
     * list and the overlay that covers the screen while searching.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.search_menu_item,menu);
        searchMenuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setQueryHint("Enter a movie name");

        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        // Sets the private cursor drawable field of the search text by reflection; if the field is
        // missing or inaccessible, the exception is swallowed and the default cursor stays.
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");

            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchEditText, R.drawable.search_view_cursor);
        } catch (Exception e) {
        }

        // The menu may be built before loadTheView has run; loadTheView enables the item once
        // categories exist.
        if (!dataLoaded) {
            searchMenuItem.setEnabled(false);
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // A submitted query opens the search screen with the text under "search", then hides
            // and clears the suggestions and collapses the action view. Returning false leaves
            // SearchView's default submit handling in place.
            @Override
            public boolean onQueryTextSubmit(String query) {

                Intent searchIntent = new Intent(getActivity(), MovieSearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("search", query);
                searchIntent.putExtras(bundle);
                startActivity(searchIntent);
                searchListView.setVisibility(View.GONE);
                searchMenuItem.collapseActionView();
                searchSuggestions.clear();
                if (searchAdapter!= null) {
                    searchAdapter.notifyDataSetChanged();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String query) {
                Log.d(logTag, "onQueryTextChange: ");
                searchSuggestions.clear();
                searchListView.setVisibility(View.GONE);
                searchOverlayRelative.setVisibility(View.VISIBLE);

                // For example, "ma" matching two movie names gives three rows: "Search For \"ma\""
                // and then the two names.
                if (query.length() >= 1) {
                    offlineSearch(query);
                    searchListView.setVisibility(View.VISIBLE);
                    // A new adapter is made on each change over the shared searchSuggestions list,
                    // and the item click listener is set again so that it captures the latest
                    // query.
                    searchAdapter = new ArrayAdapter<String>(getContext(), R.layout.search_single_item_for_listview,
                            R.id.movie_name, searchSuggestions) {


                        @Override
                        @NonNull
                        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

                            View view = super.getView(position, convertView, parent);
                            TextView textView = (TextView) view.findViewById(R.id.movie_name);
                            // Row 0 is the "Search For" row and is drawn bold at size 18. Other
                            // rows are reset to normal at size 12, because a recycled view may
                            // come from row 0.
                            if (position == 0) {
                                textView.setTypeface(null, Typeface.BOLD);
                                textView.setTextSize(18);
                            } else {
                                textView.setTypeface(null, Typeface.NORMAL);
                                textView.setTextSize(12);
                            }
                            return view;
                        }
                    };

                    searchListView.setAdapter(searchAdapter);
                    searchAdapter.notifyDataSetChanged();
                    searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Log.d(logTag, "onItemClick: position: " + position);

                            // Row 0 repeats the submit action. Any other row opens the detail
                            // screen for the matching result.
                            if (position == 0) {
                                Intent searchIntent = new Intent(getActivity(), MovieSearchActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("search", query);
                                searchIntent.putExtras(bundle);
                                startActivity(searchIntent);
                                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            } else {


                                // The detail screen gets the chosen movie's id, position 0, the
                                // source "search", and the whole current result list under both
                                // "peoplealsoliked" and "moviecategorytablist".
                                Intent movieDetailIntent = new Intent(getActivity(), MovieDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("currentmoviepos", 0);
                                bundle.putString("from", "search");
                                // the first suggestion row is the "Search For" entry, so results are shifted by one
                                bundle.putInt("currentmoviepid", searchResults.get(position - 1).getIdMovie());
                                bundle.putParcelableArrayList("peoplealsoliked", (ArrayList) searchResults);

                                List<Movie> movieList = new ArrayList<>();
                                movieList.add(searchResults.get(position - 1));

                                bundle.putParcelableArrayList("moviecategorytablist", (ArrayList) searchResults);

                                movieDetailIntent.putExtras(bundle);
                                startActivity(movieDetailIntent);
                                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }

                            // Whichever screen was opened, the list and overlay are hidden and the
                            // search view is collapsed and unfocused, so the search state is gone
                            // when the user comes back.
                            searchListView.setVisibility(View.GONE);
                            searchAdapter.notifyDataSetChanged();
                            searchMenuItem.collapseActionView();
                            searchOverlayRelative.setVisibility(View.GONE);
                            searchView.clearFocus();
                        }
                    });

                } else {
                    searchListView.setVisibility(View.GONE);
                    searchSuggestions.clear();
                    if (searchAdapter != null) {
                        searchAdapter.notifyDataSetChanged();
                    }
                }
                return false;
            }
        });

        // Only logs; returning false keeps SearchView's own close behaviour.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                Log.d(logTag, "onClose: ");
                return false;
            }
        });

        // The action view attaches when search expands and detaches when it collapses. Attaching
        // shows the overlay; detaching hides both views and empties the suggestions.
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                searchListView.setVisibility(View.GONE);
                searchOverlayRelative.setVisibility(View.VISIBLE);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                searchListView.setVisibility(View.GONE);
                searchOverlayRelative.setVisibility(View.GONE);
                searchSuggestions.clear();
                if (searchAdapter != null){
                    searchAdapter.notifyDataSetChanged();
                }
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Registers for EventBus events here, binds the views, sets up the toolbar, then either
     * fetches movie data or draws from the Realm cache depending on network state and the update
     * flags.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        EventBus.getDefault().register(this);
        final View rootView = inflater.inflate(R.layout.fragment_movie, container, false);
        ButterKnife.bind(this, rootView);
        mainApplication = (MainApplication) getActivity().getApplicationContext();
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        getActivity().setTitle("Movies");

        // This Realm instance is kept in a field and used by loadTheView, the reload path and the
        // continue-watching lookup.
        realm = Realm.getDefaultInstance();

        // The user's type is read directly from this result, so a stored User row is required
        // here.
        user = RealmRead.findUser(realm);



        user.getUserId();
        String userType = user.getUserType();

        // Guests also lose the notification badge.
        if (userType.equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            frameNotification.setVisibility(View.GONE);
            authToken = user.getToken();

        } else {
            authToken = "Bearer " + user.getToken();
        }

        moviePresenter = new MoviePresImpl(this);
        userBalancePresenter = new UserBalancePresImpl(this);

        final CheckNetworkType checkNetworkType = new CheckNetworkType(getActivity());

        // The version flags, cached banner and cached categories read here decide whether to fetch
        // or to draw from the cache.
        final VersionCheck checkVersion = realm.where(VersionCheck.class).findFirst();
        MovieBannerData movieBannerData = realm.where(MovieBannerData.class).findFirst();
        RealmResults<MovieData> movieCategoryData = realm.where(MovieData.class).findAll();

        // Tapping the bell resets the application's count to 0 and posts the application object,
        // so that every subscriber, including this fragment, hides its badge.
        frameNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notificationNumber.setVisibility(View.GONE);

                Intent notificationIntent = new Intent(getActivity(), NotificationActivity.class);
                mainApplication.notificationCount = 0;
                EventBus.getDefault().post(mainApplication);

                startActivity(notificationIntent);
            }
        });

        // Online: pick the wait message, then fetch if any update flag is set, otherwise draw from
        // the cache if it is complete.
        if (checkNetworkType.isOnline()) {

            try {

                // Only a package update gets its own text; every other case, including an
                // exception while reading the flags, shows the general updating text.
                if(checkVersion.ismMoviePackageUpdateCheck()) {
                    mMoviePackageUpdate.setText("Please wait... \n Updating package movies...");
                } else if(checkVersion.isUpdateMovieData() || checkVersion.isUpdateBannerDataMovie() || user.isUpdateMovieData()) {
                    mMoviePackageUpdate.setText("Please wait... \n Updating movies...");
                }

                else {
                    mMoviePackageUpdate.setText("Please wait... \n Updating movies...");
                }
            } catch (Exception e) {
                e.printStackTrace();

                mMoviePackageUpdate.setText("Please wait... \n Updating movies...");
            }

            // Any of the four flags forces a fetch. The progress bar and message are shown here
            // and hidden again at the end of loadTheView.
            if (checkVersion.ismMoviePackageUpdateCheck() || checkVersion.isUpdateMovieData() || checkVersion.isUpdateBannerDataMovie() || user.isUpdateMovieData()) {
                moviePresenter.getMovieData(authToken);

                progressBar.setVisibility(View.VISIBLE);
                mMoviePackageUpdate.setVisibility(View.VISIBLE);

            } else {
                // With no flag set, cached data is used only when both categories and banner
                // exist; otherwise a fetch runs without showing the progress bar.
                if (movieCategoryData.size() != 0 && movieBannerData != null) {
                    try {
                        loadTheView();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    moviePresenter.getMovieData(authToken);
                }
            }
        } else {
            progressBar.setVisibility(View.GONE);
            if (movieCategoryData.size() != 0 && movieBannerData != null) {
                try {
                    loadTheView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Snackbar.make(getActivity().findViewById(android.R.id.content), "No Internet Connection!", Snackbar.LENGTH_LONG)
                        .setAction("Retry", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                moviePresenter.getMovieData(authToken);
                            }
                        })
                        .show();
            }
        }


        // The badge starts from the count the application object holds; later changes come through
        // onMessageEvent(MainApplication).
        if (mainApplication.notificationCount == 0) {

            notificationNumber.setVisibility(View.GONE);
        } else {

            notificationNumber.setText(mainApplication.notificationCount + "");
            notificationNumber.setVisibility(View.VISIBLE);
        }

        // Tapping the dim overlay collapses an expanded search view and empties the suggestions,
        // the same end state as picking a suggestion.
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
                if (searchAdapter != null) {
                    searchAdapter.notifyDataSetChanged();
                }

            }
        });

        movieCategoryViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pager has no adapter until loadTheView runs, so taps before then are
                // ignored. Pager pages map one to one onto the adapter's categories.
                ViewPagerAdapter pages = (ViewPagerAdapter) movieListViewPager.getAdapter();
                if (pages == null) {
                    return;
                }
                // The view-all screen shows every movie of the tab currently shown in the pager.
                Category category = pages.movieData.getCategories().get(movieListViewPager.getCurrentItem());
                Intent intent = new Intent(getActivity(), MovieViewAllActivity.class);
                intent.putExtra("category_title", category.getCategoryTitle());
                // The category's movies are copied into an ArrayList so they can go into the
                // intent as a parcelable list.
                intent.putParcelableArrayListExtra("movie", new ArrayList<>(category.getMovies()));
                startActivity(intent);
            }
        });

        pullToRefresh.setEnabled(true);
        // The refresh spinner scales in and moves from an offset of 200 to 300 pixels, so it
        // appears below the toolbar area.
        pullToRefresh.setProgressViewOffset(true, 200, 300);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Online refresh fetches the balance, whose result is reposted on EventBus, and
                // restarts the movie fetch chain; loadTheView ends the spinner. Offline, the
                // spinner stops at once and a message is shown.
                if (checkNetworkType.isOnline()) {
                    userBalancePresenter.getUserBalanceData(authToken);
                    moviePresenter.getMovieData(authToken);
                } else {
                    pullToRefresh.setRefreshing(false);
                    Snackbar.make(rootView, getActivity().getResources().getString(R.string.no_internet_message), Snackbar.LENGTH_LONG).show();
                }
            }
        });
        return rootView;
    }

    /**
     * Matches case-insensitively on substrings of each movie name across categories, filling
     * searchResults and the row labels side by side. For example, "love" matches "Lovebird". A
     * movie listed in two categories is added twice.
     */
    public void offlineSearch(String query) {

        searchResults.clear();
        searchSuggestions.clear();
        searchSuggestions.add("Search For \"" + query + "\"");

        for (int i = 0; i < categories.size(); i++) {
            Category category = categories.get(i);
            for (int k = 0; k < category.getMovies().size(); k++) {
                Movie movie = category.getMovies().get(k);

                if (movie.getMovieName().toLowerCase().contains(query.toLowerCase())) {
                    searchResults.add(movie);
                    searchSuggestions.add(movie.getMovieName());
                }
            }
        }
    }

    /**
     * Shows the server message. The try covers cases such as the fragment no longer having an
     * activity, in which case nothing is shown.
     */
    @Override
    public void onErrorGettingMovieData(String message) {
        Log.d(logTag, "onErrorGettingMovieData: ");
        try {
            Snackbar.make(getActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First step of the fetch chain: keep the category data, then request the banner for "movies".
     * loadTheView later replaces mainCategoryData with the copy found in Realm.
     */
    @Override
    public void onFinishedGettingMovieData(MovieMainData movieMainData) {
        Log.d(logTag, "onFinishedGettingMovieData: ");
        try {
            mainCategoryData = movieMainData.getData();
            moviePresenter.getMovieBannerData(authToken, "movies");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Retry starts again from getMovieData, because the chain always begins with the category
     * request.
     */
    @Override
    public void onErrorGettingMovieBannerData(String message) {

        try {
            Snackbar.make(getActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
                    .setAction("Retry", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            moviePresenter.getMovieData(authToken);
                        }
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last step of the chain. The argument is not passed on, because loadTheView reads the banner
     * from Realm itself.
     */
    @Override
    public void onFinishedGettingMovieBannerData(MovieBannerData movieBannerData) {
        try {

            loadTheView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds every data-driven part of the screen from Realm. It needs a MovieBannerData row and a
     * MovieMainCategoryData row to exist, which is why callers wrap it in a try.
     */
    public void loadTheView() {


        Log.d(logTag, "loadTheView: ");
        // Set first, so that a menu created after this point starts with search enabled.
        dataLoaded = true;


        pullToRefresh.setRefreshing(false);

        MovieBannerData movieBannerData = realm.where(MovieBannerData.class).findFirst();

        mainCategoryData = realm.where(MovieMainCategoryData.class).findFirst();

        // An empty banner list hides the banner area; otherwise the slider scrolls every 4000 ms
        // with a dot indicator.
        if (movieBannerData.getBanners().size() != 0) {
            sliderAdapter = new AutoScrollMovieAdapter(getActivity(), movieBannerData, "");
            movieslider.setAdapter(sliderAdapter);
            movieslider.startAutoScroll(4000);
            indicator.setViewPager(movieslider);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }

        if (searchMenuItem != null) {
            searchMenuItem.setEnabled (true);
        }

        // Separate list for offlineSearch, holding only the server categories.
        categories = new RealmList<>();
        categories.addAll(mainCategoryData.getMovieData());


        // Assembles the tab list in a fixed order: Premium, then Recently Added, then each server
        // category, skipping any empty group. For example, Premium with 3 movies, Recently Added
        // with 0, and server categories A(5), B(0), C(2) give the tabs Premium, A, C.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {


                MovieData movieData = new MovieData();
                RealmList<Category> categoryRealmList = new RealmList<>();

                if (mainCategoryData.getPremium().size() != 0) {

                    final Category catPremium = new Category();
                    catPremium.setCategoryTitle("Premium");
                    catPremium.setMovies(mainCategoryData.getPremium());
                    categoryRealmList.add(catPremium);
                }
                if (mainCategoryData.getRecentlyAdded().size() != 0) {
                    final Category catRecentlyAdded = new Category();
                    catRecentlyAdded.setCategoryTitle("Recently Added");
                    catRecentlyAdded.setMovies(mainCategoryData.getRecentlyAdded());
                    categoryRealmList.add(catRecentlyAdded);
                }
                for (int a = 0; a < mainCategoryData.getMovieData().size(); a++) {
                    if (mainCategoryData.getMovieData().get(a).getMovies().size() != 0) {

                        categoryRealmList.add(mainCategoryData.getMovieData().get(a));
                    }
                }

                movieData.setCategories(categoryRealmList);

                gridItems = new ArrayList<>();
                gridItems.add(movieData);

                // An ad row is added only for non-premium users when the grid status flag is on.
                // The native grid ad is preferred over the large ad, and at most one is added.
                if (user.getPremium() == false && MainApplication.nitvGridStatus == true) {

                    if (MainApplication.nativeGridAds != null) {
                        gridItems.add(MainApplication.nativeGridAds);
                    } else if (MainApplication.nitvGridLargeAds != null){
                        gridItems.add(MainApplication.nitvGridLargeAds);
                    }
                }

            }
        });

        // The list and the pager share the same MovieData, so tab titles and list rows come from
        // one category order.
        if (gridItems!= null) {

            recyclerViewList.setHasFixedSize(true);
            recyclerViewList.setNestedScrollingEnabled(false);
            mainRecyclerAdapter = new MovieMainRecyclerViewAdapter(getActivity(), gridItems);
            recyclerViewList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerViewList.setAdapter(mainRecyclerAdapter);
            fragmentPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), (MovieData) gridItems.get(0));
            movieListViewPager.setAdapter(fragmentPagerAdapter);
            moviesCategoriesTab.setupWithViewPager(movieListViewPager);
        }

        progressBar.setVisibility(View.GONE);

        // Drops empty categories from the search list as well, since it was copied before the
        // filtering above.
        removeCategoryWithNoMovies();

        // Once data is on screen, the update flags and the user's update flag are cleared, so the
        // next open uses the cache unless something sets a flag again. The transaction runs on the
        // calling thread, so hiding the message here is a UI call on the main thread.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                VersionCheck versionCheck = realm.where(VersionCheck.class).findFirst();
                if (versionCheck.ismMoviePackageUpdateCheck() == true || versionCheck.isUpdateMovieData() == true || versionCheck.isUpdateBannerDataMovie() == true || user.isUpdateMovieData() == true   ) {

                    versionCheck.setmMoviePackageUpdateCheck(false);
                    versionCheck.setUpdateMovieData(false);
                    versionCheck.setUpdateBannerDataMovie(false);
                    User u = realm.where(User.class).equalTo("userId", user.getUserId()).findFirst();
                    u.setUpdateMovieData(false);

                    realm.insertOrUpdate(u);
                }

                realm.insertOrUpdate(versionCheck);
                mMoviePackageUpdate.setVisibility(View.GONE);

            }
        });

    }

    /**
     * Iterates a copy so that removing from categories does not disturb the loop.
     */
    private void removeCategoryWithNoMovies() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                List<Category> realmList = new ArrayList<>();
                realmList.addAll(categories);
                for (Category category : realmList) {
                    int moviesInCategory = category.getMovies().size();
                    if (moviesInCategory == 0) {
                        categories.remove(category);
                    }
                }
            }
        });
    }

    /**
     * Lists saved continue-watching movies in reverse of the order RealmRead returns them, in a
     * horizontal list, and hides the section when there are none.
     */
    private void showOrHideContinueWatching() {

        continueWatchingMovies = new ArrayList<>(RealmRead.findMovie(realm));
        Collections.reverse(continueWatchingMovies);

        if (continueWatchingMovies != null) {

            if (continueWatchingMovies.size() != 0) {
                continueWatchingRL.setVisibility(View.VISIBLE);

                movieContinueWatchingRecyclerView.setHasFixedSize(true);
                movieContinueWatchingRecyclerView.setNestedScrollingEnabled(false);

                MovieContinueWatchingAdapter continueWatchingAdapter = new MovieContinueWatchingAdapter(getActivity(),
                        (ArrayList) continueWatchingMovies);
                movieContinueWatchingRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                movieContinueWatchingRecyclerView.setAdapter(continueWatchingAdapter);
            } else {
                continueWatchingRL.setVisibility(View.GONE);
            }
        } else {

            continueWatchingRL.setVisibility(View.GONE);
        }
    }


    /**
     * Also unregisters here, after onDestroyView has already done so.
     */
    @Override
    public void onDestroy() {
        Log.d(logTag, "onDestroy: ");
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stops event delivery while there is no view, and drops the pager reference so MovieData
     * events are ignored.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        Log.d(logTag, "onDestroyView: ");
        fragmentPagerAdapter = null;
    }

    /**
     * The balance is posted on EventBus for other subscribers; this fragment does not display it.
     */
    @Override
    public void onFinishedGettingUserBalanceData(UserBalance userBalance) {
        EventBus.getDefault().post(userBalance);
    }

    @Override
    public void onErrorGettingUserBalanceData(String s) {

    }

    /**
     * Picks up the pager adapter again, which is null if loadTheView has not yet run.
     */
    @Override
    public void onResume() {
        super.onResume();
        fragmentPagerAdapter = (ViewPagerAdapter) movieListViewPager.getAdapter();
    }

    /**
     * Records when the app went to the background on the application object, for its update
     * timeout, and clears the static network check flag.
     */
    @Override
    public void onPause() {
        Log.d(logTag, "onPause: ");
        mainApplication.setBackgroundTimeOutForUpdate(System.currentTimeMillis());
        Timber.d("onPause: " + mainApplication.getBackgroundTimeOutForUpdate());
        fragmentPagerAdapter = null;
        super.onPause();
        try {
            CheckNetworkType.check = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reloadChannels() {

    }

    @Override
    public void reloadMovies() {

        // Sets the movie-update flag and then restarts MainActivity on the Movies tab (position 5)
        // with a cleared task. The recreated fragment sees the flag and refetches.
        final VersionCheck versionCheck = realm.where(VersionCheck.class).findFirst();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                versionCheck.setUpdateMovieData(true);
            }
        });

        Intent mainActivityIntent = new Intent(getActivity(), MainActivity.class);
        mainActivityIntent.putExtra("position", 5);
        mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainActivityIntent);
        getActivity().finish();

    }

    /**
     * Any MovieEventBus event triggers a full refetch. Being sticky, the last one posted before
     * registration is delivered as soon as onCreateView registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MovieEventBus event) {

        //Force update the view
        Log.d(logTag, "onMessageEvent: currentTab: " + currentTab);
        event.getFrom();

        event.getSingleMovieBuySucessData();
        moviePresenter.getMovieData(authToken);
    }

    /**
     * A successful single-movie purchase also refetches everything, so the bought movie's state is
     * read again from the server.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SingleMovieBuySucessData singleMovieBuySucessData) {

        moviePresenter.getMovieData(authToken);
    }

    private void updateMovieData(int tabPosition, Movie movie, SingleMovieBuySucessData singleMovieBuySucessData) {
    }

    /**
     * Keeps the badge in step with the application's count, for example after the bell click posts
     * a count of 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainApplication mainApplication) {

        if (mainApplication.notificationCount == 0) {

            notificationNumber.setVisibility(View.GONE);
        } else {

            notificationNumber.setVisibility(View.VISIBLE);
            notificationNumber.setText(mainApplication.notificationCount + "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MovieContinueWatchingEventBus updatedMovieContinueWatchingList) {
    }

    /**
     * Swaps in new category data only while resumed; the adapter re-creates its pages because of
     * POSITION_NONE.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MovieData movieData) {
        //Force update the view
        if (fragmentPagerAdapter == null) {
            return;
        }
        fragmentPagerAdapter.setDataNotify(movieData);
        fragmentPagerAdapter.notifyDataSetChanged();
    }


    /**
     * Makes one MovieListFragment page per category of the held MovieData; tab titles are the
     * category titles.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        final String logTag = ViewPagerAdapter.class.getSimpleName();

        MovieData movieData;

        public ViewPagerAdapter(FragmentManager fm, MovieData movieData) {
            super(fm);
            this.movieData = movieData;
        }

        /**
         * Returns 0 when the data or its category list is missing, so the pager stays empty
         * instead of failing.
         */
        @Override
        public int getCount() {
            try {
                Log.d(logTag, "getCount: " + movieData.getCategories().size());
                return movieData.getCategories().size();
            } catch (Exception e) {
                return 0;
            }
        }

        /**
         * Each page gets at most the first six movies of its category along with its tab index.
         * For example, 10 movies give indexes 0 to 5, and 4 movies give all four.
         */
        @Override
        public Fragment getItem(int position) {
            Log.d(logTag, "getItem: position: " + position);
            Fragment moviesListFragment = new MovieListFragment();

            List<Movie> movies = new ArrayList<>();
            if (movieData.getCategories().get(position).getMovies().size() >= 6) {
                movies.addAll(movieData.getCategories().get(position).getMovies().subList(0, 6));
            } else {
                movies = new ArrayList<>(movieData.getCategories().get((position)).getMovies());
            }

            currentTab = moviesCategoriesTab.getSelectedTabPosition();
            Log.d(logTag, "getItem: getSelectedTabPosition: " + currentTab);

            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("movieslistdata", (ArrayList) movies);
            bundle.putInt("tabPos", position);
            moviesListFragment.setArguments(bundle);

            return moviesListFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return movieData.getCategories().get(position).getCategoryTitle();
        }

        /**
         * Replaces the data and asks the pager to rebuild its pages.
         */
        public void setDataNotify(MovieData movieData) {
            this.movieData = movieData;
            this.notifyDataSetChanged();
        }
        /**
         * POSITION_NONE makes the pager discard every page on notifyDataSetChanged and call
         * getItem again, so new data always shows.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
