/*
 * Verifies an Ncell OTP with the server and reports the result as a LiveData<User> created per
 * call. Every response first clears stored login data in Realm. On 200 the returned user is marked
 * logged in as an Ncell login and saved. In each case a User carrying a responseCode string, plus
 * an error message on failure, is set on the LiveData. Requests run on an IO thread, and results
 * arrive on the main thread, where the Realm writes and setValue happen.
 */
package com.caltelix.tvtodaynepal.modules.ncell.ncelllogin;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.ncell.NcellOTP;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmCreateOrUpdate;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmDelete;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class NcellOTPDataModel  {

    private static NcellOTPDataModel ncellLoginWithNumberDataModel=null;
    private static int objCount=0;

    final String tag = NcellOTPDataModel.class.getSimpleName();
    private NcellApiInterface ncellApiInterface;
    /**
     * Reassigned to the default instance on each verification call, on the caller's thread, and
     * used by that call's callbacks on the main thread.
     */
    private Realm realm;

    private NcellOTPDataModel() {}

    public static NcellOTPDataModel getInstance(){
        if (ncellLoginWithNumberDataModel == null) {
            ncellLoginWithNumberDataModel = new NcellOTPDataModel();
        }
        return ncellLoginWithNumberDataModel;
    }

    public LiveData<User> sendNcellPhoneNumberForOTP(NcellOTP ncellOTP) {

        realm = Realm.getDefaultInstance();
        Retrofit v1_ntv = ApiManager.getAdapter_V1_NTV();
        final MutableLiveData<User> liveData = new MutableLiveData<>();

        ncellApiInterface = v1_ntv.create(NcellApiInterface.class);
        ncellApiInterface.verifyNcellOTP(ncellOTP).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<User>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<User> responseBody) {
                        // Runs for every response before the status is checked, so a rejected OTP
                        // also leaves no stored login data.
                        RealmDelete.clearDataLogout(realm);
                        Gson gson = new Gson();
                        Timber.d("responsebody" + responseBody.body());
                        Log.d(tag, "onNext: ");
                        User mError = null;
                        // On 200 the body becomes the signed-in user: flagged logged in, typed as
                        // an Ncell login, tagged "200" and written to Realm before observers
                        // receive it.
                        if (responseBody.code() == 200) {
                            mError = responseBody.body();
                            mError.setLoggedin(true);
                            mError.setUserType(LinkConfig.LOGIN_NCELL);
                            mError.setResponseCode(String.valueOf(responseBody.code()));
                            RealmCreateOrUpdate.addUserInfo(mError, realm);
                        } else if ((responseBody.code() >= 401 && responseBody.code() <= 404) || responseBody.code() == 422) {
                            try {
                                mError = gson.fromJson(responseBody.errorBody().string(), User.class);
                                mError.setResponseCode(String.valueOf(responseBody.code()));
                                mError.setError(mError.getError());
                            } catch (Exception e) {
                                e.printStackTrace();
                                mError = new User();
                                mError.setResponseCode(String.valueOf(responseBody.code()));
                                mError.setError("Server error or data malformed. Please contact your service provider.");
                            }
                        }
                        else{
                            mError = new User();
                            mError.setResponseCode(String.valueOf(responseBody.code()));
                            mError.setError("Error: Internal server error");
                        }
                        liveData.setValue(mError);

                    }

                    // Transport failures get the fixed marker "SelfErrorCode" in place of a
                    // numeric status, with the message text coming from ErrorHandling.
                    @Override
                    public void onError(Throwable e) {

                        User errorUser = new User();
                        errorUser.setResponseCode("SelfErrorCode");

                        ErrorHandling errorHandling = new ErrorHandling();
                        String error = errorHandling.errorMessage(e);

                        errorUser.setError(error);
                        liveData.setValue(errorUser);

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Returned immediately and empty until a callback sets the value.
        return liveData;
    }
}
