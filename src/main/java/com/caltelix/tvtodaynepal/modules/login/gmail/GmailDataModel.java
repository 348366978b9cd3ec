/*
 * Sends a Google sign-in's profile and device details to the login API and returns the result as a
 * LiveData of GmailLoginData. getInstance creates one shared instance the first time it is called.
 * Each call to getGmailLoginData builds a fresh LiveData, runs the request on an io thread and
 * delivers the result on the main thread. A 200 reply carries the User body. Any other reply
 * carries its status code plus the message and error headers, and a transport failure is reported
 * through ErrorHandling.
 */
package com.caltelix.tvtodaynepal.modules.login.gmail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.GmailLoginData;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.modules.login.LoginAPIInterface;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class GmailDataModel {
    /**
     * Set on the first getInstance call and reused for every later call in the process.
     */
    private static GmailDataModel gmailDataModel;

    public static GmailDataModel getInstance(){
        if (gmailDataModel == null) {
            gmailDataModel = new GmailDataModel();
        }
        return gmailDataModel;
    }

    public LiveData<GmailLoginData> getGmailLoginData(String googleId, String firstName,
                                                      String middleName, String lastName,
                                                      String email, String avatar,
                                                      String firebaseToken, String deviceModel,
                                                      String deviceVersion){
        // Each call gets its own LiveData, so every login attempt is observed separately. It is
        // returned at once and stays empty until the request emits or fails.
        MutableLiveData<GmailLoginData> liveData = new MutableLiveData<>();
        // The call runs on the io scheduler and its callbacks switch to the main thread, which
        // setValue below requires. onSubscribe ignores the Disposable, so nothing here cancels the
        // request.
        ApiManager.getAdapter_V1_NTV().create(LoginAPIInterface.class)
                .getGmailData(googleId,firstName,middleName,lastName,
                        email,avatar,firebaseToken,deviceModel,deviceVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<User>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onError(Throwable e) {
                        ErrorHandling errorHandling = new ErrorHandling();
                        String errmessage = errorHandling.errorMessage(e);
                        GmailLoginData gmailLoginData = new GmailLoginData();
                        // 420 marks a request that failed without an HTTP response, such as a
                        // network error. The error is the text produced by ErrorHandling.
                        gmailLoginData.setResponseCode(420);
                        gmailLoginData.setError(errmessage);
                        liveData.setValue(gmailLoginData);
                    }
                    @Override
                    public void onNext(Response<User> userResponse) {
                        // Starts as null, so a null response posts null to observers, and they
                        // must handle a null value.
                        GmailLoginData gmailLoginData = null;
                        if (userResponse != null){
                            // Only exactly 200 counts as success. Another 2xx code, such as 201,
                            // takes the header branch below and carries no User.
                            if(userResponse.code() == 200){
                                gmailLoginData = new GmailLoginData();
                                gmailLoginData.setResponseCode(userResponse.code());
                                gmailLoginData.setUser(userResponse.body());
                            } else {
                                try{
                                    gmailLoginData = new GmailLoginData();
                                    gmailLoginData.setResponseCode(userResponse.code());
                                    // Failed replies take their message and error from response
                                    // headers, not the body, and a missing header leaves that
                                    // field null. If building the object throws, the partly filled
                                    // object is still posted below.
                                    gmailLoginData.setMessage(userResponse.headers().get("message"));
                                    gmailLoginData.setError(userResponse.headers().get("error"));

                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Every onNext path reaches this line, on the main thread chosen by
                        // observeOn.
                        liveData.setValue(gmailLoginData);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;
    }

}
