/*
 * A ViewModel wrapper around the shared phone-number data model. Each sendNcellPhoneNumberForOTP
 * call replaces the held LiveData with a new one. Callers must therefore call
 * sendNcellPhoneNumberObservable after each send and observe the returned instance, and it returns
 * null if no send has happened yet.
 */
package com.caltelix.tvtodaynepal.modules.smartcell;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.tvtodaynepal.entity.smartcell.SmartCellPhoneNumber;
import com.caltelix.tvtodaynepal.entity.smartcell.SmartCellPhoneNumberResponse;

public class SmartCellLoginWithNumberViewModel extends AndroidViewModel {

    private LiveData<SmartCellPhoneNumberResponse> ncellPhoneNumberResponseLiveData;

    public SmartCellLoginWithNumberViewModel(@NonNull Application application) {
        super(application);

    }

    public void sendNcellPhoneNumberForOTP(SmartCellPhoneNumber smartCellPhoneNumber) {
        // Replacing the reference does not move observers from the previous LiveData, so they miss
        // this request's result.
        ncellPhoneNumberResponseLiveData = SmartCellLoginWithNumberDataModel.getInstance().sendNcellPhoneNumberForOTP(smartCellPhoneNumber);
    }

    public LiveData<SmartCellPhoneNumberResponse> sendNcellPhoneNumberObservable() {
        return ncellPhoneNumberResponseLiveData;
    }
}
