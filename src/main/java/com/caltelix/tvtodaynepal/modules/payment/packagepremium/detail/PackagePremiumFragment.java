/*
 * Screen for the premium channel package: it loads the package, shows its prices and expiry state,
 * and runs a purchase. onCreateView reads the stored user, builds the bearer header and starts the
 * package request if the device is online. The successful load fills packagePremium and only then
 * wires the buy button. The button opens BuyDialog; its confirmation starts the purchase request,
 * and the screen blocks touches until one of the purchase callbacks arrives. A successful purchase
 * copies the new expiry details into packagePremium and redraws the buy area.
 */
package com.caltelix.tvtodaynepal.modules.payment.packagepremium.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.payment.PackagePremium;
import com.caltelix.tvtodaynepal.entity.payment.PackagePremiumData;
import com.caltelix.tvtodaynepal.entity.payment.PackagePremiumPurchaseData;
import com.caltelix.tvtodaynepal.modules.payment.packagepremium.PackagePremiumApiInterface;
import com.caltelix.tvtodaynepal.modules.payment.packagepremium.purchase.PackagePremiumPurchasePresImpl;
import com.caltelix.tvtodaynepal.modules.splash.SplashScreenActivity;
import com.caltelix.tvtodaynepal.utils.BuyDialog;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Plays three callback roles: dialog confirmation, package view and purchase view, so both
 * presenters and the dialog report to this same instance.
 */
public class PackagePremiumFragment extends Fragment implements
                                                        BuyDialog.PremiumPackagePurchaseConformListener,
                                                        PackagePremiumApiInterface.PackagePremiumView,
                                                        PackagePremiumApiInterface.PackagePremiumPurchaseView{

    /**
     * Built once in onCreateView and reused for both the package and the purchase request.
     */
    String authHeader;
    Realm realm;
    PackagePremiumPresImpl packagePremiumPresenter;
    PackagePremiumPurchasePresImpl purchasePresenter;
    /**
     * Null until the first successful load. The buy button listener is only set after that load,
     * so the purchase path always sees a loaded package.
     */
    PackagePremium packagePremium;

    /**
     * A new dialog is created on every click of the buy button.
     */
    private BuyDialog buyDialog;
    /**
     * Cached in onCreateView because onPause writes to it.
     */
    private MainApplication mainApplication;

    @BindView(R.id.ham_menu)
    ImageView ham_menu;
    @BindView(R.id.relativePremium)
    RelativeLayout relativePremium;
    @BindView(R.id.packageName)
    TextView packageName;
    @BindView(R.id.type1)
    TextView type1;
    @BindView(R.id.type2)
    TextView type2;
    @BindView(R.id.type3)
    TextView type3;
    @BindView(R.id.price1)
    TextView price1;
    @BindView(R.id.price2)
    TextView price2;
    @BindView(R.id.price3)
    TextView price3;
    @BindView(R.id.expiryCheckText)
    TextView expiryCheckText;
    @BindView(R.id.buy_premium)
    Button buy_premium;
    /**
     * Visible while a request is running; hidden again by the result callbacks.
     */
    @BindView(R.id.progress_prem)
    ProgressBar progress_prem;

    public PackagePremiumFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_package_premium, container, false);
        // The bound view fields stay null until this call, so every view access has to come after
        // it.
        ButterKnife.bind(this, rootView);

        // Assumes that the application object is a MainApplication; any other type fails this
        // cast.
        mainApplication = (MainApplication) getActivity().getApplicationContext();
        // initialize the Realm local database
        realm = Realm.getDefaultInstance();

        // A stored user is required; if the lookup returns null, the next line throws.
        User user = RealmRead.findUser(realm);
        String userId = String.valueOf(user.getUserId());
        authHeader = "Bearer " +user.getToken();
        // Both presenters take this fragment as their view, so their results come back to the
        // callbacks below.
        packagePremiumPresenter = new PackagePremiumPresImpl(this);
        purchasePresenter = new PackagePremiumPurchasePresImpl(this);

        CheckNetworkType checkNetworkType = new CheckNetworkType(getActivity());
        // Requests group "1" with channels and premium set to true and only set to "channels".
        // Offline, nothing is requested.
        if (checkNetworkType.isOnline()){
            this.packagePremiumPresenter.getPackagePremiumData(authHeader,"1" ,true, "channels", true);
        }else {
            // The offline message stays until the user acts. Retry starts the splash screen again
            // and finishes this activity.
            Snackbar.make(getActivity().findViewById(android.R.id.content), "No Internet Connection!", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Retry", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    })
                    .show();
        }

        ham_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return rootView;
    }

    @Override
    public void onErrorGettingPackagePremiumData(String msg) {
        // A reply that arrives after the user left the screen has no screen to show on.
        if (!isAdded()) {
            return;
        }
        Snackbar.make(getActivity().findViewById(android.R.id.content), msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onErrorGettingPackagePremiumPurchaseData(String msg) {

        // Undoes the progress bar and the touch block set in onPremiumPackagePurchaseConform, so
        // the user can retry.
        progress_prem.setVisibility(View.GONE);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        Snackbar.make(getActivity().findViewById(android.R.id.content), msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onFinishedGettingPackagePremiumData(PackagePremiumData data) {
        if (!isAdded()) {
            return;
        }
        // The content area is shown only after data arrives, at the same moment the progress bar
        // is hidden.
        relativePremium.setVisibility(View.VISIBLE);
        progress_prem.setVisibility(View.GONE);
        packagePremium = data.getPackagePremium();

        int duration = 0;
        for (int i=0; i<packagePremium.getPackagePrice().size(); i++){
            if (packagePremium.getPackagePrice().get(i).getType().equalsIgnoreCase("month")){

                duration = packagePremium.getPackagePrice().get(i).getDuration();
                continue;
            }
        }

        packageName.setText(packagePremium.getPackageName());

        // Each price entry goes to a slot by its type, ignoring case: day to slot 1, week to slot
        // 2, month to slot 3. A slot is shown only when the entry's duration is 1 and its price is
        // not empty. For example, {Week, 1, "100"} shows Weekly 100, while {week, 2, "300"} hides
        // slot 2. If a type appears twice, the later entry wins. A slot with no matching entry
        // keeps the visibility set by the layout.
        for (int i=0; i<packagePremium.getPackagePrice().size(); i++){
            if (packagePremium.getPackagePrice().get(i).getType().equalsIgnoreCase("day")){
                if (packagePremium.getPackagePrice().get(i).getDuration() == 1 && !packagePremium.getPackagePrice().get(i).getPrice().equalsIgnoreCase("")){
                    type1.setText("Daily");
                    price1.setText(packagePremium.getPackagePrice().get(i).getPrice());

                    type1.setVisibility(View.VISIBLE);
                    price1.setVisibility(View.VISIBLE);
                }else {
                    type1.setVisibility(View.GONE);
                    price1.setVisibility(View.GONE);
                }
            }
            if (packagePremium.getPackagePrice().get(i).getType().equalsIgnoreCase("week")){
                if (packagePremium.getPackagePrice().get(i).getDuration() == 1 && !packagePremium.getPackagePrice().get(i).getPrice().equalsIgnoreCase("")){
                    type2.setText("Weekly");
                    price2.setText(packagePremium.getPackagePrice().get(i).getPrice());

                    type2.setVisibility(View.VISIBLE);
                    price2.setVisibility(View.VISIBLE);
                }else {
                    type2.setVisibility(View.GONE);
                    price2.setVisibility(View.GONE);
                }
            }
            if (packagePremium.getPackagePrice().get(i).getType().equalsIgnoreCase("month")){
                if (packagePremium.getPackagePrice().get(i).getDuration() == 1 && !packagePremium.getPackagePrice().get(i).getPrice().equalsIgnoreCase("")){
                    type3.setText("Monthly");
                    price3.setText(packagePremium.getPackagePrice().get(i).getPrice());

                    type3.setVisibility(View.VISIBLE);
                    price3.setVisibility(View.VISIBLE);
                }else {
                    type3.setVisibility(View.GONE);
                    price3.setVisibility(View.GONE);
                }
            }
        }

        // Runs after packagePremium is assigned, because it reads the purchase type and expiry
        // from that object.
        setAndCheckBuyInfo();

        // Attached only here, after a successful load, so the dialog always gets a loaded package.
        buy_premium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyDialog = new BuyDialog();
                buyDialog.setOnPremiumPackagePurchaseConformListener(PackagePremiumFragment.this);
                buyDialog.showPremiumPackageBuyDialog(getActivity(), packagePremium);
            }
        });

    }

    @Override
    public void onFinishedGettingPackagePremiumPurchaseData(PackagePremiumPurchaseData data, String paymentType) {
        // Clears the progress bar and the touch block set when the purchase started.
        progress_prem.setVisibility(View.GONE);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Snackbar.make(getActivity().findViewById(android.R.id.content), data.getSuccess(), Snackbar.LENGTH_SHORT).show();

        // Stores the payment type on the result so that event subscribers receive it together with
        // the data.
        data.setPaymentType(paymentType);
        // For the two network-balance payment types, the new balance is shown in a toast. Every
        // other type posts the result on the default EventBus for subscribers elsewhere.
        if (paymentType.equals(LinkConfig.LOGIN_SMARTCELL) || paymentType.equals(LinkConfig.LOGIN_NCELL)){
            String message = "Your network balance is now: " + data.getUserBalance();
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }else {
            EventBus.getDefault().post(data);
        }

        // Copies the new expiry flag, date and purchase type into the loaded package, so the
        // redraw below reflects the purchase.
        packagePremium.setExpiry(data.getExpiryFlag());
        packagePremium.setExpiryDate(data.getExpiryDate());
        packagePremium.setPurchaseType(data.getPurchaseType());

        setAndCheckBuyInfo();
    }

    /**
     * Builds the expiry message: the fixed text in dark grey, followed by the expiry date in the
     * primary dark colour. Only a purchase type of "bought" (ignoring case) changes the views. The
     * button then reads Upgrade, and the expiry text is shown while the package has not expired
     * and hidden once it has. Any other purchase type leaves the button and text as they were. A
     * null purchase type would throw.
     */
    private void setAndCheckBuyInfo() {

        CharSequence s = getResources().getText(R.string.txt_premium_frag_message);
        SpannableStringBuilder ssb1 = new SpannableStringBuilder(s);
        ssb1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorDarkGrey)), 0, ssb1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // The leading space separates the date from the message. A null date would be concatenated
        // as the text "null".
        String ex = " "+packagePremium.getExpiryDate();
        SpannableStringBuilder ssb2 = new SpannableStringBuilder(ex);
        ssb2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark)), 0, ssb2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        Spanned mySpanned = (Spanned) TextUtils.concat(ssb1, ssb2);

        SpannableStringBuilder build= new SpannableStringBuilder(mySpanned);

        if (packagePremium.getPurchaseType().equalsIgnoreCase("bought") && packagePremium.getExpiry() == false){
            buy_premium.setVisibility(View.VISIBLE);
            buy_premium.setText("Upgrade");
            expiryCheckText.setVisibility(View.VISIBLE);
            expiryCheckText.setText(build);
        }
        if (packagePremium.getPurchaseType().equalsIgnoreCase("bought") && packagePremium.getExpiry() == true){
            buy_premium.setVisibility(View.VISIBLE);
            buy_premium.setText("Upgrade");
            expiryCheckText.setVisibility(View.GONE);
            expiryCheckText.setText(build);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stores the current time in milliseconds on the application object when this screen
        // pauses.
        mainApplication.setBackgroundTimeOutForUpdate(System.currentTimeMillis());
        Timber.d("onPause: "+mainApplication.getBackgroundTimeOutForUpdate());
    }

    @Override
    public void onPremiumPackagePurchaseConform(String duration, String duration_type, String payment_type) {

        // Shows the progress bar and makes the window ignore touches until a purchase callback
        // clears the flag, so no second purchase can start meanwhile.
        progress_prem.setVisibility(View.VISIBLE);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // The package id comes from the loaded package; the other three values come from the
        // dialog.
        purchasePresenter.getPackagePremiumPurchaseData(authHeader, String.valueOf(packagePremium.getPackageId()), duration, duration_type, payment_type);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
