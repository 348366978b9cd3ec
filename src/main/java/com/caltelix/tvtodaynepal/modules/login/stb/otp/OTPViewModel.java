/*
 * Holds the LiveData for the three OTP calls (resend, login verify and password-reset verify),
 * each obtained from the OTPDataModel singleton when its trigger method runs. The getters return
 * null until the matching trigger has been called. Each trigger replaces the stored LiveData with
 * a new one, so a screen must observe after triggering and again after every repeat.
 */
package com.caltelix.tvtodaynepal.modules.login.stb.otp;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.tvtodaynepal.entity.stb.otp.ForgotPasswordOTPLiveData;
import com.caltelix.tvtodaynepal.entity.stb.otp.OTPLiveData;

public class OTPViewModel extends AndroidViewModel {

    /**
     * Set by verifyOTP and kept apart from resendOTPLiveData, even though both hold OTPLiveData,
     * so a resend result never reaches the verify observer.
     */
    private LiveData<OTPLiveData> otpLiveDataLiveData;
    private LiveData<OTPLiveData> resendOTPLiveData;
    private LiveData<ForgotPasswordOTPLiveData> forgotPasswordOTPLiveDataLiveData;


    public OTPViewModel(@NonNull Application application) {
        super(application);
    }


    // OTP
    public void resendOTP(String casId){
        resendOTPLiveData = OTPDataModel.getInstance().resendOTP(casId);
    }

    public void verifyOTP(String casId,String otp) {
        otpLiveDataLiveData = OTPDataModel.getInstance().verifyOTP(casId,otp);
    }

    public void verifyPassResetOTP(String casId,String otp) {
        forgotPasswordOTPLiveDataLiveData = OTPDataModel.getInstance().verifyPassResetOTP(casId,otp);
    }



    public LiveData<OTPLiveData> sendOTPDataToObserver(){
        return otpLiveDataLiveData;
    }
    public LiveData<OTPLiveData> sendOTPResendDataToObserver(){
        return resendOTPLiveData;
    }
    /**
     * Returns the LiveData that verifyPassResetOTP sets, which carries the password-reset OTP
     * result.
     */
    public LiveData<ForgotPasswordOTPLiveData> sendOTPVerifiedDataToObserver(){
        return forgotPasswordOTPLiveDataLiveData;
    }



}
