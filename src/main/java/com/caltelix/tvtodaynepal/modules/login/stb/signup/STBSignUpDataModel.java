/*
 * Sends a set-top-box sign-up request and turns the reply into an STBSignUpLiveData, delivered
 * through a new LiveData for each call. One lazily created instance is shared, and STBViewModel
 * calls signUp and keeps the LiveData it returns. The request runs on the io scheduler and its
 * result is posted on the main thread. There, success, a server-side status and a transport
 * failure each fill in a response code and either the sign-up data or a message.
 */
package com.caltelix.tvtodaynepal.modules.login.stb.signup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.stb.STBSignUpData;
import com.caltelix.tvtodaynepal.entity.stb.STBSignUpLiveData;
import com.caltelix.tvtodaynepal.modules.login.stb.STBApiInterface;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class STBSignUpDataModel {
    private static STBSignUpDataModel stbSignUpDataModel = null;

    private STBSignUpDataModel(){

    }

    /**
     * Creates the shared instance on the first call and returns that same instance on every later
     * call.
     */
    public static STBSignUpDataModel getInstance(){
        if (stbSignUpDataModel == null){
            stbSignUpDataModel = new STBSignUpDataModel();
        }
        return stbSignUpDataModel;
    }

    /**
     * Returns at once with an empty LiveData whose value is set later by onNext or onError. Each
     * call makes a new LiveData, so callers must observe the one this call returned.
     */
    LiveData<STBSignUpLiveData> signUp(String casId, String password, String mobile, String passwordConfirmation){
        MutableLiveData<STBSignUpLiveData> liveData = new MutableLiveData<>();
        ApiManager.getAdapter_V5()
                .create(STBApiInterface.class)
                .performSignUp(casId, password, mobile, passwordConfirmation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<STBSignUpData>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<STBSignUpData> response) {
                        STBSignUpLiveData stbSignUpLiveData = null;
                        // Only 201 counts as success. A 201 with an empty body leaves
                        // stbSignUpLiveData null, so observers receive null rather than an object.
                        if (response.code() == 201){
                            if (response.body() != null){
                                stbSignUpLiveData = new STBSignUpLiveData();
                                stbSignUpLiveData.setResponseCode(response.code());
                                stbSignUpLiveData.setSignUpData(response.body());
                            }
                        } else {
                            try {
                                stbSignUpLiveData = new STBSignUpLiveData();
                                stbSignUpLiveData.setResponseCode(response.code());
                                // For any status other than 201, the message is read from a
                                // response header named message, not from the body; it is null
                                // when that header is absent.
                                stbSignUpLiveData.setMessage(response.headers().get("message"));
                            } catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                        liveData.setValue(stbSignUpLiveData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        STBSignUpLiveData signUpLiveData = new STBSignUpLiveData();
                        // Network and parsing failures are reported with code 420 and a message
                        // from ErrorHandling, so observers treat them like any other non-201
                        // result.
                        signUpLiveData.setResponseCode(420);
                        e.printStackTrace();
                        signUpLiveData.setMessage(new ErrorHandling().errorMessage(e));
                        liveData.setValue(signUpLiveData);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;
    }

}
