/*
 * Shows the registration form, validates it with Saripaar annotations and, once it is valid,
 * submits it through SignUpPresImpl, which answers through the SignUpView callbacks. The register
 * button hides the keyboard and calls validator.validate(), and the validator then calls
 * onValidationSucceeded or onValidationFailed. On success the full name is split into first and
 * last parts, the progress bar is shown and the request is sent. The result callbacks hide the
 * progress bar, then either show a confirmation dialog that leads to LoginActivity or show the
 * error in a Snackbar.
 */
package com.caltelix.tvtodaynepal.modules.register;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Checked;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.SignUp;
import com.caltelix.tvtodaynepal.modules.login.LoginActivity;
import com.caltelix.tvtodaynepal.modules.settings.WebViewAcitivity;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.PrefixEditText;

import java.util.List;

import timber.log.Timber;

public class SignUpActivity extends AppCompatActivity implements SignUpAPIInterface.SignUpView, Validator.ValidationListener {


    /**
     * ButterKnife fills these fields in onCreate, and the Saripaar annotations on them are what
     * validator.validate() checks.
     */
    @NotEmpty
    @BindView(R.id.fullName)
    EditText fullName;
    @NotEmpty
    @Email
    @BindView(R.id.email)
    EditText emailAdd;
    /**
     * Min and max are both 10, so only exactly 10 characters pass; any other length shows this
     * message on the field.
     */
    @Length(message = "Phone number length must be of 10 characters.", min = 10, max = 10)
    @NotEmpty
    @BindView(R.id.phone_nos)
    PrefixEditText phoneNo;
    @NotEmpty
    @Password(min = 8, message = "Password must be at least of 8 characters.")
    @BindView(R.id.password)
    EditText password;
    @ConfirmPassword
    @NotEmpty
    @BindView(R.id.retypePassword)
    EditText retype_password;
    @BindView(R.id.register_Button)
    Button registerBtn;
    @BindView(R.id.sign_in)
    TextView alreadySingIn;
    @BindView(R.id.registration)
    LinearLayout registrationLayout;
    @BindView(R.id.registerProgress)
    ProgressBar registerProgress;
    /**
     * Fails while the box is unticked. A CheckBox is not an EditText, so onValidationFailed shows
     * this message in a Snackbar.
     */
    @Checked(message = "You must Agree Terms")
    @BindView(R.id.checkbox_terms)
    CheckBox checkBox;
    @BindView(R.id.textTerms)
    TextView textTerms;
    /**
     * Dim overlay that is shown behind the success dialog and hidden when the dialog's OK button
     * is pressed.
     */
    @BindView(R.id.frame_black)
    FrameLayout frameLayoutDim;
    /**
     * Built in onCreate with this activity as its view, so request results come back through the
     * SignUpView methods below.
     */
    SignUpPresImpl presenter;

    private Validator validator;

    public void onCheckboxClicked(View view) {
        ((CheckBox) view).isChecked();
        view.getId();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_form);
        // Must follow setContentView so the bound ids exist in the layout, and must precede every
        // use of the bound fields.
        ButterKnife.bind(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The validator scans this activity's annotated fields. Its results go to the listener set
        // on the next line rather than being returned.
        validator = new Validator(this);
        validator.setValidationListener(this);
        presenter = new SignUpPresImpl(this);
        fullName.setSelected(true);
        emailAdd.setSelected(true);
        phoneNo.setSelected(true);
        password.setSelected(true);
        retype_password.setSelected(true);

        // setStatusBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.colorPrimary));
        }

        registerBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Closes the keyboard before validating. The token identifies the window, so any
                // field in that window would work here.
                imm.hideSoftInputFromWindow(retype_password.getWindowToken(), 0);
                validator.validate();

            }
        });

        alreadySingIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent loginActivityIntent = new Intent(SignUpActivity.this, LoginActivity.class);
                startActivity(loginActivityIntent);
                // Finishing removes this screen, so pressing Back on the login screen does not
                // return here.
                finish();
            }
        });

        // Html.fromHtml renders the markup in the terms string as styled text.
        textTerms.setText(Html.fromHtml(getResources().getString(R.string.terms)));

        textTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent websiteactivityIntent = new Intent(SignUpActivity.this, WebViewAcitivity.class);
                // Passes the page address under the "url" extra, built from LinkConfig.host() plus
                // a fixed path.
                websiteactivityIntent.putExtra("url",LinkConfig.host() + "/?page_id=9779");
                startActivity(websiteactivityIntent);
            }
        });

    }

    @Override
    public void onFinishedGettingRegisterData(SignUp user) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        registerProgress.setVisibility(View.GONE);
        // Undoes the busy state set in onValidationSucceeded.
        registrationLayout.setClickable(true);

        Dialog dialog = new Dialog(SignUpActivity.this,R.style.AppTheme_WithActionBar);
        dialog.setContentView(R.layout.sucess_email);
        // The dialog is not cancelable, so Back or an outside tap cannot close it; only its OK
        // button leaves, and that goes to the login screen.
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        Button btk_ok = dialog.findViewById(R.id.btn_ok_reg);
        TextView txt_message = dialog.findViewById(R.id.txt_message_reg);
        frameLayoutDim.setVisibility(View.VISIBLE);

        btk_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent loginIntent = new Intent(SignUpActivity.this, LoginActivity.class);
                frameLayoutDim.setVisibility(View.GONE);
                startActivity(loginIntent);
                finish();
            }
        });

    }

    @Override
    public void onErrorGettingRegisterData(String message) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        registerProgress.setVisibility(View.GONE);
        // Resets the busy state from onValidationSucceeded so the user can correct the form and
        // submit again. The message is the one chosen by SignUpDataModel.
        registrationLayout.setClickable(true);

        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The action bar's up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onValidationSucceeded() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        registerProgress.setVisibility(View.VISIBLE);
        // The layout stays non-clickable until one of the two result callbacks sets it back.
        registrationLayout.setClickable(false);
        // Split once on the first run of spaces. For example, "Ram Bahadur Thapa" gives ["Ram",
        // "Bahadur Thapa"], and parts 0 and 1 are sent as first and last name.
        String nameSplitLastName[] = fullName.getText().toString().trim().split("\\s+", 2);
        Timber.e("Fullname: " + nameSplitLastName.length);

        String device_model = "" + Build.MODEL;
        String device_version = "" + Build.VERSION.RELEASE;

        // A single word such as "Ram" yields one part. The else branch then sends the whole field
        // text as the first name and an empty string as the last name.
        if (nameSplitLastName.length>1)
        {
            if (nameSplitLastName[1]!=null){
                presenter.getSignUpData(
                        nameSplitLastName[0], nameSplitLastName[1],
                        emailAdd.getText().toString(), phoneNo.getText().toString(),
                        password.getText().toString(), retype_password.getText().toString(),device_model,device_version
                        );
            }
        }
        else {
            presenter.getSignUpData(fullName.getText().toString(), "", emailAdd.getText().toString(),
                    phoneNo.getText().toString(), password.getText().toString(), retype_password.getText().toString(),
                    device_model, device_version);
        }



    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Each error carries its view. Text fields get the message inline through setError, while
        // other views, such as the terms checkbox, get a Snackbar.
        for (ValidationError error : errors) {
            View view = error.getView();
            // Joins the messages of every rule that failed for this view, so a field breaking two
            // rules shows both messages.
            String message = error.getCollatedErrorMessage(this);

            // Display error messages
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
               Snackbar.make(findViewById(android.R.id.content),message,Snackbar.LENGTH_SHORT).show();
            }
        }
    }

}
