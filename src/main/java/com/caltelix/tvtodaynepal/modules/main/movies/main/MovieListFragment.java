/*
 * Shows one tab's movies as a three-column grid and keeps the purchase details in that list
 * current. The list and the tab index come from the fragment arguments when the view is created
 * and are handed to MovieListRecyclerViewAdapter. The same list object is later changed in place
 * when a MovieEventBus event arrives, after which the adapter is told to redraw. The fragment
 * stays subscribed to the default EventBus from its first onCreateView until onDestroy.
 */
package com.caltelix.tvtodaynepal.modules.main.movies.main;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.adapter.movie.MovieListRecyclerViewAdapter;
import com.caltelix.tvtodaynepal.entity.movies.Movie;
import com.caltelix.tvtodaynepal.entity.movies.MovieEventBus;
import com.caltelix.tvtodaynepal.entity.payment.SingleMovieBuySucessData;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MovieListFragment extends Fragment {


    @BindView(R.id.movie_recycleview)
    RecyclerView recyclerView;

    /**
     * Shared with the adapter, so changes to its elements show up after notifyDataSetChanged
     * without passing in a new list.
     */
    List<Movie> movieList;
    MovieListRecyclerViewAdapter adapter;

    final String tag = MovieListFragment.class.getSimpleName();

    /**
     * Taken from the tabPos argument, 0 if that argument is absent, and only forwarded to the
     * adapter.
     */
    int tabPosition;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // onCreateView can run more than once on the same instance while it stays registered;
        // EventBus throws on a second register, and the catch keeps that from stopping view
        // creation.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        View layout = inflater.inflate(R.layout.fragment_movie_list, container, false);
        ButterKnife.bind(this, layout);



        // Arguments must be set and must hold movieslistdata; if the list is missing, movieList is
        // null and the size log below throws.
        movieList = getArguments().getParcelableArrayList("movieslistdata");

        tabPosition = getArguments().getInt("tabPos", 0);


        Timber.d("onCreateView: %s", movieList.size());


        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);


        recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new MovieListRecyclerViewAdapter(getActivity(), movieList, tabPosition);
        recyclerView.setAdapter(adapter);


        return layout;
    }




    @Override
    public void onDestroy() {
        Log.d(tag, "onDestroy: ");
        // Pairs with the registration in onCreateView, which succeeds only once per instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Log.d(tag, "onDestroyView: ");
        super.onDestroyView();
    }

    //Receiving Event bus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MovieEventBus movieEventBus) {

        // ThreadMode.MAIN delivers this on the main thread, so the list and the adapter are only
        // touched there.
        Log.d(tag, "onMessageEvent: ");
        String from = movieEventBus.getFrom();

        SingleMovieBuySucessData singleMovieBuySucessData = movieEventBus.getSingleMovieBuySucessData();


        String movieId = singleMovieBuySucessData.getMovieId();

        // Events whose from value is RecentlyAdded, in any letter case, are ignored; any other
        // source triggers a search of this tab's list.
        if (!from.equalsIgnoreCase("RecentlyAdded")) {


            // The loop does not stop at the first hit, so every entry whose id matches, ignoring
            // case, gets the new expiry flag, purchase type and expiry date.
            for (int i = 0; i < movieList.size(); i++) {
                Movie movie = movieList.get(i);
                String mid = movie.getMovieId();
                if (movieId.equalsIgnoreCase(mid)) {


                    movie.setExpiryFlag(singleMovieBuySucessData.getExpiryFlag());
                    movie.setPurchaseType(singleMovieBuySucessData.getPurchaseType());
                    movie.setExpiryDate(singleMovieBuySucessData.getExpiryDate());

                    movieList.set(i, movie);

                    // Runs once for each matching movie; if nothing matches, the adapter is not
                    // refreshed.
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
