/*
 * Holds the latest LiveData for each of the three NTC package requests, so a screen can start a
 * request and then observe its result. Each request method asks the shared
 * NtcChannelPackageDataModel and replaces the stored LiveData with the new one, and the matching
 * getter returns whatever is stored.
 */
package com.caltelix.tvtodaynepal.modules.ntc.ntcpackage;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.tvtodaynepal.entity.ncell.NcellChannelPackage;
import com.caltelix.tvtodaynepal.entity.ncell.NcellPackageSuccessResponse;
import com.caltelix.tvtodaynepal.entity.ntc.NtcOtpLiveData;

public class NtcChannelPackageViewModel extends AndroidViewModel {

    /**
     * Null until getNtcChannelPackage runs; each call swaps in a new instance, so observers of an
     * older one see no later results.
     */
    private LiveData<NcellChannelPackage> ntcPackageLiveData;

    private LiveData<NcellPackageSuccessResponse> ntcPackageSuccessResponseLiveData;

    private LiveData<NtcOtpLiveData> ntcOtpLiveDataLiveData;

    public NtcChannelPackageViewModel(@NonNull Application application) {
        super(application);
    }

    public void getNtcChannelPackage(String authHeader){

        ntcPackageLiveData = NtcChannelPackageDataModel.getInstance().getNtcChannelPackage(authHeader);
    }


    /**
     * The coupon argument is passed on as the purchase reference.
     */
    public void purchaseNtcPackage(
            String authHeader,
            int packageId,
            String msisdn,
            String name,
            String email,
            String address,
            String city,
            String coupon
    ){

        ntcPackageSuccessResponseLiveData = NtcChannelPackageDataModel
                .getInstance().purchaseNtcPackage(
                        authHeader,
                        packageId,
                        msisdn,
                        name,
                        email,
                        address,
                        city,
                        coupon
        );
    }


    /**
     * Call this after getNtcChannelPackage; before that it returns null.
     */
    public LiveData<NcellChannelPackage> sendNtcPackageDataToObserver(){
        return ntcPackageLiveData;
    }


    /**
     * Null until purchaseNtcPackage has run; re-observe after each purchase, because every call
     * replaces the instance.
     */
    public LiveData<NcellPackageSuccessResponse> sendNtcPackagePurchaseDataToObserver(){
        return ntcPackageSuccessResponseLiveData;
    }


    public void sendPackagePurchaseOtp(String authHeaders,
                                       int packageId,
                                       String msisdn,
                                       String transanceId){
        ntcOtpLiveDataLiveData = NtcChannelPackageDataModel
                .getInstance().sendPurchaseOtp(
                        authHeaders,
                        packageId,
                        msisdn,
                        transanceId
        );
    }


    /**
     * Null until sendPackagePurchaseOtp has run, and replaced on each call.
     */
    public LiveData<NtcOtpLiveData> sendPurchaseOtpResponsetoObserver(){
        return ntcOtpLiveDataLiveData;
    }

}
