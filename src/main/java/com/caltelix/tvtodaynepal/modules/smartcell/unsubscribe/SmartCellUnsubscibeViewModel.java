/*
 * Carries the SmartCell unsubscribe result to the UI. unSubscribeNcell forwards the number, title
 * and channel id to the shared data model and keeps the LiveData it returns, which
 * unSubscribeNcellObservable then hands out.
 */
package com.caltelix.tvtodaynepal.modules.smartcell.unsubscribe;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.tvtodaynepal.entity.ncell.NcellPhoneNumberResponse;

public class SmartCellUnsubscibeViewModel extends AndroidViewModel {

    /**
     * Null until unSubscribeNcell runs; each call replaces it, so call that first and observe
     * afterwards.
     */
    private LiveData<NcellPhoneNumberResponse> ncellPhoneNumberResponseLiveData;

    public SmartCellUnsubscibeViewModel(@NonNull Application application) {
        super(application);
    }

    public void unSubscribeNcell(String phoneNumber, String capNameTitle, String channelID) {

        ncellPhoneNumberResponseLiveData = SmartCellUnsubscribeDataModel.getInstance().
                unSubscribe(phoneNumber, capNameTitle, channelID);

    }

    public LiveData<NcellPhoneNumberResponse> unSubscribeNcellObservable() {
        return ncellPhoneNumberResponseLiveData;
    }
}
