package com.caltelix.tvtodaynepal.modules.playtime;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.tvtodaynepal.entity.playtime.PlayVideo;
import com.caltelix.tvtodaynepal.entity.playtime.PlayVideoResponse;

/**
 * Holds the LiveData from the most recent play-time send.
 */
public class PlayTimeViewModel extends AndroidViewModel {
    private LiveData<PlayVideoResponse> successResponseLiveData;

    public PlayTimeViewModel(@NonNull Application application) {
        super(application);
    }

    public void sendPlayTime (
            String bearerAccessToken,
            PlayVideo playVideo
    ){
        successResponseLiveData = PlayTimeDataModel.getInstance().sendPlayTime(
                bearerAccessToken, playVideo
        );
    }

    /**
     * Null until sendPlayTime runs. Each send replaces it, so observe it again after every call.
     */
    public LiveData<PlayVideoResponse> sendPlayTimeObservable(){
        return successResponseLiveData;
    }
}
