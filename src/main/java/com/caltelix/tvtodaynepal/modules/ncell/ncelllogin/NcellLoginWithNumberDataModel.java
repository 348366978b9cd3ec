/*
 * Sends an Ncell phone number to request an OTP and exposes the outcome as a
 * LiveData<NcellPhoneNumberResponse> that each call creates fresh. The request runs on an IO
 * thread and results are set on the main thread, where setValue is allowed. Successes, parsed
 * client errors and transport failures all arrive as a response object carrying a responseCode
 * string and, for errors, a message. The class is a lazily created singleton reached through
 * getInstance.
 */
package com.caltelix.tvtodaynepal.modules.ncell.ncelllogin;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.ncell.NcellPhoneNumber;
import com.caltelix.tvtodaynepal.entity.ncell.NcellPhoneNumberResponse;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class NcellLoginWithNumberDataModel  {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static NcellLoginWithNumberDataModel ncellLoginWithNumberDataModel=null;
    private static int objCount=0;

    final String tag = NcellLoginWithNumberDataModel.class.getSimpleName();
    private NcellApiInterface ncellApiInterface;

    private NcellLoginWithNumberDataModel() {}

    public static NcellLoginWithNumberDataModel getInstance(){
        if (ncellLoginWithNumberDataModel == null) {
            ncellLoginWithNumberDataModel = new NcellLoginWithNumberDataModel();
        }
        return ncellLoginWithNumberDataModel;
    }

    public LiveData<NcellPhoneNumberResponse> sendNcellPhoneNumberForOTP(NcellPhoneNumber ncellPhoneNumber) {
        Retrofit v1_ntv = ApiManager.getAdapter_V1_NTV();
        final MutableLiveData<NcellPhoneNumberResponse> liveData = new MutableLiveData<>();

        // A fresh Retrofit proxy is made on each call and stored in the field, which later calls
        // overwrite.
        ncellApiInterface = v1_ntv.create(NcellApiInterface.class);
        ncellApiInterface.sendNcellPhoneNumberForOTP(ncellPhoneNumber).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<NcellPhoneNumberResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<NcellPhoneNumberResponse> responseBody) {
                        Gson gson = new Gson();
                        Timber.d("responsebody" + responseBody.body());
                        Log.d(tag, "onNext: ");
                        // Stays null for response codes not handled below
                        NcellPhoneNumberResponse mError = null;
                        // On 200 the server body itself is emitted, tagged with "200" as its
                        // response code.
                        if (responseBody.code() == 200) {
                            mError = responseBody.body();
                            mError.setResponseCode(String.valueOf(responseBody.code()));
                        } else if ((responseBody.code() >= 401 && responseBody.code() <= 404) || responseBody.code() == 422) {
                            try {
                                mError = gson.fromJson(responseBody.errorBody().string(), NcellPhoneNumberResponse.class);
                                mError.setResponseCode(String.valueOf(responseBody.code()));
                                mError.setError(mError.getError());
                            } catch (Exception e) {
                                e.printStackTrace();
                                mError = new NcellPhoneNumberResponse();
                                mError.setResponseCode(String.valueOf(responseBody.code()));
                                mError.setError("Server error or data malformed. Please contact your service provider.");
                            }
                        }
                        liveData.setValue(mError);

                    }

                    // Network exceptions are turned into text by ErrorHandling and marked with the
                    // fixed code "420", which observers can tell apart from the codes of server
                    // replies.
                    @Override
                    public void onError(Throwable e) {

                        NcellPhoneNumberResponse errorUser = new NcellPhoneNumberResponse();
                        errorUser.setResponseCode("420");
                        ErrorHandling errorHandling = new ErrorHandling();
                        String error = errorHandling.errorMessage(e);

                        errorUser.setError(error);
                        liveData.setValue(errorUser);

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Returned before the request finishes; it holds no value until onNext or onError sets
        // one.
        return liveData;
    }
}
