/*
 * Wraps the buy-click report for the UI: sendTrackBuy starts a request and keeps its LiveData,
 * which sendTrackBuyObservable then returns.
 */
package com.caltelix.tvtodaynepal.modules.track_buy_intrested;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.tvtodaynepal.entity.channels.FailedToLoadSuccess;

public class TrackBuyViewModel extends AndroidViewModel {

    private LiveData<FailedToLoadSuccess> toLoadSuccessLiveData;

    public TrackBuyViewModel(@NonNull Application application) {
        super(application);
    }

    public void sendTrackBuy(String token, int id, String productType, String duration) {
       toLoadSuccessLiveData =  TrackBuyDataModel.getInstance().sendTrackData(token,id,productType,duration);
    }
    /**
     * Returns null before the first sendTrackBuy; each send replaces the LiveData, so observe only
     * after sending.
     */
    public LiveData<FailedToLoadSuccess> sendTrackBuyObservable(){
        return toLoadSuccessLiveData;
    }
}
