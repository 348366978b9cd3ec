/*
 * Shows one channel package from a parcelled list as a three-tier price page and runs the whole
 * buy flow for it. onCreateView picks the package by tab position, fills the views, and wires each
 * tier button, according to the Realm user's type, to showPaymentDialog. That dialog offers a
 * carrier route, a wallet purchase with an optional coupon, or an OTP-based direct payment.
 * Carrier routes go confirm dialog, OTP request, OTP dialog, purchase call; each step comes back
 * through one of this fragment's listener methods and is answered by a LiveData observer. A
 * successful purchase marks VersionCheck and the user as premium in Realm, posts the result on
 * EventBus, tells the host activity through PackageBoughtInterface and redraws through
 * setAndCheckBuyInfo, while fields such as packageIndex, renewalFlag, price and couponCode carry
 * state between the steps.
 */
package com.caltelix.tvtodaynepal.modules.package_new_design;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.adapter.purchaseitemlist.PackageDialogItemRecyclerAdapter;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.VersionCheck;
import com.caltelix.tvtodaynepal.entity.coupon.CouponPackageResponse;
import com.caltelix.tvtodaynepal.entity.ncell.NcellOTP;
import com.caltelix.tvtodaynepal.entity.ncell.NcellPackageSuccessResponse;
import com.caltelix.tvtodaynepal.entity.ncell.NcellPhoneNumber;
import com.caltelix.tvtodaynepal.entity.ncell.NcellPhoneNumberResponse;
import com.caltelix.tvtodaynepal.entity.ntc.NtcOTP;
import com.caltelix.tvtodaynepal.entity.ntc.NtcOtpLiveData;
import com.caltelix.tvtodaynepal.entity.payment.ChannelPackage;
import com.caltelix.tvtodaynepal.entity.payment.ChannelPackageData;
import com.caltelix.tvtodaynepal.entity.payment.ChannelPackagePurchaseData;
import com.caltelix.tvtodaynepal.entity.payment.ChannelPackagePurchaseSuccess;
import com.caltelix.tvtodaynepal.entity.payment.PackagePrice;
import com.caltelix.tvtodaynepal.entity.prabhupay.PrabhuOtpLiveData;
import com.caltelix.tvtodaynepal.entity.smartcell.SmartCellOTP;
import com.caltelix.tvtodaynepal.entity.smartcell.SmartCellPhoneNumber;
import com.caltelix.tvtodaynepal.entity.smartcell.SmartCellPhoneNumberResponse;
import com.caltelix.tvtodaynepal.modules.coupon.coupon_package.CouponPackageViewModel;
import com.caltelix.tvtodaynepal.modules.ncell.ncelllogin.NcellDialog;
import com.caltelix.tvtodaynepal.modules.ncell.ncelllogin.NcellLoginWithNumberViewModel;
import com.caltelix.tvtodaynepal.modules.ncell.ncelllogin.ncellpackage.NcellChannelPackageBuyViewModel;
import com.caltelix.tvtodaynepal.modules.ntc.NtcDialog;
import com.caltelix.tvtodaynepal.modules.ntc.ntcpackage.NtcChannelPackageViewModel;
import com.caltelix.tvtodaynepal.modules.payment.packagepayment.PackageApiInterface;
import com.caltelix.tvtodaynepal.modules.payment.packagepayment.purchase.ChannelPackagePurchasePresImpl;
import com.caltelix.tvtodaynepal.modules.payment.prabhupaydirect.PrabhuPayDirectViewModel;
import com.caltelix.tvtodaynepal.modules.smartcell.SmartCellDialog;
import com.caltelix.tvtodaynepal.modules.smartcell.SmartCellLoginWithNumberViewModel;
import com.caltelix.tvtodaynepal.modules.smartcell.smartcell_package.SmartCellChannelPackageBuyViewModel;
import com.caltelix.tvtodaynepal.modules.track_buy_intrested.TrackBuyViewModel;
import com.caltelix.tvtodaynepal.utils.BuyDialog;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.Utils;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class ChannelPackageNewSubFragment extends Fragment
        implements PackageApiInterface.ChannelPackagePurchaseView,
        BuyDialog.NcellChannelPackagePurchaseConformListener,
        BuyDialog.SmartCellChannelPackagePurchaseConformListener,
        BuyDialog.NtcChannelPackagePurchaseConformListener,
        SmartCellDialog.OtpConfirmListenerPackage,
        SmartCellDialog.PhoneNumberResendConfirmListener,
        NcellDialog.NcellOtpPackageConfirmListener,
        NcellDialog.NcellPhoneNumberResendConfirmListener,
        NtcDialog.NtcOtpConfirmListenerPackage,
        NtcDialog.NtcPhoneNumberResendConfirmListener,
        BuyDialog.PrabhuDirectOtpListener {

    /**
     * Parcelled list of packages from the "channelpackagedata" argument; this fragment only ever
     * reads the entry at tabPosition.
     */
    ChannelPackageData packageData;
    /**
     * Index into packageData's package list, read from the "tabPos" argument with a default of 0.
     * Only tab 0 gets the carrier-specific buttons, renewal switch and gift button.
     */
    int tabPosition;
    /**
     * Gift button. onCreateView hides it on every tab except 0, and on tab 0 as well for the
     * LOGIN_NCELL, LOGIN_SMARTCELL, LOGIN_NTC, LOGIN_ISP and LOGIN_STB user types.
     */
    @BindView(R.id.btn_git)
    Button btnGift;
    @BindView(R.id.btn_view_channel)
    TextView btnViewChannel;
    /**
     * "Bearer " plus the stored user token. It is built once in onCreateView and rebuilt on each
     * coupon redeem, and it is sent with the track-buy, wallet purchase, coupon and direct-pay
     * calls.
     */
    String authHeader;
    /**
     * Default Realm instance opened in onCreateView. The purchase success paths read the user and
     * write VersionCheck and user flags through it.
     */
    Realm realm;
    /**
     * The package on display. Success handlers overwrite its expiry, purchase type and time span
     * so that setAndCheckBuyInfo can redraw from the purchase result without reloading.
     */
    ChannelPackage channelPackage;
    @BindView(R.id.pg_expiry_date)
    TextView expiryDate;
    /**
     * Created afresh on each apply-now click. It answers through
     * onFinishedGettingChannelPackagePurchaseData or onErrorGettingChannelPackagePurchaseData.
     */
    ChannelPackagePurchasePresImpl purchasePresenter;
    BuyDialog buyDialog;
    /**
     * "Sending Code..." dialog created by the Ncell, SmartCell and NTC confirm callbacks. The
     * matching OTP-request observers dismiss it, so those observers need one of the callbacks to
     * have run first.
     */
    ProgressDialog progressDialog;

    /**
     * Current user. It is reloaded from Realm at several points, and the Realm transactions assign
     * it too, so it reflects whichever read ran last.
     */
    User user;
    /**
     * Price of the tier being bought in the wallet flow, held as a string. It starts as the tier's
     * list price and is replaced by the discounted price after a coupon is accepted; the balance
     * check parses it as a double.
     */
    String price;
    /**
     * Auto-renew flag for carrier purchases: "1" when the renewal switch is on and "0" when off.
     * It is set only on tab 0 for carrier users; other paths pass the literal "2" to
     * showPaymentDialog instead of reading this field.
     */
    String renewalFlag;
    /**
     * Tier index remembered between an OTP request and the later OTP confirmation. The NTC, Ncell
     * and SmartCell purchase calls read it rather than a value from the dialog.
     */
    int packageIndex;
    @BindView(R.id.linear_expiry_date)
    LinearLayout linearLayoutExpiry;
    @BindView(R.id.linear_subscribe)
    LinearLayout linearSubscribe;
    /**
     * These coupon-dialog views are looked up again each time showConfrimDialogNormalPackage runs,
     * so the coupon observer and the purchase callbacks always act on the most recent dialog.
     */
    ProgressBar couponProgressBar;
    TextView savedAmountView, modifiedPriceView;
    @BindView(R.id.package_buy_day)
    LinearLayout packageBuyDay;
    /**
     * Auto-renew switch. Its checked state sets renewalFlag. For LOGIN_SMARTCELL it also chooses
     * price entries 3 to 5 instead of 0 to 2.
     */
    @BindView(R.id.package_switchButton)
    SwitchCompat packageSwitchButton;
    @BindView(R.id.package_description)
    TextView package_description;
    @BindView(R.id.package_names)
    TextView package_name;
    @BindView(R.id.pg_save_month)
    TextView pgSaveMonth;
    @BindView(R.id.pg_save_week)
    TextView pgSaveWeek;
    @BindView(R.id.pg_price_day)
    TextView priceDay;
    @BindView(R.id.pg_price_month)
    TextView priceMonth;
    @BindView(R.id.pg_price_week)
    TextView priceWeek;
    /**
     * Page-level spinner. It is shown while a carrier confirm dialog is open and handed to those
     * dialogs, and setAndCheckBuyInfo hides it on every redraw.
     */
    @BindView(R.id.package_progess)
    ProgressBar progressBar;
    /**
     * oldPriceView shows the tier's list price and gets struck through once a coupon succeeds.
     * discountMessageView shows the server's coupon message.
     */
    TextView oldPriceView, discountMessageView;
    /**
     * Coupon input. Its text is read as couponCode only after a successful redeem and is cleared
     * right after.
     */
    EditText couponEditText;
    @BindView(R.id.subscribe_day_package)
    TextView subscribe_day;
    @BindView(R.id.txt_subscribe_month)
    TextView subscribe_month;
    @BindView(R.id.txt_subscribe_week)
    TextView subscribe_week;
    @BindView(R.id.pg_text_day)
    TextView textDay;
    @BindView(R.id.pg_text_month)
    TextView textMonth;
    @BindView(R.id.pg_text_week)
    TextView textWeek;
    @BindView(R.id.text_daily_pack)
    TextView txtDay;
    @BindView(R.id.txt_message_subscribe)
    TextView txtMessageSubscribe;
    @BindView(R.id.text_month_pack)
    TextView txtMonth;
    @BindView(R.id.package_text_renewal)
    TextView txtPackageRenewal;
    @BindView(R.id.text_two_week)
    TextView txtWeek;
    /**
     * Recreated each time the channel list dialog opens, over channelPackage's channels.
     */
    PackageDialogItemRecyclerAdapter channelAdapter;
    /**
     * Wallet-purchase dialog. onFinishedGettingChannelPackagePurchaseData dismisses it, so that
     * callback relies on this having been set by showConfrimDialogNormalPackage.
     */
    Dialog couponDialog;
    /**
     * The host activity cast to PackageBoughtInterface at each success. An activity that does not
     * implement it makes the cast throw ClassCastException.
     */
    PackageBoughtInterface packageBoughtListener;
    /**
     * Inflated layout root. Several observers anchor their snackbars here.
     */
    View rootView;

    /**
     * packageType is the tier type ("day", "week", "weeks" or "month") sent with the purchase and
     * coupon calls. couponCode is the accepted coupon, and empty means none.
     */
    String packageType = "", couponCode = "";

    /**
     * Fills the name, description and unit labels from the first three price entries, so the
     * package must have at least three; get(2) throws otherwise. It runs before onCreateView opens
     * the realm field, which works because setAndCheckBuyInfo opens its own default Realm.
     */
    private void checkAndSetTheView() {
        package_name.setText(channelPackage.getPackageName());
        package_description.setText(channelPackage.getPackageDescription());
        textDay.setText(" / " + channelPackage.getPackagePrice().get(0).getType());
        // A multi-unit middle tier includes its count: duration 2 with type "weeks" reads " / 2
        // weeks", while duration 1 with type "week" reads " / week".
        if (channelPackage.getPackagePrice().get(1).getDuration() > 1) {
            textWeek.setText(" / " + channelPackage.getPackagePrice().get(1).getDuration() + " " + channelPackage.getPackagePrice().get(1).getType());
        } else {
            textWeek.setText(" / " + channelPackage.getPackagePrice().get(1).getType());
        }
        textMonth.setText(" / " + channelPackage.getPackagePrice().get(2).getType());
        setAndCheckBuyInfo();
    }

    /**
     * Handles the coupon check for the wallet dialog. Each redeem click calls this with the
     * activity-scoped CouponPackageViewModel, and the observer is tied to this fragment's
     * lifecycle.
     */
    private void observeCouponPackageViewModel(CouponPackageViewModel viewModel, final View view) {
        viewModel.couponResponseLiveData().observe(this, new Observer<CouponPackageResponse>() {
            @Override
            public void onChanged(@Nullable CouponPackageResponse couponPackageResponse) {
                // The response code is compared as a string. Any code other than "200" clears
                // couponCode, so a failed redeem never carries an earlier code into the purchase.
                if (couponPackageResponse.getResponseCode().equalsIgnoreCase("200")) {
                    couponProgressBar.setVisibility(View.GONE);
                    savedAmountView.setVisibility(View.VISIBLE);
                    savedAmountView.setText("Save NRs " + couponPackageResponse.getSavedAmount());
                    discountMessageView.setText("" + couponPackageResponse.getMessage());
                    modifiedPriceView.setText(" " + couponPackageResponse.getPriceAfterDiscount());
                    // Replacing price is what lets the apply-now balance check and the purchase
                    // use the discounted amount. With a list price of 120 and a price after
                    // discount of 90, a balance of 100 now passes the check.
                    price = String.valueOf(couponPackageResponse.getPriceAfterDiscount());
                    oldPriceView.setPaintFlags(oldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    oldPriceView.setTextColor(getResources().getColor(R.color.gray_1));
                    // The code has to be read before the field is cleared on the next line, or an
                    // empty coupon would be sent with the purchase.
                    couponCode = couponEditText.getText().toString();
                    couponEditText.setText("");
                } else {
                    couponCode = "";
                    couponProgressBar.setVisibility(View.GONE);
                    Snackbar snackbar = Utils.initializeSnackBar(view);
                    snackbar.setText(couponPackageResponse.getError()).show();
                }
            }
        });
    }

    /**
     * Reacts to the Ncell OTP request. It dismisses the "Sending Code..." dialog and the page
     * spinner whatever the outcome. On "200" it opens the NcellDialog OTP entry with this fragment
     * as both the confirm listener and the resend listener, passing the current renewalFlag.
     */
    private void observeNcellLoginWithNumberViewModel(NcellLoginWithNumberViewModel viewModel, final String number, final int packageIndex, final String totalCharge, final String data_amount, final String data_desc, final String data) {
        viewModel.sendNcellPhoneNumberObservable().observe(this, new Observer<NcellPhoneNumberResponse>() {
            @Override
            public void onChanged(@Nullable NcellPhoneNumberResponse ncellPhoneNumberResponse) {
                progressDialog.dismiss();
                progressBar.setVisibility(View.GONE);
                Snackbar snackbar = Utils.initializeSnackBar(rootView);
                if (ncellPhoneNumberResponse != null) {
                    // "420" and any other non-200 code both show the server's error. The try in
                    // the last branch only guards showing that snackbar.
                    if (ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("420")) {
                        snackbar.setText(ncellPhoneNumberResponse.getError()).show();
                    } else if (ncellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("200")) {
                        Timber.d("show Dialog now");
                        NcellDialog ncellDialog = new NcellDialog();
                        ncellDialog.setOnOtpPackageConfirmListner(ChannelPackageNewSubFragment.this);
                        ncellDialog.setOnNcellPhoneNumberResendConfirmListner(ChannelPackageNewSubFragment.this);
                        ncellDialog.showOtpDialogPackage(getActivity(), packageIndex, totalCharge, data_amount, renewalFlag, number, progressBar);

                    } else {
                        try {
                            snackbar.setText(ncellPhoneNumberResponse.getError()).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Finishes an Ncell purchase. It first clears FLAG_NOT_TOUCHABLE on the OTP dialog's window so
     * that the dialog accepts touches again whatever the response.
     */
    private void observeNcellPackageSuccess(NcellChannelPackageBuyViewModel viewModel, final String renewal, final Dialog dialog, final View view, final ProgressBar progressBar) {
        viewModel.sendNcellChanllePackageSuccessObservable().observe(this, new Observer<NcellPackageSuccessResponse>() {
            @Override
            public void onChanged(@Nullable NcellPackageSuccessResponse ncellPackageSuccessResponse) {
                if (dialog != null) {
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }

                Snackbar snackbar = Utils.initializeSnackBar(view);
                if (ncellPackageSuccessResponse != null) {
                    // Codes are matched as strings: "SelfErrorCode" and then "404" or "422" show
                    // the error, and "200" completes the purchase. Any other code only re-enables
                    // touch below and shows nothing.
                    if (ncellPackageSuccessResponse.getResponseCode().equalsIgnoreCase("SelfErrorCode")) {
                        snackbar.setText(ncellPackageSuccessResponse.getError()).show();
                    } else if (ncellPackageSuccessResponse.getResponseCode().equalsIgnoreCase("200")) {

                        if (dialog != null) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                        Toast.makeText(getContext(), ncellPackageSuccessResponse.getSuccess(), Toast.LENGTH_LONG).show();
                        EventBus.getDefault().post(ncellPackageSuccessResponse);

                        // Updating the in-memory package before setAndCheckBuyInfo is what makes
                        // the redraw show the new expiry and the "Bought" state.
                        channelPackage.setExpiryDate(ncellPackageSuccessResponse.getExpiryDate());
                        channelPackage.setPurchaseType(ncellPackageSuccessResponse.getPurchaseType());
                        // Synchronous write. It expects a VersionCheck row to exist, since
                        // findFirst's result is used directly. The subscribed flag is set only
                        // when renewal is "1"; premium is set always.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                VersionCheck versionCheck = realm.where(VersionCheck.class).findFirst();
                                versionCheck.setmChannelPackageUpdateCheck(true);
                                realm.insertOrUpdate(versionCheck);

                                user = RealmRead.findUser(realm);
                                user.setPremium(true);
                                if (renewal.equalsIgnoreCase("1")) {
                                    user.setSubscribed(true);
                                }
                                realm.insertOrUpdate(user);

                            }
                        });
                        packageBoughtListener = (PackageBoughtInterface) getActivity();
                        packageBoughtListener.pacakgebought(true);
                        setAndCheckBuyInfo();

                    } else if (ncellPackageSuccessResponse.getResponseCode().equalsIgnoreCase("404") || ncellPackageSuccessResponse.getResponseCode().equalsIgnoreCase("422")) {
                        try {
                            progressBar.setVisibility(View.GONE);
                            snackbar.setText(ncellPackageSuccessResponse.getError()).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The activity window is made touchable again after every callback, including a
                // null response.
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        });

    }

    /**
     * Finishes an NTC purchase from the OTP dialog. Success dismisses the dialog, posts the
     * response, records the purchase and redraws; anything else shows a mapped error message.
     */
    private void observeNtcPackageBuySuccess(NtcChannelPackageViewModel viewModel, final Dialog dialog, final ProgressBar progressBar, final View view, final String renewal) {
        viewModel.sendNtcPackagePurchaseDataToObserver().observe(this, new Observer<NcellPackageSuccessResponse>() {
            @Override
            public void onChanged(@Nullable NcellPackageSuccessResponse ncellPackageSuccessResponse) {
                if (dialog != null) {
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }

                if (ncellPackageSuccessResponse != null) {
                    if (ncellPackageSuccessResponse.getResponseCode().equalsIgnoreCase("200")) {
                        progressBar.setVisibility(View.GONE);
                        if (dialog != null) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                        Toast.makeText(getContext(), ncellPackageSuccessResponse.getSuccess(), Toast.LENGTH_LONG).show();
                        EventBus.getDefault().post(ncellPackageSuccessResponse);
                        // Unlike the other success paths, this writes asynchronously, so the
                        // listener call and the redraw after it do not wait for the write. It sets
                        // the Ncell-named update flag on VersionCheck.
                        realm.executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                VersionCheck versionCheck = realm.where(VersionCheck.class).findFirst();
                                versionCheck.setmNcellPackageUpdateCheck(true);
                                realm.insertOrUpdate(versionCheck);

                                user = RealmRead.findUser(realm);
                                user.setPremium(true);

                                if (renewal.equalsIgnoreCase("1")) {
                                    user.setSubscribed(true);
                                }
                                realm.insertOrUpdate(user);
                            }
                        });
                        // channelPackage is not updated on this path, so setAndCheckBuyInfo
                        // redraws from the values the package already held.
                        packageBoughtListener = (PackageBoughtInterface) getActivity();
                        packageBoughtListener.pacakgebought(true);


                        setAndCheckBuyInfo();

                    } else {
                        // Maps the error. "404" shows LinkConfig.ERROR_404 and other codes show
                        // the server's error. This branch is never reached with "200", so the
                        // second check always falls through and the message shown is ntcError404.
                        String error = ncellPackageSuccessResponse.getError();
                        String ntcError404 = "", ntcError200 = "";
                        if (ncellPackageSuccessResponse.getResponseCode().equalsIgnoreCase("404")) {
                            ntcError404 = LinkConfig.ERROR_404;
                        } else {
                            ntcError404 = error;
                        }
                        if (ncellPackageSuccessResponse.getResponseCode().equalsIgnoreCase("200")) {
                            ntcError200 = "Error: Internal server error";
                        } else {
                            ntcError200 = ntcError404;
                        }
                        progressBar.setVisibility(View.GONE);
                        Utils.initializeSnackBar(view).setText(ntcError200).show();
                    }
                }
            }
        });
    }

    /**
     * Reacts to the NTC OTP request. On code 200 it opens the NtcDialog OTP entry with the
     * transaction id from the response and the packageIndex field, which the caller has already
     * set.
     */
    private void observeNtcPackagePurchaseOtpResponse(NtcChannelPackageViewModel viewModel, final String phoneNumberNtcPackage, final String totalCharge, final String data_amount, final String ntc_data) {
        viewModel.sendPurchaseOtpResponsetoObserver().observe(this, new Observer<NtcOtpLiveData>() {
            @Override
            public void onChanged(@Nullable NtcOtpLiveData ntcOtpLiveData) {
                progressDialog.dismiss();
                progressBar.setVisibility(View.GONE);
                if (ntcOtpLiveData != null) {
                    if (ntcOtpLiveData.getResponseCode() == 200) {

                        NtcDialog ntcDialog = new NtcDialog();
                        ntcDialog.setOnNtcOtpConfirmPackageListner(ChannelPackageNewSubFragment.this);
                        ntcDialog.setOnPhoneNumberResendConfirmListener(ChannelPackageNewSubFragment.this);
                        // The transaction id from this response travels through NtcDialog and
                        // comes back on the NtcOTP object that onNtcOtpConfirmPackage sends to
                        // purchaseNtcPackage.
                        ntcDialog.showOtpDialogPackage(getActivity(), packageIndex, totalCharge, data_amount, ntc_data, phoneNumberNtcPackage, ntcOtpLiveData.getNtcOtpResponse().getTransactionId());
                    } else {
                        // Error mapping with integer codes. 404 gives LinkConfig.ERROR_404, 500
                        // gives the fixed internal-server-error text, and any other code, for
                        // example 401, shows the server message.
                        String error = ntcOtpLiveData.getMessage();
                        String ntcError404 = "", ntcError200 = "";
                        if (ntcOtpLiveData.getResponseCode() == 404) {
                            ntcError404 = LinkConfig.ERROR_404;
                        } else {
                            ntcError404 = error;
                        }
                        if (ntcOtpLiveData.getResponseCode() == 500) {
                            ntcError200 = "Error: Internal server error";
                        } else {
                            ntcError200 = ntcError404;
                        }
                        try {
                            Utils.initializeSnackBar(rootView).setText(ntcError200).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Handles the direct-pay OTP request. The progressDialog parameter is the one created by the
     * submit click and is distinct from the field. On 200 it closes the mobile-number dialog and
     * opens BuyDialog.enterCode for the chosen tier; on an error the number dialog stays open.
     */
    final void observeOtpData(PrabhuPayDirectViewModel viewModel, final Dialog mainDialog, final ProgressDialog progressDialog, final int index) {
        viewModel.sendOTPResponseToObserver().observe(this, new Observer<PrabhuOtpLiveData>() {
            @Override
            public void onChanged(@Nullable PrabhuOtpLiveData prabhuOtpLiveData) {
                progressDialog.dismiss();
                if (prabhuOtpLiveData != null) {
                    if (prabhuOtpLiveData.getResponseCode() == 200) {

                        mainDialog.dismiss();
                        BuyDialog buyDialog = new BuyDialog();
                        buyDialog.setOnPrabhuDirectOtpListener(ChannelPackageNewSubFragment.this);
                        // The tier's type and duration are read again from channelPackage at the
                        // given index, so they match what sendOtp was called with.
                        buyDialog.enterCode(getActivity(), prabhuOtpLiveData.getPrabhuOtpData().getCellPhone(), prabhuOtpLiveData.getPrabhuOtpData().getTransactionId(), channelPackage.getPackageId(), channelPackage.getPackagePrice().get(index).getType(), channelPackage.getPackagePrice().get(index).getDuration());

                    } else {
                        String error = prabhuOtpLiveData.getMessage();
                        String errror404 = "", error200 = "";

                        if (prabhuOtpLiveData.getResponseCode() == 404) {
                            errror404 = LinkConfig.ERROR_404;
                        } else {
                            errror404 = error;
                        }
                        if (prabhuOtpLiveData.getResponseCode() == 500) {
                            error200 = "Error: Internal server error";
                        } else {
                            error200 = errror404;
                        }
                        // The snackbar is anchored to the number dialog's content view, so the
                        // message appears over that dialog, which is still showing.
                        Utils.initializeSnackBar(mainDialog.findViewById(android.R.id.content))
                                .setText(error200).show();
                    }
                }
            }
        });
    }

    /**
     * Completes a direct-pay purchase. alertDialog is the OTP dialog passed through
     * onPrabhDirectOtpConfirm. It is dismissed only on 200 and anchors the error snackbar
     * otherwise.
     */
    private void observePackagePurchaseResponse(PrabhuPayDirectViewModel viewModel, final AlertDialog alertDialog, final ProgressBar progressBar) {
        viewModel.sendPackagePurchaseSuccessToObserver().observe(this, new Observer<ChannelPackagePurchaseSuccess>() {
            @Override
            public void onChanged(@Nullable ChannelPackagePurchaseSuccess channelPackagePurchaseSuccess) {
                progressBar.setVisibility(View.GONE);
                if (channelPackagePurchaseSuccess != null) {
                    if (channelPackagePurchaseSuccess.getResponseCode() == 200) {
                        alertDialog.dismiss();
                        Toast.makeText(getActivity(), channelPackagePurchaseSuccess.getChannelPackagePurchaseData().getSuccess(), Toast.LENGTH_LONG).show();
                        // Copies expiry flag, expiry date, purchase type and time span from the
                        // result, which are the fields setAndCheckBuyInfo and
                        // setDataForNcellAndNormal read.
                        channelPackage.setExpiry(channelPackagePurchaseSuccess.getChannelPackagePurchaseData().getExpiryFlag());
                        channelPackage.setExpiryDate(channelPackagePurchaseSuccess.getChannelPackagePurchaseData().getExpiryDate());
                        channelPackage.setPurchaseType(channelPackagePurchaseSuccess.getChannelPackagePurchaseData().getPurchaseType());
                        channelPackage.setTime_span(channelPackagePurchaseSuccess.getChannelPackagePurchaseData().getTime_span());
                        user = RealmRead.findUser(realm);
                        EventBus.getDefault().post(channelPackagePurchaseSuccess.getChannelPackagePurchaseData());
                        packageBoughtListener = (PackageBoughtInterface) getActivity();
                        packageBoughtListener.pacakgebought(true);

                        // Along with the premium and update flags, this stores the new wallet
                        // balance returned by the server, so the next wallet balance check uses
                        // it.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                VersionCheck versionCheck = realm.where(VersionCheck.class).findFirst();
                                versionCheck.setmChannelPackageUpdateCheck(true);
                                realm.insertOrUpdate(versionCheck);

                                user = RealmRead.findUser(realm);
                                user.setUserBalance(channelPackagePurchaseSuccess.getChannelPackagePurchaseData().getUserBalance());
                                user.setPremium(true);
                                realm.insertOrUpdate(user);
                            }
                        });
                        setAndCheckBuyInfo();

                    } else {

                        // Same mapping as the other integer-code observers: 404 gives ERROR_404,
                        // 500 gives the fixed server-error text, and anything else shows the
                        // response message.
                        String error = channelPackagePurchaseSuccess.getMessage();
                        String errror404 = "", error200 = "";

                        if (channelPackagePurchaseSuccess.getResponseCode() == 404) {
                            errror404 = LinkConfig.ERROR_404;
                        } else {
                            errror404 = error;
                        }

                        if (channelPackagePurchaseSuccess.getResponseCode() == 500) {
                            error200 = "Error: Internal server error";
                        } else {
                            error200 = errror404;
                        }

                        Utils.initializeSnackBar(alertDialog.findViewById(android.R.id.content))
                                .setText(error200).show();
                    }
                }
            }
        });
    }

    /**
     * Reacts to the SmartCell OTP request. On "200" it opens SmartCellDialog's OTP entry. Codes
     * other than "420", "200", "404" and "422" only dismiss the progress widgets and show nothing.
     */
    private void observeSmartCellLoginWithNumberViewModel(SmartCellLoginWithNumberViewModel viewModel, final int packageIndex, final String mobileNo, final String totalCharge, final String data_amount, final String data_desc) {
        viewModel.sendNcellPhoneNumberObservable().observe(this, new Observer<SmartCellPhoneNumberResponse>() {
            @Override
            public void onChanged(@Nullable SmartCellPhoneNumberResponse smartCellPhoneNumberResponse) {
                progressBar.setVisibility(View.GONE);
                progressDialog.dismiss();
                Snackbar snackbar = Utils.initializeSnackBar(rootView);
                if (smartCellPhoneNumberResponse != null) {
                    if (smartCellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("420")) {
                        snackbar.setText(smartCellPhoneNumberResponse.getError()).show();
                    } else if (smartCellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("200")) {
                        Timber.d("show Dialog now");
                        SmartCellDialog smartCellDialog = new SmartCellDialog();
                        smartCellDialog.setOnOtpConfirmPackageListner(ChannelPackageNewSubFragment.this);
                        smartCellDialog.setOnPhoneNumberResendConfirmListener(ChannelPackageNewSubFragment.this);
                        // The page spinner is handed to the OTP dialog together with this fragment
                        // as confirm listener and resend listener.
                        smartCellDialog.showOtpDialogPackage(getActivity(), packageIndex, totalCharge, data_amount, data_desc, mobileNo, progressBar);

                    } else if (smartCellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("404") || smartCellPhoneNumberResponse.getResponseCode().equalsIgnoreCase("422")) {
                        try {
                            snackbar.setText(smartCellPhoneNumberResponse.getError()).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Finishes a SmartCell purchase. The caller onOtpConfirmPackage passes its data_desc value as
     * renewal, and that value decides whether the user is marked subscribed.
     */
    private void observeSmartCellPackageSuccess(SmartCellChannelPackageBuyViewModel viewModel, final String renewal, final Dialog dialog, final View view, final ProgressBar progressBar) {
        viewModel.sendNcellChanllePackageSuccessObservable().observe(this, new Observer<NcellPackageSuccessResponse>() {
            @Override
            public void onChanged(@Nullable NcellPackageSuccessResponse ncellPackageSuccessResponse) {
                if (dialog != null) {
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
                Snackbar snackbar = Utils.initializeSnackBar(view);
                if (ncellPackageSuccessResponse != null) {
                    // "SelfErrorCode" hides the spinner and shows the error. Every code except
                    // "200" falls to the final else, which does the same.
                    if (ncellPackageSuccessResponse.getResponseCode().equalsIgnoreCase("SelfErrorCode")) {
                        progressBar.setVisibility(View.GONE);
                        snackbar.setText(ncellPackageSuccessResponse.getError()).show();
                    } else if (ncellPackageSuccessResponse.getResponseCode().equalsIgnoreCase("200")) {

                        if (dialog != null) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                        Toast.makeText(getContext(), ncellPackageSuccessResponse.getSuccess(), Toast.LENGTH_LONG).show();
                        EventBus.getDefault().post(ncellPackageSuccessResponse);
                        // As with Ncell, the expiry date and purchase type are updated in memory,
                        // but expiry flag and time span are left as they were.
                        channelPackage.setExpiryDate(ncellPackageSuccessResponse.getExpiryDate());
                        channelPackage.setPurchaseType(ncellPackageSuccessResponse.getPurchaseType());

                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                VersionCheck versionCheck = realm.where(VersionCheck.class).findFirst();
                                versionCheck.setmChannelPackageUpdateCheck(true);
                                realm.insertOrUpdate(versionCheck);
                                user = RealmRead.findUser(realm);
                                user.setPremium(true);
                                if (renewal.equalsIgnoreCase("1")) {
                                    user.setSubscribed(true);
                                }
                                realm.insertOrUpdate(user);
                            }
                        });

                        packageBoughtListener = (PackageBoughtInterface) getActivity();
                        packageBoughtListener.pacakgebought(true);
                        setAndCheckBuyInfo();

                    } else
                        try {
                            progressBar.setVisibility(View.GONE);
                            snackbar.setText(ncellPackageSuccessResponse.getError()).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
                // The activity window is made touchable again after every callback, whatever the
                // result.
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        });
    }

    /**
     * Redraws the buy state from channelPackage. "default" shows all three tier buttons. "bought"
     * and unexpired shows the expiry row, sets the switch from isIs_subscribed and marks the
     * bought tier. It opens its own default Realm to read the user type, so it works before
     * onCreateView sets the realm field.
     */
    private void setAndCheckBuyInfo() {

        progressBar.setVisibility(View.GONE);
        User mUser = RealmRead.findUser(Realm.getDefaultInstance());
        if (channelPackage.getPurchaseType().equalsIgnoreCase("default")) {
            subscribe_day.setVisibility(View.VISIBLE);
            subscribe_month.setVisibility(View.VISIBLE);
            subscribe_week.setVisibility(View.VISIBLE);
        }
        if (channelPackage.getPurchaseType().equalsIgnoreCase("bought")) {

            if (!channelPackage.getExpiry()) {
                linearLayoutExpiry.setVisibility(View.VISIBLE);
                try {
                    // Reparses the server's "yyyy-MM-dd HH:mm:ss" expiry into a 12-hour "hh:mm a,
                    // dd MMM yyyy" display. A ParseException leaves the expiry text as it was.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = format.parse(channelPackage.getExpiryDate());
                    format.applyPattern("hh:mm a, dd MMM yyyy");
                    String date_out = format.format(date);
                    expiryDate.setText(date_out);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // setChecked fires the switch's change listener only if one is already registered.
                // On the first call from checkAndSetTheView none is, but after a purchase the
                // listener set up in onCreateView runs as well.
                if (mUser.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_SMARTCELL)) {
                    if (channelPackage.isIs_subscribed()) {
                        packageSwitchButton.setChecked(true);
                    } else {
                        packageSwitchButton.setChecked(false);
                    }
                    setDataForSmartCell();
                } else {
                    if (channelPackage.isIs_subscribed()) {
                        packageSwitchButton.setChecked(true);
                    } else {
                        // Only non-SmartCell users see the buy-day row, and only when the package
                        // is bought but not subscribed.
                        packageBuyDay.setVisibility(View.VISIBLE);
                        packageSwitchButton.setChecked(false);
                    }
                    setDataForNcellAndNormal();
                }
            }
        }
    }

    /**
     * Replaces the bought tier's button with a disabled "Bought" and hides the other two.
     * time_span "day", "week" or "month" picks the day, week or month button; any other value
     * leaves the buttons untouched.
     */
    private void setDataForNcellAndNormal() {
        if (channelPackage.getPurchaseType().equalsIgnoreCase("bought") && !channelPackage.getExpiry()) {
            if (channelPackage.getTime_span().equalsIgnoreCase("day")) {
                subscribe_day.setEnabled(false);
                subscribe_day.setVisibility(View.VISIBLE);
                subscribe_day.setText("Bought");
                subscribe_month.setVisibility(View.INVISIBLE);
                subscribe_week.setVisibility(View.INVISIBLE);
            } else if (channelPackage.getTime_span().equalsIgnoreCase("week")) {
                subscribe_day.setVisibility(View.INVISIBLE);
                subscribe_week.setVisibility(View.VISIBLE);
                subscribe_week.setText("Bought");
                subscribe_week.setEnabled(false);

                subscribe_month.setVisibility(View.INVISIBLE);
            } else if (channelPackage.getTime_span().equalsIgnoreCase("month")) {
                subscribe_day.setVisibility(View.INVISIBLE);
                subscribe_month.setVisibility(View.VISIBLE);
                subscribe_month.setText("Bought");
                subscribe_month.setEnabled(false);

                subscribe_week.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * SmartCell tiers are shifted one step: time_span "week" marks the first button, "weeks" the
     * second and "month" the third. This matches the "Weekly Pack", "2 Week Pack" and "Monthly
     * Pack" labels set in onCreateView. For example, "weeks" turns the middle button into
     * "Bought".
     */
    private void setDataForSmartCell() {
        if (channelPackage.getPurchaseType().equalsIgnoreCase("bought") && !channelPackage.getExpiry()) {
            if (channelPackage.getTime_span().equalsIgnoreCase("week")) {
                subscribe_day.setEnabled(false);
                subscribe_day.setVisibility(View.VISIBLE);
                subscribe_day.setText("Bought");
                subscribe_month.setVisibility(View.INVISIBLE);
                subscribe_week.setVisibility(View.INVISIBLE);
            } else if (channelPackage.getTime_span().equalsIgnoreCase("weeks")) {
                subscribe_day.setVisibility(View.INVISIBLE);
                subscribe_week.setVisibility(View.VISIBLE);
                subscribe_week.setText("Bought");
                subscribe_week.setEnabled(false);

                subscribe_month.setVisibility(View.INVISIBLE);
            } else if (channelPackage.getTime_span().equalsIgnoreCase("month")) {
                subscribe_day.setVisibility(View.INVISIBLE);
                subscribe_month.setVisibility(View.VISIBLE);
                subscribe_month.setText("Bought");
                subscribe_month.setEnabled(false);

                subscribe_week.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Fills the three price labels from entries 0 to 2. The savings texts are set only when entry
     * 0's type is "day". With types day, week and month, the middle and last tiers show "Save Rs."
     * plus the savedAmount of entries 1 and 2.
     */
    private void setSavedAmount() {
        if (channelPackage.getPackagePrice().get(0).getType().equalsIgnoreCase("day")) {
            pgSaveWeek.setText("Save Rs." + channelPackage.getPackagePrice().get(1).getSavedAmount());
            pgSaveMonth.setText("Save Rs." + channelPackage.getPackagePrice().get(2).getSavedAmount());
        }
        priceDay.setText(channelPackage.getPackagePrice().get(0).getPrice());
        priceWeek.setText(channelPackage.getPackagePrice().get(1).getPrice());
        priceMonth.setText(channelPackage.getPackagePrice().get(2).getPrice());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must follow inflation and come before checkAndSetTheView, which writes into the
        // bound views.
        rootView = inflater.inflate(R.layout.package_offer_new, container, false);
        ButterKnife.bind(this, rootView);

        // Missing arguments or a missing "channelpackagedata" parcel makes this throw. tabPosition
        // must be a valid index into the package list.
        packageData = getArguments().getParcelable("channelpackagedata");
        tabPosition = getArguments().getInt("tabPos", 0);
        channelPackage = packageData.getChannelPackage().get(tabPosition);
        checkAndSetTheView();
        if (tabPosition != 0) {
            btnGift.setVisibility(View.GONE);
        }
        realm = Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);
        String userId = String.valueOf(user.getUserId());
        authHeader = "Bearer " + user.getToken();
        // parseDouble throws NumberFormatException when the stored balance is not numeric, which
        // aborts view creation.
        Double userBalance = Double.valueOf(Double.parseDouble(user.getUserBalance()));
        if (user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_NCELL) ||
                user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_SMARTCELL) ||
                user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_NTC) ||
                user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_ISP) ||
                user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_STB)) {
            btnGift.setVisibility(View.GONE);
        }
        // Only tab 0 branches by carrier user type. All other tabs fall to the final else, which
        // offers just the non-carrier routes with renewal flag "2".
        if (tabPosition == 0) {
            if (user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_NCELL) ||
                    user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_SMARTCELL) ||
                    user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_NTC)) {
                if (user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_NCELL)) {
                    // Ncell branch: subscribe row, prices from entries 0 to 2, and the renewal
                    // switch. The tier buttons pass the switch state as isSubscribed.
                    linearSubscribe.setVisibility(View.VISIBLE);
                    setSavedAmount();
                    // The buy-day row stays visible only while this package is bought and
                    // unexpired.
                    if (!channelPackage.getPurchaseType().equalsIgnoreCase("bought") || channelPackage.getExpiry()) {
                        packageBuyDay.setVisibility(View.GONE);
                    }

                    // The switch can already be checked here because setAndCheckBuyInfo ran
                    // earlier, so renewalFlag starts from that state.
                    if (packageSwitchButton.isChecked()) {
                        packageBuyDay.setVisibility(View.GONE);
                        renewalFlag = "1";

                    } else {
                        renewalFlag = "0";
                    }

                    // Switching on sets flag "1" and hides the buy-day row. For a bought,
                    // unexpired package that is not yet subscribed it hides all tier buttons,
                    // since renewal can't be added to the current purchase; for a subscribed one
                    // it shows the bought tier again.
                    packageSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {

                                renewalFlag = "1";

                                txtPackageRenewal.setVisibility(View.VISIBLE);
                                packageBuyDay.setVisibility(View.GONE);
                                {
                                    if (channelPackage != null) {

                                        if (channelPackage.getPurchaseType().equalsIgnoreCase("bought") && !channelPackage.getExpiry()) {
                                            if (!channelPackage.isIs_subscribed()) {

                                                subscribe_day.setEnabled(false);

                                                subscribe_day.setVisibility(View.INVISIBLE);
                                                subscribe_week.setVisibility(View.INVISIBLE);
                                                subscribe_month.setVisibility(View.INVISIBLE);
                                            } else {
                                                setDataForNcellAndNormal();
                                            }
                                        }
                                    }
                                }

                            } else {
                                // Switching off is the mirror case: flag "0" and the buy-day row
                                // shown. A subscribed package hides every tier button, and an
                                // unsubscribed one redraws its bought tier.
                                renewalFlag = "0";

                                txtPackageRenewal.setVisibility(View.INVISIBLE);
                                packageBuyDay.setVisibility(View.VISIBLE);

                                if (channelPackage != null) {
                                    if (channelPackage.getPurchaseType().equalsIgnoreCase("bought") && !channelPackage.getExpiry()) {
                                        if (channelPackage.isIs_subscribed()) {
                                            subscribe_day.setEnabled(false);

                                            subscribe_day.setVisibility(View.INVISIBLE);
                                            subscribe_week.setVisibility(View.INVISIBLE);
                                            subscribe_month.setVisibility(View.INVISIBLE);
                                        } else {
                                            setDataForNcellAndNormal();
                                        }
                                    }
                                }
                            }
                        }
                    });

                    // Each button passes its tier index (0 day, 1 week, 2 month) together with the
                    // current renewalFlag. isNTC is true, so showPaymentDialog offers this user's
                    // carrier route.
                    subscribe_day.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showPaymentDialog(0, renewalFlag, packageSwitchButton.isChecked(), true);
                        }
                    });
                    subscribe_week.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPaymentDialog(1, renewalFlag, packageSwitchButton.isChecked(), true);
                        }
                    });
                    subscribe_month.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showPaymentDialog(2, renewalFlag, packageSwitchButton.isChecked(), true);
                        }
                    });
                } else if (user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_SMARTCELL)) {
                    // SmartCell branch: the switch selects a second price set, entries 3 to 5, so
                    // such packages need at least six price entries. Checked shows entries 3, 4
                    // and 5; unchecked shows 0, 1 and 2.
                    linearSubscribe.setVisibility(View.VISIBLE);

                    if (packageSwitchButton.isChecked()) {

                        pgSaveWeek.setText("Save Rs." + channelPackage.getPackagePrice().get(4).getSavedAmount());
                        pgSaveMonth.setText("Save Rs." + channelPackage.getPackagePrice().get(5).getSavedAmount());
                        priceDay.setText(channelPackage.getPackagePrice().get(3).getPrice());
                        priceWeek.setText(channelPackage.getPackagePrice().get(4).getPrice());
                        priceMonth.setText(channelPackage.getPackagePrice().get(5).getPrice());

                        textDay.setText(" / " + channelPackage.getPackagePrice().get(3).getType());
                        if (channelPackage.getPackagePrice().get(4).getDuration() > 1) {
                            textWeek.setText(" / " + channelPackage.getPackagePrice().get(4).getDuration() + " " + channelPackage.getPackagePrice().get(4).getType());
                        } else {
                            textWeek.setText(" / " + channelPackage.getPackagePrice().get(4).getType());
                        }
                        textMonth.setText(" / " + channelPackage.getPackagePrice().get(5).getType());
                    } else {
                        // The unchecked texts read "Save Rs. " with a space, unlike
                        // setSavedAmount's "Save Rs.". This branch also sets the savings without
                        // checking that entry 0 is "day".
                        pgSaveWeek.setText("Save Rs. " + channelPackage.getPackagePrice().get(1).getSavedAmount());
                        pgSaveMonth.setText("Save Rs. " + channelPackage.getPackagePrice().get(2).getSavedAmount());
                        priceDay.setText(channelPackage.getPackagePrice().get(0).getPrice());
                        priceWeek.setText(channelPackage.getPackagePrice().get(1).getPrice());
                        priceMonth.setText(channelPackage.getPackagePrice().get(2).getPrice());
                    }
                    txtDay.setText("Weekly Pack");

                    txtWeek.setText("2 Week Pack");
                    txtMonth.setText("Monthly Pack");

                    // Besides toggling the bought or hidden tier buttons as in the Ncell branch,
                    // this swaps all prices and unit labels between entries 3 to 5 (on) and 0 to 2
                    // (off). The off case reuses setSavedAmount.
                    packageSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                if (channelPackage != null) {

                                    if (channelPackage.getPurchaseType().equalsIgnoreCase("bought") && !channelPackage.getExpiry()) {
                                        if (!channelPackage.isIs_subscribed()) {
                                            subscribe_day.setEnabled(false);
                                            subscribe_day.setVisibility(View.INVISIBLE);
                                            subscribe_week.setVisibility(View.INVISIBLE);
                                            subscribe_month.setVisibility(View.INVISIBLE);
                                        } else {
                                            setDataForSmartCell();
                                        }
                                    }
                                }
                                renewalFlag = "1";

                                txtPackageRenewal.setVisibility(View.VISIBLE);

                                pgSaveWeek.setText("Save Rs." + channelPackage.getPackagePrice().get(4).getSavedAmount());
                                pgSaveMonth.setText("Save Rs." + channelPackage.getPackagePrice().get(5).getSavedAmount());
                                priceDay.setText(channelPackage.getPackagePrice().get(3).getPrice());
                                priceWeek.setText(channelPackage.getPackagePrice().get(4).getPrice());
                                priceMonth.setText(channelPackage.getPackagePrice().get(5).getPrice());
                                textDay.setText(" / " + channelPackage.getPackagePrice().get(3).getType());
                                if (channelPackage.getPackagePrice().get(4).getDuration() > 1) {
                                    textWeek.setText(" / " + channelPackage.getPackagePrice().get(4).getDuration() + " " + channelPackage.getPackagePrice().get(4).getType());
                                } else {
                                    textWeek.setText(" / " + channelPackage.getPackagePrice().get(4).getType());
                                }
                                textMonth.setText(" / " + channelPackage.getPackagePrice().get(5).getType());

                            } else {
                                if (channelPackage != null) {
                                    if (channelPackage.getPurchaseType().equalsIgnoreCase("bought") && !channelPackage.getExpiry()) {
                                        if (channelPackage.isIs_subscribed()) {
                                            subscribe_day.setEnabled(false);
                                            subscribe_day.setVisibility(View.INVISIBLE);
                                            subscribe_week.setVisibility(View.INVISIBLE);
                                            subscribe_month.setVisibility(View.INVISIBLE);

                                        } else {
                                            setDataForSmartCell();
                                        }
                                    }
                                }
                                renewalFlag = "0";

                                txtPackageRenewal.setVisibility(View.INVISIBLE);
                                setSavedAmount();
                                textDay.setText(" / " + channelPackage.getPackagePrice().get(0).getType());
                                if (channelPackage.getPackagePrice().get(1).getDuration() > 1) {
                                    textWeek.setText(" / " + channelPackage.getPackagePrice().get(1).getDuration() + " " + channelPackage.getPackagePrice().get(1).getType());
                                } else {
                                    textWeek.setText(" / " + channelPackage.getPackagePrice().get(1).getType());
                                }
                                textMonth.setText(" / " + channelPackage.getPackagePrice().get(2).getType());
                            }
                        }
                    });

                    // Set after the listener is registered, from the switch state at that moment.
                    if (packageSwitchButton.isChecked()) {
                        renewalFlag = "1";
                    } else {
                        renewalFlag = "0";

                    }

                    // The index sent follows the switch: checked sends 3, 4 or 5 and unchecked
                    // sends 0, 1 or 2. isSubscribed is always false here; the renewal choice
                    // travels in renewalFlag.
                    subscribe_day.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (packageSwitchButton.isChecked()) {
                                showPaymentDialog(3, renewalFlag, false, true);

                            } else {
                                showPaymentDialog(0, renewalFlag, false, true);
                            }
                        }
                    });

                    subscribe_week.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (packageSwitchButton.isChecked()) {
                                showPaymentDialog(4, renewalFlag, false, true);

                            } else {
                                showPaymentDialog(1, renewalFlag, false, true);
                            }
                        }
                    });
                    subscribe_month.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (packageSwitchButton.isChecked()) {
                                showPaymentDialog(5, renewalFlag, false, true);

                            } else {
                                showPaymentDialog(2, renewalFlag, false, true);
                            }
                        }
                    });
                } else if (user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_NTC)) {

                    // NTC branch: the switch is forced off and no listener is attached, so
                    // renewalFlag is always "0" and every tier is sold without auto-renew.
                    setSavedAmount();
                    packageSwitchButton.setChecked(false);
                    if (packageSwitchButton.isChecked()) {
                        renewalFlag = "1";
                    } else {
                        renewalFlag = "0";

                    }

                    subscribe_day.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showPaymentDialog(0, renewalFlag, packageSwitchButton.isChecked(), true);
                        }
                    });

                    subscribe_week.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            showPaymentDialog(1, renewalFlag, packageSwitchButton.isChecked(), true);
                        }
                    });
                    subscribe_month.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            showPaymentDialog(2, renewalFlag, packageSwitchButton.isChecked(), true);
                        }
                    });
                }
            } else {
                // Tab 0 for non-carrier users. Flag "2" is neither "0" nor "1", so the wallet and
                // direct-pay routes accept it, and isNTC false hides every carrier row.
                setSavedAmount();

                subscribe_day.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPaymentDialog(0, "2", false, false);
                    }
                });
                subscribe_week.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        showPaymentDialog(1, "2", false, false);
                    }
                });
                subscribe_month.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPaymentDialog(2, "2", false, false);

                    }
                });


            }
        } else {
            setSavedAmount();

            subscribe_day.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPaymentDialog(0, "2", false, false);
                }
            });
            subscribe_week.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showPaymentDialog(1, "2", false, false);
                }
            });
            subscribe_month.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPaymentDialog(2, "2", false, false);

                }
            });

        }
        btnViewChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh dialog with a fresh adapter is built on each tap, listing the package's
                // channels in a three-column grid.
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.dialog_view_channels);
                dialog.getWindow().getAttributes().width = LinearLayout.LayoutParams.MATCH_PARENT;

                RecyclerView viewRecycler = dialog.findViewById(R.id.view_recycler_channel);
                ImageView cross = dialog.findViewById(R.id.image_cross_package);


                viewRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                channelAdapter = new PackageDialogItemRecyclerAdapter(getActivity(), channelPackage.getChannels());
                viewRecycler.setAdapter(channelAdapter);
                cross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        return rootView;
    }

    /**
     * Shows the page spinner and passes it to the NTC confirm dialog. This fragment is registered
     * as the listener whose onNtcChannelPackagePurchaseConform sends the OTP request.
     */
    private void showConfirmDialogNtcPackage(int index, final String renewfalFlag, final boolean isSubsribed) {
        progressBar.setVisibility(View.VISIBLE);
        buyDialog = new BuyDialog();
        buyDialog.setOnNtcChannelPackagePurchaseConformListener(this);
        buyDialog.showNtcConfirmDialogPackage(getActivity(), user, channelPackage, isSubsribed, renewfalFlag, index, progressBar);
    }

    /**
     * Ncell counterpart. The confirmation continues in onNcellChannelPackagePurchaseConform, which
     * requests the OTP for the entered number.
     */
    private void showConfrimDialogNcellPackage(int index, final String renewfalFlag, final boolean isSubsribed) {
        progressBar.setVisibility(View.VISIBLE);
        buyDialog = new BuyDialog();
        buyDialog.setOnNcellChannelPackagePurchaseConformListener(this);
        buyDialog.showNcellConfirmDialogPackage(getActivity(), user, channelPackage, isSubsribed, renewfalFlag, index, progressBar);
    }

    /**
     * Wallet purchase with an optional coupon. It reloads the user from Realm first so that the
     * balance check below sees the latest stored balance, including one written by an earlier
     * purchase.
     */
    private void showConfrimDialogNormalPackage(final int index) {

        progressBar.setVisibility(View.GONE);
        realm = Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);

        LayoutInflater inflater = getLayoutInflater();
        // Full-screen dialog with no title. The soft keyboard starts hidden until the coupon field
        // is tapped.
        couponDialog = new Dialog(getActivity(), android.R.style.Theme);
        couponDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View dialogView = inflater.inflate(R.layout.cupon_offer_package_dialog, null);
        couponDialog.setContentView(dialogView);
        couponDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        couponDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        couponEditText = couponDialog.findViewById(R.id.edit_redeem);
        Button redeemButton = couponDialog.findViewById(R.id.reedem_button);
        TextView txtDayWeek = couponDialog.findViewById(R.id.tx_week_coupon);
        oldPriceView = couponDialog.findViewById(R.id.price_confirm_copuon);
        TextView expiryDate = couponDialog.findViewById(R.id.expiry_date_confirm);
        TextView package_name = couponDialog.findViewById(R.id.coupon_package_title);
        TextView package_desc = couponDialog.findViewById(R.id.confirm_package_description);
        discountMessageView = couponDialog.findViewById(R.id.dicount_message);
        modifiedPriceView = couponDialog.findViewById(R.id.price_modified);
        savedAmountView = couponDialog.findViewById(R.id.saved_packageg_amount);
        couponProgressBar = couponDialog.findViewById(R.id.progess_coupon_package);
        TextView applyNow = couponDialog.findViewById(R.id.copun_confirm);
        TextView cancel = couponDialog.findViewById(R.id.cancel_coupon);

        package_name.setText(channelPackage.getPackageName());
        // Resets price to this tier's list price, dropping any discount from an earlier coupon
        // dialog.
        price = channelPackage.getPackagePrice().get(index).getPrice();
        package_desc.setText("" + channelPackage.getPackageDescription());

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBar.setVisibility(View.GONE);
                couponDialog.dismiss();
            }
        });


        couponEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                couponEditText.setCursorVisible(true);
            }
        });


        // The redeem button is dark when the field holds text and faded when it is empty. The
        // redeem click itself checks the field again.
        TextWatcher editTextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    redeemButton.setBackgroundColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
                } else {
                    redeemButton.setBackgroundColor(getActivity().getResources().getColor(R.color.text_white_70));
                }

                Timber.d(s + "start");

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                Timber.d(s + "start" + start + "count" + count + "after" + after);


            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                Timber.d(s + "start" + start + "count" + count + "after");

            }
        };
        // Sets the labels and packageType from the tier type. "week" and "weeks" share a branch;
        // for any other type the labels are left as inflated and packageType keeps whatever value
        // it held before.
        if (channelPackage.getPackagePrice().get(index).getType().equalsIgnoreCase("day")) {

            txtDayWeek.setText("Daily Package");
            expiryDate.setText("Expires in" + channelPackage.getPackagePrice().get(index).getDuration() + " Day");
            oldPriceView.setText("" + channelPackage.getPackagePrice().get(index).getPrice());
            packageType = channelPackage.getPackagePrice().get(index).getType();


        } else if (channelPackage.getPackagePrice().get(index).getType().equalsIgnoreCase("week") || channelPackage.getPackagePrice().get(index).getType().equalsIgnoreCase("weeks")) {

            txtDayWeek.setText("Weekly Package");
            expiryDate.setText("Expires in" + channelPackage.getPackagePrice().get(index).getDuration() + " Week");
            oldPriceView.setText("" + channelPackage.getPackagePrice().get(index).getPrice());
            packageType = channelPackage.getPackagePrice().get(index).getType();

        } else if (channelPackage.getPackagePrice().get(index).getType().equalsIgnoreCase("month")) {
            txtDayWeek.setText("Monthly Package");
            expiryDate.setText("Expires in" + channelPackage.getPackagePrice().get(index).getDuration() + " Month");
            oldPriceView.setText("" + channelPackage.getPackagePrice().get(index).getPrice());
            packageType = channelPackage.getPackagePrice().get(index).getType();

        }
        // Cleared so that a code accepted in an earlier dialog is not sent with this purchase.
        couponCode = "";

        applyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CheckNetworkType networkType = new CheckNetworkType(getActivity());
                Boolean isOnline = networkType.isOnline();

                if (isOnline) {
                    // Both strings are parsed as doubles. With balance "100" and price "120" the
                    // low-balance dialog opens and this dialog closes; after a coupon that brings
                    // the price to 90 the purchase goes ahead.
                    if (Double.valueOf(user.getUserBalance()) < Double.valueOf(price)) {
                        BuyDialog.showLowBalanceDialog(getActivity());
                        couponDialog.dismiss();
                    } else {
                        couponProgressBar.setVisibility(View.VISIBLE);

                        purchasePresenter = new ChannelPackagePurchasePresImpl(ChannelPackageNewSubFragment.this);

                        // The duration of the chosen tier, its type and the accepted coupon (empty
                        // when none) are sent with the fixed purchase kind "package".
                        purchasePresenter.getChannelPackagePurchaseData(authHeader, String.valueOf(channelPackage.getPackageId()),
                                String.valueOf(channelPackage.getPackagePrice().get(index).getDuration()),
                                packageType, "package", couponCode);
                    }
                } else
                    try {
                        couponProgressBar.setVisibility(View.GONE);
                        // Offline, the error appears over the coupon dialog, which stays open.
                        Utils.initializeSnackBar(dialogView).setText("No Internet Connection").show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

            }
        });


        couponEditText.addTextChangedListener(editTextWatcher);


        redeemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden first so that the error or snackbar that follows is not
                // covered.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(couponEditText.getWindowToken(), 0);


                if (!(couponEditText.getText().toString().length() > 0)) {
                    couponEditText.setError("Code can't be empty");
                } else {
                    authHeader = "Bearer " + user.getToken();
                    couponProgressBar.setVisibility(View.VISIBLE);
                    // The ViewModel is scoped to the activity. The same instance is reused across
                    // redeem clicks and coupon dialogs while the activity lives.
                    CouponPackageViewModel couponPackageViewModel = ViewModelProviders.of(getActivity()).get(CouponPackageViewModel.class);
                    couponPackageViewModel.setCouponResponseLiveData(authHeader, couponEditText.getText().toString(), channelPackage.getPackageId(), packageType, "");
                    observeCouponPackageViewModel(couponPackageViewModel, dialogView);
                }
            }
        });
        couponDialog.show();
    }

    /**
     * SmartCell counterpart. It uses the stored telephone instead of a number entered in a dialog
     * and has no isSubscribed argument. The flow continues in
     * onSmartCellChannelPackagePurchaseConform.
     */
    private void showConfrimDialogSmartCellPackage(int index, String renewfalFlag) {

        progressBar.setVisibility(View.VISIBLE);
        buyDialog = new BuyDialog();
        buyDialog.setOnSmartCellChannelPackagePurchaseConformListener(this);
        buyDialog.showSmartCellConfirmDialogPackage(getActivity(), user.getTelephone(), channelPackage, renewfalFlag, index, progressBar);
    }

    /*
     * This method shows dialog for payment.
     * */
    private void showPaymentDialog(final int index, final String renewfalFlag, final boolean isSubsribed, boolean isNTC) {
        // Reports the buy click (package and tier duration) to the server first.
        ViewModelProviders.of(this).get(TrackBuyViewModel.class).sendTrackBuy(authHeader, channelPackage.getPackageId(), "package", String.valueOf(channelPackage.getPackagePrice().get(index).getDuration()));
        // The route-choice dialog is built and shown before its rows are looked up. All carrier
        // rows start hidden in the layout unless made visible below, while the two wallet rows are
        // always wired.
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pacakge_buy_dialog);

        dialog.getWindow().getAttributes().width = LinearLayout.LayoutParams.MATCH_PARENT;
        dialog.show();

        LinearLayout ncellLayout = dialog.findViewById(R.id.ncell_pay);
        LinearLayout smartlayout = dialog.findViewById(R.id.smart_cell_pay);
        LinearLayout ntcPay = dialog.findViewById(R.id.ntc_pay);
        LinearLayout prabhuPay = (LinearLayout) dialog.findViewById(R.id.prabhu_credit);
        LinearLayout prabhuPayDirect = dialog.findViewById(R.id.prabhu_pay);
        ImageView close = dialog.findViewById(R.id.cancel);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Carrier rows appear only when isNTC is true, which only tab 0 carrier users pass, and
        // then only the row matching the user type. A LOGIN_NCELL user sees just the Ncell row.
        if (isNTC) {
            if (user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_SMARTCELL)) {
                smartlayout.setVisibility(View.VISIBLE);
                smartlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        showConfrimDialogSmartCellPackage(index, renewfalFlag);
                    }
                });
            }
            if (user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_NCELL)) {
                ncellLayout.setVisibility(View.VISIBLE);
                ncellLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        showConfrimDialogNcellPackage(index, renewfalFlag, isSubsribed);
                    }
                });

            }

            if (user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_NTC)) {
                ntcPay.setVisibility(View.VISIBLE);
                ntcPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        showConfirmDialogNtcPackage(index, renewfalFlag, isSubsribed);
                    }
                });
            }
        }

        // Wallet payment refuses renewal flag "1". Flags "0" and "2" both continue to the coupon
        // dialog for this tier.
        prabhuPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (renewfalFlag.equalsIgnoreCase("1")) {
                    Toast.makeText(getContext(), "Auto Renewal is only available through SIM Balance.", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    showConfrimDialogNormalPackage(index);
                }
            }
        });

        // Direct payment has the same renewal rule. It then asks for a mobile number in a second
        // dialog.
        prabhuPayDirect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (renewfalFlag.equalsIgnoreCase("1")) {
                    Toast.makeText(getContext(), "Auto Renewal is only available through SIM Balance.", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    final Dialog prabhuDialog = new Dialog(getActivity());
                    prabhuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    prabhuDialog.setContentView(R.layout.prabhu_pay_layout);
                    prabhuDialog.getWindow().getAttributes().width = LinearLayout.LayoutParams.MATCH_PARENT;

                    final EditText prabhuMobile = prabhuDialog.findViewById(R.id.prabhu_mobile);
                    final EditText prabhuAmount = prabhuDialog.findViewById(R.id.prabhu_amount);
                    Button submit = prabhuDialog.findViewById(R.id.submit_button);
                    ImageButton close = prabhuDialog.findViewById(R.id.close_btn);

                    prabhuDialog.show();

                    // The amount is prefilled with the tier price and locked, so the user can't
                    // change what is charged.
                    prabhuAmount.setText(channelPackage.getPackagePrice().get(index).getPrice());
                    prabhuAmount.setEnabled(false);

                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            prabhuDialog.dismiss();
                        }
                    });

                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String mobileNumber = prabhuMobile.getText().toString();
                            String purchaseAmount = prabhuAmount.getText().toString().trim();

                            // An empty number stops here with a snackbar over the dialog, and no
                            // request is sent.
                            if (mobileNumber.equalsIgnoreCase("")) {
                                Utils.initializeSnackBar(prabhuDialog.findViewById(android.R.id.content))
                                        .setText("Please Enter Mobile Number!").show();
                                prabhuMobile.requestFocus();
                            } else {

                                // A local progress dialog that observeOtpData dismisses. It is
                                // separate from the progressDialog field used by the carrier
                                // flows.
                                ProgressDialog progressDialog = new ProgressDialog(getActivity());
                                progressDialog.setMessage("Processing Transaction. Please wait...");
                                progressDialog.setCancelable(false);
                                progressDialog.show();

                                // The ViewModel is scoped to this fragment, so resubmits reuse it,
                                // and onPrabhDirectOtpConfirm later gets the same instance.
                                PrabhuPayDirectViewModel prabhuPayDirectViewModel = ViewModelProviders.of(ChannelPackageNewSubFragment.this).get(PrabhuPayDirectViewModel.class);
                                prabhuPayDirectViewModel.sendOtp(authHeader, mobileNumber, channelPackage.getPackageId(), channelPackage.getPackagePrice().get(index).getType(), channelPackage.getPackagePrice().get(index).getDuration());

                                observeOtpData(prabhuPayDirectViewModel, prabhuDialog, progressDialog, index);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onErrorGettingChannelPackagePurchaseData(String message) {
        // The null check covers calls that arrive before any coupon dialog has been built.
        if (couponProgressBar != null) {
            couponProgressBar.setVisibility(View.GONE);
        }
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinishedGettingChannelPackagePurchaseData(final ChannelPackagePurchaseData channelPackagePurchaseData, String couponCode) {
        // Runs after a wallet purchase. It assumes couponDialog has been set, which only
        // showConfrimDialogNormalPackage does. It copies the four redraw fields into
        // channelPackage, then posts, notifies, writes to Realm and redraws, in that order.
        Utils.initializeSnackBar(rootView).setText(channelPackagePurchaseData.getSuccess()).show();
        if (couponDialog.isShowing()) {
            couponDialog.dismiss();
        }
        progressBar.setVisibility(View.GONE);
        channelPackage.setExpiry(channelPackagePurchaseData.getExpiryFlag());
        channelPackage.setExpiryDate(channelPackagePurchaseData.getExpiryDate());
        channelPackage.setPurchaseType(channelPackagePurchaseData.getPurchaseType());
        channelPackage.setTime_span(channelPackagePurchaseData.getTime_span());
        user = RealmRead.findUser(realm);

        EventBus.getDefault().post(channelPackagePurchaseData);
        packageBoughtListener = (PackageBoughtInterface) getActivity();
        packageBoughtListener.pacakgebought(true);

        // Stores the server's new balance along with the premium and update flags. The subscribed
        // flag is not touched on this path.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                VersionCheck versionCheck = realm.where(VersionCheck.class).findFirst();
                versionCheck.setmChannelPackageUpdateCheck(true);
                realm.insertOrUpdate(versionCheck);
                user = RealmRead.findUser(realm);
                user.setUserBalance(channelPackagePurchaseData.getUserBalance());
                user.setPremium(true);
                realm.insertOrUpdate(user);
            }
        });
        setAndCheckBuyInfo();
    }

    @Override
    public void onNcellChannelPackagePurchaseConform(String ncellPhoneNumber, int index, String totalCharge, String ncellOfferData, String ncellDataAmount) {

        // Saved so that otpConfirmPackageListener, which arrives later from NcellDialog, sends the
        // same tier.
        this.packageIndex = index;
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Sending Code...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        NcellPhoneNumber number = new NcellPhoneNumber();
        number.setPhone(ncellPhoneNumber);

        NcellLoginWithNumberViewModel ncellLoginWithNumberViewModel = ViewModelProviders.of(getActivity()).get(NcellLoginWithNumberViewModel.class);
        ncellLoginWithNumberViewModel.sendNcellPhoneNumberForOTP(number);
        // The arguments are shifted: ncellOfferData goes in as data_amount, ncellDataAmount as
        // data_desc, and the literal "package" as data.
        observeNcellLoginWithNumberViewModel(ncellLoginWithNumberViewModel, ncellPhoneNumber, index, totalCharge, ncellOfferData, ncellDataAmount, "package");
    }

    /**
     * Resend path. It creates no new progress dialog; the observer's dismiss acts on the dialog
     * created by the first confirm, which is harmless when that dialog has already been dismissed.
     */
    @Override
    public void onNcellPhoneNumberResendConfirm(String mobileNumber, int packageIndex, String totalCharge, String ncell_offer, String data_describtion) {
        this.packageIndex = packageIndex;
        NcellPhoneNumber number = new NcellPhoneNumber();
        number.setPhone(mobileNumber);


        NcellLoginWithNumberViewModel ncellLoginWithNumberViewModel = ViewModelProviders.of(getActivity()).get(NcellLoginWithNumberViewModel.class);
        ncellLoginWithNumberViewModel.sendNcellPhoneNumberForOTP(number);

        observeNcellLoginWithNumberViewModel(ncellLoginWithNumberViewModel, mobileNumber, packageIndex, totalCharge, ncell_offer, data_describtion, "package");
    }

    @Override
    public void onNtcChannelPackagePurchaseConform(String phoneNumberNtcPackage, int index, String totalCharge, String data_amount, String ntc_data) {
        // Saved for onNtcOtpConfirmPackage, which sends packageIndex rather than a value carried
        // through the dialog.
        this.packageIndex = index;
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Sending Code...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // Fragment-scoped ViewModel, so the resend and OTP-confirm callbacks below get this same
        // instance.
        NtcChannelPackageViewModel ntcChannelPackageViewModel = ViewModelProviders.of(this).get(NtcChannelPackageViewModel.class);

        ntcChannelPackageViewModel.sendPackagePurchaseOtp(phoneNumberNtcPackage, index, totalCharge, "package");
        observeNtcPackagePurchaseOtpResponse(ntcChannelPackageViewModel, phoneNumberNtcPackage, totalCharge, data_amount, ntc_data);

    }

    @Override
    public void onNtcOtpConfirmPackage(Dialog dialog, NtcOTP ntcOTP, String mobile, String pakageAmount, String description, String renewFlag, View view, ProgressBar progressBar) {
        NtcChannelPackageViewModel ntcChannelPackageViewModel = ViewModelProviders.of(this).get(NtcChannelPackageViewModel.class);
        // The renewal flag, OTP code, phone number and transaction id all come from the
        // NtcDialog's callback; only the tier index and the token come from fields.
        ntcChannelPackageViewModel.purchaseNtcPackage("Bearer " + user.getToken(), packageIndex, mobile, pakageAmount, ntcOTP.getCode(), renewFlag, ntcOTP.getPhone_number(), ntcOTP.getTransactionId());

        observeNtcPackageBuySuccess(ntcChannelPackageViewModel, dialog, progressBar, view, renewFlag);
    }

    @Override
    public void onNtcPhoneNumberResendConfirmListener(String mobileNumber, int packageIndex, String totalCharge, String ntcOffer, String data_describeFlag) {
        this.packageIndex = packageIndex;
        NtcChannelPackageViewModel viewModel = ViewModelProviders.of(this).get(NtcChannelPackageViewModel.class);
        // Resend reuses the first-request observer wiring, so a new OTP dialog opens on success.
        viewModel.sendPackagePurchaseOtp(mobileNumber, packageIndex, totalCharge, "package");
        observeNtcPackagePurchaseOtpResponse(viewModel, mobileNumber, totalCharge, ntcOffer, data_describeFlag);
    }

    @Override
    public void onOtpConfirmPackage(Dialog dialog, SmartCellOTP otp, String mobileNo, String totalCharge, String data_amount, String data_desc, View view, ProgressBar progressBar) {
        // Sends the stored packageIndex with the OTP. data_desc serves both as the request's field
        // and as the renewal value that the success observer checks for "1".
        String otpCode = otp.getCode();

        SmartCellChannelPackageBuyViewModel smartCellChannelPackageBuyViewModel = ViewModelProviders.of(getActivity()).get(SmartCellChannelPackageBuyViewModel.class);
        smartCellChannelPackageBuyViewModel.sendNcellChannelPackage("Bearer " + user.getToken(), packageIndex, mobileNo, totalCharge, otpCode, data_desc, data_amount);
        observeSmartCellPackageSuccess(smartCellChannelPackageBuyViewModel, data_desc, dialog, view, progressBar);
    }

    @Override
    public void onPhoneNumberResendConfirmListener(String mobileNumber, int packageIndex, String totalCharge, String smartcell_offer, String data_describtion) {
        // Updates packageIndex because the resend may carry the dialog's index, and the later OTP
        // confirm reads the field.
        this.packageIndex = packageIndex;
        SmartCellPhoneNumber number = new SmartCellPhoneNumber();
        number.setPhone(mobileNumber);

        SmartCellLoginWithNumberViewModel smartCellLoginWithNumberViewModel = ViewModelProviders.of(this).get(SmartCellLoginWithNumberViewModel.class);
        smartCellLoginWithNumberViewModel.sendNcellPhoneNumberForOTP(number);
        observeSmartCellLoginWithNumberViewModel(smartCellLoginWithNumberViewModel, packageIndex, mobileNumber, totalCharge, smartcell_offer, data_describtion);
    }

    @Override
    public void onPrabhDirectOtpConfirm(String purchaseTypeTs, String otpCode, String amount, int duration, String purchaseType, int packageIndex, AlertDialog progressDialog, ProgressBar progressBar) {
        // Uses the fragment-scoped ViewModel that requested the OTP. The AlertDialog argument is
        // the OTP dialog, which the purchase observer dismisses on success.
        PrabhuPayDirectViewModel prabhuPayDirectViewModel = ViewModelProviders.of(this).get(PrabhuPayDirectViewModel.class);
        prabhuPayDirectViewModel.purchasePackage(authHeader, purchaseTypeTs, amount, otpCode, duration, purchaseType, packageIndex);
        observePackagePurchaseResponse(prabhuPayDirectViewModel, progressDialog, progressBar);
    }

    @Override
    public void onSmartCellChannelPackagePurchaseConform(String mobileNo, int packageIndex, String totalCharge, String data_amount, String data_desc) {
        // Saved for onOtpConfirmPackage. The "Sending Code..." dialog opened next is dismissed by
        // observeSmartCellLoginWithNumberViewModel.
        this.packageIndex = packageIndex;
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Sending Code...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        SmartCellPhoneNumber number = new SmartCellPhoneNumber();
        number.setPhone(mobileNo);

        SmartCellLoginWithNumberViewModel smartCellLoginWithNumberViewModel = ViewModelProviders.of(this).get(SmartCellLoginWithNumberViewModel.class);
        smartCellLoginWithNumberViewModel.sendNcellPhoneNumberForOTP(number);
        observeSmartCellLoginWithNumberViewModel(smartCellLoginWithNumberViewModel, packageIndex, mobileNo, totalCharge, data_amount, data_desc);
    }

    /**
     * Completes the Ncell flow. Unlike NTC, it sends the current renewalFlag field, so toggling
     * the switch while the OTP dialog is open changes what is sent.
     */
    @Override
    public void otpConfirmPackageListener(Dialog dialog, NcellOTP ncellOTP, String progamId, String phoneNo, String data_desc, String data_amount, View view, ProgressBar progressBar) {
        String oCode = ncellOTP.getCode();
        NcellChannelPackageBuyViewModel ncellChannelPackageBuyViewModel = ViewModelProviders.of(getActivity()).get(NcellChannelPackageBuyViewModel.class);
        // Passes the remembered packageIndex and the current renewalFlag. The same flag then
        // decides the subscribed flag in observeNcellPackageSuccess.
        ncellChannelPackageBuyViewModel.sendNcellChannelPackage("Bearer " + user.getToken(), packageIndex, progamId, phoneNo, oCode, renewalFlag, data_desc);
        observeNcellPackageSuccess(ncellChannelPackageBuyViewModel, renewalFlag, dialog, view, progressBar);
    }
}
