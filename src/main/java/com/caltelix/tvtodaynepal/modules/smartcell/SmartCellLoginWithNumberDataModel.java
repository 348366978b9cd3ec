/*
 * Sends a phone number to the OTP request endpoint using Retrofit with RxJava and reports the
 * result through a LiveData. Each call creates a new MutableLiveData and returns it at once,
 * subscribes to the request on the IO scheduler, and receives the result on the main thread. A 200
 * response delivers the parsed body. Any other HTTP status delivers the error body parsed into the
 * same type, or null. A transport failure delivers a new response with code "420" and a message
 * chosen by the exception type. One shared instance serves all callers.
 */
package com.caltelix.tvtodaynepal.modules.smartcell;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.apimanger.ResponseErrorCode;
import com.caltelix.tvtodaynepal.entity.smartcell.SmartCellPhoneNumber;
import com.caltelix.tvtodaynepal.entity.smartcell.SmartCellPhoneNumberResponse;
import com.caltelix.tvtodaynepal.modules.ncell.ncelllogin.NcellApiInterface;

import io.reactivex.Observable;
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

public class SmartCellLoginWithNumberDataModel {

    final String logTag = SmartCellLoginWithNumberDataModel.class.getSimpleName();
    private static int objCount = 0;
    private NcellApiInterface ncellApiInterface;

    /**
     * Created lazily on the first getInstance call and reused after that; the constructor is
     * private.
     */
    private static SmartCellLoginWithNumberDataModel smartCellLoginWithNumberDataModel;

    private SmartCellLoginWithNumberDataModel() {

    }

    public static SmartCellLoginWithNumberDataModel getInstance() {

        if (smartCellLoginWithNumberDataModel == null) {
            smartCellLoginWithNumberDataModel = new SmartCellLoginWithNumberDataModel();
        }

        return smartCellLoginWithNumberDataModel;
    }

    /**
     * The returned LiveData holds no value until the request finishes, so observers must observe
     * this exact instance to receive the result.
     */
    public LiveData<SmartCellPhoneNumberResponse> sendNcellPhoneNumberForOTP(SmartCellPhoneNumber smartCellPhoneNumber) {
        Retrofit adapterV1 = ApiManager.getAdapter_V1_NTV();
        MutableLiveData<SmartCellPhoneNumberResponse> smartCellOTPMutableLiveData = new MutableLiveData<>();

        // create an instance of NcellApiInterface
        ncellApiInterface = adapterV1.create(NcellApiInterface.class);
        Observable<Response<SmartCellPhoneNumberResponse>> responseObservable = ncellApiInterface.sendSmartCellPhoneNumberForOTP(smartCellPhoneNumber);
        // The request runs on the IO scheduler, and results arrive on the main thread, which is
        // what setValue below requires.
        responseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<SmartCellPhoneNumberResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<SmartCellPhoneNumberResponse> responseObject) {
                        Gson gson = new Gson();
                        SmartCellPhoneNumberResponse ncellPhoneNumberResponse;
                        Timber.d("responsebody" + String.valueOf(responseObject.body()));
                        Log.d(logTag, "onNext: ");
                        // Only status 200 counts as success. The HTTP code is copied into the body
                        // as a string, for example "200".
                        if (responseObject.code() == 200) {
                            ncellPhoneNumberResponse = responseObject.body();
                            ncellPhoneNumberResponse.setResponseCode(String.valueOf(responseObject.code()));
                        } else {
                            // For other statuses the error body is parsed as the same response
                            // type and given the status code, for example "404". If reading or
                            // parsing throws, the LiveData gets null. Gson also returns null for
                            // an empty body, so observers must handle a null value.
                            ncellPhoneNumberResponse = null;
                            try {
                                ncellPhoneNumberResponse = gson.fromJson(responseObject.errorBody().string(), SmartCellPhoneNumberResponse.class);
                                if (ncellPhoneNumberResponse != null) {
                                    ncellPhoneNumberResponse.setResponseCode(String.valueOf(responseObject.code()));
                                }
                            } catch (IOException | JsonParseException e) {
                                e.printStackTrace();
                            }
                        }
                        smartCellOTPMutableLiveData.setValue(ncellPhoneNumberResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure here reports code "420". The exception types tested are
                        // unrelated classes, so the order of the checks does not change which
                        // message is chosen, and any other type falls back to the last message.
                        SmartCellPhoneNumberResponse ncellResponse = new SmartCellPhoneNumberResponse();
                        ncellResponse.setResponseCode("420");
                        if (e instanceof HttpException) {
                            ncellResponse.setError("No Internet Connection.");
                            // We had non-2XX http error
                        } else if (e instanceof UnknownHostException) {
                            ncellResponse.setError("Couldn't connect to server.");
                            // we failed to connect to a server
                        } else if (e instanceof SocketTimeoutException) {
                            // there was a timeout
                            ncellResponse.setError("Connection timed out.");
                        } else if (e instanceof ConnectException) {
                            ncellResponse.setError("Couldn't connect to server. Please check your network connection.");
                        } else {
                            ncellResponse.setError("Internal Server Error.");

                        }
                        smartCellOTPMutableLiveData.setValue(ncellResponse);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Returned before the request completes; onNext or onError fills it in later.
        return smartCellOTPMutableLiveData;
    }
}
