/*
 * Bottom sheet listing the movies of one package in a three-column grid. The movie list is read
 * from the "movieList" argument in onCreate, before the view exists. onCreateView then hands that
 * list to a MovieListRecyclerViewAdapter.
 */
package com.caltelix.tvtodaynepal.modules.purchased;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.adapter.purchaseitemlist.MovieListRecyclerViewAdapter;
import com.caltelix.tvtodaynepal.entity.purchaseditems.MovieInclude;

import java.util.List;

public class MoviesBottomSheetDialogFragment extends BottomSheetDialogFragment {

    @BindView(R.id.channels_recycler_view)
    RecyclerView recyclerView;

    List<MovieInclude> movieIncludes;
    MovieListRecyclerViewAdapter movieAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate rather than onCreateView, so a recreated view reuses the list this
        // instance already holds.
        movieIncludes = getArguments().getParcelableArrayList("movieList");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_movie_package_purchase_bottom_sheet, container, false);
        ButterKnife.bind(this, view);

        // Three columns, matching the movie grid shown under the package pager.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        movieAdapter = new MovieListRecyclerViewAdapter(getActivity(), movieIncludes);
        recyclerView.setAdapter(movieAdapter);

        return view;
    }
}
