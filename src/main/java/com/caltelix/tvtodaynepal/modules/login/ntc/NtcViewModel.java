/*
 * Keeps, for each NTC operation, the LiveData most recently returned by NtcDataModel. A screen
 * first calls an action method and then fetches its result through the matching ...ToObserver
 * getter. Each action replaces its field with a new LiveData, so an observer attached earlier
 * keeps watching the previous request, and a getter called before its action returns null.
 */
package com.caltelix.tvtodaynepal.modules.login.ntc;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.tvtodaynepal.entity.ntc.NtcOtpLiveData;
import com.caltelix.tvtodaynepal.entity.ntc.NtcOtpVerifyLiveData;
import com.caltelix.tvtodaynepal.entity.ntc.NtcPhoneNumber;
import com.caltelix.tvtodaynepal.entity.ntc.NtcResponseData;

public class NtcViewModel extends AndroidViewModel {
    private LiveData<NtcResponseData> ntcResponseDataLiveData;
    private LiveData<NtcOtpLiveData> ntcOtpLiveDataLiveData;
    /**
     * Filled by checkNtcUser. It is separate from ntcOtpLiveDataLiveData even though both carry
     * NtcOtpLiveData, so the two results never overwrite each other.
     */
    private LiveData<NtcOtpLiveData> ntcCheckUserData;
    private LiveData<NtcOtpVerifyLiveData> ntcOtpVerifyLiveData;
    private LiveData<NtcResponseData> ntcRegisterUserData;
    /**
     * Holds the performOldUserLogin result. performNtcRegister's result goes into
     * ntcRegisterUserData instead.
     */
    private LiveData<NtcResponseData> ntcRegisteredUserData;
    private LiveData<NtcResponseData> ntcResetPasswordData;

    public NtcViewModel(@NonNull Application application) {
        super(application);
    }

    public void checkNtcUser(NtcPhoneNumber ntcPhoneNumber){
        ntcCheckUserData = NtcDataModel.getInstance().checkNtcUser(ntcPhoneNumber);
    }
    public void performNtcLogin(String username,String password,String deviceId){
        ntcResponseDataLiveData = NtcDataModel.getInstance().performNtcLogin(username,password,deviceId);
    }

    public void performNtcRegister(String hashCode,String password,String passwordConfirmation,String firebaseToken,String deviceModel,String deviceVersion){
        ntcRegisterUserData = NtcDataModel.getInstance().performRegister(hashCode,password,passwordConfirmation,firebaseToken,deviceModel,deviceVersion);
    }

    public void performOldUserLogin(String phone,
                                    String password,
                                    String firebaseToken,
                                    String deviceModel,
                                    String deviceVersion){
        ntcRegisteredUserData = NtcDataModel.getInstance().performOldUserLogin(phone,password,firebaseToken,deviceModel,deviceVersion);
    }


    public void performResetPassword(String hashCode,String password,String passwordConfirmation,String firebaseToken,String deviceModel,String deviceVersion){
        ntcResetPasswordData = NtcDataModel.getInstance().performPasswordReset(hashCode,password,passwordConfirmation,firebaseToken,deviceModel,deviceVersion);
    }

    /**
     * Returns the LiveData from the last performNtcLogin call, or null if none was made. Observe
     * it only after that action.
     */
    public LiveData<NtcResponseData> sendNtcDataToObserver(){
        return ntcResponseDataLiveData;
    }

    public LiveData<NtcResponseData> sendNtcResetPasswordToObserver(){
        return ntcResetPasswordData;
    }

    public LiveData<NtcResponseData> sendNtcRegisterDataToObserver(){
        return ntcRegisterUserData;
    }

    public LiveData<NtcResponseData> sendOldUserDataToObserver(){
        return ntcRegisteredUserData;
    }

    public void sendOTP(NtcPhoneNumber ntcPhoneNumber){
        ntcOtpLiveDataLiveData = NtcDataModel.getInstance().sendNtcOtp(ntcPhoneNumber);
    }

    public LiveData<NtcOtpLiveData> sendNtcCheckUserDataToObserver(){
        return ntcCheckUserData;
    }


    public LiveData<NtcOtpLiveData> sendNtcOtpDataToObserver(){
        return ntcOtpLiveDataLiveData;
    }

    /**
     * Each call starts a new verification and replaces the LiveData that
     * sendOtpVerifyDataToObserver returns.
     */
    public void verifyOtp(int code, String phone, String transactionId){
        ntcOtpVerifyLiveData = NtcDataModel.getInstance().verifyOtp(code,phone,transactionId);
    }

    public LiveData<NtcOtpVerifyLiveData> sendOtpVerifyDataToObserver(){
        return ntcOtpVerifyLiveData;
    }
}
