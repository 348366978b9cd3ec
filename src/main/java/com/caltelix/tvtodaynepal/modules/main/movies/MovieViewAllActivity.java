/*
 * Shows one category's movies in a two-column grid. A movie list passed in the Intent is displayed
 * as is; without one, the presenter is asked for page 1 and then for further pages as the user
 * scrolls, and it reports back through onFinishedGettingMovieViewAllData or
 * onErrorGettingMovieViewAllData. viewAllData holds the latest page response, and its last page
 * limits scroll loading. While the activity is between onStart and onStop, EventBus purchase
 * events update the expiry and purchase fields of matching passed-in movies and refresh the
 * adapter.
 */
package com.caltelix.tvtodaynepal.modules.main.movies;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.adapter.movie.MovieViewAllRecylcerAdapter;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.movies.Movie;
import com.caltelix.tvtodaynepal.entity.movies.MovieEventBus;
import com.caltelix.tvtodaynepal.entity.movies.MovieViewAllData;
import com.caltelix.tvtodaynepal.entity.payment.SingleMovieBuySucessData;
import com.caltelix.tvtodaynepal.modules.login.LoginActivity;
import com.caltelix.tvtodaynepal.modules.main.movies.viewall.MovieViewAllPresImpl;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.caltelix.tvtodaynepal.utils.EndlessRecyclerOnScrollListener;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.realm.Realm;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MovieViewAllActivity extends AppCompatActivity implements MovieApiInterface.MovieViewAllView {


    @BindView(R.id.recycler_view_all)
    RecyclerView recyclerAll;
    @BindView(R.id.view_back_movie)
    ImageView backMovie;
    @BindView(R.id.relative_back)
    RelativeLayout relative_back;
    @BindView(R.id.viewAllTitle)
    TextView viewAllTitle;
    @BindView(R.id.progress_view_movie)
    ProgressBar progressBarMovie;

    Realm realm;
    User user;

    LinearLayoutManager layoutManager;
    MovieViewAllRecylcerAdapter adapter;
    MovieViewAllPresImpl presenter;

    ArrayList<Movie> movies;

    MovieViewAllData viewAllData;

    /**
     * Stays empty when no user is stored or the user is a guest; otherwise it becomes "Bearer "
     * plus the stored token.
     */
    String authToken = "";

    String typeSectionCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_all_movie_dialog);
        // Must follow setContentView so the @BindView fields are filled before relative_back and
        // the other views are used below.
        ButterKnife.bind(this);

        relative_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        realm = Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);
        if (user!=null){
            if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)){
                authToken = "Bearer " + user.getToken();

            }
        }

        // categoryId falls back to 0 when the extra is absent.
        final int categoryId = getIntent().getIntExtra("category_id", 0);
        final String categoryTitle = getIntent().getStringExtra("category_title");

        // Null when no "movie" extra was sent; this decides below between showing a fixed list and
        // loading pages from the presenter.
        movies = getIntent().getParcelableArrayListExtra("movie");
        typeSectionCategory = getIntent().getStringExtra("typeSectionCategory");

        presenter = new MovieViewAllPresImpl(this);

        if (categoryTitle != null) {
            viewAllTitle.setText(categoryTitle);
        }

        // GridLayoutManager extends LinearLayoutManager, which lets it fill this field and be
        // handed to EndlessRecyclerOnScrollListener.
        layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerAll.setLayoutManager(layoutManager);
        recyclerAll.setNestedScrollingEnabled(true);
        recyclerAll.setHasFixedSize(true);
        CheckNetworkType checkNetworkType = new CheckNetworkType(this);
        checkNetworkType.isOnline();
        if (checkNetworkType.isOnline()) {

            // The login redirect only happens when online; offline, a snackbar is shown instead
            // and nothing loads.
            if (user == null || user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
                LoginActivity.redirectLoginDirect(this);
            } else {
                recyclerAll.setLayoutManager(layoutManager);

                // Passed-in list: the adapter gets a still-null viewAllData, and no scroll
                // listener is added, so no further pages are requested.
                if (movies != null) {
                    adapter = new MovieViewAllRecylcerAdapter(this, viewAllData, movies);
                    recyclerAll.setAdapter(adapter);
                    progressBarMovie.setVisibility(View.GONE);
                } else {
                    // The first request uses page 1 and 1 as the fourth argument; scroll requests
                    // below pass 2 there.
                    presenter.getMoviePlayData(authToken, categoryId, 1, 1, "viewAll", typeSectionCategory);

                    recyclerAll.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
                        @Override
                        public void onLoadMore(int current_page) {

                            // viewAllData is the last response received, so with last page 3 a
                            // scroll asking for page 4 sends nothing.
                            if (viewAllData.getLastPage() >= current_page) {

                                // The progress bar is hidden again by either callback.
                                progressBarMovie.setVisibility(View.VISIBLE);
                                presenter.getMoviePlayData(authToken, categoryId, current_page, 2, "viewAll", typeSectionCategory);

                            }
                        }
                    });


                }

            }
        } else {
            Snackbar.make(findViewById(android.R.id.content), "Please check your Internet Connection", Snackbar.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onErrorGettingMovieViewAllData(String message) {
        // Any exception while showing the snackbar or hiding the progress bar is printed and
        // swallowed.
        try {
            Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
            progressBarMovie.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onFinishedGettingMovieViewAllData(MovieViewAllData viewAllDataResponse, int page) {

        ArrayList<Movie> dataitems = new ArrayList<>();
        dataitems.addAll(viewAllDataResponse.getMovies());
        viewAllData = viewAllDataResponse;

        // Page 1 replaces the adapter with a fresh one; every later page hands only its own items
        // to the existing adapter through dataNotifyChange.
        if (page == 1) {

            adapter = new MovieViewAllRecylcerAdapter(this, viewAllDataResponse, dataitems);
            recyclerAll.setAdapter(adapter);

        } else {

            adapter.dataNotifyChange(dataitems);
        }

        progressBarMovie.setVisibility(View.GONE);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SingleMovieBuySucessData movieData) {

        // Returns early when the movies came from the presenter, so only passed-in lists are
        // updated.
        if (movies == null) {
            return;
        }
        for (int j = 0; j < movies.size(); j++) {
           Movie movie = movies.get(j);
            // Ids are compared case-insensitively, and every matching entry is updated, not just
            // the first one.
            if (movie.getMovieId().equalsIgnoreCase(movieData.getMovieId())) {

                movie.setExpiryFlag(movieData.getExpiryFlag());
                movie.setPurchaseType(movieData.getPurchaseType());
                movie.setExpiryDate(movieData.getExpiryDate());

                movies.set(j, movie);
            }
        }

        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means events only arrive while the activity
        // is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Sticky: a MovieEventBus posted while this activity was stopped is still delivered when
     * onStart registers it again. The update itself is the same as in the SingleMovieBuySucessData
     * handler.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MovieEventBus movieData) {
        SingleMovieBuySucessData singleMovieBuySucessData = movieData.getSingleMovieBuySucessData();
        if (movies == null) {
            return;
        }
        for (int j = 0; j < movies.size(); j++) {
           Movie movie = movies.get(j);
            if (movie.getMovieId().equalsIgnoreCase(singleMovieBuySucessData.getMovieId())) {
                movie.setExpiryFlag(singleMovieBuySucessData.getExpiryFlag());
                movie.setPurchaseType(singleMovieBuySucessData.getPurchaseType());
                movie.setExpiryDate(singleMovieBuySucessData.getExpiryDate());

                movies.set(j, movie);
            }
        }

        adapter.notifyDataSetChanged();

    }

}
