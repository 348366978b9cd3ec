/*
 * Keeps the LiveData for the most recently requested page and starts requests through
 * ViewMoreDataModel.
 */
package com.caltelix.tvtodaynepal.modules.main.viewmore;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.tvtodaynepal.entity.homedata.DatumHome;

public class ViewMoreViewModel  extends AndroidViewModel {

    private LiveData<DatumHome> datumHomePaginatedLiveData;

    public ViewMoreViewModel(@NonNull Application application) {
        super(application);
    }
    /**
     * Returns null before sendoViewMoreDataHome is called, so the activity must request first and
     * observe afterwards.
     */
    public LiveData<DatumHome> obserPagintedHomeData(){

        return datumHomePaginatedLiveData;
    }

    /**
     * Each call swaps in a new LiveData for the given URL; earlier ones are no longer held here.
     */
    public void sendoViewMoreDataHome(String url){

        datumHomePaginatedLiveData = ViewMoreDataModel.getInstance().sendHomePaginatingData(url);
    }
}
