/*
 * Shows one channel package, picked by tab index from a parcelled NcellChannelPackage, with its
 * name, up to three price rows and a buy or expiry state, and runs the code-confirmed purchase for
 * it. A buy button opens a BuyDialog with this fragment as its listener, and the confirm callback
 * for the stored user's type asks an activity-scoped login ViewModel to send a code, then observes
 * the reply. A 200 reply opens a six-box verify dialog whose button sends the joined code to a
 * purchase ViewModel. A 200 purchase reply updates channelPackageItem, posts the reply on
 * EventBus, sets Realm flags, reruns setAndCheckBuyInfo and opens NcellPackageActivity one second
 * later. onCreateView must run first, since it fills the realm, user and channelPackageItem fields
 * that every later step reads; verifyDialog and verifyProgress exist only after a code reply has
 * built the dialog.
 */
package com.caltelix.tvtodaynepal.modules.ncell.ncelllogin.ncellpackage;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.VersionCheck;
import com.caltelix.tvtodaynepal.entity.ncell.ChannelPackagesItem;
import com.caltelix.tvtodaynepal.entity.ncell.NcellChannelPackage;
import com.caltelix.tvtodaynepal.entity.ncell.NcellPackageSuccessResponse;
import com.caltelix.tvtodaynepal.entity.ncell.NcellPhoneNumber;
import com.caltelix.tvtodaynepal.entity.ncell.NcellPhoneNumberResponse;
import com.caltelix.tvtodaynepal.entity.ncell.PackagePriceItem;
import com.caltelix.tvtodaynepal.entity.payment.ChannelPackagePurchaseData;
import com.caltelix.tvtodaynepal.entity.smartcell.SmartCellPhoneNumber;
import com.caltelix.tvtodaynepal.entity.smartcell.SmartCellPhoneNumberResponse;
import com.caltelix.tvtodaynepal.modules.login.LoginActivity;
import com.caltelix.tvtodaynepal.modules.ncell.ncelllogin.NcellLoginWithNumberViewModel;
import com.caltelix.tvtodaynepal.modules.ncell.ncelllogin.NcellPackageActivity;
import com.caltelix.tvtodaynepal.modules.payment.packagepayment.PackageApiInterface;
import com.caltelix.tvtodaynepal.modules.smartcell.SmartCellLoginWithNumberViewModel;
import com.caltelix.tvtodaynepal.modules.smartcell.smartcell_package.SmartCellChannelPackageBuyViewModel;
import com.caltelix.tvtodaynepal.utils.BuyDialog;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Fragment for one tab of a package screen. It acts as the confirm listener for both BuyDialog
 * purchase paths and as the PackageApiInterface.ChannelPackagePurchaseView that receives purchase
 * results. It needs a non-null arguments bundle holding a parcelable under "channelpackagedata";
 * "tabPos" is optional and defaults to 0.
 */
public class NcellChannelPackageSubFragment extends Fragment
        implements BuyDialog.NcellChannelPackagePurchaseConformListener, PackageApiInterface.ChannelPackagePurchaseView,
        BuyDialog.SmartCellChannelPackagePurchaseConformListener {

    /**
     * Tag used by the Log.d calls in the lifecycle and purchase-result methods.
     */
    final String logTag = NcellChannelPackageSubFragment.class.getSimpleName();

    /**
     * Replaced on every buy or upgrade click, so it only ever refers to the dialog opened last.
     */
    BuyDialog buyDialog;
    /**
     * Default Realm instance opened in onCreateView. The purchase-result and buy-success handlers
     * reuse it for their write transactions.
     */
    Realm realm;
    /**
     * Realm-managed user read once in onCreateView. Its user type chooses between the two purchase
     * paths and the price-row mapping, and its token builds each Bearer header. Its setters are
     * only called inside realm.executeTransaction, because Realm requires a write transaction to
     * change a managed object.
     */
    User user;
    /**
     * Verify dialog, created anew each time a 200 code-request reply arrives. It stays null until
     * then, and the close icon and the 200 purchase branch dismiss it.
     */
    Dialog verifyDialog;

    View rootView;

    /**
     * The single package this tab shows, taken from channelPackage at tabPosition. Its purchase
     * type, expiry flag and expiry date drive setAndCheckBuyInfo, and a successful purchase
     * overwrites the purchase type and expiry date in place.
     */
    ChannelPackagesItem channelPackageItem;

    /**
     * Progress bar inside the current verify dialog, reassigned whenever a dialog is built. The
     * buy-success observers hide it on error replies, so it has to be set before those replies
     * arrive; the normal flow ensures this because the purchase is only sent from the dialog's
     * verify button.
     */
    ProgressBar verifyProgress;

    @BindView(R.id.expiry_date)
    TextView expiryDate;

    @BindView(R.id.expiry_date_ll)
    LinearLayout expiryDateLL;

    @BindView(R.id.package_name_tv)
    TextView packageName;

    @BindView(R.id.package_progress)
    ProgressBar package_progress;

    @BindView(R.id.buy)
    Button buyBtn;

@BindView(R.id.upgrade_expired)
Button upgradeExpiredBtn;

    /**
     * Whole package list from the arguments; only the entry at tabPosition is used.
     */
    NcellChannelPackage channelPackage;

    /**
     * The three price slots are row 1 (type1/price1), row 2 (type2/price2) and row 3
     * (type3/price3). checkAndSetTheView fills them with different price types depending on the
     * user type.
     */
    @BindView(R.id.price1)
    TextView price1;

    @BindView(R.id.price2)
    TextView price2;

    @BindView(R.id.price3)
    TextView price3;

    @BindView(R.id.type1)
    TextView type1;

    @BindView(R.id.type2)
    TextView type2;

    @BindView(R.id.type3)
    TextView type3;


    /**
     * Index into channelPackage.getChannelPackages(), read from the "tabPos" argument.
     */
    int tabPosition;

    /**
     * Inflates the tab, binds views, picks the package for this tab, loads the user from Realm,
     * fills the view, and then wires the buy and upgrade buttons to the purchase path that matches
     * the user type.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_channel_sub_package, container, false);

        ButterKnife.bind(this, rootView);


        // getArguments() must not be null here, and a missing parcelable leaves channelPackage
        // null, which fails at the get below.
        channelPackage = getArguments().getParcelable("channelpackagedata");
        // Falls back to 0 when no tab index was supplied, so such a tab shows the first package.
        tabPosition = getArguments().getInt("tabPos", 0);

        Log.d(logTag, "onCreateView: currentTabPos: " + tabPosition);

        // The index must be below the list size. For example, a list of three packages accepts
        // tabPos 0 to 2, and any larger value throws IndexOutOfBoundsException.
        this.channelPackageItem = channelPackage.getChannelPackages().get(tabPosition);


        // The user has to be read before checkAndSetTheView, because that method and the button
        // wiring both branch on the user type.
        realm = Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);
        user.getUserId();
        String token = "Bearer " + user.getToken();

        // Must come after channelPackageItem and user are assigned; it reads both.
        checkAndSetTheView();
        // Any user type other than LinkConfig.LOGIN_SMARTCELL, compared without case, takes the
        // Ncell dialog path. Only that one type takes the SmartCell path.
        if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_SMARTCELL)) {
            // Each click builds a fresh BuyDialog and registers this fragment, so the confirm
            // lands in onNcellChannelPackagePurchaseConform with the phone number and ids chosen
            // in the dialog.
            buyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buyDialog = new BuyDialog();
                    buyDialog.setOnNcellChannelPackagePurchaseConformListener(NcellChannelPackageSubFragment.this);
                    buyDialog.showNcellChannelPackageBuyDialog(getActivity(), channelPackageItem);
                }
            });

            // The upgrade button opens exactly the same Ncell buy dialog for the same package as
            // the buy button.
            upgradeExpiredBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buyDialog = new BuyDialog();
                    buyDialog.setOnNcellChannelPackagePurchaseConformListener(NcellChannelPackageSubFragment.this);
                    buyDialog.showNcellChannelPackageBuyDialog(getActivity(), channelPackageItem);
                }
            });
        } else {
            // The SmartCell path sets the SmartCell listener, so confirmation arrives in
            // onSmartCellChannelPackagePurchaseConform.
            buyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buyDialog = new BuyDialog();
                    buyDialog.setOnSmartCellChannelPackagePurchaseConformListener(NcellChannelPackageSubFragment.this);
                    buyDialog.showSmartCellChannelPackageBuyDialog(getActivity(), channelPackageItem);
                }
            });

            upgradeExpiredBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buyDialog = new BuyDialog();
                    buyDialog.setOnNcellChannelPackagePurchaseConformListener(NcellChannelPackageSubFragment.this);
                    buyDialog.showSmartCellChannelPackageBuyDialog(getActivity(), channelPackageItem);
                }
            });
        }


        return rootView;
    }

    /**
     * Sets the package name and maps each price entry to one of three rows, then applies the buy
     * and expiry state. A row is shown only when a matching entry has the expected duration and a
     * non-empty price. Rows with no matching entry keep their layout visibility.
     */
    private void checkAndSetTheView() {
        packageName.setText(channelPackageItem.getPackageName());

        // Same user-type split as in onCreateView. Here it decides which price types fill rows 1
        // to 3 and the labels they get.
        if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_SMARTCELL)) {
            // Entries are processed in list order, so when two entries share a type the later one
            // wins. For example, {day, 1, "10"} followed by {day, 7, "50"} first shows "Daily 10"
            // and then hides row 1 again, because the second entry's duration is not 1.
            for (int i = 0; i < channelPackageItem.getPackagePrice().size(); i++) {

                // Type matching ignores case, so "Day" and "DAY" also fill row 1. A price entry
                // with a null type or price would throw here.
                if (channelPackageItem.getPackagePrice().get(i).getType().equalsIgnoreCase("day")) {
                    // Needs duration exactly 1 and a non-empty price. For example, {day, 1, "10"}
                    // shows "Daily" with "10", while {day, 1, ""} hides row 1.
                    if (channelPackageItem.getPackagePrice().get(i).getDuration() == 1 && !channelPackageItem.getPackagePrice().get(i).getPrice().equalsIgnoreCase("")) {
                        type1.setText("Daily");
                        price1.setText(channelPackageItem.getPackagePrice().get(i).getPrice());
                        type1.setVisibility(View.VISIBLE);
                        price1.setVisibility(View.VISIBLE);
                    } else {
                        type1.setVisibility(View.GONE);
                        price1.setVisibility(View.GONE);
                    }
                }

                // Weekly entries with duration 1 fill row 2; any other week entry hides it.
                if (channelPackageItem.getPackagePrice().get(i).getType().equalsIgnoreCase("week")) {
                    if (channelPackageItem.getPackagePrice().get(i).getDuration() == 1 && !channelPackageItem.getPackagePrice().get(i).getPrice().equalsIgnoreCase("")) {
                        type2.setText("Weekly");
                        price2.setText(channelPackageItem.getPackagePrice().get(i).getPrice());
                        type2.setVisibility(View.VISIBLE);
                        price2.setVisibility(View.VISIBLE);
                    } else {
                        type2.setVisibility(View.GONE);
                        price2.setVisibility(View.GONE);
                    }
                }

                // Monthly entries with duration 1 fill row 3; any other month entry hides it.
                if (channelPackageItem.getPackagePrice().get(i).getType().equalsIgnoreCase("month")) {
                    if (channelPackageItem.getPackagePrice().get(i).getDuration() == 1 && !channelPackageItem.getPackagePrice().get(i).getPrice().equalsIgnoreCase("")) {
                        type3.setText("Monthly");
                        price3.setText(channelPackageItem.getPackagePrice().get(i).getPrice());
                        type3.setVisibility(View.VISIBLE);
                        price3.setVisibility(View.VISIBLE);
                    } else {
                        type3.setVisibility(View.GONE);
                        price3.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // The SmartCell mapping puts one-week packs in row 1, two-week packs in row 2 and
            // monthly packs in row 3, with "Pack" labels. Entries of type "day" are ignored in
            // this branch.
            for (int i = 0; i < channelPackageItem.getPackagePrice().size(); i++) {

                if (channelPackageItem.getPackagePrice().get(i).getType().equalsIgnoreCase("week")) {
                    if (channelPackageItem.getPackagePrice().get(i).getDuration() == 1 && !channelPackageItem.getPackagePrice().get(i).getPrice().equalsIgnoreCase("")) {
                        type1.setText("Weekly Pack");
                        price1.setText(channelPackageItem.getPackagePrice().get(i).getPrice());
                        type1.setVisibility(View.VISIBLE);
                        price1.setVisibility(View.VISIBLE);
                    } else {
                        type1.setVisibility(View.GONE);
                        price1.setVisibility(View.GONE);
                    }
                }

                // Row 2 needs the plural type "weeks" with duration 2. For example, {weeks, 2,
                // "30"} shows "2 Weeks Pack 30", while {week, 2, "30"} matches neither week
                // condition and leaves row 2 unchanged.
                if (channelPackageItem.getPackagePrice().get(i).getType().equalsIgnoreCase("weeks")) {
                    if (channelPackageItem.getPackagePrice().get(i).getDuration() == 2 && !channelPackageItem.getPackagePrice().get(i).getPrice().equalsIgnoreCase("")) {
                        type2.setText("2 Weeks Pack");
                        price2.setText(channelPackageItem.getPackagePrice().get(i).getPrice());
                        type2.setVisibility(View.VISIBLE);
                        price2.setVisibility(View.VISIBLE);
                    } else {
                        type2.setVisibility(View.GONE);
                        price2.setVisibility(View.GONE);
                    }
                }

                if (channelPackageItem.getPackagePrice().get(i).getType().equalsIgnoreCase("month")) {
                    if (channelPackageItem.getPackagePrice().get(i).getDuration() == 1 && !channelPackageItem.getPackagePrice().get(i).getPrice().equalsIgnoreCase("")) {
                        type3.setText("Monthly Pack");
                        price3.setText(channelPackageItem.getPackagePrice().get(i).getPrice());
                        type3.setVisibility(View.VISIBLE);
                        price3.setVisibility(View.VISIBLE);
                    } else {
                        type3.setVisibility(View.GONE);
                        price3.setVisibility(View.GONE);
                    }
                }
            }
        }




        // Runs after the price rows so that the buy button and expiry row reflect the current
        // purchase state of the package.
        setAndCheckBuyInfo();


    }


    /**
     * Below method is used to move the cursor from one edit text to another edit text
     *
     * @param eTList the edit text which are focused to each other after buildup
     */
    final void editTextFocousNextEditText(ArrayList<EditText> eTList) {
        // Each box gets a LoginActivity.MTextWatcher built from its index in the list and the full
        // list. The list order is therefore the order the cursor is meant to follow, as the method
        // comment describes.
        for (EditText editText : eTList) {
            editText.addTextChangedListener(new LoginActivity.MTextWatcher(eTList.indexOf(editText), eTList));
        }
    }


    /**
     * SmartCell counterpart of observeNcellLoginWithNumberViewModel. It reacts to the code-request
     * reply and, on 200, opens the verify dialog that submits the purchase through
     * SmartCellChannelPackageBuyViewModel. In this path verifyType is accepted but never checked.
     */
    private void observeSmartCellLoginWithNumberViewModel(SmartCellLoginWithNumberViewModel smartcellLoginWithNumberViewModel,
                                                          final String channelPackagePhoneNumber,
                                                          final int packageId, final String bId, final String cId,
                                                          final String paymentViaValue, final String verifyType) {
        // The Fragment itself is the lifecycle owner, so updates stop once it is destroyed.
        // Because the ViewModel is activity-scoped, LiveData also hands its latest stored value to
        // this newly added observer, and each confirmation adds one more observer.
        smartcellLoginWithNumberViewModel.sendNcellPhoneNumberObservable().observe(NcellChannelPackageSubFragment.this, new Observer<SmartCellPhoneNumberResponse>() {
            @Override
            public void onChanged(@Nullable SmartCellPhoneNumberResponse smartCellPhoneNumberResponse) {

                // The spinner is hidden on every update, including null ones, before the reply is
                // inspected.
                package_progress.setVisibility(View.GONE);

                // A null reply only hides the spinner. No dialog and no message are shown.
                if (smartCellPhoneNumberResponse != null) {
                    // Response codes are compared as strings without case. "420", the
                    // 422/401/402/403/404 group and every other code all show the reply's error
                    // text on the fragment's root view; only "200" opens the dialog.
                    if (smartCellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("420")) {

                        Snackbar.make(rootView, smartCellPhoneNumberResponse.getError(), Snackbar.LENGTH_SHORT).show();

                    } else if (smartCellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("200")) {


                        // On "200" a new full-screen dialog is built from ncell_login_verify each
                        // time. Earlier dialogs are not reused, and verifyDialog and
                        // verifyProgress are repointed at the new one.
                        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
                        verifyDialog = new Dialog(getActivity(), R.style.AppTheme_NoActionBar);
                        final View verifyDialogView = layoutInflater.inflate(R.layout.ncell_login_verify, null);

                        // call the layout to verify dialog
                        verifyDialog.setContentView(verifyDialogView);

                        // call all the items that are in ncell_login_verify layout
                        TextView phoneNumberStatic = verifyDialog.findViewById(R.id.phone_no_static);
                        final EditText editText1 = verifyDialog.findViewById(R.id.edit_text_one);
                        final EditText editText2 = verifyDialog.findViewById(R.id.edit_text_two);
                        final EditText editText3 = verifyDialog.findViewById(R.id.edit_text_three);
                        final EditText editText4 = verifyDialog.findViewById(R.id.edit_text_fourth);
                        final EditText editText5 = verifyDialog.findViewById(R.id.edit_text_fifth);
                        final EditText editText6 = verifyDialog.findViewById(R.id.edit_text_sixth);
                        TextView resendOtp = verifyDialog.findViewById(R.id.resend_otp);
                        Button buttonVerify = verifyDialog.findViewById(R.id.login_dbtn_verify_code);
                        ImageView close = verifyDialog.findViewById(R.id.verify_cancel);
                        verifyProgress = verifyDialog.findViewById(R.id.progress_ncell_verify);

                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                verifyDialog.dismiss();
                            }

                        });

                        // Guarded because the Snackbar is anchored to the dialog view before the
                        // dialog has been shown. Any exception is only printed.
                        try {
                            Snackbar.make(verifyDialogView, "Code Send Successfully.", Snackbar.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // show up the dialog
                        verifyDialog.show();

                        // bind array list with edit text
                        ArrayList<EditText> editTextList = new ArrayList<>();
                        editTextList.add(editText1);
                        editTextList.add(editText2);
                        editTextList.add(editText3);
                        editTextList.add(editText4);
                        editTextList.add(editText5);
                        editTextList.add(editText6);

                        // The list order fixes the box order, which determines both the cursor
                        // movement and the order of digits in the code joined below.
                        editTextFocousNextEditText(editTextList);

                        // set the static number to the text view

                        phoneNumberStatic.setText("+977 " + channelPackagePhoneNumber);


                        // Resend requests a new code through the same activity-scoped ViewModel.
                        // That ViewModel's LiveData therefore triggers this observer again, and a
                        // 200 reply builds and shows another verify dialog.
                        resendOtp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                verifyProgress.setVisibility(View.VISIBLE);
                                SmartCellPhoneNumber smartCellPhoneNumber = new SmartCellPhoneNumber();
                                smartCellPhoneNumber.setPhone(channelPackagePhoneNumber);
                                SmartCellLoginWithNumberViewModel smartCellLoginWithNumberViewModel =
                                        ViewModelProviders.of(getActivity()).get(SmartCellLoginWithNumberViewModel.class);
                                smartCellLoginWithNumberViewModel.sendNcellPhoneNumberForOTP(smartCellPhoneNumber);
                                // Clearing all six boxes discards the previous code, so the user
                                // has to type the new code in full.
                                editText1.getText().clear();
                                editText2.getText().clear();
                                editText3.getText().clear();
                                editText4.getText().clear();
                                editText5.getText().clear();
                                editText6.getText().clear();

                                try {
                                    Snackbar.make(verifyDialogView, "Code Send Successfully.", Snackbar.LENGTH_SHORT).show();
                                    // The progress bar is hidden right after the request is sent,
                                    // not when its reply arrives.
                                    verifyProgress.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                editText1.requestFocus();
                            }
                        });

                        // Hides the keyboard, shows progress, and sends the purchase only when
                        // every box has text. Otherwise it puts an error on the last box.
                        buttonVerify.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(editText6.getWindowToken(), 0);
                                verifyProgress.setVisibility(View.VISIBLE);

                                // validateEditText returns true for an empty box, so each negation
                                // asks that the box has text. The && stops at the first empty box.
                                // For example, boxes "1","2","","4","5","6" take the else branch.
                                if (!validateEditText(editText1) && !validateEditText(editText2) && !validateEditText(editText3) &&
                                        !validateEditText(editText4) && !validateEditText(editText5) && !validateEditText(editText6)) {

                                    // get the otp string
                                    String otp = editText1.getText().toString() +
                                            editText2.getText().toString() +
                                            editText3.getText().toString() +
                                            editText4.getText().toString() +
                                            editText5.getText().toString() +
                                            editText6.getText().toString();

                                    // Activity-scoped, so the same instance and LiveData are
                                    // shared with every other verify attempt in this activity.
                                    SmartCellChannelPackageBuyViewModel smartcellBuyViewModel =
                                            ViewModelProviders.of(getActivity()).get(SmartCellChannelPackageBuyViewModel.class);

                                    String bearerToken = "Bearer " + user.getToken();

                                    // Sends the Bearer token, the ids and payment value from the
                                    // buy dialog, the joined code and the phone number.
                                    smartcellBuyViewModel.sendNcellChannelPackage(bearerToken, packageId, bId, cId,
                                            otp, paymentViaValue, channelPackagePhoneNumber);

                                    // Registered after the request is sent. The third argument is
                                    // paymentViaValue, which the observer reads as bId to decide
                                    // whether to mark the user subscribed.
                                    observeSmartCellPackageBuySuccess(smartcellBuyViewModel, verifyDialogView, paymentViaValue);


                                } else {

                                    // The error is always put on the sixth box, whichever box is
                                    // empty.
                                    editText6.setError("Please enter your OTP");
                                    verifyProgress.setVisibility(View.GONE);

                                }
                            }
                        });
                        Timber.d("show Dialog now");
                    } else if (smartCellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("422") ||
                            smartCellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("401") ||
                            smartCellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("402") ||
                            smartCellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("403") ||
                            smartCellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("404")) {
                        try {
                            Snackbar.make(rootView, smartCellPhoneNumberResponse.getError(), Snackbar.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else {
                        try {
                            Snackbar.make(rootView, smartCellPhoneNumberResponse.getError(), Snackbar.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Applies the package's purchase state to the buy button, upgrade button and expiry row. A
     * "default" package only shows buyBtn. A "bought" package that has not expired hides both
     * buttons and shows the formatted expiry. A "bought" package that has expired shows buyBtn and
     * hides the expiry row and upgrade button. Any other purchase type changes nothing.
     */
    private void setAndCheckBuyInfo() {



        // A null purchase type would throw here. The comparison ignores case.
        if (channelPackageItem.getPurchasedType().equalsIgnoreCase("default")) {
            buyBtn.setVisibility(View.VISIBLE);
        }
        // getExpiryFlag() false means the bought package is still active, so no purchase button is
        // offered.
        if (channelPackageItem.getPurchasedType().equalsIgnoreCase("bought") && !channelPackageItem.getExpiryFlag()) {
            buyBtn.setVisibility(View.GONE);
            upgradeExpiredBtn.setVisibility(View.GONE);

            expiryDateLL.setVisibility(View.VISIBLE);
            try {
                // Parses the stored 24-hour "yyyy-MM-dd HH:mm:ss" text and reformats it with the
                // same formatter as a 12-hour time followed by the month abbreviation, day and
                // year. For example, hour 18 and minute 30 become "06:30 PM" before the date part.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date d = sdf.parse(channelPackageItem.getExpiryDate());
                // applyPattern reuses the parser and its default locale for output, so the month
                // abbreviation and AM/PM marker follow that locale.
                sdf.applyPattern("hh:mm a MMM dd yyyy");
                String formattedTime = sdf.format(d);
                expiryDate.setText(formattedTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }


        // An expired purchase is offered again through buyBtn. The upgrade button stays hidden in
        // this case.
        if (channelPackageItem.getPurchasedType().equalsIgnoreCase("bought") && channelPackageItem.getExpiryFlag()) {
            buyBtn.setVisibility(View.VISIBLE);
            expiryDateLL.setVisibility(View.GONE);
            upgradeExpiredBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Below method will validate if the edit text is empty or not
     *
     * @param mEt the edit text that need to be checked
     * @return boolean value accordingly
     */
    final boolean validateEditText(EditText mEt) {
        // Returns true when the box is empty; callers negate it to mean "filled". Whitespace
        // counts as content.
        return mEt.getText().toString().isEmpty();
    }

    @Override
    public void onFinishedGettingChannelPackagePurchaseData(ChannelPackagePurchaseData channelPackagePurchaseData, String exipryDate) {
        Log.d(logTag, "onFinishedGettingChannelPackagePurchaseData: ");
        package_progress.setVisibility(View.GONE);
        // Clears FLAG_NOT_TOUCHABLE on the activity window, so the window accepts touches again if
        // that flag had been set.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Snackbar.make(getActivity().findViewById(android.R.id.content), channelPackagePurchaseData.getSuccess(), Snackbar.LENGTH_SHORT).show();
        // Any EventBus subscriber for ChannelPackagePurchaseData receives this object.
        EventBus.getDefault().post(channelPackagePurchaseData);
        // Updating the item before setAndCheckBuyInfo lets that call see the new purchase type.
        channelPackageItem.setExpiryDate(channelPackagePurchaseData.getExpiryDate());
        channelPackageItem.setPurchasedType(channelPackagePurchaseData.getPurchaseType());

        // This early visibility choice can be overridden by setAndCheckBuyInfo at the end. For
        // example, a subscribed item that is "bought" with the expiry flag set is hidden here and
        // then shown again there.
        if (channelPackageItem.isIs_subscribed()) {
            buyBtn.setVisibility(View.GONE);
        } else if (!channelPackageItem.isIs_subscribed() && channelPackageItem.getExpiryFlag()) {
            buyBtn.setVisibility(View.VISIBLE);
        }

        // Runs synchronously in a write transaction. findFirst returns null when no VersionCheck
        // row exists, and the setter would then throw.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                VersionCheck versionCheck = realm.where(VersionCheck.class).findFirst();
                versionCheck.setmChannelPackageUpdateCheck(true);
                realm.insertOrUpdate(versionCheck);
            }
        });
        setAndCheckBuyInfo();
    }

    @Override
    public void onErrorGettingChannelPackagePurchaseData(String errorMessage) {
        Log.d(logTag, "onErrorGettingChannelPackagePurchaseData: ");
        package_progress.setVisibility(View.GONE);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onPause() {
        Log.d(logTag, "onPause: ");
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.d(logTag, "onResume: ");
        super.onResume();
    }

    @Override
    public void onNcellChannelPackagePurchaseConform(final String channelPackagePhoneNumber, final int packageId, final String bId, final String cId, final String paymentViaValue) {
        NcellPhoneNumber ncellPhoneNumber = new NcellPhoneNumber();
        ncellPhoneNumber.setPhone(channelPackagePhoneNumber);
        // Scoped to the activity, so every tab fragment in the same activity shares this ViewModel
        // and its reply LiveData.
        NcellLoginWithNumberViewModel ncellLoginWithNumberViewModel = ViewModelProviders.of(getActivity()).get(NcellLoginWithNumberViewModel.class);
        ncellLoginWithNumberViewModel.sendNcellPhoneNumberForOTP(ncellPhoneNumber);
        // The observer is added after the request starts. Because LiveData delivers on the main
        // thread after this callback returns, the reply cannot be missed.
        observeNcellLoginWithNumberViewModel(ncellLoginWithNumberViewModel, channelPackagePhoneNumber, packageId, bId, cId, paymentViaValue, "package");
        Timber.d("number" + channelPackagePhoneNumber);
    }

    @Override
    public void onSmartCellChannelPackagePurchaseConform(String channelPackagePhoneNumber, int packageId, String bId, String cId, String paymentViaValue) {
        SmartCellPhoneNumber ncellPhoneNumber = new SmartCellPhoneNumber();
        ncellPhoneNumber.setPhone(channelPackagePhoneNumber);
        SmartCellLoginWithNumberViewModel smartCellLoginWithNumberViewModel = ViewModelProviders.of(getActivity()).get(SmartCellLoginWithNumberViewModel.class);
        smartCellLoginWithNumberViewModel.sendNcellPhoneNumberForOTP(ncellPhoneNumber);
        observeSmartCellLoginWithNumberViewModel(smartCellLoginWithNumberViewModel, channelPackagePhoneNumber, packageId, bId, cId, paymentViaValue, "package");
    }

    /**
     * Below Method will observe the NcellLoginNumber View Model
     *
     * @param ncellLoginWithNumberViewModel
     */
    public void observeNcellLoginWithNumberViewModel(NcellLoginWithNumberViewModel ncellLoginWithNumberViewModel,
                                                     final String channelPackagePhoneNumber,
                                                     final int packageId, final String bId, final String cId,
                                                     final String paymentViaValue, final String verifyType) {

        // Observes the code-request reply with the Fragment as lifecycle owner. The code branches
        // match the SmartCell observer: "200" builds the verify dialog, and any other non-null
        // reply shows its error text on rootView.
        ncellLoginWithNumberViewModel.sendNcellPhoneNumberObservable().observe(NcellChannelPackageSubFragment.this, new Observer<NcellPhoneNumberResponse>() {
            @Override
            public void onChanged(@Nullable NcellPhoneNumberResponse ncellPhoneNumberResponse) {

                // Hidden before the null check, so a null reply still clears the spinner.
                package_progress.setVisibility(View.GONE);

                if (ncellPhoneNumberResponse != null) {
                    if (ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("420")) {

                        Snackbar.make(rootView, ncellPhoneNumberResponse.getError(), Snackbar.LENGTH_SHORT).show();

                    } else if (ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("200")) {


                        // Builds a new verify dialog for this reply and repoints the verifyDialog
                        // and verifyProgress fields at its views.
                        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
                        verifyDialog = new Dialog(getActivity(), R.style.AppTheme_NoActionBar);
                        final View verifyDialogView = layoutInflater.inflate(R.layout.ncell_login_verify, null);

                        // call the layout to verify dialog
                        verifyDialog.setContentView(verifyDialogView);

                        // call all the items that are in ncell_login_verify layout
                        TextView phoneNumberStatic = verifyDialog.findViewById(R.id.phone_no_static);
                        final EditText editText1 = verifyDialog.findViewById(R.id.edit_text_one);
                        final EditText editText2 = verifyDialog.findViewById(R.id.edit_text_two);
                        final EditText editText3 = verifyDialog.findViewById(R.id.edit_text_three);
                        final EditText editText4 = verifyDialog.findViewById(R.id.edit_text_fourth);
                        final EditText editText5 = verifyDialog.findViewById(R.id.edit_text_fifth);
                        final EditText editText6 = verifyDialog.findViewById(R.id.edit_text_sixth);
                        TextView resendOtp = verifyDialog.findViewById(R.id.resend_otp);
                        Button buttonVerify = verifyDialog.findViewById(R.id.login_dbtn_verify_code);
                        ImageView close = verifyDialog.findViewById(R.id.verify_cancel);
                        verifyProgress = verifyDialog.findViewById(R.id.progress_ncell_verify);

                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                verifyDialog.dismiss();
                            }

                        });

                        try {
                            Snackbar.make(verifyDialogView, "Code Send Successfully.", Snackbar.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // show up the dialog
                        verifyDialog.show();

                        // bind array list with edit text
                        ArrayList<EditText> editTextList = new ArrayList<>();
                        editTextList.add(editText1);
                        editTextList.add(editText2);
                        editTextList.add(editText3);
                        editTextList.add(editText4);
                        editTextList.add(editText5);
                        editTextList.add(editText6);

                        editTextFocousNextEditText(editTextList);

                        // set the static number to the text view

                        phoneNumberStatic.setText("+977 " + channelPackagePhoneNumber);


                        // Resend goes through the activity-scoped NcellLoginWithNumberViewModel
                        // again. Its reply reaches this same observer, which opens another verify
                        // dialog on "200".
                        resendOtp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                verifyProgress.setVisibility(View.VISIBLE);
                                NcellPhoneNumber ncellPhoneNumber = new NcellPhoneNumber();
                                ncellPhoneNumber.setPhone(channelPackagePhoneNumber);
                                NcellLoginWithNumberViewModel ncellLoginWithNumberViewModel = ViewModelProviders.of(getActivity()).get(NcellLoginWithNumberViewModel.class);
                                ncellLoginWithNumberViewModel.sendNcellPhoneNumberForOTP(ncellPhoneNumber);
                                editText1.getText().clear();
                                editText2.getText().clear();
                                editText3.getText().clear();
                                editText4.getText().clear();
                                editText5.getText().clear();
                                editText6.getText().clear();
                                try {
                                    Snackbar.make(verifyDialogView, "Code Send Successfully.", Snackbar.LENGTH_SHORT).show();
                                    verifyProgress.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                editText1.requestFocus();
                            }
                        });

                        // Same validation and code joining as the SmartCell verify button. The
                        // difference is that the purchase is only sent when verifyType equals
                        // "package", ignoring case.
                        buttonVerify.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(editText6.getWindowToken(), 0);
                                verifyProgress.setVisibility(View.VISIBLE);

                                if (!validateEditText(editText1) && !validateEditText(editText2) && !validateEditText(editText3) &&
                                        !validateEditText(editText4) && !validateEditText(editText5) && !validateEditText(editText6)) {

                                    // get the otp string
                                    String otp = editText1.getText().toString() +
                                            editText2.getText().toString() +
                                            editText3.getText().toString() +
                                            editText4.getText().toString() +
                                            editText5.getText().toString() +
                                            editText6.getText().toString();

                                    // With any other verifyType, a filled code leaves the progress
                                    // bar visible and sends nothing.
                                    if (verifyType.equalsIgnoreCase("package")) {

                                        // Looked up with the activity as owner, so repeated verify
                                        // clicks reuse one NcellChannelPackageBuyViewModel and its
                                        // reply LiveData.
                                        NcellChannelPackageBuyViewModel buyViewModel = ViewModelProviders.of(getActivity()).get(NcellChannelPackageBuyViewModel.class);
                                        String token = "Bearer " + user.getToken();
                                        buyViewModel.sendNcellChannelPackage(token, packageId, bId, cId,
                                                otp, paymentViaValue, channelPackagePhoneNumber);

                                        // Adds another observer on each verify click. The third
                                        // argument is paymentViaValue, which the observer compares
                                        // with "1" under the name bId.
                                        observeNcellPackageBuySuccess(buyViewModel, verifyDialogView, paymentViaValue);
                                    }


                                } else {
                                    editText6.setError("Please enter your OTP");
                                    verifyProgress.setVisibility(View.GONE);

                                }
                            }
                        });
                        Timber.d("show Dialog now");
                    } else if (ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("422") ||
                            ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("401") ||
                            ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("402") ||
                            ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("403") ||
                            ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("404")) {
                        try {
                            Snackbar.make(rootView, ncellPhoneNumberResponse.getError(), Snackbar.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else {
                        try {
                            Snackbar.make(rootView, ncellPhoneNumberResponse.getError(), Snackbar.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }

    /**
     * Below method observes the package purchase response and updates the views
     * according to the response
     *
     * @param ncellChannelPackageBuyViewModel the instance of NcellChannelPackageBuyViewModel
     */
    public void observeNcellPackageBuySuccess(final NcellChannelPackageBuyViewModel ncellChannelPackageBuyViewModel, final View verifyDialogView, final String bId) {
        // The activity is the lifecycle owner here, so the observer stays attached after this
        // fragment's view is gone, for as long as the activity lives. Its callbacks still use this
        // fragment's fields and getActivity().
        ncellChannelPackageBuyViewModel.sendNcellChanllePackageSuccessObservable().observe(getActivity(), new Observer<NcellPackageSuccessResponse>() {
            @Override
            public void onChanged(@Nullable NcellPackageSuccessResponse ncellPackageSuccessResponse) {
                if (ncellPackageSuccessResponse != null) {
                    // "SelfErrorCode", the 422/401/402/403/404 group and "500" hide the dialog's
                    // progress and show a message on the dialog. Any other code except "200" is
                    // ignored and leaves the progress visible.
                    if (ncellPackageSuccessResponse.getResponseCode().equalsIgnoreCase("SelfErrorCode")) {
                        verifyProgress.setVisibility(View.GONE);
                        Snackbar.make(verifyDialogView, ncellPackageSuccessResponse.getError(), Snackbar.LENGTH_SHORT).show();
                    } else if (ncellPackageSuccessResponse.getResponseCode().equalsIgnoreCase("200")) {
                        // On success the message goes on the activity content view, because the
                        // verify dialog is dismissed on the next line.
                        Snackbar.make(getActivity().findViewById(android.R.id.content), ncellPackageSuccessResponse.getSuccess(), Snackbar.LENGTH_LONG).show();
                        verifyDialog.dismiss();

                        // Copies the server's new expiry date and purchase type onto the item, so
                        // setAndCheckBuyInfo below redraws the buttons from the new state.
                        channelPackageItem.setExpiryDate(ncellPackageSuccessResponse.getExpiryDate());
                        channelPackageItem.setPurchasedType(ncellPackageSuccessResponse.getPurchaseType());
                        // Broadcasts the whole success reply to EventBus subscribers of
                        // NcellPackageSuccessResponse.
                        EventBus.getDefault().post(ncellPackageSuccessResponse);
                        // The Handler is bound to the main looper, where LiveData delivers, and
                        // opens NcellPackageActivity 1000 ms after the success message.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(getActivity(), NcellPackageActivity.class);
                                // Passes the user type so that the opened activity receives it
                                // under "userType".
                                intent.putExtra("userType", user.getUserType());
                                getActivity().startActivity(intent);

                            }
                        }, 1000);

                        // Marks the Ncell package update flag, sets the user premium and saves
                        // both rows. The user's setters have to run inside this transaction
                        // because the user is Realm-managed.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                VersionCheck versionCheck = realm.where(VersionCheck.class).findFirst();
                                versionCheck.setmNcellPackageUpdateCheck(true);
                                user.setPremium(true);
                                // bId holds paymentViaValue from the verify handler. Only the
                                // value "1", compared without case, also marks the user
                                // subscribed.
                                if (bId.equalsIgnoreCase("1")) {
                                    user.setSubscribed(true);
                                }
                                realm.insertOrUpdate(user);
                                realm.insertOrUpdate(versionCheck);
                            }
                        });
                        // Runs synchronously after the transaction, on the updated
                        // channelPackageItem.
                        setAndCheckBuyInfo();
                    } else if (ncellPackageSuccessResponse.getResponseCode().equalsIgnoreCase("422") ||
                            ncellPackageSuccessResponse.getResponseCode().equalsIgnoreCase("401") ||
                            ncellPackageSuccessResponse.getResponseCode().equalsIgnoreCase("402") ||
                            ncellPackageSuccessResponse.getResponseCode().equalsIgnoreCase("403") ||
                            ncellPackageSuccessResponse.getResponseCode().equalsIgnoreCase("404")) {
                        verifyProgress.setVisibility(View.GONE);
                        Snackbar.make(verifyDialogView, ncellPackageSuccessResponse.getError(), Snackbar.LENGTH_LONG).show();
                    } else if (ncellPackageSuccessResponse.getResponseCode().equalsIgnoreCase("500")) {
                        // A "500" reply shows a fixed server-error message instead of the reply's
                        // error text.
                        verifyProgress.setVisibility(View.GONE);
                        Snackbar.make(verifyDialogView, "Internal Server error", Snackbar.LENGTH_LONG).show();
                    }

                }
            }
        });
    }

    /**
     * Below method observes the package purchase response and updates the views
     * according to the response
     *
     * @param smartCellChannelPackageBuyViewModel the instance of SmartCellChannelPackageBuyViewModel
     */
    public void observeSmartCellPackageBuySuccess(final SmartCellChannelPackageBuyViewModel smartCellChannelPackageBuyViewModel, final View verifyDialogView, final String bId) {
        // SmartCell counterpart of observeNcellPackageBuySuccess, with the same activity-scoped
        // lifecycle owner and the same reply type NcellPackageSuccessResponse.
        smartCellChannelPackageBuyViewModel.sendNcellChanllePackageSuccessObservable().observe(getActivity(), new Observer<NcellPackageSuccessResponse>() {
            @Override
            public void onChanged(@Nullable NcellPackageSuccessResponse ncellPackageSuccessResponse) {
                if (ncellPackageSuccessResponse != null) {
                    // The code handling is the same as in the Ncell observer. Unlisted codes other
                    // than "200" leave the progress bar showing.
                    if (ncellPackageSuccessResponse.getResponseCode().equalsIgnoreCase("SelfErrorCode")) {
                        verifyProgress.setVisibility(View.GONE);
                        Snackbar.make(verifyDialogView, ncellPackageSuccessResponse.getError(), Snackbar.LENGTH_SHORT).show();
                    } else if (ncellPackageSuccessResponse.getResponseCode().equalsIgnoreCase("200")) {
                        Snackbar.make(getActivity().findViewById(android.R.id.content), ncellPackageSuccessResponse.getSuccess(), Snackbar.LENGTH_LONG).show();
                        verifyDialog.dismiss();

                        channelPackageItem.setExpiryDate(ncellPackageSuccessResponse.getExpiryDate());
                        channelPackageItem.setPurchasedType(ncellPackageSuccessResponse.getPurchaseType());
                        // Posts the same NcellPackageSuccessResponse type as the Ncell path, so
                        // EventBus subscribers cannot tell the two paths apart by type.
                        EventBus.getDefault().post(ncellPackageSuccessResponse);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Unlike the Ncell path, this starts NcellPackageActivity without
                                // a "userType" extra.
                                Intent intent = new Intent(getActivity(), NcellPackageActivity.class);
                                getActivity().startActivity(intent);

                            }
                        }, 1000);

                        // Sets the channel package update flag, not the Ncell package flag, and
                        // marks the user premium.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                VersionCheck versionCheck = realm.where(VersionCheck.class).findFirst();
                                versionCheck.setmChannelPackageUpdateCheck(true);
                                user.setPremium(true);
                                // Here too bId carries paymentViaValue; only "1" also marks the
                                // user subscribed.
                                if (bId.equalsIgnoreCase("1")) {
                                    user.setSubscribed(true);
                                }
                                realm.insertOrUpdate(user);
                                realm.insertOrUpdate(versionCheck);
                            }
                        });
                        // Re-applies the buy and expiry state from the updated channelPackageItem.
                        setAndCheckBuyInfo();
                    } else if (ncellPackageSuccessResponse.getResponseCode().equalsIgnoreCase("422") ||
                            ncellPackageSuccessResponse.getResponseCode().equalsIgnoreCase("401") ||
                            ncellPackageSuccessResponse.getResponseCode().equalsIgnoreCase("402") ||
                            ncellPackageSuccessResponse.getResponseCode().equalsIgnoreCase("403") ||
                            ncellPackageSuccessResponse.getResponseCode().equalsIgnoreCase("404")) {
                        verifyProgress.setVisibility(View.GONE);
                        Snackbar.make(verifyDialogView, ncellPackageSuccessResponse.getError(), Snackbar.LENGTH_LONG).show();
                    } else if (ncellPackageSuccessResponse.getResponseCode().equalsIgnoreCase("500")) {
                        verifyProgress.setVisibility(View.GONE);
                        Snackbar.make(verifyDialogView, "Internal Server error", Snackbar.LENGTH_LONG).show();
                    }

                }
            }
        });
    }

}
