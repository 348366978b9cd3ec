/*
 * Declares the Retrofit endpoints for listing Ncell subscription packages and for purchasing one,
 * along with MVP interfaces for each flow. Both GET calls send the caller's Authorization header
 * and a fixed X-Requested-With header. Both return an RxJava Observable of the full Retrofit
 * Response, so the HTTP status is available along with the parsed body. Each flow has view,
 * presenter, interactor and listener interfaces. The presenter and interactor take the endpoint's
 * arguments, and the listener and view share one error and one finished callback.
 */
package com.caltelix.tvtodaynepal.modules.payment.ncellpackagepayment;

import com.caltelix.tvtodaynepal.entity.payment.NcellPackageData;
import com.caltelix.tvtodaynepal.entity.payment.NcellPackagePurchaseData;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface NcellPackageApiInterface {
    @GET("ncell/subscription")
    @Headers("X-Requested-With:XMLHttpRequest")
    Observable<Response<NcellPackageData>> getNcellPackageData(@Header("Authorization")String authHeader);

    @GET("ncell/purchase")
    @Headers("X-Requested-With:XMLHttpRequest")
    Observable<Response<NcellPackagePurchaseData>> getNcellPackagePurchaseData(@Header("Authorization")String authHeader, @Query("subscriptionId") int subscriptionId);
    //Mvp structure for getting the package data from the server

    //view
    public interface NcellPackageView {
        void onErrorGettingNcellPackageData(String error);
        void onFinishedGettingNcellPackageData(NcellPackageData ncellPackageData);
    }

    // Presenter Interface
    public interface NcellPackagePresenter {
        void getNcellPackageData(String authHeader);
    }

    //Interactor Interface
    public interface NcellPackageInteractor {
        void getNcellPackageData(String authHeader);
    }
    // Listener Interface
    public interface NcellPackageListener {
        void onErrorGettingNcellPackageData(String error);
        void onFinishedGettingNcellPackageData(NcellPackageData ncellPackageData);
    }


    //view
    public interface NcellPackagePurchaseView {
        /**
         * The purchase flow repeats the package flow's pattern, with the subscription ID added to
         * the presenter and interactor calls.
         */
        void onErrorGettingNcellPackagePurchaseData(String error);
        void onFinishedGettingNcellPackagePurchaseData(NcellPackagePurchaseData ncellPackagePurchaseData);
    }

    // Presenter Interface
    public interface NcellPackagePurchasePresenter {
        void getNcellPackagePurchaseData(String authHeader, int subscriptionId);
    }

    //Interactor Interface
    public interface NcellPackagePurchaseInteractor {
        void getNcellPackagePurchaseData(String authHeader, int subscriptionId);
    }
    // Listener Interface
    public interface NcellPackagePurchaseListener {
        void onErrorGettingNcellPackagePurchaseData(String error);
        void onFinishedGettingNcellPackagePurchaseData(NcellPackagePurchaseData ncellPackagePurchaseData);
    }

}
