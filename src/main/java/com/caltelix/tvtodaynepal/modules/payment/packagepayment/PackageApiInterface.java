/*
 * Declares the Retrofit endpoints for fetching and buying TV packages, plus the callback contracts
 * used around them. Each endpoint returns an RxJava Observable of a Retrofit Response, sends the
 * fixed X-Requested-With header, and takes the Authorization value from the caller. The nested
 * interfaces come in groups of four for each flow: package list, channel purchase, movie package
 * list and movie purchase. In each group, Interactor and Presenter declare the same request
 * method, and View and Listener declare the same success and error callbacks.
 */
package com.caltelix.tvtodaynepal.modules.payment.packagepayment;

import com.caltelix.tvtodaynepal.entity.payment.ChannelPackageData;
import com.caltelix.tvtodaynepal.entity.payment.ChannelPackagePurchaseData;
import com.caltelix.tvtodaynepal.entity.payment.MoviePackageData;
import com.caltelix.tvtodaynepal.entity.payment.MoviePackagePurchaseDataMain;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PackageApiInterface {

    /**
     * Uses the same path and the same query parameters as getPackageData, so the two methods build
     * identical requests.
     */
    @Headers({"X-Requested-With: XMLHttpRequest"})
    @GET("packages")
    Observable<Response<ResponseBody>> getNcellPackageData(
            @Header("Authorization") String authorization
            , @Query("groupId") String groupId
            , @Query("movies") boolean movies
            , @Query("channels") boolean channels
            , @Query("only") String only);

    @Headers({"X-Requested-With: XMLHttpRequest"})
    @GET("packages")
    Observable<Response<ResponseBody>> getPackageData(
            @Header("Authorization") String authorization
            , @Query("groupId") String groupId
            , @Query("movies") boolean movies
            , @Query("channels") boolean channels
            , @Query("only") String only);

    /**
     * Takes only the Authorization header and returns the raw body, so the caller must parse the
     * movie package list itself.
     */
    @Headers({"X-Requested-With: XMLHttpRequest"})
    @GET("movies/packages")
    Observable<Response<ResponseBody>> getMoviePackageData(
            @Header("Authorization") String authorization);


    /**
     * A POST whose arguments all travel in the query string with no request body; the reply is
     * converted straight into MoviePackagePurchaseDataMain.
     */
    @Headers({"X-Requested-With: XMLHttpRequest"})
    @POST("purchase/movie/package")
    Observable<Response<MoviePackagePurchaseDataMain>> getMoviePackagePurchaseData(
            @Header("Authorization") String authorization, @Query("moviePackageId") String moviePackageId
            , @Query("duration") String duration
            , @Query("timeSpan") String timeSpan
            , @Query("type") String type);

    /**
     * The Java parameter named moviePackageId fills the channelPackageId query parameter, and the
     * purchase is sent as a GET.
     */
    @Headers({"X-Requested-With: XMLHttpRequest"})
    @GET("purchase/channelPackage")
    Observable<Response<ChannelPackagePurchaseData>> getChannelPackagePurchaseData(
            @Header("Authorization") String authorization, @Query("channelPackageId") String moviePackageId
            , @Query("duration") String duration
            , @Query("timeSpan") String timeSpan
            , @Query("coupon") String coupon);


    interface PackageInteractor {
        /**
         * The flags come in the order channelIncluded, movieIncluded, while the Retrofit methods
         * take movies before channels, so an implementation must map them by name, not by
         * position.
         */
        void getPackageData(String authorization, String groupId, boolean channelIncluded, boolean movieIncluded
                , String only);
    }

    interface PackageView {
        /**
         * Overloaded on the data type, so one view receives movie and channel results through the
         * same method name.
         */
        void onFinishedGettingPackageData(MoviePackageData moviePackageData);

        void onFinishedGettingPackageData(ChannelPackageData channelPackageData);

        void onErrorGettingPackageData(String message);
    }

    interface PackagePresenter {
        void getPackageData(String authorization, String groupId, boolean channelIncluded, boolean movieIncluded
                , String only);
    }

    interface PackageListener {
        void onFinishedGettingPackageData(MoviePackageData moviePackageData);

        void onFinishedGettingPackageData(ChannelPackageData channelPackageData);

        void onErrorGettingPackageData(String message);
    }

//channel
    interface ChannelPackagePurchaseInteractor {

        /**
         * In this method timeSpan comes before duration, the reverse of the Retrofit order, and
         * the payment method is a String where the movie purchase uses an int.
         */
        void getChannelPackagePurchaseData(String authorization, String moviePackageId, String timeSpan, String duration, String coupon, String userPaymentMethod);
    }

    interface ChannelPackagePurchaseView {
        void onFinishedGettingChannelPackagePurchaseData(ChannelPackagePurchaseData channelPackagePurchaseData, String paymentType);

        void onErrorGettingChannelPackagePurchaseData(String message);
    }

    interface ChannelPackagePurchasePresenter {
        void getChannelPackagePurchaseData(String authorization, String moviePackageId, String timeSpan, String duration, String coupon, String userPaymentMethod);
    }

    interface ChannelPackagePurchaseListener {
        void onFinishedGettingChannelPackagePurchaseData(ChannelPackagePurchaseData channelPackagePurchaseData, String paymentType);

        void onErrorGettingChannelPackagePurchaseData(String message);
    }

//movie

    interface MoviePackageInteractor {
        void getMoviePackageData(String authorization);
    }

    interface MoviePackageView {
        void onFinishedGettingMoviePackageData(MoviePackageData moviePackageData);

        void onErrorGettingMoviePackageData(String message);
    }

    interface MoviePackagePresenter {
        void getMoviePackageData(String authorization);
    }

    interface MoviePackageListener {
        void onFinishedGettingMoviePackageData(MoviePackageData channelPackageData);

        void onErrorGettingMoviePackageData(String message);
    }

    interface MoviePackagePurchaseInteractor {
        void getMoviePackagePurchaseData(String authorization, String moviePackageId, String timeSpan, String duration, String type, int userPaymentMethod);
    }

    interface MoviePackagePurchaseView {
        /**
         * Besides the purchase result, the success callback carries the payment type and a
         * position, so the receiver can choose how to report the purchase.
         */
        void onFinishedGettingMoviePackageData(MoviePackagePurchaseDataMain moviePackagePurchaseDataMain, String paymentType, int position);

        void onErrorGettingMoviePackageBuyData(String message);
    }

    interface MoviePackagePurchasePresenter {
        void getMoviePackagePurchaseData(String authorization, String moviePackageId, String timeSpan, String duration, String type, int userPaymentMethod);
    }

    interface MoviePackagePurchaseListener {
        void onFinishedGettingMoviePackageData(MoviePackagePurchaseDataMain channelPackageData, String userPaymentMethod, int position);

        void onErrorGettingMoviePackageBuyData(String message);
    }


}
