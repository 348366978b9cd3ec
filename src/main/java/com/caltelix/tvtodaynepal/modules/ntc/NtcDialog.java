/*
 * Builds the full-screen dialogs for an NTC phone-number login and the steps after it: the phone
 * number entry, a six-box OTP check, a password login, a new-password form, and a separate OTP
 * check used for packages. Each dialog checks its own input locally, then hands the data, its
 * progress bar and usually the dialog itself to a listener set by the caller, which does the
 * network work and later hides or dismisses. The fields dialogEnterPhoneNumber and dialogVerifyOtp
 * connect the steps, because later dialogs close earlier ones once they are on screen. Every show
 * method casts its Context to AppCompatActivity. Each one installs the dialog's toolbar as the
 * activity's support action bar.
 */
package com.caltelix.tvtodaynepal.modules.ntc;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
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
import com.caltelix.tvtodaynepal.entity.ntc.NtcOTP;
import com.caltelix.tvtodaynepal.entity.ntc.NtcOtpResponse;
import com.caltelix.tvtodaynepal.entity.ntc.NtcOtpVerifyResponse;
import com.caltelix.tvtodaynepal.entity.ntc.NtcPhoneNumber;
import com.caltelix.tvtodaynepal.modules.login.LoginActivity;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.caltelix.tvtodaynepal.utils.PrefixEditText;
import com.caltelix.tvtodaynepal.utils.Utils;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * One instance should drive a whole flow, because the dialog fields and listener fields hold state
 * from one show call to the next. The listeners are called without a null check, so each one must
 * be set before the button that triggers it can be clicked.
 */
public class NtcDialog {

    /**
     * Holds the most recent OTP dialog from showOtpDialog or showOtpDialogPackage, each of which
     * replaces it. showNewPasswordDialog reads it to close the verification step once the password
     * form is up.
     */
    private Dialog dialogVerifyOtp;
    /**
     * The callback slots are filled only through the matching setOn... methods. A slot that was
     * never set fails at the click that uses it, not when the dialog is shown.
     */
    private NtcOtpConfirmListener otpConfirmListener;
    private NtcOtpConfirmListenerPackage otpConfirmPackageListener;
    private NtcPhoneNumberConfirmListener phoneNumberConfirmListener;
    private NtcPhoneNumberResendConfirmListener phoneNumberResendConfirmListener;
    private NtcForgotPasswordListener ntcForgotPasswordListener;
    private NtcPasswordConfirmListener ntcPasswordConfirmListener;
    private NtcNewPasswordConfirmListener ntcNewPasswordConfirmListener;
    /**
     * Gives each code box a LoginActivity.MTextWatcher that knows the box's position and the whole
     * list, so the watcher can move focus between boxes. The position comes from indexOf, so for
     * the six OTP boxes the fifth box gets 4.
     */
    private void editTextFocousNextEditText(ArrayList<EditText> editTextItems) {
        for (EditText editText : editTextItems) {
            editText.addTextChangedListener(new LoginActivity.MTextWatcher(editTextItems.indexOf(editText), editTextItems));
        }
    }
    /**
     * Stays null until showPhoneNumberDialog runs, and each call replaces it. showPasswordDialog
     * and showOtpDialog check for null before closing it.
     */
    private Dialog dialogEnterPhoneNumber;
    public void setOnPhoneNumberResendConfirmListener(NtcPhoneNumberResendConfirmListener phoneNumberResendConfirmListener) {
        this.phoneNumberResendConfirmListener = phoneNumberResendConfirmListener;
    }

    public void setOnNtcOtpConfirmPackageListner(NtcOtpConfirmListenerPackage otpConfirmListenerPackage) {
        this.otpConfirmPackageListener = otpConfirmListenerPackage;
    }


    public void setOnNtcOtpConfirmListner(NtcOtpConfirmListener otpConfirmListener) {
        this.otpConfirmListener = otpConfirmListener;
    }

    public void setOnNtcForgotPasswordListener(NtcForgotPasswordListener ntcForgotPasswordListener){
        this.ntcForgotPasswordListener = ntcForgotPasswordListener;
    }


    public void setOnNtcNewPasswordConfirmListener(NtcNewPasswordConfirmListener ntcNewPasswordConfirmListener){
        this.ntcNewPasswordConfirmListener = ntcNewPasswordConfirmListener;
    }

    public void setOnNtcPasswordConfirmListener(NtcPasswordConfirmListener ntcPasswordConfirmListener){
        this.ntcPasswordConfirmListener = ntcPasswordConfirmListener;
    }

    public void setOnNtcPhoneNumberConfirmListner(NtcPhoneNumberConfirmListener phoneNumberConfirmListener){
        this.phoneNumberConfirmListener = phoneNumberConfirmListener;
    }
    /**
     * Returns true when the field is blank, which inverts what the name suggests. Callers treat
     * true as "missing". Text holding only spaces counts as filled.
     */
    private boolean validateEditText(EditText editText) {
        if (editText.getText().toString().isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * The phone dialog's Submit calls this with the entered number. showOtpDialog's resend also
     * calls it when the request type is not "forgot", and in that case it passes the OTP dialog
     * instead of the phone dialog.
     */
    public interface NtcPhoneNumberConfirmListener {
        void onNtcPhoneNumberConfirm(View view, NtcPhoneNumber ntcPhoneNumber, ProgressBar phoneNumberProgressBar, Dialog dialogEnterPhoneNumber);
    }

    /**
     * The package OTP dialog's resend calls this with the same position, package, name and price
     * it was opened with, so the implementer can start the same request again.
     */
    public interface NtcPhoneNumberResendConfirmListener {
        void onNtcPhoneNumberResendConfirmListener(String phoneNumber, int position, String packageName, String ntcName, String price);
    }

    /**
     * showOtpDialog's submit calls this with the assembled OTP and the requestType it was given,
     * unchanged. The window is already touchable again at that point.
     */
    public interface NtcOtpConfirmListener {
        void onNtcOtpConfirm(View view, NtcOTP ntcOTP, ProgressBar progressBar, Dialog dialog, String requestType);
    }


    /**
     * showOtpDialogPackage calls this. The arguments are positional, so an implementer must read
     * them in the exact order in which that method passes them.
     */
    public interface NtcOtpConfirmListenerPackage {
        void onNtcOtpConfirmPackage(Dialog dialog, NtcOTP otp, String position, String packageName, String phoneNumber, String requestCode, View view, ProgressBar progressBar);
    }

    /**
     * Called from the password dialog's forgot link and from an OTP resend whose request type is
     * "forgot". Only the phone field of NtcPhoneNumber is filled.
     */
    public interface NtcForgotPasswordListener{
        void onNtcForgotPassword(View view, NtcPhoneNumber number, ProgressBar progressBar, Dialog dialog1);
    }

    /**
     * Receives the phone number from the earlier OTP response and the raw password. The password
     * is checked only for being non-empty.
     */
    public interface NtcPasswordConfirmListener{
        void onNtcPasswordConfirm(View view, String phone, String password, ProgressBar progressBar);
    }

    /**
     * Receives the hash code from the OTP verify response as the token, both password strings, and
     * the type string so the implementer can tell a registration from a reset.
     */
    public interface NtcNewPasswordConfirmListener{
        void onNtcNewPasswordConfirm(View view, Dialog dialog, String token, String newPassword, String confirmPassword, ProgressBar progressBar, String type);
    }


    /**
     * More than 7 characters passes, so an 8-character password is accepted and a 7-character one
     * is rejected.
     */
    private boolean isPasswordValid(String password){
        return password.length() > 7;
    }

    /**
     * Exact, case-sensitive comparison, so "Secret12" and "secret12" do not match.
     */
    private boolean isConfirmPasswordValid(String password, String confirmPassword){
        return confirmPassword.contentEquals(password);
    }


    /**
     * Shows a password form that uses a theme with an action bar, unlike the other dialogs.
     * Submitting it passes the verify response's hash code to the new-password listener.
     */
    public void showNewPasswordDialog(Context context, NtcOtpVerifyResponse otpResponse, String type){
        Dialog newPasswordDialog = new Dialog(context, R.style.AppTheme_WithActionBar);
        View viewNewPassowrdDialog = newPasswordDialog.getLayoutInflater().inflate(R.layout.dialog_new_stb_password, null);
        newPasswordDialog.setContentView(viewNewPassowrdDialog);
        Toolbar toolbar1 = newPasswordDialog.findViewById(R.id.toolbar1);
        ((AppCompatActivity) context).setSupportActionBar(toolbar1);
        (((AppCompatActivity) context).getSupportActionBar()).setHomeButtonEnabled(true);
        (((AppCompatActivity) context).getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        (((AppCompatActivity) context).getSupportActionBar()).setTitle("Password");
        // The new dialog is shown before the OTP dialog is closed, so the activity always has one
        // of them on screen.
        newPasswordDialog.show();

        if(dialogVerifyOtp!=null){
            if(dialogVerifyOtp.isShowing()){
                dialogVerifyOtp.dismiss();
            }
        }

        toolbar1.setNavigationOnClickListener(view1->{
            newPasswordDialog.dismiss();
        });

        EditText newPassword = newPasswordDialog.findViewById(R.id.new_pass);
        EditText confirmPassword = newPasswordDialog.findViewById(R.id.confirm_pass);
        Button submitButton = newPasswordDialog.findViewById(R.id.submit_btn);
        ProgressBar newPasswordProgressBar = newPasswordDialog.findViewById(R.id.progress_forgot);
        // The type is dereferenced here, so it must not be null. Any type other than "register"
        // keeps the button label from the layout.
        if(type.equalsIgnoreCase("register")){
            submitButton.setText("Register");
        }

        // The confirm field is checked first and the new-password field second, so a problem with
        // the new password replaces the earlier message and focus. For example, new "abc" with
        // confirm "abd" first sets "Password doesn't match", and then the 3-character length check
        // replaces it with the 8-character message.
        submitButton.setOnClickListener(view -> {
            String message = "This field is required";
            Snackbar snackbar = Utils.initializeSnackBar(viewNewPassowrdDialog);

            String newPasswordString = newPassword.getText().toString();
            String confirmPasswordString = confirmPassword.getText().toString();
            View focousView = null;
            boolean cancel = false;
            // An empty confirm field keeps the default "This field is required" unless a
            // new-password error comes after it.
            if (TextUtils.isEmpty(confirmPasswordString)) {
                focousView = confirmPassword;
                cancel = true;
            } else if (!isConfirmPasswordValid(newPasswordString, confirmPasswordString)) {
                focousView = confirmPassword;
                message = "Password doesn't match";
                cancel = true;
            }
            // If both fields are empty, focus ends on the new-password field and the message stays
            // the default, because nothing changed it.
            if (TextUtils.isEmpty(newPasswordString)) {
                focousView = newPassword;
                cancel = true;
            } else if (!isPasswordValid(newPasswordString)) {
                focousView = newPassword;
                message = "Password must be at least of 8 characters";
                cancel = true;
            }
            // cancel is only true after one of the branches above has set focousView, so
            // requestFocus has a target.
            if (cancel) {
                snackbar.setText(message);
                snackbar.show();
                focousView.requestFocus();
            } else {
                newPasswordProgressBar.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(confirmPassword.getWindowToken(), 0);

                // The dialog is not dismissed here. The listener gets the dialog and the progress
                // bar and has to close or reset them itself.
                ntcNewPasswordConfirmListener.onNtcNewPasswordConfirm(viewNewPassowrdDialog, newPasswordDialog, otpResponse.getHashCode(), newPasswordString, confirmPasswordString,  newPasswordProgressBar, type);
            }
        });

    }

    /**
     * Login step for a number the OTP response has already identified. That response supplies the
     * phone number for both the password login and the forgot-password request.
     */
    public void showPasswordDialog(Context context, NtcOtpResponse otpResponse){
        Dialog passwordDialog = new Dialog(context, R.style.AppTheme_NoActionBar);
        View viewPasswordDialog = passwordDialog.getLayoutInflater().inflate(R.layout.dialog_ntc_password, null);
        passwordDialog.setContentView(viewPasswordDialog);
        Toolbar toolbar = passwordDialog.findViewById(R.id.toolbar);
        ((AppCompatActivity) context).setSupportActionBar(toolbar);
        (((AppCompatActivity) context).getSupportActionBar()).setHomeButtonEnabled(true);
        (((AppCompatActivity) context).getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        (((AppCompatActivity) context).getSupportActionBar()).setTitle("Login");
        passwordDialog.show();

        EditText passwordEdittext = passwordDialog.findViewById(R.id.password);
        Button logInBtn  = passwordDialog.findViewById(R.id.submit_btn);
        TextView forgotPassword = passwordDialog.findViewById(R.id.forgot_password);
        ProgressBar progressBar = passwordDialog.findViewById(R.id.progress_bar);
        toolbar.setNavigationOnClickListener(view -> {
            passwordDialog.dismiss();
        });

        // Closes the phone entry dialog only after this dialog has been shown, so the screen never
        // goes empty between them.
        if(dialogEnterPhoneNumber!=null){
            if(dialogEnterPhoneNumber.isShowing()){
                dialogEnterPhoneNumber.dismiss();
            }
        }


        // One snackbar serves every message from this dialog and has its text replaced before each
        // show.
        Snackbar snackbar = Utils.initializeSnackBar(viewPasswordDialog);
        // Shows the progress bar and leaves it to the forgot-password listener to hide it. The
        // current password dialog is passed so the listener can close it.
        forgotPassword.setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            NtcPhoneNumber ntcPhoneNumber = new NtcPhoneNumber();
            ntcPhoneNumber.setPhone(otpResponse.getPhone());
            ntcForgotPasswordListener.onNtcForgotPassword(v, ntcPhoneNumber, progressBar, passwordDialog);

        });

        // The keyboard is hidden before the network check, so the snackbar is visible even when
        // the device is offline.
        logInBtn.setOnClickListener(v -> {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(passwordEdittext.getWindowToken(), 0);
            // When the device is offline, the empty-field check is skipped and the listener is not
            // called.
            if (new CheckNetworkType(context).isOnline()) {

                String passowrd = passwordEdittext.getText().toString();
                if(TextUtils.isEmpty(passowrd)){
                    snackbar.setText("This Field is required.");
                    snackbar.show();
                    passwordEdittext.requestFocus();
                }else{
                    progressBar.setVisibility(View.VISIBLE);
                    // The progress bar stays visible until the listener hides it. This method
                    // gives the button no way to reset it.
                    ntcPasswordConfirmListener.onNtcPasswordConfirm(v, otpResponse.getPhone(), passowrd, progressBar);
                }
            }else{
                snackbar.setText("No Internet Connection.");
                snackbar.show();
            }
        });
    }

    /**
     * Creates a new phone dialog on every call and stores it in the shared field, which is what
     * showOtpDialog and showPasswordDialog later close.
     */
    public void showPhoneNumberDialog(Context context) {
        dialogEnterPhoneNumber = new Dialog(context, R.style.AppTheme_NoActionBar);
        View view = dialogEnterPhoneNumber.getLayoutInflater().inflate(R.layout.telco_one_tab_login, null);
        dialogEnterPhoneNumber.setContentView(view);
        Toolbar toolbar1 = dialogEnterPhoneNumber.findViewById(R.id.toolbar1);
        ((AppCompatActivity) context).setSupportActionBar(toolbar1);
        (((AppCompatActivity) context).getSupportActionBar()).setHomeButtonEnabled(true);
        (((AppCompatActivity) context).getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        (((AppCompatActivity) context).getSupportActionBar()).setTitle("Login");

        dialogEnterPhoneNumber.show();

        toolbar1.setNavigationOnClickListener(view1 ->{
            dialogEnterPhoneNumber.dismiss();
        });
        // The layout is shared with another login screen, so its button, prompt and heading text
        // are set here.
        final TextView pleaseEnter = dialogEnterPhoneNumber.findViewById(R.id.please_enter);
        TextView ntcSlogon = dialogEnterPhoneNumber.findViewById(R.id.ncell_slogon);
        Button submitNumber = dialogEnterPhoneNumber.findViewById(R.id.login_dbtn_send_code);
        submitNumber.setText("Submit");
        pleaseEnter.setText("Please enter your mobile number.");
        ntcSlogon.setText("NTC Login");
        ProgressBar phoneNumberProgressbar = dialogEnterPhoneNumber.findViewById(R.id.progress_ncell_number);
        final PrefixEditText editTextPhoneNumber = dialogEnterPhoneNumber.findViewById(R.id.phone_nos_ncell);
        submitNumber.setOnClickListener(v -> {
            String phoneNumber = editTextPhoneNumber.getText().toString();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editTextPhoneNumber.getWindowToken(), 0);
            // An empty field is reported first. Its progress bar is set to GONE in case an earlier
            // submit left it visible.
            if (validateEditText(editTextPhoneNumber)) {
                phoneNumberProgressbar.setVisibility(View.GONE);
                editTextPhoneNumber.setError("Please enter your phone number.");
            }else if (phoneNumber.length() < 10) {
                phoneNumberProgressbar.setVisibility(View.GONE);
                editTextPhoneNumber.setError("Phone number must be of 10 digit.");
            }else{
                Timber.d("show Dialog now");
                phoneNumberProgressbar.setVisibility(View.VISIBLE);
                NtcPhoneNumber ntcPhoneNumber = new NtcPhoneNumber();
                // Reads the text again instead of reusing phoneNumber. The value is the same,
                // because nothing changes the field between the two reads.
                ntcPhoneNumber.setPhone(editTextPhoneNumber.getText().toString());
                phoneNumberConfirmListener.onNtcPhoneNumberConfirm(view, ntcPhoneNumber, phoneNumberProgressbar, dialogEnterPhoneNumber);
            }
        });
    }

    /**
     * Verification step after a phone number or forgot-password request. The requestType decides
     * both where a resend goes and what the confirm listener is told.
     */
    public void showOtpDialog(Context context, NtcOtpResponse otpResponse, ProgressBar phoneNumberProgressbar, String requestType) {
        dialogVerifyOtp = new Dialog(context, R.style.AppTheme_NoActionBar);
        View view = dialogVerifyOtp.getLayoutInflater().inflate(R.layout.dialog_six_digit_code, null);
        dialogVerifyOtp.setContentView(view);
        Toolbar toolbar1 = dialogVerifyOtp.findViewById(R.id.toolbar1);
        ((AppCompatActivity) context).setSupportActionBar(toolbar1);
        (((AppCompatActivity) context).getSupportActionBar()).setHomeButtonEnabled(true);
        (((AppCompatActivity) context).getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        (((AppCompatActivity) context).getSupportActionBar()).setTitle("Verification");
        dialogVerifyOtp.show();

        // Closing the phone dialog after this one is shown means the phone dialog's progress bar,
        // passed in as phoneNumberProgressbar, now belongs to a closed window.
        if(dialogEnterPhoneNumber!=null){
            if(dialogEnterPhoneNumber.isShowing()){
                dialogEnterPhoneNumber.dismiss();
            }
        }

        final TextView phoneNo = dialogVerifyOtp.findViewById(R.id.phone_no);
        final EditText editTextOne = dialogVerifyOtp.findViewById(R.id.edit_text_one);
        final EditText editTextTwo = dialogVerifyOtp.findViewById(R.id.edit_text_two);
        final EditText editTextThree = dialogVerifyOtp.findViewById(R.id.edit_text_three);
        final EditText editTextFourth = dialogVerifyOtp.findViewById(R.id.edit_text_fourth);
        final EditText editTextFifth = dialogVerifyOtp.findViewById(R.id.edit_text_fifth);
        final EditText editTextSixth = dialogVerifyOtp.findViewById(R.id.edit_text_sixth);
        final TextView resendOtp = dialogVerifyOtp.findViewById(R.id.resend_otp);
        final Button submitCode = dialogVerifyOtp.findViewById(R.id.submit_code);
        final ProgressBar progressBarCodeVerify = dialogVerifyOtp.findViewById(R.id.progress_code_verify);

        toolbar1.setNavigationOnClickListener(view1 ->{
            dialogVerifyOtp.dismiss();
        });

        // Wrapped so that any exception from creating or showing the snackbar is only logged and
        // does not stop the dialog from being set up.
        try {
            Snackbar snackbar = Snackbar.make(view, "Code Send Successfully.", Snackbar.LENGTH_SHORT);
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The list order is the order in which focus moves and the order of the digits in the
        // code, so it must match the boxes on screen.
        ArrayList<EditText> editTexts = new ArrayList<>();
        editTexts.add(editTextOne);
        editTexts.add(editTextTwo);
        editTexts.add(editTextThree);
        editTexts.add(editTextFourth);
        editTexts.add(editTextFifth);
        editTexts.add(editTextSixth);
        editTextFocousNextEditText(editTexts);
        // The phone number is shown after a fixed "+977 " prefix and is not reformatted.
        phoneNo.setText("+977 " + otpResponse.getPhone());
        // This shows the dialog's own progress bar, but the listener receives the
        // phoneNumberProgressbar passed into this method together with the OTP dialog. Any request
        // type other than "forgot", matched without regard to case, goes to the phone-number
        // listener.
        resendOtp.setOnClickListener(v -> {
            progressBarCodeVerify.setVisibility(View.VISIBLE);
            NtcPhoneNumber ntcPhoneNumber = new NtcPhoneNumber();
            ntcPhoneNumber.setPhone(otpResponse.getPhone());
            if(requestType.equalsIgnoreCase("forgot")){
                ntcForgotPasswordListener.onNtcForgotPassword(view, ntcPhoneNumber, phoneNumberProgressbar, dialogVerifyOtp);
            }else{
                phoneNumberConfirmListener.onNtcPhoneNumberConfirm(view, ntcPhoneNumber, phoneNumberProgressbar, dialogVerifyOtp);
            }
        });

        // If any of the six boxes is empty, the error is placed on the last box and no request is
        // made.
        submitCode.setOnClickListener(v -> {
            progressBarCodeVerify.setVisibility(View.VISIBLE);
            if (validateEditText(editTextOne) || validateEditText(editTextTwo) || validateEditText(editTextThree)
                    || validateEditText(editTextFourth) || validateEditText(editTextFifth) || validateEditText(editTextSixth)) {
                editTextSixth.setError("Please enter your OTP");
                progressBarCodeVerify.setVisibility(View.GONE);
            } else {

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editTextSixth.getWindowToken(), 0);
                progressBarCodeVerify.setVisibility(View.VISIBLE);
                // this window flag will disable the user interaction while the background processing is occurring
                // remember to clear it when the task is done
                dialogVerifyOtp.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                if (validateEditText(editTextOne) || validateEditText(editTextTwo) || validateEditText(editTextThree)
                        || validateEditText(editTextFourth) || validateEditText(editTextFifth) || validateEditText(editTextSixth)) {
                    editTextSixth.setError("Please enter your OTP");
                    progressBarCodeVerify.setVisibility(View.GONE);
                    dialogVerifyOtp.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } else {
                    NtcOTP ntcOTP = new NtcOTP();
                    // The flag is cleared before the listener runs, so the dialog accepts touches
                    // again while the request is in progress.
                    dialogVerifyOtp.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    String otpCode = "";
                    // Joins the boxes in list order. For example, boxes holding 1, 2, 3, 4, 5, 6
                    // give "123456".
                    otpCode = editTextOne.getText().toString() + editTextTwo.getText().toString() + editTextThree.getText().toString()
                            + editTextFourth.getText().toString() + editTextFifth.getText().toString() + editTextSixth.getText().toString();

                    String deviceModel = "";
                    // Build.MODEL and Build.VERSION.RELEASE are appended to empty strings, so the
                    // values are sent as plain strings.
                    deviceModel = deviceModel + Build.MODEL;
                    String deviceVersion = "";
                    deviceVersion = deviceVersion + Build.VERSION.RELEASE;
                    ntcOTP.setDeviceModel(deviceModel);
                    ntcOTP.setDeviceVersion(deviceVersion);
                    ntcOTP.setPhone_number(otpResponse.getPhone());
                    ntcOTP.setCode(otpCode);
                    // The Firebase instance token is sent along with the code. Here getToken is
                    // read directly at the moment of submit.
                    ntcOTP.setFirebaseToken(FirebaseInstanceId.getInstance().getToken());
                    // The transaction id from the original OTP response ties this code to that
                    // request.
                    ntcOTP.setTransactionId(otpResponse.getTransactionId());

                    otpConfirmListener.onNtcOtpConfirm(view, ntcOTP, progressBarCodeVerify, dialogVerifyOtp, requestType);
                }
            }
        });
    }


    /**
     * OTP check for a package. It takes the phone number and transaction id directly, does not
     * close the phone dialog, and sends resends to a separate listener.
     */
    public void showOtpDialogPackage(Context context, int position, String packageName, String ntcName, String price, String phoneNumber, String transactionId) {
        dialogVerifyOtp = new Dialog(context, R.style.AppTheme_NoActionBar);
        View view1 = dialogVerifyOtp.getLayoutInflater().inflate(R.layout.dialog_six_digit_code, null);
        dialogVerifyOtp.setContentView(view1);
        Toolbar toolbar1 = dialogVerifyOtp.findViewById(R.id.toolbar1);
        ((AppCompatActivity) context).setSupportActionBar(toolbar1);
        (((AppCompatActivity) context).getSupportActionBar()).setHomeButtonEnabled(true);
        (((AppCompatActivity) context).getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        (((AppCompatActivity) context).getSupportActionBar()).setTitle("Verification");
        final TextView phoneNo = dialogVerifyOtp.findViewById(R.id.phone_no);
        final EditText editTextOne = dialogVerifyOtp.findViewById(R.id.edit_text_one);
        final EditText editTextTwo = dialogVerifyOtp.findViewById(R.id.edit_text_two);
        final EditText editTextThree = dialogVerifyOtp.findViewById(R.id.edit_text_three);
        final EditText editTextFourth = dialogVerifyOtp.findViewById(R.id.edit_text_fourth);
        final EditText editTextFifth = dialogVerifyOtp.findViewById(R.id.edit_text_fifth);
        final EditText editTextSixth = dialogVerifyOtp.findViewById(R.id.edit_text_sixth);
        final TextView resendOtp = dialogVerifyOtp.findViewById(R.id.resend_otp);
        final Button submitCode = dialogVerifyOtp.findViewById(R.id.submit_code);
        final ProgressBar progressBarCodeVerify = dialogVerifyOtp.findViewById(R.id.progress_code_verify);

        toolbar1.setNavigationOnClickListener(view2 ->{
            dialogVerifyOtp.dismiss();
        });

        try {
            Snackbar snackbar = Snackbar.make(view1, "Code Send Successfully.", Snackbar.LENGTH_SHORT);
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


        ArrayList<EditText> editTexts = new ArrayList<>();
        editTexts.add(editTextOne);
        editTexts.add(editTextTwo);
        editTexts.add(editTextThree);
        editTexts.add(editTextFourth);
        editTexts.add(editTextFifth);
        editTexts.add(editTextSixth);
        editTextFocousNextEditText(editTexts);
        phoneNo.setText("+977 " + phoneNumber);
        // Shown only after the boxes, the text and the watchers are set up, while showOtpDialog
        // shows its dialog first.
        dialogVerifyOtp.show();

        // Repeats the original package request through its own listener and passes the values this
        // dialog was opened with. The NtcPhoneNumber built here is not passed anywhere.
        resendOtp.setOnClickListener(v -> {
            progressBarCodeVerify.setVisibility(View.VISIBLE);
            NtcPhoneNumber ntcPhoneNumber = new NtcPhoneNumber();
            ntcPhoneNumber.setPhone(phoneNumber);
            phoneNumberResendConfirmListener.onNtcPhoneNumberResendConfirmListener(phoneNumber, position, packageName, ntcName, price);

        });

        // Uses the same blank-box check as showOtpDialog and puts the error on the last box.
        submitCode.setOnClickListener(v -> {
            progressBarCodeVerify.setVisibility(View.VISIBLE);
            if (validateEditText(editTextOne) || validateEditText(editTextTwo) || validateEditText(editTextThree)
                    || validateEditText(editTextFourth) || validateEditText(editTextFifth) || validateEditText(editTextSixth)) {
                editTextSixth.setError("Please enter your OTP");
                progressBarCodeVerify.setVisibility(View.GONE);
            } else {

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editTextSixth.getWindowToken(), 0);
                progressBarCodeVerify.setVisibility(View.VISIBLE);
                // this window flag will disable the user interaction while the background processing is occurring
                // remember to clear it when the task is done
                dialogVerifyOtp.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                if (validateEditText(editTextOne) || validateEditText(editTextTwo) || validateEditText(editTextThree)
                        || validateEditText(editTextFourth) || validateEditText(editTextFifth) || validateEditText(editTextSixth)) {
                    editTextSixth.setError("Please enter your OTP");
                    progressBarCodeVerify.setVisibility(View.GONE);
                    dialogVerifyOtp.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } else {
                    NtcOTP ntcOTP = new NtcOTP();
                    // Disable the interaction
                    dialogVerifyOtp.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    String otpCode = "";
                    otpCode = editTextOne.getText().toString() + editTextTwo.getText().toString() + editTextThree.getText().toString()
                            + editTextFourth.getText().toString() + editTextFifth.getText().toString() + editTextSixth.getText().toString();
                    // Only the phone number, code and transaction id are filled. No device model,
                    // OS version or Firebase token is sent here.
                    ntcOTP.setPhone_number(phoneNumber);
                    ntcOTP.setCode(otpCode);
                    ntcOTP.setTransactionId(transactionId);

                    // The progress bar passed on is the dialog's own, so the listener can hide it
                    // when the request finishes.
                    otpConfirmPackageListener.onNtcOtpConfirmPackage(dialogVerifyOtp, ntcOTP, packageName, ntcName, phoneNumber, price, view1, progressBarCodeVerify);
                }
            }
        });
    }

}
