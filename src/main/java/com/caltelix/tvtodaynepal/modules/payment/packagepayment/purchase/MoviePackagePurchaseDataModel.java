/*
 * Sends a movie package purchase request on the V4 adapter and reports the converted
 * MoviePackagePurchaseDataMain, or an error message, to a MoviePackagePurchaseListener. The
 * request runs on the io scheduler, and its callbacks come back on the main thread. Non-200 status
 * codes and transport exceptions are turned into user-facing strings, with 401 to 404 and 422
 * using the message from the server's UserError body.
 */
package com.caltelix.tvtodaynepal.modules.payment.packagepayment.purchase;

import android.util.Log;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.UserError;
import com.caltelix.tvtodaynepal.entity.payment.MoviePackagePurchaseDataMain;
import com.caltelix.tvtodaynepal.modules.payment.packagepayment.PackageApiInterface;

import io.reactivex.Observable;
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

public class MoviePackagePurchaseDataModel implements PackageApiInterface.MoviePackagePurchaseInteractor {
    final String logTag = MoviePackagePurchaseDataModel.class.getSimpleName();
    PackageApiInterface.MoviePackagePurchaseListener listener;

    public MoviePackagePurchaseDataModel(PackageApiInterface.MoviePackagePurchaseListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the channel purchase, packageType is sent to the server here; position is never sent
     * and only travels back with the result, so the caller gets back the same position it passed
     * in.
     */
    @Override
    public void getMoviePackagePurchaseData(String customerId, String packageId, String deviceId, String device_user_id, String packageType, int position) {
        Log.d(logTag, "getMoviePackagePurchaseData: ");
        Observable<Response<MoviePackagePurchaseDataMain>> call1 = ApiManager.getAdapter_V4()
                .create(PackageApiInterface.class).getMoviePackagePurchaseData(customerId, packageId, deviceId, device_user_id, packageType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
        call1.subscribe(new Observer<Response<MoviePackagePurchaseDataMain>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<MoviePackagePurchaseDataMain> response) {
                Gson gson = new Gson();
                // Only 200 counts as success; Retrofit has already converted the body, and it goes
                // to the listener with the original packageType and position.
                if (response.code() == 200) {
                    Timber.d("onResponse: 200,");
                    MoviePackagePurchaseDataMain purchaseDataMain = response.body();
                    listener.onFinishedGettingMoviePackageData(purchaseDataMain,packageType, position);
                } else if (response.code() >= 401 && response.code() <= 404 || response.code() == 422) {
                    // This branch covers 401 through 404 or 422, because && binds before ||; 400
                    // and 405 fall to the final else.
                    Timber.d("onResponse: 400-500,");
                    try {
                        // Reading or parsing the error body can throw; the exception is caught so
                        // the listener still gets a fixed message.
                        UserError error = gson.fromJson(response.errorBody().string(), UserError.class);
                        listener.onErrorGettingMoviePackageBuyData(error.getError());
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onErrorGettingMoviePackageBuyData("Error: Internal server error");
                    }
                } else if (response.code() == 503 || response.code() == 500) {
                    // 500 and 503 get a fixed message without reading the body, unlike the channel
                    // purchase model, which parses a 500 body.
                    Timber.d("onResponse: 503,");
                    listener.onErrorGettingMoviePackageBuyData("Error: Internal server error");
                } else {
                    Timber.d("onResponse: other,");
                    listener.onErrorGettingMoviePackageBuyData("Error: Data could not be fetched");
                }
            }

            // Called with exceptions raised before a Response is produced; types are checked in
            // order, and anything unmatched gets the generic server error text.
            @Override
            public void onError(Throwable e) {
                // if no internet connection or failed connection or timed out
                if (e instanceof HttpException) {

                    listener.onErrorGettingMoviePackageBuyData("No Internet Connection.");
                } else if (e instanceof UnknownHostException) {
                    listener.onErrorGettingMoviePackageBuyData("Couldn't connect to server.");
                } else if (e instanceof SocketTimeoutException) {
                    listener.onErrorGettingMoviePackageBuyData("Connection timed out.");
                } else if (e instanceof ConnectException) {
                    listener.onErrorGettingMoviePackageBuyData("Couldn't connect to server. Please check your network connection.");
                } else {
                    listener.onErrorGettingMoviePackageBuyData("Internal Server Error.");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
