/*
 * Sends buy-button click reports to the server and hands back the outcome as LiveData. Each
 * sendTrackData call makes a fresh LiveData, starts the request on an IO thread and returns at
 * once; the single value arrives later on the main thread. A 200 gives the parsed body, another
 * code gives the error body parsed into the same type, and a transport failure gives a locally
 * built object. Each is tagged with a response code string.
 */
package com.caltelix.tvtodaynepal.modules.track_buy_intrested;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.apimanger.ResponseErrorCode;
import com.caltelix.tvtodaynepal.entity.channels.FailedToLoadSuccess;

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

public class TrackBuyDataModel {
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static TrackBuyDataModel trackBuyDataModel;
    private BuyTrackAPIInterface buyTrackAPIInterface;

    private TrackBuyDataModel() {
    }

    public static TrackBuyDataModel getInstance(){
        if(trackBuyDataModel == null){
            trackBuyDataModel = new TrackBuyDataModel();
        }
        return trackBuyDataModel;
    }


    public LiveData<FailedToLoadSuccess> sendTrackData(String token, int id, String productType, String duration) {
        Retrofit adapter = ApiManager.getAdapter();
        MutableLiveData<FailedToLoadSuccess> failedToLoadSuccessMutableLiveData = new MutableLiveData<>();
        // The service is rebuilt from the adapter on every call and stored in the field.
        buyTrackAPIInterface = adapter.create(BuyTrackAPIInterface.class);
        buyTrackAPIInterface.getChannelNcellPackage(token, id,productType,duration)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<FailedToLoadSuccess>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<FailedToLoadSuccess> failedToLoadSuccessResponse) {
                        Gson gson = new Gson();
                        FailedToLoadSuccess failedToLoadSuccess = null;

                        Timber.d("responsebody"+String.valueOf(failedToLoadSuccessResponse.body()));

                        Log.d("Fabric", "onNext: ");
                        // Every path stamps the HTTP code as a string, e.g. 200 becomes "200", so
                        // observers can tell success from server errors.
                        if (failedToLoadSuccessResponse.code() == 200) {
                            failedToLoadSuccess = failedToLoadSuccessResponse.body();
                            failedToLoadSuccess.setResponseCode(String.valueOf(failedToLoadSuccessResponse.code()));
                        } else {
                            //convert response errorbody to extract error message
                            try {
                                // Non-200 responses carry their message in the error body, so it
                                // is read as text and parsed with Gson into the same type.
                                failedToLoadSuccess = gson.fromJson(failedToLoadSuccessResponse.errorBody().string(),
                                        FailedToLoadSuccess.class);
                                // Gson yields null for an empty error body; in that case, or if
                                // reading or parsing fails, the LiveData receives null.
                                if (failedToLoadSuccess != null) {
                                    failedToLoadSuccess.setResponseCode(String.valueOf(failedToLoadSuccessResponse.code()));
                                }
                            } catch (IOException | JsonParseException e) {
                                e.printStackTrace();
                            }
                        }
                        failedToLoadSuccessMutableLiveData.setValue(failedToLoadSuccess);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // generate a response
                        ResponseErrorCode responseErrorCode = new FailedToLoadSuccess();
                        responseErrorCode.setResponseCode("SelfErrorCode");
                        // Same message mapping as the splash check: each exception type gets a
                        // fixed text, and anything else gets Internal Server Error.
                        if (e instanceof HttpException) {
                            responseErrorCode.setError("No Internet Connection.");
                        } else if (e instanceof UnknownHostException) {
                            responseErrorCode.setError("Couldn't connect to server.");
                        } else if (e instanceof SocketTimeoutException) {
                            responseErrorCode.setError("Connection timed out.");
                        } else if (e instanceof ConnectException) {
                            responseErrorCode.setError("Couldn't connect to server. Please check your network connection.");
                        } else {
                            responseErrorCode.setError("Internal Server Error.");
                        }
                        // The cast holds because the object was created as FailedToLoadSuccess
                        // above.
                        failedToLoadSuccessMutableLiveData.setValue((FailedToLoadSuccess) responseErrorCode);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

            // Returned before the request finishes; observers get the value once onNext or onError
            // runs.
            return failedToLoadSuccessMutableLiveData;
    }
}
