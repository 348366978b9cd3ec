/*
 * Shows one movie category as a three-column grid and pages in more movies as the user scrolls.
 * The arguments supply the first movies and the tab position. Scrolling near the end asks
 * MovieViewAllPresImpl for the next page. The presenter calls back
 * onFinishedGettingMovieViewAllData, which appends to the shared list and updates the static page
 * counters in MovieViewAllActivity, or onErrorGettingMovieViewAllData. Purchase events from
 * EventBus patch matching movies in place. Realm and EventBus are taken up in onCreateView and
 * released in onDestroyView.
 */
package com.caltelix.tvtodaynepal.modules.main.movies.viewall;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.adapter.movie.MovieListRecyclerViewAdapterForViewAll;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.movies.Movie;
import com.caltelix.tvtodaynepal.entity.movies.MovieEventBus;
import com.caltelix.tvtodaynepal.entity.movies.MovieViewAllData;
import com.caltelix.tvtodaynepal.entity.payment.SingleMovieBuySucessData;
import com.caltelix.tvtodaynepal.modules.main.movies.MovieApiInterface;
import com.caltelix.tvtodaynepal.utils.EndlessGridRecyclerOnScrollListener;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.realm.Realm;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MovieListFragmentForViewAll extends Fragment implements MovieApiInterface.MovieViewAllView {

    /**
     * This list is shared with the adapter, so adding to it and then calling notifyDataSetChanged
     * is how new pages appear.
     */
    List<Movie> movies;

    MovieViewAllPresImpl presenter;

    @BindView(R.id.movie_recycleview)
    RecyclerView recyclerView;

    /**
     * Index of this page's tab. It is also the index of the category slot in the static page
     * counters and in the stored MovieData.
     */
    int tabPosition;

    Realm realm;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    MovieListRecyclerViewAdapterForViewAll adapter;

    String authHeader;

    String typeSectionCategory;
    final String tag = MovieListFragmentForViewAll.class.getSimpleName();

    public MovieListFragmentForViewAll() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the registration follows the
        // view's lifetime rather than the fragment's.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_movie_list_view_all, container, false);
        ButterKnife.bind(this, view);

        // These keys must match the ones MovieViewAllActivity writes into the bundle.
        movies = getArguments().getParcelableArrayList("movieslistdata");
        tabPosition = getArguments().getInt("tabPos", 0);
        typeSectionCategory = getArguments().getString("typeSectionCategory");

        Timber.d("onCreateView: %s", movies.size());


        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new MovieListRecyclerViewAdapterForViewAll(getActivity(), movies, tabPosition);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new EndlessGridRecyclerOnScrollListener(gridLayoutManager) {

            @Override
            public void onLoadMore(int current_page) {
                Timber.d("scroll listener page %s", current_page);
                // The category id comes from the first loaded movie, so the list must hold at
                // least one movie before more can load.
                int categoryId = movies.get(0).getMovieCategoryId();
                int current_page2;

                // pages hold 15 movies each
                if (movies.size() % 15 == 0) {
                    // Whole pages of 15 are counted exactly: 30 movies gives 2 pages.
                    current_page2 = (movies.size() / 15);
                } else {
                    // A partly filled last page counts as a page: 20 movies gives 1 + 1 = 2, and
                    // 10 movies gives 1.
                    current_page2 = (movies.size() / 15) + 1;
                }
                MovieViewAllActivity.getCategoryTotalPage(tabPosition);

                // A count of zero is treated as one page already loaded.
                if (current_page2 == 0) {
                    current_page2 = 1;
                }
                // Requests the page after those already loaded, so 30 movies asks for page 3. The
                // empty observer type makes the data model also append the page to the stored
                // category. The progress bar stays shown until one of the callbacks hides it.
                presenter.getMoviePlayData(authHeader, categoryId, current_page2 + 1, tabPosition,"",typeSectionCategory);
                progressBar.setVisibility(View.VISIBLE);
            }
        });


        // The bar starts hidden; only onLoadMore shows it.
        progressBar.setVisibility(View.GONE);

        //get realm instance
        realm = Realm.getDefaultInstance();

        //get auth token
        User user = RealmRead.findUser(realm);
        user.getUserId();

        // The stored user's token is sent as a bearer Authorization value on every page request.
        authHeader = "Bearer " + user.getToken();

        // The presenter is created after the scroll listener is attached, which works because
        // onLoadMore only fires on later scrolling.
        presenter = new MovieViewAllPresImpl(this);

        return view;
    }


    @Override
    public void onDestroy() {
        Log.d(tag, "onDestroy: ");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Log.d(tag, "onDestroyView: ");
        EventBus.getDefault().unregister(this);
        // Only an open instance is closed, so tearing down the view again does not close it twice.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onDestroyView();
    }

    @Override
    public void onErrorGettingMovieViewAllData(String message) {
        Log.d(tag, "onErrorGettingMovieViewAllData: ");

        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFinishedGettingMovieViewAllData(MovieViewAllData movieData, int viewAllType) {

        // An empty or missing page leaves the list and the counters unchanged, and the progress
        // bar is hidden either way.
        if (movieData.getMovies() != null && movieData.getMovies().size() != 0) {
            // viewAllType is the tab position sent with the request, so the counters for this tab
            // are the ones updated.
            MovieViewAllActivity.setCategoryCurrentPage(viewAllType, movieData.getCurrentPage());
            MovieViewAllActivity.setCategoryTotalPage(viewAllType, movieData.getLastPage());
            movies.addAll(movieData.getMovies());
            adapter.notifyDataSetChanged();
        }
        progressBar.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MovieEventBus event) {
        Log.d(tag, "onMessageEvent: ");
        String from = event.getFrom();
        SingleMovieBuySucessData singleMovieBuySucessData = event.getSingleMovieBuySucessData();
        String movieId = singleMovieBuySucessData.getMovieId();

        // Events from "RecentlyAdded" are ignored. For any other source, each movie whose id
        // matches without regard to case gets the purchase's expiry flag, purchase type and expiry
        // date copied in.
        if (!from.equalsIgnoreCase("RecentlyAdded")) {
            for (int i = 0; i < movies.size(); i++) {
                Movie movie = movies.get(i);

                if (movieId.equalsIgnoreCase(movie.getMovieId())) {

                    movie.setExpiryFlag(singleMovieBuySucessData.getExpiryFlag());
                    movie.setPurchaseType(singleMovieBuySucessData.getPurchaseType());
                    movie.setExpiryDate(singleMovieBuySucessData.getExpiryDate());

                    movies.set(i, movie);
                    adapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    public void onResume() {
        Log.d(tag, "onResume: ");
        super.onResume();
    }

    @Override
    public void onStop() {
        Log.d(tag, "onStop: ");
        super.onStop();
    }
}
