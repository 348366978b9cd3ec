/*
 * Runs the home search request off the main thread and turns its outcome into a SearchHomeData
 * delivered through LiveData. Each search hands the caller a fresh LiveData. The Retrofit observer
 * later fills it on the main thread with one of three things: the result data, an error read from
 * the response's message header, or an error text built from the thrown exception. Every non-null
 * value it posts carries a response code string, so observers can branch on it.
 */
package com.caltelix.tvtodaynepal.modules.main.search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.search.SearchHomeData;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;
import com.caltelix.tvtodaynepal.utils.LinkConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class HomeSearchModel {

    public static HomeSearchModel homeSearchModel;

    /**
     * Creates one shared instance on the first call; later calls return that same object.
     */
    public static HomeSearchModel getInstance() {
        if (homeSearchModel == null) {
            homeSearchModel = new HomeSearchModel();
        }
        return homeSearchModel;
    }
    // region we have to send queryParameter to get the movie and tvshows

    public LiveData<SearchHomeData> getSearchData(String movieName) {

        // A new LiveData is made per call, so a later search never reuses an earlier result.
        // Callers must observe the object returned here, not one from a previous search.
        final MutableLiveData<SearchHomeData> liveData = new MutableLiveData<>();
        // The request runs on the io scheduler and results arrive on the main thread, which
        // setValue requires. Disposal also happens on io.
        ApiManager.getAdapter_V2().create(HomeSearchApiInterface.class)
                .searchForMovie(LinkConfig.API_KEY,"tv-today", movieName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<SearchHomeData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<SearchHomeData> homeDataResponse) {
                        // Stays null when the response is null, or when it is a 200 with an empty
                        // body. In that case observers receive null.
                        SearchHomeData data = null;
                        if (homeDataResponse != null) {
                            // For a 200, only the data list is copied into a new holder, together
                            // with the code string "200".
                            if (homeDataResponse.code() == 200) {
                                if (homeDataResponse.body() != null) {
                                    data = new SearchHomeData();
                                    data.setResponseCode(String.valueOf(homeDataResponse.code()));
                                    data.setData(homeDataResponse.body().getData());
                                }
                            } else {
                                try {
                                    data = new SearchHomeData();
                                    data.setResponseCode(String.valueOf(homeDataResponse.code()));
                                    // For any other status, the error text comes from the
                                    // response's message header. headers().get returns null when
                                    // that header is absent.
                                    data.setError(homeDataResponse.headers().get("message"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        liveData.setValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        SearchHomeData errorData = new SearchHomeData();
                        // Network or parsing failures get the fixed code string 420 and a message
                        // that ErrorHandling derives from the exception. Observers therefore
                        // handle them like any other non-200 result.
                        errorData.setResponseCode(String.valueOf(420));
                        e.printStackTrace();
                        ErrorHandling errorHandling = new ErrorHandling();
                        errorData.setError("" + errorHandling.errorMessage(e));
                        liveData.setValue(errorData);
                    }


                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;

    }
}
