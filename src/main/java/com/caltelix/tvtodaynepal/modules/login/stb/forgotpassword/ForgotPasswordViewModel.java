/*
 * Holds, for one screen, the LiveData results of the reset request and of the reset with token,
 * both fetched from the ForgotPasswordDataModel singleton. A caller first calls
 * requestPasswordReset or resetPassword, then fetches the matching LiveData to observe; each
 * getter returns null before its trigger runs.
 */
package com.caltelix.tvtodaynepal.modules.login.stb.forgotpassword;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.tvtodaynepal.entity.stb.forgotpassword.ForgotPasswordLiveData;
import com.caltelix.tvtodaynepal.entity.stb.otp.ForgotPasswordOTPLiveData;

public class ForgotPasswordViewModel extends AndroidViewModel {

    private LiveData<ForgotPasswordLiveData> forgotPasswordLiveDataLiveData;
    private LiveData<ForgotPasswordOTPLiveData> resetPasswordLiveData;

    public ForgotPasswordViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call stores a new LiveData, so an observer attached to the previous one never sees this
     * result; re-observe after every call.
     */
    public void requestPasswordReset(String casId) {
        forgotPasswordLiveDataLiveData = ForgotPasswordDataModel.getInstance().requestPasswordReset(casId);
    }

    //  Reset Password with otp
    public void resetPassword(String casId, String password, String passwordConfirmation, String token) {
        resetPasswordLiveData = ForgotPasswordDataModel.getInstance().resetPasswordWithOtp(casId, password, passwordConfirmation, token);
    }

    public LiveData<ForgotPasswordLiveData> sendForgotPasswordDataToObserver() {
        return forgotPasswordLiveDataLiveData;
    }

    public LiveData<ForgotPasswordOTPLiveData> sendPasswordResetDataToObserver() {
        return resetPasswordLiveData;
    }
}
