/*
 * Builds the "more" tab: a header with the stored user and balance, a notification badge, and an
 * eight-item menu that opens other screens or web pages. onCreateView binds the views, fills them
 * from the Realm user and MainApplication.notificationCount, wires the click handlers, and
 * registers with EventBus. From then on, UserBalance and PrabhuPaySuccess events rewrite the
 * balance text, and MainApplication events can show the badge. The notification click and the
 * badge handler share the count kept on the application object.
 */
package com.caltelix.tvtodaynepal.modules.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.adapter.MenuListingRecyclerAdapter;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.prabhupay.PrabhuPaySuccess;
import com.caltelix.tvtodaynepal.entity.userbalance.UserBalance;
import com.caltelix.tvtodaynepal.modules.contactus.ContactUs;
import com.caltelix.tvtodaynepal.modules.coupon.CouponActivity;
import com.caltelix.tvtodaynepal.modules.login.LoginActivity;
import com.caltelix.tvtodaynepal.modules.notification.NotificationActivity;
import com.caltelix.tvtodaynepal.modules.package_new_design.PackageNewDesignActivity;
import com.caltelix.tvtodaynepal.modules.purchased.PurchasedItemsActivity;
import com.caltelix.tvtodaynepal.modules.settings.SettingsActivity;
import com.caltelix.tvtodaynepal.modules.settings.WebViewAcitivity;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.RecyclerItemClickListener;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the stored user's name, email and balance (a tap on it opens the packages), a notification
 * badge and a fixed menu of rate, share, contact, three web pages, purchased items and coupon
 * redemption.
 */
public class MoreFragment extends Fragment {

    /**
     * Used only by the log line in the PrabhuPaySuccess handler.
     */
    private static final String TAG = "More Fragment m ";
    /**
     * These fields are filled by ButterKnife.bind in onCreateView through
     * MoreFragment_ViewBinding, and are null before that call.
     */
    @BindView(R.id.currenct_balance)
    TextView currentBalance;
    @BindView(R.id.recharge_btn)
    Button btnRecharge;
    @BindView(R.id.user_image)
    CircleImageView circleImageView;
    @BindView(R.id.menu_list)
    RecyclerView recyclerMenuList;
    @BindView(R.id.progress_more)
    ProgressBar progressBarMore;
    @BindView(R.id.number_notification)
    TextView notificationNumber;
    @BindView(R.id.frame_notificaion)
    FrameLayout frameNotification;

    View rootView;

    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_email)
    TextView userEmail;
    /**
     * The application object holds notificationCount, which is shared with other screens, and is
     * itself posted on EventBus as the event that signals count changes.
     */
    MainApplication application;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.more_fragment, container, false);
        // Must run before any bound field is used below.
        ButterKnife.bind(this, rootView);
        // This instance is kept for the account click handler, which reads the user again at tap
        // time. A login or logout made after the view was built is therefore honoured.
        Realm realm = Realm.getDefaultInstance();
        // The header shows the stored user from the start; the balance events below update it.
        User stored = RealmRead.findUser(realm);
        if (stored != null) {
            // With no last name only the first name is shown: "Ram" and null give "Ram", while
            // "Ram" and "Shah" give "Ram Shah".
            userName.setText(stored.getLastName() == null ? stored.getFirstName() : stored.getFirstName() + " " + stored.getLastName());
            userEmail.setText(stored.getUserEmail());
            // Uses the same "NRs. " prefix as the event handlers below, so the text looks the same
            // whichever source set it last.
            currentBalance.setText("NRs. " + stored.getUserBalance());
        }

        // The cast assumes the app's Application class is MainApplication.
        application = (MainApplication) getActivity().getApplicationContext();

        btnRecharge.setVisibility(View.GONE);
        // A count of 0 hides the badge, and a count of 3 shows "3".
        if (application.notificationCount == 0) {
            notificationNumber.setVisibility(View.GONE);
        } else {
            notificationNumber.setText(application.notificationCount + "");
            notificationNumber.setVisibility(View.VISIBLE);
        }

        // Registration comes after the views are bound, because every handler writes to a bound
        // view.
        EventBus.getDefault().register(this);
        frameNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NotificationActivity.class);
                // Resets the shared count before the notification screen opens. The post then
                // reaches this fragment's own MainApplication handler too, which leaves the
                // already hidden badge alone because the count is 0.
                notificationNumber.setVisibility(View.GONE);
                application.notificationCount = 0;
                EventBus.getDefault().post(application);
                startActivity(intent);

            }
        });

        CheckNetworkType checkNetworkType = new CheckNetworkType(getActivity());
        application = (MainApplication) getActivity().getApplicationContext();

        // Icons and labels are paired by index, and the click switch follows the same order: 0
        // rate, 1 share, 2 contact, 3 privacy, 4 terms, 5 about, 6 purchased items, 7 coupon.
        // Reordering one means reordering all three.
        int[] image = {R.drawable.rate_us, R.drawable.share, R.drawable.contact, R.drawable.privacy, R.drawable.term_services, R.drawable.about_us_settings, R.drawable.placeholder_movies, R.drawable.artboard};
        int[] texts = {R.string.rate_us, R.string.share, R.string.contact, R.string.privacy, R.string.term, R.string.about, R.string.purchased_items, R.string.redeem_coupon};

        // The adapter draws one row for each index of the two arrays, so both arrays must have the
        // same length.
        MenuListingRecyclerAdapter adapter = new MenuListingRecyclerAdapter(image, texts, getActivity());
        recyclerMenuList.setHasFixedSize(true);
        recyclerMenuList.setNestedScrollingEnabled(true);
        RecyclerView.LayoutManager layoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerMenuList.setLayoutManager(layoutManager);
        recyclerMenuList.setAdapter(adapter);

        // Menu rows are identified only by their position, so a row's meaning depends on the array
        // order above.
        recyclerMenuList.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A position outside 0 to 7 does nothing.
                switch (position) {
                    case 0:
                        rateUs();
                        break;
                    case 1:
                        shareApp();
                        break;
                    case 2:
                        contactUs();
                        break;
                    case 3:
                        openUrl("privacy");
                        break;
                    case 4:
                        openUrl("terms");
                        break;
                    case 5:
                        openUrl("about");
                        break;
                    case 6:
                        redirectPurhaseItem();
                        break;
                    case 7:
                        startActivity(new Intent(getActivity(), CouponActivity.class));
                }
            }
        }));
        // The profile picture and name open the account screen, or the login screen for a guest.
        View.OnClickListener account = v -> {
            // The user is looked up on each tap, using the Realm instance captured from
            // onCreateView.
            User user = RealmRead.findUser(realm);
            if (user != null && user.isLoggedin()) {
                settings();
            } else {
                login();
            }
        };
        circleImageView.setOnClickListener(account);
        userName.setOnClickListener(account);
        // The balance opens the channel packages, bought from it.
        currentBalance.setOnClickListener(v -> redirectPackage());
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Stops EventBus delivery to this fragment when it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the views that the handlers write to are gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserBalance event) {
        currentBalance.setText("NRs. " + event.getUserBalance());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the host activity to portrait each time this fragment resumes. The setting stays on
        // the activity until something else changes it.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainApplication event) {
        // Only shows the badge, never hides it; a count of 0 leaves the badge as it is, and the
        // notification click is what hides it.
        if (event.notificationCount != 0) {
            notificationNumber.setVisibility(View.VISIBLE);
            notificationNumber.setText(event.notificationCount + "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PrabhuPaySuccess event) {
        Log.d(TAG, "onMessageEvent: new Balance prabhu: " + event.getBalance());
        currentBalance.setText("NRs. " + event.getBalance());

    }

    private void login() {
        // Opens the login screen when a guest taps the picture or name.
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    private void contactUs() {
        // contactUs, redirectPackage, redirectPurhaseItem and settings all follow the same
        // pattern: build an explicit intent for one screen, set flags, and start it from this
        // fragment.
        Intent intent = new Intent(getActivity(), ContactUs.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void redirectPackage() {
        Intent intent = new Intent(getActivity(), PackageNewDesignActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    private void redirectPurhaseItem() {
        Intent intent = new Intent(getActivity(), PurchasedItemsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    private void settings() {
        Intent intent = new Intent(getActivity(), SettingsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    public void redirectUpcoming() {

    }

    private void rateUs() {
        // The market: URI asks a store app to show this app's own listing. If no app handles it,
        // the exception is printed and nothing opens.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName()));
            startActivity(intent);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void shareApp() {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "TV Today");
            // The shared text ends with a store web link built from this app's package name, so it
            // works for people without the store app.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Watch your Favourite TV Shows & Live TV Channels on TV Today \n" + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName() + " \n\n");
            // The chooser lets the user pick the sharing app each time; any exception is
            // swallowed, so a failed share does nothing.
            startActivity(Intent.createChooser(sendIntent, "choose one"));
        } catch (Exception e) {
        }
    }

    private void openUrl(String type) {
        SettingsApiInterface adapter =
                ApiManager.getAdapter_V1().create(SettingsApiInterface.class);
        // The page URL is the host plus /api/v1/ plus one slug. For example, "terms" gives
        // host/api/v1/terms-conditions. The checks ignore case, and a type that matches none of
        // them leaves only the base path.
        String url = LinkConfig.host() + "/api/v1/";
        if (type.equalsIgnoreCase("privacy")) {
            url = url + "privacy-policy";
        }
        if (type.equalsIgnoreCase("terms")) {
            url = url + "terms-conditions";
        }
        if (type.equalsIgnoreCase("about")) {
            url = url + "about-us";
        }
        Intent intent = new Intent(getContext(), WebViewAcitivity.class);
        // WebViewAcitivity reads the page address from the "url" extra.
        intent.putExtra("url", url);
        getActivity().startActivity(intent);
    }
}
