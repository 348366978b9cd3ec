/*
 * Starts an OTP request for an Ncell phone number through NcellLoginWithNumberDataModel and holds
 * the LiveData it returns for the screen. Call sendNcellPhoneNumberForOTP before
 * sendNcellPhoneNumberObservable, which otherwise returns null; each send replaces the held
 * LiveData, so observers of an earlier one see only that request's result.
 */
package com.caltelix.tvtodaynepal.modules.ncell.ncelllogin;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.tvtodaynepal.entity.ncell.NcellPhoneNumber;
import com.caltelix.tvtodaynepal.entity.ncell.NcellPhoneNumberResponse;

public class NcellLoginWithNumberViewModel extends AndroidViewModel {

    private LiveData<NcellPhoneNumberResponse> ncellPhoneNumberResponseLiveData;

    public NcellLoginWithNumberViewModel(@NonNull Application application) {
        super(application);
    }

    public void sendNcellPhoneNumberForOTP(NcellPhoneNumber ncellPhoneNumber){
        ncellPhoneNumberResponseLiveData = NcellLoginWithNumberDataModel.getInstance().sendNcellPhoneNumberForOTP(ncellPhoneNumber);
    }

    public LiveData<NcellPhoneNumberResponse> sendNcellPhoneNumberObservable() {
        return ncellPhoneNumberResponseLiveData;
    }
}
