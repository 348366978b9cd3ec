/*
 * Holds the LiveData for one movie's details, which it gets from the shared SingleMovieDataModel.
 * Call setNotificationResponseLiveData before sendNotificationObservable, because the getter
 * returns null until then. Each new call replaces the LiveData, so observers must attach to the
 * new one.
 */
package com.caltelix.tvtodaynepal.modules.main.movies.singlemovie;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.tvtodaynepal.entity.movies.SingleMovieData;

public class SingleMovieViewModel extends AndroidViewModel {

    private LiveData<SingleMovieData> singleMovieDataLiveData;

    public SingleMovieViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<SingleMovieData> sendNotificationObservable() {
        return singleMovieDataLiveData;
    }

    public void setNotificationResponseLiveData(String auth_header, String movieId) {
        singleMovieDataLiveData=SingleMovieDataModel.getInstance().sendNotification(auth_header,movieId);
    }
}
