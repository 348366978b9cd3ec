/*
 * Gives the UI the LiveData for a package-coupon request by forwarding all five arguments to the
 * CouponPackageDataModel singleton.
 */
package com.caltelix.tvtodaynepal.modules.coupon.coupon_package;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.tvtodaynepal.entity.coupon.CouponPackageResponse;

public class CouponPackageViewModel extends AndroidViewModel {

    private LiveData<CouponPackageResponse> couponPackageResponseLiveData;

    public CouponPackageViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Null until setCouponResponseLiveData has run. Each call replaces the LiveData, so observe
     * after setting it; an observer attached earlier keeps watching the previous request.
     */
    public LiveData<CouponPackageResponse> couponResponseLiveData() {
        return couponPackageResponseLiveData;
    }

    public void setCouponResponseLiveData(String authorization,String coupon_code,int couponPackageId,String mobileNumber,String type) {
        this.couponPackageResponseLiveData = CouponPackageDataModel.getInstance().sendPackageCoupon(authorization,coupon_code,couponPackageId,mobileNumber,type);
    }
}
