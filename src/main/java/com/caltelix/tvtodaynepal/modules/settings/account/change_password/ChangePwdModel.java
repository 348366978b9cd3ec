/*
 * Performs the change-password request for a presenter and reports the outcome to the listener
 * given at construction. The call built from ChangePwdAPIInterface runs on the IO scheduler, and
 * its callbacks run on the Android main thread. A 200 reply passes the ChangePassword body on.
 * Every other status, and every transport failure, is reduced to one message string for
 * onErrorGettingChangedData.
 */
package com.caltelix.tvtodaynepal.modules.settings.account.change_password;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.ChangePassword;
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

public class ChangePwdModel implements ChangePwdAPIInterface.ChangePwdInteractor {

    /**
     * Sole receiver of results. ChangePwdPresImpl passes itself in here, so replies go back to the
     * presenter that started the request.
     */
    ChangePwdAPIInterface.ChangePwdListner listener;

    public ChangePwdModel(ChangePwdAPIInterface.ChangePwdListner listener) {
        this.listener = listener;
    }

    @Override
    public void getPasswordData(String _token, String oldPwd, String newPwd, String confirmPwd) {
        ApiManager.getAdapter().create(ChangePwdAPIInterface.class).getData(_token, oldPwd, newPwd, confirmPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ChangePassword>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ChangePassword> response) {

                        Gson gson = new Gson();

                        // Only status 200 is success, so a 201 goes to the final branch. Non-2xx
                        // statuses arrive here rather than in onError, because the endpoint
                        // returns Response.
                        if (response.code() == 200) {
                            listener.onFnishGettingChangedData(response.body());
                        } else if (response.code() >= 401 && response.code() <= 404 || response.code() == 422) {
                            // Covers 401 through 404 and also 422, since && binds tighter than ||.
                            // The error body is parsed into UserError and its message is
                            // forwarded. If reading or parsing throws, a generic internal server
                            // error message is sent instead, so the listener still hears back.
                            try {
                                UserError error = gson.fromJson(response.errorBody().string(), UserError.class);
                                listener.onErrorGettingChangedData(error.getError());
                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onErrorGettingChangedData("Error: Internal server error");

                            }
                        } else if (response.code() == 503 || response.code() == 500) {
                            listener.onErrorGettingChangedData("Error: Internal server error");

                        } else {
                            listener.onErrorGettingChangedData("Error: Data could not be fetched");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace is printed first. Each known network exception type then
                        // maps to a fixed message, and anything else maps to a generic internal
                        // error.
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            listener.onErrorGettingChangedData("No Internet Connection.");
                        } else if (e instanceof UnknownHostException) {
                            listener.onErrorGettingChangedData("Couldn't connect to server.");
                            // can't connect
                        } else if (e instanceof SocketTimeoutException) {
                            listener.onErrorGettingChangedData("Connection timed out.");
                            // can't connect, timeout
                        } else if (e instanceof ConnectException) {
                            listener.onErrorGettingChangedData("Couldn't connect to server. Please check your network connection.");
                        } else {
                            listener.onErrorGettingChangedData("Internal Server Error.");
                            // something else
                        }

                    }

                    @Override
                    public void onComplete() {

                    }

                });


    }
}
