/*
 * Lets the user type a coupon code and redeem it. The redeem button sends the code, with a bearer
 * token built from the user stored in Realm, through an activity-scoped CouponViewModel, and the
 * fragment then observes the LiveData that call produced. An error result shows a Snackbar, while
 * a 200 result opens a full-screen dialog with the success text and expiry date. That dialog's
 * button or back key flags the stored VersionCheck and starts SplashScreenActivity. One Realm
 * instance, opened when the view is created, serves the whole flow and is closed when the view is
 * destroyed.
 */
package com.caltelix.tvtodaynepal.modules.coupon;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.caltelix.tvtodaynepal.entity.coupon.CouponRedeemData;
import com.caltelix.tvtodaynepal.modules.splash.SplashScreenActivity;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CouponFragment extends Fragment {

    @BindView(R.id.ham_menu_coupon)
    ImageView hamImage;

    @BindView(R.id.btn_redeem_offer)
    Button btnReddemOffer;

    @BindView(R.id.coupon_edittext)
    EditText editCoupon;

    /**
     * Header value sent with each redeem request, built once per view creation as "Bearer "
     * followed by the stored user's token.
     */
    String authorization;
    /**
     * Opened in onCreateView and closed in onDestroyView; goSplashUpadateChannel reads and writes
     * through it, so it must only run while the view exists.
     */
    Realm realm;
    User user;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.coupon_fragment,container,false);
        ButterKnife.bind(this,view);
        realm=Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);
        authorization="Bearer "+user.getToken();
        btnReddemOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty string is rejected; a code made of spaces still goes to the
                // request.
                if(editCoupon.getText().toString().isEmpty()){
                    editCoupon.setError("Coupon can't be blank");
                }else {
                    // Scoped to the activity, so the same ViewModel instance is reused across
                    // clicks. setRedeemCoupon must come before observing, because it replaces the
                    // LiveData that the observer attaches to.
                    CouponViewModel couponViewModel = ViewModelProviders.of(getActivity()).get(CouponViewModel.class);
                    couponViewModel.setRedeemCoupon(authorization, editCoupon.getText().toString());
                    observeRedemCouponViewModel(couponViewModel);
                }
            }
        });
        hamImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        realm.close();
    }

    /**
     * Attaches to whatever LiveData the last setRedeemCoupon call stored, with this fragment as
     * lifecycle owner, so callbacks stop once the fragment is destroyed; each non-null result is
     * branched on its response code string.
     */
    private void observeRedemCouponViewModel(CouponViewModel couponViewModel) {
        couponViewModel.couponRedemLiveData().observe(this, new Observer<CouponRedeemData>() {
            @Override
            public void onChanged(@Nullable final CouponRedeemData couponRedeemData) {
                if (couponRedeemData != null) {
                    // SelfErrorCode is the marker compared here for a failure that has no server
                    // response, and its message comes from getError.
                    if (couponRedeemData.getResponseCode().equalsIgnoreCase("SelfErrorCode")){
                        Snackbar.make(getActivity().findViewById(android.R.id.content), couponRedeemData.getError(), Snackbar.LENGTH_SHORT)
                                .show();
                    }
                    else if (couponRedeemData.getResponseCode().equalsIgnoreCase("200")){
                        /******************custom dialog********************/
                        final Dialog dialog = new Dialog(getActivity());
                        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_redeem_coupon);
                        TextView rediimViewDiscription =dialog.findViewById(R.id.redeem_description);
                        TextView redeemDate=dialog.findViewById(R.id.redeem_expiry_date);
                        Button btnGoBackHomeDialog = dialog.findViewById(R.id.btn_go_home_back);
                        rediimViewDiscription.setText(couponRedeemData.getData().getSuccess());
                        // Parses the expiry with the 12-hour pattern, then reuses the same
                        // formatter switched to day, short month name and year for display. If
                        // parsing fails, the date view keeps the text from its layout.
                        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                        try {
                            Date date = s.parse(couponRedeemData.getData().getExpiryDate());
                            s.applyPattern("dd MMM yyyy");
                            redeemDate.setText("Released Date: "+s.format(date));

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        btnGoBackHomeDialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goSplashUpadateChannel();
                            }
                        });
                        // Returns true for every key, so the dialog consumes all key events; only
                        // the back key also starts the splash screen and dismisses the dialog.
                        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface arg0, int keyCode,
                                                 KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    goSplashUpadateChannel();
                                    dialog.dismiss();
                                }
                                return true;
                            }
                        });
                        dialog.show();
                    }
                    else {
                        try {
                            Snackbar.make(getActivity().findViewById(android.R.id.content), couponRedeemData.getError(), Snackbar.LENGTH_SHORT)
                                    .show();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
    /**
     * Sets both update flags on the first stored VersionCheck, when one exists and has a network
     * type, and writes it back inside a Realm transaction. It then starts SplashScreenActivity
     * from the current activity, which happens even when no VersionCheck was found.
     */
    private void goSplashUpadateChannel(){
        VersionCheck versionCheck = realm.where(VersionCheck.class).findFirst();
        if(versionCheck != null && versionCheck.getNetworkType()!=null){
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    versionCheck.setUpdateChannelData(true);
                    versionCheck.setmChannelPackageUpdateCheck(true);
                    realm.insertOrUpdate(versionCheck);
                }
            });
        }
        Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent);

    }

}
