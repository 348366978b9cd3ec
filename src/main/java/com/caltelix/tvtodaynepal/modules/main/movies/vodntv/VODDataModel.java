/*
 * Fetches one VOD detail record through MovieNTVAPIInterface and publishes the outcome into a new
 * LiveData for each request. The network call runs on an io thread and results come back on the
 * main thread, where setValue must be called. Successes, HTTP errors and transport failures all
 * end up as a VodNTV carrying a response code, so observers tell them apart by that code and its
 * error text.
 */
package com.caltelix.tvtodaynepal.modules.main.movies.vodntv;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.apimanger.ResponseErrorCode;
import com.caltelix.tvtodaynepal.entity.VodNTV;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;
import com.caltelix.tvtodaynepal.utils.LinkConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class VODDataModel {


    /**
     * Created lazily on the first getInstance call and reused after that.
     */
    public static VODDataModel vodDataModel;

    public static VODDataModel getInstance() {
        if (vodDataModel == null)
            vodDataModel = new VODDataModel();
        return vodDataModel;
    }

    /**
     * Returns at once with an empty LiveData, and the value arrives later from onNext or onError.
     * Each call makes its own LiveData, so observers of an earlier call never see later results.
     */
    public LiveData<VodNTV> sendMovie(String type, String slug) {


        final MutableLiveData<VodNTV> vodLiveData = new MutableLiveData<>();
        ApiManager.getAdapter_V1().create(MovieNTVAPIInterface.class).checkVod(LinkConfig.API_KEY, "tv-today", type, slug)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
            .subscribe(new Observer<Response<VodNTV>>() {

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Response<VodNTV> responseMeroTV) {

                    // Declared as the ResponseErrorCode supertype so both branches can set the
                    // code and the error. It stays null if the response is missing or a 200 has no
                    // body, and in that case observers receive null.
                    ResponseErrorCode vodntv = null;

                    if (responseMeroTV != null) {
                        if (responseMeroTV.code() == 200) {
                            if (responseMeroTV.body() != null) {
                                vodntv = responseMeroTV.body();
                                vodntv.setResponseCode(String.valueOf(responseMeroTV.code()));
                            }
                        } else {
                            try {
                                vodntv = new VodNTV();

                                vodntv.setResponseCode(String.valueOf(responseMeroTV.code()));
                                // For statuses other than 200, the error text comes from a
                                // "message" response header rather than the body; for example, a
                                // 404 yields code "404" plus that header's value.
                                vodntv.setError(responseMeroTV.headers().get("message"));


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    vodLiveData.setValue((VodNTV) vodntv);

                }

                @Override
                public void onError(Throwable e) {
                    ResponseErrorCode vodntv = new VodNTV();
                    // Transport failures such as timeouts get the fixed code "420", with message
                    // text from ErrorHandling.
                    vodntv.setResponseCode((String.valueOf(420)));
                    e.printStackTrace();
                    ErrorHandling errorHandling = new ErrorHandling();
                    vodntv.setError((errorHandling.errorMessage(e)));
                    vodLiveData.setValue((VodNTV) vodntv);


                }

                @Override
                public void onComplete() {

                }
            });

        return vodLiveData;


    }

}
