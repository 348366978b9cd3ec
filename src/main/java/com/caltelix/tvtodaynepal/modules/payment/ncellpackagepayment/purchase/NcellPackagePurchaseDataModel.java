/*
 * Sends a purchase request for one package id with a bearer header and reports the outcome to its
 * listener. It follows the same thread and status-code pattern as the list data model: work runs
 * on the io scheduler and responses are handled on the main thread. On 200 the parsed body goes to
 * the success callback. On the handled error codes, the error body is parsed as the same
 * NcellPackagePurchaseData type, and its success message is used as the error text.
 */
package com.caltelix.tvtodaynepal.modules.payment.ncellpackagepayment.purchase;

import android.util.Log;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.payment.NcellPackagePurchaseData;
import com.caltelix.tvtodaynepal.modules.payment.ncellpackagepayment.NcellPackageApiInterface;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import timber.log.Timber;

public class NcellPackagePurchaseDataModel implements NcellPackageApiInterface.NcellPackagePurchaseInteractor {

    final String logTag = NcellPackagePurchaseDataModel.class.getSimpleName();

    NcellPackageApiInterface.NcellPackagePurchaseListener listener;

    public NcellPackagePurchaseDataModel(NcellPackageApiInterface.NcellPackagePurchaseListener listener) {
        this.listener = listener;
    }

    @Override
    public void getNcellPackagePurchaseData(String authHeader, int id) {
        Log.d(logTag, "getNcellPackagePurchaseData: ");

        // Each call creates a fresh service proxy; the id and header are passed straight through
        // to the API method.
        ApiManager.getAdapter().create(NcellPackageApiInterface.class)
                .getNcellPackagePurchaseData(authHeader, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<NcellPackagePurchaseData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<NcellPackagePurchaseData> response) {
                        Gson gson = new Gson();

                        // For example, 404 goes to the parsed-error branch, 503 to a fixed
                        // server-error text, and 400 or 201 to the generic could-not-fetch text.
                        if (response.code() == 200) {
                            Timber.d("onResponse: 200,");
                            NcellPackagePurchaseData data = response.body();
                            listener.onFinishedGettingNcellPackagePurchaseData(data);
                        } else if ((response.code() >= 401 && response.code() <= 404)
                                || response.code() == 422 || response.code() == 500) {
                            Timber.d("onResponse: 400-500,");

                            try {
                                // Error responses are read as the success payload's type, so the
                                // message comes from getSuccessMessage. Any read failure, parse
                                // failure or null result drops to the catch and its generic text.
                                NcellPackagePurchaseData packagePurchaseData =
                                        gson.fromJson(response.errorBody().string(),
                                                NcellPackagePurchaseData.class);
                                listener.onErrorGettingNcellPackagePurchaseData(packagePurchaseData.getSuccessMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onErrorGettingNcellPackagePurchaseData("Error: Internal server error");
                            }

                        } else if (response.code() == 503) {
                            Timber.d("onResponse: 503,");
                            listener.onErrorGettingNcellPackagePurchaseData("Error: Internal server error");
                        } else {
                            Timber.d("onResponse: other");
                            listener.onErrorGettingNcellPackagePurchaseData("Error: Data could not be fetched");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
