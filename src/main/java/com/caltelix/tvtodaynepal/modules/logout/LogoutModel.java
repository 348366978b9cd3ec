/*
 * Performs the logout request and maps its outcome to exactly one listener call: success with the
 * parsed LogoutResponse, or an error message. The request runs on the io scheduler and results
 * arrive on the main thread, so the listener (LogoutPresImpl in this document) can pass them
 * straight to views.
 */
package com.caltelix.tvtodaynepal.modules.logout;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.LogoutResponse;
import com.caltelix.tvtodaynepal.entity.UserError;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import retrofit2.Response;

import timber.log.Timber;

public class LogoutModel implements LogoutApiInterface.LogoutInteractor {
    /**
     * Receives every result; it is set once in the constructor.
     */
    LogoutApiInterface.LogoutListener listener;

    public LogoutModel(LogoutApiInterface.LogoutListener listener) {
        this.listener = listener;
        Realm realm = Realm.getDefaultInstance();
    }

    @Override
    public void logout(String authorization) {

        // Uses ApiManager.getAdapter, so the logout path is resolved against that adapter's base
        // URL.
        ApiManager.getAdapter()
                .create(LogoutApiInterface.class)
                .logout(authorization)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<LogoutResponse>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<LogoutResponse> response) {
                        Gson gson = new Gson();
                        Timber.d("responsebody" + response.body());
                        // Only 200 counts as success. The body is passed on as it is and may be
                        // null.
                        if (response.code() == 200) {
                            listener.successfulLogout(response.body());
                        } else if (response.code() >= 401 && response.code() <= 404 || response.code() == 422) {
                            try {
                                // These statuses carry a JSON UserError body, and its error text
                                // is what gets shown. If that body is missing or can't be parsed,
                                // the server-error message is sent instead.
                                UserError userError = gson.fromJson(response.errorBody().string(),
                                        UserError.class);
                                listener.logoutError(userError.getError());
                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.logoutError("Error: Internal server error");
                            }
                        } else if (response.code() == 503 || response.code() == 500) {
                            listener.logoutError("Error: Internal server error");
                        } else {
                            // Any other status, such as 400 or 502, gets this general message.
                            listener.logoutError("Error: Data could not be fetched");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Transport failures are turned into text by ErrorHandling.
                        String message = new ErrorHandling().errorMessage(e);
                        listener.logoutError(message);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
