/*
 * Shows the account settings list and runs its three actions: opening user info, signing out, and
 * unsubscribing an operator-billed user after an OTP check. onCreate reads the stored user from
 * Realm and builds the rows, and onCreateView binds the list and maps row positions to actions.
 * Signing out blocks touches and asks LogoutPresImpl, which reports back through successfulLogout
 * or logoutError. Unsubscribing first requests an OTP through an activity-scoped view model; when
 * its observer sees a 200 it builds a six-box OTP dialog whose verify button sends the unsubscribe
 * request. A second observer handles that reply, and on success it removes the row and marks the
 * user unsubscribed in Realm. otpDialog and verifyProgress always point at the most recently built
 * dialog, and the later observers act on that dialog.
 */
package com.caltelix.tvtodaynepal.modules.settings.account;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.adapter.settings.AccountArrayAdapapter;
import com.caltelix.tvtodaynepal.entity.LogoutResponse;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.ncell.NcellPhoneNumber;
import com.caltelix.tvtodaynepal.entity.ncell.NcellPhoneNumberResponse;
import com.caltelix.tvtodaynepal.entity.smartcell.SmartCellPhoneNumber;
import com.caltelix.tvtodaynepal.entity.smartcell.SmartCellPhoneNumberResponse;
import com.caltelix.tvtodaynepal.modules.login.LoginActivity;
import com.caltelix.tvtodaynepal.modules.logout.LogoutApiInterface;
import com.caltelix.tvtodaynepal.modules.logout.LogoutPresImpl;
import com.caltelix.tvtodaynepal.modules.ncell.ncelllogin.NcellLoginWithNumberViewModel;
import com.caltelix.tvtodaynepal.modules.ncell.ncelllogin.unsubscribe.NcellUnsubscibeViewModel;
import com.caltelix.tvtodaynepal.modules.smartcell.SmartCellLoginWithNumberViewModel;
import com.caltelix.tvtodaynepal.modules.smartcell.unsubscribe.SmartCellUnsubscibeViewModel;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmDelete;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.realm.Realm;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Implements the logout view, so the presenter created in onCreateView can call successfulLogout
 * or logoutError on this fragment.
 */
public class AccountFragment extends Fragment implements LogoutApiInterface.LogoutView {

    /**
     * Holds "Bearer " followed by the stored user's token. It is built in onCreateView and passed
     * unchanged to the logout presenter.
     */
    private String AUTHORIZATION;
    @BindView(R.id.account_progress)
    ProgressBar account_progress;
    View fragmentView;
    @BindView(R.id.list_account)
    ListView listAccount;
    /**
     * Backing list for the adapter. Its order is part of the contract with the click handler,
     * which switches on position: 0 opens user info, 1 signs out, 2 unsubscribes.
     */
    ArrayList<String> accountItems = new ArrayList<>();
    /**
     * Default Realm instance opened in onCreate. It is used to read the user, to write the
     * unsubscribed flag and to clear data on logout.
     */
    Realm realm;
    AccountArrayAdapapter accountAdapter;
    User user;
    MainApplication app;
    /**
     * Spinner inside the OTP dialog. It is reassigned each time a dialog is built, so every
     * callback shows or hides the spinner of the latest dialog.
     */
    ProgressBar verifyProgress;
    /**
     * Label of the unsubscribe row. It stays empty for users who are not operator subscribers.
     * After a successful unsubscribe the row is removed by this value rather than by position.
     */
    String selectedItem = "";
    /**
     * The most recently built OTP dialog. The cancel, resend and success paths all dismiss it
     * through this shared field.
     */
    Dialog otpDialog;
    LogoutPresImpl logoutPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user is read once here and kept in a field for the fragment's lifetime. onCreateView
        // and the unsubscribe paths use this same object.
        realm = Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);
        String[] accountitems = {"User Info", "Signout"};
        // Kept so that successfulLogout can reset trialCount on the application object.
        app = (MainApplication) getActivity().getApplicationContext();

        // The fixed rows are copied first so that they take positions 0 and 1; the optional
        // unsubscribe row can then only land at position 2.
        for (int i = 0; i < accountitems.length; i++) {
            accountItems.add(accountitems[i]);
        }
        // Operator subscribers also get the row that ends their operator-billed package.
        if (user != null && (LinkConfig.LOGIN_NCELL.equalsIgnoreCase(user.getUserType())
                || LinkConfig.LOGIN_SMARTCELL.equalsIgnoreCase(user.getUserType()))) {
            selectedItem = "Unsubscribe";
            accountItems.add(selectedItem);
        }
    }

     /**
      * Attaches a LoginActivity.MTextWatcher to each box, built from the box's position in the
      * list and the whole list. indexOf gives each box's true position because the six boxes are
      * distinct views. Example: the third box gets index 2.
      */
     void editTextFocousNextEditText(ArrayList<EditText> editTextsList) {
        for (EditText ed : editTextsList) {
            ed.addTextChangedListener(new LoginActivity.MTextWatcher(editTextsList.indexOf(ed), editTextsList));
        }
    }


    /**
     * Asks the operator for an OTP to the user's number; its observer opens the OTP dialog that
     * sends the unsubscribe request.
     */
    private void unsubscribe() {
        // Only Ncell and SmartCell users get the row that reaches this method. Any type other than
        // SmartCell takes the Ncell branch.
        if (LinkConfig.LOGIN_SMARTCELL.equalsIgnoreCase(user.getUserType())) {
            SmartCellPhoneNumber smartCellPhoneNumber = new SmartCellPhoneNumber();
            smartCellPhoneNumber.setPhone(user.getTelephone());
            // The provider is scoped to the activity, so this call and later calls such as a
            // resend get the same view model instance and the same observable.
            SmartCellLoginWithNumberViewModel viewModel = ViewModelProviders.of(getActivity()).get(SmartCellLoginWithNumberViewModel.class);
            viewModel.sendNcellPhoneNumberForOTP(smartCellPhoneNumber);
            // The observer is registered just after the request is sent. A LiveData observer
            // receives the current value once its owner is active, so a reply that has already
            // arrived still reaches it.
            observeSmartCellLoginWithNumberViewModel(viewModel, user.getTelephone());
        } else {
            NcellPhoneNumber ncellPhoneNumber = new NcellPhoneNumber();
            ncellPhoneNumber.setPhone(user.getTelephone());
            NcellLoginWithNumberViewModel viewModel = ViewModelProviders.of(getActivity()).get(NcellLoginWithNumberViewModel.class);
            viewModel.sendNcellPhoneNumberForOTP(ncellPhoneNumber);
            observeNcellLoginWithNumberViewModel(viewModel, user.getTelephone());
        }
    }

    private void logoutUser() {

    }

    /**
     * Shows the spinner and makes the whole window ignore touches, so the list cannot be tapped
     * again while the request runs. Only logoutError clears the flag; the success path finishes
     * the activity instead.
     */
    private void logout() {
        account_progress.setVisibility(View.VISIBLE);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        logoutPresenter.logout(AUTHORIZATION);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        fragmentView = inflater.inflate(R.layout.account_fragment_settings, container, false);
        ButterKnife.bind(this, fragmentView);
        // Passes this fragment as the presenter's view, which routes the logout result to
        // successfulLogout or logoutError.
        logoutPresenter = new LogoutPresImpl(this);
        // Reads the token from the user loaded in onCreate, so onCreate must run before this
        // method.
        AUTHORIZATION = "Bearer " + user.getToken();

        CheckNetworkType checkNetworkType = new CheckNetworkType(getActivity());

        // The adapter wraps the same accountItems list. Removing a row from the list and then
        // calling notifyDataSetChanged is enough to refresh the screen.
        accountAdapter = new AccountArrayAdapapter(getActivity(), accountItems);
        Timber.d("acountArrayAdapter" + accountAdapter.getItem(0));
        listAccount.setAdapter(accountAdapter);
        listAccount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Example: an Ncell user sees User Info, Signout and Unsubscribe, so tapping the
                // third row gives i = 2 and starts the OTP flow. Other users have only two rows,
                // so case 2 is never reached for them.
                switch (i) {

                    case 0:
                        Intent userIntent = new Intent(getActivity(), UserInfoActivity.class);
                        startActivity(userIntent);
                        break;
                    case 1:
                        logout();
                        break;
                    case 2:
                        unsubscribe();
                        break;

                }
            }
        });

        return fragmentView;
    }

     /**
      * Handles the SmartCell unsubscribe reply, observed with the activity as lifecycle owner.
      * "SelfErrorCode" shows the error on the fragment view. 200 completes the unsubscribe. 422,
      * 401, 402, 403, 404 and 415 show the server error on the dialog, and 500 shows a fixed
      * message there. Any other code falls through without any change to the screen.
      */
     void observeSmartCellUnsubcribeSuccess(SmartCellUnsubscibeViewModel smartCellLoginWithNumberViewModel, View dialogView) {
        smartCellLoginWithNumberViewModel.unSubscribeNcellObservable().observe(getActivity(), new Observer<NcellPhoneNumberResponse>() {
            @Override
            public void onChanged(@Nullable NcellPhoneNumberResponse ncellPhoneNumberResponse) {
                if (ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("SelfErrorCode")) {
                    verifyProgress.setVisibility(View.GONE);
                    Snackbar.make(fragmentView, ncellPhoneNumberResponse.getError(), Snackbar.LENGTH_SHORT).show();
                } else if (ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("200")) {
                    // Removes the row by its label and refreshes the list, so the user cannot
                    // start a second unsubscribe from this screen.
                    accountItems.remove(selectedItem);
                    accountAdapter.notifyDataSetChanged();
                    Snackbar.make(fragmentView, ncellPhoneNumberResponse.getSuccess(), Snackbar.LENGTH_LONG).show();
                    // executeTransaction runs the block synchronously inside a Realm write.
                    // insertOrUpdate stores the user with the subscribed flag set to false, so
                    // later reads of the user see the change.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            user.setSubscribed(false);
                            realm.insertOrUpdate(user);
                        }
                    });
                    // The dialog is closed only on success; on error replies it stays open so the
                    // code can be entered again.
                    otpDialog.dismiss();
                } else if (ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("422") || ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("401") ||
                        ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("402") || ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("403") ||
                        ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("404") || ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("415")) {
                    verifyProgress.setVisibility(View.GONE);
                    // Errors are shown on dialogView rather than fragmentView so the message
                    // appears inside the visible dialog.
                    Snackbar.make(dialogView, ncellPhoneNumberResponse.getError(), Snackbar.LENGTH_LONG).show();
                } else if (ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("500")) {
                    verifyProgress.setVisibility(View.GONE);
                    Snackbar.make(dialogView, "Internal Server error", Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }

     /**
      * Returns true when the box is empty. The verify handlers OR six of these calls together, so
      * a single blank box is enough to block the request.
      */
     boolean validateEditText(EditText editText) {
        if (editText.getText().toString().isEmpty()) {
            return true;
        }
        return false;
    }

    @Override
    public void successfulLogout(LogoutResponse logoutResponse) {
        // Resets the application's trialCount to 0 and logs out of Facebook only when a current
        // access token exists. It then starts LoginActivity, finishes the host activity, and
        // finally clears stored data from this fragment's Realm.
        LoginManager loginManager = LoginManager.getInstance();
        com.facebook.AccessToken accessToken = AccessToken.getCurrentAccessToken();
        app.trialCount = 0;
        if (accessToken != null) {
            // Fetches the token a second time only to log it before LoginManager.logOut is called.
            AccessToken facebookAccessToken = AccessToken.getCurrentAccessToken();
            Timber.d("accesssToken" + facebookAccessToken);
            loginManager.logOut();
        }
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP makes Android close the activities above LoginActivity when an
        // instance of it is already in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
        // Runs after the navigation calls, using the Realm instance that was opened in onCreate.
        RealmDelete.clearDataLogout(realm);
    }


    @Override
    public void logoutError(String errorInfo) {
        // Reverses what logout set up: it hides the spinner and clears the touch-blocking flag so
        // the list works again. The message is shown on the activity's content root.
        account_progress.setVisibility(View.GONE);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Snackbar.make(getActivity().findViewById(android.R.id.content), errorInfo, Snackbar.LENGTH_SHORT).show();

    }

    /**
     * Handles the Ncell OTP request reply, with this fragment as lifecycle owner. A null value is
     * ignored. 420 shows the error on the fragment view, and 200 builds and shows the OTP dialog.
     * Every other code, including 422 and 401 to 404, shows getError on the fragment view.
     */
    public void observeNcellLoginWithNumberViewModel(NcellLoginWithNumberViewModel ncellLoginWithNumberViewModel, String phoneNumber) {
        ncellLoginWithNumberViewModel.sendNcellPhoneNumberObservable().observe(this, new Observer<NcellPhoneNumberResponse>() {
            @Override
            public void onChanged(@Nullable NcellPhoneNumberResponse ncellPhoneNumberResponse) {
                if (ncellPhoneNumberResponse != null) {
                    if (ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("420")) {
                        Snackbar.make(fragmentView, ncellPhoneNumberResponse.getError(), Snackbar.LENGTH_SHORT).show();
                    } else if (ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("200")) {
                        LayoutInflater li = getActivity().getLayoutInflater();

                        // Each 200 reply builds a new dialog and overwrites otpDialog; the
                        // listeners below all act through that field.
                        otpDialog = new Dialog(getActivity(), R.style.AppTheme_NoActionBar);
                        // Inflated with a null parent because setContentView on the next line
                        // gives the view its place in the dialog.
                        View dialogView = li.inflate(R.layout.ncell_login_verify, null);
                        otpDialog.setContentView(dialogView);
                        TextView phoneNoText = otpDialog.findViewById(R.id.phone_no_static);

                        final EditText editTextOne = otpDialog.findViewById(R.id.edit_text_one);
                        final EditText editTextTwo = otpDialog.findViewById(R.id.edit_text_two);
                        final EditText editTextThree = otpDialog.findViewById(R.id.edit_text_three);
                        final EditText editTextFour = otpDialog.findViewById(R.id.edit_text_fourth);
                        final EditText editTextFive = otpDialog.findViewById(R.id.edit_text_fifth);
                        final EditText editTextSix = otpDialog.findViewById(R.id.edit_text_sixth);
                        TextView resendOtpText = otpDialog.findViewById(R.id.resend_otp);
                        Button verifyNCellButton = otpDialog.findViewById(R.id.login_dbtn_verify_code);
                        ImageView verifyCancel = otpDialog.findViewById(R.id.verify_cancel);
                        // Reassigning the shared field points every later spinner change at this
                        // dialog's spinner.
                        verifyProgress = otpDialog.findViewById(R.id.progress_ncell_verify);
                        verifyCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                otpDialog.dismiss();
                            }
                        });
                        // Any exception from the snackbar is caught and printed, so a failed
                        // message does not stop the dialog from being set up and shown.
                        try {
                            Snackbar.make(dialogView, "Code Send Successfully.", Snackbar.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The order of the boxes in this list sets both the watcher indices and
                        // the order in which the digits are joined into the OTP.
                        ArrayList<EditText> editTextsList = new ArrayList<>();
                        editTextsList.add(editTextOne);
                        editTextsList.add(editTextTwo);
                        editTextsList.add(editTextThree);
                        editTextsList.add(editTextFour);
                        editTextsList.add(editTextFive);
                        editTextsList.add(editTextSix);
                        editTextFocousNextEditText(editTextsList);
                        // The stored number is shown after a fixed "+977 " prefix; the number
                        // itself is not changed.
                        phoneNoText.setText("+977 " + phoneNumber);
                        otpDialog.show();
                        resendOtpText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Resend closes this dialog and requests a new OTP for the same
                                // number through the same activity-scoped view model. The
                                // recursive observe call builds a fresh dialog when the next 200
                                // arrives.
                                otpDialog.dismiss();
                                verifyProgress.setVisibility(View.VISIBLE);
                                NcellPhoneNumber ncellPhoneNumber = new NcellPhoneNumber();
                                ncellPhoneNumber.setPhone(phoneNumber);
                                NcellLoginWithNumberViewModel ncellLoginWithNumberViewModel = ViewModelProviders.of(getActivity()).get(NcellLoginWithNumberViewModel.class);
                                ncellLoginWithNumberViewModel.sendNcellPhoneNumberForOTP(ncellPhoneNumber);
                                observeNcellLoginWithNumberViewModel(ncellLoginWithNumberViewModel, phoneNumber);

                            }
                        });
                        verifyNCellButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Hides the keyboard using the sixth box's window token before the
                                // check runs.
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(editTextSix.getWindowToken(), 0);
                                verifyProgress.setVisibility(View.VISIBLE);
                                // If any box is blank, the error is shown on the sixth box and the
                                // spinner that was just shown is hidden again; no request is sent.
                                if (validateEditText(editTextOne) || validateEditText(editTextTwo) || validateEditText(editTextThree) ||
                                        validateEditText(editTextFour) || validateEditText(editTextFive) || validateEditText(editTextSix)) {
                                    editTextSix.setError("Please enter your OTP");
                                    verifyProgress.setVisibility(View.GONE);
                                } else {
                                    // Joins the six boxes in order. Example: boxes holding 4, 0,
                                    // 7, 1, 9 and 2 give the string "407192".
                                    String otp = editTextOne.getText().toString() + editTextTwo.getText().toString() +
                                            editTextThree.getText().toString() + editTextFour.getText().toString() +
                                            editTextFive.getText().toString() + editTextSix.getText().toString();
                                    NcellUnsubscibeViewModel ncellUnsubscibeViewModel = ViewModelProviders.of(getActivity()).get(NcellUnsubscibeViewModel.class);
                                    // The bearer header is rebuilt here from the stored token in
                                    // the same "Bearer " form as AUTHORIZATION, and the stored
                                    // telephone is sent with the OTP.
                                    ncellUnsubscibeViewModel.unSubscribeNcell("Bearer " + user.getToken(), user.getTelephone(), otp);
                                    // dialogView is passed on so that error replies can be shown
                                    // inside this dialog.
                                    observeNcellUnsubcribeSuccess(ncellUnsubscibeViewModel, dialogView);
                                }
                            }
                        });
                        Timber.d("show Dialog now");
                    } else if (ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("422") || ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("401") ||
                            ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("402") || ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("403") ||
                            ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("404")) {
                        try {
                            Snackbar.make(fragmentView, ncellPhoneNumberResponse.getError(), Snackbar.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            Snackbar.make(fragmentView, ncellPhoneNumberResponse.getError(), Snackbar.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Ncell version of the unsubscribe reply handler. It applies the same code mapping:
     * "SelfErrorCode" shows the error on the fragment view, 200 removes the row, saves subscribed
     * as false and closes the dialog, and the listed 4xx codes and 500 show on the dialog.
     */
    public void observeNcellUnsubcribeSuccess(NcellUnsubscibeViewModel ncellLoginWithNumberViewModel, View dialogView) {
        ncellLoginWithNumberViewModel.unSubscribeNcellObservable().observe(getActivity(), new Observer<NcellPhoneNumberResponse>() {
            @Override
            public void onChanged(@Nullable NcellPhoneNumberResponse ncellPhoneNumberResponse) {
                if (ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("SelfErrorCode")) {
                    verifyProgress.setVisibility(View.GONE);
                    Snackbar.make(fragmentView, ncellPhoneNumberResponse.getError(), Snackbar.LENGTH_SHORT).show();
                } else if (ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("200")) {
                    // The row is removed by label, so the result does not depend on its position
                    // in the list.
                    accountItems.remove(selectedItem);
                    accountAdapter.notifyDataSetChanged();
                    Snackbar.make(fragmentView, ncellPhoneNumberResponse.getSuccess(), Snackbar.LENGTH_LONG).show();
                    // The same synchronous Realm write as the SmartCell path: the stored user is
                    // saved with subscribed set to false.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            user.setSubscribed(false);
                            realm.insertOrUpdate(user);
                        }
                    });
                    otpDialog.dismiss();
                } else if (ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("422") || ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("401") ||
                        ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("402") || ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("403") ||
                        ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("404") || ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("415")) {
                    // Hides the spinner so the user can correct the code and verify again in the
                    // still-open dialog.
                    verifyProgress.setVisibility(View.GONE);
                    Snackbar.make(dialogView, ncellPhoneNumberResponse.getError(), Snackbar.LENGTH_LONG).show();
                } else if (ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("500")) {
                    verifyProgress.setVisibility(View.GONE);
                    Snackbar.make(dialogView, "Internal Server error", Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * SmartCell version of the OTP request handler. It reuses the Ncell dialog layout and view IDs
     * and applies the same code mapping: 420 shows the error on the fragment view, 200 builds the
     * dialog, and every other code shows getError.
     */
    public void observeSmartCellLoginWithNumberViewModel(SmartCellLoginWithNumberViewModel smartCellLoginWithNumberViewModel, String phoneNumber) {
        smartCellLoginWithNumberViewModel.sendNcellPhoneNumberObservable().observe(this, new Observer<SmartCellPhoneNumberResponse>() {
            @Override
            public void onChanged(@Nullable SmartCellPhoneNumberResponse smartCellPhoneNumberResponse) {
                if (smartCellPhoneNumberResponse != null) {
                    if (smartCellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("420")) {
                        Snackbar.make(fragmentView, smartCellPhoneNumberResponse.getError(), Snackbar.LENGTH_SHORT).show();
                    } else if (smartCellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("200")) {
                        LayoutInflater li = getActivity().getLayoutInflater();

                        // Overwrites the shared dialog field exactly as the Ncell path does, so
                        // only the newest dialog is reachable through otpDialog.
                        otpDialog = new Dialog(getActivity(), R.style.AppTheme_NoActionBar);
                        View dialogView = li.inflate(R.layout.ncell_login_verify, null);
                        otpDialog.setContentView(dialogView);
                        TextView phoneNoText = otpDialog.findViewById(R.id.phone_no_static);

                        final EditText editTextOne = otpDialog.findViewById(R.id.edit_text_one);
                        final EditText editTextTwo = otpDialog.findViewById(R.id.edit_text_two);
                        final EditText editTextThree = otpDialog.findViewById(R.id.edit_text_three);
                        final EditText editTextFour = otpDialog.findViewById(R.id.edit_text_fourth);
                        final EditText editTextFive = otpDialog.findViewById(R.id.edit_text_fifth);
                        final EditText editTextSix = otpDialog.findViewById(R.id.edit_text_sixth);
                        TextView resendOtpText = otpDialog.findViewById(R.id.resend_otp);
                        Button verifyNCellButton = otpDialog.findViewById(R.id.login_dbtn_verify_code);
                        ImageView verifyCancel = otpDialog.findViewById(R.id.verify_cancel);
                        // The spinner field now belongs to this dialog; the SmartCell unsubscribe
                        // observer hides and shows it through the field.
                        verifyProgress = otpDialog.findViewById(R.id.progress_ncell_verify);
                        verifyCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                otpDialog.dismiss();
                            }
                        });
                        try {
                            Snackbar.make(dialogView, "Code Send Successfully.", Snackbar.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ArrayList<EditText> editTextsList = new ArrayList<>();
                        editTextsList.add(editTextOne);
                        editTextsList.add(editTextTwo);
                        editTextsList.add(editTextThree);
                        editTextsList.add(editTextFour);
                        editTextsList.add(editTextFive);
                        editTextsList.add(editTextSix);
                        editTextFocousNextEditText(editTextsList);
                        phoneNoText.setText("+977 " + phoneNumber);
                        otpDialog.show();
                        resendOtpText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Resend closes this dialog and requests a new OTP through the
                                // activity-scoped SmartCell view model. A fresh dialog appears
                                // only when the next 200 reply arrives.
                                otpDialog.dismiss();
                                verifyProgress.setVisibility(View.VISIBLE);
                                SmartCellPhoneNumber smartCellPhoneNumber = new SmartCellPhoneNumber();
                                smartCellPhoneNumber.setPhone(phoneNumber);
                                SmartCellLoginWithNumberViewModel smartCellLoginWithNumberViewModel = ViewModelProviders.of(getActivity()).get(SmartCellLoginWithNumberViewModel.class);
                                smartCellLoginWithNumberViewModel.sendNcellPhoneNumberForOTP(smartCellPhoneNumber);
                                observeSmartCellLoginWithNumberViewModel(smartCellLoginWithNumberViewModel, phoneNumber);

                            }
                        });
                        verifyNCellButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(editTextSix.getWindowToken(), 0);
                                verifyProgress.setVisibility(View.VISIBLE);
                                // Same blank check as the Ncell path: any empty box stops the
                                // request and puts the error on the sixth box.
                                if (validateEditText(editTextOne) || validateEditText(editTextTwo) || validateEditText(editTextThree) ||
                                        validateEditText(editTextFour) || validateEditText(editTextFive) || validateEditText(editTextSix)) {
                                    editTextSix.setError("Please enter your OTP");
                                    verifyProgress.setVisibility(View.GONE);
                                } else {
                                    // The digits are joined in box order, exactly as in the Ncell
                                    // path.
                                    String otp = editTextOne.getText().toString() + editTextTwo.getText().toString() +
                                            editTextThree.getText().toString() + editTextFour.getText().toString() +
                                            editTextFive.getText().toString() + editTextSix.getText().toString();
                                    // The SmartCell unsubscribe view model is activity-scoped as
                                    // well, and its reply is typed as NcellPhoneNumberResponse,
                                    // which is why the observer above uses that type.
                                    SmartCellUnsubscibeViewModel smartCellUnsubscibeViewModel = ViewModelProviders.of(getActivity()).get(SmartCellUnsubscibeViewModel.class);
                                    smartCellUnsubscibeViewModel.unSubscribeNcell("Bearer " + user.getToken(), user.getTelephone(), otp);
                                    // Passes this dialog's view so the SmartCell unsubscribe
                                    // observer can show errors inside the dialog.
                                    observeSmartCellUnsubcribeSuccess(smartCellUnsubscibeViewModel, dialogView);
                                }
                            }
                        });
                        Timber.d("show Dialog now");
                    } else if (smartCellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("422") || smartCellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("401") ||
                            smartCellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("402") || smartCellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("403") ||
                            smartCellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("404")) {
                        try {
                            Snackbar.make(fragmentView, smartCellPhoneNumberResponse.getError(), Snackbar.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            Snackbar.make(fragmentView, smartCellPhoneNumberResponse.getError(), Snackbar.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

}
