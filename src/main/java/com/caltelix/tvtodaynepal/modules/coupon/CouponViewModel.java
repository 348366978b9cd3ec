/*
 * Holds the LiveData for the two coupon requests and forwards each request to the CouponDataModel
 * singleton, keeping the LiveData it returns.
 */
package com.caltelix.tvtodaynepal.modules.coupon;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.tvtodaynepal.entity.coupon.CouponRedeemData;
import com.caltelix.tvtodaynepal.entity.coupon.CouponResponse;

public class CouponViewModel extends AndroidViewModel {
    private LiveData<CouponRedeemData> couponRedeemDataLiveData;
    private LiveData<CouponResponse> couponResponseLiveData;

    public CouponViewModel(@NonNull Application application) {
        super(application);
    }
    /**
     * Returns null until setRedeemCoupon has run; each call to that setter swaps in a new
     * LiveData, so observers must attach after it.
     */
    public LiveData<CouponRedeemData> couponRedemLiveData(){
        return couponRedeemDataLiveData;
    }
    public LiveData<CouponResponse> couponResponseLiveData(){
        return couponResponseLiveData;
    }

    /**
     * Same replacement rule as setRedeemCoupon, for the coupon request that takes no authorization
     * token.
     */
    public void setCouponResponseLiveData(String coupon_code) {
        this.couponResponseLiveData = CouponDataModel.getInstance().sendCoupon(coupon_code);
    }
    public void setRedeemCoupon(String authorizationToken,String coupon_code) {
        this.couponRedeemDataLiveData = CouponDataModel.getInstance().redeemCoupon(authorizationToken,coupon_code);
    }


}
