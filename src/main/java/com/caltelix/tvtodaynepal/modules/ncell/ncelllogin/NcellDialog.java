/*
 * Builds full-screen login dialogs: a phone-number entry screen, three variants of a six-box
 * one-time-code screen, and a password-reset code screen. Each show method inflates a layout into
 * a new Dialog and links the six digit boxes through a shared text watcher. On submit it joins the
 * boxes into one code string and hands it, with the dialog and its progress bar, to a callback the
 * caller registered beforehand. No request is made here: on submit the dialog and progress bar are
 * left showing for the callback. The dialog fields and the verifyMethod/emailVerified pair persist
 * on the instance, so each show call replaces the dialog held in its field and the email-or-phone
 * choice carries over between showOtpDialogMax calls.
 */
package com.caltelix.tvtodaynepal.modules.ncell.ncelllogin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.ncell.NcellOTP;
import com.caltelix.tvtodaynepal.entity.ncell.NcellPhoneNumber;
import com.caltelix.tvtodaynepal.modules.login.LoginActivity;
import com.caltelix.tvtodaynepal.utils.PrefixEditText;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Except showOtpDialogMax, the show methods cast their Context to AppCompatActivity to install the
 * dialog's toolbar as the activity's action bar, so any other kind of Context makes them throw
 * ClassCastException.
 */
public class NcellDialog {

    /**
     * Every callback field starts out null and is called without a null check, so each must be
     * registered through its setter before the matching button or link can be tapped; otherwise
     * the tap throws NullPointerException.
     */
    private NcellOtpConfirmListener otpConfirmListener;
    private NcellOtpPackageConfirmListener otpConfirmPackageListener;
    private NcellPhoneNumberConfirmListener phoneNumberConfirmListener;
    private ResetPasswordListener resetPasswordListener;
    /**
     * Kept in a field so showOtpDialog can close the entry screen once the code screen is up; each
     * showPhoneNumberDialog call replaces it.
     */
    private Dialog dialogEnterPhoneNumber;
    /**
     * Overwritten by each of the three code-dialog methods; several click handlers read this field
     * at click time rather than a captured local, so they act on whichever code dialog was built
     * most recently.
     */
    private Dialog dialogVerifyNumber;

    private EditText etTwo, etFour, etThree, etFifth, etSixth;
    public EditText etOne;

    /**
     * Attaches a LoginActivity.MTextWatcher to each box, built with that box's position in the
     * list and the whole list; with six distinct boxes the positions run from 0 to 5. indexOf
     * matches by equals, so a box added twice would get the index of its first occurrence.
     */
    private void editTextFocousNextEditText(ArrayList<EditText> mEdittextList) {

        for (EditText eText : mEdittextList) {
            eText.addTextChangedListener(new LoginActivity.MTextWatcher(mEdittextList.indexOf(eText), mEdittextList));
        }

    }

    /**
     * Shared across showOtpDialogMax calls: it holds "phone" or "email" for the channel the last
     * such dialog showed or switched to, and starts empty so the first call decides from its
     * arguments alone.
     */
    String verifyMethod = "";
    /**
     * Latches to true once a showOtpDialogMax call begins with verifyMethod already "email";
     * nothing here resets it, so from then on this instance takes the email branch.
     */
    boolean emailVerified = false;

    /**
     * Opened when the channel the user wants to switch to is missing or empty, or when the
     * not-mine link is tapped. The message starts with a line separator, then puts the name and
     * the contact number on separate lines; OK dismisses it, and because it is cancelable, back or
     * an outside tap also closes it.
     */
    private void showNotPhonOrEmail(Context context, String userName, String contactNumber) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Please Contact your LCO to update your email/phone");
        builder.setMessage(System.getProperty("line.separator")+ "Name: " +userName +System.getProperty("line.separator") + "Phone Number: " + contactNumber);
        builder.setPositiveButton(
                "OK",
                (dialog, which) -> dialog.dismiss()
        );
        final Dialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Called by showOtpDialog's submit with phone, code, device model, OS version, OS name and
     * push token filled in; the dialog and its progress bar are still showing when it runs.
     */
    public interface NcellOtpConfirmListener {
        void onOtpConfirm(NcellOTP ncellOTP, final ProgressBar progressBar, final Dialog dialog);
    }

    /**
     * Called from the phone-entry button with the typed number, and from showOtpDialog's resend
     * link after that code dialog has already been dismissed.
     */
    public interface NcellPhoneNumberConfirmListener {
        void onPhoneNumberConfirm(NcellPhoneNumber ncellPhoneNumber, final ProgressBar progressBar, final Dialog dialog);
    }

    /**
     * Called by showOtpDialogPackage's resend link, after its dialog is dismissed, with the
     * arguments that method was given, unchanged.
     */
    public interface NcellPhoneNumberResendConfirmListener {
        void onNcellPhoneNumberResendConfirm(String phoneNumber, int packageId, String user_name, String email, String user_token);
    }

    /**
     * forWhat is "resend" from the resend link, where code may be partial or empty, and "" from
     * the verify button, which only fires with all six boxes filled.
     */
    public interface ResetPasswordListener {
        void onRestPasswordConfrim(String code, View view, Dialog dialog, String forWhat, ProgressBar progressBar);
    }

    /**
     * Called by showOtpDialogPackage's submit; the OTP carries only phone, code and push token,
     * and the dialog window has been made untouchable when this runs.
     */
    public interface NcellOtpPackageConfirmListener {
        void otpConfirmPackageListener(final Dialog dialog, NcellOTP ncellOTP, String name, String mail, String phoneNumber, String token, View view, ProgressBar progressBar);
    }

    private NcellPhoneNumberResendConfirmListener ncellPhoneNumberResendConfirmListner;

    /**
     * Each setter replaces any earlier callback of its kind; only one listener per kind is held.
     */
    public void setOnOtpConfirmListner(NcellOtpConfirmListener otpConfirmListener) {
        this.otpConfirmListener = otpConfirmListener;
    }

    public void setOnOtpPackageConfirmListner(NcellOtpPackageConfirmListener otpConfirmPackageListener) {
        this.otpConfirmPackageListener = otpConfirmPackageListener;
    }

    public void setOnPhoneNumberConfirmListner(NcellPhoneNumberConfirmListener phoneNumberConfirmListener) {
        this.phoneNumberConfirmListener = phoneNumberConfirmListener;
    }

    public void setOnNcellPhoneNumberResendConfirmListner(NcellPhoneNumberResendConfirmListener ncellPhoneNumberResendConfirmListner) {
        this.ncellPhoneNumberResendConfirmListner = ncellPhoneNumberResendConfirmListner;
    }

    public void setOnRestPasswordConfirmListner(ResetPasswordListener resetPasswordListener) {
        this.resetPasswordListener = resetPasswordListener;
    }

    /**
     * Registers the single callback behind every action in showOtpDialogMax: switching channel,
     * submitting and resending.
     */
    public void setMaxCOnfirmListner(MaxTVCofirmListener maxTVCofirmListener) {
        this.maxTVCofirmListener = maxTVCofirmListener;
    }

    /**
     * Shows the code screen for a phone number. The progressBar argument is only used by resend,
     * which passes it to the phone-number callback instead of the dialog's own bar.
     */
    public void showOtpDialog(final Context context, final String phone_number, final ProgressBar progressBar) {
        dialogVerifyNumber = new Dialog(context, R.style.AppTheme_NoActionBar);

        View verifyNumberView = dialogVerifyNumber.getLayoutInflater().inflate(R.layout.dialog_six_digit_code, null);
        dialogVerifyNumber.setContentView(verifyNumberView);

        // The dialog's toolbar becomes the activity's action bar with an up arrow and the title
        // Verification, which is why the context must be an AppCompatActivity.
        Toolbar toolbar = dialogVerifyNumber.findViewById(R.id.toolbar1);
        ((AppCompatActivity) context).setSupportActionBar(toolbar);
        ((AppCompatActivity) context).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) context).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) context).getSupportActionBar().setTitle("Verification");
        TextView tvPhone = dialogVerifyNumber.findViewById(R.id.phone_no);
        EditText etOne = dialogVerifyNumber.findViewById(R.id.edit_text_one);
        EditText etTwo = dialogVerifyNumber.findViewById(R.id.edit_text_two);
        EditText etThree = dialogVerifyNumber.findViewById(R.id.edit_text_three);
        EditText etFour = dialogVerifyNumber.findViewById(R.id.edit_text_fourth);
        EditText etFifth = dialogVerifyNumber.findViewById(R.id.edit_text_fifth);
        EditText etSixth = dialogVerifyNumber.findViewById(R.id.edit_text_sixth);
        TextView resendOtp = dialogVerifyNumber.findViewById(R.id.resend_otp);
        Button submitCode = dialogVerifyNumber.findViewById(R.id.submit_code);

        ProgressBar pBarVerify = dialogVerifyNumber.findViewById(R.id.progress_code_verify);
        // The up arrow dismisses dialogVerifyNumber as read at the moment of the tap.
        toolbar.setNavigationOnClickListener(view -> dialogVerifyNumber.dismiss());

        // Any exception from Snackbar.make, for instance when it finds no suitable parent view, is
        // printed and ignored so the dialog still gets built.
        try {
            Snackbar.make(dialogVerifyNumber.findViewById(android.R.id.content), "Code Send Successfully.", Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The order of this list fixes each box's position for the text watcher, first digit
        // through sixth.
        ArrayList<EditText> mEdittextList = new ArrayList<>();
        mEdittextList.add(etOne);
        mEdittextList.add(etTwo);
        mEdittextList.add(etThree);
        mEdittextList.add(etFour);
        mEdittextList.add(etFifth);
        mEdittextList.add(etSixth);
        editTextFocousNextEditText(mEdittextList);

        // Only the displayed text gets the "+977 " prefix; the callbacks receive phone_number as
        // it was passed in.
        tvPhone.setText("+977 " + phone_number);
        // The code dialog is shown before the entry dialog is closed, so the entry screen goes
        // away only once this one is up.
        dialogVerifyNumber.show();
        if (dialogEnterPhoneNumber != null && dialogEnterPhoneNumber.isShowing()) {
            dialogEnterPhoneNumber.dismiss();
        }

        submitCode.setOnClickListener(v -> {

            // validateEditText returns true for an empty box, so any empty box aborts. With boxes
            // "1","2","","4","5","6" the third fails, the error lands on the sixth box and the bar
            // is hidden again.
            pBarVerify.setVisibility(View.VISIBLE);
            if (validateEditText(etOne) || validateEditText(etTwo) || validateEditText(etThree) ||
                    validateEditText(etFour) || validateEditText(etFifth) || validateEditText(etSixth)) {
                etSixth.setError("Please enter your OTP");
                pBarVerify.setVisibility(View.GONE);
                return;
            }
            // The keyboard is hidden only after the first check has passed.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSixth.getWindowToken(), 0);

            pBarVerify.setVisibility(View.VISIBLE);
            if (validateEditText(etOne) || validateEditText(etTwo) || validateEditText(etThree) ||
                    validateEditText(etFour) || validateEditText(etFifth) || validateEditText(etSixth)) {
                etSixth.setError("Please enter your OTP");
                pBarVerify.setVisibility(View.GONE);
                return;
            } else {
                // Boxes are joined in order, so "1","2","3","4","5","6" gives "123456"; the code
                // stays a String on this path, so leading zeros are kept.
                NcellOTP ncellOTP = new NcellOTP();
                String code = etOne.getText().toString() + etTwo.getText().toString() +
                        etThree.getText().toString() + etFour.getText().toString()
                        + etFifth.getText().toString() + etSixth.getText().toString();

                // Concatenating with "" turns a null into the text "null" instead of passing null
                // on.
                String deviceModel = "" + Build.MODEL;
                String deviceVersion = "" + Build.VERSION.RELEASE;
                ncellOTP.setPhone(phone_number);
                ncellOTP.setCode(code);
                ncellOTP.setDeviceModel(deviceModel);
                ncellOTP.setDeviceVersion(deviceVersion);
                ncellOTP.setOs("android");
                // FirebaseInstanceId.getToken() can return null while no token has been generated
                // yet, and then the OTP carries a null token.
                ncellOTP.setFirebaseToken(FirebaseInstanceId.getInstance().getToken());
                otpConfirmListener.onOtpConfirm(ncellOTP, pBarVerify, dialogVerifyNumber);
            }
        });

        // Resend makes the window ignore touches, dismisses the code dialog and asks the
        // phone-number callback for a new code, handing it the caller's progress bar and the
        // already dismissed dialog.
        resendOtp.setOnClickListener(v -> {
            pBarVerify.setVisibility(View.VISIBLE);
            dialogVerifyNumber.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            dialogVerifyNumber.dismiss();
            NcellPhoneNumber ncellPhoneNumber = new NcellPhoneNumber();
            ncellPhoneNumber.setPhone(phone_number);
            phoneNumberConfirmListener.onPhoneNumberConfirm(ncellPhoneNumber, progressBar, dialogVerifyNumber);
        });
    }

    /**
     * obtpcode is 0 for channel switches and resends and the parsed code on submit. resendType is
     * "resendEmail" or "resendPhone" on those paths and the current verifyMethod on submit;
     * sendOTpVia always gets verifyMethod as it stands at the time of the call.
     */
    public interface MaxTVCofirmListener {
        void onMaxTVConfirmListner(final ProgressBar pBar, String mail, String phone, String user_name, String user_contact, int obtpcode, View view, String resendType, String sendOTpVia, Dialog nextDialog);
    }

    private MaxTVCofirmListener maxTVCofirmListener;

    /**
     * Shows a code screen that displays either a masked phone number or a masked email and lets
     * the user switch channel. No toolbar is installed on the activity here; the cancel image
     * dismisses the dialog.
     */
    public void showOtpDialogMax(final Context context, String user_name, String user_contact, String phone_number, final ProgressBar progressBar, String resendType, String email) {
        dialogVerifyNumber = new Dialog(context, R.style.AppTheme_NoActionBar);

        View verifyNumberView = dialogVerifyNumber.getLayoutInflater().inflate(R.layout.ncell_login_verify, null);
        dialogVerifyNumber.setContentView(verifyNumberView);


        TextView tvPhone = dialogVerifyNumber.findViewById(R.id.phone_no_static);
        EditText etOne = dialogVerifyNumber.findViewById(R.id.edit_text_one);
        EditText etTwo = dialogVerifyNumber.findViewById(R.id.edit_text_two);
        EditText etThree = dialogVerifyNumber.findViewById(R.id.edit_text_three);
        EditText etFour = dialogVerifyNumber.findViewById(R.id.edit_text_fourth);
        EditText etFifth = dialogVerifyNumber.findViewById(R.id.edit_text_fifth);
        EditText etSixth = dialogVerifyNumber.findViewById(R.id.edit_text_sixth);
        TextView resendOtp = dialogVerifyNumber.findViewById(R.id.resend_otp);
        TextView sendOtpVia = dialogVerifyNumber.findViewById(R.id.send_Otp);
        TextView notPhoneMail = dialogVerifyNumber.findViewById(R.id.not_phone);
        Button submitCode = dialogVerifyNumber.findViewById(R.id.login_dbtn_verify_code);
        ImageView cancel = dialogVerifyNumber.findViewById(R.id.verify_cancel);

        ProgressBar pBarVerify = dialogVerifyNumber.findViewById(R.id.progress_ncell_verify);
        cancel.setOnClickListener(view -> dialogVerifyNumber.dismiss());

        try {
            Snackbar.make(dialogVerifyNumber.findViewById(android.R.id.content), "Code Send Successfully.", Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<EditText> mEdittextList = new ArrayList<>();
        mEdittextList.add(etOne);
        mEdittextList.add(etTwo);
        mEdittextList.add(etThree);
        mEdittextList.add(etFour);
        mEdittextList.add(etFifth);
        mEdittextList.add(etSixth);
        editTextFocousNextEditText(mEdittextList);

        // The static counter on MainApplication goes up by one on every call, whichever channel
        // ends up shown.
        MainApplication.emailOTpCount += 1;
        dialogVerifyNumber.show();

        // once the email method has been used, the email method is shown from then on
        if (verifyMethod.equalsIgnoreCase("email")){
            emailVerified = true;
        }
        // Phone mode needs all of these: no email latch yet, a resendType other than "resendPhone"
        // (case ignored), and a non-null, non-empty phone. Any other case falls to email mode,
        // even when the email is empty.
        if (!emailVerified && !resendType.equalsIgnoreCase("resendPhone") && phone_number != null && !phone_number.equalsIgnoreCase("")) {

            verifyMethod = "phone";
            // Masking keeps the first two characters and everything from index 8, so "1234567890"
            // shows as "12******90". A number shorter than eight characters makes substring(8)
            // throw StringIndexOutOfBoundsException.
            String hashedphone_no = phone_number.substring(0, 2) + "******" + phone_number.substring(8);
            tvPhone.setText("+977 " + hashedphone_no);

        } else {
            // Email mode relabels the switch link to offer the phone and the not-mine link to
            // refer to the email, and underlines both.
            verifyMethod = "email";
            sendOtpVia.setText("Send OTP by Phone");
            notPhoneMail.setText("Not my Email");
            sendOtpVia.setPaintFlags(sendOtpVia.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            notPhoneMail.setPaintFlags(notPhoneMail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // email must be non-null here. The part before the first "@" keeps at most two
            // characters, so "abcdef" becomes "ab******" and "a" becomes "a******". Without any
            // "@" nothing is displayed, and with several "@" only the piece between the first and
            // second is appended.
            if (!email.equalsIgnoreCase("")) {
                String[] elements = email.split("@");
                String firstElement = elements[0];
                String hashedEmail = firstElement.substring(0, Math.min(2, firstElement.length()))+"******";
                if (elements.length > 1) {
                    tvPhone.setText(hashedEmail + "@" + elements[1]);
                }
            }
        }
        // Captured once when the dialog is built, so the switch link follows the mode this dialog
        // shows even after a tap has changed verifyMethod.
        final boolean showingEmail = verifyMethod.equalsIgnoreCase("email");
        sendOtpVia.setVisibility(View.VISIBLE);
        notPhoneMail.setVisibility(View.VISIBLE);

        sendOtpVia.setOnClickListener(v -> {

            // From email mode the switch goes to phone, and from phone mode to email; a null or
            // empty target channel opens the contact dialog instead of calling back.
            if (showingEmail) {

                if (phone_number == null) {
                    showNotPhonOrEmail(context, user_name, user_contact);
                    return;
                }
                if (phone_number.equalsIgnoreCase("")) {
                    showNotPhonOrEmail(context, user_name, user_contact);
                    return;
                }
                pBarVerify.setVisibility(View.VISIBLE);
                verifyMethod = "phone";
                // "resendEmail" here and "resendPhone" below name the channel being left; a
                // showOtpDialogMax call given "resendPhone" takes the email branch.
                maxTVCofirmListener.onMaxTVConfirmListner(pBarVerify, email, phone_number, user_name, user_contact, 0, verifyNumberView, "resendEmail", verifyMethod, dialogVerifyNumber);

            } else {
                if (email == null) {
                    showNotPhonOrEmail(context, user_name, user_contact);
                    return;
                }
                if (email.equalsIgnoreCase("")) {
                    showNotPhonOrEmail(context, user_name, user_contact);
                    return;
                }
                pBarVerify.setVisibility(View.VISIBLE);
                verifyMethod = "email";
                maxTVCofirmListener.onMaxTVConfirmListner(pBarVerify, email, phone_number, user_name, user_contact, 0, verifyNumberView, "resendPhone", verifyMethod, dialogVerifyNumber);

            }


        });


        // Same two-stage empty-box check as in showOtpDialog: the bar is shown, any empty box sets
        // the error on the sixth box and hides it again.
        submitCode.setOnClickListener(v -> {

            pBarVerify.setVisibility(View.VISIBLE);
            if (validateEditText(etOne) || validateEditText(etTwo) || validateEditText(etThree) ||
                    validateEditText(etFour) || validateEditText(etFifth) || validateEditText(etSixth)) {
                etSixth.setError("Please enter your OTP");
                pBarVerify.setVisibility(View.GONE);
                return;
            }
            InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSixth.getWindowToken(), 0);

            pBarVerify.setVisibility(View.VISIBLE);
            if (validateEditText(etOne) || validateEditText(etTwo) || validateEditText(etThree) ||
                    validateEditText(etFour) || validateEditText(etFifth) || validateEditText(etSixth)) {
                etSixth.setError("Please enter your OTP");
                pBarVerify.setVisibility(View.GONE);
                return;
            } else {
                NcellPhoneNumber ncellPhoneNumber = new NcellPhoneNumber();
                ncellPhoneNumber.setPhone(phone_number);
                String code = etOne.getText().toString() + etTwo.getText().toString() +
                        etThree.getText().toString() + etFour.getText().toString()
                        + etFifth.getText().toString() + etSixth.getText().toString();


                // Integer.parseInt drops leading zeros, so "012345" arrives as 12345, and a
                // non-digit in any box makes it throw NumberFormatException. verifyMethod goes in
                // as both resendType and sendOTpVia.
                maxTVCofirmListener.onMaxTVConfirmListner(pBarVerify, email, phone_number, user_name, user_contact, Integer.parseInt(code), verifyNumberView, verifyMethod, verifyMethod, dialogVerifyNumber);
            }
        });

        // asks the user to contact the LCO to change the phone number/email
        notPhoneMail.setOnClickListener(v -> showNotPhonOrEmail(context, user_name, user_contact));

        // Touches are blocked at once, but the dismissal is scheduled 5000 ms later rather than
        // done immediately.
        resendOtp.setOnClickListener(v -> {
            pBarVerify.setVisibility(View.VISIBLE);
            dialogVerifyNumber.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            // The local copy ties the delayed dismissal to this dialog even if another call
            // replaces dialogVerifyNumber within those five seconds; the callback below still gets
            // the field as read at tap time.
            final Dialog resendDialog = dialogVerifyNumber;
            // new Handler() binds to the looper of the thread running the click, the main thread
            // for view clicks, so run executes there.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    resendDialog.dismiss();
                }
            }, 5000);


            NcellPhoneNumber ncellPhoneNumber = new NcellPhoneNumber();
            ncellPhoneNumber.setPhone(phone_number);

            // Only "resendPhone" (case ignored) is passed through as is; any other resendType,
            // including an empty one, is sent as "resendEmail".
            if (resendType.equalsIgnoreCase("resendPhone")) {
                maxTVCofirmListener.onMaxTVConfirmListner(pBarVerify, email, phone_number, user_name, user_contact, 0, verifyNumberView, "resendPhone", verifyMethod, dialogVerifyNumber);
            } else {
                maxTVCofirmListener.onMaxTVConfirmListner(pBarVerify, email, phone_number, user_name, user_contact, 0, verifyNumberView, "resendEmail", verifyMethod, dialogVerifyNumber);
            }

        });
    }


    /**
     * Code screen for a package flow: packageId, userName, mail and user_token are not read here,
     * only passed to the callbacks unchanged.
     */
    public void showOtpDialogPackage(final Context context, int packageId, String userName, String mail, String user_token, String phoneNumber, final ProgressBar progressBar) {
        dialogVerifyNumber = new Dialog(context, R.style.AppTheme_NoActionBar);

        View verifyNumberView = dialogVerifyNumber.getLayoutInflater().inflate(R.layout.dialog_six_digit_code, null);
        dialogVerifyNumber.setContentView(verifyNumberView);

        Toolbar toolbar = dialogVerifyNumber.findViewById(R.id.toolbar1);
        ((AppCompatActivity) context).setSupportActionBar(toolbar);
        ((AppCompatActivity) context).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) context).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) context).getSupportActionBar().setTitle("Verification");

        TextView tvPhone = dialogVerifyNumber.findViewById(R.id.phone_no);
        EditText etOne = dialogVerifyNumber.findViewById(R.id.edit_text_one);
        EditText etTwo = dialogVerifyNumber.findViewById(R.id.edit_text_two);
        EditText etThree = dialogVerifyNumber.findViewById(R.id.edit_text_three);
        EditText etFour = dialogVerifyNumber.findViewById(R.id.edit_text_fourth);
        EditText etFifth = dialogVerifyNumber.findViewById(R.id.edit_text_fifth);
        EditText etSixth = dialogVerifyNumber.findViewById(R.id.edit_text_sixth);
        TextView resendOtp = dialogVerifyNumber.findViewById(R.id.resend_otp);
        Button submit_Code = dialogVerifyNumber.findViewById(R.id.submit_code);

        ProgressBar codeVerifyProgressBar = dialogVerifyNumber.findViewById(R.id.progress_code_verify);
        toolbar.setNavigationOnClickListener(view -> dialogVerifyNumber.dismiss());

        try {
            // This Snackbar anchors to the inflated layout rather than the window content view
            // used in showOtpDialog.
            Snackbar.make(verifyNumberView, "Code Send Successfully.", Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<EditText> mEdittextList = new ArrayList<>();
        mEdittextList.add(etOne);
        mEdittextList.add(etTwo);
        mEdittextList.add(etThree);
        mEdittextList.add(etFour);
        mEdittextList.add(etFifth);
        mEdittextList.add(etSixth);

        editTextFocousNextEditText(mEdittextList);

        tvPhone.setText("+977 " + phoneNumber);
        dialogVerifyNumber.show();

        //to resend the otp code
        resendOtp.setOnClickListener((View v) -> {
            // The resend callback receives plain values and no dialog, because this dialog is
            // dismissed before the call.
            codeVerifyProgressBar.setVisibility(View.VISIBLE);
            dialogVerifyNumber.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            dialogVerifyNumber.dismiss();
            NcellPhoneNumber ncellPhoneNumber = new NcellPhoneNumber();
            ncellPhoneNumber.setPhone(phoneNumber);
            ncellPhoneNumberResendConfirmListner.onNcellPhoneNumberResendConfirm(phoneNumber, packageId, userName, mail, user_token);
        });

        submit_Code.setOnClickListener(v -> {
            codeVerifyProgressBar.setVisibility(View.VISIBLE);
            if (validateEditText(etOne) || validateEditText(etTwo) || validateEditText(etThree) ||
                    validateEditText(etFour) || validateEditText(etFifth) || validateEditText(etSixth)) {
                etSixth.setError("Please enter your OTP");
                codeVerifyProgressBar.setVisibility(View.GONE);
                return;
            }
            InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSixth.getWindowToken(), 0);

            codeVerifyProgressBar.setVisibility(View.VISIBLE);
            // From here on the window ignores touches; this class clears the flag only on the
            // failure branch below, so after a successful hand-off it stays untouchable while the
            // callback runs.
            dialogVerifyNumber.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            if (validateEditText(etOne) || validateEditText(etTwo) || validateEditText(etThree) ||
                    validateEditText(etFour) || validateEditText(etFifth) || validateEditText(etSixth)) {
                etSixth.setError("Please enter your OTP");
                codeVerifyProgressBar.setVisibility(View.GONE);
                dialogVerifyNumber.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                return;
            } else {
                // Unlike showOtpDialog, no device model, OS version or OS name is set on this OTP.
                NcellOTP ncellOTP = new NcellOTP();
                dialogVerifyNumber.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                String code = etOne.getText().toString() + etTwo.getText().toString() +
                        etThree.getText().toString() + etFour.getText().toString()
                        + etFifth.getText().toString() + etSixth.getText().toString();
                ncellOTP.setPhone(phoneNumber);
                ncellOTP.setCode(code);
                ncellOTP.setFirebaseToken(FirebaseInstanceId.getInstance().getToken());
                otpConfirmPackageListener.otpConfirmPackageListener(dialogVerifyNumber, ncellOTP, userName, mail, phoneNumber, user_token, verifyNumberView, codeVerifyProgressBar);
            }
        });
    }

    /**
     * Keeps the dialog in dialogEnterPhoneNumber, which showOtpDialog closes once its code screen
     * appears. The toolbar title is Login.
     */
    public void showPhoneNumberDialog(Context context) {
        dialogEnterPhoneNumber = new Dialog(context, R.style.AppTheme_NoActionBar);

        View phoneNumberView = dialogEnterPhoneNumber.getLayoutInflater().inflate(R.layout.telco_one_tab_login, null);
        dialogEnterPhoneNumber.setContentView(phoneNumberView);

        Toolbar toolbar = dialogEnterPhoneNumber.findViewById(R.id.toolbar1);
        ((AppCompatActivity) context).setSupportActionBar(toolbar);
        ((AppCompatActivity) context).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) context).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) context).getSupportActionBar().setTitle("Login");


        dialogEnterPhoneNumber.show();

        TextView textView = dialogEnterPhoneNumber.findViewById(R.id.ncell_slogon);
        Button button = dialogEnterPhoneNumber.findViewById(R.id.login_dbtn_send_code);
        textView.setText("Ncell Login");
        toolbar.setNavigationOnClickListener(view -> dialogEnterPhoneNumber.dismiss());
        final ProgressBar progressBar = dialogEnterPhoneNumber.findViewById(R.id.progress_ncell_number);
        PrefixEditText etPhNumber = dialogEnterPhoneNumber.findViewById(R.id.phone_nos_ncell);

        button.setOnClickListener(v -> {
            // The keyboard is hidden on every tap, before any validation.
            String phoneNumber = etPhNumber.getText().toString();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etPhNumber.getWindowToken(), 0);

            // Empty input sets an error and stops without calling back; the bar is set to GONE in
            // case an earlier tap left it visible.
            if (validateEditText(etPhNumber)) {
                progressBar.setVisibility(View.GONE);
                etPhNumber.setError("Please enter your phone number.");
            } else {
                // Only a lower bound is checked: "12345" (length 5) fails, while ten or more
                // characters pass. The length counts whatever text PrefixEditText.getText returns.
                if (phoneNumber.length() < 10) {
                    progressBar.setVisibility(View.GONE);
                    etPhNumber.setError("Phone number must be of 10 digit.");
                    return;
                }
                Timber.d("show Dialog now");
                progressBar.setVisibility(View.VISIBLE);
                NcellPhoneNumber ncellPhoneNumber = new NcellPhoneNumber();
                ncellPhoneNumber.setPhone(etPhNumber.getText().toString());
                // The entry dialog and its bar are passed on still showing; showOtpDialog later
                // closes this dialog if the callback opens a code screen.
                phoneNumberConfirmListener.onPhoneNumberConfirm(ncellPhoneNumber, progressBar, dialogEnterPhoneNumber);
            }
        });

    }

    /**
     * The dialog is held only in a local and captured by its handlers, never in a field, so the
     * other show methods never touch it. It uses the WithActionBar style and a toolbar with id
     * toolbar.
     */
    public void showResetPasswordDialog(Context context) {
        final Dialog dialogResetPassword = new Dialog(context, R.style.AppTheme_WithActionBar);

        View resetPasswordView = dialogResetPassword.getLayoutInflater().inflate(R.layout.password_reset_code, null);
        dialogResetPassword.setContentView(resetPasswordView);

        Toolbar toolbar = (Toolbar) dialogResetPassword.findViewById(R.id.toolbar);
        ((AppCompatActivity) context).setSupportActionBar(toolbar);
        ((AppCompatActivity) context).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) context).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) context).getSupportActionBar().setTitle("Forgot Password");
        EditText etOne, etTwo, etThree, etFour, etFifth, etSixth;
        etOne = (EditText) dialogResetPassword.findViewById(R.id.edit_text_one);
        etTwo = (EditText) dialogResetPassword.findViewById(R.id.edit_text_two);
        etThree = (EditText) dialogResetPassword.findViewById(R.id.edit_text_three);
        etFour = (EditText) dialogResetPassword.findViewById(R.id.edit_text_fourth);
        etFifth = (EditText) dialogResetPassword.findViewById(R.id.edit_text_fifth);
        etSixth = (EditText) dialogResetPassword.findViewById(R.id.edit_text_sixth);
        TextView resendOtp = dialogResetPassword.findViewById(R.id.resend_otp);
        Button verifyCode = dialogResetPassword.findViewById(R.id.login_dbtn_verify_code);

        ProgressBar progressBar = dialogResetPassword.findViewById(R.id.progress_password_reset);
        toolbar.setNavigationOnClickListener(view -> dialogResetPassword.dismiss());

        try {
            Snackbar.make(resetPasswordView, "Code Send Successfully.", Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<EditText> mEdittextList = new ArrayList<>();
        mEdittextList.add(etOne);
        mEdittextList.add(etTwo);
        mEdittextList.add(etThree);
        mEdittextList.add(etFour);
        mEdittextList.add(etFifth);
        mEdittextList.add(etSixth);
        editTextFocousNextEditText(mEdittextList);
        dialogResetPassword.show();

        // Resend skips validation and sends whatever the boxes hold, possibly an empty string,
        // with forWhat "resend".
        resendOtp.setOnClickListener((View v) -> {

            progressBar.setVisibility(View.VISIBLE);
            String code = etOne.getText().toString() + etTwo.getText().toString() +
                    etThree.getText().toString() + etFour.getText().toString()
                    + etFifth.getText().toString() + etSixth.getText().toString();
            resetPasswordListener.onRestPasswordConfrim(code, resetPasswordView, dialogResetPassword, "resend", progressBar);
        });
        verifyCode.setOnClickListener((View v) -> {
            // Here the progress bar appears only after both checks pass, so a failed check leaves
            // it as it was; the two checks put different messages on the sixth box.
            if (validateEditText(etOne) || validateEditText(etTwo) || validateEditText(etThree) ||
                    validateEditText(etFour) || validateEditText(etFifth) || validateEditText(etSixth)) {
                etSixth.setError("Please enter your OTP");
                return;
            }
            InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSixth.getWindowToken(), 0);


            if (validateEditText(etOne) || validateEditText(etTwo) || validateEditText(etThree) ||
                    validateEditText(etFour) || validateEditText(etFifth) || validateEditText(etSixth)) {
                etSixth.setError("Please enter valid code");
                return;
            } else {
                progressBar.setVisibility(View.VISIBLE);
                String code = etOne.getText().toString() + etTwo.getText().toString() +
                        etThree.getText().toString() + etFour.getText().toString()
                        + etFifth.getText().toString() + etSixth.getText().toString();
                resetPasswordListener.onRestPasswordConfrim(code, resetPasswordView, dialogResetPassword, "", progressBar);
            }
        });

    }

    /**
     * Returns true when the box is empty, so callers treat true as a failure. The text is not
     * trimmed, so a single space counts as filled.
     */
    private boolean validateEditText(EditText editText) {
        return editText.getText().toString().isEmpty();
    }
}
