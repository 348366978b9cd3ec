/*
 * Declares Retrofit endpoints for OTP-confirmed payments. Two calls request an OTP, one for a
 * plain amount and one for a channel package. Two matching calls then complete the payment with
 * the phone number, the OTP and a transaction id. The payment calls take an OTP and a transaction
 * id that the OTP calls do not, and the caller has to provide them. All four calls are POSTs that
 * send their data as query parameters and return Observable<Response<T>>.
 */
package com.caltelix.tvtodaynepal.modules.payment;

import com.caltelix.tvtodaynepal.entity.payment.ChannelPackagePurchaseData;
import com.caltelix.tvtodaynepal.entity.prabhupay.PrabhuOtpData;
import com.caltelix.tvtodaynepal.entity.prabhupay.PrabhuPaySuccess;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PrabhuPayApiInterface {

    /**
     * HTTP header names are case-insensitive, so this lowercase authorization header is treated
     * the same as the capitalised one used by getChannelPackagePurchaseData.
     */
    @POST("prabhu-pay/otp")
    Observable<Response<PrabhuOtpData>> sendOTP(@Header("authorization") String authkey,
                                                  @Query("cellPhone") String userPhoneNumber,
                                                  @Query("amount") String paymentAmount
    );

    @POST("prabhu-pay/payment")
    Observable<Response<PrabhuPaySuccess>> performPrabhuRecharge(@Header("authorization") String authkey,
                                                                     @Query("cellPhone") String userPhoneNumber,
                                                                     @Query("transactionId") String transactionId,
                                                                     @Query("otp") String OTP
    );


    @POST("prabhu/direct_purchase/pack_channel/payment")
    Observable<Response<ChannelPackagePurchaseData>> getChannelPackagePurchaseData(
            @Header("Authorization") String authkey,
            @Query("channelPackageId") int id,
            @Query("duration") int duration,
            @Query("timeSpan") String timeSpan,
            @Query("cellPhone") String userPhoneNumber,
            @Query("otp") String otp,
            @Query("transactionId") String transactionId
    );

    @POST("prabhu/direct_purchase/pack_channel/otp")
    Observable<Response<PrabhuOtpData>> sendOtp(@Header("authorization") String authkey,
                                                @Query("cellPhone") String userPhoneNumber,
                                                @Query("channelPackageId") int id,
                                                @Query("timeSpan") String timeSpan,
                                                @Query("duration") int duration
    );

}
