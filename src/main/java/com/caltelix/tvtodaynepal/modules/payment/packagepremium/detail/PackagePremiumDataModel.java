/*
 * Runs the package request and turns every result into exactly one call on the listener: either
 * the parsed data or a message string. The request runs on an IO thread and delivers its results
 * on the Android main thread, so the listener can update views directly. The status code selects
 * the branch. 200 is success; some codes have a JSON error body parsed into UserError, and the
 * rest get fixed messages. Exceptions thrown before any response, such as network failures, also
 * map to fixed texts in onError.
 */
package com.caltelix.tvtodaynepal.modules.payment.packagepremium.detail;

import android.util.Log;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.UserError;
import com.caltelix.tvtodaynepal.entity.payment.PackagePremiumData;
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

public class PackagePremiumDataModel implements PackagePremiumApiInterface.PackagePremiumInteractor {
    /**
     * Log tag built from the class name.
     */
    final String tag = PackagePremiumDataModel.class.getSimpleName();
    /**
     * Set once by the constructor and used in every callback; it must not be null, or the first
     * result throws.
     */
    PackagePremiumApiInterface.PackagePremiumListener listener;


    public PackagePremiumDataModel(PackagePremiumApiInterface.PackagePremiumListener listener) {
        this.listener = listener;
    }

    @Override
    public void getPackagePremiumData(String authorization,
                                      String channelId,
                                      boolean channelBool,
                                      String app_type,
                                      boolean premiumBool) {
        Log.d(tag, "getPackagePremiumData: ");
        // Builds a fresh service from the shared Retrofit adapter on each call. The request and
        // its disposal run on IO threads, while results are observed on the main thread.
        ApiManager.getAdapter()
                .create(PackagePremiumApiInterface.class)
                .getPackagePremiumData(authorization,  channelId, channelBool, app_type, premiumBool)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<PackagePremiumData>>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Response<PackagePremiumData> packagePremiumDataResponse) {
                        // Used only to parse the error body of the failure codes below.
                        Gson gson = new Gson();
                        // Only exactly 200 counts as success; any other 2xx status, such as 201,
                        // falls through to the last branch.
                        if (packagePremiumDataResponse.code() == 200) {
                            Timber.d("onResponse: 200,");
                            PackagePremiumData packagePremiumData = packagePremiumDataResponse.body();
                            listener.onFinishedGettingPackagePremiumData(packagePremiumData);
                        }
                        else if(packagePremiumDataResponse.code() >=401 && packagePremiumDataResponse.code() <=404 ||
                                packagePremiumDataResponse.code() ==422 || packagePremiumDataResponse.code() ==500){
                            // Covers 401 to 404, 422 and 500, whose body is read as a UserError.
                            // For example, a 403 with an error field hands that field's text to
                            // the listener.
                            Timber.d("onResponse: 400-500,");
                            // A body that is missing or is not valid JSON for UserError throws,
                            // and the catch sends a fixed server-error text instead.
                            try {
                                UserError userError = gson.fromJson(packagePremiumDataResponse.errorBody().string(),UserError.class);
                                listener.onErrorGettingPackagePremiumData(userError.getError());
                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onErrorGettingPackagePremiumData("Error: " + "Internal server error");
                            }
                        }else if(packagePremiumDataResponse.code() ==503){
                            // A 503 body is not parsed; it always yields the fixed server-error
                            // text.
                            Timber.d("onResponse: 503,");
                            listener.onErrorGettingPackagePremiumData("Error: " + "Internal server error");
                        }
                        else {
                            // Any code not listed above ends here, for example 400, 405 or 502.
                            Timber.d("onResponse: other");
                            listener.onErrorGettingPackagePremiumData("Error: " + "Data could not be fetched");
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Each exception type maps to one fixed message. None of the four checked
                        // types subclasses another, so the order of the checks does not change the
                        // result.
                        if (e instanceof HttpException) {
                            listener.onErrorGettingPackagePremiumData("No Internet Connection.");
                        } else if (e instanceof UnknownHostException) {
                            listener.onErrorGettingPackagePremiumData("Couldn't connect to server.");
                        } else if (e instanceof SocketTimeoutException) {
                            listener.onErrorGettingPackagePremiumData("Connection timed out.");
                        } else if (e instanceof ConnectException) {
                            listener.onErrorGettingPackagePremiumData("Couldn't connect to server. Please check your network connection.");
                        } else {
                            listener.onErrorGettingPackagePremiumData("Internal Server Error.");
                        }
                    }

                    // The listener has already been called from onNext or onError, so nothing is
                    // left to do on completion.
                    @Override
                    public void onComplete() {
                    }

                    // The Disposable is not kept, so the request runs to its end. The listener may
                    // be called after the screen is gone, which is why the fragment checks
                    // isAdded().
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                });
    }

}
