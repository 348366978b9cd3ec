/*
 * Passes VODDataModel results to the UI. getVODDetails must run before sendVODObserver, which
 * otherwise returns null. Each request replaces the stored LiveData, so observers must attach
 * again after every call.
 */
package com.caltelix.tvtodaynepal.modules.main.movies.vodntv;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.tvtodaynepal.entity.VodNTV;

public class VODViewModel extends AndroidViewModel {


    private LiveData<VodNTV> vodNTVLiveData;

    public VODViewModel(@NonNull Application application) {

        super(application);

    }

    public void getVODDetails(String moviesType, String slug) {

        vodNTVLiveData = VODDataModel.getInstance().sendMovie(moviesType, slug);

    }

    public LiveData<VodNTV> sendVODObserver() {
        return vodNTVLiveData;
    }

}
