/*
 * Sends a channel package purchase request and reports either the server's
 * ChannelPackagePurchaseData or an error message to a ChannelPackagePurchaseListener. The call
 * goes through the non-V4 adapter on the io scheduler, and its callbacks come back on the main
 * thread. Retrofit's converter parses the success body. Status codes and transport exceptions
 * become messages much as in the movie package models, except that here a 500 body is read as a
 * server error payload.
 */
package com.caltelix.tvtodaynepal.modules.payment.packagepayment.purchase;

import android.util.Log;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.UserError;
import com.caltelix.tvtodaynepal.entity.payment.ChannelPackagePurchaseData;
import com.caltelix.tvtodaynepal.modules.payment.packagepayment.PackageApiInterface;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

public class ChannelPackagePurchaseDataModel implements PackageApiInterface.ChannelPackagePurchaseInteractor {
    final String logTag = ChannelPackagePurchaseDataModel.class.getSimpleName();
    PackageApiInterface.ChannelPackagePurchaseListener listener;

    public ChannelPackagePurchaseDataModel(PackageApiInterface.ChannelPackagePurchaseListener listener) {
        this.listener = listener;
    }

    @Override
    public void getChannelPackagePurchaseData(String customerId, String packageId, String channelId, String deviceUserId, String packageType, String apiKey) {
        Log.d(logTag, "getChannelPackagePurchaseData: ");
        // packageType is not part of the request; it is only handed back with the result so the
        // view knows which kind of package was bought.
        Observable<Response<ChannelPackagePurchaseData>> call1 = ApiManager.getAdapter()
                .create(PackageApiInterface.class).getChannelPackagePurchaseData(customerId, packageId, channelId, deviceUserId, apiKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
        call1.subscribe(new Observer<Response<ChannelPackagePurchaseData>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<ChannelPackagePurchaseData> response) {
                Gson gson = new Gson();
                if (response.code() == 200) {
                    // Retrofit has already converted the body to ChannelPackagePurchaseData, so no
                    // Gson parsing is needed on success.
                    ChannelPackagePurchaseData purchaseData = response.body();
                    listener.onFinishedGettingChannelPackagePurchaseData(purchaseData,packageType);
                } else if (response.code() >= 401 && response.code() <= 404 || response.code() == 422 || response.code() == 500) {
                    Timber.d("onResponse: 400-500,");
                    String jsonString = null;
                    try {
                        jsonString = response.errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The message from UserError.getError is passed to the listener unchanged.
                    UserError error = gson.fromJson(jsonString, UserError.class);
                    listener.onErrorGettingChannelPackagePurchaseData(error.getError());
                } else if (response.code() == 503) {
                    Timber.d("onResponse: 503,");
                    listener.onErrorGettingChannelPackagePurchaseData("Error: Internal server error");
                } else {
                    Timber.d("onResponse: other");
                    listener.onErrorGettingChannelPackagePurchaseData("Error: Data could not be fetched");
                }
            }

            // Failures before any Response exists, such as an unknown host, a timeout or a refused
            // connection, each get their own message; unmatched types get the generic one.
            @Override
            public void onError(Throwable e) {
                // if no internet connection or failed connection or timed out
                if (e instanceof HttpException) {
                    listener.onErrorGettingChannelPackagePurchaseData("No Internet Connection.");
                } else if (e instanceof UnknownHostException) {
                    listener.onErrorGettingChannelPackagePurchaseData("Couldn't connect to server.");
                } else if (e instanceof SocketTimeoutException) {
                    listener.onErrorGettingChannelPackagePurchaseData("Connection timed out.");
                } else if (e instanceof ConnectException) {
                    listener.onErrorGettingChannelPackagePurchaseData("Couldn't connect to server. Please check your network connection.");
                } else {
                    listener.onErrorGettingChannelPackagePurchaseData("Internal Server Error.");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
