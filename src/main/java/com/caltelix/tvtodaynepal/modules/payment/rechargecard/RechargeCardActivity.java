/*
 * Screen where the user enters a recharge card PIN and submits it. onCreate binds the views,
 * builds a bearer token from the user record that RealmRead finds, and wires the submit and back
 * buttons. A PIN that passes the length check goes to the presenter, which hands it to the data
 * model, and the result comes back through one of the three view methods below. Each of those
 * shows a message in a Snackbar, unlocks the form and closes the screen two seconds later.
 */
package com.caltelix.tvtodaynepal.modules.payment.rechargecard;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.payment.RechargeCardFailureData;
import com.caltelix.tvtodaynepal.entity.payment.RechargeCardSuccessData;
import com.caltelix.tvtodaynepal.entity.userbalance.UserBalance;
import com.caltelix.tvtodaynepal.modules.payment.PaymentApiInterface;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

public class RechargeCardActivity extends AppCompatActivity implements PaymentApiInterface.RechargeCardView {

    final String logTag = RechargeCardActivity.class.getSimpleName();

    String bearerToken;
    RechargeCardPresImpl presenter;
    Realm realm;

    @BindView(R.id.back_rechargecard)RelativeLayout back_rechargecard;
    @BindView(R.id.pin_number_et)EditText pinNumberET;
    @BindView(R.id.submit_button)Button submitBtn;
    @BindView(R.id.progress)ProgressBar progress;


    /**
     * Shows the spinner and locks the button and the field so a second PIN cannot be sent while a
     * request is running; enableViews undoes these same three changes.
     */
    private void disableViews() {
        progress.setVisibility(View.VISIBLE);
        submitBtn.setEnabled(false);
        pinNumberET.setEnabled(false);
    }

    private void enableViews() {
        progress.setVisibility(View.GONE);
        submitBtn.setEnabled(true);
        pinNumberET.setEnabled(true);
        // Every result path ends here, so the screen closes itself 2000 ms after any success,
        // failure or error, which leaves the Snackbar briefly visible first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        },2000);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_card);

        // Must follow setContentView so the view fields are filled before listeners are attached
        // to them.
        ButterKnife.bind(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        realm = Realm.getDefaultInstance();
        // Built once when the screen opens and reused unchanged for every submit.
        bearerToken = "Bearer " + RealmRead.findUser(realm).getToken();

        presenter = new RechargeCardPresImpl(this);

        pinNumberET.setSelected(true);

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(pinNumberET.getWindowToken(), 0);
                String pinNumber = pinNumberET.getText().toString().trim();
                // Only the trimmed length is checked and inner spaces count. '1234 5678 9012' is
                // 14 characters and is sent, while 13 or 15 characters show the invalid-card
                // Snackbar.
                if (!pinNumber.equals("") && pinNumber.length() == 14){
                    presenter.getRechargeCardData(bearerToken,pinNumber, LinkConfig.DEVICE_TYPE);
                    // Disabling after the call is still early enough, because results are
                    // delivered on the main thread and no callback can run before this click
                    // handler returns.
                    disableViews();
                }else {
                    Snackbar snackbar = Snackbar
                            .make(findViewById(android.R.id.content),
                                    "Invalid Card Number.", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
            }
        });

        back_rechargecard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        pinNumberET.getText().toString().trim();

    }

    /**
     * RECHARGE CARD VIEW INTERFACE METHODS
     * */

    @Override
    public void onErrorGettingRechargeCardData(String message) {
        Log.d(logTag, "onErrorGettingRechargeCardData: " );

        Snackbar snackbar = Snackbar
                .make(findViewById(android.R.id.content),
                        message, Snackbar.LENGTH_SHORT);
        snackbar.show();

        enableViews();

    }

    @Override
    public void onFinishedGettingRechargeCardData(RechargeCardSuccessData rechargeCardSuccessData) {
        Log.d(logTag, "onFinishedGettingRechargeCardData: " );

        Snackbar snackbar = Snackbar
                .make(findViewById(android.R.id.content),
                        rechargeCardSuccessData.getMessage(), Snackbar.LENGTH_SHORT);
        snackbar.show();

        // Both events go to the default EventBus for subscribers registered elsewhere; the
        // UserBalance object carries only the new balance copied from the response.
        EventBus.getDefault().post(rechargeCardSuccessData);
        UserBalance userBalance = new UserBalance();
        userBalance.setUserBalance(rechargeCardSuccessData.getUserBalance());
        EventBus.getDefault().post(userBalance);

        enableViews();

    }

    @Override
    public void onFinishedGettingRechargeCardData(RechargeCardFailureData rechargeCardFailureData) {
        Log.d(logTag, "onFinishedGettingRechargeCardData: " );

        Snackbar snackbar = Snackbar
                .make(findViewById(android.R.id.content),
                        rechargeCardFailureData.getMessage(), Snackbar.LENGTH_SHORT);
        snackbar.show();

        enableViews();

    }
}
