/*
 * Presents the app's sign-in screen and routes each sign-in method to its backend: username and
 * password (checked by Saripaar, sent by LoginPresImpl), Google Sign-In and Facebook through their
 * SDKs, and operator header, phone-number and OTP flows (NcellPresImpl, SmartcellPresImpl,
 * NtcViewModel), plus links to the STB and ISP screens and a forgot-password chain. Each route
 * reports back through a LoginAPIInterface view callback, a dialog listener or a LiveData
 * observer. On success the returned User is flagged as logged in, tagged with a LinkConfig user
 * type and saved through the shared Realm instance with RealmCreateOrUpdate. redirectAfterLogin
 * then clears the task and opens MainActivity. The forgot-password steps share state through
 * fields: forgetEmail keeps the address from the first dialog for the code check, resend and
 * reset, and the presenter callbacks use forgetPasswordDialog and its progress bar.
 */
package com.caltelix.tvtodaynepal.modules.login;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.apimanger.ShowAlertDialogForLogin;
import com.caltelix.tvtodaynepal.entity.ForgetPassword;
import com.caltelix.tvtodaynepal.entity.GmailLoginData;
import com.caltelix.tvtodaynepal.entity.PopupMessage;
import com.caltelix.tvtodaynepal.entity.ResetPassword;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.ncell.NcellOTP;
import com.caltelix.tvtodaynepal.entity.ncell.NcellPhoneNumber;
import com.caltelix.tvtodaynepal.entity.ncell.NcellPhoneNumberResponse;
import com.caltelix.tvtodaynepal.entity.ntc.NtcOTP;
import com.caltelix.tvtodaynepal.entity.ntc.NtcOtpLiveData;
import com.caltelix.tvtodaynepal.entity.ntc.NtcOtpVerifyLiveData;
import com.caltelix.tvtodaynepal.entity.ntc.NtcPhoneNumber;
import com.caltelix.tvtodaynepal.entity.ntc.NtcResponseData;
import com.caltelix.tvtodaynepal.entity.smartcell.SmartCellOTP;
import com.caltelix.tvtodaynepal.entity.smartcell.SmartCellPhoneNumber;
import com.caltelix.tvtodaynepal.entity.smartcell.SmartCellPhoneNumberResponse;
import com.caltelix.tvtodaynepal.modules.forget_password.ForgetPasswordViewModel;
import com.caltelix.tvtodaynepal.modules.login.facebook.FacebookPresImpl;
import com.caltelix.tvtodaynepal.modules.login.forgetpassword.ForgetPasswordPresImpl;
import com.caltelix.tvtodaynepal.modules.login.gmail.GmailViewModel;
import com.caltelix.tvtodaynepal.modules.login.isp.ISPLoginAcitivity;
import com.caltelix.tvtodaynepal.modules.login.normal.LoginPresImpl;
import com.caltelix.tvtodaynepal.modules.login.ntc.NtcViewModel;
import com.caltelix.tvtodaynepal.modules.login.smartcell.SmartcellPresImpl;
import com.caltelix.tvtodaynepal.modules.login.stb.SetupBoxLoginActivity;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.ncell.NcellPresImpl;
import com.caltelix.tvtodaynepal.modules.ncell.ncelllogin.NcellDialog;
import com.caltelix.tvtodaynepal.modules.ncell.ncelllogin.NcellIOTPViewModel;
import com.caltelix.tvtodaynepal.modules.ncell.ncelllogin.NcellLoginWithNumberViewModel;
import com.caltelix.tvtodaynepal.modules.ntc.NtcDialog;
import com.caltelix.tvtodaynepal.modules.register.SignUpActivity;
import com.caltelix.tvtodaynepal.modules.smartcell.SmartCellDialog;
import com.caltelix.tvtodaynepal.modules.smartcell.SmartCellLoginWithNumberViewModel;
import com.caltelix.tvtodaynepal.modules.smartcell.SmartCellOTPViewModel;
import com.caltelix.tvtodaynepal.modules.splash.SplashScreenActivity;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.Utils;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmCreateOrUpdate;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmDelete;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Implements the presenter view interfaces and every dialog listener itself, so the presenters,
 * NcellDialog, SmartCellDialog and NtcDialog call straight back into this activity. Each dialog
 * gets its listeners through its setOn...Listener methods right after it is created.
 */
public class LoginActivity extends AppCompatActivity implements LoginAPIInterface.LoginView,LoginAPIInterface.FacebookLoginView,LoginAPIInterface.NcellView,LoginAPIInterface.SmartcellView
      ,NcellDialog.NcellPhoneNumberConfirmListener,NcellDialog.NcellOtpConfirmListener,SmartCellDialog.OtpConfirmListener,SmartCellDialog.PhoneNumberConfirmListener,NtcDialog.NtcPhoneNumberConfirmListener,
        NtcDialog.NtcOtpConfirmListener,NtcDialog.NtcPasswordConfirmListener,NtcDialog.NtcNewPasswordConfirmListener,NtcDialog.NtcForgotPasswordListener,
 GoogleApiClient.OnConnectionFailedListener, Validator.ValidationListener,LoginAPIInterface.ForgetPasswordView,NcellDialog.ResetPasswordListener
{

    /**
     * Moves focus between single-character input fields: forward when a field is filled,
     * back to the previous field when delete is pressed on an empty one.
     */
    public static class MTextWatcher implements TextWatcher {
        /**
         * Index of the field this watcher is attached to inside editTexts; moves forward and back
         * are computed as position + 1 and position - 1 in that list.
         */
        int position;
        /**
         * Ordered list of the single-character fields; the list order, not the layout, decides
         * which field gets focus next or previous.
         */
        ArrayList<EditText> editTexts;

        public MTextWatcher(int position, ArrayList<EditText> editTexts) {
            this.position = position;
            this.editTexts = editTexts;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Advances only when this field is not the last one and now holds exactly one
            // character. Example with four fields: at position 1, typing a digit moves focus to
            // field 2; at position 3, size - 1 is 3, which is not greater than 3, so focus stays.
            Timber.d("start:before:count" + start + "," + before + "," + count);
            if (editTexts.size() - 1 > position) {
                if (editTexts.get(position).length() == 1) {
                    editTexts.get(position + 1).requestFocus();
                }
            }
            // A new key listener is set on every text change and replaces any earlier one on the
            // same field, so the backspace handling below starts only after the field's text has
            // changed at least once.
            editTexts.get(position).setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent alrevent) {
                    // Reacts only to the key-down of DEL, so the matching key-up does not trigger
                    // a second jump.
                    if (alrevent.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DEL)) {
                        // The jump back happens only when this field is already empty after
                        // trimming and is not the first one; pressing delete on a filled field
                        // just lets the field delete its own character.
                        if (MTextWatcher.this.editTexts.get(position).getText().toString().trim().equalsIgnoreCase("")) {
                            if (position != 0) {
                                // With the field empty its length is 0, which is below position +
                                // 1 for every position of 1 or more, so this test passes whenever
                                // the checks above do. Example: delete in the empty field at
                                // position 2 moves focus to field 1 and clears it.
                                if (MTextWatcher.this.editTexts.get(position).length() < position + 1) {
                                    MTextWatcher.this.editTexts.get(position - 1).requestFocus();
                                    MTextWatcher.this.editTexts.get(position - 1).setText("");
                                }
                            }
                        }
                    }
                    // Returning false leaves the key event unconsumed, so the EditText still
                    // handles the delete itself.
                    return false;
                }
            });
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }



    /**
     * Exact, case-sensitive comparison with no trimming: "Secret12" and "secret12" do not match,
     * and a trailing space makes two otherwise equal texts differ.
     */
    final boolean isConfirmPasswordValid(String password,String confirmPassword) {
        return confirmPassword.contentEquals(password);
    }


    /**
     * Strictly more than seven characters, so eight is the minimum: "abcdefg" (7) fails and
     * "abcdefgh" (8) passes. Whitespace counts toward the length.
     */
    final boolean isPasswordValid(String password) {
        return password.length() > 7;
    }

    /**
     * Request code for the Google sign-in intent. onActivityResult uses it to recognise that
     * result and hands any other request code to the Facebook CallbackManager.
     */
    private static final int RC_SIGN_IN = 420;
    @BindView(R.id.signup_layout)
    TextView signUpBtn;
    @BindView(R.id.login_normal)
    Button normalLogin;
    @BindView(R.id.login_header)
    RelativeLayout loginHeader;

    @BindView(R.id.edit_userName)
    EditText et_username;
    /**
     * The only Saripaar rule on this screen, so validator.validate() checks just that the password
     * is not empty; the username is inspected by hand in onValidationFailed.
     */
    @BindView(R.id.edit__login_password)
    @NotEmpty
    EditText et_password;
    @BindView(R.id.login_gmail)
    ImageView gmailLogin;
    @BindView(R.id.login_facebook)
    ImageView fbLoginBtn;

    /**
     * Default Realm instance opened in onCreate. Every successful login path writes the returned
     * User through it, and most OTP and password flows also write a PopupMessage.
     */
    Realm realm;
    LoginPresImpl loginPresenter;
    @BindView(R.id.txt_forget)
    TextView txt_forget;
    //Facebook
    private CallbackManager mCallbackManager;
    /**
     * Started at the end of onCreate and stopped in onStop; its callback is empty, so tracking has
     * no visible effect here.
     */
    private AccessTokenTracker mTokenTracker;
    /**
     * Paired with mTokenTracker: started in onCreate and stopped in onStop. Each profile change is
     * passed to getUserFacebookInfo.
     */
    private ProfileTracker mProfileTracker;
    /**
     * Scratch User filled from the Facebook Graph response; its email and avatar are read back at
     * once to build the server login request.
     */
    User user;
    @BindView(R.id.progress_login)
    ProgressBar progressBar_login;
      /**
       * Set from the Facebook profile and used only for the welcome snackbar.
       */
      String userFirstName = "";
    @BindView(R.id.skip_login)
    TextView skip_login;
    /**
     * Runs the Saripaar annotations on this activity's bound fields when the login button is
     * pressed.
     */
    Validator validator;
    /**
     * Rebuilt on each tap of the forgot link. onErrorGettingForgetPasswordData and
     * onFinishedGettingForgetPasswordData make their snackbars inside it, so those callbacks need
     * the dialog to have been created first.
     */
    Dialog forgetPasswordDialog;
    /**
     * Progress bar inside forgetPasswordDialog; shown when the email is sent and hidden by either
     * forget-password callback.
     */
    ProgressBar forgetPasswordProgressBar;
    /**
     * Created on each send tap in the forgot dialog and reused by onRestPasswordConfrim for a
     * resend, so a resend works only after an email was sent from that dialog.
     */
    ForgetPasswordPresImpl forgetPasswordPresenter;

    FacebookPresImpl facebookPresenter;

    /**
     * Activity-scoped view model shared by all NTC flows. Each observe method below subscribes to
     * a different LiveData on it: header login, user check, OTP, OTP verify, old-user login,
     * register and reset.
     */
    NtcViewModel ntcViewModel;
    /**
     * Sends the Google account data to the server; observeGmailLogin reads the response from it.
     */
    GmailViewModel gmailViewModel;
    private ProgressDialog mGmailLoginProgressDialog;
    /**
     * FCM registration token, fetched just before a Gmail, Facebook or normal login request. The
     * Gmail and Facebook paths stop with an error message when it is null or empty.
     */
    String fcmToken;
     /**
      * Holds the Google sign-in API configured in onCreate and is used only to build the sign-in
      * intent.
      */
     private GoogleApiClient mGoogleApiClient;
      /**
       * Email that passed the check in the forgot dialog, reused later for the code check, resend
       * and password reset. Inside the dialog's click listener a local EditText of the same name
       * shadows it, which is why the LoginActivity.this qualifier is needed there.
       */
      String forgetEmail = "";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Google API client connection failures are only logged, and nothing is shown to the user.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d("GMAIL", "onConnectionFailed:" + connectionResult);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen first opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_login_main);
        // Must run after setContentView and before any @BindView field is used, because every
        // listener set below reads those fields.
        ButterKnife.bind(this);

        // The presenter reports back through onFinishedGettingLoginData or
        // onErrorGettingLoginData.
        loginPresenter = new LoginPresImpl(LoginActivity.this);

        // Validator reads the Saripaar annotations on this activity, and the listener routes the
        // outcome to onValidationSucceeded or onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);

        txt_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap puts a fresh dialog into forgetPasswordDialog, so the presenter
                // callbacks talk to the most recent one.
                forgetPasswordDialog = new Dialog(LoginActivity.this , R.style.AppTheme_WithActionBar);
                forgetPasswordDialog.setContentView(R.layout.dialog_forget);
                LoginActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                Toolbar toolbar = forgetPasswordDialog.findViewById(R.id.toolbar);
                // The dialog's toolbar becomes the activity's support action bar, which lets the
                // title and up arrow set below apply to it; its navigation click only dismisses
                // the dialog.
                LoginActivity.this.setSupportActionBar(toolbar);
                LoginActivity.this.getSupportActionBar().setHomeButtonEnabled(true);
                LoginActivity.this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                LoginActivity.this.getSupportActionBar().setTitle("Forgot Password");
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        forgetPasswordDialog.dismiss();
                    }
                });

                EditText forgetEmail = forgetPasswordDialog.findViewById(R.id.forget_email);
                Button btnSendEmail = forgetPasswordDialog.findViewById(R.id.send_email);
                forgetPasswordProgressBar=forgetPasswordDialog.findViewById(R.id.registerProgress);
                btnSendEmail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closes the keyboard before the email is checked and sent.
                        InputMethodManager inputMethodManager =
                                (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                          inputMethodManager.hideSoftInputFromWindow(
                                forgetEmail.getWindowToken(), 0);

                        forgetPasswordPresenter= new ForgetPasswordPresImpl(LoginActivity.this);
                        if (forgetEmail.getText().toString().isEmpty()) {
                            forgetEmail.setError("Field cannot be empty");
                        } else if (!forgetEmail.getText().toString().trim().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")) {
                            forgetEmail.setError("Please Enter Valid Email");
                        } else {
                            // The stored and sent value is the untrimmed text, although the
                            // pattern was matched against the trimmed text.
                            LoginActivity.this.forgetEmail = forgetEmail.getText().toString();
                            forgetPasswordPresenter.getForgetPasswordUpdateData(forgetEmail.getText().toString());
                            // Hidden again by onErrorGettingForgetPasswordData or
                            // onFinishedGettingForgetPasswordData.
                            forgetPasswordProgressBar.setVisibility(View.VISIBLE);

                        }
                    }
                });
                forgetPasswordDialog.show();
            }
        });


        ViewGroup.LayoutParams layoutParams = loginHeader.getLayoutParams();
        int deviceHeight = getResources().getDisplayMetrics().heightPixels;
        // Header height is the screen height divided by 2.9 and truncated to whole pixels. On a
        // 1920 px tall screen, 1920 / 2.9 = 662.07, so the header gets 662 px.
        layoutParams.height = (int) (deviceHeight / 2.9);

        realm = Realm.getDefaultInstance();
        MainApplication app= (MainApplication) getApplicationContext();

        // ViewModelProviders.of(this) scopes the model to this activity, so every NTC callback
        // below gets the same instance and the same LiveData objects.
        ntcViewModel = ViewModelProviders.of(LoginActivity.this).get(NtcViewModel.class);

        // Shows an optional "message" extra passed by the screen that opened this one. When the
        // intent has no extras, getExtras() returns null and the resulting exception is caught, so
        // no snackbar appears.
        try
        {
            Bundle extras = getIntent().getExtras();
            String notice_msg = extras.getString("message");
            Snackbar snackbar = Snackbar
                    .make(findViewById(android.R.id.content), notice_msg, Snackbar.LENGTH_SHORT);
            snackbar.show();
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        /**
         *
         * Gmail login part
         *
         */
        gmailViewModel = ViewModelProviders.of(LoginActivity.this).get(GmailViewModel.class);
        // requestIdToken asks Google for an ID token meant for the server's client ID, and
        // requestEmail adds the address to the account. performGmailLogin later sends the account
        // id, names, email and photo URL.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_ID))
                .requestEmail()
                .build();

        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        /**
         *
         * Facebook login part
         *
         */
        mCallbackManager = CallbackManager.Factory.create();
        // The callback is empty; only startTracking and stopTracking are ever called on this
        // tracker.
        mTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
            }
        };

        // Guest path: finishes this screen, lets SplashScreenActivity.loginGuestUser set up the
        // guest with the shared Realm, then opens MainActivity with position 0.
        skip_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            LoginActivity.this.finish();
            SplashScreenActivity.loginGuestUser(realm,LoginActivity.this);
            Intent splash_intent = new Intent(LoginActivity.this, MainActivity.class);
            splash_intent.putExtra("position", 0);
            splash_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            splash_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            LoginActivity.this.startActivity(splash_intent);
            }
            });

        // Fires on every Facebook profile change, including a logout where newProfile is null;
        // getUserFacebookInfo ignores the null case.
        mProfileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, final Profile newProfile) {
                getUserFacebookInfo(newProfile);
            }
        };
        // Reports to onFinishedGettingFacebookData or onErrorGettingFacebookData.
        facebookPresenter = new FacebookPresImpl(this);

        // Kept as locals because only the click lambdas below use them. Results come back through
        // onFinishedGettingNcellData, onErrorGettingNcellData and the Smartcell equivalents.
        NcellPresImpl ncellPresenter= new NcellPresImpl(this);
        SmartcellPresImpl smartcellPresenter = new SmartcellPresImpl(this);
        // The operator logins start with the header login; without the operator's header it
        // answers 401/409 and the phone number and OTP dialog opens.
        findViewById(R.id.login_ncell).setOnClickListener(v -> {
            // Hidden again in onFinishedGettingNcellData or onErrorGettingNcellData.
            progressBar_login.setVisibility(View.VISIBLE);
            ncellPresenter.getNcellUpdateData("", "", "", "");
        });
        findViewById(R.id.login_smartcell).setOnClickListener(v -> {
            // Hidden again in onFinishedGettingSmartcellData or onErrorGettingSmartcellData.
            progressBar_login.setVisibility(View.VISIBLE);
            smartcellPresenter.getSmartcellUpdateData("", "", "", "");
        });
        findViewById(R.id.login_ntc).setOnClickListener(v -> {
            progressBar_login.setVisibility(View.VISIBLE);
            // The NTC result arrives through LiveData instead of a view callback, and Build.MODEL
            // is sent as the device. observeNtcLogin is attached after the request is made; this
            // still works because LiveData hands its latest value to a new observer.
            ntcViewModel.performNtcLogin("", "", Build.MODEL);
            observeNtcLogin();
        });
        // Opens the set-top-box login screen with two empty strings and leaves this activity
        // running.
        findViewById(R.id.login_stb).setOnClickListener(v -> SetupBoxLoginActivity.start(LoginActivity.this, "", ""));
        // The ISP logins open the ISP screen with the ISP's name and user group ("5" is Barahi).
        findViewById(R.id.login_isp).setOnClickListener(v -> startActivity(new Intent(this, ISPLoginAcitivity.class)
                .putExtra("isp", "ISP").putExtra("group_id", "8")));
        findViewById(R.id.login_barahi).setOnClickListener(v -> startActivity(new Intent(this, ISPLoginAcitivity.class)
                .putExtra("isp", "Barahi").putExtra("group_id", "5")));
        //        Register
        signUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sign-up replaces this screen: the login activity finishes once SignUpActivity
                // starts.
                Intent i = new Intent(getApplicationContext(), SignUpActivity.class);
                LoginActivity.this.startActivity(i);
                LoginActivity.this.finish();
            }
        });

        //Login Normal
        normalLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The bar is shown before validation. onValidationFailed hides it again, and
                    // after a successful validation it stays up until the presenter answers.
                    progressBar_login.setVisibility(View.VISIBLE);
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(
                            et_username.getWindowToken(), 0);
                    validator.validate();
            }
        });

        //Gmail Login Click
        gmailLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The result comes back in onActivityResult under RC_SIGN_IN.
                    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                    startActivityForResult(signInIntent, RC_SIGN_IN);
            }
        });

        fbLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    performFacebookLogin();
            }
        });


        // Tracking starts last, after the tracker callbacks and the presenters exist.
        mTokenTracker.startTracking();
        mProfileTracker.startTracking();
    }

    /*G-mail login methods*/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The name, email and id locals are filled only for logging; the server call reads the
        // account object directly.
        String personName="",personEmail="",user_id="",familyName="",givenName="";
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent ends here with a toast, whether it came from Google or Facebook, without
        // either SDK seeing it.
        if (data!=null)
        {
            if (requestCode == RC_SIGN_IN)
            {
                // getSignInResultFromIntent decodes the sign-in outcome. isSuccess() is false when
                // the user cancels or sign-in fails, which leads to the error snackbar below.
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                Log.e( "onActivityResult: ", result.getStatus().toString() );
                if (result.isSuccess())
                {
                    GoogleSignInAccount acct = result.getSignInAccount();
                    user_id = acct.getId();
                    Log.e( "onActivityResult: ", user_id );
                    personName = acct.getDisplayName();
                    givenName = acct.getGivenName();
                    familyName = acct.getFamilyName();
                    personEmail = acct.getEmail();
                    Log.e( "onActivityResult: ", user_id + "====" +personName + personEmail+  familyName+givenName);
                    progressBar_login.setVisibility(View.VISIBLE);
                    // Appending "" turns the build fields into strings even when one is null; a
                    // null becomes the text "null".
                    String deviceModel=Build.MODEL+"";
                    String olderVersion=Build.VERSION.RELEASE+"";
                    // Without a non-empty FCM token the request is not sent, and the user sees a
                    // retry message instead.
                    fcmToken = FirebaseInstanceId.getInstance().getToken();
                    if (fcmToken != null && !fcmToken.equalsIgnoreCase("")) {
                        // accounts without a profile photo have no photo URL
                        String photoUrl = acct.getPhotoUrl() != null ? acct.getPhotoUrl().toString() : "";
                        // Argument order: account id, given name, an empty middle name, family
                        // name, email, photo URL, FCM token, device model and OS release.
                        gmailViewModel.performGmailLogin(acct.getId(), acct.getGivenName(), "", acct.getFamilyName(), acct.getEmail(), photoUrl, fcmToken, deviceModel, olderVersion);
                        // Attached after the request; LiveData delivers the response to this
                        // observer once the model posts it.
                        observeGmailLogin();
                    } else {
                        progressBar_login.setVisibility(View.GONE);
                        Snackbar.make(findViewById(android.R.id.content), "Something went wrong! Please try again.", Snackbar.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Snackbar snackbar = Snackbar
                            .make(findViewById(android.R.id.content), "Oops! An error occured during log-in. If the error persistes, please contact support.", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
            } else
            {
                // Any other request code is treated as the Facebook login result and forwarded so
                // that mCallBack fires.
                mCallbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }else
        {
            Toast.makeText(LoginActivity.this,"Something went wrong! Please try again.",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the server answer to a Google login. On 200 with a user, old session data is
     * cleared, the user is flagged, a PopupMessage row is written, and the user is saved and sent
     * on to MainActivity; a 200 without a user only hides the progress bar. Other codes show the
     * server's error, except 404 and 500, which get fixed texts.
     */
    private void observeGmailLogin() {
        gmailViewModel.sendGmailDataToObserver().observe(this, new Observer<GmailLoginData>() {
            @Override
            public void onChanged(@Nullable final GmailLoginData gmailLoginData) {
                progressBar_login.setVisibility(View.GONE);
                if (gmailLoginData != null) {
                    if (gmailLoginData.getResponseCode() == 200) {
                        if (gmailLoginData.getUser()!=null)
                        {
                            // Wipes the previous session from Realm before the new user is saved.
                            RealmDelete.clearDataLogout(realm);
                            final User gmailUser= gmailLoginData.getUser();
                            gmailUser.setShowDialog(true);
                            gmailUser.setLoggedin(true);
                            gmailUser.setUserType(LinkConfig.LOGIN_FACEBOOK);
                                // Copies title, body and image when the server sent a popup with a
                                // title; otherwise writes a PopupMessage whose fields are all
                                // empty strings.
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        PopupMessage popupMessage = new PopupMessage();
                                        if (gmailUser.getPopupMessage() != null && gmailUser.getPopupMessage().getTitle() != null) {
                                            popupMessage.setTitle(gmailUser.getPopupMessage().getTitle());
                                            popupMessage.setBody(gmailUser.getPopupMessage().getBody());
                                            popupMessage.setImage(gmailUser.getPopupMessage().getImage());
                                        } else {
                                            popupMessage.setTitle("");
                                            popupMessage.setBody("");
                                            popupMessage.setImage("");
                                            popupMessage.setType("");
                                        }
                                        realm.insertOrUpdate(popupMessage);

                                    }
                                });
                                // findFirst returns the first PopupMessage in Realm as a managed
                                // object, and the user is linked to it before being saved.
                                gmailUser.setPopupMessage(realm.where(PopupMessage.class).findFirst());
                                RealmCreateOrUpdate.addUserInfo(gmailUser, realm);
                                redirectAfterLogin();

                        }
                    }else
                    {
                        String msg = gmailLoginData.getError();
                        // Both checks run in turn; for any code other than 404 or 500 the server's
                        // own error text is shown.
                        if (gmailLoginData.getResponseCode() == 404) {
                            msg = LinkConfig.ERROR_404;
                        }
                        if (gmailLoginData.getResponseCode() == 500) {
                            msg = "Error: Internal server error";
                        }
                        Snackbar.make(findViewById(android.R.id.content), msg , Snackbar.LENGTH_SHORT).show();
                    }
                }
            }
        });


    }





    /**
     * logOut ends any current Facebook session first, so logInWithReadPermissions starts without a
     * token and shows the login dialog again.
     */
    public void performFacebookLogin() {
        Timber.d("Performing facebook login...");
        if(LoginManager.getInstance() != null) {
            LoginManager.getInstance().logOut();
        }
        // Registering on mCallbackManager connects the results forwarded from onActivityResult to
        // mCallBack.
        LoginManager.getInstance().registerCallback(mCallbackManager, mCallBack);
        // Only public_profile and email are requested. The user may decline email, and the Graph
        // callback covers that case with a generated address.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }


//    Fb Facebook CallBack
    private FacebookCallback<LoginResult> mCallBack = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            // After a successful Facebook login the profile is read with a Graph "me" request
            // using the new access token; the login request to this app's server is sent only from
            // its callback.
            GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {
                            Timber.d("LogoutResponse: %s", response);
                            try {
                                progressBar_login.setVisibility(View.VISIBLE);
                                // Same rule as the Gmail path: without a non-empty FCM token there
                                // is no server call.
                                fcmToken = FirebaseInstanceId.getInstance().getToken();
                                Timber.e("Refreshed token all: %s", fcmToken);
                                user = new User();
                                // getString throws JSONException when a key is missing; the catch
                                // below turns that into the generic error snackbar.
                                user.facebookId = object.getString("id");
                                // When the email permission was declined the response has no
                                // email, so an address is built from the Facebook id instead.
                                if (object.has("email")) {
                                    user.realmSet$userEmail(object.getString("email"));
                                }else {
                                    user.realmSet$userEmail(user.facebookId+"@tvapp.example");
                                }
                                user.name = object.getString("name");
                                // The avatar URL sits under picture.data.url, which matches
                                // picture.type(large) in the requested fields.
                                user.realmSet$avatar(object.getJSONObject("picture").getJSONObject("data").getString("url"));
                                // The name is split on runs of whitespace, and only the first two
                                // parts are sent as first and last name. Example: "Jane Q Doe"
                                // sends "Jane" and "Q"; a one-word name "Jane" is sent as both.
                                String[] namesLastLength = user.name.split("\\s+");
                                String deviceModel=Build.MODEL+"";
                                String olderVersion=Build.VERSION.RELEASE+"";
                                if (fcmToken != null && !fcmToken.equalsIgnoreCase("")){
                                    if (namesLastLength.length<=1){
                                        facebookPresenter.getFacebookUpdateData(user.facebookId,namesLastLength[0],namesLastLength[0], user.realmGet$userEmail(), user.realmGet$avatar(), fcmToken,deviceModel,olderVersion,"android");
                                    }else{
                                        facebookPresenter.getFacebookUpdateData(user.facebookId,namesLastLength[0],namesLastLength[1], user.realmGet$userEmail(), user.realmGet$avatar(), fcmToken,deviceModel,olderVersion,"android");
                                    }
                                } else {
                                    onErrorGettingFacebookData("Something went wrong! Please try again.");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                onErrorGettingFacebookData("Something went wrong! Please try again.");
                            }
                        }
                    });
            Bundle parameters = new Bundle();
            // Fields requested from the Graph API; gender is requested but not read in the
            // callback.
            parameters.putString("fields", "id, name, email, gender, picture.type(large)");
            request.setParameters(parameters);
            // Sends the request in the background; onCompleted is called later with the response.
            request.executeAsync();
        }

        // A cancelled Facebook dialog does nothing; the progress bar has not been shown yet, so
        // there is nothing to undo.
        @Override
        public void onCancel() {
        }

        // SDK errors such as a network failure show a connection message. The progress bar has not
        // been shown at this stage.
        @Override
        public void onError(FacebookException e) {
            Snackbar snackbar = Snackbar
                    .make(findViewById(android.R.id.content), "Error Occurred. Please Check Connection", Snackbar.LENGTH_SHORT);
            snackbar.show();
            e.printStackTrace();
        }
    };
    /**
     * Shows a welcome snackbar with the profile's first name. A null profile, such as after the
     * logOut in performFacebookLogin, does nothing.
     */
    private void getUserFacebookInfo(Profile newProfile) {
        if (newProfile != null) {
            userFirstName = newProfile.getFirstName();
            String userMiddleName = newProfile.getMiddleName();
            Snackbar snackbar = Snackbar
                    .make(this.findViewById(android.R.id.content), "Welcome " + userFirstName, Snackbar.LENGTH_SHORT);

            snackbar.show();

        }
    }





    /**
     * Handles the answer to a forgot-password code check. Any code other than "200" shows the
     * server's error on the given view. On "200" a new-password dialog opens, and the code dialog
     * passed in is dismissed after it is shown.
     */
    private void observeCodeCheckNumberViewModel(ForgetPasswordViewModel viewModel, final View view, final Dialog dialog, final ProgressBar progressBar) {
        viewModel.sendPasswordRestCodeObservable().observe(this, new Observer<ResetPassword>() {
            @Override
            public void onChanged(@Nullable final ResetPassword restPassword) {
                progressBar.setVisibility(View.GONE);
                if (!restPassword.getResponseCode().equalsIgnoreCase("200")) {
                        Snackbar.make(view, restPassword.getError(), Snackbar.LENGTH_SHORT).show();

                } else {
                    final Dialog passwordDialog = new Dialog(LoginActivity.this, R.style.AppTheme_WithActionBar);
                    passwordDialog.setContentView(R.layout.dialog_new_stb_password);
                    Toolbar toolbar = passwordDialog.findViewById(R.id.toolbar1);
                    // This toolbar replaces the action bar set by the forgot dialog, so the title
                    // and up arrow now belong to the new-password dialog.
                    LoginActivity.this.setSupportActionBar(toolbar);
                    LoginActivity.this.getSupportActionBar().setHomeButtonEnabled(true);
                    LoginActivity.this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    LoginActivity.this.getSupportActionBar().setTitle(LoginActivity.this.getString(R.string.change_password));
                    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            passwordDialog.dismiss();
                        }
                    });

                    final EditText newPasswordEdit = passwordDialog.findViewById(R.id.new_pass);
                    final EditText confirmPasswordEdit = passwordDialog.findViewById(R.id.confirm_pass);
                    Button changePasswordBtn = passwordDialog.findViewById(R.id.submit_btn);
                    final ProgressBar passwordProgressBar = passwordDialog.findViewById(R.id.progress_forgot);

                    changePasswordBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The snackbar is built on every tap with a placeholder text. The
                            // checks below overwrite that text, and it is shown only when a check
                            // fails.
                            Snackbar snackbar = Snackbar.make(passwordDialog.findViewById(android.R.id.content), getString(R.string.error_field_required), Snackbar.LENGTH_SHORT);
                            View snackBarView = snackbar.getView();

                            TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
                            textView.setTextColor(LoginActivity.this.getResources().getColor(R.color.white));
                            snackBarView.setBackgroundColor(LoginActivity.this.getResources().getColor(R.color.snackBarBG));

                            // cancel and focusView collect the outcome, and later checks overwrite
                            // earlier ones. Example: a new password "abc" with an empty
                            // confirmation first sets "required" on the confirm field; the length
                            // check then replaces it with the eight-character message and moves
                            // focus to the new password field.
                            boolean cancel = false;
                            View focusView = null;
                            String newPassword = newPasswordEdit.getText().toString();
                            String confirmPassword = confirmPasswordEdit.getText().toString();


                            if (TextUtils.isEmpty(confirmPassword)) {
                                textView.setText(getString(R.string.error_field_required));
                                focusView = confirmPasswordEdit;
                                cancel = true;
                            } else if (!isConfirmPasswordValid(newPassword,confirmPassword)) {
                                textView.setText("Password doesn't match!");
                                focusView = confirmPasswordEdit;
                                cancel = true;
                            }

                            // the new password check takes precedence over the confirmation check
                            if (TextUtils.isEmpty(newPassword)) {
                                textView.setText(getString(R.string.error_field_required));
                                focusView = newPasswordEdit;
                                cancel = true;
                            } else if (!isPasswordValid(newPassword)) {
                                textView.setText("Password must be at least of 8 characters!");
                                focusView = newPasswordEdit;
                                cancel = true;
                            }


                            if (cancel) {
                                snackbar.show();
                                focusView.requestFocus();
                            } else {
                                passwordProgressBar.setVisibility(View.VISIBLE);
                                passwordDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                // Same activity-scoped view model that ran the code check, because
                                // of(this) returns the same instance for this activity.
                                ForgetPasswordViewModel viewModel = ViewModelProviders.of(LoginActivity.this).get(ForgetPasswordViewModel.class);
                                // Sends the email saved from the first dialog, the code from the
                                // check response (made a string by the "" append) and both entered
                                // passwords.
                                viewModel.resetPassword(forgetEmail, restPassword.getCode()+"",newPasswordEdit.getText().toString(),confirmPasswordEdit.getText().toString());
                                observeResetSuccessViewModel(viewModel,passwordDialog,progressBar);

                            }
                        }
                    });
                    passwordDialog.show();

                    // The code dialog is closed once the new-password dialog is on screen.
                    dialog.dismiss();

                }
            }
        });
    }

    /**
     * NTC forgot-password: on 200 the phone/password dialog is dismissed and an OTP dialog opens
     * in "forgot" mode. That string passes through onNtcOtpConfirm and observeNtcOTPVerification
     * to onNtcNewPasswordConfirm, which then calls performResetPassword instead of
     * performNtcRegister. Other codes show a snackbar, with 404 and 500 replaced by fixed texts.
     */
    private void observeForgotPasswordOtpResponse(final View view, final ProgressBar progressBar, final Dialog dialog)
    {
        ntcViewModel.sendNtcOtpDataToObserver().observe(LoginActivity.this, new Observer<NtcOtpLiveData>()
        {
            @Override
            public void onChanged(@Nullable NtcOtpLiveData ntcOtpLiveData) {
                progressBar.setVisibility(View.GONE);
                Snackbar snackbar= Utils.initializeSnackBar(view);
                if (ntcOtpLiveData != null)
                {
                    if (ntcOtpLiveData.getResponseCode() == 200)
                    {
                        dialog.dismiss();
                        // This local NtcDialog shadows the dialog parameter, which was dismissed
                        // on the line before.
                        NtcDialog dialog = new NtcDialog();
                        dialog.setOnNtcOtpConfirmListner(LoginActivity.this);
                        dialog.setOnNtcForgotPasswordListener(LoginActivity.this);
                        // progressBar is handed to the OTP dialog, so the same bar shows the next
                        // request.
                        dialog.showOtpDialog(LoginActivity.this, ntcOtpLiveData.getNtcOtpResponse(),progressBar,"forgot");

                    }else {
                        String msg = ntcOtpLiveData.getMessage();
                        if (ntcOtpLiveData.getResponseCode() == 404)
                        {
                            msg = LinkConfig.ERROR_404;
                        }
                        if (ntcOtpLiveData.getResponseCode() == 500)
                        {
                            msg = "Error: Internal server error";
                        }

                        try
                        {
                            snackbar.setText(msg);
                            snackbar.show();
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }



    /**
     * Shows the outcome of the final password reset. The response arrives as an
     * NcellPhoneNumberResponse: on "200" its success text is shown on the activity and the dialog
     * closes; otherwise the error is shown inside the still-open dialog.
     */
    final void observeResetSuccessViewModel(ForgetPasswordViewModel viewModel, final Dialog dialog,final ProgressBar bar) {
        viewModel.resetPasswordRestCodeObservable().observe(this, new Observer<NcellPhoneNumberResponse>() {
            @Override
            public void onChanged(@Nullable NcellPhoneNumberResponse ncellPhoneNumberResponse) {
                progressBar_login.setVisibility(View.INVISIBLE);
                if (ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("200")) {

                    // The "" prefix turns a null success text into the string "null" instead of
                    // passing null to the snackbar.
                    Snackbar.make(findViewById(android.R.id.content), ""+ncellPhoneNumberResponse.getSuccess(), Snackbar.LENGTH_LONG).show();
                    dialog.dismiss();
                } else {
                    Snackbar.make(dialog.findViewById(android.R.id.content), ""+ncellPhoneNumberResponse.getError(), Snackbar.LENGTH_LONG).show();

                }
            }
        });
    }


    @Override
    protected void onStop()
    {
        // Stops the trackers that onCreate started.
        super.onStop();
        mTokenTracker.stopTracking();
        mProfileTracker.stopTracking();
    }


    /**
     * NCell Methods
     */
    //NCell Part
    @Override
    public void onErrorGettingNcellData(String message) {

        // The presenter passes an HTTP status as text. "409" and "401" mean the header login was
        // refused, so the phone number dialog opens for a number-and-OTP login. Any other message
        // shows a generic connection snackbar instead of the message itself.
        progressBar_login.setVisibility(View.GONE);
        if (message.equalsIgnoreCase("409") || message.equalsIgnoreCase("401")) {
            NcellDialog ncellDialog= new NcellDialog();
            ncellDialog.showPhoneNumberDialog(this);
            ncellDialog.setOnPhoneNumberConfirmListner(this);
        } else {
            try
            {
                Snackbar snackbar = Snackbar
                        .make(findViewById(android.R.id.content), "Please check your connection", Snackbar.LENGTH_SHORT);
                snackbar.show();
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFinishedGettingNcellData(User data) {
        progressBar_login.setVisibility(View.GONE);
        // Success: flags the user for the dialog, marks it logged in with the LOGIN_NCELL type,
        // saves it to Realm and moves on to MainActivity.
        data.setShowDialog(true);
        data.setLoggedin(true);
        data.setUserType(LinkConfig.LOGIN_NCELL);
        RealmCreateOrUpdate.addUserInfo(data, realm);
        redirectAfterLogin();
    }

    @Override
    public void onPhoneNumberConfirm(final NcellPhoneNumber ncellPhoneNumber, final ProgressBar progressBar, final Dialog dialog)
    {
        // Activity-scoped model. The phone number request is sent before the observer is attached,
        // and the observer keeps the number for the OTP dialog.
        NcellLoginWithNumberViewModel viewModel = ViewModelProviders.of(this).get(NcellLoginWithNumberViewModel.class);
        viewModel.sendNcellPhoneNumberForOTP(ncellPhoneNumber);
        observeNcellLoginWithNumberViewModel(viewModel, dialog, ncellPhoneNumber.getPhone(), progressBar);
    }

    /**
     * Handles the phone-number step. "420", "404" and "422" keep the dialog open, show the
     * server's error and clear FLAG_NOT_TOUCHABLE so the dialog accepts touches again. "200"
     * replaces the number dialog with an OTP dialog. Any other code only hides the progress bar.
     */
    public void observeNcellLoginWithNumberViewModel(NcellLoginWithNumberViewModel viewModel, final Dialog view, final String phoneNumber,
                                                      final ProgressBar progressBar)
    {
        viewModel.sendNcellPhoneNumberObservable().observe(this, new Observer<NcellPhoneNumberResponse>() {
            @Override
            public void onChanged(@Nullable NcellPhoneNumberResponse ncellPhoneNumberResponse) {
                progressBar.setVisibility(View.GONE);
                if (ncellPhoneNumberResponse != null) {
                    if (ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("420")) {
                        view.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        Snackbar.make(view.findViewById(android.R.id.content), ncellPhoneNumberResponse.getError(), Snackbar.LENGTH_SHORT).show();
                    } else if (ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("200")) {
                        Timber.d("show Dialog now");
                        view.dismiss();
                        NcellDialog ncellDialog = new NcellDialog();
                        // The OTP dialog gets both listeners, so it can call onOtpConfirm and
                        // onPhoneNumberConfirm on this activity.
                        ncellDialog.showOtpDialog(LoginActivity.this, phoneNumber, progressBar);
                        ncellDialog.setOnOtpConfirmListner(LoginActivity.this);
                        ncellDialog.setOnPhoneNumberConfirmListner(LoginActivity.this);
                    } else if (ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("404") || ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("422"))
                    {
                        view.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        try
                        {
                            Snackbar snackbar = Snackbar.make(view.findViewById(android.R.id.content), ncellPhoneNumberResponse.getError(), Snackbar.LENGTH_SHORT);
                            snackbar.show();
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    private void observeNcellOTPViewModel(NcellIOTPViewModel viewModel, final ProgressBar progressBar, final Dialog dialog)
    {
        viewModel.sendNcellOTPObservable().observe(this, new Observer<User>() {
            @Override
            public void onChanged(@Nullable final User user) {
                progressBar.setVisibility(View.GONE);
                // "SelfErrorCode" is a text code compared like the HTTP ones. Both it and any code
                // other than "200" show user.getError() inside the OTP dialog.
                if (user.getResponseCode().equalsIgnoreCase("SelfErrorCode")) {
                    try
                    {
                        Snackbar.make(dialog.findViewById(android.R.id.content), user.getError(), Snackbar.LENGTH_SHORT).show();
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                } else if (user.getResponseCode().equalsIgnoreCase("200")) {
                    // On "200" the OTP dialog closes, and the user is saved as LOGIN_NCELL
                    // together with its popup message.
                    dialog.dismiss();
                    user.setLoggedin(true);
                    user.setUserType(LinkConfig.LOGIN_NCELL);
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm)
                        {
                            PopupMessage popupMessage= new PopupMessage();
                            if (user.getPopupMessage()!=null && user.getPopupMessage().getTitle()!=null)
                            {
                                popupMessage.setTitle(user.getPopupMessage().getTitle());
                                popupMessage.setBody(user.getPopupMessage().getBody());
                                popupMessage.setImage(user.getPopupMessage().getImage());
                            }else {
                                popupMessage.setTitle("");
                                popupMessage.setBody("");
                                popupMessage.setImage("");
                                popupMessage.setType("");
                            }
                            realm.insertOrUpdate(popupMessage);
                        }
                    });
                    user.setPopupMessage(realm.where(PopupMessage.class).findFirst());
                    RealmCreateOrUpdate.addUserInfo(user, realm);
                    redirectAfterLogin();
                } else {
                    Snackbar.make(dialog.findViewById(android.R.id.content), user.getError(), Snackbar.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onOtpConfirm(NcellOTP ncellOTP, final ProgressBar progressBar, final Dialog dialog) {
        // Sends the OTP first, then attaches the observer that reads the verified user.
        NcellIOTPViewModel viewModel = ViewModelProviders.of(this).get(NcellIOTPViewModel.class);
        viewModel.sendNcellOTP(ncellOTP);
        observeNcellOTPViewModel(viewModel, progressBar, dialog);
    }

    /**
     * Smart Cell Methods
     */

    @Override
    public void onFinishedGettingSmartcellData(User data) {
        // Same sequence as the other success handlers, with the LOGIN_SMARTCELL type.
        data.setShowDialog(true);
        progressBar_login.setVisibility(View.GONE);
        data.setLoggedin(true);
        data.setUserType(LinkConfig.LOGIN_SMARTCELL);
        RealmCreateOrUpdate.addUserInfo(data, realm);
        redirectAfterLogin();
    }

    @Override
    public void onErrorGettingSmartcellData(String message) {
        // Mirrors onErrorGettingNcellData: "401" or "409" opens the SmartCellDialog phone number
        // dialog, and anything else shows a connection message.
        progressBar_login.setVisibility(View.GONE);
        if (message.equalsIgnoreCase("401") || message.equalsIgnoreCase("409")) {
            SmartCellDialog smartCellDialog = new SmartCellDialog();
            smartCellDialog.showPhoneNumberDialog(this);
            smartCellDialog.setOnPhoneNumberConfirmListner(this);
        } else {
            try
            {
                Snackbar snackbar = Snackbar
                        .make(findViewById(android.R.id.content), "Please check your connection", Snackbar.LENGTH_SHORT);
                snackbar.show();
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onOtpConfirm(final View view, SmartCellOTP smartCellOTP, final ProgressBar progressBar, final Dialog dialog) {
        // The observer receives the dialog's view instead of the dialog, and its snackbars are
        // made on that view.
        SmartCellOTPViewModel viewModel = ViewModelProviders.of(this).get(SmartCellOTPViewModel.class);
        viewModel.sendSmartCellOTP(smartCellOTP);
        observeSmartCellOTPViewModel(viewModel, progressBar, view);

    }

    @Override
    public void onPhoneNumberConfirm(View view, SmartCellPhoneNumber ncellPhoneNumber,final ProgressBar progressBar,Dialog dialog) {

        // Sends the number, then observes the answer, keeping the phone string for the OTP dialog.
        SmartCellLoginWithNumberViewModel viewModel = ViewModelProviders.of(this).get(SmartCellLoginWithNumberViewModel.class);
        viewModel.sendNcellPhoneNumberForOTP(ncellPhoneNumber);
        observeSmartCellLoginWithNumberViewModel(viewModel, view, ncellPhoneNumber.getPhone(), progressBar);
    }

    /**
     * Same codes as the Ncell version: "420", "404" and "422" show the error on the given view,
     * and "200" opens an OTP dialog. Here the phone number dialog is not dismissed on "200" and
     * its window flags are left unchanged.
     */
    private void observeSmartCellLoginWithNumberViewModel(SmartCellLoginWithNumberViewModel viewModel, final View view, final String phoneNumber,
                                                          final ProgressBar progressBar) {
        viewModel.sendNcellPhoneNumberObservable().observe(this, new Observer<SmartCellPhoneNumberResponse>() {
            @Override
            public void onChanged(@Nullable SmartCellPhoneNumberResponse smartCellPhoneNumberResponse) {
                progressBar.setVisibility(View.GONE);
                if (smartCellPhoneNumberResponse != null) {
                    if (smartCellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("420")) {
                        Snackbar.make(view, smartCellPhoneNumberResponse.getError(), Snackbar.LENGTH_SHORT).show();
                    } else if (smartCellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("200")) {
                        Timber.d("show Dialog now");
                        SmartCellDialog smartCellDialog = new SmartCellDialog();
                        smartCellDialog.showOtpDialog(LoginActivity.this, phoneNumber, progressBar);
                        smartCellDialog.setOnOtpConfirmListner(LoginActivity.this);
                        smartCellDialog.setOnPhoneNumberConfirmListner(LoginActivity.this);
                    } else if (smartCellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("404") || smartCellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("422"))
                    {
                        try
                        {
                            Snackbar snackbar = Snackbar
                                    .make(view, smartCellPhoneNumberResponse.getError(), Snackbar.LENGTH_SHORT);
                            snackbar.show();
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * "SelfErrorCode" and "422" show the server error. "200" saves the user as LOGIN_SMARTCELL
     * with its popup message and redirects. Any other code only hides the progress bar.
     */
    private void observeSmartCellOTPViewModel(SmartCellOTPViewModel viewModel, final ProgressBar progressBar, final View view) {
        viewModel.sendSmartCellOTPObservable().observe(this, new Observer<User>() {
            @Override
            public void onChanged(@Nullable final User user)
            {
                progressBar.setVisibility(View.GONE);
                    Snackbar snackbar= Utils.initializeSnackBar(view);

                    if (user.getResponseCode().equalsIgnoreCase("SelfErrorCode"))
                    {
                        snackbar.setText(user.getError()).show();
                    } else if (user.getResponseCode().equalsIgnoreCase("200")) {
                        user.setLoggedin(true);
                        user.setUserType(LinkConfig.LOGIN_SMARTCELL);
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                PopupMessage popupMessage= new PopupMessage();
                                if (user.getPopupMessage()!=null && user.getPopupMessage().getTitle()!=null)
                                {
                                    popupMessage.setTitle(user.getPopupMessage().getTitle());
                                    popupMessage.setBody(user.getPopupMessage().getBody());
                                    popupMessage.setImage(user.getPopupMessage().getImage());
                                }else {
                                    popupMessage.setTitle("");
                                    popupMessage.setBody("");
                                    popupMessage.setImage("");
                                    popupMessage.setType("");
                                }
                                realm.insertOrUpdate(popupMessage);
                            }
                        });
                        user.setPopupMessage(realm.where(PopupMessage.class).findFirst());

                        RealmCreateOrUpdate.addUserInfo(user, realm);
                        redirectAfterLogin();
                    } else if (user.getResponseCode().equalsIgnoreCase("422"))
                    {
                        snackbar.setText(user.getError()).show();
                    }
            }
        });
    }

    /**
     * Ntc methods
     */
    @Override
    public void onNtcPhoneNumberConfirm(View view,NtcPhoneNumber ntcPhoneNumber,ProgressBar progressBar,Dialog dialog) {
        // Asks the server whether the number is known; the answer decides between the password
        // dialog and the register OTP dialog.
        ntcViewModel.checkNtcUser(ntcPhoneNumber);
        observeNtcCheckUserResponse(view, ntcPhoneNumber.getPhone(), progressBar);

    }

    /**
     * A 200 with getRegistered() true opens the password dialog with the forgot link wired. A
     * false value opens an OTP dialog in "register" mode, and that string later makes
     * onNtcNewPasswordConfirm call performNtcRegister. Other codes show a message, with fixed
     * texts for 404 and 500.
     */
    private void observeNtcCheckUserResponse(final View view, final String phoneNumber, final ProgressBar progressBar)
    {
        ntcViewModel.sendNtcCheckUserDataToObserver().observe(LoginActivity.this, new Observer<NtcOtpLiveData>()
        {
            @Override
            public void onChanged(@Nullable NtcOtpLiveData ntcOtpLiveData) {
                progressBar.setVisibility(View.GONE);
                if (ntcOtpLiveData != null) {
                    if (ntcOtpLiveData.getResponseCode() == 200)
                    {
                                NtcDialog dialog = new NtcDialog();
                                if (ntcOtpLiveData.getNtcOtpResponse().getRegistered())
                                {
                                    dialog.setOnNtcPasswordConfirmListener(LoginActivity.this);
                                    dialog.setOnNtcForgotPasswordListener(LoginActivity.this);
                                    dialog.showPasswordDialog(LoginActivity.this, ntcOtpLiveData.getNtcOtpResponse());
                                }
                                else
                                {
                                    dialog.setOnNtcOtpConfirmListner(LoginActivity.this);
                                    dialog.setOnNtcPhoneNumberConfirmListner(LoginActivity.this);
                                    dialog.showOtpDialog(LoginActivity.this, ntcOtpLiveData.getNtcOtpResponse(),progressBar,"register");
                                }
                    }
                    else
                    {
                        String msg = ntcOtpLiveData.getMessage();
                        if (ntcOtpLiveData.getResponseCode() == 404)
                        {
                            msg = LinkConfig.ERROR_404;
                        }
                        if (ntcOtpLiveData.getResponseCode() == 500)
                        {
                            msg = "Error: Internal server error";
                        }

                        try
                        {
                            Utils.initializeSnackBar(view).setText(msg).show();
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onNtcForgotPassword(final View view, NtcPhoneNumber ntcPhoneNumber, ProgressBar progressBar, Dialog dialog) {
        // Requests an OTP for the number; observeForgotPasswordOtpResponse opens the OTP dialog in
        // "forgot" mode when this succeeds.
        ntcViewModel.sendOTP(ntcPhoneNumber);
        observeForgotPasswordOtpResponse(view,progressBar,dialog);


    }
    @Override
    public void onNtcOtpConfirm(final View view, NtcOTP ntcOTP, final ProgressBar progressBar, final Dialog dialog,final String from)
    {
        // The code is parsed with Integer.valueOf, so leading zeros are lost ("0451" is sent as
        // 451) and a non-numeric code throws NumberFormatException.
        ntcViewModel.verifyOtp(Integer.valueOf(ntcOTP.getCode()), ntcOTP.getPhone_number(), ntcOTP.getTransactionId());
        // from is passed on unchanged so that the new-password step knows whether this is a
        // registration or a reset.
        observeNtcOTPVerification(view,progressBar,dialog,from);
    }

    @Override
    public void onNtcPasswordConfirm(final View view, String phoneNumber, String password, final ProgressBar progressBar) {

        // This local token shadows the field and is sent as is, with no null or empty check.
        String fcmToken = FirebaseInstanceId.getInstance().getToken();
        String deviceModel=Build.MODEL+"";
        String olderVersion=Build.VERSION.RELEASE+"";

        ntcViewModel.performOldUserLogin(phoneNumber, password, fcmToken,deviceModel,olderVersion);
        observeSuccessfulOldUserNtcLogin(view, progressBar);
    }

    @Override
    public void onNtcNewPasswordConfirm(final View view, Dialog dialog, String tokenResponse, String newPassword, String confirmPassword,
                                        final ProgressBar progressBar,final String from) {

        String fcmToken = FirebaseInstanceId.getInstance().getToken();
        String deviceModel=Build.MODEL+"";
        String olderVersion=Build.VERSION.RELEASE+"";

        // from selects the server call: "register" creates the account and "forgot" resets the
        // password. Any other value sends nothing and leaves the progress bar as it is.
        if (from.equalsIgnoreCase("register")){
            ntcViewModel.performNtcRegister(tokenResponse, newPassword, confirmPassword, fcmToken,deviceModel,olderVersion);
            observeNtcRegisterResponse(view, dialog, progressBar);

        }else if (from.equalsIgnoreCase("forgot")){
            ntcViewModel.performResetPassword(tokenResponse, newPassword, confirmPassword, fcmToken,deviceModel,olderVersion);
            observeNtcPasswordReset(view, dialog, progressBar);
        }



    }
    /**
     * On 200 the OTP dialog closes and a new-password dialog opens with the verify response and
     * the same from value. Otherwise the message is shown on the view, with 404 and 500 replaced
     * by fixed texts.
     */
    private void observeNtcOTPVerification(final View view, final ProgressBar progressBar, final Dialog dialog, final String from) {
        ntcViewModel.sendOtpVerifyDataToObserver().observe(this, new Observer<NtcOtpVerifyLiveData>()
        {
            @Override
            public void onChanged(@Nullable NtcOtpVerifyLiveData ntcOtpVerifyLiveData) {
                progressBar.setVisibility(View.GONE);
                if (ntcOtpVerifyLiveData != null) {
                    if (ntcOtpVerifyLiveData.getResponseCode() == 200)
                    {
                        dialog.dismiss();
                        NtcDialog ntcDialog=new NtcDialog();
                        ntcDialog.showNewPasswordDialog(LoginActivity.this,ntcOtpVerifyLiveData.getNtcOtpVerifyResponse(),from);
                        ntcDialog.setOnNtcNewPasswordConfirmListener(LoginActivity.this);

                    }
                    else
                    {
                        String msg = ntcOtpVerifyLiveData.getResponseMessage();
                        if (ntcOtpVerifyLiveData.getResponseCode() == 404)
                        {
                            msg = LinkConfig.ERROR_404;
                        }
                        if (ntcOtpVerifyLiveData.getResponseCode() == 500)
                        {
                            msg = "Error: Internal server error";
                        }
                        try
                        {
                            Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_SHORT);
                            snackbar.show();
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Header-login result for NTC. A 200 clears old session data and saves the returned user as
     * LOGIN_NTC without writing a PopupMessage. 401, 409 and 422 open the phone number dialog.
     * Other codes show a message on the activity.
     */
    private void observeNtcLogin()
    {
        ntcViewModel.sendNtcDataToObserver().observe(this, new Observer<NtcResponseData>()
        {
            @Override
            public void onChanged(@Nullable NtcResponseData ntcResponseData) {
                progressBar_login.setVisibility(View.GONE);
                if (ntcResponseData != null) {
                    if (ntcResponseData.getResponseCode() == 200)
                    {
                        RealmDelete.clearDataLogout(realm);
                        User data = ntcResponseData.getUser();
                        data.setShowDialog(true);
                        data.setLoggedin(true);
                        data.setUserType(LinkConfig.LOGIN_NTC);
                        RealmCreateOrUpdate.addUserInfo(data, realm);
                        redirectAfterLogin();
                    }
                    else if (ntcResponseData.getResponseCode() == 401 || ntcResponseData.getResponseCode() == 409 || ntcResponseData.getResponseCode() == 422)
                    {
                        NtcDialog dialog = new NtcDialog();
                        dialog.showPhoneNumberDialog(LoginActivity.this);
                        dialog.setOnNtcPhoneNumberConfirmListner(LoginActivity.this);
                    }
                    else
                    {
                        String msg = ntcResponseData.getResponseMessage();
                        if (ntcResponseData.getResponseCode() == 404)
                        {
                            msg = LinkConfig.ERROR_404;
                        }
                        if (ntcResponseData.getResponseCode() == 500)
                        {
                            msg = "Error: Internal server error";
                        }

                        Snackbar snackbar = Snackbar
                                .make(findViewById(android.R.id.content), msg, Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                }
            }
        });
    }

    /**
     * Login of a registered NTC number with its password. On 200 the old session is cleared and
     * the user is saved with its popup message, as in the OTP flows; otherwise the message is
     * shown on the password dialog's view.
     */
    private void observeSuccessfulOldUserNtcLogin(final View view, final ProgressBar progressBar)
    {
        ntcViewModel.sendOldUserDataToObserver().observe(LoginActivity.this, new Observer<NtcResponseData>()
        {
            @Override
            public void onChanged(@Nullable NtcResponseData ntcResponseData) {
                progressBar.setVisibility(View.GONE);
                if (ntcResponseData != null) {
                    if (ntcResponseData.getResponseCode() == 200)
                    {
                        RealmDelete.clearDataLogout(realm);
                        final User data = ntcResponseData.getUser();
                        data.setShowDialog(true);
                        data.setLoggedin(true);
                        data.setUserType(LinkConfig.LOGIN_NTC);
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                PopupMessage popupMessage= new PopupMessage();
                                if (data.getPopupMessage()!=null && data.getPopupMessage().getTitle()!=null)
                                {
                                    popupMessage.setTitle(data.getPopupMessage().getTitle());
                                    popupMessage.setBody(data.getPopupMessage().getBody());
                                    popupMessage.setImage(data.getPopupMessage().getImage());
                                }else {
                                    popupMessage.setTitle("");
                                    popupMessage.setBody("");
                                    popupMessage.setImage("");
                                    popupMessage.setType("");
                                }
                                realm.insertOrUpdate(popupMessage);

                            }
                        });
                        data.setPopupMessage(realm.where(PopupMessage.class).findFirst());
                        RealmCreateOrUpdate.addUserInfo(data, realm);
                        redirectAfterLogin();
                    }
                    else
                    {

                        String msg = ntcResponseData.getResponseMessage();
                        if (ntcResponseData.getResponseCode() == 404)
                        {
                            msg = LinkConfig.ERROR_404;
                        }
                        if (ntcResponseData.getResponseCode() == 500)
                        {
                            msg = "Error: Internal server error";
                        }
                        Snackbar snackbar= Utils.initializeSnackBar(view);
                        snackbar.setText(msg);
                        snackbar.show();
                    }
                }
            }
        });


    }

    /**
     * Final step of NTC registration. On 200 the new-password dialog closes, and the new user is
     * cleared in, saved and logged in the same way as after a password login.
     */
    private void observeNtcRegisterResponse(final View view, final Dialog dialog, final ProgressBar progressBar) {


        ntcViewModel.sendNtcRegisterDataToObserver().observe(this, new Observer<NtcResponseData>()
        {
            @Override
            public void onChanged(@Nullable NtcResponseData ntcResponseData)
            {
                progressBar.setVisibility(View.GONE);
                if (ntcResponseData != null) {
                    if (ntcResponseData.getResponseCode() == 200)
                    {
                        dialog.dismiss();
                        RealmDelete.clearDataLogout(realm);
                        final User data = ntcResponseData.getUser();
                        data.setShowDialog(true);
                        data.setLoggedin(true);
                        data.setUserType(LinkConfig.LOGIN_NTC);
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                PopupMessage popupMessage= new PopupMessage();
                                if (data.getPopupMessage()!=null && data.getPopupMessage().getTitle()!=null)
                                {
                                    popupMessage.setTitle(data.getPopupMessage().getTitle());
                                    popupMessage.setBody(data.getPopupMessage().getBody());
                                    popupMessage.setImage(data.getPopupMessage().getImage());
                                }else {
                                    popupMessage.setTitle("");
                                    popupMessage.setBody("");
                                    popupMessage.setImage("");
                                    popupMessage.setType("");
                                }
                                realm.insertOrUpdate(popupMessage);

                            }
                        });
                        data.setPopupMessage(realm.where(PopupMessage.class).findFirst());
                        RealmCreateOrUpdate.addUserInfo(data, realm);
                        redirectAfterLogin();
                    }
                    else
                    {
                        String msg = ntcResponseData.getResponseMessage();
                        if (ntcResponseData.getResponseCode() == 404)
                        {
                            msg = LinkConfig.ERROR_404;
                        }
                        if (ntcResponseData.getResponseCode() == 500)
                        {
                            msg = "Error: Internal server error";
                        }
                        Snackbar snackbar= Utils.initializeSnackBar(view);
                        snackbar.setText(msg);
                        snackbar.show();
                    }
                }
            }
        });
    }

    /**
     * Final step of an NTC password reset. A successful reset also logs the user in, with the same
     * clearing, popup and save steps as registration.
     */
    private void observeNtcPasswordReset(final View view, final Dialog dialog, final ProgressBar progressBar) {
        ntcViewModel.sendNtcResetPasswordToObserver().observe(this, new Observer<NtcResponseData>()
        {
            @Override
            public void onChanged(@Nullable NtcResponseData ntcResponseData)
            {
                progressBar.setVisibility(View.GONE);

                if (ntcResponseData != null) {
                    if (ntcResponseData.getResponseCode() == 200)
                    {
                        dialog.dismiss();
                        RealmDelete.clearDataLogout(realm);
                        final User data = ntcResponseData.getUser();
                        data.setShowDialog(true);
                        data.setLoggedin(true);
                        data.setUserType(LinkConfig.LOGIN_NTC);
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                PopupMessage popupMessage= new PopupMessage();
                                if (data.getPopupMessage()!=null && data.getPopupMessage().getTitle()!=null)
                                {
                                    popupMessage.setTitle(data.getPopupMessage().getTitle());
                                    popupMessage.setBody(data.getPopupMessage().getBody());
                                    popupMessage.setImage(data.getPopupMessage().getImage());
                                }else {
                                    popupMessage.setTitle("");
                                    popupMessage.setBody("");
                                    popupMessage.setImage("");
                                    popupMessage.setType("");
                                }
                                realm.insertOrUpdate(popupMessage);

                            }
                        });
                        data.setPopupMessage(realm.where(PopupMessage.class).findFirst());

                        RealmCreateOrUpdate.addUserInfo(data, realm);
                        redirectAfterLogin();
                    }
                    else
                    {
                        String msg = ntcResponseData.getResponseMessage();
                        if (ntcResponseData.getResponseCode() == 404)
                        {
                            msg = LinkConfig.ERROR_404;
                        }
                        if (ntcResponseData.getResponseCode() == 500)
                        {
                            msg = "Error: Internal server error";
                        }
                        Snackbar snackbar= Utils.initializeSnackBar(view);
                        snackbar.setText(msg);
                        snackbar.show();
                    }
                }
            }
        });
    }

    /**
     * Static entry point for other screens. It only shows the login alert dialog through
     * ShowAlertDialogForLogin and does not start this activity.
     */
    public static void redirectLoginDirect(Context context)
    {
        ShowAlertDialogForLogin.showAlertDailog(context);

    }

    /**
     * Shared end of every successful login: MainActivity opens at position 0 in a new task with
     * the old task cleared, and this screen finishes.
     */
    public void redirectAfterLogin()
    {
        Intent intent= new Intent(LoginActivity.this,MainActivity.class);
        intent.putExtra("position",0);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        LoginActivity.this.startActivity(intent);
        LoginActivity.this.finish();
    }
    @Override
    public void onFinishedGettingLoginData(User data) {
        data.setShowDialog(true);
        data.setLoggedin(true);
             // User groups "8" and "15" are saved as ISP users and every other group as a normal
             // login. Example: group "5" is stored as LOGIN_NORMAL.
             if(data.getUserGroup().equals("8") || data.getUserGroup().equals("15")){
            data.setUserType(LinkConfig.LOGIN_ISP);
        }else {
            data.setUserType(LinkConfig.LOGIN_NORMAL);
        }
        RealmCreateOrUpdate.addUserInfo(data, realm);
        redirectAfterLogin();

        // Runs after redirectAfterLogin has requested the switch and the finish, so the bar is
        // still updated on this finishing screen.
        progressBar_login.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onErrorGettingLoginData(String message) {
        // Shows the presenter's message unchanged and hides the progress bar that was shown when
        // the button was tapped.
        Snackbar snackbar = Snackbar
                .make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
        snackbar.show();

        progressBar_login.setVisibility(View.INVISIBLE);
    }
    @Override
    public void onValidationSucceeded() {
        // Fetches the FCM token at submit time and passes it on as is.
        fcmToken = FirebaseInstanceId.getInstance().getToken();
        String deviceModel=Build.MODEL+"";
        String olderVersion=Build.VERSION.RELEASE+"";
        // Username and password are trimmed before sending, so "  user " logs in as "user".
        loginPresenter.getLoginUpdateData(et_username.getText().toString().trim(), et_password.getText().toString().trim(),fcmToken,deviceModel,olderVersion,"android",0);
    }
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        progressBar_login.setVisibility(View.GONE);
        // The loop stops at the first empty field, checked in the order username then password,
        // and puts the failing rule's message on that field. Only when both fields have text is
        // each message shown as a snackbar.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            if(et_username.getText().toString().length()<=0)
            {
                et_username.setError(message);
                et_username.requestFocus();
                return;
            }
            if(et_password.getText().toString().length()<=0)
            {
                et_password.requestFocus();
                et_password.setError(message);
                return;
            }
            Snackbar snackbar = Snackbar
                    .make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
            snackbar.show();
        }

    }

    @Override
    public void onFinishedGettingFacebookData(User data)
    {
        // Same save-and-redirect sequence as the other presenters, with the LOGIN_FACEBOOK type.
        progressBar_login.setVisibility(View.GONE);
        data.setShowDialog(true);
        data.setLoggedin(true);
        data.setUserType(LinkConfig.LOGIN_FACEBOOK);
        RealmCreateOrUpdate.addUserInfo(data, realm);
        redirectAfterLogin();
    }

    @Override
    public void onErrorGettingFacebookData(String message) {
        // Hides the bar shown in the Graph callback and shows the message on the activity.
        progressBar_login.setVisibility(View.GONE);
        Snackbar snackbar= Snackbar.make(LoginActivity.this.findViewById(android.R.id.content ),message, Snackbar.LENGTH_SHORT);
        snackbar.show();

    }

    @Override
    public void onErrorGettingForgetPasswordData(String message) {
        // Expects forgetPasswordDialog to exist, because the snackbar is made inside it; also
        // hides the main login bar.
        forgetPasswordProgressBar.setVisibility(View.GONE);
        Snackbar snackbar= Snackbar.make(forgetPasswordDialog.findViewById(android.R.id.content ),message, Snackbar.LENGTH_SHORT);
        snackbar.show();
        progressBar_login.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onFinishedGettingForgetPasswordData(ForgetPassword data) {
        Snackbar snackbar= Snackbar.make(forgetPasswordDialog.findViewById(android.R.id.content ),data.getMessage(), Snackbar.LENGTH_SHORT);
        snackbar.show();
        forgetPasswordProgressBar.setVisibility(View.GONE);
        progressBar_login.setVisibility(View.INVISIBLE);
        // The Handler is created on the main thread, so the dialog is dismissed there 2000 ms
        // later, which leaves time to read the message.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            public void run() {
                forgetPasswordDialog.dismiss();
            }
        }, 2000);


        // The reset-code dialog opens right away, and its result comes back through
        // onRestPasswordConfrim.
        NcellDialog dialog = new NcellDialog();
        dialog.setOnRestPasswordConfirmListner(this);
        dialog.showResetPasswordDialog(LoginActivity.this);
    }

    @Override
    public void onRestPasswordConfrim(String code, View view, final Dialog dialog, String from, final ProgressBar progressBar) {
        // "resend" closes the code dialog after 5000 ms and sends the stored email again; when
        // that succeeds, onFinishedGettingForgetPasswordData opens a new code dialog. Any other
        // value checks the entered code.
        if (from.equalsIgnoreCase("resend")){

            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            }, 5000);
            forgetPasswordPresenter.getForgetPasswordUpdateData(forgetEmail);

        }else {
            // Activity-scoped, so the later resetPassword call in the new-password dialog reuses
            // this instance.
            ForgetPasswordViewModel viewModel = ViewModelProviders.of(this).get(ForgetPasswordViewModel.class);
            viewModel.checkCode(forgetEmail,code);
            observeCodeCheckNumberViewModel(viewModel, view, dialog, progressBar);

        }
    }
}
