/*
 * Routes the app's main screen: the bottom navigation, the options menu and incoming intents all
 * end in showTab, which hides every added tab but one and adds the chosen one under its tag on
 * first use. onCreate binds the views, attaches the navigation listener before the first
 * selectTab, then registers the network receiver and EventBus and replays any stored version
 * check. The receiver's reload goes to a tab found by tag, and the static
 * CheckNetworkType.flagForFragment, set on every tab switch, tells it which tab is in front.
 * onDestroy undoes the EventBus, receiver and Realm set-up of onCreate.
 */
package com.caltelix.tvtodaynepal.modules.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.VersionCheck;
import com.caltelix.tvtodaynepal.entity.ads.AdUnits;
import com.caltelix.tvtodaynepal.modules.main.channels.LiveChannelPlayingFragment;
import com.caltelix.tvtodaynepal.modules.main.channels.main.ChannelFragment;
import com.caltelix.tvtodaynepal.modules.main.movies.main.MovieFragment;
import com.caltelix.tvtodaynepal.modules.main.news.NewsFragment;
import com.caltelix.tvtodaynepal.modules.main.vod.VODFragment;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.caltelix.tvtodaynepal.utils.ReloaderInterface;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;
import com.dordevex.TvShowFragment;
import com.dordevex.utils.LinkConfig;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home screen: hosts the tab fragments in one container, shown and hidden rather than
 * replaced, and picks the tab from the int extra "position": 0 Home, 1 Live TV (which also reads
 * "slug", "channelName" and "positionLive"), 2 TV shows, 3 News, 4 More, 5 Movies, 6 VOD. The
 * first five are the bottom navigation; Movies and VOD are in the options menu of the tab
 * toolbars. It also shows the version-check dialogs and offers a reload when the network changes.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Fragment tags by position. The live tab's tag is looked up by its own fragment and by
     * ChannelListFragment, so it must stay "LiveChannelPlayingFragment".
     */
    private static final String[] TAB_TAGS = {"ChannelFragment", "LiveChannelPlayingFragment",
            "TvShowFragment", "NewsFragment", "MoreFragment", "MovieFragment", "VODFragment"};
    /** CheckNetworkType.flagForFragment per position; only Channels and Movies offer a reload. */
    private static final String[] NETWORK_FLAGS = {"Channels", "Channels", "Tvshows", "News",
            "More", "Movies", "VOD"};
    /**
     * The index is the tab position, so these must follow the first five TAB_TAGS in order;
     * positions 5 and 6 lie past its end, which is how selectTab knows they have no navigation
     * item.
     */
    private static final int[] MENU_IDS = {R.id.navigation_home, R.id.navigation_live,
            R.id.navigation_tvshows, R.id.navigation_news, R.id.navigation_more};
    /**
     * The positions of Movies and VOD also serve as their options-menu item ids, so
     * onOptionsItemSelected can pass an item id straight to showTab.
     */
    private static final int POSITION_MOVIES = 5;
    private static final int POSITION_VOD = 6;

    @BindView(R.id.adFrame)
    FrameLayout adFrame;
    @BindView(R.id.gad_bottom)
    LinearLayout adLinlay;
    @BindView(R.id.nitvAdImageView)
    ImageView nitvAdImageView;
    @BindView(R.id.main_progress)
    ProgressBar main_progress;
    @BindView(R.id.bottom_navigaion)
    BottomNavigationView bottomNavigationView;

    private OnBackPressedListner onBackPressedListner;
    private MainApplication mainApplication;
    private Realm realm;
    /**
     * The banner's visibility before the player went full screen, restored by ShowStatusBar; it
     * starts as GONE, matching onCreate hiding the frame.
     */
    private int adFrameVisibility = View.GONE;
    /**
     * The last version dialog shown, kept so a newer version check can dismiss it before showing
     * its own.
     */
    private Dialog versionDialog;
    /** This screen's own network receiver: CheckNetworkType keeps only the one built last. */
    private BroadcastReceiver networkReceiver;

    /**
     * A tab that wants to handle Back first. Returning false means the tab consumed it.
     */
    public interface OnBackPressedListner {
        boolean onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mainApplication = (MainApplication) getApplicationContext();
        realm = Realm.getDefaultInstance();
        adFrame.setVisibility(View.GONE);

        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // A linear search maps the menu id to its position; an id not in MENU_IDS returns
                // false, so the navigation does not mark that item selected.
                for (int i = 0; i < MENU_IDS.length; i++) {
                    if (MENU_IDS[i] == item.getItemId()) {
                        showTab(i);
                        return true;
                    }
                }
                return false;
            }
        });
        // Runs after the listener is attached, because selectTab relies on setSelectedItemId
        // calling that listener to reach showTab.
        selectTab(getIntent().getIntExtra("position", 0));

        // The receiver hands a reload to the tab that can do it (Home or Movies).
        new CheckNetworkType(this).checkNetworkSwitch(new ReloaderInterface() {
            @Override
            public void reloadChannels() {
                // Only a tab that is already added is found by its tag; if Home was never opened,
                // the reload is dropped.
                Fragment home = getSupportFragmentManager().findFragmentByTag(TAB_TAGS[0]);
                if (home instanceof ReloaderInterface) ((ReloaderInterface) home).reloadChannels();
            }

            @Override
            public void reloadMovies() {
                Fragment movies = getSupportFragmentManager().findFragmentByTag(TAB_TAGS[POSITION_MOVIES]);
                if (movies instanceof ReloaderInterface) ((ReloaderInterface) movies).reloadMovies();
            }
        });
        // Read right after checkNetworkSwitch, which sets the shared static receiver; keeping this
        // instance's own copy lets onDestroy unregister the one registered here even if another
        // screen replaces the static later.
        networkReceiver = CheckNetworkType.networkReceiver;
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Registering delivers the sticky AdUnits event at once if the splash already posted it,
        // so the banner can appear during onCreate.
        EventBus.getDefault().register(this);
        // The splash posts its version check only to the subscribers of that moment, and it may
        // answer before this screen opens: the answer it stored in Realm is read here.
        VersionCheck storedCheck = realm.where(VersionCheck.class).findFirst();
        // Only a stored answer with the server up is replayed, so a stored maintenance answer
        // never shows the Exit dialog here; update answers still do.
        if (storedCheck != null && storedCheck.isServerStatus()) {
            onMessageEvent(storedCheck);
        }
    }

    /**
     * Callers inside the app reopen this screen with a new "position" (and, for Live TV, a new
     * channel). The live tab reads its channel from the intent when its view is created, so it is
     * made again for a new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that the live tab, made again below, reads the new "slug", "channelName" and
        // "positionLive" through getIntent.
        setIntent(intent);
        int position = intent.getIntExtra("position", 0);
        if (position == 1) {
            Fragment live = getSupportFragmentManager().findFragmentByTag(TAB_TAGS[1]);
            if (live != null) {
                // Committed now rather than queued, so the showTab that follows no longer finds
                // the old live tab by its tag and adds a fresh one; a queued remove would still be
                // found and merely shown.
                getSupportFragmentManager().beginTransaction().remove(live).commitNowAllowingStateLoss();
            }
        }
        selectTab(position);
    }

    /**
     * Shows the tab at position through the bottom navigation where it has an item, else directly.
     * An unknown position shows Home.
     */
    private void selectTab(int position) {
        // An out-of-range position falls back to Home: for example, 9 or -1 becomes 0.
        if (position < 0 || position >= TAB_TAGS.length) position = 0;
        // Going through the navigation keeps its highlighted item in step; when the item is
        // already selected, or the position is 5 or 6 with no item, showTab is called directly,
        // since a repeat selection would not reach the selection listener.
        if (position < MENU_IDS.length && bottomNavigationView.getSelectedItemId() != MENU_IDS[position]) {
            bottomNavigationView.setSelectedItemId(MENU_IDS[position]);
        } else {
            showTab(position);
        }
    }

    /**
     * Hides every other tab and shows the one at position, creating it on first use. A hidden
     * live tab is held paused, which pauses its player.
     */
    private void showTab(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Every tag is checked, not just the visible one, so a tab added earlier and still shown
        // is always hidden; tabs never added are skipped.
        for (int i = 0; i < TAB_TAGS.length; i++) {
            Fragment tab = fm.findFragmentByTag(TAB_TAGS[i]);
            if (i != position && tab != null && !tab.isHidden()) {
                transaction.hide(tab);
                // Capping the live tab at STARTED drops it to paused while hidden; showTab lifts
                // the cap back to RESUMED when it is shown again.
                if (i == 1) transaction.setMaxLifecycle(tab, Lifecycle.State.STARTED);
            }
        }
        // On first use the new tab is added already visible and under its tag, so later calls find
        // it instead of making a second copy.
        Fragment tab = fm.findFragmentByTag(TAB_TAGS[position]);
        if (tab == null) {
            transaction.add(R.id.main_container, createTab(position), TAB_TAGS[position]);
        } else {
            transaction.show(tab).setMaxLifecycle(tab, Lifecycle.State.RESUMED);
        }
        // AllowingStateLoss lets a switch from onNewIntent or the network receiver run after the
        // state is saved without throwing; the change is applied later, not at once.
        transaction.commitAllowingStateLoss();
        // Set on every switch, including the direct ones for Movies and VOD, so the network
        // receiver's choice of reload follows the tab in front.
        CheckNetworkType.flagForFragment = NETWORK_FLAGS[position];
        // The main progress bar is hidden once any tab has been chosen.
        main_progress.setVisibility(View.GONE);
    }

    /**
     * Builds the fragment for a position that has none yet; 0 and any position not listed fall to
     * the default, ChannelFragment.
     */
    private Fragment createTab(int position) {
        switch (position) {
            case 1:
                return new LiveChannelPlayingFragment();
            case 2:
                // TvShowFragment is given the LinkConfig client id, secret and grant type before
                // it is added, so it has them once its views are created.
                TvShowFragment tvShowFragment = TvShowFragment.getInstance();
                tvShowFragment.setClintId(LinkConfig.CLIENT_ID);
                tvShowFragment.setClientSecretKey(LinkConfig.CLIENT_SECRET);
                tvShowFragment.setGrantType(LinkConfig.GRANT_TYPE);
                return tvShowFragment;
            case 3:
                return new NewsFragment();
            case 4:
                return new MoreFragment();
            case POSITION_MOVIES:
                return new MovieFragment();
            case POSITION_VOD:
                return new VODFragment();
            default:
                return ChannelFragment.newInstance("", "");
        }
    }

    /** Movies and VOD have no bottom-navigation item; they are offered in the tab toolbars. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item ids are the positions 5 and 6, which onOptionsItemSelected hands to showTab
        // unchanged.
        menu.add(Menu.NONE, POSITION_MOVIES, Menu.NONE, "Movies");
        menu.add(Menu.NONE, POSITION_VOD, Menu.NONE, "Videos");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item, such as one a tab adds itself, is left to the default handling.
        if (item.getItemId() == POSITION_MOVIES || item.getItemId() == POSITION_VOD) {
            showTab(item.getItemId());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only one listener is kept: a later call replaces it, and passing null returns Back to the
     * default handling.
     */
    public void setOnBackPressedListener(OnBackPressedListner onBackPressedListner) {
        this.onBackPressedListner = onBackPressedListner;
    }

    @Override
    public void onBackPressed() {
        // A listener that returns false has consumed Back, so the activity neither finishes nor
        // pops its back stack.
        if (onBackPressedListner != null && !onBackPressedListner.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /** Full screen for the live player: no status bar and no banner. */
    public void HideStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The current visibility is saved before hiding, so ShowStatusBar restores the banner as
        // it was: GONE if no ad had loaded, VISIBLE if one had.
        adFrameVisibility = adFrame.getVisibility();
        adFrame.setVisibility(View.GONE);
    }

    public void ShowStatusBar() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        adFrame.setVisibility(adFrameVisibility);
    }

    /**
     * Shows a full-screen ad on a content tap: NITV first (it falls back to AdMob itself), else
     * AdMob. Callers that have no application object pass null.
     */
    public static void loadFullScreenAd(Activity activity, MainApplication application) {
        // The caller's activity supplies the application when none is passed, so both paths reach
        // the same counter and ad settings.
        if (application == null) application = (MainApplication) activity.getApplicationContext();
        // The count rises on every call, even when neither NITV nor AdMob full-screen ads are
        // enabled.
        application.ADS_COUNT++;
        if (application.isNitvFullAd()) {
            application.loadNitvFullAd(activity, application.getNitvFullScreenAdCode(), application.getAdMobFullAdCode());
        } else if (application.isAdMobFullAd()) {
            application.loadAdmobFullAd(activity, application.getAdMobFullAdCode());
        }
    }

    /**
     * The splash posts the ad set-up once it has it; non-premium users then get the bottom
     * banner, NITV before AdMob.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AdUnits adUnits) {
        // A premium user gets no banner at all, so the frame stays GONE as onCreate left it.
        User user = RealmRead.findUser(realm);
        if (user != null && user.getPremium()) return;
        // NITV is tried first and given the AdMob banner code as well; AdMob alone is used only
        // when the NITV banner is off.
        if (mainApplication.isNitvBannerAd()) {
            adFrame.setVisibility(View.VISIBLE);
            mainApplication.loadNitvBannerAd(this, adLinlay, mainApplication.getNitvBannerAdCode(), mainApplication.getAdMobBannerAdCode(), nitvAdImageView);
        } else if (mainApplication.isAdMobBannerAd()) {
            adFrame.setVisibility(View.VISIBLE);
            mainApplication.loadAdMobBannerAd(this, adLinlay, mainApplication.getAdMobBannerAdCode());
        }
    }

    /**
     * The splash's version check: maintenance closes the app, a forced update leaves only the
     * store, an optional update can be put off. A later answer replaces the dialog of the stored
     * one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VersionCheck versionCheck) {
        // Dismissing first means at most one version dialog is open, such as when the live answer
        // follows the stored one replayed in onCreate.
        if (versionDialog != null) {
            versionDialog.dismiss();
        }
        // Maintenance is checked first, so update flags matter only when the server is up;
        // Boolean.TRUE.equals treats a null flag as false, so a missing flag shows no dialog.
        if (!versionCheck.isServerStatus()) {
            showVersionDialog("Unavailable", "Sample TV is temporarily unavailable. We are currently working on regular maintainance. Sorry for inconvinience. Please try again after a few moments. \n\nSample TV Team", "Exit", false);
        } else if (Boolean.TRUE.equals(versionCheck.getForceUpdate())) {
            showVersionDialog("Update Required", "A new version of the app is available. Please update to continue.", "Update", false);
        } else if (Boolean.TRUE.equals(versionCheck.getUpdateRequired())) {
            showVersionDialog("Update Available", "A new version of the app is available.", "Update", true);
        }
    }

    /**
     * The splash's custom_dialog. "Exit" finishes; "Update" opens the store page. Only an
     * optional dialog has "Later" and can be cancelled.
     */
    private void showVersionDialog(String title, String message, final String action, boolean optional) {
        final Dialog dialog = new Dialog(this);
        // Saved before showing, so a later version check can dismiss this dialog even if it is
        // still open.
        versionDialog = dialog;
        Window window = dialog.getWindow();
        // Window features must be requested before the content is set, or Android throws; this
        // order is required.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.custom_dialog);
        // A forced update or maintenance dialog cannot be closed with Back or an outside tap, only
        // by its button.
        dialog.setCancelable(optional);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        ((TextView) dialog.findViewById(R.id.textView4)).setText(title);
        ((TextView) dialog.findViewById(R.id.updateText)).setText(message);
        TextView actionButton = dialog.findViewById(R.id.updateBtn);
        TextView laterButton = dialog.findViewById(R.id.laterBtn);
        // Hidden for the blocking dialogs, so their only way out is the action button.
        laterButton.setVisibility(optional ? View.VISIBLE : View.GONE);
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        actionButton.setText(action);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action text alone picks the behaviour: "Exit" closes the dialog and finishes
                // this activity, any other text opens the store.
                if (action.equals("Exit")) {
                    dialog.dismiss();
                    finish();
                    return;
                }
                // The dialog stays open after the store opens, so a forced update still blocks the
                // app on return.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the Realm is closed, so no event handler reads this screen's Realm
        // after close.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(networkReceiver);
        realm.close();
        super.onDestroy();
    }
}
