/*
 * Shows one movie package from the list. The package is chosen by the tabPos argument within the
 * parcelled MoviePackageData, and the page shows its weekly and monthly prices and its purchase
 * state. The buy and upgrade buttons open a BuyDialog. When the user confirms, touches are
 * blocked, a progress bar appears and MoviePackagePurchasePresImpl is asked to buy. On success the
 * page reports the network balance or posts the result on EventBus. It then marks movie packages
 * for refresh in Realm's VersionCheck and updates the package's expiry and purchase type so the
 * buttons change in place.
 */
package com.caltelix.tvtodaynepal.modules.payment.packagepayment.list;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.VersionCheck;
import com.caltelix.tvtodaynepal.entity.payment.MoviePackage;
import com.caltelix.tvtodaynepal.entity.payment.MoviePackageData;
import com.caltelix.tvtodaynepal.entity.payment.MoviePackagePurchaseDataMain;
import com.caltelix.tvtodaynepal.modules.payment.packagepayment.PackageApiInterface;
import com.caltelix.tvtodaynepal.modules.payment.packagepayment.purchase.MoviePackagePurchasePresImpl;
import com.caltelix.tvtodaynepal.utils.BuyDialog;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

public class MoviePackageSubFragment extends Fragment implements BuyDialog.MoviePackagePurchaseConformListener
        , PackageApiInterface.MoviePackagePurchaseView {

    final String tag = MoviePackageSubFragment.class.getSimpleName();
    @BindView(R.id.package_name_tv)
    TextView packageName;
    @BindView(R.id.type1)
    TextView type1;
    @BindView(R.id.price1)
    TextView price1;
    @BindView(R.id.type2)
    TextView type2;
    @BindView(R.id.price2)
    TextView price2;
    @BindView(R.id.expiry_date_ll)
    LinearLayout expiryDateLL;
    @BindView(R.id.expiry_date)
    TextView expiryDate;
    @BindView(R.id.buy)
    Button buyBtn;
    @BindView(R.id.upgrade_expired)
    Button upgradeExpiredBtn;
    @BindView(R.id.package_progress)
    ProgressBar package_progress;

    BuyDialog buyDialog;
    MoviePackagePurchasePresImpl presenter;
    Realm realm;
    String authorization;
    int tabPos;
    MoviePackageData moviePackageData;
    MoviePackage moviePackage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Log.d(tag, "onCreateView: ");
        View view = inflater.inflate(R.layout.fragment_movie_sub_package, container, false);
        ButterKnife.bind(this, view);
        moviePackageData = getArguments().getParcelable("moviepackagedata");
        tabPos = getArguments().getInt("tabPos", 0);
        Log.d(tag, "onCreateView: currentTabPos: " + tabPos);
        // tabPos comes from the ViewPagerAdapter position, so it indexes an existing package.
        moviePackage = moviePackageData.getMoviePackage().get(tabPos);

        // Runs before authorization is built; that is fine because rendering uses only the package
        // data.
        checkAndSetTheView();

        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is made on each click and wired to this fragment, so confirming it
                // calls onMoviePackagePurchaseConform.
                buyDialog = new BuyDialog();
                buyDialog.setOnMoviePackagePurchaseConformListener(MoviePackageSubFragment.this);
                buyDialog.showMoviePackageBuyDialog(getActivity(), moviePackage);
            }
        });
        upgradeExpiredBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyDialog = new BuyDialog();
                buyDialog.setOnMoviePackagePurchaseConformListener(MoviePackageSubFragment.this);
                buyDialog.showMoviePackageBuyDialog(getActivity(), moviePackage);
            }
        });


        realm = Realm.getDefaultInstance();
        User user = RealmRead.findUser(realm);
        user.getUserId();
        // Set during view creation, so it exists before any purchase, since a purchase needs a
        // button click first.
        authorization = "Bearer " + user.getToken();

        return view;
    }

    /**
     * Only price entries with duration 1 and a non-empty price are shown: "week" entries fill row
     * 1, "month" entries fill row 2, and other types are ignored. A later entry of the same type
     * overrides an earlier one. For example, with [week/1/"50", week/4/"150"] the second entry
     * hides the weekly row. A type with no entry leaves its row as the layout sets it.
     */
    private void checkAndSetTheView() {

        packageName.setText(moviePackage.getPackageName());
        for (int i = 0; i < moviePackage.getPackagePrice().size(); i++) {
            if (moviePackage.getPackagePrice().get(i).getType().equalsIgnoreCase("week")) {
                if (moviePackage.getPackagePrice().get(i).getDuration() == 1
                        && !moviePackage.getPackagePrice().get(i).getPrice().equalsIgnoreCase("")) {
                    type1.setText("Weekly");
                    price1.setText(moviePackage.getPackagePrice().get(i).getPrice());
                    type1.setVisibility(View.VISIBLE);
                    price1.setVisibility(View.VISIBLE);
                } else {
                    type1.setVisibility(View.GONE);
                    price1.setVisibility(View.GONE);
                }
            }
            if (moviePackage.getPackagePrice().get(i).getType().equalsIgnoreCase("month")) {
                if (moviePackage.getPackagePrice().get(i).getDuration() == 1
                        && !moviePackage.getPackagePrice().get(i).getPrice().equalsIgnoreCase("")) {
                    type2.setText("Monthly");
                    price2.setText(moviePackage.getPackagePrice().get(i).getPrice());
                    type2.setVisibility(View.VISIBLE);
                    price2.setVisibility(View.VISIBLE);
                } else {
                    type2.setVisibility(View.GONE);
                    price2.setVisibility(View.GONE);
                }
            }
        }
        setAndCheckBuyInfo();
    }

    /**
     * "default" shows Buy; "bought" and not expired hides both buttons and shows the expiry date;
     * "bought" and expired shows Upgrade. Any other purchase type leaves the visibility unchanged.
     * The checks do not reset views that an earlier call set, so re-running after a purchase
     * relies on these branches alone.
     */
    private void setAndCheckBuyInfo() {
        if (moviePackage.getPurchaseType().equalsIgnoreCase("default")) {
            buyBtn.setVisibility(View.VISIBLE);

        }
        if ((moviePackage.getPurchaseType().equalsIgnoreCase("bought") && !moviePackage.getExpiry())) {
            buyBtn.setVisibility(View.GONE);
            upgradeExpiredBtn.setVisibility(View.GONE);
            expiryDateLL.setVisibility(View.VISIBLE);
            expiryDate.setText(moviePackage.getExpiryDate());
        }
        if (moviePackage.getPurchaseType().equalsIgnoreCase("bought") && moviePackage.getExpiry()) {
            buyBtn.setVisibility(View.GONE);
            expiryDateLL.setVisibility(View.GONE);
            upgradeExpiredBtn.setVisibility(View.VISIBLE);
            //upgrade
        }
    }

    @Override
    public void onMoviePackagePurchaseConform(String duration, String timeSpan, String type) {
        Log.d(tag, "onMoviePackagePurchaseConform: duration,timeSpan:" + duration + "," + timeSpan);
        //moviepackage
        package_progress.setVisibility(View.VISIBLE);
        // FLAG_NOT_TOUCHABLE blocks every touch on the activity window until a success or error
        // callback clears it.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        presenter = new MoviePackagePurchasePresImpl(MoviePackageSubFragment.this);
        // The payment method is always 0 here, and the package id is sent as a string.
        presenter.getMoviePackagePurchaseData(authorization, String.valueOf(moviePackage.getPackageId()), duration, timeSpan, type, 0);
    }

    @Override
    public void onResume() {
        Log.d(tag, "onResume: ");
        super.onResume();
    }

    @Override
    public void onPause() {
        Log.d(tag, "onPause: ");
        super.onPause();
    }

    @Override
    public void onFinishedGettingMoviePackageData(MoviePackagePurchaseDataMain moviePackagePurchaseDataMain, String paymentType, int position) {
        Log.d(tag, "onFinishedGettingMoviePackagePurchaseData: ");
        package_progress.setVisibility(View.GONE);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // The success text shown comes from the server response.
        Snackbar.make(getActivity().findViewById(android.R.id.content), moviePackagePurchaseDataMain.getMoviePackagePurchaseData().getSuccess(), Snackbar.LENGTH_SHORT).show();


        moviePackagePurchaseDataMain.getMoviePackagePurchaseData().setPaymentType(paymentType);
        // The two network login types report the new balance in a Toast; every other payment type
        // posts the whole result to EventBus subscribers.
        if (paymentType.equals(LinkConfig.LOGIN_SMARTCELL) || paymentType.equals(LinkConfig.LOGIN_NCELL)) {
            String info = "Your network balance is now: " + moviePackagePurchaseDataMain.getMoviePackagePurchaseData().getUserBalance();
            Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
        } else {
            EventBus.getDefault().post(moviePackagePurchaseDataMain);
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // A VersionCheck row must already exist, since findFirst's result is used without
                // a check. Setting the flag marks movie package data as needing a refresh.
                VersionCheck versionCheck = realm.where(VersionCheck.class).findFirst();
                versionCheck.setmMoviePackageUpdateCheck(true);
                realm.insertOrUpdate(versionCheck);
            }
        });

        // Copies the new expiry and purchase state into this page's package, then re-runs
        // setAndCheckBuyInfo so the buttons update without a new fetch.
        moviePackage.setExpiry(moviePackagePurchaseDataMain.getMoviePackagePurchaseData().getExpiryFlag());
        moviePackage.setExpiryDate(moviePackagePurchaseDataMain.getMoviePackagePurchaseData().getExpiryDate());
        moviePackage.setPurchaseType(moviePackagePurchaseDataMain.getMoviePackagePurchaseData().getPurchaseType());
        setAndCheckBuyInfo();
    }

    @Override
    public void onErrorGettingMoviePackageBuyData(String message) {
        // The message is ignored; the callback only removes the progress bar and the touch block.
        Log.d(tag, "onErrorGettingMoviePackagePurchaseData: ");
        package_progress.setVisibility(View.GONE);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
