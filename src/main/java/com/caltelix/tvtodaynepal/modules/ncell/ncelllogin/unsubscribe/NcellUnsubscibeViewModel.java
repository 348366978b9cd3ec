/*
 * Holds the LiveData for one unsubscribe request. unSubscribeNcell asks the shared
 * NcellUnsubscribeDataModel for a fresh LiveData and keeps it, and unSubscribeNcellObservable
 * returns that kept instance, so it must be observed after each call.
 */
package com.caltelix.tvtodaynepal.modules.ncell.ncelllogin.unsubscribe;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.tvtodaynepal.entity.ncell.NcellPhoneNumberResponse;

public class NcellUnsubscibeViewModel extends AndroidViewModel {


    /**
     * Replaced on every unSubscribeNcell call and null before the first one.
     */
    private LiveData<NcellPhoneNumberResponse> ncellPhoneNumberResponseLiveData;

    public NcellUnsubscibeViewModel(@NonNull Application application) {
        super(application);

    }


    public void unSubscribeNcell(String phoneNumber, String clickedId, String packageType) {
        ncellPhoneNumberResponseLiveData = NcellUnsubscribeDataModel.getInstance().unSubscribe(
                phoneNumber, clickedId, packageType);
    }

    public LiveData<NcellPhoneNumberResponse> unSubscribeNcellObservable() {
        return ncellPhoneNumberResponseLiveData;
    }


}
