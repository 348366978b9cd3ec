/*
 * Profile screen that loads the stored user from Realm and shows their name, email, phone and
 * avatar. Depending on the login type, it also offers a dialog to edit name and phone and a dialog
 * to change the password. Each dialog checks its fields locally, hides itself, shows the progress
 * bar and hands the values to its presenter, which answers through the UserInfoView or
 * ChangePwdView callbacks. After a profile update succeeds, the values still in the edit dialog's
 * fields are written to Realm and posted on EventBus. After a password change succeeds, the new
 * token is stored and the app restarts at the splash screen.
 */
package com.caltelix.tvtodaynepal.modules.settings.account;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.ChangePassword;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.UserSuccess;
import com.caltelix.tvtodaynepal.modules.settings.account.change_password.ChangePwdAPIInterface;
import com.caltelix.tvtodaynepal.modules.settings.account.change_password.ChangePwdPresImpl;
import com.caltelix.tvtodaynepal.modules.splash.SplashScreenActivity;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class UserInfoActivity extends AppCompatActivity implements UserInfoAPIInterface.UserInfoView, ChangePwdAPIInterface.ChangePwdView {

    @BindView(R.id.profile_image)
    CircleImageView profileImage;

    @BindView(R.id.user_info_back)
    ImageView backImage;

    @BindView(R.id.txt_full_name)
    TextView fullName;

    @BindView(R.id.edt_email)
    TextView emailId;

    @BindView(R.id.edt_phone)
    TextView phoneNo;

    @BindView(R.id.user_name)
    TextView user_name;

    @BindView(R.id.linearLayoutEditProfile)
    LinearLayout linearLayoutEdit;

    @BindView(R.id.linearLayoutChangePassword)
    LinearLayout linearLayoutChangePsd;

    @BindView(R.id.progress_user_info)
    ProgressBar progressBar;

    /**
     * Both presenters are created in onCreate with this activity as their view, so their callbacks
     * land in the methods at the end of this class.
     */
    UserInfoPresImpl userInfoPresenter;
    ChangePwdPresImpl changePwdPresenter;

    /**
     * Obtained when the activity object is constructed. It is used for the initial read and for
     * both write transactions.
     */
    Realm realm = Realm.getDefaultInstance();
    /**
     * Loaded once in onCreate. Every later step reads it without a null check, so a stored user is
     * a precondition for opening this screen.
     */
    User user;
    /**
     * A fresh dialog is built on every tap of its row, and the field keeps the latest one so the
     * nested listeners can dismiss it.
     */
    Dialog editProfileDialog, changePasswordDialog;
    /**
     * Reassigned each time the edit dialog opens. The success callback reads these fields later,
     * so they hold the last values the user submitted.
     */
    EditText editFirstName, editLastName, editPhone;
    EditText editOldPassword, editNewPassword, editConfirmPassword;
    /**
     * Static, so it outlives this activity instance. It is rebuilt in every onCreate and used by
     * both the profile and the password request.
     */
    static String authHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        user = RealmRead.findUser(realm);
        user.getUserId();
        // For example, a stored token of abc gives the header Bearer abc.
        authHeader = "Bearer " + user.getToken();

        // Keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        if(Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }

        userInfoPresenter = new UserInfoPresImpl(this);
        changePwdPresenter = new ChangePwdPresImpl(this);

        // These three views only display data; editing happens in the dialog.
        fullName.setEnabled(false);
        emailId.setEnabled(false);
        phoneNo.setEnabled(false);

        Timber.d("USer Data " + user.getFirstName() + " " + user.getLastName() +
                "email" + user.getUserEmail() + user.getTelephone());


        // If setting any of these texts throws, the error is logged and the remaining fields in
        // this block are skipped.
        try {

            emailId.setText(user.getUserEmail());
            phoneNo.setText(user.getTelephone());
            // A null last name shows only the first name in the header, instead of adding a
            // trailing part.
            if (null != user.getLastName())
               user_name.setText(user.getFirstName() + " " + user.getLastName());
            else
                user_name.setText(user.getFirstName());
            fullName.setText(user.getFirstName() + " " + user.getLastName());

        } catch (Exception e){
            e.printStackTrace();
        }

        // An empty avatar URL skips loading entirely. Otherwise the first attempt uses
        // NetworkPolicy.OFFLINE, so it reads only from Picasso's cache.
        if( !user.getAvatar().equalsIgnoreCase("")){
            Picasso.with(this).load(user.getAvatar()).
                    placeholder(R.drawable.placeholder_profile)
                    .networkPolicy(NetworkPolicy.OFFLINE).into(profileImage, new Callback() {
                // Nothing to do once the cached image is shown.
                @Override
                public void onSuccess() {

                }
                @Override
                public void onError() {
                    // Not in the offline cache; load it from the network instead.
                    Picasso.with(UserInfoActivity.this).load(user.getAvatar()).placeholder(R.drawable.placeholder_profile).into(profileImage);
                }
            });
        }

        backImage.setClickable(true);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();

            }
        });

        // ISP and STB logins cannot edit their profile, so the row is hidden and gets no click
        // handler.
        if (user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_ISP) ||
                user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_STB) ){
            linearLayoutEdit.setVisibility(View.GONE);
        }
        else {
            linearLayoutEdit.setVisibility(View.VISIBLE);
            linearLayoutEdit.setClickable(true);
            linearLayoutEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The dialog is rebuilt on each tap and prefilled from the current user
                    // object, so it reflects any earlier successful update.
                    editProfileDialog = new Dialog(UserInfoActivity.this);
                    editProfileDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    editProfileDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    editProfileDialog.setContentView(R.layout.dialogue_layout);
                    editProfileDialog.setTitle("Please enter your detail");
                    editProfileDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


                    editFirstName = (EditText) editProfileDialog.findViewById(R.id.edit_dfname);
                    editFirstName.setText(user.getFirstName());
                    editLastName = (EditText) editProfileDialog.findViewById(R.id.edit_dlname);
                    editLastName.setText(user.getLastName());
                    editPhone = (EditText) editProfileDialog.findViewById(R.id.edit_dphone);
                    editPhone.setText(user.getTelephone());

                    Button sendButton = (Button) editProfileDialog.findViewById(R.id.dbtn_send);
                    final ImageView cancelButton = (ImageView) editProfileDialog.findViewById(R.id.cancel_action_edit);

                    editProfileDialog.show();

                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            editProfileDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                            editProfileDialog.dismiss();
                        }
                    });
                    sendButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String firstName = editFirstName.getText().toString();
                            String lastName = editLastName.getText().toString();
                            String phone = editPhone.getText().toString();

                            // Every check runs, so all invalid fields show their errors at once.
                            // For example, an empty first name and an 11-digit phone both get
                            // errors, and focus ends on the phone field.
                            boolean cancel = false;
                            View focusView = null;

                            if (TextUtils.isEmpty(firstName)) {
                                editFirstName.setError(getString(R.string.error_field_required));
                                focusView = editFirstName;
                                cancel = true;
                            }

                            if (TextUtils.isEmpty(lastName)) {
                                editLastName.setError(getString(R.string.error_field_required));
                                focusView = editLastName;
                                cancel = true;
                            }

                            if (TextUtils.isEmpty(phone)) {
                                editPhone.setError(getString(R.string.error_field_required));
                                focusView = editPhone;
                                cancel = true;
                            } else if (!isPhoneValid(phone)) {
                                editPhone.setError("Phone number length must be of 10 characters.");
                                focusView = editPhone;
                                cancel = true;
                            }

                            if (cancel) {
                                // There was an error; don't send the update and focus the
                                // last form field with an error.
                                focusView.requestFocus();
                            } else {
                                // Show a progress spinner, and kick off a background task to
                                // perform the user update attempt.
                                editProfileDialog.dismiss();
                                // The dialog is dismissed, but its EditTexts stay referenced,
                                // because the success callback copies their text into the user.
                                progressBar.setVisibility(View.VISIBLE);
                                userInfoPresenter.getUserUpdateData(authHeader, editFirstName.getText().toString(),
                                        editLastName.getText().toString(), editPhone.getText().toString());

                                // Uses the first-name field's window token to close the keyboard
                                // that the dialog opened.
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(editFirstName.getWindowToken(), 0);
                            }
                            // Runs whether or not validation passed.
                            editProfileDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                        }
                    });
                }
            });
        }

        // Password change is disabled for these login types.
        if (user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_FACEBOOK)   ||
            user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_NCELL)      ||
            user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_SMARTCELL)  ||
            user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_ISP)        ||
            user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_STB)      ||
            user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_NTC) ) {
            linearLayoutChangePsd.setVisibility(View.GONE);
        }
        else {
            linearLayoutChangePsd.setVisibility(View.VISIBLE);
            linearLayoutChangePsd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same pattern as the edit dialog, except that the password fields start
                    // empty.
                    changePasswordDialog = new Dialog(UserInfoActivity.this);
                    changePasswordDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    changePasswordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    changePasswordDialog.setContentView(R.layout.dialogue_changepassword);
                    changePasswordDialog.setTitle("Please enter your password");
                    changePasswordDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


                    editOldPassword = (EditText) changePasswordDialog.findViewById(R.id.edit_opsd);
                    editNewPassword = (EditText) changePasswordDialog.findViewById(R.id.edit_npsd);
                    editConfirmPassword = (EditText) changePasswordDialog.findViewById(R.id.edit_cnpsd);

                    Button sendButton = (Button) changePasswordDialog.findViewById(R.id.dbtn_send_change);
                    final ImageView cancelButton = (ImageView) changePasswordDialog.findViewById(R.id.cancel_action_change);

                    changePasswordDialog.show();

                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changePasswordDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                            changePasswordDialog.dismiss();
                        }
                    });
                    sendButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String oldPassword = editOldPassword.getText().toString();
                            String newPassword = editNewPassword.getText().toString();
                            String confirmPassword = editConfirmPassword.getText().toString();

                            boolean cancel = false;
                            View focusView = null;

                            // Both the new password and the confirmation must pass the length
                            // check. The confirmation is compared with the new password only after
                            // its own checks pass. For example, secret1 and secret2 pass the
                            // length check but fail the match.
                            if (TextUtils.isEmpty(oldPassword)) {
                                editOldPassword.setError(getString(R.string.error_field_required));
                                focusView = editOldPassword;
                                cancel = true;
                            }

                            if (TextUtils.isEmpty(newPassword)) {
                                editNewPassword.setError(getString(R.string.error_field_required));
                                focusView = editNewPassword;
                                cancel = true;
                            } else if (!isPasswordValid(newPassword)) {
                                editNewPassword.setError("Password length must be greater than 6 characters.");
                                focusView = editNewPassword;
                                cancel = true;
                            }

                            if (TextUtils.isEmpty(confirmPassword)) {
                                editConfirmPassword.setError(getString(R.string.error_field_required));
                                focusView = editConfirmPassword;
                                cancel = true;
                            } else if (!isPasswordValid(confirmPassword)) {
                                editConfirmPassword.setError("Password length must be greater than 6 characters.");
                                focusView = editConfirmPassword;
                                cancel = true;
                            }else if (!confirmPassword.equals(newPassword)) {
                                editConfirmPassword.setError("Passwords doesn't match.");
                                focusView = editConfirmPassword;
                                cancel = true;
                            }

                            if (cancel) {
                                // There was an error; don't send the change and focus the
                                // last form field with an error.
                                focusView.requestFocus();
                            } else {
                                // Show a progress spinner, and kick off a background task to
                                // perform the password change attempt.
                                changePasswordDialog.dismiss();
                                progressBar.setVisibility(View.VISIBLE);
                                // Sends all three values with the shared auth header, and the
                                // server's answer arrives in the ChangePwdView callbacks.
                                changePwdPresenter.setPasswordData(authHeader, editOldPassword.getText().toString(),
                                        editNewPassword.getText().toString(), editConfirmPassword.getText().toString());

                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(editConfirmPassword.getWindowToken(), 0);
                            }
                            changePasswordDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                        }
                    });
                }
            });
        }
    }


    private boolean isPasswordValid(String password) {
        // Accepts six characters or more: abcdef passes and abcde fails.
        return password.length() >= 6;
    }
    private boolean isPhoneValid(String phone) {
        // Accepts up to ten characters. Empty input never reaches this check, because the empty
        // test runs first.
        return phone.length() <= 10;
    }


    @Override
    public void onErrorGettingChangeData(String message) {
        // Hides the spinner that the password submit showed, then displays the server or network
        // message.
        progressBar.setVisibility(View.GONE);
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onErrorGettingUserUpdatedData(String message) {
        // Hides the spinner that the profile submit showed, and the user sees the error in a
        // snackbar.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        progressBar.setVisibility(View.GONE);
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onFinishedGettingChangeData(final ChangePassword changePassword) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        progressBar.setVisibility(View.GONE);
        // Shows the server's message with a refresh notice before the screen is replaced.
        Toast.makeText(UserInfoActivity.this, changePassword.getMessage() + " Please wait we are refreshing.....", Toast.LENGTH_SHORT).show();
        // The new token is written to Realm before the splash screen is started and this activity
        // finishes.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                user.setToken(changePassword.getToken());
                realm.insertOrUpdate(user);
            }
        });
        Intent intent = new Intent(UserInfoActivity.this, SplashScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        UserInfoActivity.this.startActivity(intent);
        UserInfoActivity.this.finish();

    }

    @Override
    public void onFinishedGettingUserUpdatedData(UserSuccess userSuccess) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        progressBar.setVisibility(View.GONE);
        // The screen and the stored user are then updated from the dialog's text fields, not from
        // the response body.
        Snackbar.make(findViewById(android.R.id.content), userSuccess.getMessage(), Snackbar.LENGTH_SHORT).show();

        // If this already runs on the main thread, runOnUiThread executes the runnable
        // immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        user_name.setText(editFirstName.getText() + " " + editLastName.getText());
                        phoneNo.setText(editPhone.getText());
                        fullName.setText(editFirstName.getText() + " " + editLastName.getText());
                        user.setFirstName(editFirstName.getText().toString());
                        user.setLastName(editLastName.getText().toString());
                        user.setTelephone(editPhone.getText().toString());
                        realm.insertOrUpdate(user);
                        // Posting the updated user lets other EventBus subscribers refresh without
                        // reading Realm again.
                        EventBus.getDefault().post(user);
                    }
                });
            }
        });
    }
}
