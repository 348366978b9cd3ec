/*
 * Fetches the SmartCell channel packages for a phone number and sends package purchase requests,
 * delivering each outcome through its own LiveData. Both methods build the API from
 * ApiManager.getAdapter, subscribe on the IO scheduler and handle results on the main thread. Each
 * status code, and each failure without a response, is turned into a result object whose
 * responseCode tells observers which case happened. The singleton from getInstance holds no state
 * between calls except the API field, which each call overwrites.
 */
package com.caltelix.tvtodaynepal.modules.smartcell.smartcell_package;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.apimanger.ResponseErrorCode;
import com.caltelix.tvtodaynepal.entity.ncell.NcellChannelPackage;
import com.caltelix.tvtodaynepal.entity.ncell.NcellPackageSuccessResponse;
import com.caltelix.tvtodaynepal.modules.smartcell.SmartCellAPI;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class SmartCellChannelPackageDataModel {

    private static int objCount = 0;
    //Name of this class. This is used for log purpose
    final String logTag = SmartCellChannelPackageDataModel.class.getSimpleName();
    private static SmartCellChannelPackageDataModel smartCellChannelPackageDataModel;
    private SmartCellAPI smartCellAPI;

    private SmartCellChannelPackageDataModel() {
    }

    public static SmartCellChannelPackageDataModel getInstance() {
        if (smartCellChannelPackageDataModel == null) {
            smartCellChannelPackageDataModel = new SmartCellChannelPackageDataModel();
        }
        return smartCellChannelPackageDataModel;
    }

    /**
     * Returns an empty LiveData at once and fills it when the package list call finishes.
     */
    public LiveData<NcellChannelPackage> smartCellChannelPackageLiveData(String phoneNumber) {
        Retrofit retrofit1 = ApiManager.getAdapter();
        MutableLiveData<NcellChannelPackage> mutableLiveData = new MutableLiveData<>();
        smartCellAPI = retrofit1.create(SmartCellAPI.class);
        smartCellAPI.getChannelSmartCellPackage(phoneNumber).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<NcellChannelPackage>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Response<NcellChannelPackage> response) {
                Gson gson = new Gson();
                Timber.d("responsebody" + response.body());
                Log.d(logTag, "onNext: " + "");

                NcellChannelPackage userdata1 = null;
                if (response.code() == 200) {
                    userdata1 = response.body();
                    userdata1.setResponseCode(String.valueOf(response.code()));
                } else {
                    try {
                        // Non-200 bodies are parsed into the same type. Gson returns null for an
                        // empty body, hence the null check before setting the code.
                        userdata1 = gson.fromJson(response.errorBody().string(), NcellChannelPackage.class);
                        if (userdata1 != null) {
                            userdata1.setResponseCode(String.valueOf(response.code()));
                        }
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                    }
                }
                // Also runs when parsing failed, so observers can receive null; postValue delivers
                // the value on a later main-thread pass, not immediately.
                mutableLiveData.postValue(userdata1);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Timber.e(e);
                // Transport failures become a package object with code "SelfErrorCode" and a
                // message from ErrorHandling.
                NcellChannelPackage errorPackage = new NcellChannelPackage();
                errorPackage.setResponseCode("SelfErrorCode");
                errorPackage.setError(new ErrorHandling().errorMessage(e));
                mutableLiveData.postValue(errorPackage);
            }

            @Override
            public void onComplete() {

            }
        });
        return mutableLiveData;
    }

    /**
     * Returns an empty LiveData at once; exactly one value is set later, either from onNext or
     * from onError.
     */
    public LiveData<NcellPackageSuccessResponse> smartCellChannelPackageSuccessLiveData(String phoneNumber, int transactionAmount, String transactionRef, String statusReason, String subscribe, String kind, String appId) {
        Retrofit retrofit1 = ApiManager.getAdapter();
        MutableLiveData<NcellPackageSuccessResponse> mutableLiveData = new MutableLiveData<>();
        smartCellAPI = retrofit1.create(SmartCellAPI.class);
        smartCellAPI.buySmartCellPackage(phoneNumber, transactionAmount, transactionRef, statusReason, subscribe, kind, appId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<NcellPackageSuccessResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<NcellPackageSuccessResponse> response) {
                        Gson gson = new Gson();
                        Timber.d("responsebody" + response.body());
                        Log.d(logTag, "onNext: " + "");
                        // Declared with the ResponseErrorCode type so every branch can set its
                        // code and error through it; the cast before delivery holds because each
                        // branch assigns an NcellPackageSuccessResponse.
                        ResponseErrorCode userdata1 = null;

                        if (response.code() == 200) {
                            userdata1 = response.body();
                            userdata1.setResponseCode(String.valueOf(response.code()));
                        } else if (response.code() == 500) {
                            // A 500 yields a response with code "500" and no error text.
                            userdata1 = new NcellPackageSuccessResponse();
                            userdata1.setResponseCode(String.valueOf(response.code()));
                        } else if ((response.code() >= 401 && response.code() <= 404) || (response.code() == 422)) {
                            // Only 401 to 404 and 422 have their error body parsed; for example a
                            // 422 JSON body becomes a response with code "422". A failed parse
                            // leaves null, which is then delivered.
                            try {
                                userdata1 = gson.fromJson(response.errorBody().string(), NcellPackageSuccessResponse.class);
                                if (userdata1 != null) {
                                    userdata1.setResponseCode(String.valueOf(response.code()));
                                    userdata1.setError(userdata1.getError());
                                }
                            } catch (IOException | JsonParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Every other code, such as 400 or 503, gets this generic message.
                            userdata1 = new NcellPackageSuccessResponse();
                            userdata1.setResponseCode(String.valueOf(response.code()));
                            userdata1.setError("Error: Data could not be fetched");
                        }
                        mutableLiveData.setValue((NcellPackageSuccessResponse) userdata1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseErrorCode ncellPackageSuccessResponses = new NcellPackageSuccessResponse();
                        ncellPackageSuccessResponses.setResponseCode("SelfErrorCode");
                        // The checks run in order and the first matching exception type sets the
                        // message; for example a SocketTimeoutException yields code
                        // "SelfErrorCode" with "Connection timed out.". Any type not listed gets
                        // "Internal Server Error.".
                        if (e instanceof HttpException) {
                            ncellPackageSuccessResponses.setError("No Internet Connection.");
                        } else if (e instanceof UnknownHostException) {
                            ncellPackageSuccessResponses.setError("Couldn't connect to server.");
                        } else if (e instanceof SocketTimeoutException) {
                            ncellPackageSuccessResponses.setError("Connection timed out.");
                        } else if (e instanceof ConnectException) {
                            ncellPackageSuccessResponses.setError("Couldn't connect to server. Please check your network connection.");
                        } else {
                            ncellPackageSuccessResponses.setError("Internal Server Error.");
                        }

                        mutableLiveData.setValue((NcellPackageSuccessResponse) ncellPackageSuccessResponses);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return mutableLiveData;
    }
}
