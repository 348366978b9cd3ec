/*
 * Runs the in-app wallet top-up, starting from the stored user's token in Realm and a picker of
 * payment methods. Picker choices other than the wallet open another screen. The wallet choice
 * starts a two-step server exchange: a form takes a phone number and amount, performPrabhuRecharge
 * asks the server to send an OTP, enterCode collects it in four one-digit boxes that PTextWatcher
 * moves focus across, and sendOtpToServer submits the joined code. On success the new balance is
 * saved to the stored user and the response is posted on the EventBus. The same bearer string
 * built at the start is passed down to both server calls.
 */
package com.caltelix.tvtodaynepal.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.prabhupay.PrabhuOtpData;
import com.caltelix.tvtodaynepal.entity.prabhupay.PrabhuPaySuccess;
import com.caltelix.tvtodaynepal.modules.payment.PrabhuPayApiInterface;
import com.caltelix.tvtodaynepal.modules.payment.esewa.EsewaActivity;
import com.caltelix.tvtodaynepal.modules.payment.rechargecard.RechargeCardActivity;
import com.caltelix.tvtodaynepal.modules.payment.topup.TopUpActivity;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Builds the top-up flow. A method picker leads to a wallet form, which leads to a four-box OTP
 * dialog, and each step dismisses the one before it; its other methods (recharge card, eSewa, the
 * server's web form) open their own screens.
 */
public class RechargeDialog {
    /**
     * Reads the stored user once, when the picker opens, and builds the header string from its
     * token; every later request in the chain reuses that captured string rather than reading the
     * user again.
     */
    public static void showRechargeDialog(final Activity context) {
        Realm realm = Realm.getDefaultInstance();
        final User user = RealmRead.findUser(realm);
        // The "Bearer " prefix makes this the complete value handed to sendOTP and
        // performPrabhuRecharge, which receive it unchanged.
        final String token = "Bearer "+user.getToken();

        CheckNetworkType networkType = new CheckNetworkType(context);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.payment_dialog);
        // Widens the dialog window to the full screen width instead of letting it wrap its
        // content.
        dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.show();
        View cancelBtn = dialog.findViewById(R.id.cancel_action_topup);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        View prabhuPay = dialog.findViewById(R.id.prabhu_pay);
        prabhuPay.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
              // The picker is closed before the form opens, so only one dialog of the flow is on
              // screen at a time.
              dialog.dismiss();
              final Dialog prabhuPayDialog = new Dialog(context);
              prabhuPayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
              prabhuPayDialog.setContentView(R.layout.prabhu_pay_layout);
              prabhuPayDialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;

              final EditText mobileNo = prabhuPayDialog.findViewById(R.id.prabhu_mobile);
              final EditText amount = prabhuPayDialog.findViewById(R.id.prabhu_amount);
              Button submitBtn = prabhuPayDialog.findViewById(R.id.submit_button);
              ImageButton closeBtn = prabhuPayDialog.findViewById(R.id.close_btn);


              prabhuPayDialog.show();

              closeBtn.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      prabhuPayDialog.dismiss();
                  }
              });

              submitBtn.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // The number is used exactly as typed, while the amount below is trimmed
                      // before checking and sending.
                      String mobile = mobileNo.getText().toString();
                      String balance = amount.getText().toString().trim();

                      // The snackbar is anchored to the form dialog's own content view, so it
                      // shows inside that dialog rather than on the activity behind it.
                      Snackbar snackbar = Utils.initializeSnackBar(prabhuPayDialog.findViewById(android.R.id.content));

                      // Checks run in order and stop at the first failure, which shows a message
                      // and focuses the field: empty number, empty amount, then amount under 50.
                      // For example "abc" parses to 0 and gets the minimum-amount message, while
                      // "50" passes.
                      if(mobile.equalsIgnoreCase("")) {
                          snackbar.setText("Please Enter Mobile Number!").show();
                          mobileNo.requestFocus();
                      } else if(balance.equalsIgnoreCase("")) {
                          snackbar.setText("Please Enter Amount!").show();
                          amount.requestFocus();
                      } else if(parseAmount(balance) < 50) {
                          snackbar.setText("Minimum TopUp Amount is NRs. 50!").show();
                          amount.requestFocus();
                      } else {
                          // The amount is sent as the trimmed text, not as the parsed number.
                          performPrabhuRecharge(context, prabhuPayDialog, token, mobile, balance);
                      }
                  }
              });
             }
            });

        View prabhuCard = dialog.findViewById(R.id.prabhu_card);
        prabhuCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                Intent intent = new Intent(context, RechargeCardActivity.class);
                context.startActivity(intent);
            }
        });

        // eSewa and the server's web form are the picker's other methods, each on its own screen.
        dialog.findViewById(R.id.esewa_topup).setOnClickListener(view -> {
            dialog.dismiss();
            context.startActivity(new Intent(context, EsewaActivity.class));
        });
        // Each row of the web form's methods carries the server's name of its method as its tag.
        ViewGroup webMethods = dialog.findViewById(R.id.web_topup);
        // Every child of the web form's group gets its own listener, and the tag is read when the
        // row is clicked; a row whose tag is null starts TopUpActivity with a null extra.
        for (int i = 0; i < webMethods.getChildCount(); i++) {
            webMethods.getChildAt(i).setOnClickListener(view -> {
                dialog.dismiss();
                context.startActivity(new Intent(context, TopUpActivity.class)
                        .putExtra("paymentmethod", (String) view.getTag()));
            });
        }
    }

    /**
     * Shows a blocking progress dialog, requests an OTP on the io scheduler and handles the reply
     * on the main thread. A 200 reply with a body closes the form and opens enterCode. A 200 reply
     * without a body shows a toast and leaves the form open. Any other status shows a toast chosen
     * by status code, and a failed request shows a generic toast. The progress dialog is dismissed
     * on each of these paths.
     */
    public static void performPrabhuRecharge(final Activity context, final Dialog payDialog,
                                             final String token, String userPhone, String balance) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Processing Transaction. Please wait...");
        // Not cancelable, so the user cannot back out while the request is in flight; the
        // callbacks below are what dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        final PrabhuPayApiInterface apiService =
                ApiManager.getAdapter_V5().create(PrabhuPayApiInterface.class);
        // Callbacks touch dialogs and toasts, so results are observed on the main thread while the
        // network work runs on io.
        apiService.sendOTP(token, userPhone, balance)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<PrabhuOtpData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final Response<PrabhuOtpData> response) {
                        // Only exactly 200 counts as success; any other 2xx code falls through to
                        // the header-message branch.
                        if(response.code() == 200) {
                            progressDialog.dismiss();

                            if (response.body() != null) {
                                payDialog.dismiss();
                                // The phone number and transaction id come from the server's
                                // reply, not from the form; both are shown and sent back in the
                                // second step.
                                enterCode(context, token, response.body().getCellPhone(),
                                        response.body().getTransactionId());

                            } else {
                                Toast.makeText(context, "Processing failed. Please try" +
                                        " again!", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            String msg;

                            if (response.code() == 404) {
                                msg = LinkConfig.ERROR_404;
                            } else if (response.code() == 500) {
                                msg = "Error: Internal server error";
                            } else {
                                // Statuses other than 404 and 500 use the server's "message"
                                // response header, which is null when the header is absent.
                                msg = response.headers().get("message");
                            }

                            progressDialog.dismiss();
                            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Covers network failures and errors thrown while processing; the form
                        // stays open so the user can submit again.
                        e.printStackTrace();
                        progressDialog.dismiss();
                        Toast.makeText(context, "Processing failed. Please try" +
                                " again!", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


/**
 * Builds the OTP dialog from an inflated layout, shows the phone number, links the four digit
 * boxes for automatic focus movement, and on submit either focuses the earliest empty box or sends
 * the joined code. Only the close button or a successful submission in sendOtpToServer dismisses
 * it.
 */
private static void enterCode(final Activity context, final String token,
                             final String phoneNo, final String transactionId) {
    final AlertDialog otpDialog = new AlertDialog.Builder(context).create();
    final View view = View.inflate(context, R.layout.prabhu_pay_otp_layout, null);
    otpDialog.setView(view);
    otpDialog.setCanceledOnTouchOutside(false);
    // Neither a touch outside nor the back key closes the dialog, so the close button is the only
    // way out before success.
    otpDialog.setCancelable(false);
    ImageButton closeBtn = view.findViewById(R.id.close_btn);
    TextView userPhoneNo = view.findViewById(R.id.phone_no);
    Button submitBtn = view.findViewById(R.id.submit_button);
    // Must come before the digit boxes are looked up through otpDialog below, because the dialog
    // installs its view only when it is shown.
    otpDialog.show();

    userPhoneNo.setText(phoneNo);
    closeBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            otpDialog.dismiss();
        }
    });

    final EditText digitOne = otpDialog.findViewById(R.id.edit_text_one);
    final EditText digitTwo = otpDialog.findViewById(R.id.edit_text_two);
    final EditText digitThree = otpDialog.findViewById(R.id.edit_text_three);
    final EditText digitFour = otpDialog.findViewById(R.id.edit_text_fourth);

    // List order defines the focus order used by PTextWatcher, first box to fourth.
    final ArrayList<EditText> editTexts = new ArrayList<>();
    editTexts.add(digitOne);
    editTexts.add(digitTwo);
    editTexts.add(digitThree);
    editTexts.add(digitFour);

    editTextFocousNextEditText(editTexts);

    // The message is set once here and shown only when a submit finds an empty box.
    final Snackbar snackbar = Utils.initializeSnackBar(otpDialog.findViewById(android.R.id.content));
    snackbar.setText("Please Enter your OTP!");
    submitBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            View focusView = null;
            boolean cancel = false;

            // Boxes are checked from last to first, and each hit overwrites focusView, so focus
            // lands on the earliest empty box; with boxes two and four empty, focus ends on box
            // two.
            if (validateEditText(digitFour)) {
                focusView = digitFour;
                cancel = true;
            }
            if (validateEditText(digitThree)) {
                focusView = digitThree;
                cancel = true;
            }

            if (validateEditText(digitTwo)) {
                focusView = digitTwo;
                cancel = true;
            }

            if (validateEditText(digitOne)) {
                focusView = digitOne;
                cancel = true;
            }

            if (cancel) {
                // There was an error; don't attempt otp and focus the first
                // form field with an error.
                focusView.requestFocus();
                snackbar.show();
            } else {

                // Hides the keyboard before the progress dialog appears.
                InputMethodManager imm =
                        (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(digitFour.getWindowToken(), 0);

                // Joins the boxes in order, so "1", "2", "3", "4" gives "1234".
                String code = digitOne.getText().toString() +
                        digitTwo.getText().toString() +
                        digitThree.getText().toString() +
                        digitFour.getText().toString();

                // The OTP dialog is passed along so it can be closed only once the server accepts
                // the code.
                sendOtpToServer(context, token, otpDialog, phoneNo, transactionId, code);
            }
        }
    });
}

    /**
     * Gives each box a watcher holding its index; the four boxes are distinct objects, so indexOf
     * yields 0 through 3.
     */
    private static void editTextFocousNextEditText(ArrayList<EditText> editTexts) {
        for(EditText editText: editTexts) {
            editText.addTextChangedListener(new PTextWatcher(editTexts.indexOf(editText), editTexts));
        }
    }

    /**
     * All four watchers share the same list, and each keeps only its own box's index to decide
     * which neighbour gets focus.
     */
    public static class PTextWatcher implements TextWatcher
    {

        // ArrayList of editText
        ArrayList<EditText> editTexts;

        // position of current editText
        int position;

        // Constructor
        public PTextWatcher(int position, ArrayList<EditText> editTexts)
        {
            this.position = position;
            this.editTexts = editTexts;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Timber.d("start:before:count"+start+","+before+","+count);
            // After any change, a box that is not the last and now holds exactly one character
            // hands focus forward; for example, typing into box 0 moves focus to box 1, while box
            // 3 keeps focus.
            if (!(editTexts.size() - 1 == position)
                    && editTexts.get(position).length() == 1) {

                // request focus to next
                editTexts.get(position + 1).requestFocus();
            }

            // The key listener is replaced on every text change, so backspace handling for a box
            // begins only after that box has been edited once.
            editTexts.get(position).setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {

                        // this for backspace
                        if(editTexts.get(position).getText().toString().trim().equalsIgnoreCase("")) {
                            // With the box empty its length is 0, which is below position+1 for
                            // every position, so this reduces to "not the first box"; focus then
                            // moves back one box and that box is cleared.
                            if (position != 0 && editTexts.get(position).length() < position+1){
                                editTexts.get(position - 1).requestFocus();
                                editTexts.get(position - 1).setText("");
                            }
                        }
                    }
                    // Returning false leaves the key event to the EditText's normal handling.
                    return false;
                }
            });
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    /**
     * Submits the joined code with the transaction id and phone number, using the same threading
     * as performPrabhuRecharge. On a 200 reply with a body it closes both dialogs, saves the
     * returned balance to the stored user, posts the body on the EventBus and shows the server's
     * "message" header. On any other status or a failed request it closes only the progress dialog
     * and shows a toast, leaving the OTP dialog open for another attempt.
     */
    private static void sendOtpToServer(final Context context, final String token, final AlertDialog alertDialog,
                                        String phoneNo,
                                        String transactionId, String pinCode) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Processing Transaction. Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        final PrabhuPayApiInterface apiService =
                ApiManager.getAdapter_V5().create(PrabhuPayApiInterface.class);
        apiService.performPrabhuRecharge(token, phoneNo, transactionId, pinCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<PrabhuPaySuccess>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final Response<PrabhuPaySuccess> response) {
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                progressDialog.dismiss();
                                alertDialog.dismiss();

                                final Realm realm = Realm.getDefaultInstance();
                                final User user = RealmRead.findUser(realm);
                                // The stored user is a Realm object, so its balance is changed
                                // inside a write transaction, and insertOrUpdate writes the change
                                // back.
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        user.setUserBalance(response.body().getBalance());
                                        realm.insertOrUpdate(user);
                                    }
                                });

                                // Subscribers for PrabhuPaySuccess receive the reply body,
                                // including the new balance.
                                EventBus.getDefault().post(response.body());
                                Toast.makeText(context, response.headers().get("message"), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            String msg;

                            if (response.code() == 404) {
                                msg = LinkConfig.ERROR_404;
                            } else if (response.code() == 500) {
                                msg = "Error: Internal server error";
                            } else {
                                msg = response.headers().get("message");
                            }

                            progressDialog.dismiss();
                            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                        Toast.makeText(context, "Processing failed. Please try" +
                                " again!", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Reads the typed amount; text that is not a whole number counts as zero.
     */
    private static int parseAmount(String balance) {
        // A value too large for an int, such as "99999999999", also throws NumberFormatException
        // and so counts as zero, failing the minimum check just like "50.5".
        try {
            return Integer.parseInt(balance);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Validates an editText
     */
    private static boolean validateEditText(EditText editText) {
        // Returns true when the box is empty, so true means the field fails the check; the submit
        // handler treats true as an error.
        if (editText.getText().toString().isEmpty()) {

            return true;
        }
        return false;
    }
}
