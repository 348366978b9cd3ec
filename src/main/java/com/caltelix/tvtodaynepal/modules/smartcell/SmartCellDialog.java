/*
 * Builds the full-screen dialogs of a phone-number login: one dialog collects a phone number, and
 * two others collect a six-digit code typed into six separate fields. The dialogs make no network
 * calls. On submit they pack the input into a SmartCellPhoneNumber or SmartCellOTP and pass it to
 * a listener, together with a progress bar and the dialog, so the caller must register the
 * listeners with the setters before any button is pressed. The show methods store their dialogs in
 * shared fields, and showOtpDialog closes a phone-number dialog that is still open. Every show
 * method installs the dialog's toolbar as the host activity's support action bar, so the Context
 * passed in must be an AppCompatActivity.
 */
package com.caltelix.tvtodaynepal.modules.smartcell;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.smartcell.SmartCellOTP;
import com.caltelix.tvtodaynepal.entity.smartcell.SmartCellPhoneNumber;
import com.caltelix.tvtodaynepal.modules.login.LoginActivity;
import com.caltelix.tvtodaynepal.utils.PrefixEditText;

import java.util.ArrayList;

import timber.log.Timber;

public class SmartCellDialog {

  /**
   * Each show call overwrites these fields, and the click handlers read the field rather than a
   * local variable, so the handlers of an older dialog act on the most recently created one.
   */
  private Dialog dialogVerifyNumber, dialogEnterPhoneNumber;
  /**
   * Four callbacks. The plain code dialog's submit uses otpConfirmListener, and the package code
   * dialog's submit uses otpConfirmPackageListener. The phone-number submit and the plain dialog's
   * resend both use phoneNumberConfirmListener, and the package dialog's resend uses
   * phoneNumberResendConfirmListener.
   */
  private OtpConfirmListener otpConfirmListener;
  private OtpConfirmListenerPackage otpConfirmPackageListener;
  private PhoneNumberConfirmListener phoneNumberConfirmListener;
  private PhoneNumberResendConfirmListener phoneNumberResendConfirmListener;

  public EditText etOne;
  private EditText etTwo, etThree, etFour, etFifth, etSixth;

  /**
   * sets Next EditText
   *
   * @param editTexts List of EditTexts
   */
  private void editTextFocousNextEditText(ArrayList<EditText> editTexts) {
    // Each field receives a watcher built from its position in the list (0 for the first digit, 5
    // for the last) and the whole list. indexOf compares EditText views by identity, so every
    // distinct field gets its own index.
    for (EditText editText : editTexts) {
      editText.addTextChangedListener(
        new LoginActivity.MTextWatcher(editTexts.indexOf(editText), editTexts));
    }
  }

  public void setOnOtpConfirmListner(OtpConfirmListener otpConfirmListner) {
    this.otpConfirmListener = otpConfirmListner;
  }

  public void setOnOtpConfirmPackageListner(OtpConfirmListenerPackage otpConfirmListner) {
    this.otpConfirmPackageListener = otpConfirmListner;
  }

  public void setOnPhoneNumberConfirmListner(PhoneNumberConfirmListener phoneNumberConfirmListener) {
    this.phoneNumberConfirmListener = phoneNumberConfirmListener;
  }

  public void setOnPhoneNumberResendConfirmListener(PhoneNumberResendConfirmListener phoneNumberResendConfirmListener) {
    this.phoneNumberResendConfirmListener = phoneNumberResendConfirmListener;
  }

  /**
   * @param phoneNumber        PhoneNumber to verify OTP
   * @param phone_no_progress1 ProgressBar passed on when the code is resent
   */
  public void showOtpDialog(final Context context, final String phoneNumber, ProgressBar phone_no_progress1) {
    // The dialog uses a theme without an action bar, and its layout's toolbar is made the
    // activity's action bar. The cast below throws ClassCastException if the context is not an
    // AppCompatActivity.
    dialogVerifyNumber = new Dialog(context, R.style.AppTheme_NoActionBar);
    View dialogView = dialogVerifyNumber.getLayoutInflater().inflate(R.layout.dialog_six_digit_code, null);
    dialogVerifyNumber.setContentView(dialogView);
    final Toolbar toolbar = dialogVerifyNumber.findViewById(R.id.toolbar1);
    AppCompatActivity activity = (AppCompatActivity) context;
    activity.setSupportActionBar(toolbar);
    // After setSupportActionBar, getSupportActionBar returns the toolbar-backed bar, so these
    // calls act on the dialog's toolbar.
    activity.getSupportActionBar().setHomeButtonEnabled(true);
    activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    activity.getSupportActionBar().setTitle("Verification");


    TextView tvPhone = dialogVerifyNumber.findViewById(R.id.phone_no);
    final EditText etOne = dialogVerifyNumber.findViewById(R.id.edit_text_one);
    final EditText etTwo = dialogVerifyNumber.findViewById(R.id.edit_text_two);
    final EditText etThree = dialogVerifyNumber.findViewById(R.id.edit_text_three);
    final EditText etFour = dialogVerifyNumber.findViewById(R.id.edit_text_fourth);
    final EditText etFifth = dialogVerifyNumber.findViewById(R.id.edit_text_fifth);
    final EditText etSixth = dialogVerifyNumber.findViewById(R.id.edit_text_sixth);
    TextView resendOtp = dialogVerifyNumber.findViewById(R.id.resend_otp);
    Button submitCode = dialogVerifyNumber.findViewById(R.id.submit_code);
    final ProgressBar verifyProgress = dialogVerifyNumber.findViewById(R.id.progress_code_verify);

    // The toolbar's up arrow only dismisses the code dialog and calls no listener.
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialogVerifyNumber.dismiss();
      }
    });
    // Any exception from showing the snackbar is printed and ignored, so the dialog still opens.
    try {
      Snackbar.make(dialogView, "Code Send Successfully.",
        Snackbar.LENGTH_SHORT).show();
    } catch (Exception e) {
      e.printStackTrace();
    }

    // The list order fixes each field's digit position, and the submit handler joins the fields in
    // this same order.
    ArrayList<EditText> editTextArrayList = new ArrayList<>();
    editTextArrayList.add(etOne);
    editTextArrayList.add(etTwo);
    editTextArrayList.add(etThree);
    editTextArrayList.add(etFour);
    editTextArrayList.add(etFifth);
    editTextArrayList.add(etSixth);
    editTextFocousNextEditText(editTextArrayList);

    // The +977 prefix is only shown on screen; phoneNumber is passed on to the listeners without
    // it.
    tvPhone.setText("+977 " + phoneNumber);

    dialogVerifyNumber.show();
    // The phone-number dialog is closed only after the code dialog is showing. It is skipped when
    // showPhoneNumberDialog was never called or the dialog is already closed.
    if (dialogEnterPhoneNumber != null && dialogEnterPhoneNumber.isShowing()) {
      dialogEnterPhoneNumber.dismiss();
    }

    // Resend blocks touches and dismisses the code dialog. It then sends the same number again
    // through phoneNumberConfirmListener, passing the caller's phone_no_progress1 and the
    // now-dismissed code dialog.
    resendOtp.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        verifyProgress.setVisibility(View.VISIBLE);
        // FLAG_NOT_TOUCHABLE makes the window ignore touches, so further taps cannot reach the
        // dialog while it is being dismissed.
        dialogVerifyNumber.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
          WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        dialogVerifyNumber.dismiss();
        SmartCellPhoneNumber smartCellPhoneNumber = new SmartCellPhoneNumber();
        smartCellPhoneNumber.setPhone(phoneNumber);
        phoneNumberConfirmListener.onPhoneNumberConfirm(dialogView, smartCellPhoneNumber, phone_no_progress1, dialogVerifyNumber);
      }
    });

    submitCode.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        verifyProgress.setVisibility(View.VISIBLE);
        boolean isEmpty = false;
        // Every field is checked, not just up to the first empty one, but the only result is one
        // flag. For example, digits 1, 2, empty, 4, 5, 6 set isEmpty, and the error still appears
        // on the sixth field.
        if (validateEditText(etOne)) { isEmpty = true; }
        if (validateEditText(etTwo)) { isEmpty = true; }
        if (validateEditText(etThree)) { isEmpty = true; }
        if (validateEditText(etFour)) { isEmpty = true; }
        if (validateEditText(etFifth)) { isEmpty = true; }
        if (validateEditText(etSixth)) { isEmpty = true; }
        // On an empty field the window is not locked, so the user can correct the input and tap
        // submit again.
        if (isEmpty) {
          etSixth.setError("Please enter your OTP");
          verifyProgress.setVisibility(View.GONE);
        } else {
          InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(etSixth.getWindowToken(), 0);
          verifyProgress.setVisibility(View.VISIBLE);
          dialogVerifyNumber.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
          // This second check repeats the first within the same click, so it normally passes. Its
          // else branch clears the touch lock that was just set.
          if (!validateEditText(etOne) && !validateEditText(etTwo) && !validateEditText(etThree) &&
            !validateEditText(etFour) && !validateEditText(etFifth) && !validateEditText(etSixth)) {
            SmartCellOTP smartCellOTP = new SmartCellOTP();
            // The touch lock is removed before the listener is called, so the dialog stays usable
            // while the listener works, and the progress bar stays visible.
            dialogVerifyNumber.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            // The code is the six field texts joined in order. For example, fields 1, 2, 3, 4, 5,
            // 6 give "123456".
            String toConfirmOTP = etOne.getText().toString() + etTwo.getText().toString()
              + etThree.getText().toString() + etFour.getText().toString()
              + etFifth.getText().toString() + etSixth.getText().toString();

            // Prepending an empty string turns a null value into the text "null", so the request
            // never carries a null model or release string.
            String deviceModel = "" + Build.MODEL;
            String deviceVersion = "" + Build.VERSION.RELEASE;
            smartCellOTP.setDeviceModel(deviceModel);
            smartCellOTP.setDeviceVersion(deviceVersion);
            smartCellOTP.setOs("android");
            smartCellOTP.setPhone_number(phoneNumber);
            smartCellOTP.setCode(toConfirmOTP);
            // The deprecated getToken returns null when no token has been generated yet, so the
            // request may carry a null Firebase token.
            smartCellOTP.setFirebaseToken(FirebaseInstanceId.getInstance().getToken());
            otpConfirmListener.onOtpConfirm(dialogView, smartCellOTP, verifyProgress, dialogVerifyNumber);
          } else {
            etSixth.setError("Please enter your OTP");
            verifyProgress.setVisibility(View.GONE);

            dialogVerifyNumber.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
          }
        }
      }
    });

  }

  /**
   * Returns true when the field's text is empty, so true means the input is missing. A field that
   * holds only spaces counts as filled.
   */
  private boolean validateEditText(EditText editText) {
    return editText.getText().toString().isEmpty();
  }

  /**
   * Receives the code dialog's root view, the filled request, the progress bar that is still
   * visible, and the code dialog itself.
   */
  public interface OtpConfirmListener {

    void onOtpConfirm(View v, SmartCellOTP smartCellOTPRequest, ProgressBar connectNcellProgress,
                      Dialog dialogVerifyOtp);
  }

  /**
   * The package variant passes the dialog first and adds the package name, amount and code, with
   * the phone number given as customerNumber.
   */
  public interface OtpConfirmListenerPackage {

    void onOtpConfirmPackage(Dialog dialogVerifyOtp, SmartCellOTP smartCellOTPRequest,
                             String packName, String packAmount, String customerNumber, String packCode, View v, ProgressBar verifyProgress);
  }

  /**
   * Works like showOtpDialog, with four differences. It does not close the phone-number dialog.
   * Resend reports the package details to phoneNumberResendConfirmListener. Submit calls
   * otpConfirmPackageListener and leaves the window untouchable. The request carries no device
   * model, version or OS. packageId is used only by resend.
   */
  public void showOtpDialogPackage(final Context context,final int packageId, final String packageName, final String packageAmount,
                                   final String packageCode,final String phoneNumber, final ProgressBar connectProgress) {
    dialogVerifyNumber = new Dialog(context, R.style.AppTheme_NoActionBar);
    View dialogView = dialogVerifyNumber.getLayoutInflater().inflate(R.layout.dialog_six_digit_code, null);
    dialogVerifyNumber.setContentView(dialogView);
    final Toolbar toolbar = dialogVerifyNumber.findViewById(R.id.toolbar1);
    AppCompatActivity activity = (AppCompatActivity) context;
    activity.setSupportActionBar(toolbar);
    activity.getSupportActionBar().setHomeButtonEnabled(true);
    activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    activity.getSupportActionBar().setTitle("Verification");

    TextView tvPhone = dialogVerifyNumber.findViewById(R.id.phone_no);
    final EditText etOne = dialogVerifyNumber.findViewById(R.id.edit_text_one);
    final EditText etTwo = dialogVerifyNumber.findViewById(R.id.edit_text_two);
    final EditText etThree = dialogVerifyNumber.findViewById(R.id.edit_text_three);
    final EditText etFour = dialogVerifyNumber.findViewById(R.id.edit_text_fourth);
    final EditText etFifth = dialogVerifyNumber.findViewById(R.id.edit_text_fifth);
    final EditText etSixth = dialogVerifyNumber.findViewById(R.id.edit_text_sixth);
    TextView resendOtp = dialogVerifyNumber.findViewById(R.id.resend_otp);
    Button submitCode = dialogVerifyNumber.findViewById(R.id.submit_code);
    final ProgressBar verifyProgress = dialogVerifyNumber.findViewById(R.id.progress_code_verify);

    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialogVerifyNumber.dismiss();
      }
    });
    try {
      Snackbar.make(dialogView, "Code Send Successfully.",
        Snackbar.LENGTH_SHORT).show();
    } catch (Exception e) {
      e.printStackTrace();
    }

    ArrayList<EditText> editTextArrayList = new ArrayList<>();
    editTextArrayList.add(etOne);
    editTextArrayList.add(etTwo);
    editTextArrayList.add(etThree);
    editTextArrayList.add(etFour);
    editTextArrayList.add(etFifth);
    editTextArrayList.add(etSixth);
    editTextFocousNextEditText(editTextArrayList);

    tvPhone.setText("+977 " + phoneNumber);

    dialogVerifyNumber.show();

    resendOtp.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        verifyProgress.setVisibility(View.VISIBLE);
        dialogVerifyNumber.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
          WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        dialogVerifyNumber.dismiss();
        SmartCellPhoneNumber smartCellPhoneNumber = new SmartCellPhoneNumber();
        smartCellPhoneNumber.setPhone(phoneNumber);
        // The resend listener receives the number and all package details, so the caller has what
        // it needs to open this dialog again.
        phoneNumberResendConfirmListener.onPhoneNumberResendConfirmListener(phoneNumber, packageId, packageName, packageAmount, packageCode);
      }
    });

    submitCode.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        verifyProgress.setVisibility(View.VISIBLE);
        boolean isEmpty = false;
        if (validateEditText(etOne)) { isEmpty = true; }
        if (validateEditText(etTwo)) { isEmpty = true; }
        if (validateEditText(etThree)) { isEmpty = true; }
        if (validateEditText(etFour)) { isEmpty = true; }
        if (validateEditText(etFifth)) { isEmpty = true; }
        if (validateEditText(etSixth)) { isEmpty = true; }
        if (isEmpty) {
          etSixth.setError("Please enter your OTP");
          verifyProgress.setVisibility(View.GONE);
        } else {
          InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(etSixth.getWindowToken(), 0);
          verifyProgress.setVisibility(View.VISIBLE);
          dialogVerifyNumber.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
          if (!validateEditText(etOne) && !validateEditText(etTwo) && !validateEditText(etThree) &&
            !validateEditText(etFour) && !validateEditText(etFifth) && !validateEditText(etSixth)) {
            SmartCellOTP smartCellOTP = new SmartCellOTP();
            // Unlike in showOtpDialog, the touch lock stays on here when the listener is called.
            // The shown code never clears it on this path, so the dialog stays untouchable unless
            // the listener or later code changes that.
            dialogVerifyNumber.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
              WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            String toConfirmOTP = etOne.getText().toString() + etTwo.getText().toString()
              + etThree.getText().toString() + etFour.getText().toString()
              + etFifth.getText().toString() + etSixth.getText().toString();

            smartCellOTP.setPhone_number(phoneNumber);
            smartCellOTP.setCode(toConfirmOTP);
            smartCellOTP.setFirebaseToken(FirebaseInstanceId.getInstance().getToken());
            // Only the phone number and code are set on the request. The package fields travel as
            // separate arguments, in the interface's order.
            otpConfirmPackageListener.onOtpConfirmPackage(dialogVerifyNumber, smartCellOTP, packageName, packageAmount, phoneNumber, packageCode, dialogView, verifyProgress);

          } else {
            etSixth.setError("Please enter your OTP");
            verifyProgress.setVisibility(View.GONE);

            dialogVerifyNumber.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
          }
        }
      }
    });

  }

  /**
   * Called from two places: the phone-number submit passes its own dialog, and the plain code
   * dialog's resend passes the dismissed code dialog.
   */
  public interface PhoneNumberConfirmListener {

    void onPhoneNumberConfirm(View v,
                              SmartCellPhoneNumber phoneNumberRequest, ProgressBar connectNcellProgress,
                              Dialog dialogEnterPhone);
  }
  /**
   * Only the package code dialog's resend calls this; phoneNumber is the number without the +977
   * prefix.
   */
  public interface PhoneNumberResendConfirmListener {
    void onPhoneNumberResendConfirmListener(final String phoneNumber, final int packageId,
                                            final String packageName,final String packageAmount,
                                            final String packageCode);
  }


  /**
   * The dialog is shown before its button is wired up. Its title is "Login", and it uses its own
   * layout for number entry.
   */
  public void showPhoneNumberDialog(final Context context) {
    dialogEnterPhoneNumber = new Dialog(context, R.style.AppTheme_NoActionBar);
    final View dialogView = dialogEnterPhoneNumber.getLayoutInflater().inflate(R.layout.telco_one_tab_login, null);
    dialogEnterPhoneNumber.setContentView(dialogView);
    final Toolbar toolbar = (Toolbar) dialogEnterPhoneNumber.findViewById(R.id.toolbar1);
    AppCompatActivity activity = (AppCompatActivity) context;
    activity.setSupportActionBar(toolbar);
    activity.getSupportActionBar().setHomeButtonEnabled(true);
    activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    activity.getSupportActionBar().setTitle("Login");
    dialogEnterPhoneNumber.show();


    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialogEnterPhoneNumber.dismiss();
      }
    });
    final Button btnSubmitPackage = dialogEnterPhoneNumber.findViewById(R.id.login_dbtn_send_code);
    final ProgressBar loginprogress = dialogEnterPhoneNumber.findViewById(R.id.progress_ncell_number);
    // PrefixEditText is passed to validateEditText, so it must be an EditText subclass.
    final PrefixEditText etPhoneNumber = dialogEnterPhoneNumber.findViewById(R.id.phone_nos_ncell);
    btnSubmitPackage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Input is checked in this order: empty, then fewer than 10 characters. For example,
        // "98123" (5 characters) is rejected. "9812345678" passes, and so does anything longer,
        // because only a minimum length is checked.
        String phoneNumber = etPhoneNumber.getText().toString();
        // The keyboard is hidden on every tap, whether validation fails or not.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etPhoneNumber.getWindowToken(), 0);
        if (validateEditText(etPhoneNumber)) {
          loginprogress.setVisibility(View.GONE);
          etPhoneNumber.setError("Please enter your phone number.");
        } else if (phoneNumber.length() < 10) {
          loginprogress.setVisibility(View.GONE);
          etPhoneNumber.setError("Phone number must be of 10 digit.");

        } else {
          Timber.d("show Dialog now");
          // The progress bar stays visible and the dialog stays open. Both are handed to the
          // listener, and showOtpDialog closes this dialog later if it is still showing.
          loginprogress.setVisibility(View.VISIBLE);
          SmartCellPhoneNumber smartCellPhoneNumber = new SmartCellPhoneNumber();
          smartCellPhoneNumber.setPhone(etPhoneNumber.getText().toString());
          phoneNumberConfirmListener.onPhoneNumberConfirm(dialogView, smartCellPhoneNumber, loginprogress, dialogEnterPhoneNumber);
        }
      }
    });
  }
}
