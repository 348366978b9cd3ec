/*
 * Sends the sign-up request and turns its outcome into either the parsed SignUp body or a
 * user-facing message for the listener given at construction. The call runs on the io scheduler
 * and results arrive on the Android main thread, so listener methods may touch views. HTTP status
 * codes are sorted out in onNext, while transport failures reach onError and are sorted by
 * exception type.
 */
package com.caltelix.tvtodaynepal.modules.register;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.SignUp;
import com.caltelix.tvtodaynepal.entity.UserError;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

public class SignUpDataModel implements SignUpAPIInterface.SignUpDataInteractor {
    SignUpAPIInterface.SignUpDataListener dataListener;

    public SignUpDataModel(SignUpAPIInterface.SignUpDataListener dataListener) {
        this.dataListener = dataListener;
    }


    @Override
    public void getRegisterData(String firstName, String lastName, String email, String telephone,
                                String password, String password_confirmation, String  device_model, String device_version) {
        // Creates the service from ApiManager's v1 adapter on each request; the Disposable passed
        // to onSubscribe is not kept.
        ApiManager.getAdapter_V1().create(SignUpAPIInterface.class).getRegisterData(firstName,lastName,email,telephone,password,password_confirmation,device_model,device_version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<SignUp>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<SignUp> signUpResponse) {
                        Gson gson = new Gson();
                        Timber.d("responsebody" + signUpResponse.body());

                        // Only 201 counts as success; a 200 falls through to the generic message
                        // at the end.
                        if (signUpResponse.code() == 201) {
                            dataListener.onFinishedGettingSignUpData(signUpResponse.body());
                        }else if ((signUpResponse.code() >= 401 && signUpResponse.code() <= 404) || signUpResponse.code() == 422) {
                            try {
                                UserError userError = gson.fromJson(signUpResponse.errorBody().string(), UserError.class);
                                dataListener.onErrorGettingSignUpData(userError.getError());
                            } catch (Exception e) {
                                e.printStackTrace();
                                dataListener.onErrorGettingSignUpData("Error: Internal server error");
                            }

                        }else if(signUpResponse.code() == 503 || signUpResponse.code() == 500){
                            dataListener.onErrorGettingSignUpData("Error: Internal server error");
                        }
                        else {
                            dataListener.onErrorGettingSignUpData("Error: Data could not be fetched");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Failures are checked in order: HttpException first, then unknown host,
                        // timeout and refused connection. Anything else gets the catch-all
                        // message.
                        if(e instanceof HttpException){
                            dataListener.onErrorGettingSignUpData("No Internet Connection.");
                        }else if(e instanceof UnknownHostException){
                            dataListener.onErrorGettingSignUpData("Couldn't connect to server.");
                        }else if(e instanceof SocketTimeoutException){
                            dataListener.onErrorGettingSignUpData("Connection timed out.");
                        }
                        else if(e instanceof ConnectException){
                            dataListener.onErrorGettingSignUpData("Couldn't connect to server. Please check your network connection.");
                        }
                        else {
                            dataListener.onErrorGettingSignUpData("Internal Server Error.");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
