package com.caltelix.tvtodaynepal.modules.main.channels.failed_to_load_record;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.tvtodaynepal.entity.channels.FailedToLoadSuccess;

public class FailedToLoadViewModel extends AndroidViewModel {
    LiveData<FailedToLoadSuccess> failedToLoadLiveData;


    public FailedToLoadViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns null until reportFailedToLoad has run. Each later call swaps in a new
     * LiveData, so observers must observe again.
     */
    public LiveData<FailedToLoadSuccess> failedToLoadSuccessLiveData() {
        return failedToLoadLiveData;
    }

    public void reportFailedToLoad(String authorization,int channelId, int type) {
        failedToLoadLiveData = FailedToLoadDataModel.getInstance().failedToLoadSuccessLiveData(authorization,channelId,type);
    }
}
