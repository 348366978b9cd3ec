/*
 * Fetches the Ncell package list for a bearer token and reports the outcome to one listener, as
 * parsed data or as an error string. The Retrofit call runs on the io scheduler, and its result is
 * delivered on the Android main thread, so listener callbacks can touch views directly. HTTP
 * status codes are sorted into three outcomes: success, error bodies that carry a server message,
 * and fixed fallback messages.
 */
package com.caltelix.tvtodaynepal.modules.payment.ncellpackagepayment.list;

import android.util.Log;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.UserError;
import com.caltelix.tvtodaynepal.entity.payment.NcellPackageData;
import com.caltelix.tvtodaynepal.modules.payment.ncellpackagepayment.NcellPackageApiInterface;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import timber.log.Timber;

public class NcellPackageListDataModel implements NcellPackageApiInterface.NcellPackageInteractor {

    final String logTag = NcellPackageListDataModel.class.getSimpleName();

    /**
     * Set once in the constructor; every emitted response and every stream error leads to exactly
     * one call on it.
     */
    NcellPackageApiInterface.NcellPackageListener listener;

    public NcellPackageListDataModel(NcellPackageApiInterface.NcellPackageListener listener) {
        this.listener = listener;
    }

    @Override
    public void getNcellPackageData(String authHeader) {
        Log.d(logTag, "getNcellPackageData: ");

        // A new service proxy is created from the shared adapter on every call; subscribeOn moves
        // the network work off the caller's thread and observeOn brings the result back to the
        // main thread.
        ApiManager.getAdapter().create(NcellPackageApiInterface.class)
                .getNcellPackageData(authHeader)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<NcellPackageData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<NcellPackageData> ncellPackageDataResponse) {
                        Gson gson = new Gson();

                        // Status routing: 200 passes the body on, and 401–404, 422 and 500 try to
                        // read a server error message. 503 maps to a fixed server-error text, and
                        // every other code, for example 400 or 302, maps to the generic
                        // could-not-fetch text.
                        if (ncellPackageDataResponse.code() == 200) {
                            Timber.d("onResponse: 200,");
                            NcellPackageData data = ncellPackageDataResponse.body();
                            listener.onFinishedGettingNcellPackageData(data);
                        } else if ((ncellPackageDataResponse.code() >= 401 && ncellPackageDataResponse.code() <= 404)
                                || ncellPackageDataResponse.code() == 422 || ncellPackageDataResponse.code() == 500) {
                            Timber.d("onResponse: 400-500,");

                            try {
                                // The error body is read as a string and parsed into UserError; if
                                // reading or parsing throws, for instance on a non-JSON body, the
                                // catch reports a generic server error instead.
                                UserError userError = gson.fromJson(ncellPackageDataResponse.errorBody().string(), UserError.class);

                                listener.onErrorGettingNcellPackageData(userError.getError());
                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onErrorGettingNcellPackageData("Error: Internal server error");
                            }

                        } else if (ncellPackageDataResponse.code() == 503) {
                            Timber.d("onResponse: 503,");
                            listener.onErrorGettingNcellPackageData("Error: Internal server error");
                        } else {
                            Timber.d("onResponse: other");
                            listener.onErrorGettingNcellPackageData("Error: Data could not be fetched");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and conversion failures arrive here instead of onNext;
                        // ErrorHandling turns the throwable into the message passed to the
                        // listener.
                        String errMsg = new ErrorHandling().errorMessage(e);
                        listener.onErrorGettingNcellPackageData(errMsg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
