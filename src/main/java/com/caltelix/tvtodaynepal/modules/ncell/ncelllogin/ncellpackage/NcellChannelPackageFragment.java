/*
 * Shows the channel packages for the logged-in user as a horizontal pager with one page per
 * package, and below it a three-column grid of the channels in the package on the selected page.
 * When the view is created it reads the stored user from Realm. If the device is online and the
 * user is logged in, it asks an activity-scoped view model for packages using a bearer token: the
 * SmartCell view model when the user type matches LinkConfig.LOGIN_SMARTCELL, and the Ncell one
 * otherwise. The observer callbacks build the pager adapter from the returned list and fill the
 * grid with the first package's channels. After that, page selection swaps the grid contents
 * through the shared fields channels, pagerAdapter and packageAdapter.
 */
package com.caltelix.tvtodaynepal.modules.ncell.ncelllogin.ncellpackage;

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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.adapter.ncellpackagepayment.NcellPackageListRecyclerViewAdapter;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.ncell.ChannelPackagesItem;
import com.caltelix.tvtodaynepal.entity.ncell.ChannelsItem;
import com.caltelix.tvtodaynepal.entity.ncell.NcellChannelPackage;
import com.caltelix.tvtodaynepal.modules.smartcell.smartcell_package.SmartCellChannelPackageViewModel;
import com.caltelix.tvtodaynepal.modules.splash.SplashScreenActivity;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.SmartFragmentStatePagerAdapter;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The view fields are filled by ButterKnife.bind in onCreateView. The grid adapter is created once
 * per view and given new lists, while the pager adapter is replaced on every successful response.
 */
public class NcellChannelPackageFragment extends Fragment {

    final String tag = NcellChannelPackageFragment.class.getSimpleName();
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.package_progress)
    ProgressBar package_progress;
    @BindView(R.id.no_package_available)
    TextView noPackageAvailable;
    /**
     * Stays null until a response with at least one package arrives; the page-change listener
     * reads it, and the pager has no pages to select before an adapter is set.
     */
    ViewPagerAdapter pagerAdapter;
    NcellPackageListRecyclerViewAdapter packageAdapter;
    /**
     * Starts empty so the grid renders nothing before data arrives; later it points at a package
     * entity's own channel list.
     */
    List<ChannelsItem> channels = new ArrayList<>();
    User user;
    Realm realm;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_package, container, false);
        ButterKnife.bind(this, view);
        // The Realm instance is held in a field, and the user record read from it is what decides
        // the request and its token.
        realm = Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);

        // When offline no request is made and only the Retry snackbar appears, but the grid and
        // pager set-up below still runs, so the layout is complete either way.
        if (new CheckNetworkType(getActivity()).isOnline()) {
            // With no stored user, or a user who is not logged in, nothing is requested and the
            // grid keeps its empty list.
            if (user != null && user.isLoggedin()) {
                // For example, a stored token "abc" becomes "Bearer abc".
                String accesToken = "Bearer " + user.getToken();
                // Case-insensitive match; every user type other than the SmartCell one takes the
                // Ncell path.
                if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_SMARTCELL)) {
                    // Scoped to the host activity, so the view model outlives this fragment's
                    // view. sendChannelPackage must run before observing, because it is what
                    // assigns the LiveData that the observer method reads.
                    NcellChannelPackageViewModel ncellChannelPackageViewModel = ViewModelProviders.of(getActivity()).get(NcellChannelPackageViewModel.class);
                    ncellChannelPackageViewModel.sendChannelPackage(accesToken);
                    observeNcellLoginWithNumberViewModel(ncellChannelPackageViewModel);
                } else {
                    SmartCellChannelPackageViewModel smartCellChannelPackageViewModel = ViewModelProviders.of(getActivity()).get(SmartCellChannelPackageViewModel.class);
                    smartCellChannelPackageViewModel.sendChannelPackage(accesToken);
                    observeSmartCellLoginWithNumberViewModel(smartCellChannelPackageViewModel);
                }
            }
        } else {
            // The indefinite snackbar is anchored to the activity's content view and stays until
            // the user acts on it.
            Snackbar.make(getActivity().findViewById(android.R.id.content), "No Internet Connection!", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Retry", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Retry restarts from the splash screen and finishes this activity, so
                            // Back does not return to the offline screen.
                            Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }).show();
        }


        // The adapter is created after the observers are registered but before any data can
        // arrive. LiveData delivers to this fragment only once it is started, which happens after
        // onCreateView returns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        packageAdapter = new NcellPackageListRecyclerViewAdapter(getActivity(), channels);
        recyclerView.setAdapter(packageAdapter);
        viewPager.setClipToPadding(false);
        // This 12 px margin applies only until data arrives; the observers set 36 px along with
        // the adapter.
        viewPager.setPageMargin(12);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.d(tag, "onPageSelected: position: " + position);
                // The page index picks the package directly. For example, selecting page 2 shows
                // the third package's channels in the grid.
                channels = pagerAdapter.channelPackage.getChannelPackages().get(position).getChannels();
                packageAdapter.dataSetChanged(channels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        return view;
    }

    /**
     * One page per package. Each page gets the whole package object plus its own index, so the
     * page picks out its own entry.
     */
    private class ViewPagerAdapter extends SmartFragmentStatePagerAdapter {
        final String tag = ViewPagerAdapter.class.getSimpleName();
        NcellChannelPackage channelPackage;

        public ViewPagerAdapter(FragmentManager fm, NcellChannelPackage channelPackage) {
            super(fm);
            this.channelPackage = channelPackage;
        }

        @Override
        public int getCount() {
            // The observers build this adapter only after confirming the package list is non-null
            // and non-empty.
            return channelPackage.getChannelPackages().size();
        }

        @Override
        public Fragment getItem(int i) {
            Log.d(tag, "getItem: ");
            Fragment fragment = new NcellChannelPackageSubFragment();
            Bundle bundle = new Bundle();
            // The page fragment receives the full package under "channelpackagedata" and its
            // position under "tabPos".
            bundle.putParcelable("channelpackagedata", channelPackage);
            bundle.putInt("tabPos", i);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public float getPageWidth(int position) {
            // Each page takes 93% of the pager width, so part of the next page shows beside the
            // margin set by the observers.
            return 0.93f;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // The tab title is the package name at that index.
            return channelPackage.getChannelPackages().get(position).getPackageName();

        }

    }

    /**
     * Reacts to each Ncell response. A null value is ignored. A response code of "SelfErrorCode"
     * shows its error text; "200" fills the pager and grid, or shows the no-package text when the
     * list is null or empty. Any other code tries to show the error text.
     */
    private void observeNcellLoginWithNumberViewModel(NcellChannelPackageViewModel ncellChannelPackageViewModel) {
        ncellChannelPackageViewModel.sendNcellChanllePackageObservable().observe(this, new Observer<NcellChannelPackage>() {
            @Override
            public void onChanged(@Nullable NcellChannelPackage channelPackage) {
                if (channelPackage != null) {
                    if (channelPackage.getResponseCode().equalsIgnoreCase("SelfErrorCode")) {
                        Snackbar.make(getView(), channelPackage.getError(), Snackbar.LENGTH_SHORT).show();
                    } else if (channelPackage.getResponseCode().equalsIgnoreCase("200")) {
                        Log.d(tag, "onFinishedGettingPackageData: channel");
                        // The grid starts on package 0, matching the pager's first page, because
                        // no page-selected event fires for the initial page.
                        if (channelPackage.getChannelPackages() != null && channelPackage.getChannelPackages().size() != 0) {
                            channels = channelPackage.getChannelPackages().get(0).getChannels();
                            pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), channelPackage);
                            // Keeps one page on each side of the current one alive.
                            viewPager.setOffscreenPageLimit(1);
                            viewPager.setAdapter(pagerAdapter);
                            viewPager.setClipToPadding(false);
                            viewPager.setPageMargin(36);
                            packageAdapter.dataSetChanged(channels);
                            package_progress.setVisibility(View.GONE);
                            viewPager.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);

                        } else {
                            // Hides the spinner and shows the empty message; the pager and grid
                            // keep whatever visibility they had.
                            noPackageAvailable.setVisibility(View.VISIBLE);
                            package_progress.setVisibility(View.GONE);
                        }
                        if (channelPackage.getChannelPackages() != null && channelPackage.getChannelPackages().size() > 0) {
                            pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), channelPackage);
                            viewPager.setOffscreenPageLimit(1);
                            viewPager.setAdapter(pagerAdapter);
                            viewPager.setClipToPadding(false);
                            viewPager.setPageMargin(36);
                            package_progress.setVisibility(View.GONE);
                            viewPager.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            noPackageAvailable.setVisibility(View.VISIBLE);
                            package_progress.setVisibility(View.GONE);
                        }
                        Timber.d("show Dialog now");
                    } else {
                        // An exception thrown while building the snackbar, for example when the
                        // fragment no longer has a view, is printed instead of propagating out of
                        // the observer.
                        try {
                            Snackbar.make(getView(), channelPackage.getError(), Snackbar.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Follows the same response handling as the Ncell observer, because the SmartCell view model
     * also delivers an NcellChannelPackage and so drives the same pager and grid.
     */
    private void observeSmartCellLoginWithNumberViewModel(SmartCellChannelPackageViewModel smartCellChannelPackageViewModel) {
        smartCellChannelPackageViewModel.sendSmartCellChanllePackageObservable().observe(this, new Observer<NcellChannelPackage>() {
            @Override
            public void onChanged(@Nullable NcellChannelPackage channelPackage) {
                if (channelPackage != null) {
                    if (channelPackage.getResponseCode().equalsIgnoreCase("SelfErrorCode")) {
                        Snackbar.make(getView(), channelPackage.getError(), Snackbar.LENGTH_SHORT).show();
                    } else if (channelPackage.getResponseCode().equalsIgnoreCase("200")) {
                        Log.d(tag, "onFinishedGettingPackageData: channel");
                        // On a "200" response with packages, the first package's channels seed the
                        // grid; with a null or empty list, only the no-package text and hidden
                        // spinner change.
                        if (channelPackage.getChannelPackages() != null && channelPackage.getChannelPackages().size() != 0) {
                            channels = channelPackage.getChannelPackages().get(0).getChannels();
                            pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), channelPackage);
                            viewPager.setOffscreenPageLimit(1);
                            viewPager.setAdapter(pagerAdapter);
                            viewPager.setClipToPadding(false);
                            viewPager.setPageMargin(36);
                            packageAdapter.dataSetChanged(channels);
                            package_progress.setVisibility(View.GONE);
                            viewPager.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);

                        } else {
                            noPackageAvailable.setVisibility(View.VISIBLE);
                            package_progress.setVisibility(View.GONE);
                        }
                        if (channelPackage.getChannelPackages() != null && channelPackage.getChannelPackages().size() > 0) {
                            pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), channelPackage);
                            viewPager.setOffscreenPageLimit(1);
                            viewPager.setAdapter(pagerAdapter);
                            viewPager.setClipToPadding(false);
                            viewPager.setPageMargin(36);
                            package_progress.setVisibility(View.GONE);
                            viewPager.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            noPackageAvailable.setVisibility(View.VISIBLE);
                            package_progress.setVisibility(View.GONE);
                        }
                        Timber.d("show Dialog now");
                    } else {
                        // As in the Ncell path, a failure while showing the error is printed and
                        // the callback returns normally.
                        try {
                            Snackbar.make(getView(), channelPackage.getError(), Snackbar.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
}
