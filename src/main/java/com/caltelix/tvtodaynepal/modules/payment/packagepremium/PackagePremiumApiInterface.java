/*
 * Declares the remote calls for the premium channel package and the contracts that pass their
 * results between screen, presenter and data layer. Each of the two requests has its own chain of
 * types. A view asks a presenter, the presenter hands the same arguments to an interactor, and the
 * interactor runs the call through Retrofit. The interactor then reports to a listener, which
 * passes the outcome back to the view. Both calls send the caller's Authorization header and
 * return Retrofit Response wrappers inside RxJava Observables.
 */
package com.caltelix.tvtodaynepal.modules.payment.packagepremium;

import com.caltelix.tvtodaynepal.entity.payment.PackagePremiumData;
import com.caltelix.tvtodaynepal.entity.payment.PackagePremiumPurchaseData;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface PackagePremiumApiInterface {
    /**
     * Fetches the package list as GET packages. The body type sits inside Response, so a reply
     * with a non-2xx status still arrives as a value rather than as an error, and callers must
     * check the status code themselves.
     */
    @Headers("X-Requested-With:XMLHttpRequest")
    @GET("packages")
    Observable<Response<PackagePremiumData>> getPackagePremiumData(@Header("Authorization") String authorization,
                                                                        @Query("groupId") String channelId,
                                                                        @Query("channels") boolean channelBool,
                                                                        @Query("only") String app_type,
                                                                        @Query("premium") boolean premiumBool);

    /**
     * Asks for a purchase of one package as GET purchase/channelPackage. The package id, duration,
     * time span and type all travel as query strings.
     */
    @Headers("X-Requested-With:XMLHttpRequest")
    @GET("purchase/channelPackage")
    Observable<Response<PackagePremiumPurchaseData>> getPackagePremiumPurchaseData(@Header("Authorization") String authorization,
                                                                                   @Query("channelPackageId") String packageId,
                                                                                   @Query("duration") String duration,
                                                                                   @Query("timeSpan") String timeSpan,
                                                                                   @Query("type") String type);


    /**
     * Receives the outcome of the package request from the interactor; the presenter implements
     * it.
     */
    interface PackagePremiumListener {
        void onFinishedGettingPackagePremiumData(PackagePremiumData data);
        void onErrorGettingPackagePremiumData(String msg);
    }
    /**
     * Shows the package result on screen, with the same two outcomes as the listener.
     */
    interface PackagePremiumView {
        void onFinishedGettingPackagePremiumData(PackagePremiumData data);
        void onErrorGettingPackagePremiumData(String msg);
    }
    /**
     * Takes the same five arguments that the Retrofit call needs, so a call can pass straight
     * through to the interactor.
     */
    interface PackagePremiumPresenter {
        void getPackagePremiumData(String authorization,
                                   String channelId,
                                   boolean channelBool,
                                   String app_type,
                                   boolean premiumBool);
    }
    interface PackagePremiumInteractor {
        void getPackagePremiumData(String authorization,
                                   String channelId,
                                   boolean channelBool,
                                   String app_type,
                                   boolean premiumBool);
    }


    /**
     * Unlike the package listener, this success callback also carries the payment type, so the
     * screen can choose how to present the result.
     */
    interface PackagePremiumPurchaseListener {
        void onFinishedGettingPackagePremiumPurchaseData(PackagePremiumPurchaseData data, String paymentType);
        void onErrorGettingPackagePremiumPurchaseData(String msg);
    }
    interface PackagePremiumPurchaseView {
        void onFinishedGettingPackagePremiumPurchaseData(PackagePremiumPurchaseData data, String paymentType);
        void onErrorGettingPackagePremiumPurchaseData(String msg);
    }
    interface PackagePremiumPurchasePresenter {
        void getPackagePremiumPurchaseData(String authorization,
                                           String packageId,
                                           String duration,
                                           String timeSpan,
                                           String type);
    }
    /**
     * Data-layer side of the purchase request, with the same arguments as the presenter.
     */
    interface PackagePremiumPurchaseInteractor {
        void getPackagePremiumPurchaseData(String authorization,
                                           String packageId,
                                           String duration,
                                           String timeSpan,
                                           String type);
    }
}
