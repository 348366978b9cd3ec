/*
 * Lets the user type a coupon code and redeem it, showing the result as a snackbar or a
 * full-screen success dialog. onCreate reads the stored user from Realm to build the Bearer
 * header, then wires the redeem button to CouponViewModel, whose LiveData result is handled in
 * observeRedemCouponViewModel. A successful redemption leads to goSplashUpadateChannel, which
 * writes two flags on the cached VersionCheck row and opens the splash screen. The notification
 * badge follows MainApplication.notificationCount through EventBus: the activity registers in
 * onCreate, unregisters in onDestroy, and onMessageEvent updates the badge.
 */
package com.caltelix.tvtodaynepal.modules.coupon;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.VersionCheck;
import com.caltelix.tvtodaynepal.entity.coupon.CouponRedeemData;
import com.caltelix.tvtodaynepal.modules.notification.NotificationActivity;
import com.caltelix.tvtodaynepal.modules.splash.SplashScreenActivity;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponActivity extends AppCompatActivity {

    @BindView(R.id.ham_menu_coupon)
    ImageView hamImage;
    @BindView(R.id.btn_redeem_offer)
    Button btnReddemOffer;
    @BindView(R.id.coupon_edittext)
    EditText editCoupon;
    @BindView(R.id.number_notification)
    TextView notificationNumber;
    @BindView(R.id.frame_notificaion)
    FrameLayout frameNotification;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * The Realm opened in onCreate is reused later by goSplashUpadateChannel.
     */
    Realm realm;
    User user;
    String authHeader;
    MainApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_fragment);
        ButterKnife.bind(this);

        application = (MainApplication) getApplicationContext();

        realm = Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);
        // The header is built once, so a token changed after onCreate is not seen by later
        // redemptions from this screen.
        authHeader = "Bearer " + user.getToken();

        // Guest users get neither the notification badge nor its click target.
        if (user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            frameNotification.setVisibility(View.GONE);
        }

        if (application.notificationCount == 0) {
            notificationNumber.setVisibility(View.GONE);
        } else {
            notificationNumber.setText(application.notificationCount + "");
            notificationNumber.setVisibility(View.VISIBLE);
        }

        frameNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CouponActivity.this, NotificationActivity.class);
                // Clearing the count and posting the application object lets every registered
                // screen, this one included, refresh its badge through onMessageEvent.
                notificationNumber.setVisibility(View.GONE);
                application.notificationCount = 0;
                EventBus.getDefault().post(application);
                startActivity(intent);
            }
        });

        // Registration is undone in onDestroy; without that, EventBus would keep a reference to
        // the destroyed activity and keep delivering to it.
        EventBus.getDefault().register(this);


        btnReddemOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editCoupon.getText().toString().isEmpty()) {
                    editCoupon.setError("Coupon can't be blank");
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    // ViewModelProviders.of with this activity returns the same CouponViewModel
                    // across clicks and configuration changes.
                    CouponViewModel couponViewModel = ViewModelProviders.of(CouponActivity.this).get(CouponViewModel.class);
                    couponViewModel.setRedeemCoupon(authHeader, editCoupon.getText().toString());
                    observeRedemCouponViewModel(couponViewModel);

                }
            }
        });

        hamImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });


    }

    /**
     * Observes with this activity as lifecycle owner, so results arrive only while it is started
     * and the observer is removed on destroy. The progress bar is hidden for every result,
     * including a null one, which otherwise changes nothing on screen.
     */
    private void observeRedemCouponViewModel(CouponViewModel couponViewModel) {
        couponViewModel.couponRedemLiveData().observe(this, new Observer<CouponRedeemData>() {
            @Override
            public void onChanged(@Nullable CouponRedeemData couponRedeemData) {
                progressBar.setVisibility(View.GONE);

                if (couponRedeemData != null) {

                    // SelfErrorCode marks a request that got no HTTP response, as set in
                    // CouponDataModel's onError; its error text is shown unchanged.
                    if (couponRedeemData.getResponseCode().equalsIgnoreCase("SelfErrorCode")) {
                        Snackbar.make(findViewById(android.R.id.content), couponRedeemData.getError(), Snackbar.LENGTH_LONG).show();
                    } else if (couponRedeemData.getResponseCode().equalsIgnoreCase("200")) {
                        final Dialog dialog = new Dialog(CouponActivity.this);
                        // Full-screen size, no title and touches outside ignored mean the dialog
                        // can only be left through its button or the back key.
                        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_redeem_coupon);
                        dialog.setCanceledOnTouchOutside(false);

                        TextView description = dialog.findViewById(R.id.redeem_description);
                        TextView expiryDate = dialog.findViewById(R.id.redeem_expiry_date);
                        Button btnHomeBack = dialog.findViewById(R.id.btn_go_home_back);
                        description.setText(couponRedeemData.getData().getSuccess());
                        try {
                            // The server date is parsed with pattern yyyy-MM-dd hh:mm:ss and
                            // re-formatted as day, short month name and year; a parse failure is
                            // only logged, leaving the expiry text as the layout sets it.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                            Date date = sdf.parse(couponRedeemData.getData().getExpiryDate());
                            sdf.applyPattern("dd MMM yyyy");
                            expiryDate.setText(sdf.format(date));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        btnHomeBack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goSplashUpadateChannel();
                            }
                        });
                        // The listener returns true for every key, so the dialog consumes all key
                        // events; only back also leaves the screen.
                        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    goSplashUpadateChannel();
                                    dialog.dismiss();
                                }
                                return true;
                            }
                        });

                        dialog.show();

                    } else {
                        // Other codes show the server's error text, except 404 and 500, whose text
                        // is replaced by fixed messages.
                        String errorMessage = couponRedeemData.getError();
                        if (couponRedeemData.getResponseCode().equalsIgnoreCase("404")) {
                            errorMessage = LinkConfig.ERROR_404;
                        }
                        if (couponRedeemData.getResponseCode().equalsIgnoreCase("500")) {
                            errorMessage = "Error: Internal server error";
                        }

                        // Snackbar.make throws when it finds no suitable parent view; the catch
                        // limits such a failure to a stack trace.
                        try {
                            Snackbar.make(findViewById(android.R.id.content), errorMessage, Snackbar.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        });
    }

    /**
     * Sets both update flags on the cached VersionCheck row inside a Realm transaction, then
     * starts SplashScreenActivity. With no row, or a row whose network type is null, nothing is
     * written but the splash screen still opens.
     */
    private void goSplashUpadateChannel() {
        final VersionCheck versionCheck =
                realm.where(VersionCheck.class).findFirst();

        if (versionCheck != null) {
            if (versionCheck.getNetworkType() != null) {
                // executeTransaction commits on success and cancels the write if execute throws;
                // versionCheck is a managed object of this same Realm, so it may only be changed
                // inside a transaction.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        versionCheck.setUpdateChannelData(true);
                        versionCheck.setmChannelPackageUpdateCheck(true);
                        realm.insertOrUpdate(versionCheck);
                    }
                });
            }

        }

        Intent intent = new Intent(CouponActivity.this, SplashScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread because it touches views. A zero count leaves the badge as it is, so
     * hiding it is left to the click handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainApplication updateNotification) {
        if (updateNotification.notificationCount != 0) {
            notificationNumber.setVisibility(View.VISIBLE);
            notificationNumber.setText(updateNotification.notificationCount + "");

        }
    }

}
