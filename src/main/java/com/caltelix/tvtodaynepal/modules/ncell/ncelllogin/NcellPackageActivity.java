/*
 * Shows the stored user's package screen, with a header picked by user type and two tabs, channel
 * packages and movie packages, held in a view pager. The pager gets its pages from the private
 * adapter, which builds a fragment per position and tags it with that position. When the device is
 * offline, an indefinite snackbar offers a Retry that restarts the app at the splash screen. Both
 * the hardware back key and the header back button return to the main activity at position 0.
 * onPause stamps the current time into the application object.
 */
package com.caltelix.tvtodaynepal.modules.ncell.ncelllogin;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.ncell.ncelllogin.ncellpackage.NcellChannelPackageFragment;
import com.caltelix.tvtodaynepal.modules.payment.packagepayment.list.MoviePackageFragment;
import com.caltelix.tvtodaynepal.modules.splash.SplashScreenActivity;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.caltelix.tvtodaynepal.utils.CustomViewPager;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.SmartFragmentStatePagerAdapter;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.realm.Realm;

import java.util.ArrayList;

import timber.log.Timber;

public class NcellPackageActivity extends AppCompatActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;

    @BindView(R.id.package_name)
    TextView packageName;

    /**
     * Built once unconditionally in onCreate, then replaced by a fresh adapter when the network
     * check passes.
     */
    ViewPagerAdapter pagerAdapter;

    ArrayList<String> tabTitles = new ArrayList<>();

    /**
     * Written by the adapter each time getItem builds a page, so it holds the position of the most
     * recently created page; with two pages preloaded this need not be the page on screen.
     */
    int tabPosition;

    private MainApplication mainApplication;
    /**
     * Opened in onCreate with the default configuration and used there to read the current user.
     */
    Realm realm;
    User user;

    /**
     * CLEAR_TOP makes an existing main activity in the task come to the front with the activities
     * above it removed; finish then removes this screen as well, and the "position" extra of 0 is
     * passed to the main activity.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("position", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package);
        ButterKnife.bind(this);

        // The cast holds only when the manifest's application class is MainApplication; otherwise
        // it throws ClassCastException here.
        mainApplication = (MainApplication) getApplicationContext();

        // Clearing the fullscreen flag lets the status bar show on this screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        realm = Realm.getDefaultInstance();
        // The header text depends on the stored user's type, compared with the LinkConfig constant
        // ignoring case, so "smartcell" and "SMARTCELL" match alike.
        user = RealmRead.findUser(realm);

        //check the user who login this application
        if(user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_SMARTCELL)) {
            packageName.setText("SmartCell Packages");
        }else {
            packageName.setText("Ncell Packages");
        }

        // The order here must match getItem: index 0 is the channel list and index 1 the movie
        // list, and the page count comes from this list's size.
        tabTitles.add("Channels");
        tabTitles.add("Movies");


        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive once created, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPagingEnabled(false);
        // The listener moves the tab indicator when the pager page changes, and setupWithViewPager
        // takes the tab labels from getPageTitle.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setupWithViewPager(viewPager);


        // Online, the pager setup is run again with a new adapter; offline, the adapter set above
        // stays and the snackbar is shown over the content view.
        CheckNetworkType networkType = new CheckNetworkType(this);
        if (networkType.isOnline()) {
            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), tabTitles);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOffscreenPageLimit(2);
            viewPager.setPagingEnabled(false);
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.setupWithViewPager(viewPager);

        } else {
            // if No Internet Connection:
            Snackbar.make(findViewById(android.R.id.content), "No Internet Connection!", Snackbar.LENGTH_INDEFINITE).setAction("Retry", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Retry restarts the app at the splash screen and closes this screen, so the
                    // network check runs again from the start.
                    Intent intent = new Intent(NcellPackageActivity.this, SplashScreenActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                    finish();
                }
            }).show();

        }


        // Routing the header button through onBackPressed gives it the same navigation as the
        // hardware back key.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * Pages are built on demand: the pager calls getItem only when it needs a fragment for a
     * position.
     */
    private class ViewPagerAdapter extends SmartFragmentStatePagerAdapter {

        final String logTag = ViewPagerAdapter.class.getSimpleName();

        ArrayList<String> titles;

        /**
         * The titles list is the activity's own tabTitles object, not a copy, so its size drives
         * getCount.
         */
        public ViewPagerAdapter(FragmentManager fm, ArrayList<String> titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            Log.d(logTag, "getItem: ");
            Fragment fragment;

            if (position == 0) {
                fragment = new NcellChannelPackageFragment();

            } else {
                fragment = new MoviePackageFragment();
            }

            tabPosition = position;

            Bundle bundle = new Bundle();
            bundle.putInt("tabPos", position);
            fragment.setArguments(bundle);

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Labels come straight from the titles list, so position 0 shows "Channels" and 1
            // shows "Movies".
            return titles.get(position);
        }
    }



    @Override
    protected void onDestroy() {
        // releaseInstance asks the system to free this activity instance; the call is made only on
        // LOLLIPOP or later and before super.onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            releaseInstance();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Records the moment this screen left the foreground in the shared application object,
        // where other code can read it back.
        mainApplication.setBackgroundTimeOutForUpdate(System.currentTimeMillis());

        Timber.d("onPause: " + mainApplication.getBackgroundTimeOutForUpdate());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
