/*
 * Shows movie search results for a query passed in the launching intent, and lets the user run
 * further searches from a toolbar search view. onCreate reads the stored user's token, builds a
 * Bearer header and asks the presenter to search. The presenter's model answers through
 * onErrorSearching or one of the two onFinishedSearching overloads, which switch between the
 * progress bar, the empty-result text and the list, and re-enable the search menu item. Purchase
 * events posted on EventBus update the matching movie in the last result list in place while the
 * activity is registered, from onCreate to onDestroy.
 */
package com.caltelix.tvtodaynepal.modules.main.movies.search;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.adapter.movie.MovieSearchRecyclerAdapter;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.movies.Movie;
import com.caltelix.tvtodaynepal.entity.movies.MovieEventBus;
import com.caltelix.tvtodaynepal.entity.payment.SingleMovieBuySucessData;
import com.caltelix.tvtodaynepal.entity.search.SearchFailureData;
import com.caltelix.tvtodaynepal.entity.search.SearchSucessData;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MovieSearchActivity extends AppCompatActivity implements SearchApiInterface.SearchView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.no_movies_found_tv)
    TextView noMoviesFoundTv;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.search_result_tv)
    TextView searchResultTv;
    @BindView(R.id.gad_bottom)
    LinearLayout adLinlay;
    @BindView(R.id.nitvAdImageView)
    ImageView nitvAdImageView;

    SearchView searchView;
    MenuItem searchMenuItem;
    Realm realm;
    SearchPresImpl presenter;
    /**
     * Holds the list from the latest successful search; it is replaced on each success and read by
     * onMessageEvent to apply purchase updates.
     */
    List<Movie> movies;
    MovieSearchRecyclerAdapter adapter;
    /**
     * Holds only the first query, taken from the intent; queries submitted later from the search
     * view are not stored here.
     */
    String searchQuery;
    /**
     * The full Authorization header value, built once in onCreate and reused for every search,
     * including ones submitted from the menu.
     */
    String authToken;
    final String logTag = MovieSearchActivity.class.getSimpleName();

    private MainApplication mainApplication;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Subscribes onMessageEvent for the activity's lifetime; the matching unregister is in
        // onDestroy.
        Timber.d("oncreate");
        //for eventbus
        EventBus.getDefault().register(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_search);
        // Fills the @BindView fields; none of the view fields may be touched before this call.
        ButterKnife.bind(this);

        mainApplication = (MainApplication) getApplicationContext();

        //display Ad
        if (mainApplication.isNitvBannerAd()) {
            // The ad is loaded into the bottom bar only when the application reports the banner ad
            // as enabled.
            mainApplication.loadNitvBannerAd(this, adLinlay, mainApplication.getNitvBannerAdCode(), mainApplication.getAdMobBannerAdCode(), nitvAdImageView);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Hides the toolbar's default title text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);



        //getting user
        realm = Realm.getDefaultInstance();
        // Reads the stored user from Realm; its token becomes the Authorization header for every
        // search request.
        User user = RealmRead.findUser(realm);
        user.getUserId();
        // Example: a stored token abc gives the header value Bearer abc.
        authToken = "Bearer " + user.getToken();

        //getting search string from extras
        Bundle b = getIntent().getExtras();
        // The launching intent must carry a string extra under the key search; its value becomes
        // the first query sent.
        searchQuery = b.getString("search");

        //using mvp to search for movie
        presenter = new SearchPresImpl(this);
        // Results arrive later on the main thread, possibly before the options menu exists, which
        // is why the callbacks null-check searchMenuItem and searchView.
        presenter.searchForMovie(authToken, searchQuery);


        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MovieSearchActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.d(logTag, "onCreateOptionsMenu: ");
        //search
        getMenuInflater().inflate(R.menu.search_menu_item, menu);
        searchMenuItem = menu.findItem(R.id.action_search);

        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setQueryHint("Enter a movie name");
        // Stays disabled until the search started in onCreate ends; each result or error callback
        // re-enables it.
        searchMenuItem.setEnabled(false);



        //change cursor color
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);

        try {
            // Sets the text field's private cursor drawable field by reflection to apply the
            // custom cursor; any exception is ignored and the default cursor stays.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchEditText, R.drawable.search_view_cursor); //sets the cursor drawable through reflection
        } catch (Exception e) {
        }


        searchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                Log.d(logTag, "onQueryTextChange: ");
                // Typing alone never starts a search; only submitting does.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.d(logTag, "onQueryTextSubmit: ");
                // A new query reuses the header from onCreate; the progress bar stays visible
                // until one of the result callbacks hides it.
                presenter.searchForMovie(authToken, query);
                progressBar.setVisibility(View.VISIBLE);
                // Removes focus from the query field once the query is submitted.
                searchView.clearFocus();
                return false;
            }
        });
        searchView.setOnCloseListener(new androidx.appcompat.widget.SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                Log.d(logTag, "onClose: ");
                return false;
            }
        });
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                Log.d(logTag, "onViewAttachedToWindow: ");
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                Log.d(logTag, "onViewDetachedFromWindow: ");
            }
        });


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Unregistering here means no purchase event reaches this activity after it is destroyed.
        super.onDestroy();
        //event bus unregister
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onErrorSearching(String message) {
        Log.d(logTag, "onErrorSearching: failure");

        progressBar.setVisibility(View.GONE);
        if (searchMenuItem != null) {
            searchMenuItem.setEnabled(true);
        }

        // Shows the model's message, for example a server error text, over the root content view.
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onFinishedSearching(SearchSucessData searchSucessData) {
        Log.d(logTag, "onFinishedSearching: sucess");

        noMoviesFoundTv.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        if (searchMenuItem != null) {
            searchMenuItem.setEnabled(true);
        }

        movies = searchSucessData.getMovies();

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // A new adapter is built for every successful result, so the list shows the latest search
        // and drops the previous one.
        adapter = new MovieSearchRecyclerAdapter(this, movies);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    //eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MovieEventBus movieEventBus) {
        Log.d(logTag, "onMessageEvent: ");
        String from = movieEventBus.getFrom();
        SingleMovieBuySucessData singleMovieBuySucessData = movieEventBus.getSingleMovieBuySucessData();
        String movieIdFromNotifyMovies = singleMovieBuySucessData.getMovieId();

        // Events whose source is RecentlyAdded, in any letter case, are ignored here; all others
        // are matched against the current list by movie id.
        if (!from.equalsIgnoreCase("RecentlyAdded")) {
            //updating the purchase info of the bought movie in our list

            for (int i = 0; i < movies.size(); i++) {
                Movie movie = movies.get(i);
                String movieId = movie.getMovieId();

                // Ids compare case-insensitively; for a purchase of id m1, only rows whose id
                // equals m1 ignoring case get the new expiry flag, purchase type and expiry date.
                if (movieIdFromNotifyMovies.equalsIgnoreCase(movieId)) {
                    movie.setExpiryFlag(singleMovieBuySucessData.getExpiryFlag());
                    movie.setPurchaseType(singleMovieBuySucessData.getPurchaseType());
                    movie.setExpiryDate(singleMovieBuySucessData.getExpiryDate());
                    movies.set(i, movie);
                    // The whole list is redrawn once for each matching row.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onFinishedSearching(SearchFailureData searchFailureData) {
        Log.d(logTag, "onFinishedSearching: failure");
        if (searchView != null) {
            // Shows the search view again, if the menu already exists, so another query can be
            // tried.
            searchView.setVisibility(View.VISIBLE);
        }
        progressBar.setVisibility(View.GONE);
        // An empty result shows the no-movies text in place of the list.
        noMoviesFoundTv.setVisibility(View.VISIBLE);
        if (searchMenuItem != null) {
            searchMenuItem.setEnabled(true);
        }
        recyclerView.setVisibility(View.GONE);
    }
}
