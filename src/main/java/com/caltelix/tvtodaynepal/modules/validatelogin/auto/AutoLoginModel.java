/*
 * Calls the validateLogin endpoint for auto login and reports the outcome to an AutoLoginListener,
 * as either a User or an error message. The request runs on the IO scheduler, and results arrive
 * on the Android main thread. onNext classifies HTTP status codes and onError classifies transport
 * exceptions. Unlike the balance model, it uses the adapter from getAdapter_V1_NTV, and it treats
 * 500 like 503 instead of parsing its body.
 */
package com.caltelix.tvtodaynepal.modules.validatelogin.auto;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.UserError;
import com.caltelix.tvtodaynepal.modules.validatelogin.ValidateLoginApiInterface;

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

/**
 * Does the background process required for auto login.
 */
public class AutoLoginModel implements ValidateLoginApiInterface.AutoLoginInteractor {
    /**
     * AutoLoginPresImpl passes itself here; every callback calls it without a null check.
     */
    private ValidateLoginApiInterface.AutoLoginListener validateLoginListener;
    private final String TAG = AutoLoginModel.class.getSimpleName();

    /**
     * Package-private, so only classes in this package, such as AutoLoginPresImpl, can create the
     * model.
     */
    AutoLoginModel(ValidateLoginApiInterface.AutoLoginListener validateLoginListener) {
        this.validateLoginListener = validateLoginListener;
    }

    @Override
    public void getAutoLoginData(String authToken, String random) {
        Timber.tag(TAG).d("getAutoLoginData: ");
        ApiManager.getAdapter_V1_NTV().create(ValidateLoginApiInterface.class).getAutoLoginData(authToken, random)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<User>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<User> userResponse) {
                        Gson gson = new Gson();
                        // Logs the body before the status check; for non-2xx replies Retrofit's
                        // body() is null.
                        Timber.d("responsebody" + userResponse.body());
                        if (userResponse.code() == 200) {
                            User user = userResponse.body();
                            validateLoginListener.onFinishedGettingAutoLoginData(user);
                        } else if (userResponse.code() >= 401 && userResponse.code() <= 404 || userResponse.code() == 422) {
                            UserError userError;
                            // A failure to read or parse the error body, or to use the parsed
                            // result, gives the fixed internal-server-error text instead.
                            try {
                                userError = gson.fromJson(userResponse.errorBody().string(), UserError.class);
                                validateLoginListener.onErrorGettingAutoLoginData(userError.getError());
                            } catch (Exception e) {
                                e.printStackTrace();
                                validateLoginListener.onErrorGettingAutoLoginData("Error: Internal server error");
                            }
                        } else if (userResponse.code() == 503 || userResponse.code() == 500) {
                            validateLoginListener.onErrorGettingAutoLoginData("Error: Internal server error");
                        } else {
                            validateLoginListener.onErrorGettingAutoLoginData("Error: Data could not be fetched");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            validateLoginListener.onErrorGettingAutoLoginData("No Internet Connection.");

                        } else if (e instanceof UnknownHostException) {
                            validateLoginListener.onErrorGettingAutoLoginData("Couldn't connect to server.");

                        } else if (e instanceof SocketTimeoutException) {
                            validateLoginListener.onErrorGettingAutoLoginData("Connection timed out.");

                        } else if (e instanceof ConnectException) {
                            validateLoginListener.onErrorGettingAutoLoginData("Couldn't connect to server. Please check your network connection.");

                        } else {
                            validateLoginListener.onErrorGettingAutoLoginData("Internal Server Error.");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


}
