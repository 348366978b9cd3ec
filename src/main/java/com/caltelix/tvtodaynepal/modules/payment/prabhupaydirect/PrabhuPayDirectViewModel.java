/*
 * Holds the LiveData results of Prabhu Pay OTP and purchase requests for a screen and passes each
 * request to the shared PrabhuPayDirectDataModel. A request must come before its matching getter,
 * because each getter returns null until the first request. Each new request also replaces the
 * stored LiveData, so observers attached to the previous one see no later results.
 */
package com.caltelix.tvtodaynepal.modules.payment.prabhupaydirect;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.tvtodaynepal.entity.payment.ChannelPackagePurchaseSuccess;
import com.caltelix.tvtodaynepal.entity.prabhupay.PrabhuOtpLiveData;

public class PrabhuPayDirectViewModel extends AndroidViewModel {


    private LiveData<PrabhuOtpLiveData> otpLiveData;
    private LiveData<ChannelPackagePurchaseSuccess> packagePurchaseSuccessLiveData;

    public PrabhuPayDirectViewModel(@NonNull Application application) {
        super(application);
    }

    public void sendOtp(String apiKey, String mobile,
                        int packageId, String couponCode, int channelId) {
        // Replaces the earlier LiveData, so sendOTPResponseToObserver must be read again after
        // each call to observe this request.
        otpLiveData = PrabhuPayDirectDataModel.getInstance().sendOTP(apiKey, mobile, packageId, couponCode, channelId);

    }

    public LiveData<PrabhuOtpLiveData> sendOTPResponseToObserver() {
        return otpLiveData;
    }

    public void purchasePackage(String apiKey, String mobile,
                                String email, String name, int packageId, String couponCode, int channelId) {
        // Like otpLiveData, this is replaced on every call, so
        // sendPackagePurchaseSuccessToObserver must be read again afterwards.
        packagePurchaseSuccessLiveData = PrabhuPayDirectDataModel.getInstance().purchasePackage(
                apiKey,
                mobile,
                email,
                name,
                packageId,
                couponCode,
                channelId
        );
    }

    public LiveData<ChannelPackagePurchaseSuccess> sendPackagePurchaseSuccessToObserver() {
        return packagePurchaseSuccessLiveData;
    }


}
