/*
 * Sends an auth token to the validate-login endpoint through Retrofit and RxJava, and turns each
 * outcome into exactly one callback on the listener given at construction. The request runs on the
 * IO scheduler and results are observed on the Android main thread, so listener callbacks run on
 * the UI thread. A 200 response hands the body over as a User. Every other status code, and every
 * transport exception, is reduced to a message string passed to the error callback.
 */
package com.caltelix.tvtodaynepal.modules.validatelogin.validate;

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

public class ValidateLoginModel implements ValidateLoginApiInterface.ValidateLoginInteractor {
    private ValidateLoginApiInterface.ValidateLoginListener validateLoginListener;
    private final String TAG = ValidateLoginModel.class.getSimpleName();

    /**
     * The listener receives every result of getValidateLoginData, so it must be non-null before
     * any request is made.
     */
    ValidateLoginModel(ValidateLoginApiInterface.ValidateLoginListener validateLoginListener) {
        this.validateLoginListener = validateLoginListener;
    }

    @Override
    public void getValidateLoginData(String authToken) {

        Timber.tag(TAG).d("getValidateLoginData: ");

        // A new service instance is created from the adapter on each call. The Disposable from
        // onSubscribe is not kept, so nothing here can cancel a request once it has started.
        ApiManager.getAdapter_V1_NTV()
                .create(ValidateLoginApiInterface.class)
                .getValidateLoginData(authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<User>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<User> response) {
                        Gson gson = new Gson();
                        Timber.d("responsebody" + response.body());

                        // Branches are checked in order. 200 is success. 402, 403 and 422 parse
                        // the error body. 500 and 503 give a fixed server message. 400 and 401
                        // give a marker. Any other code, for example 201 or 404, gives the "could
                        // not be fetched" text.
                        if (response.code() == 200)
                            validateLoginListener.onFinishedGettingValidateLoginData(response.body());
                        else if (response.code() >= 402 && response.code() < 404 || response.code() == 422) {
                            try {
                                // If the error body is absent or is not JSON matching UserError,
                                // the catch below forwards the internal-server-error text instead,
                                // so the listener still gets one callback.
                                UserError userError = gson.fromJson(response.errorBody().string(), UserError.class);
                                validateLoginListener.onErrorGettingValidateLoginData(userError.getError());

                            } catch (Exception e) {
                                e.printStackTrace();
                                validateLoginListener.onErrorGettingValidateLoginData("Error: Internal server error");
                            }

                        } else if (response.code() == 503 || response.code() == 500) {
                            validateLoginListener.onErrorGettingValidateLoginData("Error: Internal server error");
                        } else if (response.code() == 400 || response.code() == 401) {
                            // "cleardata" is a marker rather than display text; the receiving view
                            // has to compare for it.
                            validateLoginListener.onErrorGettingValidateLoginData("cleardata");
                        } else {
                            validateLoginListener.onErrorGettingValidateLoginData("Error: Data could not be fetched");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Exception types are tested in order and the first match wins; any other
                        // Throwable falls through to the generic "Internal Server Error." message.
                        if (e instanceof HttpException)
                            validateLoginListener.onErrorGettingValidateLoginData("No Internet Connection.");
                        else if (e instanceof UnknownHostException) {
                            validateLoginListener.onErrorGettingValidateLoginData("Couldn't connect to server.");
                        } else if (e instanceof SocketTimeoutException) {
                            validateLoginListener.onErrorGettingValidateLoginData("Connection timed out.");
                        } else if (e instanceof ConnectException) {
                            validateLoginListener.onErrorGettingValidateLoginData("Couldn't connect to server. Please check your network connection.");
                        } else
                            validateLoginListener.onErrorGettingValidateLoginData("Internal Server Error.");
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
}
