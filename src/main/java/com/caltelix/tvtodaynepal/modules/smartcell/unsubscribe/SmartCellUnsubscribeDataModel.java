/*
 * Sends a SmartCell unsubscribe request for a phone number and channel and delivers the parsed
 * reply through LiveData. getInstance returns one lazily created shared object. Each unSubscribe
 * call builds the API from ApiManager.getAdapter, runs on the IO scheduler and handles the reply
 * on the main thread. The reply becomes an NcellPhoneNumberResponse tagged with its HTTP code, or
 * "SelfErrorCode" when no response arrived.
 */
package com.caltelix.tvtodaynepal.modules.smartcell.unsubscribe;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.ncell.NcellPhoneNumberResponse;
import com.caltelix.tvtodaynepal.modules.smartcell.SmartCellAPI;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class SmartCellUnsubscribeDataModel {

    private static int objCount = 0;
    //Name of this class. This is used for log purpose
    final String logTag = SmartCellUnsubscribeDataModel.class.getSimpleName();
    /**
     * Holds the object returned by getInstance; it is created on the first call.
     */
    private static SmartCellUnsubscribeDataModel ncellLoginWithNumberDataModel;
    private SmartCellAPI smartCellAPI;

    private SmartCellUnsubscribeDataModel() {
    }

    public static SmartCellUnsubscribeDataModel getInstance() {
        if (ncellLoginWithNumberDataModel == null) {
            ncellLoginWithNumberDataModel = new SmartCellUnsubscribeDataModel();
        }
        return ncellLoginWithNumberDataModel;
    }

    /**
     * Returns a new, empty LiveData at once; one value is set later on the main thread.
     */
    public LiveData<NcellPhoneNumberResponse> unSubscribe(String phoneNumber, String capNameTitle, String channelID) {
        Retrofit retrofit1 = ApiManager.getAdapter();
        MutableLiveData<NcellPhoneNumberResponse> mutableLiveData = new MutableLiveData<>();
        smartCellAPI = retrofit1.create(SmartCellAPI.class);
        smartCellAPI.unSubscribeSmartCell(phoneNumber, capNameTitle, channelID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<NcellPhoneNumberResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<NcellPhoneNumberResponse> response) {
                        Gson gson = new Gson();
                        Timber.d("responsebody" + response.body());
                        Log.d(logTag, "onNext: " + "");
                        NcellPhoneNumberResponse userdata1 = null;

                        if (response.code() == 200) {
                            userdata1 = response.body();
                            userdata1.setResponseCode(String.valueOf(response.code()));
                        } else if ((response.code() >= 401 && response.code() <= 404) || (response.code() == 422) || (response.code() == 415)) {
                            try {
                                userdata1 = gson.fromJson(response.errorBody().string(), NcellPhoneNumberResponse.class);
                                if (userdata1 == null) {
                                    userdata1 = new NcellPhoneNumberResponse();
                                }
                                userdata1.setResponseCode(String.valueOf(response.code()));
                                userdata1.setError(userdata1.getError());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Any code not handled above, such as 500, leaves userdata1 null, so
                        // observers receive null; the same happens if reading the error body
                        // throws.
                        mutableLiveData.setValue(userdata1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        NcellPhoneNumberResponse ncellChannelPackages1 = new NcellPhoneNumberResponse();
                        // "SelfErrorCode" marks failures with no HTTP response, and ErrorHandling
                        // supplies the message.
                        ncellChannelPackages1.setResponseCode("SelfErrorCode");
                        ncellChannelPackages1.setError(new ErrorHandling().errorMessage(e));
                        mutableLiveData.setValue(ncellChannelPackages1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return mutableLiveData;
    }
}
