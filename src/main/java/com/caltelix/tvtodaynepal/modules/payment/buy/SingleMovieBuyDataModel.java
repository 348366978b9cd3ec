/*
 * Performs the movie purchase request and reports the outcome to a listener, normally
 * SingleMovieBuyPresImpl. The call runs on the IO scheduler, and its results are handled on the
 * Android main thread. onNext sorts responses by HTTP status, and onError maps network exceptions
 * to fixed messages.
 */
package com.caltelix.tvtodaynepal.modules.payment.buy;

import android.util.Log;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.UserError;
import com.caltelix.tvtodaynepal.entity.payment.SingleMovieBuyData;
import com.caltelix.tvtodaynepal.entity.payment.SingleMovieBuyFailureData;
import com.caltelix.tvtodaynepal.modules.payment.PaymentApiInterface;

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

public class SingleMovieBuyDataModel implements PaymentApiInterface.SingleMovieBuyInteractor {
    PaymentApiInterface.SingleMovieBuyListener listener;
    final String tag= SingleMovieBuyDataModel.class.getSimpleName();
    public SingleMovieBuyDataModel(PaymentApiInterface.SingleMovieBuyListener listener) {
        this.listener = listener;
    }

    @Override
    public void getBuyData(String header, String requestValue, String requestBody) {
        Log.d(tag,"getBuyData: ");

        // Uses the getAdapter_V4 accessor of ApiManager, not the getAdapter accessor used by the
        // channel purchase.
        ApiManager.getAdapter_V4().create(PaymentApiInterface.class).getBuyData(header,requestValue,requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<SingleMovieBuyData>>() {
                    // The Disposable is ignored, so the request cannot be cancelled from this
                    // class.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<SingleMovieBuyData> response) {

                        Gson gson = new Gson();
                        if (response.code() == 200) {
                            Timber.d("onResponse: 200,");
                            SingleMovieBuyData responseData = response.body();
                            listener.onFinishedGettingBuyData(responseData,requestBody);
                        } else if (response.code() == 203) {
                            Timber.d("onResponse: 203,");
                            try {
                                // A 203 body was decoded as SingleMovieBuyData, so it is written
                                // back to JSON and read as SingleMovieBuyFailureData; a Gson
                                // failure becomes the internal server error message.
                                SingleMovieBuyFailureData responseData= gson.fromJson(gson.toJson(response.body()),SingleMovieBuyFailureData.class);
                                listener.onFinishedGettingBuyData(responseData);
                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onErrorGettingBuyData("Error: Internal server error");
                            }
                        } else if ((response.code() >= 401 && response.code() <= 404) || response.code() == 422 || response.code() == 500) {
                            Timber.d("onResponse: 400-500,");
                            try {
                                // If the error body is empty, Gson returns null and getError
                                // throws; reading the error body can also throw IOException, and
                                // both end in the catch.
                                UserError userError = gson.fromJson(response.errorBody().string(), UserError.class);
                                listener.onErrorGettingBuyData(userError.getError());
                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onErrorGettingBuyData("Error: Internal server error");
                            }
                        } else if (response.code() == 503) {
                            Timber.d("onResponse: 503,");
                            listener.onErrorGettingBuyData("Error: Internal server error");
                        } else {
                            Timber.d("onResponse: other");
                            listener.onErrorGettingBuyData("Error: Data could not be fetched");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception types are tested in this order and the first match picks
                        // the message; any other Throwable gets "Internal Server Error.".
                        if (e instanceof HttpException) {
                            listener.onErrorGettingBuyData("No Internet Connection.");
                        } else if (e instanceof UnknownHostException) {
                            listener.onErrorGettingBuyData("Couldn't connect to server.");
                        } else if (e instanceof SocketTimeoutException) {
                            listener.onErrorGettingBuyData("Connection timed out.");
                        } else if (e instanceof ConnectException) {
                            listener.onErrorGettingBuyData("Couldn't connect to server. Please check your network connection.");
                        } else {
                            listener.onErrorGettingBuyData("Internal Server Error.");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
