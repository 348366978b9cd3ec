/*
 * Sends an unsubscribe request through Retrofit and turns the outcome into one
 * NcellPhoneNumberResponse, posted on a new LiveData. The request runs on the RxJava io scheduler
 * and its callbacks on the Android main thread, which is why setValue can be used. A 200 reply
 * posts the parsed body. Codes 401 to 404, 415 and 422 post the error body parsed with Gson, and
 * any other code posts null. A transport failure posts a built response tagged "SelfErrorCode".
 * Each call returns its own LiveData.
 */
package com.caltelix.tvtodaynepal.modules.ncell.ncelllogin.unsubscribe;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.ncell.NcellPhoneNumberResponse;
import com.caltelix.tvtodaynepal.modules.ncell.ncelllogin.NcellApiInterface;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class NcellUnsubscribeDataModel {
    /**
     * Shared instance, created on first use by getInstance and reused after that.
     */
    private static NcellUnsubscribeDataModel ncellLoginWithNumberDataModel;
    private static int objCount;
    private NcellApiInterface ncellApiInterface;

    private NcellUnsubscribeDataModel() {}

    public static NcellUnsubscribeDataModel getInstance() {
        if (ncellLoginWithNumberDataModel == null) ncellLoginWithNumberDataModel = new NcellUnsubscribeDataModel();

        return ncellLoginWithNumberDataModel;
    }


    final String logTag = NcellUnsubscribeDataModel.class.getSimpleName();

    public LiveData<NcellPhoneNumberResponse> unSubscribe(String phoneNumber, String clickID
            ,String packageType ) {
        Retrofit retrofit = ApiManager.getAdapter();
        final MutableLiveData<NcellPhoneNumberResponse> liveData = new MutableLiveData<>();
        // Rebuilt from the current Retrofit adapter on every call, so the field holds the proxy
        // from the latest call.
        ncellApiInterface = retrofit.create(NcellApiInterface.class);

        ncellApiInterface.unSubscribe(phoneNumber, clickID, packageType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<NcellPhoneNumberResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<NcellPhoneNumberResponse> retrofitResponse) {
                        Gson gson = new Gson();
                        Timber.d("responsebody" + String.valueOf(retrofitResponse.body()));
                        Log.d(logTag, "onNext: ");
                        NcellPhoneNumberResponse packageEntity = null;
                        // Only exactly 200 counts as success. Other 2xx codes match no branch and
                        // leave packageEntity null.
                        if (retrofitResponse.code() == 200) {
                            packageEntity = retrofitResponse.body();
                            packageEntity.setResponseCode(String.valueOf(retrofitResponse.code()));

                        } else if (retrofitResponse.code() >= 401 &&
                                retrofitResponse.code() <= 404 ||
                                retrofitResponse.code() == 422 ||
                                retrofitResponse.code() == 415) {
                            // Because && binds tighter than ||, this branch takes (401 to 404) or
                            // 422 or 415. For example, 403 and 415 enter it, while 400 and 500 do
                            // not.
                            try {
                                // If reading the error body or parsing it fails, the exception is
                                // printed before anything is assigned, so packageEntity stays
                                // null.
                                packageEntity = gson.fromJson(retrofitResponse.errorBody().string(),
                                        NcellPhoneNumberResponse.class);
                                if (packageEntity != null) {
                                    packageEntity.setResponseCode(String.valueOf(retrofitResponse.code()));
                                    packageEntity.setError(packageEntity.getError());
                                }
                            } catch (IOException | JsonParseException e) {
                                e.printStackTrace();
                            }

                        }
                        // Runs for every HTTP code, so observers receive null whenever no branch
                        // filled packageEntity.
                        liveData.setValue(packageEntity);

                    }

                    @Override
                    public void onError(Throwable e) {

                        NcellPhoneNumberResponse unAuthenticatedError
                                = new NcellPhoneNumberResponse();
                        // A marker that is not a number lets observers tell a stream failure apart
                        // from an HTTP reply, whose code is stored as its numeric string.
                        unAuthenticatedError.setResponseCode("SelfErrorCode");
                        unAuthenticatedError.setError(new ErrorHandling().errorMessage(e));
                        liveData.setValue(unAuthenticatedError);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;
    }


}
