/*
 * Shows the user's channel packages as swipeable pages and handles leaving the screen after a
 * purchase. onCreate reads the stored user from Realm, builds a Bearer header and, when online,
 * asks PackageListPresImpl for package data while the window ignores touches. The presenter's
 * callbacks lift that block and then either show the empty message or fill the ViewPager with one
 * ChannelPackageNewSubFragment per package. A notification badge mirrors
 * MainApplication.notificationCount and is refreshed through EventBus while the activity is
 * registered. Once pacakgebought has been called, both back paths restart SplashScreenActivity in
 * a cleared task.
 */
package com.caltelix.tvtodaynepal.modules.package_new_design;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.payment.ChannelPackage;
import com.caltelix.tvtodaynepal.entity.payment.ChannelPackageData;
import com.caltelix.tvtodaynepal.entity.payment.MoviePackageData;
import com.caltelix.tvtodaynepal.modules.notification.NotificationActivity;
import com.caltelix.tvtodaynepal.modules.payment.packagepayment.PackageApiInterface;
import com.caltelix.tvtodaynepal.modules.payment.packagepayment.list.PackageListPresImpl;
import com.caltelix.tvtodaynepal.modules.splash.SplashScreenActivity;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.realm.Realm;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PackageNewDesignActivity extends AppCompatActivity implements PackageApiInterface.PackageView, PackageBoughtInterface {

    @BindView(R.id.package_progress)
    ProgressBar progressBar;

    @BindView(R.id.no_package_available)
    TextView no_package_available;

    @BindView(R.id.view_pager_package)
    ViewPager view_pager_package;

    @BindView(R.id.package_indicator)
    CircleIndicator packgeIndicator;

    @BindView(R.id.package_back_btn)
    ImageView backBtn;

    @BindView(R.id.number_notification)
    TextView notificationNumber;

    @BindView(R.id.frame_notificaion)
    FrameLayout frameNotification;

    MainApplication app;
    PackageListPresImpl presenter;
    ViewPagerAdapter viewPagerAdapter;
    Realm realm;
    String authHeader;
    /**
     * Set by pacakgebought and never reset in this class; it switches both back paths to
     * restarting the splash screen.
     */
    boolean packageBought = false;

    /**
     * After a purchase, the splash screen starts in a new, cleared task, which drops every
     * activity on the back stack instead of only this one.
     */
    @Override
    public void onBackPressed() {
        if (packageBought==true){
            Intent splashIntent = new Intent(PackageNewDesignActivity.this, SplashScreenActivity.class);
            splashIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(splashIntent);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_new_design);
        ButterKnife.bind(this);
        // The default Realm instance; RealmRead.findUser reads the current user from it.
        realm = Realm.getDefaultInstance();

        User user = RealmRead.findUser(realm);
        user.getUserId();
        // For example, the token abc gives the header "Bearer abc", which is passed to the
        // presenter.
        authHeader = "Bearer " + user.getToken();
        app = (MainApplication) getApplicationContext();
        presenter = new PackageListPresImpl(this);
        CheckNetworkType checkNetworkType = new CheckNetworkType(this);

        // The try block keeps a missing extras Bundle from stopping onCreate.
        try {
            Bundle extras = getIntent().getExtras();
            extras.getBoolean("showSnackbar", false);

        }catch (Exception e){e.printStackTrace();}

        if (checkNetworkType.isOnline()){
            // Blocks touches while data loads; every presenter callback below clears this flag, so
            // the screen stays blocked until one of them arrives.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                // The result comes back in one of the onFinishedGettingPackageData overloads or in
                // onErrorGettingPackageData.
                presenter.getPackageData(
                        authHeader,
                        "1",
                        false,
                        true,
                        "channels"
                );

        }else {
            // When offline, nothing is requested; the indefinite snackbar stays until Retry, which
            // starts the splash screen and closes this activity.
            Snackbar.make(findViewById(android.R.id.content), "No Internet Connection!", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Retry", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent splashScreen = new Intent(PackageNewDesignActivity.this, SplashScreenActivity.class);
                            splashScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            splashScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(splashScreen);
                            finish();
                        }
                    })
                    .show();
        }

        // Guest accounts get no notification entry at all.
        if (user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)){
            frameNotification.setVisibility(View.GONE);
        }

        // A zero count hides the badge instead of showing 0.
        if (app.notificationCount == 0){
            notificationNumber.setVisibility(View.GONE);
        }else {
            notificationNumber.setText(""+app.notificationCount);
            notificationNumber.setVisibility(View.VISIBLE);
        }

        // Registered here and unregistered in onDestroy, so onMessageEvent only runs while the
        // activity exists.
        EventBus.getDefault().register(this);

        frameNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(PackageNewDesignActivity.this, NotificationActivity.class);
                notificationNumber.setVisibility(View.GONE);
                app.notificationCount = 0;

                // Posting the application object after zeroing the count lets other subscribers
                // update; onMessageEvent here ignores a zero count, so the hidden badge stays
                // hidden.
                EventBus.getDefault().post(app);



                startActivity(intent);
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before a purchase this takes the normal back path; after one, it closes this
                // activity and restarts the splash screen in a cleared task.
                if (!packageBought){
                    onBackPressed();
                }else {
                    Intent intent = new Intent(PackageNewDesignActivity.this, SplashScreenActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    finish();
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    /**
     * An error clears the touch block but leaves the progress bar showing and the pager hidden.
     */
    @Override
    public void onErrorGettingPackageData(String errorMessage) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Movie data is not shown on this screen; only the touch block is lifted.
     */
    @Override
    public void onFinishedGettingPackageData(MoviePackageData moviePackageData) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onFinishedGettingPackageData(ChannelPackageData channelPackageData) {


        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // A null list and an empty list are both treated as no packages.
        if (channelPackageData.getChannelPackage() == null || channelPackageData.getChannelPackage().size() == 0){

            no_package_available.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

        }else {
            // A new adapter is built for each result, using this activity's fragment manager.
            viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), channelPackageData);
            view_pager_package.setAdapter(viewPagerAdapter);
            view_pager_package.setClipToPadding(false);

            packgeIndicator.setViewPager(view_pager_package);

            view_pager_package.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainApplication app){
        // Only a non-zero count changes the badge; a zero leaves its current visibility.
        if (app.notificationCount != 0) {
            notificationNumber.setVisibility(View.VISIBLE);
            notificationNumber.setText("" + app.notificationCount);
        }

    }

    @Override
    public void pacakgebought(boolean isbought) {
        packageBought = true;
    }

    /**
     * Shows one page per entry in channelPackageData; FragmentStatePagerAdapter may destroy and
     * recreate pages, so each page is rebuilt from the arguments set in getItem.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        final String tag = ViewPagerAdapter.class.getSimpleName();

        ChannelPackageData channelPackageData;



        public ViewPagerAdapter(FragmentManager fm, ChannelPackageData channelPackageData) {
            super(fm);
            this.channelPackageData = channelPackageData;
        }

        @Override
        public int getCount() {
            return channelPackageData.getChannelPackage().size();

        }

        @Override
        public Fragment getItem(int position) {
            Log.d(tag, "getItem: ");
            Bundle bundle = new Bundle();
            // Each page gets its position and the whole package data; for example, the third page
            // receives tabPos 2 together with the full list.
            bundle.putInt("tabPos", position);
            bundle.putParcelable("channelpackagedata", channelPackageData);

            Fragment fragment = new ChannelPackageNewSubFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Casts each list entry to ChannelPackage; an element of any other type would throw
            // ClassCastException.
            return ((ChannelPackage) channelPackageData.getChannelPackage().get(position)).getPackageName();
        }
    }
}
