/*
 * Holds the search LiveData for a screen and fills it through the shared HomeSearchModel.
 */
package com.caltelix.tvtodaynepal.modules.main.search;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.tvtodaynepal.entity.search.SearchHomeData;

public class HomeSearchViewModel extends AndroidViewModel {

    private LiveData<SearchHomeData> searchHomeDataLiveData;

    public HomeSearchViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Replaces the held LiveData on each call, so observers must subscribe to homeDataLiveData()
     * again after this.
     */
    public void getHomeSearch(String searchTitle) {
        searchHomeDataLiveData = HomeSearchModel.getInstance().getSearchData(searchTitle);
    }

    /**
     * Returns null until getHomeSearch has been called at least once.
     */
    public LiveData<SearchHomeData> homeDataLiveData() {
        return searchHomeDataLiveData;
    }
}
