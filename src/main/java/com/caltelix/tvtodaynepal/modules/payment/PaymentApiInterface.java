/*
 * Defines the contracts and HTTP endpoints for three purchase flows: buying a movie, redeeming a
 * recharge card and buying a single channel. Each flow is split into four parts. An interactor
 * makes the call. A presenter is what the view calls. A listener receives the result, and a view
 * shows it. A presenter implements both its presenter and listener contracts and creates its
 * interactor with itself as the listener. The listener and view contracts declare the same three
 * callbacks, so results pass to the view unchanged as a success object, a failure object or an
 * error string. The Retrofit methods return Observable<Response<T>>, so every HTTP status reaches
 * the subscriber's onNext, and only failures without a response go to onError.
 */
package com.caltelix.tvtodaynepal.modules.payment;

import com.caltelix.tvtodaynepal.entity.payment.RechargeCardFailureData;
import com.caltelix.tvtodaynepal.entity.payment.RechargeCardSuccessData;
import com.caltelix.tvtodaynepal.entity.payment.SingleChannelBuyFailureData;
import com.caltelix.tvtodaynepal.entity.payment.SingleChannelBuySucessData;
import com.caltelix.tvtodaynepal.entity.payment.SingleMovieBuyData;
import com.caltelix.tvtodaynepal.entity.payment.SingleMovieBuyFailureData;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PaymentApiInterface {



    /**
     * Starts the movie purchase request; the data model sends requestValue as the movieId query
     * and requestBody as the type query.
     */
    interface SingleMovieBuyInteractor{
        void getBuyData(String header, String requestValue, String requestBody);
    }

    interface SingleMovieBuyPresenter{
        void getBuyData(String header, String requestValue, String requestBody);
    }


    /**
     * The SingleMovieBuyData overload is used for HTTP 200 and gets back the requestBody string
     * given to getBuyData, the failure overload is used for 203, and the string callback carries a
     * message for any other status or a network error.
     */
    interface SingleMovieBuyListener{
        void onFinishedGettingBuyData(SingleMovieBuyData buyDataSuccess, String requestBody);

        void onFinishedGettingBuyData(SingleMovieBuyFailureData buyDataFailure);
        void onErrorGettingBuyData(String error);
    }



    interface RechargeCardInteractor{
        void getRechargeCardData(String header, String requestValue, String requestBody);
    }


    interface RechargeCardPresenter{
        void getRechargeCardData(String header, String requestValue, String requestBody);
    }

    interface RechargeCardListener{
        void onFinishedGettingRechargeCardData(RechargeCardSuccessData rechargeCardSuccessData);
        void onFinishedGettingRechargeCardData(RechargeCardFailureData rechargeCardFailureData);
        void onErrorGettingRechargeCardData(String error);
    }


    interface SingleChannelBuyInteractor{
        /**
         * requestDuration is a decimal string that the data model converts with Integer.parseInt
         * before the call, because the endpoint's duration query is an int; a non-numeric value
         * throws before any request is made.
         */
        void getBuyData(String header, String requestDuration, int channelId, String requestTimeSpan, String requestValue);
    }

    interface SingleChannelBuyPresenter{
        void getBuyData(String header, String requestDuration, int channelId, String requestTimeSpan, String requestValue);
    }

    interface SingleChannelBuyListener{
        void onErrorGettingBuyData(String error);
        void onFinishedGettingBuyData(SingleChannelBuySucessData singleChannelBuySucessData, String requestValue);
        void onFinishedGettingBuyData(SingleChannelBuyFailureData singleChannelBuyFailureData);
    }



    interface SingleChannelBuyView{
        void onErrorGettingBuyData(String error);
        void onFinishedGettingBuyData(SingleChannelBuySucessData singleChannelBuySucessData, String requestValue);
        void onFinishedGettingBuyData(SingleChannelBuyFailureData singleChannelBuyFailureData);
    }

    interface SingleMovieBuyView{
        void onFinishedGettingBuyData(SingleMovieBuyData buyDataSuccess, String requestBody);
        void onFinishedGettingBuyData(SingleMovieBuyFailureData buyDataFailure);
        void onErrorGettingBuyData(String error);
    }

    interface RechargeCardView{
        void onFinishedGettingRechargeCardData(RechargeCardSuccessData rechargeCardSuccessData);
        void onFinishedGettingRechargeCardData(RechargeCardFailureData rechargeCardFailureData);
        void onErrorGettingRechargeCardData(String error);
    }
    /**
     * All three endpoints send this fixed header, and their parameters go in the query string
     * rather than a body, even on this POST.
     */
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("purchase/movie")
    Observable<Response<SingleMovieBuyData>> getBuyData(@Header("Authorization") String authkey,
                                                        @Query("movieId") String movieId,
                                                        @Query("type") String type);
    @Headers("X-Requested-With:XMLHttpRequest")
    @GET("scratch-card")
    Observable<Response<RechargeCardSuccessData>> getRechargeCardData(@Header("Authorization") String authkey,
                                                                      @Query("scratchCard") String scratchCard,
                                                                      @Query("deviceType") String deviceType);

    @Headers("X-Requested-With:XMLHttpRequest")
    @GET("purchase/channel")
    Observable<Response<SingleChannelBuySucessData>> getSingleChannelBuyData(@Header("Authorization") String authkey,
                                                                             @Query("duration") int duration,
                                                                             @Query("channelId")  int channelId,
                                                                             @Query("timeSpan")  String timeSpan,
                                                                             @Query("type")String type
    );




}
