/*
 * Fetches the authenticated user's balance and turns each outcome into one listener callback.
 * getUserBalanceData builds the Retrofit service, runs the request on the IO scheduler and
 * delivers results on the Android main thread, so the listener can touch the UI directly. onNext
 * maps the HTTP status either to the parsed UserBalance or to an error string. onError maps
 * transport exceptions to fixed messages.
 */
package com.caltelix.tvtodaynepal.modules.userbalance;

import android.util.Log;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.UserError;
import com.caltelix.tvtodaynepal.entity.userbalance.UserBalance;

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
 * This class performs the data manipulation part of {@link UserBalancePresImpl}
 * It provides an interface to {@link UserBalancePresImpl} for setting up presenters and list of {@link UserBalance}
 */
public class UserBalanceDataModel implements UserBalanceApiInterface.UserBalanceInteractor {
    final String tag = UserBalanceDataModel.class.getSimpleName();

    /**
     * Receives every result; it is set once by the constructor and must not be null, because the
     * callbacks call it without a check.
     */
    UserBalanceApiInterface.UserBalanceListener listener;

    public UserBalanceDataModel(UserBalanceApiInterface.UserBalanceListener listener){

        this.listener = listener;
    }


    @Override
    public void getUserBalanceData(String authToken) {
        Log.d(tag, "getUserBalanceData: ");
        // A new service proxy is created from ApiManager's adapter on each call; unsubscribeOn(io)
        // keeps the disposal work off the main thread.
        ApiManager.getAdapter().create(UserBalanceApiInterface.class).getUserBalanceData(authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<UserBalance>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<UserBalance> balanceResponse) {

                        Gson gson = new Gson();
                        // Only exactly 200 counts as success; other 2xx codes, such as 204, fall
                        // through to the final generic branch.
                        if (balanceResponse.code() == 200) {
                            Timber.d("onResponse: 200,");

                            UserBalance user = balanceResponse.body();

                            listener.onFinishedGettingUserBalanceData(user);
                        } else if (balanceResponse.code() >= 401 && balanceResponse.code() <= 404 || balanceResponse.code() == 422 || balanceResponse.code() == 500) {
                            Timber.d("onResponse: 400-500,");
                            UserError userError;
                            // Any exception while reading or parsing the error body, or while
                            // using the parsed result, replaces the server message with the fixed
                            // internal-server-error text.
                            try {
                                userError = gson.fromJson(balanceResponse.errorBody().string(), UserError.class);
                                listener.onErrorGettingUserBalanceData(userError.getError());
                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onErrorGettingUserBalanceData("Error: Internal server error");
                            }
                        } else if (balanceResponse.code() == 503) {
                            Timber.d("onResponse: 503,");
                            listener.onErrorGettingUserBalanceData("Error: Internal server error");
                        } else {
                            Timber.d("onResponse: other");
                            listener.onErrorGettingUserBalanceData("Error: Data could not be fetched");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            listener.onErrorGettingUserBalanceData("No Internet Connection.");

                        } else if (e instanceof UnknownHostException) {
                            listener.onErrorGettingUserBalanceData("Couldn't connect to server.");

                        } else if (e instanceof SocketTimeoutException) {
                            listener.onErrorGettingUserBalanceData("Connection timed out.");

                        } else if (e instanceof ConnectException) {
                            listener.onErrorGettingUserBalanceData("Couldn't connect to server. Please check your network connection.");

                        } else {
                            listener.onErrorGettingUserBalanceData("Internal Server Error.");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


}
