/*
 * Shows single purchased movies from the "movieList" argument in a two-column grid, with an error
 * text shown when the list is empty.
 */
package com.caltelix.tvtodaynepal.modules.purchased;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.adapter.purchaseitemlist.MoviePurchaseRecyclerViewAdapter;
import com.caltelix.tvtodaynepal.entity.purchaseditems.SingleMovie;

import java.util.List;

public class MoviePurchasedFragment extends Fragment {

    @BindView(R.id.movie_recycler_view)
    RecyclerView movieRecyclerView;
    @BindView(R.id.movie_error)
    TextView movieError;

    List<SingleMovie> movies;
    MoviePurchaseRecyclerViewAdapter purchaseAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_movie_purchased, container, false);
        ButterKnife.bind(this, view);

        movies = getArguments().getParcelableArrayList("movieList");

        // A null list skips this check, so the error text keeps its layout visibility; an empty
        // list shows it and a non-empty one hides it.
        if (movies != null) {
            if (movies.size() == 0) {
                movieError.setVisibility(View.VISIBLE);
            } else {
                movieError.setVisibility(View.GONE);
            }
        }

        // Fixed size lets RecyclerView skip remeasuring itself when items change; nested scrolling
        // is also turned off for this list.
        movieRecyclerView.setHasFixedSize(true);
        movieRecyclerView.setNestedScrollingEnabled(false);
        // The adapter is built with the list exactly as read, even when it is null or empty.
        purchaseAdapter = new MoviePurchaseRecyclerViewAdapter(getActivity(), movies);
        movieRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        movieRecyclerView.setAdapter(purchaseAdapter);
        return view;
    }
}
