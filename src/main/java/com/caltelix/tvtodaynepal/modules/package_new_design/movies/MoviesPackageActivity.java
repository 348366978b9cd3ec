/*
 * Lists the movie packages available to the logged-in user and sells one after a confirm dialog
 * and a balance check. onCreate reads the user from Realm, builds the bearer token and asks the
 * list presenter for packages. The list arrives in onFinishedGettingMoviePackageData, which fills
 * moviePackageData and moviePackages; item taps, the dialog and the view-channel button all read
 * these, so they only work after that callback. A confirmed purchase goes through the purchase
 * presenter, and its success callback updates that package row, the stored user balance and
 * premium flag, and the list. The notification badge is kept in step with
 * MainApplication.notificationCount through EventBus.
 */
package com.caltelix.tvtodaynepal.modules.package_new_design.movies;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.adapter.purchaseitemlist.MoviePackageDialogItemRecyclerAdapter;
import com.caltelix.tvtodaynepal.adapter.purchaseitemlist.MoviePackageListRecyclerViewAdapter;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.VersionCheck;
import com.caltelix.tvtodaynepal.entity.coupon.CouponPackageResponse;
import com.caltelix.tvtodaynepal.entity.payment.MoviePackage;
import com.caltelix.tvtodaynepal.entity.payment.MoviePackageData;
import com.caltelix.tvtodaynepal.entity.payment.MoviePackagePurchaseDataMain;
import com.caltelix.tvtodaynepal.entity.payment.PackagePrice;
import com.caltelix.tvtodaynepal.modules.coupon.coupon_package.CouponPackageViewModel;
import com.caltelix.tvtodaynepal.modules.notification.NotificationActivity;
import com.caltelix.tvtodaynepal.modules.payment.packagepayment.PackageApiInterface;
import com.caltelix.tvtodaynepal.modules.payment.packagepayment.movie_package_list.MoviePackageListPresImpl;
import com.caltelix.tvtodaynepal.modules.payment.packagepayment.purchase.MoviePackagePurchasePresImpl;
import com.caltelix.tvtodaynepal.modules.splash.SplashScreenActivity;
import com.caltelix.tvtodaynepal.utils.BuyDialog;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.RecyclerItemClickListener;
import com.caltelix.tvtodaynepal.utils.Utils;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.realm.Realm;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MoviesPackageActivity extends AppCompatActivity implements PackageApiInterface.MoviePackageView, PackageApiInterface.MoviePackagePurchaseView {

    /**
     * Created anew on every confirm click. Its results come back to this activity through the
     * MoviePackagePurchaseView callbacks.
     */
    MoviePackagePurchasePresImpl purchasePresenter;
    /**
     * Set in onCreate to "Bearer " plus the stored user token, and sent with both the list request
     * and the purchase request.
     */
    String authToken;
    @BindView(R.id.package_progress)
    ProgressBar progressBar;
    @BindView(R.id.no_package_available)
    TextView no_package_available;
    @BindView(R.id.relative_package)
    RelativeLayout packageLayout;
    @BindView(R.id.subscription_recycler)

    RecyclerView subscription_recycler;
    @BindView(R.id.btn_view_channel)
    Button btnViewChannel;
    @BindView(R.id.package_back_btn)
    ImageView backBtn;
    /**
     * Set by the confirm dialog: "day" for position 0 and "week" for every later position. It
     * starts as "".
     */
    String purchaseTerm = "";
    @BindView(R.id.frame_notificaion)
    FrameLayout frameNotification;
    @BindView(R.id.number_notification)
    TextView notificationNumber;
    /**
     * Rebuilt each time a package is tapped. The purchase success callback dismisses it if it is
     * still showing.
     */
    Dialog confirmDialog;

    MoviePackageListRecyclerViewAdapter packageAdapter;
    /**
     * Kept as fields because the coupon observer writes into them. Each new confirm dialog
     * reassigns them.
     */
    TextView originalPriceText,priceModifiedText,discountMessageText,savedAmountText;
    /**
     * Takes the entered code after a "200" coupon response and is set to "" on any other response.
     */
    String couponCode;
    EditText redeemEditText;
    MoviePackageDialogItemRecyclerAdapter dialogAdapter;
    /**
     * Shown while a purchase request runs; the purchase error callback hides it again.
     */
    ProgressBar couponProgressBar;//this bar is for coupon modify progress


    /**
     * Index of the row most recently tapped.
     */
    int selectedPosition;
    /**
     * The same list object as moviePackageData.getMoviePackage(), set once packages arrive. The
     * item-click scan and the span lookup read it.
     */
    List<MoviePackage> moviePackages;
    MoviePackageListPresImpl listPresenter;
    MainApplication application;
    MoviePackageData moviePackageData;
    /**
     * Price string that the confirm click compares against the user balance. It starts as the
     * package's first price entry, and a successful coupon replaces it with the discounted price.
     */
    String packagePrice;
    /**
     * Becomes true after a successful purchase and changes what both back paths do.
     */
    boolean purchased = false;
    User user;
    /**
     * Default instance, opened in onCreate and opened again each time the dialog is built.
     */
    Realm realm;

    /**
     * On response code "200" it shows the saved amount, discount message and discounted price, and
     * strikes through the original price. It also keeps the entered code and clears the field. Any
     * other response clears couponCode and shows the response error in a snackbar.
     */
    private void observeCouponPackageViewModel(CouponPackageViewModel mCouponViewModel, View view) {

        mCouponViewModel.couponResponseLiveData().observe(MoviesPackageActivity.this, new Observer<CouponPackageResponse>() {
            @Override
            public void onChanged(@Nullable CouponPackageResponse couponResponse) {


                if (couponResponse.getResponseCode().equalsIgnoreCase("200")) {
                    couponProgressBar.setVisibility(View.GONE);
                    savedAmountText.setVisibility(View.VISIBLE);
                    savedAmountText.setText("Save NRs " + couponResponse.getSavedAmount());
                    discountMessageText.setText(""+couponResponse.getMessage());
                    priceModifiedText.setText(" "+couponResponse.getPriceAfterDiscount());
                    // From here on the balance check uses the discounted price. For example, with
                    // a price of 100, a discounted price of 80 and a balance of 90, the purchase
                    // now goes ahead instead of showing the low-balance dialog.
                    packagePrice = String.valueOf(couponResponse.getPriceAfterDiscount());

                    // OR-ing the flag adds strike-through while keeping the paint flags already
                    // set.
                    originalPriceText.setPaintFlags(originalPriceText.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
                    originalPriceText.setTextColor(getResources().getColor(R.color.gray_1));

                    couponCode = redeemEditText.getText().toString();
                    redeemEditText.setText("");

                } else {
                    couponCode = "";
                    couponProgressBar.setVisibility(View.GONE);
                    Snackbar.make(view, couponResponse.getError(), Snackbar.LENGTH_SHORT).show();





                }
            }
        });
    }




    /**
     * Builds a full-screen confirm dialog for the row at position. The price, title and
     * description come from moviePackageData, so the package list must already be loaded.
     */
    private void showConfrimDialogNormalPackage(int position) {
        progressBar.setVisibility(View.GONE);

        // Reads the user again so the balance check sees the balance currently stored in Realm.
        realm =Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);

        final LayoutInflater inflater = getLayoutInflater();
         // The android.R.style.Theme style and the MATCH_PARENT layout make the dialog fill the
         // screen. The hidden soft-input state keeps the keyboard closed when it opens.
         confirmDialog = new Dialog(this, android.R.style.Theme);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = inflater.inflate(R.layout.cupon_offer_package_dialog, null);
        confirmDialog.setContentView(view);
        confirmDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        confirmDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

         redeemEditText = confirmDialog.findViewById(R.id.edit_redeem);
        Button redeemButton = confirmDialog.findViewById(R.id.reedem_button);
        TextView weekCopun = confirmDialog.findViewById(R.id.tx_week_coupon);
        originalPriceText = confirmDialog.findViewById(R.id.price_confirm_copuon);
        TextView expireData = confirmDialog.findViewById(R.id.expiry_date_confirm);
        TextView couponText = confirmDialog.findViewById(R.id.coupon);
        LinearLayout couponLayout = confirmDialog.findViewById(R.id.linear_coupon);
        TextView packageTitle =confirmDialog.findViewById(R.id.coupon_package_title);
        TextView packageDescription = confirmDialog.findViewById(R.id.confirm_package_description);
         discountMessageText =confirmDialog.findViewById(R.id.dicount_message);
         priceModifiedText = confirmDialog.findViewById(R.id.price_modified);
        savedAmountText = confirmDialog.findViewById(R.id.saved_packageg_amount);
        couponProgressBar = confirmDialog.findViewById(R.id.progess_coupon_package);
        TextView confirmCouponText = confirmDialog.findViewById(R.id.copun_confirm);
        TextView cancelTextCoupon = confirmDialog.findViewById(R.id.cancel_coupon);

        packageTitle.setText(moviePackageData.getMoviePackage().get(position).getPackageName());

        // Only the first PackagePrice entry is used, both here and for the duration sent with the
        // purchase.
        packagePrice = moviePackageData.getMoviePackage().get(position).getPackagePrice().get(0).getPrice();

        packageDescription.setText(Utils.replaceHtml(moviePackageData.getMoviePackage().get(position).getPackageDescription()));
        // The coupon row and the coupon layout are hidden in this dialog.
        couponText.setVisibility(View.GONE);
        couponLayout.setVisibility(View.GONE);



        redeemEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redeemEditText.setCursorVisible(true);
            }
        });



        // Only afterTextChanged affects the UI: the redeem button turns colorPrimaryDark when the
        // field has text and text_white_70 when it is empty. The other two callbacks only log.
        TextWatcher redeemTextWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Timber.d(s+"start"+start+"count"+count+"after"+after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Timber.d(s+"start"+start+"count"+count+"after");
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length()>0)
                {
                    redeemButton.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                }
                else redeemButton.setBackgroundColor(getResources().getColor(R.color.text_white_70));
                Timber.d(s+"start");
            }
        };

        // Labels, price text and term come from the position, not from package data: the first
        // row is the daily pack and every later row a weekly pack, as the list labels them.
        if(position==0){

            weekCopun.setText("Daily Pack");
            originalPriceText.setText(""+moviePackageData.getMoviePackage().get(0).getPackagePrice().get(0).getPrice());
            expireData.setText("Expires in 1 Day");

            purchaseTerm = "day";
        }
        else {
            originalPriceText.setText("" +moviePackageData.getMoviePackage().get(position).getPackagePrice().get(0).getPrice());
            expireData.setText("Expires in 1 Week");
            weekCopun.setText("Weekly Pack");

            purchaseTerm = "week";
        }
        // When offline, a snackbar is shown. When online and the balance is below packagePrice,
        // the low-balance dialog opens. Otherwise the purchase starts. For example, a balance of
        // "50" against a price of "100" gives 50 < 100, so the low-balance dialog opens.
        confirmCouponText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(new CheckNetworkType(MoviesPackageActivity.this).isOnline()){

                    if (Double.valueOf(user.getUserBalance()) < Double.valueOf(packagePrice)) {
                        BuyDialog.showLowBalanceDialog(MoviesPackageActivity.this);
                    }
                    else {
                        couponProgressBar.setVisibility(View.VISIBLE);
                        purchasePresenter = new MoviePackagePurchasePresImpl(MoviesPackageActivity.this);
                        // The position is passed along and returned in the success callback, so
                        // the right row gets the new expiry data. Duration comes from the first
                        // price entry, and purchaseTerm from the position check above.
                        purchasePresenter.getMoviePackagePurchaseData(authToken, moviePackageData.getMoviePackage().get(position).getPackageId(),
                                String.valueOf(moviePackageData.getMoviePackage().get(position).getPackagePrice().get(0).getDuration()),purchaseTerm, "package",position);
                    }
                }
                else {
                    try {
                        couponProgressBar.setVisibility(View.GONE);
                        Snackbar.make(view, "No Internet Connection", Snackbar.LENGTH_SHORT).show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        redeemEditText.addTextChangedListener(redeemTextWatcher);

        // Cancel only dismisses the dialog. packagePrice and purchaseTerm keep their last values
        // until the next dialog sets them.
        cancelTextCoupon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                progressBar.setVisibility(View.GONE);
                confirmDialog.dismiss();

            }
        });






        confirmDialog.show();

    }

    /**
     * After a purchase, back restarts from the splash screen in a new task that replaces this one.
     */
    @Override
    public void onBackPressed() {
        if (purchased) {
            Intent intent = new Intent(MoviesPackageActivity.this, SplashScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, including this
            // one, before the splash screen starts. That is why there is no finish() call here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movies_package);
        ButterKnife.bind(this);

        // The user must be loaded first, because the token and the guest check below both read it.
        realm = Realm.getDefaultInstance();

        user = RealmRead.findUser(realm);
        user.getUserId();
        btnViewChannel.setVisibility(View.GONE);
        authToken = "Bearer " + user.getToken();
        application = (MainApplication) getApplicationContext();
        listPresenter = new MoviePackageListPresImpl(this);
        // When online, the list request is sent, and its result arrives in
        // onFinishedGettingMoviePackageData or onErrorGettingMoviePackageData. When offline, an
        // indefinite snackbar offers Retry, which opens the splash screen and finishes this
        // activity.
        if (new CheckNetworkType(this).isOnline()) {

            listPresenter.getMoviePackageData(authToken);

        } else {


            Snackbar.make(findViewById(android.R.id.content), "No Internet Connection!", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Retry", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(MoviesPackageActivity.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    })
                    .show();


        }

        //notification number

        if (user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            // Guest logins get no notification icon.
            frameNotification.setVisibility(View.GONE);
        }

        // The badge shows the application-wide count and is hidden when the count is 0.
        if (application.notificationCount == 0) {
            notificationNumber.setVisibility(View.GONE);
        } else {
            notificationNumber.setText("" + application.notificationCount);
            notificationNumber.setVisibility(View.VISIBLE);
        }
        // Paired with the unregister call in onDestroy, so that onMessageEvent receives
        // MainApplication posts only while this activity exists.
        EventBus.getDefault().register(this);

        // Tapping resets the shared count to 0 and posts the application so other subscribers
        // refresh their badges. This activity's own onMessageEvent ignores a zero count, so its
        // badge stays hidden.
        frameNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MoviesPackageActivity.this, NotificationActivity.class);
                notificationNumber.setVisibility(View.GONE);
                application.notificationCount = 0;
                EventBus.getDefault().post(application);


                startActivity(intent);
            }
        });

        // Before a purchase, this takes the normal back path. After a purchase, it finishes this
        // activity and restarts from the splash screen in a cleared task.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (!purchased) {
                    onBackPressed();
                } else {
                    Intent intent = new Intent(MoviesPackageActivity.this, SplashScreenActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    finish();
                    startActivity(intent);
                }
            }
        });

        // Before opening the dialog, every package is scanned. If any package's getExpiry() is
        // false, the flag named expired becomes true and no dialog opens, whichever row was
        // tapped. For example, with expiry values [true, false], a tap on row 0 stops at row 1 and
        // nothing is shown.
        subscription_recycler.addOnItemTouchListener(
                new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {




                        selectedPosition = position;

                        boolean expired = false;
                        String packageName = moviePackages.get(position).getPackageName();


                        // a package that has not expired yet blocks a new purchase
                        for (int i = 0; i < moviePackages.size(); i++)
                        {
                            if (!moviePackages.get(i).getExpiry())
                            {


                                String packageId = moviePackages.get(i).getPackageId();
                                packageName = moviePackages.get(i).getPackageName();

                                expired = true;
                                break;
                            }
                        }




                       // The confirm dialog opens only when the scan found no package with
                       // getExpiry() false.
                       if(!expired){

                           showConfrimDialogNormalPackage(position);

                         }




                    }
                })
        );


        // Opens a dialog with a three-column grid of the movies of the first package, index 0. The
        // button is hidden in onCreate and becomes visible only once a non-empty list has arrived.
        btnViewChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(MoviesPackageActivity.this);
                dialog.setContentView(R.layout.dialog_view_movies);
                dialog.getWindow().getAttributes().width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;

                RecyclerView recyclerView = dialog.findViewById(R.id.view_recycler_channel);
                ImageView imageView = dialog.findViewById(R.id.image_cross_package);

                RecyclerView.LayoutManager recyclerViewLayoutManager = new GridLayoutManager(MoviesPackageActivity.this, 3);

                recyclerView.setLayoutManager(recyclerViewLayoutManager);

                dialogAdapter = new MoviePackageDialogItemRecyclerAdapter(MoviesPackageActivity.this, moviePackageData.getMoviePackage().get(0).getMovies());
                recyclerView.setAdapter(dialogAdapter);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        dialog.dismiss();

                    }
                });


                dialog.show();
            }
        });


    }


    @Override
    public void onDestroy() {
        // Must match the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Purchase failure: shows the message and hides the dialog's progress bar, which exists only
     * after a confirm dialog has been built.
     */
    @Override
    public void onErrorGettingMoviePackageBuyData(String msg) {
        try {
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
            couponProgressBar.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * List failure: shows the message, hides the spinner and clears FLAG_NOT_TOUCHABLE so the
     * window takes touches again.
     */
    @Override
    public void onErrorGettingMoviePackageData(String msg) {
        Snackbar.make(findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG).show();
        progressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }


    @Override
    public void onFinishedGettingMoviePackageData(MoviePackageData moviePackageData) {



    // A null or empty list shows the "no package" text. moviePackageData is not stored in that
    // case.
    if (moviePackageData.getMoviePackage()==null || moviePackageData.getMoviePackage().size()==0)
    {
        btnViewChannel.setVisibility(View.GONE);
        no_package_available.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

    }
    else {
        progressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        packageLayout.setVisibility(View.VISIBLE);
        // Stored for the dialog, the view-channel button and the purchase callback.
        this.moviePackageData = moviePackageData;

        // Connectivity is checked again when data arrives. If the device is offline by then, the
        // list is not shown and the retry snackbar appears instead.
        if (new CheckNetworkType(this).isOnline()) {
            if (moviePackageData.getMoviePackage() == null || moviePackageData.getMoviePackage().size() == 0) {
                progressBar.setVisibility(View.GONE);

                subscription_recycler.setVisibility(View.GONE);
            } else {


                btnViewChannel.setVisibility(View.VISIBLE);

                // Every pass assigns the same list, so the result is the same as one assignment.
                for (int i = 0; i < moviePackageData.getMoviePackage().size(); i++) {

                    moviePackages = moviePackageData.getMoviePackage();
                }
                final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
                // With exactly one package, that item spans both columns. Otherwise each item
                // takes one span, giving two packages per row.
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (moviePackages.size() == 1)
                            return gridLayoutManager.getSpanCount();
                        else
                            return 1;

                    }
                });
                subscription_recycler.setLayoutManager(gridLayoutManager);

                // The adapter gets the same list object that the purchase callback later updates.
                packageAdapter = new MoviePackageListRecyclerViewAdapter(MoviesPackageActivity.this, moviePackages);


                subscription_recycler.setAdapter(packageAdapter);
                progressBar.setVisibility(View.GONE);
                subscription_recycler.setVisibility(View.VISIBLE);

            }


        } else {


            Snackbar.make(findViewById(android.R.id.content), "No Internet Connection!", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Retry", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(MoviesPackageActivity.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    })
                    .show();


        }
    }


    }

    /**
     * Runs on the main thread. A non-zero count shows and updates the badge; a zero count leaves
     * the badge as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainApplication application) {
        if (application.notificationCount != 0) {
            notificationNumber.setVisibility(View.VISIBLE);
            notificationNumber.setText("" + application.notificationCount);
        }
    }


    /**
     * Purchase success: shows the server's success text and sets purchased. It then copies the
     * returned expiry flag, expiry date, purchase type and time span onto the row at position,
     * updates Realm, and refreshes the list.
     */
    @Override
    public void onFinishedGettingMoviePackageData(MoviePackagePurchaseDataMain moviePackagePurchaseDataMain, String msg, int position) {

        Snackbar.make(findViewById(android.R.id.content), moviePackagePurchaseDataMain.getMoviePackagePurchaseData().getSuccess(), Snackbar.LENGTH_SHORT).show();
        purchased = true;

        if(confirmDialog.isShowing())
            confirmDialog.dismiss();
        progressBar.setVisibility(View.GONE);
        // The new expiry flag is what the item-click scan reads. If it comes back false, later
        // taps open no dialog.
        moviePackageData.getMoviePackage().get(position).setExpiry(moviePackagePurchaseDataMain.getMoviePackagePurchaseData().getExpiryFlag());
        moviePackageData.getMoviePackage().get(position).setExpiryDate(moviePackagePurchaseDataMain.getMoviePackagePurchaseData().getExpiryDate());
        moviePackageData.getMoviePackage().get(position).setPurchaseType(moviePackagePurchaseDataMain.getMoviePackagePurchaseData().getPurchaseType());
        moviePackageData.getMoviePackage().get(position).setTime_span(moviePackagePurchaseDataMain.getMoviePackagePurchaseData().getTime_span());

        user = RealmRead.findUser(realm);

        // Posts the purchase result to other EventBus subscribers.
        EventBus.getDefault().post(moviePackagePurchaseDataMain);

        // Inside one transaction, this marks VersionCheck's movie package update check as true,
        // writes the balance returned by the server onto the user and sets premium. The balance is
        // taken from the response, not computed here.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                //update the realm object once the purchase is done
                VersionCheck versionCheck = realm.where(VersionCheck.class).findFirst();
                versionCheck.setmMoviePackageUpdateCheck(true);
                realm.insertOrUpdate(versionCheck);

                user = RealmRead.findUser(realm);
                user.setUserBalance(moviePackagePurchaseDataMain.getMoviePackagePurchaseData().getUserBalance());
                user.setPremium(true);

                realm.insertOrUpdate(user);

            }
        });




        // Hands the updated list to the adapter, then redraws every row.
        packageAdapter.setNotify(moviePackageData.getMoviePackage());
        packageAdapter.notifyDataSetChanged();
    }
}
