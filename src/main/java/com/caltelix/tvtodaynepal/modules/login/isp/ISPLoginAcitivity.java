/*
 * Lets a user sign in with an internet provider chosen on an earlier screen, whose display name
 * and group id arrive as intent extras. Tapping the button hides the keyboard, shows progress and
 * runs Saripaar validation over the NotEmpty fields. On success, group "5" goes to the Barahi
 * presenter and every other group to the ISP presenter, along with the device model and OS
 * version. Both presenters call back into this activity. A returned User is stored in Realm as
 * logged in before the screen redirects, while an error hides the progress bar and shows a
 * Snackbar.
 */
package com.caltelix.tvtodaynepal.modules.login.isp;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.modules.login.LoginAPIInterface;
import com.caltelix.tvtodaynepal.modules.login.LoginActivity;
import com.caltelix.tvtodaynepal.modules.login.barahi.BarahiPresImpl;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmCreateOrUpdate;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import timber.log.Timber;

public class ISPLoginAcitivity extends AppCompatActivity implements LoginAPIInterface.ISPloginView ,
        Validator.ValidationListener,
        LoginAPIInterface.BarahiView{
    Validator validator;
    ISPPresImpl presenter;
    BarahiPresImpl barahiPresenter;
    @BindView(R.id.isp_edit_userName)
    @NotEmpty
    EditText user_name;
    @BindView(R.id.isp_edit__login_password)
    @NotEmpty
    EditText password;
    @BindView(R.id.login_isp_btn)
    Button isp_send_button;
    @BindView(R.id.isp_login_progress)
    ProgressBar progressBarISP;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.isp_slogon)
    TextView sologonISP;
    /**
     * Group id from the launching intent. It decides which presenter handles the login in
     * onValidationSucceeded.
     */
    String groupId;
    /**
     * Firebase registration token sent with both kinds of login. It is null if no token exists
     * yet.
     */
    String fcmToken;
    /**
     * Opened in onCreate on the main thread and used by redirectAfterLogin and both success
     * callbacks.
     */
    Realm realm;
    boolean loggedIn;
    /**
     * Decides where to go once a user has been stored. The loop keeps only the last row's flag, so
     * with several rows the last one decides. If that flag is true, MainActivity opens at position
     * 0 in a fresh task. If it is false the screen stays here, and if there are no rows at all it
     * returns to LoginActivity.
     */
    private void redirectAfterLogin(){
        RealmResults<User> realmResults = RealmRead.isLoggedIn(realm);
        Boolean logstatus = false;
        if (realmResults.size() > 0) {
            for (int i = 0; i < realmResults.size(); i++) {
                logstatus = realmResults.get(i).isLoggedin();
            }
            if (logstatus) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("position",0);
                // NEW_TASK together with CLEAR_TASK drops this screen and earlier login screens
                // from the back stack, so Back from MainActivity does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        } else {
            Intent intent = new Intent(ISPLoginAcitivity.this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_isplogin);
        ButterKnife.bind(this);
        // Keeps the soft keyboard hidden when the screen opens. Each result callback below applies
        // this again.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        realm = Realm.getDefaultInstance();
        RealmResults<User> realmResults = RealmRead.isLoggedIn(realm);
        loggedIn = false;
        if (realmResults.size() > 0) {
            for (int i = 0; i < realmResults.size(); i++) {
                loggedIn = realmResults.get(i).isLoggedin();
            }
        }
        if (loggedIn) {
            User user = RealmRead.findUser(realm);
            String userId = String.valueOf(user.getUserId());
            String token = "Bearer " + user.getToken();
        }

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        String logoTitle;
        // Requires extras holding isp and group_id. getExtras returns null when the intent has
        // none, and this call then fails. The isp text only labels the hints: a value of X gives
        // the hints "X Username" and "X Password".
        logoTitle = extras.getString("isp");
        groupId = extras.getString("group_id");
        user_name.setHint(logoTitle + " Username");
        password.setHint(logoTitle + " Password");

        fcmToken = FirebaseInstanceId.getInstance().getToken();

        // The presenters and validator are created after the views are bound, because the
        // validator reads this activity's NotEmpty-annotated fields.
        presenter = new ISPPresImpl(this);
        barahiPresenter = new BarahiPresImpl(this);
        validator = new Validator(this);
        validator.setValidationListener(this);
        isp_send_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(user_name.getWindowToken(), 0);
                // Progress shows before validation runs. onValidationFailed hides it again, and on
                // success it stays visible until a presenter callback hides it.
                progressBarISP.setVisibility(View.VISIBLE);
                validator.validate();
            }
        });
    }

    @Override
    public void onErrorGettingBarahiData(String errmessage) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        progressBarISP.setVisibility(View.INVISIBLE);
        Snackbar.make(findViewById(android.R.id.content), errmessage,
                Snackbar.LENGTH_SHORT).show();

    }
    @Override
    public void onErrorGettingISPData(String errmessage) {
        // Restores the form after a failed request by hiding the progress bar and briefly showing
        // the message.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        progressBarISP.setVisibility(View.INVISIBLE);
        Snackbar.make(findViewById(android.R.id.content), errmessage,
                Snackbar.LENGTH_SHORT).show();


    }
    @Override
    public void onFinishGettingISPData(User user) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Marks the user logged in and saves it before redirecting, because redirectAfterLogin
        // reads the logged-in flag back from Realm.
        user.setLoggedin(true);
        user.setUserType(LinkConfig.LOGIN_ISP);
        RealmCreateOrUpdate.addUserInfo(user, realm);
        redirectAfterLogin();
        progressBarISP.setVisibility(View.INVISIBLE);
        Timber.d("firebase " + user.getFirstName());
    }
    @Override
    public void onFinishedGettingBarahiData(User user) {
        // The Barahi path takes the same steps and also stores the ISP user type.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        user.setLoggedin(true);
        user.setUserType(LinkConfig.LOGIN_ISP);
        RealmCreateOrUpdate.addUserInfo(user, realm);
        redirectAfterLogin();
        progressBarISP.setVisibility(View.INVISIBLE);
        Timber.d("firebase " + user.getFirstName());
    }
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failing field gets its own error. If both fields are empty, both EditTexts show a
        // message and no request is sent.
        progressBarISP.setVisibility(View.GONE);
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages
            if (view instanceof EditText) {
                EditText myETtext = (EditText) view;
                myETtext.setError(message);
            } else {
                Snackbar.make(findViewById(android.R.id.content), message,
                        Snackbar.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public void onValidationSucceeded() {
        // groupId is compared as text, so it must be non-null. Group "5" sends trimmed credentials
        // and the token to the Barahi presenter, with no device details.
        if(groupId.equals("5"))
        {
            barahiPresenter.getBarahiData(user_name.getText().toString().trim(),
                    password.getText().toString().trim(), fcmToken );
        }
        else{
            // Prefixing an empty string turns a null Build value into the text "null" instead of
            // passing null on.
            String model = "" + Build.MODEL;
            String version = "" + Build.VERSION.RELEASE;
            // Unlike the Barahi path, this one sends the credentials untrimmed, so a username with
            // a trailing space is sent with the space.
            presenter.setISPData(user_name.getText().toString(), password.getText().toString(),
                    fcmToken, groupId, model, version, "android");
        }
    }
}
