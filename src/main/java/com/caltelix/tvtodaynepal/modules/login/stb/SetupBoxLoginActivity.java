/*
 * Runs the set-top-box login screen and its dialogs: a CAS id and password login, a six-box OTP
 * dialog, and a forgot-password flow that ends in a change-password dialog. Each network step
 * calls a ViewModel request method and then observes that ViewModel's LiveData. The observer's
 * callback opens the next dialog or shows an error mapped from the response code. A 200 login
 * clears stored data, saves the returned User to Realm and routes to MainActivity. A 401 login
 * leads to sending an OTP, entering it, and running the login again. Fields carry state across
 * steps: casIdValue and passwordValue hold the credentials, and forgotPasswordToken links the
 * forgot-password request to the final reset.
 */
package com.caltelix.tvtodaynepal.modules.login.stb;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.stb.STBLoginLiveData;
import com.caltelix.tvtodaynepal.entity.stb.forgotpassword.ForgotPasswordLiveData;
import com.caltelix.tvtodaynepal.entity.stb.otp.ForgotPasswordOTPLiveData;
import com.caltelix.tvtodaynepal.entity.stb.otp.OTPLiveData;
import com.caltelix.tvtodaynepal.modules.login.LoginActivity;
import com.caltelix.tvtodaynepal.modules.login.stb.forgotpassword.ForgotPasswordViewModel;
import com.caltelix.tvtodaynepal.modules.login.stb.login.STBLoginViewModel;
import com.caltelix.tvtodaynepal.modules.login.stb.otp.OTPViewModel;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.caltelix.tvtodaynepal.utils.CustomAlertDialog;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmCreateOrUpdate;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmDelete;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

import timber.log.Timber;

public class SetupBoxLoginActivity extends AppCompatActivity {

    /**
     * Default Realm instance opened in onCreate and used to clear, write and read the stored User
     * records.
     */
    Realm realm;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.cas_id)
    EditText casId;

    @BindView(R.id.cas_password)
    EditText casPassword;

    @BindView(R.id.forgot_password)
    TextView forgotPassword;

    @BindView(R.id.signup_layout)
    LinearLayout signUpLayout;

    @BindView(R.id.submit_button)
    Button submitButton;

    /**
     * loginProgress comes from the activity layout. codeProgress and forgotProgress are looked up
     * again each time the code or change-password dialog is built, so they always point at the
     * most recently built dialog.
     */
    ProgressBar loginProgress;
    ProgressBar codeProgress;
    ProgressBar forgotProgress;

    private Dialog enterCodeDialog;
    private Dialog changePasswordDialog;

    /**
     * Credentials captured from the form. casIdValue is overwritten by the forgot-password dialog.
     * Both are reused by OTP verification, OTP resend and the repeated login after a verified OTP.
     */
    String casIdValue;
    String passwordValue;
    MainApplication mainApplication;
    private STBLoginViewModel stbLoginViewModel;
    private User loginData;

    private OTPViewModel otpViewModel;
    private Dialog forgotPasswordDialog;

    private ForgotPasswordViewModel forgotPasswordViewModel;
    /**
     * Token from a 200 forgot-password response, sent with the new password in resetPassword. It
     * stays null until that request succeeds.
     */
    String forgotPasswordToken;

    /**
     * Keys for sendOTP. RESEND_CODE keeps the open code dialog and reports inside it. Any other
     * key, such as ENTER_CODE, opens a new code dialog on success.
     */
    private String RESEND_CODE = "resend";
    private String ENTER_CODE = "enter";

    /**
     * Packs the two extras that onCreate reads: msg is shown as a snackbar unless it is empty, and
     * casNumber prefills the CAS id field.
     */
    public static void start(Context mContext, String msg, String casNumber) {
        Intent starter = new Intent(mContext, SetupBoxLoginActivity.class);
        starter.putExtra("msg", msg);
        starter.putExtra("cas_id", casNumber);
        mContext.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.setup_box_login);
        // Binds the @BindView fields, so it must run after setContentView has inflated the views
        // they refer to.
        ButterKnife.bind(this);

        loginProgress = findViewById(R.id.login_progress);

        realm = Realm.getDefaultInstance();

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Login");

        mainApplication = (MainApplication) getApplicationContext();

        // A missing msg extra makes equalsIgnoreCase throw NullPointerException, which the catch
        // absorbs, so no snackbar appears and only the CAS id prefill happens. A missing cas_id
        // just leaves the field empty.
        try {
            String msg = getIntent().getStringExtra("msg");
            String casNumber = getIntent().getStringExtra("cas_id");
            casId.setText(casNumber);
            if (!msg.equalsIgnoreCase("")) {
                initializeSnackBar(msg, null).show();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // The three ViewModels are scoped to this activity; each flow observes the LiveData of its
        // own ViewModel.
        stbLoginViewModel = ViewModelProviders.of(this).get(STBLoginViewModel.class);
        otpViewModel = ViewModelProviders.of(this).get(OTPViewModel.class);
        forgotPasswordViewModel = ViewModelProviders.of(this).get(ForgotPasswordViewModel.class);

        // Offline taps do nothing and show no message. Online taps lock the inputs first; a
        // validation failure in attemptLogin or an error result from requestLogin or sendOTP
        // unlocks them.
        submitButton.setOnClickListener(v -> {
            boolean isNetwork = new CheckNetworkType(this).isOnline();
            if (isNetwork) {
                disableView();
                attemptLogin();
            }
        });

        // Finishing here means Back from the signup screen does not return to this login screen.
        signUpLayout.setOnClickListener(v -> {
            Intent setupBoxSignup = new Intent(SetupBoxLoginActivity.this, SetupBoxSignupActivity.class);
            startActivity(setupBoxSignup);
            finish();
        });

        forgotPassword.setOnClickListener(v -> {
            handleForgotPassword();
        });
    }

    /**
     * Validates both fields before any request. On failure it shows a required-field snackbar,
     * unlocks the form and focuses the offending field; on success it hides the keyboard, shows
     * progress and sends the login.
     */
    private void attemptLogin() {
        casId.setError(null);
        casPassword.setError(null);

        casIdValue = casId.getText().toString();
        passwordValue = casPassword.getText().toString();

        boolean cancelLogin = false;
        View requestForFocus = null;

        Snackbar snackBar = initializeSnackBar(getString(R.string.error_field_required), null);

        // The CAS id check runs second, so it wins the focus. With both fields empty, focus goes
        // to the CAS id; with only the password empty, it goes to the password.
        if (TextUtils.isEmpty(passwordValue)) {
            requestForFocus = casPassword;
            cancelLogin = true;
        }

        if (TextUtils.isEmpty(casIdValue)) {
            requestForFocus = casId;
            cancelLogin = true;
        }

        if (cancelLogin) {
            snackBar.show();
            enableView();
            requestForFocus.requestFocus();
        } else {
            // The progress bar shown here is hidden again by the error branch of requestLogin, or
            // by sendOTP's callback after a 401.
            hideSoftKeyboard(casPassword);
            loginProgress.setVisibility(View.VISIBLE);
            requestLogin(casIdValue, passwordValue);
        }
    }


    /**
     * Locks the login form while a request is in flight. The button uses setClickable rather than
     * setEnabled, so taps stop without disabling the view.
     */
    private void disableView() {
        casId.setEnabled(false);
        casPassword.setEnabled(false);
        submitButton.setClickable(false);
    }

    private void enableView() {
        casId.setEnabled(true);
        casPassword.setEnabled(true);
        submitButton.setClickable(true);
    }

    /**
     * Builds a full-screen dialog of six one-digit boxes for an OTP sent to phoneNo. A userType of
     * "forgot_password" sets that title and routes the code to verifyForgotPasswordOTP. Any other
     * value, such as the "login" passed from showErrorDialog, routes it to verifyVerificationOTP.
     */
    private void enterCode(String userType, String phoneNo) {
        enterCodeDialog = new Dialog(this, R.style.AppTheme_WithActionBar);
        enterCodeDialog.setContentView(R.layout.dialog_six_digit_code);
        enterCodeDialog.setCancelable(true);

        final Toolbar toolbar = enterCodeDialog.findViewById(R.id.toolbar1);
        // The dialog's toolbar becomes the activity's action bar, so the title calls below apply
        // to this dialog's toolbar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (userType.equalsIgnoreCase("forgot_password")) {
            getSupportActionBar().setTitle(getString(R.string.forgot_password));
        } else {
            getSupportActionBar().setTitle("Verification");
        }

        enterCodeDialog.show();

        // This dialog can be opened from the forgot-password response, so that dialog is closed
        // once this one is showing.
        if (forgotPasswordDialog != null && forgotPasswordDialog.isShowing()) {
            forgotPasswordDialog.dismiss();
        }

        // The navigation arrow dismisses only this dialog.
        toolbar.setNavigationOnClickListener(view -> {
            enterCodeDialog.dismiss();
        });

        final TextView phoneNumber = enterCodeDialog.findViewById(R.id.phone_no);
        final Button submitCodeButton = enterCodeDialog.findViewById(R.id.submit_code);
        // Stored in the field so the verify callbacks can hide this dialog's progress bar.
        codeProgress = enterCodeDialog.findViewById(R.id.progress_code_verify);
        final TextView resendOTP = enterCodeDialog.findViewById(R.id.resend_otp);

        phoneNumber.setText(phoneNo);

        EditText editOne = enterCodeDialog.findViewById(R.id.edit_text_one);
        EditText editTwo = enterCodeDialog.findViewById(R.id.edit_text_two);
        EditText editThree = enterCodeDialog.findViewById(R.id.edit_text_three);
        EditText editFour = enterCodeDialog.findViewById(R.id.edit_text_fourth);
        EditText editFive = enterCodeDialog.findViewById(R.id.edit_text_fifth);
        final EditText editSix = enterCodeDialog.findViewById(R.id.edit_text_sixth);

        ArrayList<EditText> list = new ArrayList<>();
        list.add(editOne);
        list.add(editTwo);
        list.add(editThree);
        list.add(editFour);
        list.add(editFive);
        list.add(editSix);

        // Wires auto-advance and backspace-to-previous across the six boxes, in list order.
        editTextFocousNextEditText(list);

        final Snackbar otpSnackBar = initializeSnackBar("Please Enter Your OTP!", enterCodeDialog);

        // The boxes are checked from the sixth back to the first, so the last assignment leaves
        // focus on the first empty box. For example, with boxes 2 and 5 empty, focus lands on box
        // 2.
        submitCodeButton.setOnClickListener(v -> {
            codeProgress.setVisibility(View.VISIBLE);
            submitCodeButton.setClickable(false);

            boolean cancelOtp = false;
            View viewForFocus = null;

            if (validateEditText(editSix)) {
                viewForFocus = editSix;
                cancelOtp = true;
            }
            if (validateEditText(editFive)) {
                viewForFocus = editFive;
                cancelOtp = true;
            }
            if (validateEditText(editFour)) {
                viewForFocus = editFour;
                cancelOtp = true;
            }
            if (validateEditText(editThree)) {
                viewForFocus = editThree;
                cancelOtp = true;
            }
            if (validateEditText(editTwo)) {
                viewForFocus = editTwo;
                cancelOtp = true;
            }
            if (validateEditText(editOne)) {
                viewForFocus = editOne;
                cancelOtp = true;
            }

            if (cancelOtp) {
                viewForFocus.requestFocus();
                submitCodeButton.setClickable(true);
                otpSnackBar.show();
                codeProgress.setVisibility(View.GONE);
            } else {
                hideSoftKeyboard(editSix);
                codeProgress.setVisibility(View.VISIBLE);
                // Digits join in box order; boxes holding 4,0,7,1,9,3 give "407193".
                String pin = editOne.getText().toString() + editTwo.getText().toString() +
                        editThree.getText().toString() + editFour.getText().toString() +
                        editFive.getText().toString() + editSix.getText().toString();
                if (userType.equalsIgnoreCase("forgot_password")) {
                    verifyForgotPasswordOTP(pin, submitCodeButton);
                } else {
                    verifyVerificationOTP(pin, submitCodeButton);
                }

            }
        });

        // Resend passes RESEND_CODE, so a success adds a snackbar to this open dialog instead of
        // opening another code dialog.
        resendOTP.setOnClickListener(view -> {
            sendOTP(RESEND_CODE, userType);
        });
    }

    /**
     * Opens the forgot-password dialog. Submitting a CAS id requests a reset; a 200 response
     * yields a token and a mobile number, and the code dialog then opens for that number.
     */
    private void handleForgotPassword() {
        forgotPasswordDialog = new Dialog(this, R.style.AppTheme_WithActionBar);
        forgotPasswordDialog.setContentView(R.layout.dialog_forgot_stb_password);
        forgotPasswordDialog.setCancelable(true);
        forgotPasswordDialog.show();

        final Toolbar toolbar = forgotPasswordDialog.findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Forgot Password");

        toolbar.setNavigationOnClickListener(view -> {
            forgotPasswordDialog.dismiss();
        });

        final EditText forgotCasIdField = forgotPasswordDialog.findViewById(R.id.fcas_id);
        final ProgressBar forgotProgressBar = forgotPasswordDialog.findViewById(R.id.progress_forgot);
        final Button submitForgotButton = forgotPasswordDialog.findViewById(R.id.submit_btn);

        submitForgotButton.setOnClickListener(view -> {
            submitForgotButton.setClickable(false);
            // Overwrites the shared casIdValue, so the later OTP verification and password reset
            // use the id typed here rather than the one on the login form.
            casIdValue = forgotCasIdField.getText().toString();

            if (TextUtils.isEmpty(casIdValue)) {
                initializeSnackBar("This Field is required!", forgotPasswordDialog).show();
                forgotCasIdField.requestFocus();
                submitForgotButton.setClickable(true);
            } else {
                hideSoftKeyboard(forgotCasIdField);
                forgotProgressBar.setVisibility(View.VISIBLE);
                forgotPasswordViewModel.requestPasswordReset(casIdValue);
                forgotPasswordViewModel.sendForgotPasswordDataToObserver().observe(SetupBoxLoginActivity.this, new Observer<ForgotPasswordLiveData>() {
                    @Override
                    public void onChanged(@Nullable ForgotPasswordLiveData forgotPasswordLiveData) {
                        forgotProgressBar.setVisibility(View.GONE);
                        submitForgotButton.setClickable(true);
                        // A null value leaves the dialog unchanged. A 200 keeps the token for
                        // resetPassword and opens the code dialog in forgot_password mode.
                        if (forgotPasswordLiveData != null) {
                            if (forgotPasswordLiveData.getResponseCode() == 200) {
                                forgotPasswordToken = forgotPasswordLiveData.getForgotPasswordData().getToken();
                                enterCode("forgot_password", forgotPasswordLiveData.getForgotPasswordData().getMobileNumber());
                            } else {
                                // Error text defaults to the server message. A 404 replaces it
                                // with LinkConfig.ERROR_404 and a 500 with a fixed text, so a 403
                                // would show the server's own message. The other observers use the
                                // same mapping.
                                String msg = forgotPasswordLiveData.getMessage();
                                msg = forgotPasswordLiveData.getResponseCode() == 404 ? LinkConfig.ERROR_404 : msg;
                                msg = forgotPasswordLiveData.getResponseCode() == 500 ? "Error: Internal server error" : msg;

                                initializeSnackBar(msg, forgotPasswordDialog).show();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Gives each box a watcher that knows its position. indexOf returns each box's own index
     * because the six views are distinct objects.
     */
    private void editTextFocousNextEditText(ArrayList<EditText> list) {
        for (EditText e : list) {
            e.addTextChangedListener(new PTextWatcher(list.indexOf(e), list));
        }
    }

    /**
     * Hides the keyboard for the window that holds the given field.
     */
    private void hideSoftKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Verifies the password-reset OTP for casIdValue. A 200 opens the change-password dialog,
     * which then closes the code dialog; any other code shows the mapped error inside the code
     * dialog.
     */
    private void verifyForgotPasswordOTP(final String pin, Button button) {
        otpViewModel.verifyPassResetOTP(casIdValue, pin);
        otpViewModel.sendOTPVerifiedDataToObserver().observe(SetupBoxLoginActivity.this, new Observer<ForgotPasswordOTPLiveData>() {
            @Override
            public void onChanged(@Nullable ForgotPasswordOTPLiveData forgotPasswordOTPLiveData) {
                // codeProgress stays null until a code dialog has been built, so the check guards
                // against that case.
                if (codeProgress != null) {
                    codeProgress.setVisibility(View.GONE);
                }
                button.setClickable(true);
                if (forgotPasswordOTPLiveData != null) {
                    if (forgotPasswordOTPLiveData.getResponseCode() == 200) {
                        // Show Popup to change password
                        showChangePasswordDialog(pin);
                    } else {
                        String msg = forgotPasswordOTPLiveData.getMessage();
                        msg = forgotPasswordOTPLiveData.getResponseCode() == 404 ? LinkConfig.ERROR_404 : msg;
                        msg = forgotPasswordOTPLiveData.getResponseCode() == 500 ? "Error: Internal server error" : msg;
                        initializeSnackBar(msg, enterCodeDialog).show();
                    }
                }
            }
        });
    }

    /**
     * Returns true when the box is empty; the caller treats true as a reason to cancel the submit.
     */
    private boolean validateEditText(EditText editText) {
        if (editText.getText().toString().isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Verifies the login OTP for casIdValue. A 200 sends the original login again with the stored
     * casIdValue and passwordValue, and the result goes through requestLogin's observer.
     */
    private void verifyVerificationOTP(final String pin, Button button) {
        otpViewModel.verifyOTP(casIdValue, pin);
        otpViewModel.sendOTPDataToObserver().observe(SetupBoxLoginActivity.this, new Observer<OTPLiveData>() {
            @Override
            public void onChanged(@Nullable OTPLiveData otpLiveData) {
                if (codeProgress != null) {
                    codeProgress.setVisibility(View.GONE);
                }
                button.setClickable(true);
                if (otpLiveData != null) {
                    if (otpLiveData.getResponseCode() == 200) {
                        requestLogin(casIdValue, passwordValue);
                    } else {
                        String msg = otpLiveData.getMessage();
                        msg = otpLiveData.getResponseCode() == 404 ? LinkConfig.ERROR_404 : msg;
                        msg = otpLiveData.getResponseCode() == 500 ? "Error: Internal server error" : msg;

                        initializeSnackBar(msg, enterCodeDialog).show();
                    }
                }
            }
        });
    }

    /**
     * Anchors the snackbar to the dialog's content view when a dialog is given, so it shows over
     * that dialog; a null dialog anchors it to the activity. The method returns the snackbar
     * without showing it, and the caller decides when to show it.
     */
    private Snackbar initializeSnackBar(String message, Dialog dialog) {
        Snackbar snackBar;

        if (dialog != null) {
            snackBar = Snackbar.make(
                    dialog.findViewById(android.R.id.content),
                    message, Snackbar.LENGTH_SHORT);
        } else {
            snackBar = Snackbar.make(
                    findViewById(android.R.id.content),
                    message, Snackbar.LENGTH_SHORT);
        }

        View snackBarView = snackBar.getView();

        TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.white));
        snackBarView.setBackgroundColor(getResources().getColor(R.color.snackBarBG));

        return snackBar;
    }

    /**
     * Accepts eight or more characters: "abcdefg" (7) fails and "abcdefgh" (8) passes.
     */
    private boolean isPasswordValid(String password) {
        return password.length() > 7;
    }

    /**
     * Exact, case-sensitive comparison of the two strings.
     */
    private boolean isConfirmPasswordValid(String password, String confirmPassword) {
        return confirmPassword.contentEquals(password);
    }

    /**
     * Routes after a login is saved. The loop keeps the flag of the last record only. A true flag
     * opens MainActivity at position 0 in a fresh task, so Back cannot return to login. If records
     * exist but the last flag is false, the screen stays as it is. If there are no records, the
     * app goes back to LoginActivity.
     */
    private void redirectAfterLogin() {
        RealmResults<User> result = RealmRead.isLoggedIn(realm);
        Boolean isLoggedIn = false;

        if (result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                isLoggedIn = result.get(i).isLoggedin();
            }

            if (isLoggedIn) {
                Intent mainIntent = new Intent(SetupBoxLoginActivity.this, MainActivity.class);
                mainIntent.putExtra("position", 0);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainIntent);
                finish();
            }

        } else {
            Intent intent = new Intent(SetupBoxLoginActivity.this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stores the time this screen went to the background in MainApplication; the log line
        // echoes the stored value.
        mainApplication.setBackgroundTimeOutForUpdate(System.currentTimeMillis());
        Timber.d("onPause: " + mainApplication.getBackgroundTimeOutForUpdate());
    }

    /**
     * Sends the login and handles its result. A 200 with user data saves the session and
     * redirects. A 200 without user data shows a cancelable error. A 401 shows the verification
     * dialog that leads to sending an OTP. Any other code shows the mapped error in a
     * CustomAlertDialog. This method is called from attemptLogin and again after a verified login
     * OTP.
     */
    private void requestLogin(String casId, String password) {
        stbLoginViewModel.performSTBLogin(casId, password);

        stbLoginViewModel.sendSTBLoginDataToObserver().observe(this, new Observer<STBLoginLiveData>() {
            @Override
            public void onChanged(@Nullable STBLoginLiveData stbLoginLiveData) {

                if (stbLoginLiveData != null) {

                    if (stbLoginLiveData.getResponseCode() == 200) {

                        if (stbLoginLiveData.getUserData() != null) {

                            // clear the records from database
                            RealmDelete.clearDataLogout(realm);
                            // Add user data from STB Login to database
                            loginData = stbLoginLiveData.getUserData();
                            // The saved copy is marked logged in and tagged LOGIN_STB;
                            // redirectAfterLogin reads this flag immediately afterwards.
                            loginData.setLoggedin(true);
                            loginData.setUserType(LinkConfig.LOGIN_STB);

                            // Runs after the clear, so the stored records are wiped before the new
                            // user is written.
                            RealmCreateOrUpdate.addUserInfo(loginData, realm);

                            redirectAfterLogin();

                        } else {
                            enableView();
                            showErrorDialog("Login Failed!", stbLoginLiveData.getMessage(), 200);
                        }

                    } else if (stbLoginLiveData.getResponseCode() == 401) {
                        // This branch neither unlocks the form nor hides the progress bar.
                        // sendOTP's callback does both once the dialog's button has requested the
                        // OTP.
                        showErrorDialog("Verification Error!", getString(R.string.verify_msg), 401);
                    } else {
                        enableView();
                        loginProgress.setVisibility(View.GONE);
                        String msg = stbLoginLiveData.getMessage();
                        msg = stbLoginLiveData.getResponseCode() == 404 ? LinkConfig.ERROR_404 : msg;
                        msg = stbLoginLiveData.getResponseCode() == 500 ? "Error: Internal server error" : msg;
                        new CustomAlertDialog(SetupBoxLoginActivity.this, msg, "Login Failed!").showAlertDialog();
                    }
                }

            }
        });
    }

    /**
     * Asks the server to send an OTP for casIdValue. With ENTER_CODE, success opens the code
     * dialog for the returned number and errors show on the activity. With RESEND_CODE the code
     * dialog is already open, so success and errors show as snackbars inside it. Either way the
     * callback hides the login progress and unlocks the login form left locked since the 401.
     */
    private void sendOTP(String key, String userType) {

        otpViewModel.resendOTP(casIdValue);
        otpViewModel.sendOTPResendDataToObserver().observe(SetupBoxLoginActivity.this, new Observer<OTPLiveData>() {
            @Override
            public void onChanged(@Nullable OTPLiveData otpLiveData) {
                if (loginProgress.isShown()) {
                    loginProgress.setVisibility(View.GONE);
                }
                enableView();
                if (otpLiveData != null) {
                    if (otpLiveData.getResponseCode() == 200) {

                        if (!key.equalsIgnoreCase(RESEND_CODE)) {
                            enterCode(userType, otpLiveData.getOtpResponseData().getMobileNumber());
                        } else {
                            initializeSnackBar("Code sent Successfully. Please Enter Code.", enterCodeDialog)
                                    .show();
                        }

                    } else {
                        String msg = otpLiveData.getMessage();
                        msg = otpLiveData.getResponseCode() == 404 ? LinkConfig.ERROR_404 : msg;
                        msg = otpLiveData.getResponseCode() == 500 ? "Error: Internal server error" : msg;

                        if (key.equalsIgnoreCase(RESEND_CODE)) {
                            initializeSnackBar(msg, enterCodeDialog).show();
                        } else {
                            initializeSnackBar(msg, null).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens the new-password dialog after a verified reset OTP. It validates the two fields
     * locally and only then calls resetPassword.
     */
    private void showChangePasswordDialog(String pin) {
        changePasswordDialog = new Dialog(this, R.style.AppTheme_WithActionBar);
        changePasswordDialog.setContentView(R.layout.dialog_new_stb_password);
        changePasswordDialog.setCancelable(true);

        final Toolbar toolbar = changePasswordDialog.findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.change_password));

        // The code dialog is closed only after this dialog is showing.
        changePasswordDialog.show();

        if (enterCodeDialog != null && enterCodeDialog.isShowing()) {
            enterCodeDialog.dismiss();
        }

        // The navigation arrow dismisses only this dialog.
        toolbar.setNavigationOnClickListener(view -> {
            changePasswordDialog.dismiss();
        });

        final EditText newPass = changePasswordDialog.findViewById(R.id.new_pass);
        final EditText confirmPass = changePasswordDialog.findViewById(R.id.confirm_pass);
        final Button submitButton = changePasswordDialog.findViewById(R.id.submit_btn);
        // Stored in the field so resetPassword's callback can hide this dialog's progress bar.
        forgotProgress = changePasswordDialog.findViewById(R.id.progress_forgot);

        submitButton.setOnClickListener(view -> {
            // One snackbar is built per tap. Its text view is rewritten by the checks below, so it
            // shows the message of the last failing check.
            Snackbar snackBar = Snackbar.make(
                    changePasswordDialog.findViewById(android.R.id.content),
                    getString(R.string.error_field_required),
                    Snackbar.LENGTH_SHORT);

            View snackBarView = snackBar.getView();
            TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(getResources().getColor(R.color.white));
            snackBarView.setBackgroundColor(getResources().getColor(R.color.snackBarBG));

            boolean cancle = false;
            View viewForFocus = null;

            String passwordValue = newPass.getText().toString();
            String confirmPasswordValue = confirmPass.getText().toString();

            // The confirm field is checked first and the new-password field second, so a
            // new-password problem overwrites both the message and the focus. For example, new
            // "abc" with confirm "abd" ends with the eight-character message and focus on the new
            // field.
            if (TextUtils.isEmpty(confirmPasswordValue)) {
                textView.setText(getString(R.string.error_field_required));
                viewForFocus = confirmPass;
                cancle = true;
            } else if (!isConfirmPasswordValid(passwordValue, confirmPasswordValue)) {
                textView.setText("Password doesn't match!");
                viewForFocus = confirmPass;
                cancle = true;
            }

            if (TextUtils.isEmpty(passwordValue)) {
                textView.setText(getString(R.string.error_field_required));
                viewForFocus = newPass;
                cancle = true;
            } else if (!isPasswordValid(passwordValue)) {
                textView.setText("Password must be at least of 8 characters!");
                viewForFocus = newPass;
                cancle = true;
            }

            if (cancle) {
                snackBar.show();
                // enableView acts on the activity's login form, not on this dialog's fields.
                enableView();
                viewForFocus.requestFocus();
            } else {
                forgotProgress.setVisibility(View.VISIBLE);
                hideSoftKeyboard(confirmPass);
                // Both values go to the server together with the casIdValue and token saved in the
                // forgot-password step.
                resetPassword(passwordValue, confirmPasswordValue);
            }
        });
    }

    /**
     * On a 200 the dialog closes, the login form gets the CAS id with an empty password, and the
     * server's message shows on the activity. Other codes show the mapped error inside the
     * change-password dialog.
     */
    private void resetPassword(String passwordValue, String confirmPasswordValue) {
        forgotPasswordViewModel.resetPassword(casIdValue, passwordValue, confirmPasswordValue, forgotPasswordToken);
        forgotPasswordViewModel.sendPasswordResetDataToObserver().observe(this, new Observer<ForgotPasswordOTPLiveData>() {
            @Override
            public void onChanged(@Nullable ForgotPasswordOTPLiveData forgotPasswordOTPLiveData) {
                forgotProgress.setVisibility(View.GONE);
                if (forgotPasswordOTPLiveData != null) {
                    if (forgotPasswordOTPLiveData.getResponseCode() == 200) {
                        changePasswordDialog.dismiss();
                        casId.setText(casIdValue);
                        casPassword.setText("");
                        initializeSnackBar(forgotPasswordOTPLiveData.getMessage(), null).show();
                    } else {
                        String msg = forgotPasswordOTPLiveData.getMessage();
                        msg = forgotPasswordOTPLiveData.getResponseCode() == 404 ? LinkConfig.ERROR_404 : msg;
                        msg = forgotPasswordOTPLiveData.getResponseCode() == 500 ? "Error: Internal server error" : msg;
                        initializeSnackBar(msg, changePasswordDialog).show();
                    }
                }
            }
        });
    }

    /**
     * Shows a custom error dialog. For code 401, both the close and OK buttons dismiss it and call
     * sendOTP with ENTER_CODE and "login", which starts verification. For any other code, both
     * buttons only dismiss.
     */
    private void showErrorDialog(String title, String message, int respCode) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View dialogView = View.inflate(this, R.layout.error_dialog, null);
        dialog.setView(dialogView);

        // Outside touches don't close it, and for a 401 neither does Back, so the 401 path runs
        // only through a button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(respCode != 401);

        ImageButton closeButton = dialogView.findViewById(R.id.close_btn);
        TextView errorMessage = dialogView.findViewById(R.id.error_msg);
        TextView errorTitle = dialogView.findViewById(R.id.error_title);
        Button okButton = dialogView.findViewById(R.id.ok_btn);

        errorTitle.setText(title);
        errorMessage.setText(message);

        closeButton.setOnClickListener(view -> {
            if (respCode == 401) {
                dialog.dismiss();
                sendOTP(ENTER_CODE, "login");
            } else {
                dialog.dismiss();
            }
        });

        okButton.setOnClickListener(view -> {
            if (respCode == 401) {
                dialog.dismiss();
                sendOTP(ENTER_CODE, "login");
            } else {
                dialog.dismiss();
            }
        });

        // The animation style is set on the window attributes before the dialog is shown.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
        // A transparent window background means only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Rect displayRectangle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // The width is 80% of the activity's visible frame, so a 1080 px frame gives 864 px. The
        // height keeps the window's current value.
        int width = (int) (displayRectangle.width() * 0.8f);
        dialog.getWindow().setLayout(width, dialog.getWindow().getAttributes().height);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            // Home on the activity's own toolbar finishes the screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Per-box watcher for the six-digit code. It moves focus forward when a box is filled, and on
     * backspace in an empty box moves focus back and clears the previous box.
     */
    public static class PTextWatcher implements TextWatcher {

        /**
         * Position of this box in editTexts; the list is shared by all six watchers.
         */
        int index;
        ArrayList<EditText> editTexts;


        public PTextWatcher(int index, ArrayList<EditText> editTexts) {
            super();
            this.index = index;
            this.editTexts = editTexts;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Timber.d("start:before:count" + start + "," + before + "," + count);

            // Every box except the last moves focus on once it holds one character; the sixth box
            // keeps focus.
            if (editTexts.size() - 1 > index) {

                if (editTexts.get(index).length() == 1) {
                    editTexts.get(index + 1).requestFocus();
                }

            }

            // The key listener is attached on each text change and replaces the previous one, so a
            // box only gets backspace handling after its text has changed at least once.
            editTexts.get(index).setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DEL: {
                                // Backspace in an empty box other than the first moves focus back
                                // and clears the previous box, so repeated Delete erases the code
                                // right to left. Returning false lets the key event continue to
                                // the default handling.
                                if (editTexts.get(index).getText().toString().trim().equalsIgnoreCase("")) {

                                    if (index != 0 && editTexts.get(index).length() < index + 1) {

                                        editTexts.get(index - 1).requestFocus();
                                        editTexts.get(index - 1).setText("");
                                    }
                                }
                                return false;


                            }
                        }
                    }
                    //pass on to other listeners.
                    return false;
                }
            });

        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }

}
