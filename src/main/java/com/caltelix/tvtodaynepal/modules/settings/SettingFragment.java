/*
 * Builds the settings screen. It reads the stored user from Realm, shows the balance and the
 * avatar, and hosts the Account and About pages as tabs. A notification badge reads the count kept
 * on MainApplication, and that count is shared through EventBus: tapping the badge frame zeroes
 * it, posts the application object and opens NotificationActivity, while onMessageEvent shows any
 * non-zero count posted later. The Realm instance opened in onCreateView stays open for the view's
 * lifetime and is closed in onDestroyView. onPause stores the time the screen left the foreground
 * on the application.
 */
package com.caltelix.tvtodaynepal.modules.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.modules.notification.NotificationActivity;
import com.caltelix.tvtodaynepal.modules.settings.about.AboutFragment;
import com.caltelix.tvtodaynepal.modules.settings.account.AccountFragment;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class SettingFragment extends Fragment {
    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and stay null before that
     * call.
     */
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.current_balace)
    TextView currentBalance;
    @BindView(R.id.settings_toolbar)
    Toolbar settingsToolbaar;
    @BindView(R.id.settings_viewpager)
    ViewPager settingsViewPager;
    @BindView(R.id.tabs_settings)
    TabLayout tabsSettings;
    @BindView(R.id.ham_menu_settings)
    ImageView ham_menu;
    @BindView(R.id.number_notification)
    TextView notificationNumber;
    @BindView(R.id.frame_notificaion)
    FrameLayout frameNotification;
    /**
     * The pattern always gives at least one integer digit and exactly two decimals, so 5 becomes
     * "5.00", 0.5 becomes "0.50" and 1234.567 becomes "1234.57".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#0.00");
    private String[] tab_titles = {"Account", "About"};
    /**
     * Opened in onCreateView and closed in onDestroyView, so user, which is read through it, is
     * only usable between those two calls.
     */
    Realm realm;
    User user;
    private MainApplication mainApplication;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_setting_main, container, false);
        // Binding must come before any use of the annotated view fields below.
        ButterKnife.bind(this, view);

        mainApplication = (MainApplication) getActivity().getApplicationContext();
        realm = Realm.getDefaultInstance();
        // The result is used below without a null check, so a stored user must exist whenever this
        // screen is shown.
        user = RealmRead.findUser(realm);

        // The balance is kept as a string and parsed here, so a non-numeric value throws
        // NumberFormatException. For example, "250" is shown as "NRs 250.00".
        currentBalance.setText("NRs " + decimalFormat.format(Double.parseDouble(user.getUserBalance())));


        // Copied into a final local so the anonymous Callback can use it in its retry.
        final String avatar = user.getAvatar();
        if (!user.getAvatar().equalsIgnoreCase("")) {
            // The OFFLINE policy makes Picasso serve the image only from its cache. A cache miss
            // lands in onError, which then tries the network.
            Picasso.with(getActivity()).load(user.getAvatar())
                    .placeholder(R.drawable.placeholder_profile)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(profileImage, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            // The retry sets no network policy, so Picasso may download the avatar
                            // when it was not cached.
                            Picasso.with(getActivity()).load(avatar)
                                    .placeholder(R.drawable.placeholder_profile)
                                    .into(profileImage);
                        }
                    });
        }

        // Guest accounts get no notification entry at all.
        if (user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            frameNotification.setVisibility(View.GONE);
        }
        // A zero count hides the badge. Any other count is shown as a plain number, for example 3
        // shows "3".
        if (mainApplication.notificationCount == 0) {
            notificationNumber.setVisibility(View.GONE);
        } else {
            notificationNumber.setText("" + mainApplication.notificationCount);
            notificationNumber.setVisibility(View.VISIBLE);
        }

        // Registration lets onMessageEvent receive MainApplication objects posted on the default
        // bus, including the one posted by the click below.
        EventBus.getDefault().register(this);


        frameNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), NotificationActivity.class);
                notificationNumber.setVisibility(View.GONE);
                // The count is reset before posting, so subscribers receive zero. onMessageEvent
                // ignores zero, which keeps this badge hidden.
                mainApplication.notificationCount = 0;
                EventBus.getDefault().post(mainApplication);
                startActivity(intent);
            }
        });


        ham_menu.setClickable(true);
        ham_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // The child fragment manager is used because the pages are nested inside this fragment.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPagerAdapter.addFragment(new AccountFragment(), "ACCOUNT");
        viewPagerAdapter.addFragment(new AboutFragment(), "ABOUT");
        settingsViewPager.setAdapter(viewPagerAdapter);
        // The TabLayout builds one tab per adapter page and keeps the selected tab in step with
        // swipes.
        tabsSettings.setupWithViewPager(settingsViewPager);

        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Pairs with Realm.getDefaultInstance in onCreateView. The user object read through it
        // must not be touched after this.
        realm.close();

    }

    /**
     * MAIN delivers the event on the UI thread whatever thread posted it, so the TextView can be
     * changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainApplication event) {
        // A zero count is ignored here. Only onCreateView and the click handler hide the badge.
        if (event.notificationCount != 0) {
            notificationNumber.setVisibility(View.VISIBLE);
            notificationNumber.setText("" + event.notificationCount);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stores the current epoch milliseconds on the application when this screen is paused.
        mainApplication.setBackgroundTimeOutForUpdate(System.currentTimeMillis());
        Timber.d("onPause: " + mainApplication.getBackgroundTimeOutForUpdate());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
