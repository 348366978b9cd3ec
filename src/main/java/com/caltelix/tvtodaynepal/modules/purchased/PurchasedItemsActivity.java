/*
 * Shows the signed-in user's purchases in tabs. onCreate reads the stored user from Realm, builds
 * a bearer header from its token and asks the presenter for the purchase list. The presenter
 * answers through onFinishedGettingPurchasedItems, which builds the tabbed pager, or
 * onErrorGettingPurchasedItems, which offers a retry. The notification badge follows
 * MainApplication.notificationCount, and EventBus posts of the application object keep it in step;
 * the registration in onCreate is paired with the unregistration in onDestroy. Banner ads appear
 * only when the user is not premium.
 */
package com.caltelix.tvtodaynepal.modules.purchased;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.purchaseditems.PurchasedItems;
import com.caltelix.tvtodaynepal.modules.notification.NotificationActivity;
import com.caltelix.tvtodaynepal.modules.splash.SplashScreenActivity;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.caltelix.tvtodaynepal.utils.CustomViewPager;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.realm.Realm;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class PurchasedItemsActivity extends AppCompatActivity implements PurchasedItemsApiInterface.PurchasedItemsView{
    @BindView(R.id.purchasedViewpager)
    CustomViewPager purchasedViewpager;
    @BindView(R.id.purchasedTabs)
    TabLayout purchasedTabs;
    @BindView(R.id.purchasedProgress)
    ProgressBar purchasedProgress;
    @BindView(R.id.nitvAdImageView)
    ImageView nitvAdImageView;
    @BindView(R.id.adFrame)
    FrameLayout adFrame;
    @BindView(R.id.gad_bottom)
    LinearLayout adLinlay;
    /**
     * Created in onCreate with this activity as its view; its results come back through the two
     * PurchasedItemsView callbacks below.
     */
    PurchasedItemsPresImpl presenter;
    /**
     * Stays null until the first successful load, because the adapter needs the fetched
     * PurchasedItems.
     */
    ViewPagerAdapter viewPagerAdapter;
    @BindView(R.id.number_notification)
    TextView notificationNumber;
    @BindView(R.id.frame_notificaion)
    FrameLayout frameNotification;
    @BindView(R.id.ham_menu)
    ImageView ham_menu;
    Realm realm;
    User user;
    /**
     * Set once in onCreate to "Bearer " followed by the stored token. The Retry action on the
     * error snackbar sends this same value again.
     */
    static String authHeader;
    private MainApplication mainApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchased_items);
        ButterKnife.bind(this);
        mainApplication = (MainApplication) getApplicationContext();
        realm = Realm.getDefaultInstance();
        // Every later step reads fields of this user (token, type, premium flag), so a stored user
        // must exist before this screen opens.
        user = RealmRead.findUser(realm);
        user.getUserId();
        authHeader = "Bearer "+user.getToken();

        // Guest logins get no notification button at all, so the badge and its click handler are
        // never reachable for them.
        if (user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)){
            frameNotification.setVisibility(View.GONE);
        }
        // A count of zero hides the badge instead of showing "0". Any other value is shown as
        // plain text, for example 3 becomes "3".
        if (mainApplication.notificationCount == 0){
            notificationNumber.setVisibility(View.GONE);
        }else {
            notificationNumber.setText(mainApplication.notificationCount + "");
            notificationNumber.setVisibility(View.VISIBLE);
        }
        // Registers before any post can happen, so onMessageEvent receives this screen's own post
        // from the click handler below as well as posts from elsewhere.
        EventBus.getDefault().register(this);

        frameNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PurchasedItemsActivity.this, NotificationActivity.class);
                // Clears the badge and the shared count before posting the application object.
                // onMessageEvent skips zero, so the post cannot bring the badge back.
                notificationNumber.setVisibility(View.GONE);
                mainApplication.notificationCount = 0;
                EventBus.getDefault().post(mainApplication);
                startActivity(intent);
            }
        });

        presenter = new PurchasedItemsPresImpl(this);

        // The request is sent only when a connection is reported. Offline, no request is made and
        // no progress is resolved; Retry goes back to the splash screen and finishes this activity
        // instead of retrying here.
        final CheckNetworkType CheckNetworkType = new CheckNetworkType(this);
        if(CheckNetworkType.isOnline()){
            presenter.getPurchasedItems(authHeader);
        }else{
            Snackbar.make(findViewById(android.R.id.content), "No Internet Connection!", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Retry", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent startMain = new Intent(PurchasedItemsActivity.this, SplashScreenActivity.class);
                            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(startMain);
                            finish();

                        }
                    })
                    .show();
        }

        ham_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Non-premium users get the ad frame. Of the two ad types the Nitv banner is checked
        // first, and it is handed the AdMob code as well as its own.
        if (!user.getPremium()){
            adFrame.setVisibility(View.VISIBLE);

            if (mainApplication.isNitvBannerAd()){
                mainApplication.loadNitvBannerAd(this, adLinlay, mainApplication.getNitvBannerAdCode(), mainApplication.getAdMobBannerAdCode(), nitvAdImageView);
            }else if (mainApplication.isAdMobBannerAd()){
                mainApplication.loadAdMobBannerAd(this,adLinlay,mainApplication.getAdMobBannerAdCode());
            }

        }else {
            adFrame.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Shows the message in a snackbar that stays until acted on and hides the progress bar. Retry
     * shows the progress again and repeats the same request with the stored header, which leads
     * back to one of these two callbacks.
     */
    @Override
    public void onErrorGettingPurchasedItems(String errorMessage) {

        Snackbar.make(findViewById(android.R.id.content), errorMessage, Snackbar.LENGTH_INDEFINITE)
                .setAction("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        purchasedProgress.setVisibility(View.VISIBLE);
                        presenter.getPurchasedItems(authHeader);
                    }
                })
                .show();
        purchasedProgress.setVisibility(View.GONE);
    }

    /**
     * Builds the pager once data arrives and only then reveals the tabs and pager, with the
     * progress bar hidden.
     */
    @Override
    public void onFinishedGettingPurchasedItems(PurchasedItems purchasedItems) {
        String[] pageTitles = new String[] {"Channels", "Movies","Channels Package","Movies Package"};
        String[] kosePageTitles = new String[] {"Koseli","Channels", "Movies","Channels Package","Movies Package"};
        // Facebook and normal logins get five tabs with Koseli first; any other type gets the four
        // tabs without Koseli. So "Movies" is at position 2 in the first case and at position 1 in
        // the second.
        if (user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_FACEBOOK) || user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_NORMAL)) {
            viewPagerAdapter = new ViewPagerAdapter(this,getSupportFragmentManager(), purchasedItems, user, kosePageTitles);
        }else {
            viewPagerAdapter = new ViewPagerAdapter(this,getSupportFragmentManager(), purchasedItems, user, pageTitles);
        }
        purchasedViewpager.setAdapter(viewPagerAdapter);
        purchasedViewpager.setPagingEnabled(false);
        // The page listener and setupWithViewPager keep the selected tab and page in step, and the
        // tab labels come from getPageTitle.
        purchasedViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(purchasedTabs));
        purchasedTabs.setupWithViewPager(purchasedViewpager);
        purchasedProgress.setVisibility(View.GONE);
        purchasedTabs.setVisibility(View.VISIBLE);
        purchasedViewpager.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the main thread because it touches views. A zero count is ignored, so only the click
     * handler ever hides the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainApplication mainApplication) {
        if (mainApplication.notificationCount != 0){
            notificationNumber.setVisibility(View.VISIBLE);
            notificationNumber.setText(mainApplication.notificationCount + "");
        }
    }

    /**
     * Creates pages on demand from the fetched lists. The number of pages and their labels come
     * straight from the title array chosen by login type.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        PurchasedItems purchasedItems;
        String[] pageTitles;


        public ViewPagerAdapter(Context context,FragmentManager childFragmentManager, PurchasedItems purchasedItems, User user, String[] pageTitles) {
            super(childFragmentManager);
            this.purchasedItems = purchasedItems;
            this.pageTitles = pageTitles;
        }

        @Override
        public int getCount() {
            return pageTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // A tab that has no page of its own (Koseli, Channels, Channels Package) shows a blank one.
            Fragment fragment = new Fragment();
            Bundle bundle = new Bundle();
            // Each tab takes the list its title names, with or without the leading Koseli tab.
            String title = pageTitles[position];
            if (title.equals("Channels")) {
                bundle.putParcelableArrayList("channelList", (ArrayList<? extends Parcelable>) purchasedItems.getSingleChannels());
            }
            else if (title.equals("Movies")) {
                bundle.putParcelableArrayList("movieList", (ArrayList<? extends Parcelable>) purchasedItems.getSingleMovies());
                fragment = new MoviePurchasedFragment();
            }
            else if (title.equals("Movies Package")) {
                bundle.putParcelableArrayList("moviePackageList", (ArrayList<? extends Parcelable>) purchasedItems.getMoviePackages());
                fragment = new MoviePackagePurchasedFragment();
            }
            // Every page gets a bundle. Pages whose title matches no branch get an empty one, and
            // the "Channels" list goes into the blank page's bundle.
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stores on the application object the time this screen was left.
        mainApplication.setBackgroundTimeOutForUpdate(System.currentTimeMillis());
        Timber.d("onPause: "+mainApplication.getBackgroundTimeOutForUpdate());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
