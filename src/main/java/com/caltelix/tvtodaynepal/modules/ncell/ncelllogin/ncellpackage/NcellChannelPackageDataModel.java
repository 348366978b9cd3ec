/*
 * Talks to the package endpoints through Retrofit and RxJava and reports each result as LiveData.
 * Each call creates the API interface from ApiManager's adapter, runs the request on the io
 * scheduler, and delivers callbacks on the main thread. Each call also returns a new, still empty
 * LiveData at once and fills it when the response or failure arrives. One method fetches the
 * channel package list for a phone number and the other submits a purchase. Both turn HTTP errors
 * and transport failures into the same response types, so callers check the response code and
 * error fields instead of catching exceptions.
 */
package com.caltelix.tvtodaynepal.modules.ncell.ncelllogin.ncellpackage;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.ncell.NcellChannelPackage;
import com.caltelix.tvtodaynepal.entity.ncell.NcellPackageSuccessResponse;
import com.caltelix.tvtodaynepal.modules.ncell.ncelllogin.NcellApiInterface;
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

public class NcellChannelPackageDataModel {

    final String logTag = NcellChannelPackageDataModel.class.getSimpleName();
    /**
     * Created lazily by getInstance and shared by every caller; the object itself keeps no
     * per-request state besides the API interface.
     */
    private static NcellChannelPackageDataModel ncellLoginWithNumberDataModel;
    private static int objCount;
    /**
     * Reassigned on every request from ApiManager's current adapter.
     */
    private NcellApiInterface ncellApiInterface;


    private NcellChannelPackageDataModel() {
    }


    /**
     * The first call creates the instance and later calls return that same object.
     */
    public static NcellChannelPackageDataModel getInstance() {
        if (ncellLoginWithNumberDataModel == null) {
            ncellLoginWithNumberDataModel = new NcellChannelPackageDataModel();
        }
        return ncellLoginWithNumberDataModel;
    }

    /**
     * Returns immediately; the value arrives later, so callers must observe the returned LiveData
     * rather than read its value right away.
     */
    public LiveData<NcellChannelPackage> ncellChannelPackageLiveData(String ncellPhone) {

        Retrofit ncellRetrofit = ApiManager.getAdapter();
        MutableLiveData<NcellChannelPackage> ncellChannelPackageMutableLiveData = new MutableLiveData<>();
        ncellApiInterface = ncellRetrofit.create(NcellApiInterface.class);


        // Work runs on the io scheduler and the callbacks on the main thread, so the LiveData is
        // updated from the UI thread.
        ncellApiInterface.getChannelNcellPackage(ncellPhone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<NcellChannelPackage>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<NcellChannelPackage> ncellLoginResponseResponse) {
                        NcellChannelPackage loginResponse = null;
                        Gson gson = new Gson();

                        // Logs the body as a string; for non-200 responses the body is null and
                        // the log shows that.
                        Timber.d("responsebody" + ncellLoginResponseResponse.body());

                        Log.d(logTag, "onNext: ");

                        // On 200 the parsed body is used and tagged with "200"; any other code
                        // falls through to parsing the error body as the same type.
                        if (ncellLoginResponseResponse.code() == 200) {
                            loginResponse = ncellLoginResponseResponse.body();
                            // Response code is set for our future reference
                            loginResponse.setResponseCode(String.valueOf(ncellLoginResponseResponse.code()));
                        } else {
                            try {
                                // Gson returns null for an empty error body, and a read or parse
                                // failure leaves loginResponse null, so observers can receive
                                // null.
                                loginResponse = gson.fromJson(ncellLoginResponseResponse.errorBody().string(), NcellChannelPackage.class);
                                // Response code is set for our future reference
                                if (loginResponse != null) {
                                    loginResponse.setResponseCode(String.valueOf(ncellLoginResponseResponse.code()));
                                }
                            } catch (IOException | JsonParseException e) {
                                e.printStackTrace();
                            }
                        }
                        // postValue queues the update to the main thread, so it reaches observers
                        // after this callback returns.
                        ncellChannelPackageMutableLiveData.postValue(loginResponse);
                    }

                    // A transport failure hands observers a "SelfErrorCode" package with its message.
                    @Override
                    public void onError(Throwable e) {
                        NcellChannelPackage errorPackage = new NcellChannelPackage();
                        errorPackage.setResponseCode("SelfErrorCode");
                        errorPackage.setError(new ErrorHandling().errorMessage(e));
                        ncellChannelPackageMutableLiveData.postValue(errorPackage);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return ncellChannelPackageMutableLiveData;
    }

    /**
     * Submits a purchase with the given buyer details, package code and device id, returning a new
     * LiveData that receives one result per call.
     */
    public LiveData<NcellPackageSuccessResponse> ncellChannelPackageSuccessLiveData(String nPhn, int nPackageId, String nName, String nEmail, String nAddress, String nPackageCode, String nMacId) {

        Retrofit ncellRetrofit = ApiManager.getAdapter();
        MutableLiveData<NcellPackageSuccessResponse> ncellPackageSuccessResponseMutableLiveData = new MutableLiveData<>();
        ncellApiInterface = ncellRetrofit.create(NcellApiInterface.class);


        ncellApiInterface.buyNcellPackage(nPhn, nPackageId, nName,
                nEmail, nAddress, nPackageCode, nMacId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<NcellPackageSuccessResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<NcellPackageSuccessResponse> ncellPackageSuccessResponseResponse) {
                        NcellPackageSuccessResponse loginResponse = null;
                        Gson gson = new Gson();

                        Timber.d("responsebody" + ncellPackageSuccessResponseResponse.body());

                        Log.d(logTag, "onNext: ");

                        // 200 uses the body tagged "200"; 500 leaves the result null; other codes
                        // go through the error-body rules below.
                        if (ncellPackageSuccessResponseResponse.code() == 200) {
                            loginResponse = ncellPackageSuccessResponseResponse.body();
                            // Response code is set for our future reference
                            loginResponse.setResponseCode(String.valueOf(ncellPackageSuccessResponseResponse.code()));
                        } else if (ncellPackageSuccessResponseResponse.code() == 500) {
                            // No body is parsed for a server error.
                        } else {
                            try {
                                // Because && binds tighter than ||, this reads as (401 to 404) or
                                // 422; e.g. 403 and 422 parse the server's error body, while 400
                                // or 405 get the fixed "could not be fetched" message with no
                                // response code set.
                                if (ncellPackageSuccessResponseResponse.code() >= 401 && ncellPackageSuccessResponseResponse.code() <= 404 || ncellPackageSuccessResponseResponse.code() == 422) {
                                    // HTTP Not Found( 404 ) or custom error!
                                    loginResponse = gson.fromJson(ncellPackageSuccessResponseResponse.errorBody().string(), NcellPackageSuccessResponse.class);
                                    // Response code is set for our future reference
                                    if (loginResponse != null) {
                                        loginResponse.setResponseCode(String.valueOf(ncellPackageSuccessResponseResponse.code()));
                                        loginResponse.setError(loginResponse.getError());
                                    }

                                } else {
                                    loginResponse = new NcellPackageSuccessResponse();
                                    loginResponse.setError("Error: Data could not be fetched");
                                }
                            } catch (IOException | JsonParseException e) {
                                e.printStackTrace();
                            }
                        }
                        // setValue is allowed here because observeOn puts this callback on the
                        // main thread; observers see null for a 500 or an unreadable error body.
                        ncellPackageSuccessResponseMutableLiveData.setValue(loginResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        NcellPackageSuccessResponse responseErrorCode = new NcellPackageSuccessResponse();

                        // This is our "SelfErrorCode" and its like all other error codes sent by server
                        responseErrorCode.setResponseCode("SelfErrorCode");

                        // Each known exception type maps to a fixed message, and anything else
                        // becomes "Internal Server Error.".
                        if (e instanceof HttpException) {
                            responseErrorCode.setError("No Internet Connection.");
                        } else if (e instanceof UnknownHostException) {
                            responseErrorCode.setError("Couldn't connect to server.");
                        } else if (e instanceof SocketTimeoutException) {
                            responseErrorCode.setError("Connection timed out.");
                        } else if (e instanceof ConnectException) {
                            responseErrorCode.setError("Couldn't connect to server." + " Please check your network connection.");
                        } else {
                            responseErrorCode.setError("Internal Server Error.");
                        }

                        // Only one value is set per request: either onNext or onError runs, never
                        // both.
                        ncellPackageSuccessResponseMutableLiveData.setValue(responseErrorCode);

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return ncellPackageSuccessResponseMutableLiveData;
    }
}
