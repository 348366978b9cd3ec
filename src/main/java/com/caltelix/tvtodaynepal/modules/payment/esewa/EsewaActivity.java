/*
 * Lets the user top up a balance through eSewa: it takes an amount, opens the eSewa SDK payment
 * screen, then sends the returned reference ID to a verification presenter. onCreate reads the
 * stored user from Realm to build the bearer header and the user ID used in productCode. The pay
 * button shows progress and blocks touches, then either starts the SDK screen with request code
 * 200 or undoes the blocking. onActivityResult parses the SDK's JSON confirmation and calls the
 * presenter, which answers through the two view callbacks that clear the blocking and show a
 * dialog.
 */
package com.caltelix.tvtodaynepal.modules.payment.esewa;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.esewa.android.sdk.payment.ESewaConfiguration;
import com.esewa.android.sdk.payment.ESewaPayment;
import com.esewa.android.sdk.payment.ESewaPaymentActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.esewa.EsewaSuccess;
import com.caltelix.tvtodaynepal.entity.esewa.EsewaVerificationAndBalanceUpdateData;
import com.caltelix.tvtodaynepal.modules.paymentverification.VerificationApiInterface;
import com.caltelix.tvtodaynepal.modules.paymentverification.esewaverification.EsewaVerificationPresImpl;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class EsewaActivity extends AppCompatActivity implements VerificationApiInterface.EsewaVerificationAndBalanceUpdateView {
    @BindView(R.id.back_esewa)
    RelativeLayout back_esewa;
    @BindView(R.id.pay_btn)
    Button payBtn;
    @BindView(R.id.topup_amount)
    EditText topupAmountET;
    @BindView(R.id.esewa_progress)
    ProgressBar esewaProgress;

    /**
     * productCode and amount are set on the pay click and referenceId when the payment returns;
     * authorization is set in onCreate. The first verification call and the retry both read all
     * four, so the retry resends the same values.
     */
    String referenceId,productName,productCode,authorization;
    Realm realm;
    int userId;
    int amount;
    EsewaVerificationPresImpl verificationPresenter;
    /**
     * Extra result code checked beside RESULT_OK (-1) and RESULT_CANCELED (0); 2 matches neither
     * of those platform values.
     */
    public static final int RESULT_ERROR=2;
    /**
     * Built once per activity instance and attached to every payment intent started from the pay
     * button.
     */
    ESewaConfiguration esewaConfiguration=new ESewaConfiguration()
            .clientId(LinkConfig.ESEWA_MERCHANT_ID)
            .secretKey(LinkConfig.ESEWA_MERCHANT_SECRET_KEY)
            .environment("live");
    /**
     * Set only when a payment returns RESULT_OK; the verification error dialog reads the reference
     * ID from it.
     */
    EsewaSuccess esewaSuccess;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("onActivityResult");
        // 200 is the request code passed to startActivityForResult in the pay click handler, so
        // other results are ignored.
        if (requestCode == 200) {
            // Check whether the transaction is success or failed
            if (resultCode == RESULT_OK) {
                // The SDK returns the confirmation as a JSON string, which Gson maps onto
                // EsewaSuccess to reach the reference ID.
                String paymentInfo = data.getStringExtra("com.esewa.android.sdk.paymentConfirmation");
                Timber.d("Proof of Payment:"+paymentInfo);
                Gson gson=new Gson();
                esewaSuccess=gson.fromJson(paymentInfo,EsewaSuccess.class);
                referenceId=esewaSuccess.getTransactionDetails().getReferenceId();
                // Progress and the touch block stay on here; only the presenter's success or error
                // callback clears them.
                verificationPresenter.getEsewaVerificationAndBalanceUpdateData(authorization,productCode,String.valueOf(amount), referenceId);
                Snackbar.make(findViewById(android.R.id.content), "Please wait we are verifying the transaction.", Snackbar.LENGTH_LONG)
                        .show();

            } else if(resultCode== RESULT_CANCELED) {
                // Without clearing FLAG_NOT_TOUCHABLE the window set in the click handler would
                // stay unresponsive after a cancel.
                esewaProgress.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                Snackbar.make(findViewById(android.R.id.content), "Your transaction has been cancelled.", Snackbar.LENGTH_LONG).show();
            }
            else if(resultCode== RESULT_ERROR){
                // On the SDK's error code the confirmation extra is only logged, and the screen is
                // restored without a message.
                String paymentInfo = data.getStringExtra("com.esewa.android.sdk.paymentConfirmation");
                Timber.d("Proof of Payment:"+paymentInfo);
                esewaProgress.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esewa);
        ButterKnife.bind(this);
        // The Realm instance and the user read from it supply the bearer token and the user ID for
        // the rest of the screen.
        realm=Realm.getDefaultInstance();
        User user= RealmRead.findUser(realm);
        userId=user.getUserId();
        // Yields a header of the form "Bearer <token>", passed unchanged to every verification
        // call.
        authorization="Bearer"+" "+user.getToken();
        verificationPresenter=new EsewaVerificationPresImpl(this);



        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress and the touch block are set before input is checked, so each branch
                // below that does not launch payment must clear both.
                esewaProgress.setVisibility(View.VISIBLE);
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(topupAmountET.getWindowToken(), 0);
                // Empty input only restores the screen, with no message shown.
                if(!topupAmountET.getText().toString().equals("")){
                    try {
                        // Input "120" gives 120, and "-5" gives -5, which then fails the minimum
                        // check below.
                        amount=Integer.parseInt(topupAmountET.getText().toString());
                    } catch (NumberFormatException e) {
                        // An amount too long for an int counts as zero and gets the minimum message.
                        amount=0;
                    }
                    productName = LinkConfig.ESEWA_PRODUCT_NAME;
                    // For user ID 42 this gives "42:" followed by the configured product ID, so
                    // the user ID travels inside the product code.
                    productCode = userId+":"+LinkConfig.ESEWA_PRODUCT_ID;
                    // The minimum is inclusive: 50 launches payment, while 49, 0 or a negative
                    // amount shows the minimum message.
                    if(amount>=50){

                            ESewaPayment eSewaPayment = new ESewaPayment(String.valueOf(amount), productName, productCode, LinkConfig.ESEWA_CALLBACK_URL);
                            Intent intent=new Intent(EsewaActivity.this, ESewaPaymentActivity.class);
                            intent.putExtra("com.esewa.android.sdk.payment", eSewaPayment);
                            intent.putExtra("com.esewa.android.sdk.config", esewaConfiguration);
                            // The outcome comes back through onActivityResult with this same
                            // request code.
                            startActivityForResult(intent, 200);

                    }else {
                        esewaProgress.setVisibility(View.GONE);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        Snackbar.make(findViewById(android.R.id.content), "Amount must be atleast 50", Snackbar.LENGTH_LONG).show();


                    }


                } else {
                    esewaProgress.setVisibility(View.GONE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            }
        });
        back_esewa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }


    @Override
    public void onErrorEsewaVerificationAndBalanceUpdateData(String error) {
        // Error callback from the presenter; it restores the screen and offers a retry dialog that
        // keeps the user's reference ID visible.
        Timber.d("onErrorEsewaVerificationAndBalanceUpdateData: ");
        esewaProgress.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        final Dialog d = new Dialog(this);

        d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.dialog_topup_verify);
        // Non-cancelable, so the dialog closes only through its OK or retry buttons.
        d.setCancelable(false);
        TextView header=d.findViewById(R.id.topup_header);
        TextView message=d.findViewById(R.id.topup_message);
        Button ok=d.findViewById(R.id.topup_ok);
        Button retry=d.findViewById(R.id.topup_retry);
        // The retry button is shown only in this error dialog; the success dialog leaves it in the
        // layout's default state.
        retry.setVisibility(View.VISIBLE);
        header.setText("Esewa Topup");
        // Reads the reference from esewaSuccess, which onActivityResult filled before verification
        // was first requested.
        message.setText("Sorry! We couldn't verify your transaction. Please note your transaction ID ("+esewaSuccess.getTransactionDetails().getReferenceId()+") and contact our customer support. Thank You.");

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK runs the activity's back handling rather than only dismissing the dialog.
                onBackPressed();

            }
        });

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resends the stored authorization, productCode, amount and referenceId; a later
                // success or error callback clears the progress again.
                verificationPresenter.getEsewaVerificationAndBalanceUpdateData(authorization,productCode,String.valueOf(amount), referenceId);
                Snackbar.make(findViewById(android.R.id.content), "Please wait we are verifying the transaction.", Snackbar.LENGTH_LONG)
                        .show();
                esewaProgress.setVisibility(View.VISIBLE);
                d.dismiss();
            }
        });
        d.show();

    }

    @Override
    public void onFinishedEsewaVerificationAndBalanceUpdateData(EsewaVerificationAndBalanceUpdateData esewaVerificationAndBalanceUpdateData) {
        // Success callback: it restores the screen, publishes the result, then shows the server's
        // message.
        Timber.d("onFinishedEsewaVerificationAndBalanceUpdateData: ");
        esewaProgress.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Posted to the default EventBus before the dialog is built, so subscribers get the
        // updated data even if the user leaves at once.
        EventBus.getDefault().post(esewaVerificationAndBalanceUpdateData);
        final Dialog d = new Dialog(this);

        d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.dialog_topup_verify);
        d.setCancelable(false);
        TextView header=d.findViewById(R.id.topup_header);
        TextView message=d.findViewById(R.id.topup_message);
        Button ok=d.findViewById(R.id.topup_ok);
        header.setText("Esewa Topup");
        // The dialog text comes from the server's response, not a fixed string.
        message.setText(esewaVerificationAndBalanceUpdateData.getMessage());
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        d.show();






    }
}
