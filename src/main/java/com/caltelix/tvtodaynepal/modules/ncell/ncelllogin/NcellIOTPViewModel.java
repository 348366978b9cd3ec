/*
 * Hands an Ncell OTP to NcellOTPDataModel for verification and keeps the returned LiveData<User>
 * for the screen to observe. sendNcellOTPObservable returns null before the first sendNcellOTP
 * call, and each call replaces the held LiveData.
 */
package com.caltelix.tvtodaynepal.modules.ncell.ncelllogin;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.ncell.NcellOTP;

public class NcellIOTPViewModel extends AndroidViewModel {
    public NcellIOTPViewModel(@NonNull Application application) {
        super(application);
    }

    private LiveData<User> userLiveData;

    public void sendNcellOTP(NcellOTP ncellOTP){
        userLiveData = NcellOTPDataModel.getInstance().sendNcellPhoneNumberForOTP(ncellOTP);
    }

    public LiveData<User> sendNcellOTPObservable() {
        return userLiveData;
    }
}
