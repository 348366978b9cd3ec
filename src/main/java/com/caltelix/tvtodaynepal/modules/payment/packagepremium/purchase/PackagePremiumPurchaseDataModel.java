/*
 * Sends a premium package purchase request through a Retrofit interface built from ApiManager's
 * adapter and turns the reply into one of two listener callbacks. The request runs on an IO thread
 * and the result is observed on the Android main thread, so the listener is called on the main
 * thread. A 200 reply passes its body and the caller's language on. Every other reply or failure
 * becomes a text message sent to the error callback. The listener is fixed at construction and
 * receives the outcome of every request made through this instance.
 */
package com.caltelix.tvtodaynepal.modules.payment.packagepremium.purchase;

import android.util.Log;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.UserError;
import com.caltelix.tvtodaynepal.entity.payment.PackagePremiumPurchaseData;
import com.caltelix.tvtodaynepal.modules.payment.packagepremium.PackagePremiumApiInterface;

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

public class PackagePremiumPurchaseDataModel implements PackagePremiumApiInterface.PackagePremiumPurchaseInteractor {

    final String tag = PackagePremiumPurchaseDataModel.class.getSimpleName();
    /**
     * Receives every outcome. The constructor assigns it once, and it is called from the main
     * thread.
     */
    PackagePremiumApiInterface.PackagePremiumPurchaseListener listener;

    public PackagePremiumPurchaseDataModel(PackagePremiumApiInterface.PackagePremiumPurchaseListener listener) {
        this.listener = listener;
    }

    @Override
    public void getPackagePremiumPurchaseData(String user_id, String package_id, String payment_type, String code, String language) {
        Log.d(tag, "getPackagePremiumPurchaseData: ");
        // A new API proxy is created for each call, and the five arguments go to the endpoint
        // unchanged.
        ApiManager.getAdapter().create(PackagePremiumApiInterface.class)
                .getPackagePremiumPurchaseData(user_id, package_id, payment_type, code, language)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<PackagePremiumPurchaseData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<PackagePremiumPurchaseData> value) {
                        Gson gson = new Gson();

                        // Only exactly 200 counts as success, so other 2xx codes such as 201 fall
                        // to the final branch.
                        if (value.code() == 200) {
                            Timber.d("onResponse: 200,");
                            // The body may be null; it is passed on as is, together with the
                            // language the caller supplied.
                            PackagePremiumPurchaseData data = value.body();
                            listener.onFinishedGettingPackagePremiumPurchaseData(data, language);
                            return;
                        } else if ((value.code() >= 401 && value.code() <= 404) || value.code() == 422 || value.code() == 500) {
                            Timber.d("onResponse: 400-500,");
                            try {
                                // Any exception while reading or parsing the error body ends in
                                // the catch and yields the fixed server-error text. That includes
                                // a null error body, or a null parse result when getError is
                                // called.
                                UserError response = gson.fromJson(value.errorBody().string(), UserError.class);
                                listener.onErrorGettingPackagePremiumPurchaseData(response.getError());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                listener.onErrorGettingPackagePremiumPurchaseData("Error: Internal server error");
                                return;
                            }
                        } else if (value.code() == 503) {
                            Timber.d("onResponse: 503,");
                            listener.onErrorGettingPackagePremiumPurchaseData("Error: Internal server error");
                            return;
                        } else {
                            Timber.d("onResponse: other");
                            listener.onErrorGettingPackagePremiumPurchaseData("Error: Data could not be fetched");
                            return;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures without a usable reply are mapped to fixed messages by
                        // exception type, checked in this order. Anything unmatched gets the
                        // generic text.
                        if (e instanceof HttpException) {
                            listener.onErrorGettingPackagePremiumPurchaseData("No Internet Connection.");
                        } else if (e instanceof UnknownHostException) {
                            listener.onErrorGettingPackagePremiumPurchaseData("Couldn't connect to server.");
                        } else if (e instanceof SocketTimeoutException) {
                            listener.onErrorGettingPackagePremiumPurchaseData("Connection timed out.");
                        } else if (e instanceof ConnectException) {
                            listener.onErrorGettingPackagePremiumPurchaseData("Couldn't connect to server. Please check your network connection.");
                        } else {
                            listener.onErrorGettingPackagePremiumPurchaseData("Internal Server Error.");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }


                });
    }

}
