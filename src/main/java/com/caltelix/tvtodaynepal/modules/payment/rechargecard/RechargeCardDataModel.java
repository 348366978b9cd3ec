/*
 * Sends the recharge card PIN to the payment API and turns the reply into one of the listener's
 * three callbacks. The request comes from an ApiManager adapter, runs on the IO scheduler and is
 * observed on the Android main thread, so callbacks reach the presenter and then the activity on
 * the UI thread. Statuses are sorted in onNext: 200 gives success data, 404 gives failure data,
 * and any other status or a parse failure gives an error message. Transport exceptions are sorted
 * in onError.
 */
package com.caltelix.tvtodaynepal.modules.payment.rechargecard;

import android.util.Log;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.UserError;
import com.caltelix.tvtodaynepal.entity.payment.RechargeCardFailureData;
import com.caltelix.tvtodaynepal.entity.payment.RechargeCardSuccessData;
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

public class RechargeCardDataModel implements PaymentApiInterface.RechargeCardInteractor {

    final String logTag = RechargeCardDataModel.class.getSimpleName();

    PaymentApiInterface.RechargeCardListener listener;

    public RechargeCardDataModel(PaymentApiInterface.RechargeCardListener listener) {
        this.listener = listener;
    }

    @Override
    public void getRechargeCardData(String bearerToken, String pinNumber, String deviceType) {
        Log.d(logTag, "getRechargeCardData: " );
        // retry(5) resubscribes, repeating the whole request, up to five more times after a
        // failure before onError is reached, so a single tap can send as many as six requests.
        ApiManager.getAdapter_V5().create(PaymentApiInterface.class)
                .getRechargeCardData(bearerToken,pinNumber,deviceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .retry(5)
                .subscribe(new Observer<Response<RechargeCardSuccessData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<RechargeCardSuccessData> rechargeCardSuccessDataResponse) {
                        Gson gson = new Gson();
                        // Because the stream emits a Retrofit Response for any HTTP status, status
                        // handling happens here rather than in onError; a 200 passes the parsed
                        // body straight on.
                        if (rechargeCardSuccessDataResponse.code() == 200) {//Success 200
                            Timber.d("onResponse: " + "200,");
                            RechargeCardSuccessData rechargeCardSuccessData = rechargeCardSuccessDataResponse.body();
                            listener.onFinishedGettingRechargeCardData(rechargeCardSuccessData);
                        }
                        else if ((rechargeCardSuccessDataResponse.code() == 404)) {//Failed 404
                            Timber.d("onResponse: " + "404,");
                            try {
                                RechargeCardFailureData rechargeCardFailureData =
                                        gson.fromJson(rechargeCardSuccessDataResponse.errorBody().string(),
                                                RechargeCardFailureData.class);
                                listener.onFinishedGettingRechargeCardData(rechargeCardFailureData);
                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onErrorGettingRechargeCardData("Error: Internal server error");
                            }
                        }
                        else if (((rechargeCardSuccessDataResponse.code() >= 401) &&
                                (rechargeCardSuccessDataResponse.code() <= 403) ||
                                (rechargeCardSuccessDataResponse.code() == 422) ||
                                (rechargeCardSuccessDataResponse.code() == 500))) {//401-403, 422, 500
                            Timber.d("onResponse: " + "400-500,");
                            try {
                                UserError userError = gson.fromJson(rechargeCardSuccessDataResponse.errorBody().string(), UserError.class);
                                listener.onErrorGettingRechargeCardData(userError.getError());
                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onErrorGettingRechargeCardData("Error: Internal server error");
                            }
                        } else if (rechargeCardSuccessDataResponse.code() == 503) {
                            Timber.d("onResponse: " + "503,");
                            listener.onErrorGettingRechargeCardData("Error: Internal server error");
                        } else {
                            Timber.d("onResponse: " + "other");
                            listener.onErrorGettingRechargeCardData("Error: Data could not be fetched");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only exceptions from the stream land here, after the retries are used
                        // up; each listed exception type maps to its own fixed message and
                        // anything else gets a generic one.
                        if (e instanceof HttpException) {
                            listener.onErrorGettingRechargeCardData("No Internet Connection.");
                        } else if (e instanceof UnknownHostException) {
                            listener.onErrorGettingRechargeCardData("Couldn't connect to server.");
                        } else if (e instanceof SocketTimeoutException) {
                            listener.onErrorGettingRechargeCardData("Connection timed out.");
                        } else if (e instanceof ConnectException) {
                            listener.onErrorGettingRechargeCardData("Couldn't connect to server. Please check your network connection.");
                        } else {
                            listener.onErrorGettingRechargeCardData("Internal Server Error.");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
