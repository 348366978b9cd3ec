/*
 * Shows the movie packages tab. On view creation it builds a Bearer token from the user stored in
 * Realm. If the device is online, it asks PackageListPresImpl for package data with groupId "1"
 * and only "movies"; if offline, it shows a Snackbar whose Retry button restarts from the splash
 * screen. When the movie result comes back, a horizontal ViewPager gets one
 * MoviePackageSubFragment per package, and a 3-column grid lists the selected package's movies.
 * Changing pages swaps the grid contents, while the channel callback and the error callback only
 * log and hide the progress bar.
 */
package com.caltelix.tvtodaynepal.modules.payment.packagepayment.list;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.adapter.packagepayment.PackageMovieListRecyclerViewAdapter;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.payment.ChannelPackageData;
import com.caltelix.tvtodaynepal.entity.payment.MovieDataList;
import com.caltelix.tvtodaynepal.entity.payment.MoviePackage;
import com.caltelix.tvtodaynepal.entity.payment.MoviePackageData;
import com.caltelix.tvtodaynepal.modules.payment.packagepayment.PackageApiInterface;
import com.caltelix.tvtodaynepal.modules.splash.SplashScreenActivity;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.caltelix.tvtodaynepal.utils.SmartFragmentStatePagerAdapter;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class MoviePackageFragment extends Fragment implements PackageApiInterface.PackageView {

    final String tag = MoviePackageFragment.class.getSimpleName();
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.package_progress)
    ProgressBar progressBar;
    @BindView(R.id.no_package_available)
    TextView noPackageAvailable;
    PackageMovieListRecyclerViewAdapter movieListAdapter;

    /**
     * Starts empty so the grid adapter can be built before any data arrives; the field is later
     * replaced by the current package's movie list and passed to dataSetChanged.
     */
    List<MovieDataList> movies = new ArrayList<>();
    /**
     * Stays null until onFinishedGettingPackageData runs; onPageSelected reads it, which works
     * because the pager has no adapter, and so no pages to select, until that callback sets this
     * field.
     */
    MoviePackageData moviePackageData;

    ViewPagerAdapter viewPagerAdapter;
    PackageListPresImpl presenter;
    String authorization;
    Realm realm;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movie_package, container, false);
        ButterKnife.bind(this, view);

        // The value is read and dropped, but the call still needs arguments to have been set on
        // this fragment.
        getArguments().getInt("tabPos", 0);

        realm = Realm.getDefaultInstance();
        // A stored user must exist, because its token is used right away to build the header value
        // "Bearer " plus the token.
        User user = RealmRead.findUser(realm);
        user.getUserId();
        authorization = "Bearer " + user.getToken();

        // The presenter gets this fragment as its view, so the results come back through the
        // PackageView callbacks below.
        presenter = new PackageListPresImpl(MoviePackageFragment.this);
        if (new CheckNetworkType(getActivity()).isOnline()) {
            // Following the PackagePresenter parameter order, this passes channelIncluded=true,
            // movieIncluded=false and only="movies".
            presenter.getPackageData(authorization
                    , "1", true, false, "movies");
        } else {
            Snackbar.make(getActivity().findViewById(android.R.id.content), "No Internet Connection!", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Retry", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // setFlags replaces the whole flag set, so after these two calls only
                            // FLAG_ACTIVITY_CLEAR_TOP is set.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }).show();
        }

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter holds the list it is given; later changes reach it only through
        // dataSetChanged.
        movieListAdapter = new PackageMovieListRecyclerViewAdapter(getActivity(), movies);
        recyclerView.setAdapter(movieListAdapter);
        viewPager.setClipToPadding(false);
        // A 12 px margin applies until data arrives, and onFinishedGettingPackageData then
        // replaces it with 36.
        int pageOffset = 12;
        viewPager.setPageMargin(pageOffset);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d(tag, "onPageSelected: position: " + position);
                // The position indexes the same package list that the pager adapter counts, so it
                // always lies within getMoviePackage().
                movies = moviePackageData.getMoviePackage().get(position).getMovies();
                movieListAdapter.dataSetChanged(movies);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return view;
    }

    /**
     * Each page receives the whole MoviePackageData plus its own position, and the sub-fragment
     * picks its own package from that list.
     */
    private class ViewPagerAdapter extends SmartFragmentStatePagerAdapter {

        final String tag = ViewPagerAdapter.class.getSimpleName();
        MoviePackageData moviePackageData;

        public ViewPagerAdapter(FragmentManager fragmentManager, MoviePackageData moviePackageData) {
            super(fragmentManager);
            this.moviePackageData = moviePackageData;
        }

        @Override
        public int getCount() {
            return moviePackageData.getMoviePackage().size();
        }

        @Override
        public Fragment getItem(int position) {
            Log.d(tag, "getItem: ");
            Fragment moviePackageSubFragment = new MoviePackageSubFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("moviepackagedata", moviePackageData);
            bundle.putInt("tabPos", position);
            moviePackageSubFragment.setArguments(bundle);
            return moviePackageSubFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return moviePackageData.getMoviePackage().get(position).getPackageName();
        }

        @Override
        public float getPageWidth(int position) {
            // Each page takes 93% of the pager width, so about 7% of the next page shows beside
            // the current one.
            return 0.93f;
        }
    }

    @Override
    public void onFinishedGettingPackageData(MoviePackageData moviePackageData) {
        Log.d(tag, "onFinishedGettingPackageData: movie");
        this.moviePackageData = moviePackageData;
        if (moviePackageData.getMoviePackage() == null || moviePackageData.getMoviePackage().size() == 0) {
            progressBar.setVisibility(View.GONE);
            noPackageAvailable.setVisibility(View.VISIBLE);
        } else {
            movies = moviePackageData.getMoviePackage().get(0).getMovies();
            viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), moviePackageData);
            // Keeps one page on each side of the current page alive.
            viewPager.setOffscreenPageLimit(1);
            viewPager.setAdapter(viewPagerAdapter);
            viewPager.setClipToPadding(false);
            // 12 * 3 = 36 px between pages, replacing the 12 set in onCreateView.
            int pageMrgin = 12 * 3;
            viewPager.setPageMargin(pageMrgin);
            viewPager.setVisibility(View.VISIBLE);
            movieListAdapter.dataSetChanged(movies);
            viewPager.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinishedGettingPackageData(ChannelPackageData channelPackageData) {
        Log.d(tag, "onFinishedGettingPackageData: channel");

    }

    /**
     * The message is ignored: only the progress bar is hidden, and no empty-state text is shown.
     */
    @Override
    public void onErrorGettingPackageData(String message) {
        Log.d(tag, "onErrorGettingPackageData: ");
        progressBar.setVisibility(View.GONE);
    }


}
