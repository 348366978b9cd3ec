/*
 * Holds LiveData handles for the VOD list, its paginated pages and a single VOD's video list, each
 * fetched through the VODDataModel singleton. Each getter returns null until its matching fetch
 * method has run, and each fetch replaces the handle, so observers must re-read the getter after
 * calling a fetch.
 */
package com.caltelix.tvtodaynepal.modules.main.vod;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.tvtodaynepal.entity.vod.SingleVOD;
import com.caltelix.tvtodaynepal.entity.vod.VODList;

public class VODViewModel extends AndroidViewModel {

    public VODViewModel(@NonNull Application application) {
        super(application);
    }

    private LiveData<VODList> vodMainDataLiveData;
    private LiveData<VODList> vodPaginationData;
    private LiveData<SingleVOD> singleVODLiveData;

    /**
     * Each call swaps in a new LiveData object; an observer attached to the previous one keeps
     * watching only the old request.
     */
    public void getVODData(){
        vodMainDataLiveData = VODDataModel.getInstance().getVODData();
    }

    public void getVODPaginatedData(String url){
        vodPaginationData = VODDataModel.getInstance().getVODPaginationData(url);
    }

    public void getVideosPaginatedData(String videosPaginationURL){
        singleVODLiveData = VODDataModel.getInstance().getVideosList(videosPaginationURL);
    }

    public LiveData<VODList> sendVODToObserver() {
        return vodMainDataLiveData;
    }

    public LiveData<VODList> sendVODPaginatedToObserver() {
        return vodPaginationData;
    }

    public LiveData<SingleVOD> sendVideosPaginatedToObserver() {
        return singleVODLiveData;
    }
}
