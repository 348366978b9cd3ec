/*
 * Sends the eSewa verification request off the main thread and turns each outcome into a call on
 * the listener given at construction. A status of 200 passes the parsed body through. Other
 * statuses and transport failures become a single message string, and for 404 that string is the
 * message the server put in its error body. Callbacks are delivered on the Android main thread, so
 * the listener can update views directly.
 */
package com.caltelix.tvtodaynepal.modules.paymentverification.esewaverification;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.esewa.EsewaError;
import com.caltelix.tvtodaynepal.entity.esewa.EsewaVerificationAndBalanceUpdateData;
import com.caltelix.tvtodaynepal.modules.paymentverification.VerificationApiInterface;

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

public class EsewaVerificationDataModel implements VerificationApiInterface.EsewaVerificationAndBalanceUpdateInteractor {
    /**
     * Gets one callback per request: either the data or an error message.
     */
    VerificationApiInterface.EsewaVerificationAndBalanceUpdateListener listener;

    public EsewaVerificationDataModel(VerificationApiInterface.EsewaVerificationAndBalanceUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void getEsewaVerificationAndBalanceUpdateData(String bearerAccessToken, String productId, String amount, String referenceId) {
        Timber.d("getEsewaVerificationAndBalanceUpdateData");
        // A new service proxy is created from the shared adapter on every call. retry(10)
        // resubscribes on a thrown error, which sends the POST again, up to ten more times, before
        // onError runs. HTTP error statuses do not count as errors here, because the Response
        // wrapper is emitted normally.
        ApiManager.getAdapter().create(VerificationApiInterface.class)
                .getEsewaVerificationAndBalanceUpdateData(bearerAccessToken, productId, amount, referenceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .retry(10)
                .subscribe(new Observer<Response<EsewaVerificationAndBalanceUpdateData>>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<EsewaVerificationAndBalanceUpdateData> response) {
                        Gson gson = new Gson();
                        Timber.d("responsebody" + response.body());
                        /** check http status code before its passing */

                        if (response.code() == 200) {
                            listener.onFinishedEsewaVerificationAndBalanceUpdateData(response.body());
                        } else if (response.code() == 404) {
                            // If reading the 404 body throws, errorBody stays null; Gson then
                            // returns null for it, and the generic message below is sent instead.
                            String errorBody = null;
                            try {
                                errorBody = response.errorBody().string();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            EsewaError esewaError = gson.fromJson(errorBody, EsewaError.class);
                            if (esewaError == null) {
                                listener.onErrorEsewaVerificationAndBalanceUpdateData("Error: Data could not be fetched");
                                return;
                            }
                            // Only the nested message text reaches the listener, not the whole
                            // error object.
                            listener.onErrorEsewaVerificationAndBalanceUpdateData(esewaError.getError().getMessage());
                        }
                        else if ((response.code() >= 401 && response.code() <= 403) || response.code() == 422 || response.code() == 500) {
                            // Statuses 401, 402, 403, 422 and 500 share this generic text, and 503
                            // alone gets its own message. Any other non-200 status, such as 301 or
                            // 429, falls through to the same generic text in the final branch.
                            listener.onErrorEsewaVerificationAndBalanceUpdateData("Error: Data could not be fetched");
                        } else if (response.code() == 503) {
                            listener.onErrorEsewaVerificationAndBalanceUpdateData("Error: Internal server error");
                        } else {
                            listener.onErrorEsewaVerificationAndBalanceUpdateData("Error: Data could not be fetched");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs only after every retry has failed. The exception type is checked in
                        // this order to pick the message, and any type not listed gets the last
                        // one.
                        if (e instanceof HttpException) {
                            listener.onErrorEsewaVerificationAndBalanceUpdateData("No Internet Connection.");
                        } else if (e instanceof UnknownHostException) {
                            listener.onErrorEsewaVerificationAndBalanceUpdateData("Couldn't connect to server.");
                        } else if (e instanceof SocketTimeoutException) {
                            listener.onErrorEsewaVerificationAndBalanceUpdateData("Connection timed out.");
                        } else if (e instanceof ConnectException) {
                            listener.onErrorEsewaVerificationAndBalanceUpdateData("Couldn't connect to server. Please check your network connection.");
                        } else {
                            listener.onErrorEsewaVerificationAndBalanceUpdateData("Internal Server Error.");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
