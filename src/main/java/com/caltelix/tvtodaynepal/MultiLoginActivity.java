/*
 * Offers the signed-in user two choices. Relogin re-fetches account data with the stored token
 * through AutoLoginPresImpl, writes it into the Realm User record and restarts at the splash
 * screen in a fresh task. Exit clears stored login data and ends the process. The presenter
 * reports back through the two AutoLoginView callbacks.
 */
package com.caltelix.tvtodaynepal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.modules.splash.SplashScreenActivity;
import com.caltelix.tvtodaynepal.modules.validatelogin.ValidateLoginApiInterface;
import com.caltelix.tvtodaynepal.modules.validatelogin.auto.AutoLoginPresImpl;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmDelete;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.realm.Realm;

public class MultiLoginActivity extends AppCompatActivity implements ValidateLoginApiInterface.AutoLoginView {

    @BindView(R.id.exit_multilogin_text)
    TextView exit_multilogin_text;

    @BindView(R.id.relogin)
    Button relogin;

    @BindView(R.id.exit)
    Button exit;

    @BindView(R.id.multilogin_progress)
    ProgressBar multilogin_progress;

    private MainApplication mainApplication;
    AutoLoginPresImpl autoLoginPresenter;

    String bearerToken;

    Realm realm;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_login);
        ButterKnife.bind(this);

        // Uses the default configuration set in MainApplication.onCreate.
        realm = Realm.getDefaultInstance();

        // A stored User is required here; the token read below would throw if none is found.
        User user = RealmRead.findUser(realm);
        // The cast holds only because the application object is MainApplication.
        mainApplication = (MainApplication) getApplicationContext();
        user.getUserId();
        // The token is formatted in the Bearer scheme once and reused by both relogin paths.
        bearerToken = "Bearer " + user.getToken();

        autoLoginPresenter = new AutoLoginPresImpl(this);

        // Gives the relogin button focus at start, so key navigation begins there.
        relogin.requestFocus();
        relogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress bar stays visible until a callback: on error it is hidden, and on
                // success the activity finishes.
                multilogin_progress.setVisibility(View.VISIBLE);
                autoLoginPresenter.getAutoLoginData(bearerToken, "autoLogin");
            }
        });

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After login data is cleared, System.exit ends the whole process, so no activity
                // left in the back stack resumes.
                RealmDelete.clearDataLogout(realm);
                finish();
                System.exit(0);
            }
        });

    }



    @Override
    public void onErrorGettingAutoLoginData(String errorMsg) {
        // Retry repeats the same autoLogin request and shows the progress bar again.
        Snackbar
                .make(findViewById(android.R.id.content), errorMsg, Snackbar.LENGTH_LONG)
                .setAction("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        multilogin_progress.setVisibility(View.VISIBLE);
                        autoLoginPresenter.getAutoLoginData(bearerToken, "autoLogin");
                    }
                })
                .show();
        multilogin_progress.setVisibility(View.GONE);
    }

    @Override
    public void onFinishedGettingAutoLoginData(User userData) {
        // The transaction runs on this thread. The user is looked up by the returned ID, so a
        // record with that ID must already exist or findFirst gives null.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                User user = (User) realm.where(User.class)
                        .equalTo("userId", userData.getUserId())
                        .findFirst();

                user.setUserEmail(userData.getUserEmail());
                user.setFirstName(userData.getFirstName());
                user.setLastName(userData.getLastName());
                user.setSignupDate(userData.getSignupDate());
                user.setUsername(userData.getUsername());
                user.setNotification(userData.getNotification());
                user.setTelephone(userData.getTelephone());
                user.setCreatedAt(userData.getCreatedAt());
                user.setIsTrial(userData.getIsTrial());
                user.setAvatar(userData.getAvatar());
                // The balance arrives as a string; a value that is not a number makes parseFloat
                // throw, and Realm then cancels the whole transaction.
                user.setUserBalance(Float.parseFloat(userData.getUserBalance()));
                user.setPremium(userData.getPremium());
                user.setToken(userData.getToken());

                // The notification count is also copied into the app-wide counter.
                mainApplication.notificationCount = (userData.getNotification());

            }

        });

        Intent intent = new Intent(this, SplashScreenActivity.class);
        // These flags clear the task, so the splash screen starts alone and Back cannot return
        // here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
