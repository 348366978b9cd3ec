/*
 * Drives an Android login screen and its forgotten-password flow. Tapping login runs field
 * validation. On success the credentials go to a login presenter, and the returned user is saved
 * in Realm before routing to the main screen. The forgotten-password flow runs in chained dialogs.
 * First an email is validated and sent, and the email field keeps it for later calls. Next a code
 * dialog takes the reset code, which a view model checks. Finally a dialog collects the new
 * password and submits it. The loginType and groupId extras switch the screen to ISP mode, which
 * changes the header, hides sign-up and forgot-password, and sends the group id with the login.
 */
package com.caltelix.tvtodaynepal.modules.login.normal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.ForgetPassword;
import com.caltelix.tvtodaynepal.entity.ResetPassword;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.ncell.NcellPhoneNumberResponse;
import com.caltelix.tvtodaynepal.modules.forget_password.ForgetPasswordViewModel;
import com.caltelix.tvtodaynepal.modules.login.LoginAPIInterface;
import com.caltelix.tvtodaynepal.modules.login.LoginActivity;
import com.caltelix.tvtodaynepal.modules.login.forgetpassword.ForgetPasswordPresImpl;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.ncell.ncelllogin.NcellDialog;
import com.caltelix.tvtodaynepal.modules.register.SignUpActivity;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmCreateOrUpdate;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

/**
 * Serves as the view for the login and forget-password presenters, as the Saripaar validation
 * listener, and as the listener that receives confirmations from the reset-code dialog.
 */
public class NormalLoginActivity extends AppCompatActivity implements LoginAPIInterface.LoginView,
        LoginAPIInterface.ForgetPasswordView, Validator.ValidationListener,
        NcellDialog.ResetPasswordListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.login_dbtn_send)
    Button loginBtn;
    @BindView(R.id.edit_userName)
    @NotEmpty
    EditText et_username;
    @BindView(R.id.edit__login_password)
    @NotEmpty
    EditText et_password;
    @BindView(R.id.login_progress)
    ProgressBar loginProgress;
    @BindView(R.id.login_sign_up)
    TextView signup;
    @BindView(R.id.txt_forget)
    TextView txt_forget;
    @BindView(R.id.header)
    TextView header;
    @BindView(R.id.signup_layout)
    LinearLayout singUpLayou;
    String fcmToken;
    LoginPresImpl loginPresenter;
    Validator validator;
    ProgressBar forgetPasswordProgress;
    /**
     * Set in onCreate from the stored users, using the same last-entry-wins loop as
     * redirectAfterLogin.
     */
    boolean loggedIn;
    Realm realm;
    /**
     * Stays empty until a forgot-password email passes validation. After that the resend, code
     * check and password reset calls all reuse it.
     */
    String email = "";
    /**
     * Stays null until the forgot-password text is tapped. The forget-password callbacks show
     * snackbars on this dialog, so they need it to exist.
     */
    Dialog forgetPasswordDialog;
    /**
     * Created on each submit in the forgot-password dialog, so the resend path uses whichever
     * presenter was made last.
     */
    ForgetPasswordPresImpl forgetPasswordPresenter;
    /**
     * The value "isp_login" (any case) selects ISP mode both in onCreate and when the login is
     * sent.
     */
    String loginType = "";
    /**
     * In ISP mode this is sent with the login; group 8 also picks the header text. It defaults to
     * 0.
     */
    int groupId = 0;

    /**
     * A type of "resend" (any case) sends the stored email again and closes the code dialog five
     * seconds later. Any other type treats code as the reset code and has the view model check it
     * against the stored email.
     */
    @Override
    public void onRestPasswordConfrim(final String code, final View view, final Dialog dialog, String type, final ProgressBar resendProgressbar) {

        //resend
        if (type.equalsIgnoreCase("resend")) {

            Handler handler = new Handler();
            final Runnable r = new Runnable() {
                public void run() {
                    dialog.dismiss();
                }
            };
            // The dismissal is posted for 5000 ms later rather than done at once, so the code
            // dialog stays visible while the request is re-sent.
            handler.postDelayed(r, 5000);

            // On success the presenter calls onFinishedGettingForgetPasswordData, which opens a
            // new code dialog.
            forgetPasswordPresenter.getForgetPasswordUpdateData(email);

        } else {
            // ViewModelProviders.of(this) returns the same ForgetPasswordViewModel for this
            // activity on each call, so every confirm goes through one view model.
            final ForgetPasswordViewModel resetViewModel = ViewModelProviders.of(this).get(ForgetPasswordViewModel.class);
            resetViewModel.checkCode(this.email, code);
            observeCodeCheckNumberViewModel(resetViewModel, view, dialog, resendProgressbar);
        }


    }

    /**
     * Handles the code-check result. A response code other than "200" shows the error on the code
     * dialog's view and leaves that dialog open. A "200" opens the new-password dialog and then
     * closes the code dialog.
     */
    private void observeCodeCheckNumberViewModel(ForgetPasswordViewModel resetViewModel, final View view, final Dialog dialog, final ProgressBar resendProgressbar) {

        resetViewModel.sendPasswordRestCodeObservable().observe(this, new Observer<ResetPassword>() {
            @Override
            public void onChanged(@Nullable final ResetPassword resetPassword) {
                resendProgressbar.setVisibility(View.GONE);
                if (!resetPassword.getResponseCode().equalsIgnoreCase("200")) {
                    Snackbar.make(view, resetPassword.getError(), Snackbar.LENGTH_SHORT).show();
                } else {
                    final Dialog dialogNewPassword = new Dialog(NormalLoginActivity.this, R.style.AppTheme_WithActionBar);
                    dialogNewPassword.setContentView(R.layout.dialog_new_stb_password);
                    Toolbar myToolbar = (Toolbar) dialogNewPassword.findViewById(R.id.toolbar1);
                    // Makes the dialog's toolbar the activity's support action bar so the title
                    // and up arrow appear on it. Its navigation listener closes only this dialog.
                    setSupportActionBar(myToolbar);
                    getSupportActionBar().setHomeButtonEnabled(true);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setTitle(getString(R.string.change_password));

                    myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogNewPassword.dismiss();
                        }
                    });

                    final EditText et_new = (EditText) dialogNewPassword.findViewById(R.id.new_pass);
                    final EditText et_repeat = (EditText) dialogNewPassword.findViewById(R.id.confirm_pass);
                    Button btn_submit = (Button) dialogNewPassword.findViewById(R.id.submit_btn);

                    final ProgressBar newPasswordProgress = (ProgressBar) dialogNewPassword.findViewById(R.id.progress_forgot);

                    // Both checks always run, and the new-password check runs second, so its
                    // message and focus win. For example, new "abc" with an empty confirm field
                    // first sets the required message, then replaces it with the 8-character
                    // message and focuses the new-password field.
                    btn_submit.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            boolean cancel = false;
                            View focusView = null;

                            // One snackbar is built up front. Each failing check rewrites its text
                            // view, so only the last message set is shown.
                            final Snackbar snackbar = Snackbar.make(dialogNewPassword.findViewById(android.R.id.content), getString(R.string.error_field_required), Snackbar.LENGTH_SHORT);
                            // Get the Snackbar's layout view
                            View snackbarLayout = snackbar.getView();
                            TextView textView = (TextView) snackbarLayout.findViewById(R.id.snackbar_text);
                            textView.setTextColor(getResources().getColor(R.color.white));
                            snackbarLayout.setBackgroundColor(getResources().getColor(R.color.snackBarBG));

                            String newpass = et_new.getText().toString();
                            String confirmPassword = et_repeat.getText().toString();


                            //Password match validation
                            if (TextUtils.isEmpty(confirmPassword)) {
                                textView.setText(getString(R.string.error_field_required));
                                focusView = et_repeat;
                                cancel = true;
                            } else if (!isConfirmPasswordValid(newpass, confirmPassword)) {
                                textView.setText("Password doesn't match!");
                                focusView = et_repeat;
                                cancel = true;
                            }

                            // Check for a valid password, if the user entered one.
                            if (TextUtils.isEmpty(newpass)) {
                                textView.setText(getString(R.string.error_field_required));
                                focusView = et_new;
                                cancel = true;
                            } else if (!isPasswordValid(newpass)) {
                                textView.setText("Password must be at least of 8 characters!");
                                focusView = et_new;
                                cancel = true;
                            }


                            if (cancel) {
                                // There was an error; focus the first
                                // form field with an error.
                                snackbar.show();
                                focusView.requestFocus();
                            } else {
                                newPasswordProgress.setVisibility(View.VISIBLE);
                                // Keeps the soft keyboard hidden while the reset request is
                                // pending.
                                dialogNewPassword.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                                final ForgetPasswordViewModel resetPasswordViewmodel = ViewModelProviders.of(NormalLoginActivity.this).get(ForgetPasswordViewModel.class);

                                // Sends the code from the check response, turned into a string,
                                // together with both typed password fields.
                                resetPasswordViewmodel.resetPassword(email, "" + resetPassword.getCode(), et_new.getText().toString(), et_repeat.getText().toString());
                                // The observer below closes this dialog when the reset returns
                                // "200".
                                observeResetSuccessViewModel(resetPasswordViewmodel, dialogNewPassword, resendProgressbar);
                            }
                        }
                    });


                    dialogNewPassword.show();

                    // The code dialog is closed only after the new-password dialog has been shown.
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * contentEquals compares the characters exactly and is case-sensitive, so "Abc1" and "abc1" do
     * not match.
     */
    final boolean isConfirmPasswordValid(String newPassword, String confirmPassword) {

        return confirmPassword.contentEquals(newPassword);
    }


    /**
     * A length above 7 means at least 8 characters: "abcdefg" (7) fails and "abcdefgh" passes.
     */
    final boolean isPasswordValid(String password) {
        return password.length() > 7;
    }

    /**
     * On "200" the success text is shown on the activity root and the new-password dialog closes.
     * Otherwise the error is shown inside the dialog, which stays open so the user can retry.
     */
    final void observeResetSuccessViewModel(final ForgetPasswordViewModel resetPasswordViewmodel, final Dialog dialog, final ProgressBar progressBar) {
        resetPasswordViewmodel.resetPasswordRestCodeObservable().observe(this, new Observer<NcellPhoneNumberResponse>() {
            @Override
            public void onChanged(@Nullable NcellPhoneNumberResponse ncellPhoneNumberResponse) {
                loginProgress.setVisibility(View.INVISIBLE);
                if (ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("200")) {
                    Snackbar.make(findViewById(android.R.id.content), "" + ncellPhoneNumberResponse.getSuccess(), Snackbar.LENGTH_LONG).show();
                    dialog.dismiss();
                } else {
                    Snackbar.make(dialog.findViewById(android.R.id.content), "" + ncellPhoneNumberResponse.getError(), Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Method to find whether user is logged In or not. If logged In redirect to home page; if no user is
     * stored go back to the login screen
     */
    private void redirectAfterLogin() {
        // Only the last user's flag survives the loop, so with several stored users the final
        // entry decides.
        RealmResults<User> userDetail = RealmRead.isLoggedIn(realm);
        Boolean isLoggedIn = false;

        if (userDetail.size() > 0) {
            for (int i = 0; i < userDetail.size(); i++) {
                isLoggedIn = userDetail.get(i).isLoggedin();
            }
            //check whether the user is already logged in or not
            if (isLoggedIn == true) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("position", 0);
                // NEW_TASK together with CLEAR_TASK empties the task, so pressing back from the
                // main screen cannot return to the login screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * The API level annotation covers setStatusBarColor, which exists only from Lollipop on.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_login);
        // Must follow setContentView, because the binding looks up views in the window's decor
        // view. Until it runs, the annotated fields are null.
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Login");

        //get isp detail
        Bundle bundle = getIntent().getExtras();

            // A missing key gives "" or 0, which selects the normal layout and sends group 0.
            loginType = bundle.getString("loginType", "");
            groupId = bundle.getInt("groupId", 0);


        // This Realm instance stays open for the activity and is used both to save the user and to
        // read login state.
        realm = Realm.getDefaultInstance();
        int color = ContextCompat.getColor(this, R.color.black);
        // In ISP mode group 8 gets one header string and every other group gets the other. Sign-up
        // and forgot-password are hidden.
        if (loginType != null && loginType.equalsIgnoreCase("isp_login")) {
            if (groupId == 8) {
                header.setText(getResources().getString(R.string.sign_barahi));
            } else {
                header.setText(getResources().getString(R.string.sign_max));
            }
            et_username.setHint("UserName/Phone");
            singUpLayou.setVisibility(View.GONE);
            txt_forget.setVisibility(View.GONE);
        }
        RealmResults<User> userDetail = RealmRead.isLoggedIn(realm);
        loggedIn = false;
        int size = userDetail.size();

        if (size > 0) {
            for (int i = 0; i < size; i++) {
                loggedIn = userDetail.get(i).isLoggedin();
            }
        }
        if (loggedIn) {

            User user = RealmRead.findUser(realm);
            int userId = user.getUserId();
            String token = user.getToken();
            String bearerToken = "Bearer " + token;
        }




        /*Create instance of the Login Presenter so that it can start communication with Model and View*/
        loginPresenter = new LoginPresImpl(this);

        /*Validate the login page*/
        validator = new Validator(this);
        // After validate(), Saripaar reports back to onValidationSucceeded or onValidationFailed
        // on this activity.
        validator.setValidationListener(this);

        et_password.setSelected(true);
        et_username.setSelected(true);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        // Hides the keyboard first so field errors and the progress bar are not covered, then
        // starts validation.
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_username.getWindowToken(), 0);

                validator.validate();

            }
        });

        /*When clicked on the Sign Up text move to Sign Up Activity*/
        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                /*Start the Sign Up Activity Intent*/
                Intent intent = new Intent(NormalLoginActivity.this, SignUpActivity.class);
                startActivity(intent);
                // Finishing here means pressing back from sign-up does not return to this screen.
                finish();
            }
        });
        txt_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap builds a new dialog and replaces the field, so the callbacks always
                // target the most recent dialog.
                forgetPasswordDialog = new Dialog(NormalLoginActivity.this, R.style.AppTheme_WithActionBar);
                forgetPasswordDialog.setContentView(R.layout.dialog_forget);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                Toolbar myToolbar = (Toolbar) forgetPasswordDialog.findViewById(R.id.toolbar);
                // The activity's action bar now points at the dialog's toolbar, so this title and
                // up arrow belong to the dialog.
                setSupportActionBar(myToolbar);
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle("Forgot Password");

                myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        forgetPasswordDialog.dismiss();
                    }
                });

                final EditText et_email = (EditText) forgetPasswordDialog.findViewById(R.id.forget_email);
                Button btn_submit = (Button) forgetPasswordDialog.findViewById(R.id.send_email);
                forgetPasswordProgress = (ProgressBar) forgetPasswordDialog.findViewById(R.id.registerProgress);

                btn_submit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(et_email.getWindowToken(), 0);

                        forgetPasswordPresenter = new ForgetPasswordPresImpl(NormalLoginActivity.this);

                        if (et_email.getText().toString().isEmpty()) {
                            et_email.setError("Field cannot be empty");
                        } else if (!et_email.getText().toString().trim().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")) {
                            et_email.setError("Please Enter Valid Email");
                        } else {

                            email = et_email.getText().toString();
                            forgetPasswordPresenter.getForgetPasswordUpdateData(et_email.getText().toString());
                            forgetPasswordProgress.setVisibility(View.VISIBLE);
                        }

                    }
                });

                forgetPasswordDialog.show();

            }
        });

    }

    /**
     * Shows the error inside the forget-password dialog, so that dialog must have been opened
     * first.
     */
    @Override
    public void onErrorGettingForgetPasswordData(String error) {
        forgetPasswordProgress.setVisibility(View.GONE);
        Snackbar.make(forgetPasswordDialog.findViewById(android.R.id.content), error, Snackbar.LENGTH_SHORT).show();
        loginProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * Login errors appear on the activity's root view, and the progress bar is hidden so the user
     * can retry.
     */
    @Override
    public void onErrorGettingLoginData(String error) {
        Snackbar.make(findViewById(android.R.id.content), error, Snackbar.LENGTH_SHORT).show();
        loginProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the server message and closes the email dialog after 2000 ms. It then opens the
     * reset-code dialog with this activity as listener, so confirmations arrive in
     * onRestPasswordConfrim.
     */
    @Override
    public void onFinishedGettingForgetPasswordData(final ForgetPassword forgetPassword) {
        Snackbar.make(forgetPasswordDialog.findViewById(android.R.id.content), forgetPassword.getMessage(), Snackbar.LENGTH_SHORT).show();
        forgetPasswordProgress.setVisibility(View.GONE);
        loginProgress.setVisibility(View.INVISIBLE);


        Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                forgetPasswordDialog.dismiss();
            }
        };
        handler.postDelayed(r, 2000);

        NcellDialog ncellDialog = new NcellDialog();
        ncellDialog.setOnRestPasswordConfirmListner(this);
        ncellDialog.showResetPasswordDialog(this);


    }

    /**
     * The flags are set before saving because redirectAfterLogin reads the logged-in flag back
     * from Realm. User groups "8" and "15" are stored as ISP users and every other group as normal
     * users.
     */
    @Override
    public void onFinishedGettingLoginData(final User loginDetails) {

        loginDetails.setShowDialog(true);
        loginDetails.setLoggedin(true);
        if (loginDetails.getUserGroup().equals("8") || loginDetails.getUserGroup().equals("15")) {
            loginDetails.setUserType(LinkConfig.LOGIN_ISP);
        } else {
            loginDetails.setUserType(LinkConfig.LOGIN_NORMAL);
        }
        RealmCreateOrUpdate.addUserInfo(loginDetails, realm);
        redirectAfterLogin();
        loginProgress.setVisibility(View.INVISIBLE);

    }

    /**
     * The toolbar's up arrow closes this screen instead of navigating to a parent.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Each error is attached to its EditText when the view is one; any other view gets a snackbar
     * on the activity root.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {

        // the forget password progress only exists once that dialog has been opened
        if (forgetPasswordProgress != null) {
            forgetPasswordProgress.setVisibility(View.GONE);
        }
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);


            // Display error messages
            if (view instanceof EditText) {
                EditText et = (EditText) view;
                et.setError(message);
            } else {
                Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Called only after both required fields are non-empty. Username and password are trimmed, the
     * device model, OS release and the fixed platform "android" are added, and the FCM token is
     * used as the device registration id.
     */
    @Override
    public void onValidationSucceeded() {


        /*Get the fcm token from Google*/
        fcmToken = FirebaseInstanceId.getInstance().getToken();

        String deviceRegistrationID = fcmToken;
        String deviceModel = "" + Build.MODEL;
        String apiVersion = "" + Build.VERSION.RELEASE;

        loginProgress.setVisibility(View.VISIBLE);

        // In ISP mode the stored groupId goes with the request; otherwise group 0 is sent.
        if (loginType != null && loginType.equalsIgnoreCase("isp_login")) {

            loginPresenter.getLoginUpdateData(et_username.getText().toString().trim()
                    , et_password.getText().toString().trim(), deviceRegistrationID, deviceModel
                    , apiVersion, "android",groupId);

        } else {

            loginPresenter.getLoginUpdateData(et_username.getText().toString().trim()
                    , et_password.getText().toString().trim(), deviceRegistrationID, deviceModel
                    , apiVersion, "android", 0);

        }

    }

}
