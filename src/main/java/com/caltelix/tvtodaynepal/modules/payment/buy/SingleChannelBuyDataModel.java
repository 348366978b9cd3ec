/*
 * Performs the single-channel purchase request and reports the outcome to a listener, normally
 * SingleChannelBuyPresImpl. getBuyData converts the duration and issues the call on the IO
 * scheduler. The response or error is then handled on the Android main thread, where the HTTP
 * status decides which listener callback fires.
 */
package com.caltelix.tvtodaynepal.modules.payment.buy;

import android.util.Log;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.UserError;
import com.caltelix.tvtodaynepal.entity.payment.SingleChannelBuyFailureData;
import com.caltelix.tvtodaynepal.entity.payment.SingleChannelBuySucessData;
import com.caltelix.tvtodaynepal.modules.payment.PaymentApiInterface;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import timber.log.Timber;

public class SingleChannelBuyDataModel implements PaymentApiInterface.SingleChannelBuyInteractor {
    final String tag = SingleChannelBuyDataModel.class.getSimpleName();
    /**
     * Receives every outcome of getBuyData, always on the main thread because of observeOn.
     */
    PaymentApiInterface.SingleChannelBuyListener listener;

    public SingleChannelBuyDataModel(PaymentApiInterface.SingleChannelBuyListener listener) {
        this.listener = listener;
    }

    @Override
    public void getBuyData(String key, String duration, int id, String timeSpan, String type) {
        Log.d(tag, "getBuyData: ");
        // Integer.parseInt runs before the Observable exists, so a null or non-numeric duration
        // such as "30d" throws NumberFormatException to the caller and no listener method is
        // called.
        ApiManager.getAdapter().create(PaymentApiInterface.class).getSingleChannelBuyData(key, Integer.parseInt(duration), id, timeSpan, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<SingleChannelBuySucessData>>() {
                    // The Disposable is not stored, so nothing in this class can cancel the
                    // request once it has been subscribed.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<SingleChannelBuySucessData> response) {
                        Gson gson = new Gson();
                        if (response.code() == 200) {
                            Timber.d("onResponse: 200,");
                            SingleChannelBuySucessData responseData = response.body();
                            // type, the last argument given to getBuyData, is handed back
                            // unchanged together with the decoded body.
                            listener.onFinishedGettingBuyData(responseData, type);
                        } else if (response.code() == 203) {
                            Timber.d("onResponse: 203,");
                            try {
                                // Retrofit decoded the 203 body as the success class, so it is
                                // serialised back to JSON and read again as the failure class;
                                // anything Gson throws is reported as an internal server error.
                                SingleChannelBuyFailureData responseData = gson.fromJson(gson.toJson(response.body()), SingleChannelBuyFailureData.class);
                                listener.onFinishedGettingBuyData(responseData);
                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onErrorGettingBuyData("Error: Internal server error");
                            }
                        } else if ((response.code() >= 401 && response.code() <= 404) || response.code() == 422 || response.code() == 500) {
                            Timber.d("onResponse: 400-500,");
                            try {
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
                        // Failures that produce no response, such as no connection or a timeout,
                        // arrive here, and ErrorHandling.errorMessage supplies the text passed on
                        // to the listener.
                        ErrorHandling errorHandling = new ErrorHandling();
                        String errorMessage = errorHandling.errorMessage(e);
                        listener.onErrorGettingBuyData(errorMessage);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
