/*
 * Builds and shows the app's package purchase dialogs. Each show method inflates a layout and
 * fills it from a package's price list. When the user confirms, it hands the chosen package id,
 * duration, type, renewal flag or coupon code to a listener the caller registered through a
 * setter, and leaves the purchase itself to that listener. Spinner dialogs write the selected
 * entry into static fields (time_span, durationNumber, totalPriceForChannel), and their Buy
 * buttons read them later. These statics are therefore shared by every instance, and the last
 * reported selection wins. Offer screens lead to showPaymentDialog, which routes by user type to a
 * confirm dialog, to the coupon screen (showConfrimPackageDialog) or to the number step, whose
 * follow-up is the four-box OTP dialog in enterCode. Balances come from the user found in the
 * default Realm, and a short balance diverts to showLowBalanceDialog.
 */
package com.caltelix.tvtodaynepal.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.coupon.CouponPackageResponse;
import com.caltelix.tvtodaynepal.entity.movies.Movie;
import com.caltelix.tvtodaynepal.entity.ncell.ChannelPackagesItem;
import com.caltelix.tvtodaynepal.entity.ncell.NcellChannelPackage;
import com.caltelix.tvtodaynepal.entity.ncell.PackagePriceItem;
import com.caltelix.tvtodaynepal.entity.payment.BuySpinnerItem;
import com.caltelix.tvtodaynepal.entity.payment.ChannelPackage;
import com.caltelix.tvtodaynepal.entity.payment.MoviePackage;
import com.caltelix.tvtodaynepal.entity.payment.NcellPackageData;
import com.caltelix.tvtodaynepal.entity.payment.PackagePremium;
import com.caltelix.tvtodaynepal.entity.payment.PackagePrice;
import com.caltelix.tvtodaynepal.modules.coupon.coupon_package.CouponPackageViewModel;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.realm.Realm;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Instances hold the registered listeners and per-screen state such as balance, autoRenewFlag,
 * discountedPrice and the coupon views. One instance can drive several dialogs in turn, and each
 * new dialog overwrites these fields for every dialog still open.
 */
public class BuyDialog {

    /**
     * Static, so it refers to the balance view of whichever spinner dialog was built most recently
     * by any instance. Each dialog that uses it reassigns it before writing the balance text.
     */
    private static TextView currentBalance;
    private NcellPackagePurchaseConformListener onNcellPackagePurchaseConformListener;
    private MoviePackagePurchaseConformListener onMoviePackagePurchaseConformListener;
    private PremiumPackagePurchaseConformListener onPremiumPackagePurchaseConformListener;
    private ChannelPackagePurchaseConformListener onChannelPackagePurchaseConformListener;
    private NtcChannelPackagePurchaseConformListener ntcChannelPackagePurchaseConformListener;
    private NtcChannelPackagePurchaseConformListenerMain ntcChannelPackagePurchaseConformListenerMain;
    private NcellChannelPackagePurchaseConformListener ncellChannelPackagePurchaseConformListener;
    private NcellChannelPackagePurchaseConformListenerMain ncellChannelPackagePurchaseConformListenerMain;
    private NcellPackagePurchaseConformListener onSmartCellPackagePurchaseConformListener;
    /**
     * Price of the spinner entry last reported by any spinner listener, parsed with
     * Double.parseDouble. It is null until a first selection arrives. If a later price fails to
     * parse, it keeps its old value, because the catch only changes the total text.
     */
    private static Double totalPriceForChannel;
    private TextView textViewPrice;
    /**
     * Type and duration of the last reported spinner entry, for example "month" and "1". The Buy
     * and OK handlers read them at click time and pass them unchanged to the purchase listeners.
     */
    private static   String time_span,durationNumber;
    private SingleMovieBuyConformListener singleMovieBuyConformListner;
    private SingleChannelBuyConformListener singleChannelBuyConformListner;
    private SmartCellChannelPackagePurchaseConformListener smartCellChannelPackagePurchaseConformListener;
    private SmartCellChannelPackagePurchaseConformListenerMain smartCellChannelPackagePurchaseConformListenerMain;
    private PrabhuDirectNumberListener prabhuDirectNumberListener;
    private PrabhuDirectOtpListener prabhuDirectOtpListener;
    /**
     * Parsed from the stored user balance each time a spinner dialog opens. If no user or no
     * balance is found, the value from the previous call (0.0 at first) is what the price is
     * compared against.
     */
    private Double balance = 0.0;
    /**
     * Labels currently shown by the renewal-capable spinners, replaced on every switch toggle. Its
     * size is what showNcellChannelPackageBuyDialog uses to decide which slice of the price list
     * the spinner positions refer to.
     */
    private ArrayList<String> durationList;
    boolean autoRenewSelected;
    /**
     * Price the coupon screen compares with the balance. It starts as the entry's list price and
     * is replaced by the server's priceAfterDiscount after a successful redeem.
     */
    String discountedPrice;
    EditText couponEditText;
    private TextView dicount_message;
    private TextView price_modified;
    private ProgressBar progess_coupon_package;
    private TextView saved_packageg_amount;

    /**
     * Default Realm instance opened by every dialog that looks up the user; each such call
     * reassigns this shared static.
     */
    public static Realm realm;
    public static int id;
    /**
     * Set to "Bearer " plus the user's token when a coupon code is redeemed.
     */
    public static String AUTHORIZATION;
    /**
     * Code accepted by the last successful redeem, sent with the coupon-screen purchase. An empty
     * string means no coupon, and a rejected redeem resets it to empty.
     */
    String appliedCouponCode = "";
    /**
     * Most recently created error alert. Every error path's Dismiss button dismisses whatever this
     * holds at press time, which is the alert just shown unless another error alert was created
     * since.
     */
    static AlertDialog errorAlertDialog;
    /**
     * "1" or "0", passed to the purchase listeners as the auto-renew choice. Switch listeners
     * write it and subscribe buttons read it at tap time. Parameters of the same name in some
     * methods shadow it.
     */
    String autoRenewFlag = "0";


    /**
     * Attaches a RechargeDialog.PTextWatcher to each box, built with that box's position in the
     * list and the whole list. enterCode passes its four OTP boxes in on-screen order.
     */
    private static void editTextFocousNextEditText(ArrayList<EditText> editText) {
        for (final EditText data : editText) {
            data.addTextChangedListener(new RechargeDialog.PTextWatcher(editText.indexOf(data), editText));
        }
    }
    /**
     * Returns true when the box is empty, so true means the field fails the OTP check.
     */
    private static boolean validateEditText(EditText editText) {
        return editText.getText().toString().isEmpty();
    }

    /**
     * Movie package dialog. A spinner lists the package's durations, the current balance is shown,
     * and Buy or Upgrade checks the balance against the selected price before asking for
     * confirmation. OK sends the selected duration and type with an empty coupon code to the movie
     * package listener. The price reaches the button only through totalPriceForChannel, which the
     * spinner listener sets.
     */
    public void showMoviePackageBuyDialog(final Activity activity, final MoviePackage moviePackage) {


        realm = Realm.getDefaultInstance();
        User user = RealmRead.findUser(realm);
        final Dialog dialog = new Dialog(activity);

        // Makes the dialog window full width and full height.
        dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);

        // Android requires requestWindowFeature before setContentView, so the title is removed
        // before the layout is attached.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.custom_buy_dialog_movies_package);

        TextView movieText = (TextView) dialog.findViewById(R.id.movieText);
        currentBalance = (TextView) dialog.findViewById(R.id.currentBalanceAmountText);
        final TextView totalAmountText = (TextView) dialog.findViewById(R.id.totalamount);
        // Skips parsing when there is no user or balance. A non-numeric balance string throws
        // NumberFormatException here, outside the try blocks further down.
        if (user != null && user.getUserBalance() != null) {
            balance = Double.parseDouble(user.getUserBalance());
        }
        Button okBuyButton = (Button) dialog.findViewById(R.id.okPurchaseButton);
        ImageView dialogButton = (ImageView) dialog.findViewById(R.id.cancelButton);
        Spinner spinner = (Spinner) dialog.findViewById(R.id.spinner);

        ArrayList<String> durationList = new ArrayList<>();
        // Each label is the duration, a space, then the type: duration 3 with type "month" gives
        // "3 month". Labels keep the price list's order, so spinner position i is price entry i.
        for (PackagePrice packagePrice : moviePackage.getPackagePrice()) {
            BuySpinnerItem spinnerItem = new BuySpinnerItem();
            spinnerItem.setDuration(packagePrice.getDuration() + " " + packagePrice.getType());
            durationList.add(packagePrice.getDuration() + " " + packagePrice.getType());
        }
        // spinner_item_default renders the closed spinner and spinner_row_new renders each row of
        // the drop-down.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(activity, R.layout.spinner_item_default, durationList);
        dataAdapter.setDropDownViewResource(R.layout.spinner_row_new);
        spinner.setAdapter(dataAdapter);
        int defaultIndex = 0;
        // The loop does not stop early, so the last entry that is exactly 1 month wins. With [1
        // week, 1 month, 3 month] position 1 is selected; with no such entry the default stays 0.
        for (int i = 0; i < moviePackage.getPackagePrice().size(); i++) {
            if (moviePackage.getPackagePrice().get(i).getType().equalsIgnoreCase("month") && moviePackage.getPackagePrice().get(i).getDuration() == 1)
                defaultIndex = i;
        }
        spinner.setSelection(defaultIndex);
        movieText.setText(moviePackage.getPackageName());

        // Shown with the NRs prefix, for example "NRs 250.0" for a stored balance of "250".
        currentBalance.setText("NRs " + "" + balance);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner reports its selection to this listener once it is laid out,
                // including the default set above. That is how the statics get filled before Buy
                // can be pressed.
                Timber.e("Buy Position : %s", position);

                try {
                    // time_span and durationNumber are written before the price is parsed. If the
                    // price is not numeric, the total shows "N/A" while the statics already
                    // describe the new entry and totalPriceForChannel still holds the previous
                    // price.
                    time_span = moviePackage.getPackagePrice().get(position).getType();
                    durationNumber = String.valueOf(moviePackage.getPackagePrice().get(position).getDuration());
                    totalPriceForChannel = Double.parseDouble(moviePackage.getPackagePrice().get(position).getPrice());
                    totalAmountText.setText("NRs " + String.valueOf(totalPriceForChannel));
                } catch (NumberFormatException e) {
                    totalAmountText.setText("N/A");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // "Upgrade" only for a package already bought whose expiry flag is true, otherwise "Buy".
        // Both labels lead to the same click handling.
        if (moviePackage.getPurchaseType().equalsIgnoreCase("bought") && moviePackage.getExpiry())
            okBuyButton.setText("Upgrade");
        else
            okBuyButton.setText("Buy");

        okBuyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package dialog is closed first, so the confirmation, low-balance or error
                // alert that follows replaces it on screen.
                dialog.dismiss();
                try {
                    // A balance of 500.0 against a price of 300.0 opens the confirmation; 200.0
                    // against 300.0 opens the low-balance dialog. A NumberFormatException from
                    // this block shows the generic error alert instead.
                    if (balance >= totalPriceForChannel) {
                        String message = "Are you sure you want to buy " + moviePackage.getPackageName() + "? Press OK to continue with the purchase.";
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Confirm Purchase");
                        builder.setMessage(message);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface di, int i) {
                                di.dismiss();
                                // Sends the statics as they are when OK is pressed, with an empty
                                // coupon code.
                                onMoviePackagePurchaseConformListener.onMoviePackagePurchaseConform(durationNumber, time_span, "");
                            }
                        });

                        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface di, int i) {
                                di.dismiss();
                            }
                        });
                        AlertDialog confirmDialog = builder.create();
                        // Not cancelable, so back or an outside tap cannot close it; the user must
                        // press OK or CANCEL.
                        confirmDialog.setCancelable(false);
                        confirmDialog.show();
                    } else {
                        // The low-balance dialog offers a top-up and returns no result here.
                        showLowBalanceDialog(activity);
                    }
                } catch (NumberFormatException e) {
                    // Generic error alert. Its Dismiss handler closes it through the static
                    // errorAlertDialog assigned just below.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("Unexpected exception occured! Please try again later...").setCancelable(false).setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            errorAlertDialog.dismiss();
                        }
                    });
                    errorAlertDialog = builder.create();
                    errorAlertDialog.show();
                }
            }
        });

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Confirm-only dialog for item position of getNcellPackage(); position must be a valid index
     * in that list. OK sends that item's subscription id to the registered listener, and CANCEL
     * only closes.
     */
    public void showNcellPackageBuyDialog(Context activity, final NcellPackageData ncellPackageData, final int position) {

        String message = "Are you sure you want to buy " + ncellPackageData.getNcellPackage().get(position).getPackageName() + "? Press OK to continue with the purchase.";
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Confirm Purchase");
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                onNcellPackagePurchaseConformListener.onNcellPackagePurchaseConform(ncellPackageData.getNcellPackage().get(position).getSubscriptionId());
            }
        });

        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog confirmDialog = builder.create();
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    /**
     * Premium package version of the movie package flow, built on the channel package layout. OK
     * goes to the premium package listener with the selected duration, type and an empty coupon
     * code.
     */
    public void showPremiumPackageBuyDialog(final Activity activity, final PackagePremium packagePremium) {

        realm = Realm.getDefaultInstance();
        User user = RealmRead.findUser(realm);
        final Dialog dialog = new Dialog(activity);

        dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.custom_buy_dialog_channels_package);
        LinearLayout mainPaymentBuyLayout = (LinearLayout) dialog.findViewById(R.id.subscribe_linear);
        LinearLayout ncellPaymentLayout = (LinearLayout) dialog.findViewById(R.id.ncell_channelPayment);
        TextView channelText = (TextView) dialog.findViewById(R.id.channelText);
        currentBalance = (TextView) dialog.findViewById(R.id.currentBalanceAmountText);
        final TextView totalAmountText = (TextView) dialog.findViewById(R.id.totalamount);
        if (user != null && user.getUserBalance() != null) {
            balance = Double.parseDouble(user.getUserBalance());
        }
        Button okBuyButton = (Button) dialog.findViewById(R.id.okPurchaseButton);
        ImageView dialogButton = (ImageView) dialog.findViewById(R.id.cancelButton);
        Spinner spinner = (Spinner) dialog.findViewById(R.id.spinner);

        // Hides both payment sections of the shared layout, leaving the spinner, totals and Buy
        // button.
        mainPaymentBuyLayout.setVisibility(View.GONE);
        ncellPaymentLayout.setVisibility(View.GONE);

        ArrayList<String> durationList = new ArrayList<>();
        for (PackagePrice packagePrice : packagePremium.getPackagePrice()) {
            BuySpinnerItem spinnerItem = new BuySpinnerItem();
            spinnerItem.setDuration(packagePrice.getDuration() + " " + packagePrice.getType());
            durationList.add(packagePrice.getDuration() + " " + packagePrice.getType());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(activity, R.layout.spinner_item_default, durationList);
        dataAdapter.setDropDownViewResource(R.layout.spinner_row_new);
        spinner.setAdapter(dataAdapter);

        int defaultIndex = 0;
        for (int i = 0; i < packagePremium.getPackagePrice().size(); i++) {
            if (packagePremium.getPackagePrice().get(i).getType().equalsIgnoreCase("month") && packagePremium.getPackagePrice().get(i).getDuration() == 1)
                defaultIndex = i;
        }
        spinner.setSelection(defaultIndex);
        // The title comes from the premium package's name; the spinner, default month selection
        // and Buy check follow the same rules as the movie package dialog.
        channelText.setText(packagePremium.getPackageName());


        currentBalance.setText("NRs " + "" + balance);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Timber.e("Buy Position : %s", position);

                try {
                    time_span = packagePremium.getPackagePrice().get(position).getType();
                    durationNumber = String.valueOf(packagePremium.getPackagePrice().get(position).getDuration());
                    totalPriceForChannel = Double.parseDouble(packagePremium.getPackagePrice().get(position).getPrice());
                    totalAmountText.setText("NRs " + String.valueOf(totalPriceForChannel));
                } catch (NumberFormatException e) {
                    totalAmountText.setText("N/A");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        if (packagePremium.getPurchaseType().equalsIgnoreCase("bought") && packagePremium.getExpiry())
            okBuyButton.setText("Upgrade");
        else
            okBuyButton.setText("Buy");

        okBuyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    // Same comparison as the movie package dialog, against the price of the
                    // premium entry last reported by the spinner.
                    if (balance >= totalPriceForChannel) {
                        String message = "Are you sure you want to buy " + packagePremium.getPackageName() + "? Press OK to continue with the purchase.";
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Confirm Purchase");
                        builder.setMessage(message);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface di, int i) {
                                di.dismiss();
                                onPremiumPackagePurchaseConformListener.onPremiumPackagePurchaseConform(durationNumber, time_span, "");
                            }
                        });

                        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface di, int i) {
                                di.dismiss();
                            }
                        });
                        AlertDialog confirmDialog = builder.create();
                        confirmDialog.setCancelable(false);
                        confirmDialog.show();
                    } else {
                        showLowBalanceDialog(activity);
                    }
                } catch (NumberFormatException e) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("Unexpected exception occured! Please try again later...").setCancelable(false).setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            errorAlertDialog.dismiss();
                        }
                    });
                    errorAlertDialog = builder.create();
                    errorAlertDialog.show();
                }
            }
        });

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fixed-price movie dialog with no spinner. The movie's price is shown and compared with the
     * balance, and OK calls the single movie listener with an empty details string.
     */
    public void showSingleMovieBuyDialog(final Activity activity, final Movie movie) {

        realm = Realm.getDefaultInstance();
        User user = RealmRead.findUser(realm);
        final Dialog dialog = new Dialog(activity);
        dialog.getWindow().getAttributes().width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_buy_dialog_movies);
        dialog.getWindow().getAttributes().width = ConstraintLayout.LayoutParams.MATCH_PARENT;

        TextView movieText = (TextView) dialog.findViewById(R.id.movieText);
        currentBalance = (TextView) dialog.findViewById(R.id.currentBalanceAmountText);
        TextView totalAmountText = (TextView) dialog.findViewById(R.id.totalamount);
        Button okBuyButton = (Button) dialog.findViewById(R.id.okPurchaseButton);
        ImageView dialogButton = (ImageView) dialog.findViewById(R.id.cancelButton);
        if (user != null && user.getUserBalance() != null) {
            balance = Double.parseDouble(user.getUserBalance());
        }
        movieText.setText(movie.getMovieName());
        // Unlike the package dialogs, the balance is written here without the NRs prefix.
        currentBalance.setText(" " + balance);
        totalAmountText.setText("NRs " + movie.getMoviePrice());


        okBuyButton.setText("Buy");

        okBuyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    // The movie price is converted to double for the comparison; it does not
                    // depend on the spinner statics.
                    Double totaPrice = (double) movie.getMoviePrice();
                    if (balance >= totaPrice) {
                        String message = "Are you sure you want to buy " + movie.getMovieName() + "? Press OK to continue with the purchase.";
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Confirm Purchase");
                        builder.setMessage(message);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface di, int i) {
                                di.dismiss();
                                singleMovieBuyConformListner.onSingleMovieBuyConform("");
                            }
                        });

                        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface di, int i) {
                                di.dismiss();
                            }
                        });
                        AlertDialog confirmDialog = builder.create();
                        confirmDialog.setCancelable(false);
                        confirmDialog.show();
                    } else {
                        showLowBalanceDialog(activity);
                    }
                } catch (NumberFormatException e) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("Unexpected exception occured! Please try again later...").setCancelable(false).setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            errorAlertDialog.dismiss();
                        }
                    });
                    errorAlertDialog = builder.create();
                    errorAlertDialog.show();
                }
            }
        });

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Channel package dialog with an auto-renew switch. With the switch on (and at first), the
     * spinner lists price entries from index 1 onward; with it off, it lists every entry. The
     * position is mapped back to a price index before the statics are written. Buy skips the
     * balance check for "ncell" users, builds its text with showRenewalOneTimeMessage, and passes
     * telephone, package id, type, duration and flag to
     * ncellChannelPackagePurchaseConformListener.
     */
    public void showNcellChannelPackageBuyDialog(final Activity activity, final ChannelPackagesItem channelPackage) {

        realm = Realm.getDefaultInstance();
        User user = RealmRead.findUser(realm);
        final Dialog dialog = new Dialog(activity);

        dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.custom_buy_dialog_channels_package);
        TextView channelText = (TextView) dialog.findViewById(R.id.channelText);
        final TextView timePeriodText = (TextView) dialog.findViewById(R.id.timePeriodTextView);
        LinearLayout ncellPackageLayout = (LinearLayout) dialog.findViewById(R.id.ncell_channelPayment);
        SwitchCompat autoRenewSwitch = (SwitchCompat) dialog.findViewById(R.id.switchButton);
        TableRow currentBalanceRow = (TableRow) dialog.findViewById(R.id.current_balace_row);
        // Hides the balance row and shows the renewal section of the shared channel layout.
        currentBalanceRow.setVisibility(View.GONE);
        ncellPackageLayout.setVisibility(View.VISIBLE);
        currentBalance = (TextView) dialog.findViewById(R.id.currentBalanceAmountText);
        final TextView totalAmountText = (TextView) dialog.findViewById(R.id.totalamount);
        if (user != null && user.getUserBalance() != null) {
            balance = Double.parseDouble(user.getUserBalance());
        }
        Button okBuyButton = (Button) dialog.findViewById(R.id.okPurchaseButton);
        ImageView dialogButton = (ImageView) dialog.findViewById(R.id.cancelButton);
        final Spinner spinner = (Spinner) dialog.findViewById(R.id.spinner);

        // Assigned to the field rather than a local, because the item listener reads
        // durationList.size() to map positions.
        durationList = new ArrayList<>();
        // Starts at index 1, so entry 0 is left out of the first list. With three prices, the
        // spinner shows entries 1 and 2.
        for (int i = 1; i < channelPackage.getPackagePrice().size(); i++) {
            BuySpinnerItem spinnerItem = new BuySpinnerItem();
            spinnerItem.setDuration(channelPackage.getPackagePrice().get(i).getDuration() + " " + channelPackage.getPackagePrice().get(i).getType());
            durationList.add(channelPackage.getPackagePrice().get(i).getDuration() + " " + channelPackage.getPackagePrice().get(i).getType());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(activity, R.layout.spinner_item_default, durationList);
        dataAdapter.setDropDownViewResource(R.layout.spinner_row_new);
        dataAdapter.notifyDataSetChanged();
        spinner.setAdapter(dataAdapter);
        int defaultIndex = 0;
        // Checks entries 1 to n-1 but stores i, their spinner position. With prices [1 day, 1
        // week, 1 month], entry 2 matches and position 1 is selected.
        for (int i = 0; i < channelPackage.getPackagePrice().size() - 1; i++) {
            if (channelPackage.getPackagePrice().get(i + 1).getType().equalsIgnoreCase("month") && channelPackage.getPackagePrice().get(i + 1).getDuration() == 1)
                defaultIndex = i;
        }
        spinner.setSelection(defaultIndex);
        // Rebuilds the labels and adapter on every toggle and replaces the durationList field each
        // time. Unchecked lists every entry and selects the 1-month entry at its own index;
        // checked drops entry 0 again and uses the shifted search.
        autoRenewSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                durationList = new ArrayList<>();
                if (!isChecked) {
                    for (PackagePriceItem packagePrice : channelPackage.getPackagePrice()) {
                        BuySpinnerItem spinnerItem = new BuySpinnerItem();
                        spinnerItem.setDuration(packagePrice.getDuration() + " " + packagePrice.getType());
                        durationList.add(packagePrice.getDuration() + " " + packagePrice.getType());
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(activity, R.layout.spinner_item_default, durationList);
                    dataAdapter.setDropDownViewResource(R.layout.spinner_row_new);
                    dataAdapter.notifyDataSetChanged();
                    spinner.setAdapter(dataAdapter);
                    int defaultIndex = 0;
                    for (int i = 0; i < channelPackage.getPackagePrice().size(); i++) {
                        if (channelPackage.getPackagePrice().get(i).getType().equalsIgnoreCase("month") && channelPackage.getPackagePrice().get(i).getDuration() == 1)
                            defaultIndex = i;
                    }
                    spinner.setSelection(defaultIndex);
                } else {
                    for (int i = 1; i < channelPackage.getPackagePrice().size(); i++) {
                        BuySpinnerItem spinnerItem = new BuySpinnerItem();
                        spinnerItem.setDuration(channelPackage.getPackagePrice().get(i).getDuration() + " " + channelPackage.getPackagePrice().get(i).getType());
                        durationList.add(channelPackage.getPackagePrice().get(i).getDuration() + " " + channelPackage.getPackagePrice().get(i).getType());
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(activity, R.layout.spinner_item_default, durationList);
                    dataAdapter.setDropDownViewResource(R.layout.spinner_row_new);
                    dataAdapter.notifyDataSetChanged();
                    spinner.setAdapter(dataAdapter);
                    int defaultIndex = 0;
                    for (int i = 0; i < channelPackage.getPackagePrice().size() - 1; i++) {
                        if (channelPackage.getPackagePrice().get(i + 1).getType().equalsIgnoreCase("month") && channelPackage.getPackagePrice().get(i + 1).getDuration() == 1)
                            defaultIndex = i;
                    }
                    spinner.setSelection(defaultIndex);
                }
            }
        });

        channelText.setText(channelPackage.getPackageName());


        currentBalance.setText("NRs " + "" + balance);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id2) {
                Timber.e("Buy Position : %s", "" + position + id2);
                // Maps spinner position to price index. A two-entry list is taken to be the slice
                // starting at entry 1, so position 0 reads entry 1. With three prices, the checked
                // list has two entries and is shifted while the full list has three and is not;
                // lists of any other size are never shifted.
                if (durationList.size() == 2)
                    position += 1;
                try {
                    time_span = channelPackage.getPackagePrice().get(position).getType();
                    durationNumber = String.valueOf(channelPackage.getPackagePrice().get(position).getDuration());
                    timePeriodText.setVisibility(View.VISIBLE);
                    totalPriceForChannel = Double.parseDouble(channelPackage.getPackagePrice().get(position).getPrice());
                    totalAmountText.setText("NRs " + String.valueOf(totalPriceForChannel));
                } catch (NumberFormatException e) {
                    totalAmountText.setText("N/A");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Same Upgrade/Buy rule as the other dialogs, using getPurchasedType and getExpiryFlag.
        if (channelPackage.getPurchasedType().equalsIgnoreCase("bought") && channelPackage.getExpiryFlag())
            okBuyButton.setText("Upgrade");
        else
            okBuyButton.setText("Buy");

        okBuyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message;
                // The switch state is captured before dismissing, and it picks the renewal or
                // one-time wording of the message.
                autoRenewSelected = autoRenewSwitch.isChecked();
                dialog.dismiss();
                try {
                    // For a user whose type equals "ncell" (ignoring case), the balance comparison
                    // is skipped and the confirmation always opens. The user must be non-null,
                    // because its trial flag and telephone are read next.
                    if (balance >= totalPriceForChannel || user.getUserType().equalsIgnoreCase("ncell")) {
                        message = showRenewalOneTimeMessage(user.getIsTrial(), autoRenewSelected, time_span);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Confirm Purchase");
                        builder.setMessage(message);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface di, int i) {
                                di.dismiss();
                                // The switch is read again when OK is pressed to set
                                // autoRenewFlag, which is then sent with the user's telephone and
                                // the package id.
                                if (autoRenewSwitch.isChecked())
                                    autoRenewFlag = "1";
                                else
                                    autoRenewFlag = "0";
                                ncellChannelPackagePurchaseConformListener.onNcellChannelPackagePurchaseConform(user.getTelephone(), channelPackage.getPackageId(), time_span, durationNumber, autoRenewFlag
                                );

                            }
                        });

                        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface di, int i) {
                                di.dismiss();
                            }
                        });
                        // This local AlertDialog shadows the outer package dialog only inside this
                        // block; the outer one is already dismissed.
                        AlertDialog dialog = builder.create();
                        dialog.setCancelable(false);
                        dialog.show();

                    } else {
                        showLowBalanceDialog(activity);
                    }
                } catch (NumberFormatException e) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("Unexpected exception occured! Please try again later...").setCancelable(false).setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            errorAlertDialog.dismiss();
                        }
                    });
                    errorAlertDialog = builder.create();
                    errorAlertDialog.show();
                }
            }
        });

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Full-screen offer built from the first channel package's price entries 0, 1 and 2, labelled
     * daily, weekly and monthly. Each subscribe option opens showPaymentDialog with its index, the
     * current autoRenewFlag, the switch state and this offer dialog. It needs at least one channel
     * package with three price entries and a user message.
     */
    public void showNcellDialogOffer(Activity activity, NcellChannelPackage channelPackage, User user) {

        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_buy_dialog_main_screen);
        SwitchCompat autoSwithButton = (SwitchCompat) dialog.findViewById(R.id.switchButton);
        TextView messageTitle = (TextView) dialog.findViewById(R.id.message_title);
        TextView messageContent = (TextView) dialog.findViewById(R.id.messge_content);
        TextView price_day = (TextView) dialog.findViewById(R.id.price_day);
        TextView price_week = (TextView) dialog.findViewById(R.id.price_week);
        TextView price_month = (TextView) dialog.findViewById(R.id.price_month);
        TextView subscribe_day = (TextView) dialog.findViewById(R.id.subscribe_day);
        TextView subscribe_week = (TextView) dialog.findViewById(R.id.subscribe_week);
        TextView subscribe_month = (TextView) dialog.findViewById(R.id.subscribe_month);
        TextView save_week = (TextView) dialog.findViewById(R.id.save_week);
        TextView savemonth = (TextView) dialog.findViewById(R.id.save_month);
        LinearLayout buyDay = (LinearLayout) dialog.findViewById(R.id.buy_day);
        TextView text_renewal = (TextView) dialog.findViewById(R.id.text_renewal);
        TextView text_week = (TextView) dialog.findViewById(R.id.tx_week);
        TextView text_two_week = (TextView) dialog.findViewById(R.id.tx_two_week);
        TextView text_month = (TextView) dialog.findViewById(R.id.txt_month);
        ImageView dialog_cross = (ImageView) dialog.findViewById(R.id.cross_main_buy_dialog);
        // Only the first channel package is offered. The week and month savings lines come from
        // getSaveAmount of entries 1 and 2.
        ChannelPackagesItem activePackage = channelPackage.getChannelPackages().get(0);
        price_day.setText(activePackage.getPackagePrice().get(0).getPrice() + "/");
        price_week.setText(activePackage.getPackagePrice().get(1).getPrice() + "/");
        price_month.setText(activePackage.getPackagePrice().get(2).getPrice() + "/");
        text_week.setText("Daily Pack");
        text_two_week.setText("Weekly Pack");
        text_month.setText("Monthly Pack");
        messageTitle.setText(user.getUserMessage().getTitle());
        messageContent.setText(user.getUserMessage().getMessage());
        save_week.setText("Save Rs." + activePackage.getPackagePrice().get(1).getSaveAmount());
        savemonth.setText("Save Rs." + activePackage.getPackagePrice().get(2).getSaveAmount());

        dialog_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The daily option starts hidden whatever the switch shows. It appears only when the
        // switch is turned off, and turning it on hides it again and shows the renewal note.
        buyDay.setVisibility(View.GONE);
        autoSwithButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    text_renewal.setVisibility(View.VISIBLE);
                    buyDay.setVisibility(View.GONE);
                    autoRenewFlag = "1";
                } else {
                    text_renewal.setVisibility(View.INVISIBLE);
                    buyDay.setVisibility(View.VISIBLE);
                    autoRenewFlag = "0";
                }
            }
        });
        // Sets the initial flag from the switch's starting state, so a tap before any toggle still
        // sends a flag that matches the switch.
        if (autoSwithButton.isChecked())
            autoRenewFlag = "1";
        else
            autoRenewFlag = "0";
        subscribe_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // autoRenewFlag is read from the field at tap time, so it reflects the latest
                // toggle; the third argument repeats the switch state as isRenewal.
                showPaymentDialog(activity, dialog, user, activePackage, 0, autoRenewFlag, autoSwithButton.isChecked());
            }
        });
        subscribe_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showPaymentDialog(activity, dialog, user, activePackage, 1, autoRenewFlag, autoSwithButton.isChecked());

            }
        });
        subscribe_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPaymentDialog(activity, dialog, user, activePackage, 2, autoRenewFlag, autoSwithButton.isChecked());
            }
        });

        dialog.show();
    }

    /**
     * Confirmation for entry packageIndex of a ChannelPackage, with text from
     * showRenewalOneTimeMessage. CANCEL also hides the caller's progress bar. On
     * NumberFormatException, the progress bar is hidden and the generic error alert is shown.
     */
    public void showGiftDialogPackage(Context activity, final User user, final ChannelPackage channelPackage, boolean isRenewal, final String autoRenew, final int packageIndex, final ProgressBar progress_premium) {

        try {
            String message;
            final String time_span;
            time_span = channelPackage.getPackagePrice().get(packageIndex).getType();
            String.valueOf(channelPackage.getPackagePrice().get(packageIndex).getDuration());
            message = showRenewalOneTimeMessage(user.getIsTrial(), isRenewal, time_span);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Confirm Purchase");
            builder.setMessage(message);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface di, int i) {
                    di.dismiss();
                }
            });

            builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface di, int i) {
                    di.dismiss();
                    progress_premium.setVisibility(View.GONE);

                }
            });
            AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
        } catch (NumberFormatException e) {
            progress_premium.setVisibility(View.GONE);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("Unexpected exception occured! Please try again later...").setCancelable(false).setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    errorAlertDialog.dismiss();
                }
            });
            errorAlertDialog = builder.create();
            errorAlertDialog.show();
        }
    }

    /**
     * Chooses how to pay for price entry time_span of channelPackage; here time_span is an index,
     * not a type name. The options for LOGIN_SMARTCELL, LOGIN_NTC and LOGIN_NCELL users are made
     * visible only for a matching user type, and each leads to its confirm dialog carrying
     * main_dialog. The credit and pay options keep the visibility the layout gives them and refuse
     * auto-renew with a Toast.
     */
    private void showPaymentDialog(Activity activity, Dialog main_dialog, User user, ChannelPackagesItem channelPackage, int time_span, String autoRenew, boolean isRenewal) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pacakge_buy_dialog);
        final WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        // The dialog is shown before its option views are configured, so the visibility and click
        // changes below apply to a dialog already on screen.
        dialog.show();
        LinearLayout ncellLocalChannel = (LinearLayout) dialog.findViewById(R.id.ncell_pay);
        LinearLayout prabhuSubscribe = (LinearLayout) dialog.findViewById(R.id.smart_cell_pay);
        LinearLayout prabhuCreditPunch = (LinearLayout) dialog.findViewById(R.id.prabhu_credit);
        LinearLayout prabhuPay = (LinearLayout) dialog.findViewById(R.id.prabhu_pay);
        LinearLayout ntcpay = (LinearLayout) dialog.findViewById(R.id.ntc_pay);
        ImageView cancel = (ImageView) dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        // User type comparisons ignore case. This option passes the telephone, package, autoRenew
        // and entry index, and showSmartCellConfirmDialog picks its wording from that index.
        if (user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_SMARTCELL)) {
            prabhuSubscribe.setVisibility(View.VISIBLE);
            prabhuSubscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    showSmartCellConfirmDialog(activity, main_dialog, user.getTelephone(), channelPackage, autoRenew, time_span);
                }
            });
        }
        if (user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_NTC)) {
            ntcpay.setVisibility(View.VISIBLE);
            ntcpay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Sends the whole user and the renewal choice, because the confirm text
                    // depends on the user's trial flag.
                    showNtcConfirmDialog(activity, main_dialog, user, channelPackage, isRenewal, autoRenew, time_span);
                }
            });
        }

        if (user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_NCELL)) {
            ncellLocalChannel.setVisibility(View.VISIBLE);
            ncellLocalChannel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    showNcellConfirmDialog(activity, main_dialog, user, channelPackage, isRenewal, autoRenew, time_span);
                }
            });
        }
        prabhuCreditPunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // autoRenew is the value captured when showPaymentDialog was called. "1" blocks
                // this route with a Toast and leaves the payment dialog open so another option can
                // be chosen.
                if (autoRenew.equalsIgnoreCase("1")) {
                    Toast.makeText(activity, "Auto Renewal is only available through SIM Balance.", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    // Opens the coupon screen for the same entry index and passes the
                    // autoRenewFlag field as its packageKind argument, which is sent with the
                    // redeem request.
                    showConfrimPackageDialog(activity, user, channelPackage, time_span, autoRenewFlag);
                }
            }
        });
        prabhuPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (autoRenew.equalsIgnoreCase("1")) {
                    Toast.makeText(activity, "Auto Renewal is only available through SIM Balance.", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    // The number step also gets main_dialog, so its listener receives both the
                    // number dialog and the offer dialog.
                    showPrabhuNumberDialog(activity, user, channelPackage, time_span, main_dialog);
                }
            }
        });

    }

    /**
     * Same offer screen as showNcellDialogOffer, but the renewal section is made invisible and the
     * switch is forced off. autoRenewFlag is therefore set to "0" before the three subscribe
     * options (entries 0, 1 and 2) are wired to showPaymentDialog.
     */
    public void showNtcDialogOffer(Activity activity, NcellChannelPackage channelPackage, User user) {

        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_buy_dialog_main_screen);
        SwitchCompat autoSwithButton = (SwitchCompat) dialog.findViewById(R.id.switchButton);
        TextView messageTitle = (TextView) dialog.findViewById(R.id.message_title);
        TextView messageContent = (TextView) dialog.findViewById(R.id.messge_content);
        LinearLayout renewal_layout = (LinearLayout) dialog.findViewById(R.id.renewal_layout);
        renewal_layout.setVisibility(View.INVISIBLE);
        TextView price_day = (TextView) dialog.findViewById(R.id.price_day);
        TextView price_week = (TextView) dialog.findViewById(R.id.price_week);
        TextView price_month = (TextView) dialog.findViewById(R.id.price_month);
        TextView subscribe_day = (TextView) dialog.findViewById(R.id.subscribe_day);
        TextView subscribe_week = (TextView) dialog.findViewById(R.id.subscribe_week);
        TextView subscribe_month = (TextView) dialog.findViewById(R.id.subscribe_month);
        TextView save_week = (TextView) dialog.findViewById(R.id.save_week);
        TextView savemonth = (TextView) dialog.findViewById(R.id.save_month);
        LinearLayout buyDay = (LinearLayout) dialog.findViewById(R.id.buy_day);
        TextView text_renewal = (TextView) dialog.findViewById(R.id.text_renewal);
        TextView text_week = (TextView) dialog.findViewById(R.id.tx_week);
        TextView text_two_week = (TextView) dialog.findViewById(R.id.tx_two_week);
        TextView text_month = (TextView) dialog.findViewById(R.id.txt_month);
        ImageView dialog_cross = (ImageView) dialog.findViewById(R.id.cross_main_buy_dialog);
        final ChannelPackagesItem activePackage = channelPackage.getChannelPackages().get(0);
        price_day.setText(activePackage.getPackagePrice().get(0).getPrice() + "/");
        price_week.setText(activePackage.getPackagePrice().get(1).getPrice() + "/");
        price_month.setText(activePackage.getPackagePrice().get(2).getPrice() + "/");
        text_week.setText("Daily Pack");
        text_two_week.setText("Weekly Pack");
        text_month.setText("Monthly Pack");
        messageTitle.setText(user.getUserMessage().getTitle());
        messageContent.setText(user.getUserMessage().getMessage());
        save_week.setText("Save Rs." + activePackage.getPackagePrice().get(1).getSaveAmount());
        savemonth.setText("Save Rs." + activePackage.getPackagePrice().get(2).getSaveAmount());

        dialog_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Forcing the switch off makes the flag set below "0". No change listener is attached in
        // this offer, so nothing here sets it to "1".
        autoSwithButton.setChecked(false);
        {
            if (autoSwithButton.isChecked())
                autoRenewFlag = "1";
            else
                autoRenewFlag = "0";
            subscribe_day.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDialog(activity, dialog, user, activePackage, 0, autoRenewFlag, autoSwithButton.isChecked());
                }
            });
            subscribe_week.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showPaymentDialog(activity, dialog, user, activePackage, 1, autoRenewFlag, autoSwithButton.isChecked());

                }
            });
            subscribe_month.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDialog(activity, dialog, user, activePackage, 2, autoRenewFlag, autoSwithButton.isChecked());
                }
            });

            dialog.show();
        }
    }

    /**
     * Selects the confirmation text from the trial flag (1 or 0), the renewal choice and the type.
     * "day" and "week" match ignoring case, and any other type gets the monthly text. For example,
     * isTrial 1 with renewal and "WEEK" gives the weekly renewal text with the free-week note. An
     * isTrial other than 0 or 1 returns an empty string.
     */
    private String getNtcAlertMessage(int isTrial, boolean isRenewal, String timeSpane) {
        String message;
        if (isTrial == 1 && isRenewal) {
            if (timeSpane.equalsIgnoreCase("day"))
                message = "Do you want to subscribe Nepal Television Daily Renewal Pack? You will be charged from your NTC balance every 24 hours after 1 week free period expires.";
            else if (timeSpane.equalsIgnoreCase("week"))
                message = "Do you want to subscribe Nepal Television Weekly Renewal Pack? You will be charged from your NTC balance every 7 days after 1 week free period expires.";
            else
                message = "Do you want to subscribe Nepal Television Monthly Renewal Pack? You will be charged from your NTC balance every 30 days after 1 week  free period expires.";
        } else if (isTrial == 1 && !isRenewal) {
            if (timeSpane.equalsIgnoreCase("day"))
                message = "Do you want to buy Nepal Television Daily OneTime Pack? You will be charged from your NTC balance.";
            else if (timeSpane.equalsIgnoreCase("week"))
                message = "Do you want to buy  Nepal Television Weekly OneTime Pack? Your will be charged from your NTC balance.";
            else
                message = "Do you want to buy  Nepal Television Weekly OneTime Monthly Pack? Your will be charged from your NTC balance.";
        } else if (isTrial == 0 && isRenewal) {
            if (timeSpane.equalsIgnoreCase("day")) {
                message = "Do you want to subscribe Nepal Television Daily Renewal Pack? You will be charged from your NTC balance every 24 hours.";
            } else if (timeSpane.equalsIgnoreCase("week")) {
                message = "Do you want to subscribe Nepal Television Weekly Renewal Pack? You will be charged from your NTC balance every 7 days.";
            } else {
                message = "Do you want to subscribe Nepal Television Monthly Renewal Pack? You will be charged from your NTC balance every 30 days.";
            }
        } else if (isTrial == 0 && !isRenewal) {
            if (timeSpane.equalsIgnoreCase("day"))
                message = "Do you want to buy Nepal Television Daily OneTime Pack? You will be charged from you NTC balance.";
            else if (timeSpane.equalsIgnoreCase("week"))
                message = "Do you want to buy  Nepal Television Weekly OneTime Pack? Your will be charged from your NTC balance. ";
            else
                message = "Do you want to buy  Nepal Television Weekly OneTime Monthly Pack? Your will be charged from your NTC balance. ";
        } else {
            message = "";
        }
        return message;
    }

    /**
     * Same selection rules as getNtcAlertMessage; the texts differ only in the balance they name.
     * Used by the channel package, gift and confirm dialogs.
     */
    private String showRenewalOneTimeMessage(int isTrial, boolean isRenewal, String timeSpane) {
        String message;
        if (isTrial == 1 && isRenewal) {
            if (timeSpane.equalsIgnoreCase("day"))
                message = "Do you want to subscribe Nepal Television Daily Renewal Pack? You will be charged from your Ncell balance every 24 hours after 1 week free period expires.";
            else if (timeSpane.equalsIgnoreCase("week"))
                message = "Do you want to subscribe Nepal Television Weekly Renewal Pack? You will be charged from your Ncell balance every 7 days after 1 week free period expires.";
            else
                message = "Do you want to subscribe Nepal Television Monthly Renewal Pack? You will be charged from your Ncell balance every 30 days after 1 week  free period expires.";
        } else if (isTrial == 1 && !isRenewal) {
            if (timeSpane.equalsIgnoreCase("day"))
                message = "Do you want to buy Nepal Television Daily OneTime Pack? You will be charged from your Ncell balance.";
            else if (timeSpane.equalsIgnoreCase("week"))
                message = "Do you want to buy  Nepal Television Weekly OneTime Pack? Your will be charged from your Ncell balance.";
            else
                message = "Do you want to buy  Nepal Television Weekly OneTime Monthly Pack? Your will be charged from your Ncell balance.";
        } else if (isTrial == 0 && isRenewal) {
            if (timeSpane.equalsIgnoreCase("day")) {
                message = "Do you want to subscribe Nepal Television Daily Renewal Pack? You will be charged from your Ncell balance every 24 hours.";
            } else if (timeSpane.equalsIgnoreCase("week")) {
                message = "Do you want to subscribe Nepal Television Weekly Renewal Pack? You will be charged from your Ncell balance every 7 days.";
            } else {
                message = "Do you want to subscribe Nepal Television Monthly Renewal Pack? You will be charged from your Ncell balance every 30 days.";
            }
        } else if (isTrial == 0 && !isRenewal) {
            if (timeSpane.equalsIgnoreCase("day"))
                message = "Do you want to buy Nepal Television Daily OneTime Pack? You will be charged from you Ncell balance.";
            else if (timeSpane.equalsIgnoreCase("week"))
                message = "Do you want to buy  Nepal Television Weekly OneTime Pack? Your will be charged from your Ncell balance. ";
            else
                message = "Do you want to buy  Nepal Television Weekly OneTime Monthly Pack? Your will be charged from your Ncell balance. ";
        } else {
            message = "";
        }
        return message;
    }

    /**
     * Static, so any path can call it with just an activity. "Topup Now" dismisses it and opens
     * RechargeDialog.showRechargeDialog; "Dismiss" only closes it. It is not cancelable, so one of
     * the two buttons must be pressed.
     */
    public static void showLowBalanceDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Low Balance");
        builder.setMessage("You don't have enough balance. Please recharge your balance.");
        builder.setPositiveButton("Topup Now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                RechargeDialog.showRechargeDialog(activity);
            }
        });
        builder.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog lowBalance = builder.create();
        lowBalance.setCancelable(false);
        lowBalance.show();
    }

    /**
     * Full-screen coupon and confirm screen for price entry packageIndex. Redeem sends the typed
     * code to CouponPackageViewModel, and observeCouponPackageViewModel applies the result to
     * views kept in fields. Confirm checks connectivity and compares the balance with
     * discountedPrice, then calls the channel package listener. activity must be a
     * FragmentActivity and a LifecycleOwner for the ViewModel and observer casts.
     */
    private void showConfrimPackageDialog(final Activity activity, final User user, final ChannelPackagesItem channelPackage, final int packageIndex, final String packageKind) {

        realm = Realm.getDefaultInstance();
        final Dialog dialog = new Dialog(activity, android.R.style.Theme);
        // Keeps the keyboard hidden when the screen opens; the code box shows its cursor only
        // after it is tapped.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.cupon_offer_package_dialog);
        // These views are stored in fields because the coupon observer updates them after the
        // redeem result arrives, outside this method.
        couponEditText = (EditText) dialog.findViewById(R.id.edit_redeem);
        Button redeem_coupon = (Button) dialog.findViewById(R.id.reedem_button);
        TextView tx_week_coupon = (TextView) dialog.findViewById(R.id.tx_week_coupon);
        textViewPrice = (TextView) dialog.findViewById(R.id.price_confirm_copuon);
        TextView expiry_date_confirm = (TextView) dialog.findViewById(R.id.expiry_date_confirm);
        TextView coupon_package_title = (TextView) dialog.findViewById(R.id.coupon_package_title);
        TextView confirm_package_description = (TextView) dialog.findViewById(R.id.confirm_package_description);
        dicount_message = (TextView) dialog.findViewById(R.id.dicount_message);
        price_modified = (TextView) dialog.findViewById(R.id.price_modified);
        saved_packageg_amount = (TextView) dialog.findViewById(R.id.saved_packageg_amount);
        progess_coupon_package = (ProgressBar) dialog.findViewById(R.id.progess_coupon_package);
        TextView copun_confirm = (TextView) dialog.findViewById(R.id.copun_confirm);
        TextView cancel_coupon = (TextView) dialog.findViewById(R.id.cancel_coupon);

        coupon_package_title.setText(channelPackage.getPackageName());
        confirm_package_description.setText(channelPackage.getPackageDescription());
        // discountedPrice starts as the entry's list price, so Confirm without a coupon compares
        // the balance with the full price.
        discountedPrice = channelPackage.getPackagePrice().get(packageIndex).getPrice();

        cancel_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        couponEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponEditText.setCursorVisible(true);

            }
        });
        // Only afterTextChanged has a visible effect; the other two callbacks just log.
        TextWatcher mTextEditorWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                Timber.d(s + "start" + start + "count" + count + "after");
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                Timber.d(s + "start" + start + "count" + count + "after" + after);
            }

            public void afterTextChanged(Editable s) {
                // A non-empty code colours the Redeem button with colorPrimaryDark, and clearing
                // the box returns it to text_white_70.
                if (s.toString().length() > 0) {

                    redeem_coupon.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimaryDark));

                } else {
                    redeem_coupon.setBackgroundColor(activity.getResources().getColor(R.color.text_white_70));

                }
                Timber.d(s + "start");
            }
        };
        String packageType;
        // Only "day", "week" or "weeks", and "month" (ignoring case) fill the labels and price.
        // Any other type leaves them as the layout has them and sends an empty type with the
        // purchase. For duration 2 and type "week", the expiry text reads "Expires in2 Week".
        if (channelPackage.getPackagePrice().get(packageIndex).getType().equalsIgnoreCase("day")) {

            tx_week_coupon.setText("Daily Package");
            String date = "Expires in" + channelPackage.getPackagePrice().get(packageIndex).getDuration() + " Day";
            expiry_date_confirm.setText(date);
            String price = "" + channelPackage.getPackagePrice().get(packageIndex).getPrice();
            textViewPrice.setText(price);
            packageType = channelPackage.getPackagePrice().get(packageIndex).getType();

        } else if (channelPackage.getPackagePrice().get(packageIndex).getType().equalsIgnoreCase("week") || channelPackage.getPackagePrice().get(packageIndex).getType().equalsIgnoreCase("weeks")) {
            tx_week_coupon.setText("Weekly Package");
            String date = "Expires in" + channelPackage.getPackagePrice().get(packageIndex).getDuration() + " Week";
            expiry_date_confirm.setText(date);
            String price = "" + channelPackage.getPackagePrice().get(packageIndex).getPrice();
            textViewPrice.setText(price);
            packageType = channelPackage.getPackagePrice().get(packageIndex).getType();
        } else if (channelPackage.getPackagePrice().get(packageIndex).getType().equalsIgnoreCase("month")) {

            tx_week_coupon.setText("Monthly Package");
            String date = "Expires in" + channelPackage.getPackagePrice().get(packageIndex).getDuration() + " Month";
            expiry_date_confirm.setText(date);
            String price = "" + channelPackage.getPackagePrice().get(packageIndex).getPrice();
            textViewPrice.setText(price);
            packageType = channelPackage.getPackagePrice().get(packageIndex).getType();

        } else {
            packageType = "";
        }

        // Cleared on every open, so a code accepted on an earlier screen is not sent with this
        // purchase.
        appliedCouponCode = "";
        final String selectedPackageType = packageType;
        {
            copun_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Offline, a Toast is shown and nothing is sent; the purchase path needs
                    // CheckNetworkType.isOnline to be true.
                    boolean internetConnection = (new CheckNetworkType(activity)).isOnline();
                    if (Boolean.valueOf(internetConnection)) {
                        // Uses the balance on the passed user, not the balance field. With balance
                        // "250" and price "300", the low-balance dialog opens; after a coupon
                        // lowers the price to 240.0, the purchase proceeds. Both strings must
                        // parse as numbers.
                        if (Double.valueOf(user.getUserBalance()) < Double.valueOf(discountedPrice)) {
                            BuyDialog.showLowBalanceDialog(activity);
                        } else {
                            // The progress bar is left visible after the listener is called; this
                            // method does not hide it on this path.
                            progess_coupon_package.setVisibility(View.VISIBLE);
                            // Duration is the entry's int duration as a string. The kind argument
                            // is the literal "package", while packageKind is sent only with the
                            // redeem request.
                            onChannelPackagePurchaseConformListener.onChannelPackagePurchaseConform("Bearer " + user.getToken(), String.valueOf(channelPackage.getPackageId()), String.valueOf(channelPackage.getPackagePrice().get(packageIndex).getDuration()), selectedPackageType, "package", appliedCouponCode);
                        }
                    } else {
                        try {
                            progess_coupon_package.setVisibility(View.GONE);
                            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            couponEditText.addTextChangedListener(mTextEditorWatcher);
            redeem_coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty code puts an error on the box instead of contacting the server.
                    if (couponEditText.getText().toString().length() > 0) {
                        AUTHORIZATION = "Bearer " + user.getToken();
                        progess_coupon_package.setVisibility(View.VISIBLE);
                        // The ViewModel is scoped to the activity, so every redeem on this
                        // activity uses the same instance and its LiveData.
                        CouponPackageViewModel couponPackageViewModel = ViewModelProviders.of((FragmentActivity) activity).get(CouponPackageViewModel.class);
                        // The redeem request carries the token, the typed code, the package id,
                        // the entry's type and packageKind.
                        couponPackageViewModel.setCouponResponseLiveData("Bearer " + user.getToken(), couponEditText.getText().toString(), channelPackage.getPackageId(), channelPackage.getPackagePrice().get(packageIndex).getType(), packageKind);
                        observeCouponPackageViewModel(couponPackageViewModel, activity, dialog);
                    } else {
                        couponEditText.setError("Code can't be blank");
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * Observes the coupon result with context as its LifecycleOwner. The response code is compared
     * as the string "200". A match shows the saved amount, message and new price, strikes through
     * the original price and stores the new price and the code. Any other code clears
     * appliedCouponCode and shows the server's error in a Toast.
     */
    private void observeCouponPackageViewModel(CouponPackageViewModel couponPackageViewModel, Context context, Dialog dialog) {
        couponPackageViewModel.couponResponseLiveData().observe((LifecycleOwner) context, new Observer<CouponPackageResponse>() {
            @Override
            public void onChanged(@Nullable CouponPackageResponse couponPackageResponse) {
                if (couponPackageResponse.getResponseCode().equalsIgnoreCase("200")) {
                    progess_coupon_package.setVisibility(View.GONE);
                    saved_packageg_amount.setVisibility(View.VISIBLE);
                    saved_packageg_amount.setText("Save NRs " + couponPackageResponse.getSavedAmount());
                    dicount_message.setText("" + couponPackageResponse.getMessage());
                    price_modified.setText(" " + couponPackageResponse.getPriceAfterDiscount());
                    discountedPrice = String.valueOf(couponPackageResponse.getPriceAfterDiscount());
                    // OR-ing keeps the existing paint flags and adds strike-through to the
                    // original price.
                    textViewPrice.setPaintFlags(textViewPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    textViewPrice.setTextColor(context.getResources().getColor(R.color.gray_1));
                    // The code is copied before the box is cleared; reversing these two lines
                    // would store an empty code.
                    appliedCouponCode = couponEditText.getText().toString();
                    couponEditText.setText("");

                } else {
                    // A rejected code leaves any earlier discount on screen and leaves
                    // discountedPrice as it was; only the code to send is cleared.
                    appliedCouponCode = "";
                    progess_coupon_package.setVisibility(View.GONE);
                    Toast.makeText(context, couponPackageResponse.getError(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Confirm step reached from showPaymentDialog. It reads the type and duration of entry index,
     * builds the text with getNtcAlertMessage and, on OK, passes the offer dialog, telephone,
     * package id, type, duration and the autoRenewFlag parameter (not the field) to the Main
     * listener.
     */
    public void showNtcConfirmDialog(Context activity, Dialog dialog, User user, ChannelPackagesItem channelPackage, boolean isRenewal, String autoRenewFlag, int index) {

        try {
            String message;
            final String time_span, durationNumber;
            // index selects the price entry. An index past the end of the list throws
            // IndexOutOfBoundsException, which the NumberFormatException catch below does not
            // handle.
            time_span = channelPackage.getPackagePrice().get(index).getType();
            durationNumber = String.valueOf(channelPackage.getPackagePrice().get(index).getDuration());
            message = getNtcAlertMessage(user.getIsTrial(), isRenewal, time_span);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Confirm Purchase");
            builder.setMessage(message);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface di, int i) {
                    di.dismiss();
                    // The offer dialog is passed rather than dismissed here, so whether it closes
                    // depends on the listener.
                    ntcChannelPackagePurchaseConformListenerMain.onNtcChannelPackagePurchaseConform(dialog, user.getTelephone(), channelPackage.getPackageId(), time_span, durationNumber, autoRenewFlag
                    );
                }
            });

            builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface di, int i) {
                    di.dismiss();
                }
            });

            AlertDialog dialog1 = builder.create();
            dialog1.setCancelable(false);
            dialog1.show();
        } catch (NumberFormatException e) {

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("Unexpected exception occured! Please try again later...").setCancelable(false).setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    errorAlertDialog.dismiss();
                }
            });
            errorAlertDialog = builder.create();
            errorAlertDialog.show();
        }
    }

    /**
     * Variant for a ChannelPackage with a caller-owned progress bar. OK calls
     * ntcChannelPackagePurchaseConformListener without a parent dialog, and both CANCEL and the
     * error path hide the progress bar.
     */
    public void showNtcConfirmDialogPackage(Context activity, final User user, ChannelPackage channelPackage, boolean isRenewal, String autoRenewFlag, int index, final ProgressBar progress_premium) {

        try {
            String message;
            final String time_span, durationNumber;
            time_span = channelPackage.getPackagePrice().get(index).getType();
            durationNumber = String.valueOf(channelPackage.getPackagePrice().get(index).getDuration());
            message = getNtcAlertMessage(user.getIsTrial(), isRenewal, time_span);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Confirm Purchase");
            builder.setMessage(message);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface di, int i) {
                    di.dismiss();
                    // The package id, type and duration come from entry index, and autoRenewFlag
                    // is the parameter as given.
                    ntcChannelPackagePurchaseConformListener.onNtcChannelPackagePurchaseConform(user.getTelephone(), channelPackage.getPackageId(), time_span, durationNumber, autoRenewFlag
                    );
                }
            });

            builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface di, int i) {
                    di.dismiss();
                    progress_premium.setVisibility(View.GONE);
                }
            });

            AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
        } catch (NumberFormatException e) {
            progress_premium.setVisibility(View.GONE);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("Unexpected Exception occurred! Please try again later...").setCancelable(false).setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    errorAlertDialog.dismiss();
                }
            });
            errorAlertDialog = builder.create();
            errorAlertDialog.show();
        }
    }
    /**
     * Counterpart of showNtcConfirmDialog that uses showRenewalOneTimeMessage for its text and
     * ncellChannelPackagePurchaseConformListenerMain for OK, passing the offer dialog along.
     */
    public void showNcellConfirmDialog(Context activity, Dialog dialog, User user, ChannelPackagesItem channelPackage, boolean isRenewal, String autoRenewFlag, int index) {

        try {
            String message;
            final String time_span, durationNumber;
            time_span = channelPackage.getPackagePrice().get(index).getType();
            durationNumber = String.valueOf(channelPackage.getPackagePrice().get(index).getDuration());
            message = showRenewalOneTimeMessage(user.getIsTrial(), isRenewal, time_span);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Confirm Purchase");
            builder.setMessage(message);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface di, int i) {
                    di.dismiss();
                    // Same argument order as the NTC Main call: parent dialog, telephone, package
                    // id, type, duration, flag.
                    ncellChannelPackagePurchaseConformListenerMain.onNcellChannelPackagePurchaseConform(dialog, user.getTelephone(), channelPackage.getPackageId(), time_span, durationNumber, autoRenewFlag
                    );
                }
            });

            builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface di, int i) {
                    di.dismiss();
                }
            });

            AlertDialog dialog1 = builder.create();
            dialog1.setCancelable(false);
            dialog1.show();
        } catch (NumberFormatException e) {

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("Unexpected exception occured! Please try again later...").setCancelable(false).setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    errorAlertDialog.dismiss();
                }
            });
            errorAlertDialog = builder.create();
            errorAlertDialog.show();
        }
    }

    /**
     * Progress-bar variant of showNcellConfirmDialog for a ChannelPackage. OK calls
     * ncellChannelPackagePurchaseConformListener, the same listener
     * showNcellChannelPackageBuyDialog uses.
     */
    public void showNcellConfirmDialogPackage(Context activity, final User user, ChannelPackage channelPackage, boolean isRenewal, String autoRenewFlag, int index, final ProgressBar progress_premium) {

        try {
            String message;
            final String time_span, durationNumber;
            time_span = channelPackage.getPackagePrice().get(index).getType();
            durationNumber = String.valueOf(channelPackage.getPackagePrice().get(index).getDuration());
            message = showRenewalOneTimeMessage(user.getIsTrial(), isRenewal, time_span);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Confirm Purchase");
            builder.setMessage(message);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface di, int i) {
                    di.dismiss();
                    // No parent dialog is passed; CANCEL and the error path are the only places
                    // this method hides the progress bar.
                    ncellChannelPackagePurchaseConformListener.onNcellChannelPackagePurchaseConform(user.getTelephone(), channelPackage.getPackageId(), time_span, durationNumber, autoRenewFlag
                    );
                }
            });

            builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface di, int i) {
                    di.dismiss();
                    progress_premium.setVisibility(View.GONE);
                }
            });

            AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
        } catch (NumberFormatException e) {
            progress_premium.setVisibility(View.GONE);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("Unexpected exception occured! Please try again later...").setCancelable(false).setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    errorAlertDialog.dismiss();
                }
            });
            errorAlertDialog = builder.create();
            errorAlertDialog.show();
        }
    }

    /**
     * Text chosen by index and by whether autoRenewFlag is "1". Index 0 gives the weekly text and
     * 1 the two-week text. Every other index, including 3, 4 and 5 from the renewal side of
     * showSmartCellDialogOffer, gets the monthly text.
     */
    public void showSmartCellConfirmDialog(Context activity, Dialog main_dialog, String telephone, ChannelPackagesItem packagePriceItem, String autoRenewFlag, int index) {
        String message;
        if (index == 0) {
            if (autoRenewFlag.equalsIgnoreCase("1"))
                message = "Do you want to subscribe Nepal Television Weekly Renewal Pack? You will be charged from your Smartcell balance every 7 days.";
            else
                message = "Do you want to buy Nepal Television Weekly OneTime Pack? You will be charged from your Smartcell balance.";
        } else if (index == 1) {
            if (autoRenewFlag.equalsIgnoreCase("1"))
                message = "Do you want to subscribe Nepal Television 2 weeks Renewal Pack? You will be charged from your Smartcell balance every 14 days.";
            else
                message = "Do you want to buy Nepal Television 2 weeks OneTime Pack? You will be charged from your Smartcell balance.";
        } else
        if (autoRenewFlag.equalsIgnoreCase("1"))
            message = "Do you want to subscribe Nepal Television Monthly Renewal Pack? You will be charged from your Smartcell balance every 30 days. ";
        else
            message = "Do you want to buy Nepal Television monthly OneTime Pack? You will be charged from your Smartcell balance.";


        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Confirm Purchase");
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface di, int i) {
                di.dismiss();
                // Type and duration are read from entry index itself, along with the package id,
                // and sent with the offer dialog and telephone.
                smartCellChannelPackagePurchaseConformListenerMain.onSmartCellChannelPackagePurchaseConform(main_dialog, telephone, packagePriceItem.getPackageId(), packagePriceItem.getPackagePrice().get(index).getType(), String.valueOf(packagePriceItem.getPackagePrice().get(index).getDuration()), autoRenewFlag);
            }
        });

        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface di, int i) {
                di.dismiss();
            }
        });
        // builder.show() creates and shows the alert in one step. setCancelable(false) is not
        // called here, unlike the other confirmations.
        builder.show();
    }

    /**
     * Same texts and index rules as showSmartCellConfirmDialog, for a ChannelPackage. OK goes to
     * smartCellChannelPackagePurchaseConformListener, and CANCEL also hides the caller's progress
     * bar.
     */
    public void showSmartCellConfirmDialogPackage(Context activity, String telephone, ChannelPackage channelPackage, String autoRenewFlag, int index, final ProgressBar progress_premium) {
        String message;
        if (index == 0) {
            if (autoRenewFlag.equalsIgnoreCase("1"))
                message = "Do you want to subscribe Nepal Television Weekly Renewal Pack? You will be charged from your Smartcell balance every 7 days.";
            else
                message = "Do you want to buy Nepal Television Weekly OneTime Pack? You will be charged from your Smartcell balance.";
        } else if (index == 1) {
            if (autoRenewFlag.equalsIgnoreCase("1"))
                message = "Do you want to subscribe Nepal Television 2 weeks Renewal Pack? You will be charged from your Smartcell balance every 14 days.";
            else
                message = "Do you want to buy Nepal Television 2 weeks OneTime Pack? You will be charged from your Smartcell balance.";
        } else
        if (autoRenewFlag.equalsIgnoreCase("1"))
            message = "Do you want to subscribe Nepal Television Monthly Renewal Pack? You will be charged from your Smartcell balance every 30 days. ";
        else
            message = "Do you want to buy Nepal Television monthly OneTime Pack? You will be charged from your Smartcell balance.";


        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Confirm Purchase");
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface di, int i) {
                di.dismiss();
                // The listener gets telephone, package id, and the type and duration of entry
                // index as strings, plus the flag.
                smartCellChannelPackagePurchaseConformListener.onSmartCellChannelPackagePurchaseConform(telephone, channelPackage.getPackageId(), channelPackage.getPackagePrice().get(index).getType(), String.valueOf(channelPackage.getPackagePrice().get(index).getDuration()), autoRenewFlag);
            }
        });

        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface di, int i) {
                di.dismiss();
                progress_premium.setVisibility(View.GONE);
            }
        });
        builder.show();
    }

    /**
     * Spinner dialog over a price list of at least six entries. Entries 0 to 2 are listed with the
     * switch off; entries 3 to 5 are listed with it on and before any toggle. Each item listener
     * adds 3 whenever the renewal slice is shown, so the statics come from the matching entry. Buy
     * skips the balance check for LOGIN_SMARTCELL users.
     */
    public void showSmartCellChannelPackageBuyDialog(final Activity activity, final ChannelPackagesItem channelPackage) {
        realm = Realm.getDefaultInstance();
        User user = RealmRead.findUser(realm);
        final Dialog dialog = new Dialog(activity);

        dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.custom_buy_dialog_channels_package);
        TextView channelText = (TextView) dialog.findViewById(R.id.channelText);
        final TextView timePeriodText = (TextView) dialog.findViewById(R.id.timePeriodTextView);
        LinearLayout ncellPackageLayout = (LinearLayout) dialog.findViewById(R.id.ncell_channelPayment);
        SwitchCompat autoRenewSwitch = (SwitchCompat) dialog.findViewById(R.id.switchButton);
        TableRow currentBalanceRow = (TableRow) dialog.findViewById(R.id.current_balace_row);
        // Hides the balance row and shows the renewal section of the shared channel layout, as in
        // the other switch dialog.
        currentBalanceRow.setVisibility(View.GONE);
        ncellPackageLayout.setVisibility(View.VISIBLE);
        currentBalance = (TextView) dialog.findViewById(R.id.currentBalanceAmountText);
        final TextView totalAmountText = (TextView) dialog.findViewById(R.id.totalamount);
        if (user != null && user.getUserBalance() != null) {
            balance = Double.parseDouble(user.getUserBalance());
        }
        Button okBuyButton = (Button) dialog.findViewById(R.id.okPurchaseButton);
        ImageView dialogButton = (ImageView) dialog.findViewById(R.id.cancelButton);
        final Spinner spinner = (Spinner) dialog.findViewById(R.id.spinner);

        durationList = new ArrayList<>();
        // The first list is the renewal slice, entries 3, 4 and 5, so spinner position p means
        // entry p + 3.
        for (int i = 3; i < 6; i++) {
            BuySpinnerItem spinnerItem = new BuySpinnerItem();
            spinnerItem.setDuration(channelPackage.getPackagePrice().get(i).getDuration() + " " + channelPackage.getPackagePrice().get(i).getType());
            durationList.add(channelPackage.getPackagePrice().get(i).getDuration() + " " + channelPackage.getPackagePrice().get(i).getType());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(activity, R.layout.spinner_item_default, durationList);
        dataAdapter.setDropDownViewResource(R.layout.spinner_row_new);
        dataAdapter.notifyDataSetChanged();
        spinner.setAdapter(dataAdapter);
        int defaultIndex = 0;
        // Finds the 1-month entry among entries 3 to 5 and stores its spinner position; if entry 5
        // is 1 month, position 2 is selected.
        for (int i = 0; i < 3; i++) {
            if (channelPackage.getPackagePrice().get(i+3).getType().equalsIgnoreCase("month") && channelPackage.getPackagePrice().get(i + 3).getDuration() == 1)
                defaultIndex = i;
        }
        spinner.setSelection(defaultIndex);
        autoRenewSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle rebuilds the labels from entries 0 to 2 (off) or 3 to 5 (on) and
                // re-runs the matching default search.
                durationList = new ArrayList<>();
                if (!isChecked) {
                    for (int i = 0; i < 3; i++) {
                        BuySpinnerItem spinnerItem = new BuySpinnerItem();
                        spinnerItem.setDuration(channelPackage.getPackagePrice().get(i).getDuration() + " " + channelPackage.getPackagePrice().get(i).getType());
                        durationList.add(channelPackage.getPackagePrice().get(i).getDuration() + " " + channelPackage.getPackagePrice().get(i).getType());
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(activity, R.layout.spinner_item_default, durationList);
                    dataAdapter.setDropDownViewResource(R.layout.spinner_row_new);
                    dataAdapter.notifyDataSetChanged();
                    spinner.setAdapter(dataAdapter);
                    int defaultIndex = 0;
                    for (int i = 0; i < 3; i++) {
                        if (channelPackage.getPackagePrice().get(i).getType().equalsIgnoreCase("month") && channelPackage.getPackagePrice().get(i).getDuration() == 1)
                            defaultIndex = i;
                    }
                    spinner.setSelection(defaultIndex);
                } else {
                    for (int i = 3; i < 6; i++) {
                        BuySpinnerItem spinnerItem = new BuySpinnerItem();
                        spinnerItem.setDuration(channelPackage.getPackagePrice().get(i).getDuration() + " " + channelPackage.getPackagePrice().get(i).getType());
                        durationList.add(channelPackage.getPackagePrice().get(i).getDuration() + " " + channelPackage.getPackagePrice().get(i).getType());
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(activity, R.layout.spinner_item_default, durationList);
                    dataAdapter.setDropDownViewResource(R.layout.spinner_row_new);
                    dataAdapter.notifyDataSetChanged();
                    spinner.setAdapter(dataAdapter);
                    int defaultIndex = 0;
                    for (int i = 0; i < 3; i++) {
                        if (channelPackage.getPackagePrice().get(i+3).getType().equalsIgnoreCase("month") && channelPackage.getPackagePrice().get(i + 3).getDuration() == 1)
                            defaultIndex = i;
                    }
                    spinner.setSelection(defaultIndex);
                }
                // Replaces the initial item listener on the first toggle. This one adds 3 only
                // when the switch is on, matching the slice the rebuilt list holds. With the
                // switch off, position 1 reads entry 1; with it on, position 1 reads entry 4.
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id2) {
                        Timber.e("Buy Position : %s", "" + position + id2);
                        if (autoRenewSwitch.isChecked())
                            position += 3;
                        try {
                            time_span = channelPackage.getPackagePrice().get(position).getType();
                            durationNumber = String.valueOf(channelPackage.getPackagePrice().get(position).getDuration());
                            timePeriodText.setVisibility(View.VISIBLE);
                            totalPriceForChannel = Double.parseDouble(channelPackage.getPackagePrice().get(position).getPrice());
                            totalAmountText.setText("NRs " + String.valueOf(totalPriceForChannel));
                        } catch (NumberFormatException e) {
                            totalAmountText.setText("N/A");
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        });

        // Initial listener, active until the first toggle. It always adds 3 because the first list
        // is entries 3 to 5.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id2) {
                Timber.e("Buy Position : %s", "" + position + id2);
                try {
                    time_span = channelPackage.getPackagePrice().get(position + 3).getType();
                    durationNumber = String.valueOf(channelPackage.getPackagePrice().get(position + 3).getDuration());
                    timePeriodText.setVisibility(View.VISIBLE);
                    totalPriceForChannel = Double.parseDouble(channelPackage.getPackagePrice().get(position + 3).getPrice());
                    totalAmountText.setText("NRs " + String.valueOf(totalPriceForChannel));
                } catch (NumberFormatException e) {
                    totalAmountText.setText("N/A");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        channelText.setText(channelPackage.getPackageName());


        currentBalance.setText("NRs " + "" + balance);

        if (channelPackage.getPurchasedType().equalsIgnoreCase("bought") && channelPackage.getExpiryFlag())
            okBuyButton.setText("Upgrade");
        else
            okBuyButton.setText("Buy");

        okBuyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message;
                // The switch picks renewal or one-time wording. Within each, type "week" gives the
                // weekly text, "days" the two-week text, and anything else the monthly text.
                if (autoRenewSwitch.isChecked()) {
                    autoRenewSelected = true;
                    if (time_span.equalsIgnoreCase("week"))
                        message = "Do you want to subscribe Nepal Television Weekly Renewal Pack? You will be charged from your Smartcell balance every 7 days.";
                    else if (time_span.equalsIgnoreCase("days"))
                        message = "Do you want to subscribe Nepal Television 2 weeks Renewal Pack? You will be charged from your Smartcell balance every 14 days.";
                    else
                        message = "Do you want to subscribe Nepal Television Monthly Renewal Pack? You will be charged from your Smartcell balance every 30 days. ";
                } else {
                    autoRenewSelected = false;
                    if (time_span.equalsIgnoreCase("week"))
                        message = "Do you want to buy Nepal Television Weekly OneTime Pack? You will be charged from your Smartcell balance.";
                    else if (time_span.equalsIgnoreCase("days"))
                        message = "Do you want to buy Nepal Television 2 weeks OneTime Pack? You will be charged from your Smartcell balance.";
                    else
                        message = "Do you want to buy Nepal Television monthly OneTime Pack? You will be charged from your Smartcell balance.";
                }
                // The message is built first, while the switch state is read; the OK handler reads
                // the switch again to set autoRenewFlag.
                dialog.dismiss();
                try {
                    // Users whose type matches LinkConfig.LOGIN_SMARTCELL (ignoring case) skip the
                    // balance comparison, and the confirmation always opens.
                    if (balance >= totalPriceForChannel || user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_SMARTCELL)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Confirm Purchase");
                        builder.setMessage(message);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface di, int i) {
                                di.dismiss();
                                if (autoRenewSwitch.isChecked())
                                    autoRenewFlag = "1";
                                else
                                    autoRenewFlag = "0";
                                // Sends the user's telephone, package id, and the statics
                                // time_span and durationNumber as they are when OK is pressed.
                                smartCellChannelPackagePurchaseConformListener.onSmartCellChannelPackagePurchaseConform(user.getTelephone(), channelPackage.getPackageId(), time_span, durationNumber, autoRenewFlag
                                );

                            }
                        });

                        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface di, int i) {
                                di.dismiss();
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.setCancelable(false);
                        dialog.show();

                    } else {
                        showLowBalanceDialog(activity);
                    }
                } catch (NumberFormatException e) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("Unexpected exception occured! Please try again later...").setCancelable(false).setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            errorAlertDialog.dismiss();
                        }
                    });
                    errorAlertDialog = builder.create();
                    errorAlertDialog.show();
                }
            }
        });

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Offer screen over the same six-entry price list. The three options show entries 3 to 5,
     * labelled "week" and "2 week", and the switch swaps prices and savings between entries 3 to 5
     * (on) and 0 to 2 (off). Each option calls showPaymentDialog with the entry index for the
     * current switch state; for example, the middle option sends 4 when on and 1 when off.
     * isRenewal is always false.
     */
    public void showSmartCellDialogOffer(Activity activity, NcellChannelPackage channelPackage, User user) {

        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_buy_dialog_main_screen);
        SwitchCompat autoSwithButton = (SwitchCompat) dialog.findViewById(R.id.switchButton);
        TextView messageTitle = (TextView) dialog.findViewById(R.id.message_title);
        TextView messageContent = (TextView) dialog.findViewById(R.id.messge_content);
        TextView price_day = (TextView) dialog.findViewById(R.id.price_day);
        TextView price_week = (TextView) dialog.findViewById(R.id.price_week);
        TextView price_month = (TextView) dialog.findViewById(R.id.price_month);
        TextView per_day = (TextView) dialog.findViewById(R.id.perDay);
        TextView per_weekly = (TextView) dialog.findViewById(R.id.perWeek);
        TextView per_month = (TextView) dialog.findViewById(R.id.perMonth);
        TextView subscribe_day = (TextView) dialog.findViewById(R.id.subscribe_day);
        TextView subscribe_week = (TextView) dialog.findViewById(R.id.subscribe_week);
        TextView subscribe_month = (TextView) dialog.findViewById(R.id.subscribe_month);
        TextView save_week = (TextView) dialog.findViewById(R.id.save_week);
        TextView savemonth = (TextView) dialog.findViewById(R.id.save_month);
        LinearLayout buyDay = (LinearLayout) dialog.findViewById(R.id.buy_day);
        TextView text_renewal = (TextView) dialog.findViewById(R.id.text_renewal);
        ImageView dialog_cross = (ImageView) dialog.findViewById(R.id.cross_main_buy_dialog);
        final ChannelPackagesItem activePackage = channelPackage.getChannelPackages().get(0);
        messageTitle.setText(user.getUserMessage().getTitle());
        messageContent.setText(user.getUserMessage().getMessage());
        // Entries 3 to 5 are shown before any toggle, whatever the switch's starting state.
        price_day.setText(activePackage.getPackagePrice().get(3).getPrice() + "/");
        price_week.setText(activePackage.getPackagePrice().get(4).getPrice() + "/");
        price_month.setText(activePackage.getPackagePrice().get(5).getPrice() + "/");
        per_day.setText("week");
        per_weekly.setText("2 week");
        save_week.setText("Save Rs." + activePackage.getPackagePrice().get(4).getSaveAmount());
        savemonth.setText("Save Rs." + activePackage.getPackagePrice().get(5).getSaveAmount());

        dialog_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        autoSwithButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Switching on shows entries 3 to 5 and sets the flag to "1", with savings
                    // from entries 4 and 5.
                    price_day.setText(activePackage.getPackagePrice().get(3).getPrice() + "/");
                    price_week.setText(activePackage.getPackagePrice().get(4).getPrice() + "/");
                    price_month.setText(activePackage.getPackagePrice().get(5).getPrice() + "/");

                    autoRenewFlag = "1";
                    save_week.setText("Save Rs." + activePackage.getPackagePrice().get(4).getSaveAmount());
                    savemonth.setText("Save Rs." + activePackage.getPackagePrice().get(5).getSaveAmount());
                    text_renewal.setVisibility(View.VISIBLE);
                } else {
                    // Switching off shows entries 0 to 2 and sets the flag to "0", with savings
                    // from entries 1 and 2.
                    price_day.setText(activePackage.getPackagePrice().get(0).getPrice() + "/");
                    price_week.setText(activePackage.getPackagePrice().get(1).getPrice() + "/");
                    price_month.setText(activePackage.getPackagePrice().get(2).getPrice() + "/");
                    autoRenewFlag = "0";
                    save_week.setText("Save Rs." + activePackage.getPackagePrice().get(1).getSaveAmount());
                    savemonth.setText("Save Rs." + activePackage.getPackagePrice().get(2).getSaveAmount());
                    text_renewal.setVisibility(View.INVISIBLE);
                }
            }
        });
        if (autoSwithButton.isChecked())
            autoRenewFlag = "1";
        else
            autoRenewFlag = "0";
        subscribe_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index offset of 3 follows the switch at tap time, so the payment step reads
                // the same entry whose price is on screen after a toggle.
                if (autoSwithButton.isChecked()) {
                    showPaymentDialog(activity, dialog, user, activePackage, 3, autoRenewFlag, false);
                } else {
                    showPaymentDialog(activity, dialog, user, activePackage, 0, autoRenewFlag, false);
                }
            }
        });
        subscribe_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (autoSwithButton.isChecked()) {
                    showPaymentDialog(activity, dialog, user, activePackage, 4, autoRenewFlag, false);

                } else {
                    showPaymentDialog(activity, dialog, user, activePackage, 1, autoRenewFlag, false);

                }

            }
        });
        subscribe_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (autoSwithButton.isChecked()) {

                    showPaymentDialog(activity, dialog, user, activePackage, 5, autoRenewFlag, false);

                } else {
                    showPaymentDialog(activity, dialog, user, activePackage, 2, autoRenewFlag, false);
                }

            }
        });

        dialog.show();


    }

    /**
     * Collects a mobile number for price entry position. The amount box is filled with that
     * entry's price and disabled. A blank number shows a Snackbar and refocuses the box. Otherwise
     * the listener receives the number, package id, type, duration, this dialog and dialogPresent,
     * and this method closes neither dialog.
     */
    public void showPrabhuNumberDialog(Activity activity, final User user, final ChannelPackagesItem channel, final int position, Dialog dialogPresent) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.prabhu_pay_layout);
        final WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        final EditText mobile = (EditText) dialog.findViewById(R.id.prabhu_mobile);

        final EditText amount = (EditText) dialog.findViewById(R.id.prabhu_amount);
        Button submit = (Button) dialog.findViewById(R.id.submit_button);
        ImageButton closeIcon = dialog.findViewById(R.id.close_btn);
        dialog.show();
        // The price string goes straight into the box, and disabling the box keeps the user from
        // editing the amount.
        amount.setText(channel.getPackagePrice().get(position).getPrice());
        amount.setEnabled(false);

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = mobile.getText().toString();
                amount.getText().toString();
                if (number.equalsIgnoreCase("")) {
                    // Attached to the dialog's content view, so the message appears inside the
                    // dialog rather than on the activity behind it.
                    Snackbar snackbar = Utils.initializeSnackBar(dialog.findViewById(android.R.id.content));
                    snackbar.setText("Please Enter Mobile Number!");
                    snackbar.show();
                    mobile.requestFocus();
                } else {
                    // Duration is passed as the int from the entry, unlike the confirm paths,
                    // which convert it to a string.
                    prabhuDirectNumberListener.onPrabhuDirectNumberConfirm(number, channel.getPackageId(), channel.getPackagePrice().get(position).getType(), channel.getPackagePrice().get(position).getDuration(), dialog, dialogPresent);
                }
            }
        });
    }

    /**
     * OTP step after the number step: a non-cancelable alert showing phone_number and four
     * single-character boxes. Submit checks that every box is filled, then joins them in order,
     * hides the keyboard, shows the progress bar and calls prabhuDirectOtpListener. Only the close
     * button dismisses the alert here.
     */
    public void enterCode(Activity activity, final String phone_number, final String reference_no, final int packageID, final String type, final int duration) {
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        View view = View.inflate(activity, R.layout.prabhu_pay_otp_layout, null);
        alertDialog.setView(view);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        ImageButton btnclose = (ImageButton) view.findViewById(R.id.close_btn);
        TextView phoneno = (TextView) view.findViewById(R.id.phone_no);
        Button submit = (Button) view.findViewById(R.id.submit_button);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.prabhu_progressBar);
        alertDialog.show();
        phoneno.setText(phone_number);
        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // The boxes are looked up on the alert after show(), once its view is attached.
        final EditText editTextOne = (EditText) alertDialog.findViewById(R.id.edit_text_one);
        final EditText editTextTwo = (EditText) alertDialog.findViewById(R.id.edit_text_two);
        final EditText editTextThree = (EditText) alertDialog.findViewById(R.id.edit_text_three);
        final EditText editTextFourth = (EditText) alertDialog.findViewById(R.id.edit_text_fourth);
        ArrayList<EditText> inputListFour = new ArrayList<>();
        inputListFour.add(editTextOne);
        inputListFour.add(editTextTwo);
        inputListFour.add(editTextThree);
        inputListFour.add(editTextFourth);
        editTextFocousNextEditText(inputListFour);
        // Created once and shown on each failed submit.
        final Snackbar otpMessage = Utils.initializeSnackBar(view);
        otpMessage.setText("Please Enter your OTP!");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean cancel = false;
                View focusView = null;

                // The checks run from the last box to the first, so focusView ends on the earliest
                // empty box. With boxes 2 and 4 empty, focus goes to box 2.
                if (validateEditText(editTextFourth)) {
                    focusView = editTextFourth;
                    cancel = true;
                }
                if (validateEditText(editTextThree)) {
                    focusView = editTextThree;
                    cancel = true;
                }
                if (validateEditText(editTextTwo)) {
                    focusView = editTextTwo;
                    cancel = true;
                }
                if (validateEditText(editTextOne)) {
                    focusView = editTextOne;
                    cancel = true;
                }
                // When cancel is true, focusView is always non-null because it was set alongside
                // cancel.
                if (cancel) {
                    focusView.requestFocus();
                    otpMessage.show();
                } else {
                    InputMethodManager inputMethodManager2 = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager2.hideSoftInputFromWindow(editTextFourth.getWindowToken(), 0);
                    progressBar.setVisibility(View.VISIBLE);
                    // Joins the four boxes in order; for example "4", "0", "7", "1" become "4071".
                    String number = editTextOne.getText().toString() + editTextTwo.getText().toString() + editTextThree.getText().toString() + editTextFourth.getText().toString();
                    // The alert and the visible progress bar are handed over with the OTP, so the
                    // listener decides when to hide or close them.
                    prabhuDirectOtpListener.onPrabhDirectOtpConfirm(phone_number, reference_no, number, packageID, type, duration, alertDialog, progressBar);
                }
            }
        });


    }

    /**
     * Each setter stores the receiver for one confirmation path. The dialogs call these receivers
     * without a null check, so the matching setter must run before that dialog's OK or Submit is
     * pressed.
     */
    public void setOnChannelPackagePurchaseConformListener(ChannelPackagePurchaseConformListener onChannelPackagePurchaseConformListener) {
        this.onChannelPackagePurchaseConformListener = onChannelPackagePurchaseConformListener;
    }

    public void setOnMoviePackagePurchaseConformListener(MoviePackagePurchaseConformListener onMoviePackagePurchaseConformListener) {
        this.onMoviePackagePurchaseConformListener = onMoviePackagePurchaseConformListener;
    }

    public void setOnPremiumPackagePurchaseConformListener(PremiumPackagePurchaseConformListener onPremiumPackagePurchaseConformListener) {
        this.onPremiumPackagePurchaseConformListener = onPremiumPackagePurchaseConformListener;
    }

    public void setOnNtcChannelPackagePurchaseConformListener(NtcChannelPackagePurchaseConformListener ntcChannelPackagePurchaseConformListener) {
        this.ntcChannelPackagePurchaseConformListener = ntcChannelPackagePurchaseConformListener;
    }

    public void setOnNtcChannelPackagePurchaseConformListenerMain(NtcChannelPackagePurchaseConformListenerMain ntcChannelPackagePurchaseConformListenerMain) {
        this.ntcChannelPackagePurchaseConformListenerMain = ntcChannelPackagePurchaseConformListenerMain;
    }

    public void setOnNcellChannelPackagePurchaseConformListener(NcellChannelPackagePurchaseConformListener ncellChannelPackagePurchaseConformListener) {
        this.ncellChannelPackagePurchaseConformListener = ncellChannelPackagePurchaseConformListener;
    }

    public void setOnNcellChannelPackagePurchaseConformListenerMain(NcellChannelPackagePurchaseConformListenerMain ncellChannelPackagePurchaseConformListenerMain) {
        this.ncellChannelPackagePurchaseConformListenerMain = ncellChannelPackagePurchaseConformListenerMain;
    }

    public void setOnNcellPackagePurchaseConformListener(NcellPackagePurchaseConformListener onNcellPackagePurchaseConformListener) {
        this.onNcellPackagePurchaseConformListener = onNcellPackagePurchaseConformListener;
    }

    public void setOnSingleChannelBuyConformListner(SingleChannelBuyConformListener singleChannelBuyConformListner){
        this.singleChannelBuyConformListner = singleChannelBuyConformListner;
    }

    public void setOnSingleMovieBuyConformListner(SingleMovieBuyConformListener singleMovieBuyConformListner) {
        this.singleMovieBuyConformListner = singleMovieBuyConformListner;
    }

    public void setOnSmartCellChannelPackagePurchaseConformListener(SmartCellChannelPackagePurchaseConformListener smartCellChannelPackagePurchaseConformListener) {
        this.smartCellChannelPackagePurchaseConformListener = smartCellChannelPackagePurchaseConformListener;
    }

    public void setOnSmartCellChannelPackagePurchaseConformListenerMain(SmartCellChannelPackagePurchaseConformListenerMain smartCellChannelPackagePurchaseConformListenerMain) {
        this.smartCellChannelPackagePurchaseConformListenerMain = smartCellChannelPackagePurchaseConformListenerMain;
    }

    public void setOnPrabhuDirectNumberListener(PrabhuDirectNumberListener prabhuDirectNumberListener) {
        this.prabhuDirectNumberListener = prabhuDirectNumberListener;
    }

    public void setOnPrabhuDirectOtpListener(PrabhuDirectOtpListener prabhuDirectOtpListener) {
        this.prabhuDirectOtpListener = prabhuDirectOtpListener;
    }

    /**
     * Receives the coupon-screen purchase: "Bearer " plus the token, the package id and duration
     * as strings, the type, the literal "package", and the applied coupon code (empty for none).
     */
    public interface ChannelPackagePurchaseConformListener {
        void onChannelPackagePurchaseConform(String AUTHORIZATION, String id, String duration, String time_span, String packageKind, String coupon_code);

        void onChannelCouponRedeemConfirm(String AUTHORIZATION, String id, int duration, String time_Span, String number);
    }

    public interface MoviePackagePurchaseConformListener {
        void onMoviePackagePurchaseConform(String durationNumber, String time_Span, String coupon_code);
    }

    public interface PremiumPackagePurchaseConformListener {
        void onPremiumPackagePurchaseConform(String durationNumber, String time_Span, String coupon_code);
    }

    /**
     * Receives confirmations made outside the offer flow, with no parent dialog; the Main variant
     * below adds the offer dialog as its first argument.
     */
    public interface NtcChannelPackagePurchaseConformListener {
        void onNtcChannelPackagePurchaseConform(String telephone, int packageId, String packageType, String duration, String autoRenewFlag
        );
    }

    public interface NcellChannelPackagePurchaseConformListener {
        void onNcellChannelPackagePurchaseConform(String telephone, int packageId, String time_span, String duration, String autoRenewFlag);
    }

    /**
     * Main variants are called from the routes out of showPaymentDialog and carry the offer dialog
     * that started that flow.
     */
    public interface NtcChannelPackagePurchaseConformListenerMain {
        void onNtcChannelPackagePurchaseConform(Dialog dialog, String telephone, int packageId, String packageType, String duration, String autoRenewFlag
        );
    }

    public interface NcellChannelPackagePurchaseConformListenerMain {
        void onNcellChannelPackagePurchaseConform(Dialog parentDialog, String telephone, int packageId, String time_span, String duration, String autoRenewFlag);
    }

    /**
     * Receives only the subscription id of the confirmed item.
     */
    public interface NcellPackagePurchaseConformListener {
        void onNcellPackagePurchaseConform(int id);
    }

    public interface SingleMovieBuyConformListener {
        void onSingleMovieBuyConform(String details);
    }

    public interface SingleChannelBuyConformListener {
        void onSingleChannelBuyConform(String id, String autoRenewFlag, String details);
    }

    /**
     * Receives the telephone, package id, type and duration as strings, and the "1" or "0" renewal
     * flag.
     */
    public interface SmartCellChannelPackagePurchaseConformListener {
        void onSmartCellChannelPackagePurchaseConform(String telephone, int packageId, String packageType, String duration, String autoRenewFlag);
    }

    public interface SmartCellChannelPackagePurchaseConformListenerMain {
        void onSmartCellChannelPackagePurchaseConform(Dialog parentDialog, String telephone, int packageId, String packageType, String duration, String autoRenewFlag);
    }

    /**
     * Receives the number step: mobile number, package id, type and duration of the chosen entry,
     * the number dialog and the offer dialog.
     */
    public interface PrabhuDirectNumberListener {
        void onPrabhuDirectNumberConfirm(String number, int id, String type, int duration, Dialog prabhuDialog, Dialog parentDialog);
    }

    /**
     * Receives the OTP joined from the four boxes, with the phone number, reference, package
     * details, the OTP alert and its visible progress bar.
     */
    public interface PrabhuDirectOtpListener {
        void onPrabhDirectOtpConfirm(String phoneNumber, String reference, String otp, int packageId, String type, int duration, AlertDialog alertDialog, ProgressBar progress);
    }
}
