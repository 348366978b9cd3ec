/*
 * Collects a set-top box CAS id, mobile number and a password with confirmation, checks them on
 * the device, and sends them through STBViewModel. A 200 reply opens a six-digit OTP dialog, and
 * its code is verified through OTPViewModel against the same CAS id. disableView locks the form
 * when it is submitted, and enableView unlocks it after a validation failure or a server reply.
 * mCasId is captured at submit time and is the shared key for signup, OTP verification, OTP resend
 * and the hand-off to SetupBoxLoginActivity, so the OTP dialog only works after attemptSignUp has
 * stored it. A 422 reply offers a jump to the login screen, and other codes show a
 * CustomAlertDialog.
 */
package com.caltelix.tvtodaynepal.modules.login.stb;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.stb.STBSignUpLiveData;
import com.caltelix.tvtodaynepal.entity.stb.otp.OTPLiveData;
import com.caltelix.tvtodaynepal.modules.login.stb.otp.OTPViewModel;
import com.caltelix.tvtodaynepal.modules.login.stb.signup.STBViewModel;
import com.caltelix.tvtodaynepal.utils.CustomAlertDialog;
import com.caltelix.tvtodaynepal.utils.LinkConfig;

import java.util.ArrayList;

public class SetupBoxSignupActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)Toolbar toolbar;
    @BindView(R.id.cas_id) EditText casId;
    @BindView(R.id.mobile) EditText mobileNumber;
    @BindView(R.id.password) EditText password;
    @BindView(R.id.confirm_password) EditText confirmPassword;
    @BindView(R.id.submit_button)Button submitButton;
    @BindView(R.id.login_layout)
    LinearLayout loginLayout;
    /**
     * Kept so that sendOTP can show its snackbar inside the OTP dialog; enterCode creates it after
     * a successful signup reply.
     */
    private Dialog enterCodeDialog;

    /**
     * Overwritten on every submit and later read by verifyCode, sendOTP and the 422 Login button.
     */
    private String mCasId;
    ProgressBar signupProgress;
    STBViewModel stbViewModel;
    OTPViewModel otpViewModel;

    /**
     * Kept as a field so that verifyCode can make it clickable again after a failed verification.
     */
    private Button submitCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.setup_box_signup);
        // Must come after setContentView, because bind looks up its views in the inflated layout.
        ButterKnife.bind(this);

        signupProgress = findViewById(R.id.signup_progress);

        stbViewModel = ViewModelProviders.of(this).get(STBViewModel.class);
        otpViewModel = ViewModelProviders.of(this).get(OTPViewModel.class);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Signup");

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The form is locked before validation starts; attemptSignUp unlocks it on any
                // validation failure or server reply.
                disableView();
                attemptSignUp();
            }
        });

        loginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces this screen with the login screen instead of stacking it.
                startActivity(new Intent(SetupBoxSignupActivity.this, SetupBoxLoginActivity.class));
                finish();
            }
        });

    }

    /**
     * Checks the four fields; on failure it shows one snackbar and focuses one field, otherwise it
     * calls STBViewModel and reacts to the reply according to its response code.
     */
    private void attemptSignUp() {
        // Reset errors.
        casId.setError(null);
        mobileNumber.setError(null);
        password.setError(null);
        confirmPassword.setError(null);

        // Store values at the time of the sign up attempt.
        mCasId = casId.getText().toString();
        String mMobileNumber = mobileNumber.getText().toString();
        String mPassword = password.getText().toString();
        String mConfirmPassword = confirmPassword.getText().toString();

        boolean cancel = false;
        View focusView = null;
        InputMethodManager inputManager =  (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard so that it does not cover the snackbar or any dialog.
        inputManager.hideSoftInputFromWindow(password.getWindowToken(), 0);

        //snackbar initialization
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), getString(R.string.error_field_required),
                                         Snackbar.LENGTH_SHORT);
        View sbView = snackbar.getView();
        TextView sbTextView = (TextView) sbView.findViewById(R.id.snackbar_text);
        sbTextView.setTextColor(getResources().getColor(R.color.white));
        sbView.setBackgroundColor(getResources().getColor(R.color.snackBarBG));

        //password match validation
        if (TextUtils.isEmpty(mConfirmPassword)) {
            sbTextView.setText(getString(R.string.error_field_required));
            focusView = confirmPassword;
            cancel = true;
        } else if (!isConfirmPasswordValid(mPassword, mConfirmPassword)) {
            sbTextView.setText("Password doesn't match!");
            focusView = confirmPassword;
            cancel = true;
        }

        // Check for a valid password.
        if (TextUtils.isEmpty(mPassword)) {
            sbTextView.setText(getString(R.string.error_field_required));
            focusView = password;
            cancel = true;
        }else if (!isPasswordValid(mPassword)) {
            sbTextView.setText("Password must be at least of 8 characters!");
            focusView = password;
            cancel = true;
        }

        // Check for a valid mobile number.
        if (TextUtils.isEmpty(mMobileNumber)) {
            sbTextView.setText(getString(R.string.error_field_required));
            focusView = mobileNumber;
            cancel = true;
        }else if(mMobileNumber.length() != 10){
            sbTextView.setText("Enter a valid number!");
            focusView = mobileNumber;
            cancel = true;
        }

        // Check for a valid casId.
        if (TextUtils.isEmpty(mCasId)) {
            sbTextView.setText(getString(R.string.error_field_required));
            focusView = casId;
            cancel = true;
        }

        // Every branch that sets cancel also sets focusView, so focusView is non-null here.
        if (cancel) {
            snackbar.show();
            // There was an error; don't attempt sign up and focus the first
            // form field with an error.
            enableView();
            focusView.requestFocus();
        } else {
            //send data here
            signupProgress.setVisibility(View.VISIBLE);
            // The confirmation is sent along with the other values; the reply arrives through the
            // LiveData observed below.
            stbViewModel.performSTBSignUp(mCasId, mPassword, mMobileNumber, mConfirmPassword);
            stbViewModel.sendSignUpDataToObserver().observe(this, new Observer<STBSignUpLiveData>() {
                @Override
                public void onChanged(@Nullable STBSignUpLiveData stbSignUpLiveData) {
                    // Any reply re-enables the form, whatever its code.
                    enableView();
                    if(stbSignUpLiveData != null){
                        // A 200 reply shows the server message and opens the OTP dialog for the
                        // entered number.
                        if(stbSignUpLiveData.getResponseCode() == 200){
                            signupProgress.setVisibility(View.GONE);
                            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), stbSignUpLiveData.getMessage(), Snackbar.LENGTH_SHORT);
                            View sbView = snackbar.getView();
                            TextView sbTextView = (TextView) sbView.findViewById(R.id.snackbar_text);
                            sbTextView.setTextColor(getResources().getColor(R.color.white));
                            sbView.setBackgroundColor(getResources().getColor(R.color.snackBarBG));
                            snackbar.show();
                            enterCode(mMobileNumber);
                            enableView();
                        }else if(stbSignUpLiveData.getResponseCode() == 422){

                            signupProgress.setVisibility(View.GONE);

                            final androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(SetupBoxSignupActivity.this).create();

                            View view = View.inflate(SetupBoxSignupActivity.this, R.layout.error_dialog, null);
                            alertDialog.setView(view);
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.setCancelable(false);
                            ImageButton imageButton = view.findViewById(R.id.close_btn);
                            TextView errorMessageTextView = view.findViewById(R.id.error_msg);
                            TextView errorTitleTextView = view.findViewById(R.id.error_title);
                            Button okButton = view.findViewById(R.id.ok_btn);
                            errorTitleTextView.setText("SignUp Failed!");

                            errorMessageTextView.setText(stbSignUpLiveData.getMessage());
                            okButton.setText("Login");

                            imageButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                    enableView();
                                }
                            });
                            okButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();
                                    SetupBoxLoginActivity.start(SetupBoxSignupActivity.this, "", mCasId);
                                    SetupBoxSignupActivity.this.finish();
                                }
                            });

                            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            alertDialog.show();
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            // The dialog width becomes 80% of the activity's visible frame, for
                            // example 864 pixels for a frame 1080 pixels wide; the height keeps
                            // the dialog's current attribute.
                            Rect displayRectangle = new Rect();
                            Window window = SetupBoxSignupActivity.this.getWindow();
                            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                            alertDialog.getWindow().setLayout((int)(displayRectangle.width() * 0.8f),
                                    alertDialog.getWindow().getAttributes().height);
                        } else{
                            // Any other code shows the server message in a generic failure dialog.
                            enableView();
                            signupProgress.setVisibility(View.GONE);
                            new CustomAlertDialog(SetupBoxSignupActivity.this, stbSignUpLiveData.getMessage(),
                                    "SignUp Failed!").showAlertDialog();
                        }
                    }
                }
            });
        }

    }

    /**
     * The fields are disabled, but submit is only made unclickable.
     */
    private void disableView(){
        casId.setEnabled(false);
        mobileNumber.setEnabled(false);
        password.setEnabled(false);
        confirmPassword.setEnabled(false);
        submitButton.setClickable(false);
    }

    private void enableView(){
        casId.setEnabled(true);
        mobileNumber.setEnabled(true);
        password.setEnabled(true);
        confirmPassword.setEnabled(true);
        submitButton.setClickable(true);
    }

    /**
     * contentEquals compares the two strings character by character.
     */
    private boolean isConfirmPasswordValid(String password, String confirmPassword){
        return confirmPassword.contentEquals(password);
    }

    /**
     * Greater than 7 means at least 8 characters: "abcdefg" (7) fails and "abcdefgh" passes.
     */
    private boolean isPasswordValid(String password) {
        return password.length() > 7;
    }

    /**
     * Shows the OTP dialog for the given number and wires up its six digit fields, its resend link
     * and its submit button.
     */
    private void enterCode(String mMobileNumber) {
        enterCodeDialog = new Dialog(this, R.style.AppTheme_WithActionBar);
        enterCodeDialog.setContentView(R.layout.dialog_six_digit_code);
        enterCodeDialog.setCancelable(true);

        Toolbar toolbar = (Toolbar) enterCodeDialog.findViewById(R.id.toolbar1);
        // The activity's support action bar is switched to the dialog's toolbar; the navigation
        // listener set below only dismisses the dialog.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Sign Up");

        enterCodeDialog.show();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterCodeDialog.dismiss();
            }
        });


        TextView phoneNo = enterCodeDialog.findViewById(R.id.phone_no);
        TextView resendOTP = enterCodeDialog.findViewById(R.id.resend_otp);
        submitCode = enterCodeDialog.findViewById(R.id.submit_code);
        final ProgressBar codeVerifyProgress = enterCodeDialog.findViewById(R.id.progress_code_verify);

        phoneNo.setText(mMobileNumber);

        final EditText edittext1 = enterCodeDialog.findViewById(R.id.edit_text_one);
        final EditText edittext2 = enterCodeDialog.findViewById(R.id.edit_text_two);
        final EditText edittext3 = enterCodeDialog.findViewById(R.id.edit_text_three);
        final EditText edittext4 = enterCodeDialog.findViewById(R.id.edit_text_fourth);
        final EditText edittext5 = enterCodeDialog.findViewById(R.id.edit_text_fifth);
        final EditText edittext6 = enterCodeDialog.findViewById(R.id.edit_text_sixth);

        // The list order is the digit order, and each field's position in it is handed to that
        // field's text watcher.
        ArrayList<EditText> otpArrayList = new ArrayList<>();

        otpArrayList.add(edittext1);
        otpArrayList.add(edittext2);
        otpArrayList.add(edittext3);
        otpArrayList.add(edittext4);
        otpArrayList.add(edittext5);
        otpArrayList.add(edittext6);

        editTextFocousNextEditText(otpArrayList);

        // Anchored in the dialog so that it appears above the dialog.
        final Snackbar snackbar = initializeSnackBar("Please Enter Your OTP!", enterCodeDialog);

        resendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendOTP();
            }
        });

        submitCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                codeVerifyProgress.setVisibility(View.VISIBLE);
                submitCode.setClickable(false);
                boolean cancel = false;
                View focusView = null;

                // The fields are checked from sixth to first, so focus ends on the first empty
                // one; with digits 1,2,_,4,_,6 focus goes to the third field.
                if(validateEditText(edittext6)){
                    cancel = true;
                    focusView = edittext6;
                }

                if(validateEditText(edittext5)){
                    cancel = true;
                    focusView = edittext5;
                }

                if(validateEditText(edittext4)){
                    cancel = true;
                    focusView = edittext4;
                }

                if(validateEditText(edittext3)){
                    cancel = true;
                    focusView = edittext3;
                }

                if(validateEditText(edittext2)){
                    cancel = true;
                    focusView = edittext2;
                }

                if(validateEditText(edittext1)){
                    cancel = true;
                    focusView = edittext1;
                }

                if (cancel) {
                    focusView.requestFocus();
                    submitCode.setClickable(true);
                    snackbar.show();
                    codeVerifyProgress.setVisibility(View.GONE);
                }else{
                    codeVerifyProgress.setVisibility(View.VISIBLE);
                    InputMethodManager inputManager =  (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(edittext6.getWindowToken(), 0);

                    // The digits are joined in field order, so fields holding 1,2,3,4,5,6 give
                    // "123456".
                    String stringCode = edittext1.getText().toString() + edittext2.getText().toString() + edittext3.getText().toString()
                            + edittext4.getText().toString() + edittext5.getText().toString() + edittext6.getText().toString();

                    verifyCode(stringCode, codeVerifyProgress);
                }
            }
        });
    }

    /**
     * Builds a styled short snackbar; with a dialog it attaches to the dialog's content view, and
     * with null it attaches to the activity's content view.
     */
    private Snackbar initializeSnackBar(String message, Dialog dialog){
        Snackbar snackbar;
        if (dialog != null){
            snackbar = Snackbar.make(dialog.findViewById(android.R.id.content), message,
                    Snackbar.LENGTH_SHORT);
        }else{
            snackbar = Snackbar.make(findViewById(android.R.id.content), message,
                    Snackbar.LENGTH_SHORT);
        }
        View sbView = snackbar.getView();
        TextView sbTextView = (TextView) sbView.findViewById(R.id.snackbar_text);
        sbTextView.setTextColor(getResources().getColor(R.color.white));
        sbView.setBackgroundColor(getResources().getColor(R.color.snackBarBG));
        return snackbar;
    }

    /**
     * Returns true when the field is empty, so true means the digit is missing.
     */
    private boolean validateEditText(EditText editText){
        return editText.getText().toString().isEmpty();
    }

    /**
     * Gives each OTP field a PTextWatcher from SetupBoxLoginActivity, built with the field's
     * position and the whole list.
     */
    private void editTextFocousNextEditText(final ArrayList<EditText> editTexts) {
        for(EditText editText: editTexts){
            editText.addTextChangedListener(new SetupBoxLoginActivity.PTextWatcher(editTexts.indexOf(editText), editTexts));
        }
    }

    /**
     * Verifies the joined code against mCasId. A 200 reply opens the login screen with the
     * signup-success message and the CAS id; any other code hides the spinner, re-enables submit
     * and shows the error, with a 404 replaced by a fixed text.
     */
    private void verifyCode(String code, final ProgressBar progressBar) {
        otpViewModel.verifyOTP(mCasId, code);
        otpViewModel.sendOTPDataToObserver().observe(this, new Observer<OTPLiveData>() {
            @Override
            public void onChanged(@Nullable OTPLiveData otpLiveData) {
                if(otpLiveData != null){
                    if (otpLiveData.getResponseCode() == 200){
                        SetupBoxLoginActivity.start(SetupBoxSignupActivity.this, getString(R.string.sign_up_success), mCasId);
                    }else {
                        progressBar.setVisibility(View.GONE);
                        submitCode.setClickable(true);
                        String errorMsg = otpLiveData.getMessage();
                        if(otpLiveData.getResponseCode() == 404){
                            errorMsg = "Error 404: Not Found!";
                        }
                        new CustomAlertDialog(SetupBoxSignupActivity.this, errorMsg,
                                "Verification Failed!").showAlertDialog();
                    }
                }
            }
        });
    }

    /**
     * Requests a new code for mCasId and reports the result in a snackbar inside the OTP dialog; a
     * 404 maps to LinkConfig.ERROR_404 and a 500 to a fixed server-error text.
     */
    private void sendOTP() {
        otpViewModel.resendOTP(mCasId);
        otpViewModel.sendOTPResendDataToObserver().observe(this, new Observer<OTPLiveData>() {
            @Override
            public void onChanged(@Nullable OTPLiveData otpLiveData) {
                // The signup form is re-enabled on every resend reply.
                enableView();
                if(otpLiveData != null){
                    if (otpLiveData.getResponseCode() == 200){
                        initializeSnackBar("Code sent Successfully. Please Enter Code.", enterCodeDialog).show();
                    }else {
                        String message = otpLiveData.getMessage();
                        if(otpLiveData.getResponseCode() == 404){
                            message = LinkConfig.ERROR_404;
                        }
                        if(otpLiveData.getResponseCode() == 500){
                            message = "Error: Internal server error";
                        }
                        initializeSnackBar(message, enterCodeDialog).show();
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the activity.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
