/*
 * A ViewModel that passes an OTP request to SmatCellOTPDataModel and keeps the LiveData it
 * returns. sendSmartCellOTPObservable returns null until sendSmartCellOTP has run, and each send
 * replaces the held LiveData.
 */
package com.caltelix.tvtodaynepal.modules.smartcell;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.smartcell.SmartCellOTP;

public class SmartCellOTPViewModel extends AndroidViewModel {

    private LiveData<User> userLiveData;

    public SmartCellOTPViewModel(@NonNull Application application) {
        super(application);
    }

    public void sendSmartCellOTP(SmartCellOTP smartcellOtp) {
        userLiveData = SmatCellOTPDataModel.getInstance().sendNcellPhoneNumberForOTP(smartcellOtp);
    }

    public LiveData<User> sendSmartCellOTPObservable() {
        return userLiveData;
    }
}
