/*
 * Lists purchased movie packages in a horizontal pager, with a three-column grid beneath it of the
 * movies included in the package on screen. The package list arrives as a fragment argument. The
 * first package fills the grid at start, and selecting another page swaps the grid data to that
 * package's movies. Each pager page is a MoviePackagePurchaseSubFragment built by the inner
 * adapter from the same list and its position.
 */
package com.caltelix.tvtodaynepal.modules.purchased;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.adapter.purchaseitemlist.MovieListRecyclerViewAdapter;
import com.caltelix.tvtodaynepal.entity.purchaseditems.MovieInclude;
import com.caltelix.tvtodaynepal.entity.purchaseditems.MoviePackage;
import com.caltelix.tvtodaynepal.utils.SmartFragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoviePackagePurchasedFragment extends Fragment {

    @BindView(R.id.movie_package_viewpager)
    ViewPager moviePackageViewpager;
    @BindView(R.id.movie_package_recycler_view)
    RecyclerView moviePackageRecyclerView;
    @BindView(R.id.movie_package_progress)
    ProgressBar moviePackageProgress;
    @BindView(R.id.movie_package_error)
    TextView moviePackageError;

    List<MoviePackage> packages;
    /**
     * Movies of the package currently shown; replaced on each page selection.
     */
    List<MovieInclude> movieIncludes;
    MoviePackagePurchaseRecyclerViewAdapter packagePagerAdapter;
    MovieListRecyclerViewAdapter movieListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_movie_package_purchased, container, false);
        ButterKnife.bind(this, view);

        // getParcelableArrayList yields an ArrayList, which the pager adapter relies on when it
        // puts the list back into a Bundle.
        packages = getArguments().getParcelableArrayList("moviePackageList");

        // With a null list none of these visibility changes run, so the views keep their layout
        // defaults.
        if (packages != null) {
            // An empty list hides the progress bar and shows the error text; the pager and grid
            // are not made visible.
            if (packages.size() == 0) {
                moviePackageProgress.setVisibility(View.GONE);
                moviePackageError.setVisibility(View.VISIBLE);
            } else {
                // The grid starts with the first package's movies, matching the pager's initial
                // page 0.
                movieIncludes = packages.get(0).getMovieIncludes();
                moviePackageProgress.setVisibility(View.GONE);
                moviePackageError.setVisibility(View.GONE);
                moviePackageViewpager.setVisibility(View.VISIBLE);
                moviePackageRecyclerView.setVisibility(View.VISIBLE);
            }
        }

        moviePackageRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        movieListAdapter = new MovieListRecyclerViewAdapter(getActivity(), movieIncludes);
        moviePackageRecyclerView.setAdapter(movieListAdapter);

        movieListAdapter.dataSetChanged(movieIncludes);

        // The child fragment manager makes the page fragments belong to this fragment, so they go
        // away along with it.
        packagePagerAdapter = new MoviePackagePurchaseRecyclerViewAdapter(getChildFragmentManager(), packages);
        moviePackageViewpager.setOffscreenPageLimit(1);
        moviePackageViewpager.setAdapter(packagePagerAdapter);
        moviePackageViewpager.setClipToPadding(false);
        moviePackageViewpager.setPageMargin(36);
        moviePackageViewpager.setClipToPadding(false);
        // The later call wins, so the gap between pages is 12 pixels rather than 36.
        moviePackageViewpager.setPageMargin(12);
        moviePackageViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position indexes the same list the pager adapter counts, so it stays within
                // range.
                movieIncludes = packages.get(position).getMovieIncludes();
                movieListAdapter.dataSetChanged(movieIncludes);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return view;
    }

    /**
     * Pager adapter that makes one sub fragment per package, each shown at 93% of the pager width.
     */
    private class MoviePackagePurchaseRecyclerViewAdapter extends SmartFragmentStatePagerAdapter {

        final String TAG = MoviePackagePurchaseRecyclerViewAdapter.class.getSimpleName();
        /**
         * Its own reference to the list given in the constructor, separate from the outer field of
         * the same name.
         */
        List<MoviePackage> packages;

        public MoviePackagePurchaseRecyclerViewAdapter(FragmentManager fm, List<MoviePackage> packages) {
            super(fm);
            this.packages = packages;
        }

        @Override
        public int getCount() {
            return packages.size();
        }

        @Override
        public float getPageWidth(int position) {
            // 0.93 leaves 7% of the pager width for the edge of the next page to show.
            return 0.93f;
        }

        @Override
        public Fragment getItem(int position) {

            Log.d(TAG, "getItem: ");
            Fragment fragment = new MoviePackagePurchaseSubFragment();
            Bundle bundle = new Bundle();
            // The list given here came from getParcelableArrayList, so it is an ArrayList and the
            // cast holds.
            bundle.putParcelableArrayList("moviepackagedata", (ArrayList<? extends Parcelable>) packages);
            bundle.putInt("tabPos", position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Page titles come from package names, looked up by the same position.
            return packages.get(position).getPackageName();
        }
    }
}
