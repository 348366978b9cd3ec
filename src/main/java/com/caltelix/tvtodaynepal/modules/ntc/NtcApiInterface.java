/*
 * Declares the Retrofit endpoints for OTP sending and checking, registration, password reset,
 * login and channel-package listing and purchase, each returning an RxJava Observable of a
 * Retrofit Response. Because every result is wrapped in Response, HTTP error statuses arrive as
 * emitted values whose status callers must check, while network or conversion failures go to
 * onError. Paths have no leading slash, so they resolve relative to the base URL of the Retrofit
 * instance that builds the implementation. Several methods share the phone, code and
 * transaction_id query names.
 */
package com.caltelix.tvtodaynepal.modules.ntc;

import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.ncell.NcellChannelPackage;
import com.caltelix.tvtodaynepal.entity.ncell.NcellPackageSuccessResponse;
import com.caltelix.tvtodaynepal.entity.ntc.NtcOtpResponse;
import com.caltelix.tvtodaynepal.entity.ntc.NtcOtpVerifyResponse;
import com.caltelix.tvtodaynepal.entity.ntc.NtcPhoneNumber;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NtcApiInterface {
    /**
     * The NtcPhoneNumber body is serialized by the converter registered on the Retrofit instance,
     * and this header marks it as JSON.
     */
    @Headers("Content-Type:application/json")
    @POST("ntc/otp")
    Observable<Response<NtcOtpResponse>> sendNtcOtp(@Body NtcPhoneNumber phoneNumber);

    /**
     * Same request shape and NtcOtpResponse result as sendNtcOtp, posted to a different path.
     */
    @Headers("Content-Type:application/json")
    @POST("ntc/check/register")
    Observable<Response<NtcOtpResponse>> checkNtcUser(@Body NtcPhoneNumber phoneNumber);

    /**
     * The token is sent verbatim as the Authorization header, so any scheme prefix must already be
     * part of the string.
     */
    @GET("packages/ntc")
    Observable<Response<NcellChannelPackage>> getNtcChannelPackage(
            @Header( "Authorization" ) String token);

    /**
     * All four arguments go into the URL query string and no request body is sent.
     */
    @POST("ntc/purchase/otp")
    Observable<Response<NtcOtpResponse>>  sendPurchaseOtp( @Query("phone") String phone,
                                                                @Query("package_id") int package_id,
                                                                @Query("time_span") String time_span,
                                                                @Query("type") String type );
    /**
     * Because code is an int, it is sent in decimal form, so a typed code of 0123 reaches the
     * server as 123.
     */
    @POST("ntc/confirm/otp")
    Observable<Response<NtcOtpVerifyResponse>> verifyNtcOtp(@Query("code") int code,
                                                                  @Query("phone") String phone,
                                                                  @Query("transaction_id") String transaction_id );

    @FormUrlEncoded
    @POST("ntc/register")
    Observable<Response<User>> performRegister( @Query("hash_code") String hash_code,
                                                                @Field("password") String password,
                                                                @Field("password_confirmation") String password_conf,
                                                                @Query("firebaseToken") String token,
                                                                @Query("device_model") String deviceModel,
                                                                @Query("device_version") String deviceVersion );

    /**
     * Takes the same parameters as performRegister, placed the same way, and differs only in the
     * path.
     */
    @FormUrlEncoded
    @POST("ntc/password/reset")
    Observable<Response<User>> performPasswordReset( @Query("hash_code") String hash_code,
                                                                @Field("password") String password,
                                                                @Field("password_confirmation") String password_conf,
                                                                @Query("firebaseToken") String token,
                                                                @Query("device_model") String deviceModel,
                                                                @Query("device_version") String deviceVersion );

    /**
     * The token goes in the Authorization header and the other eight arguments in the query
     * string, with code typed as a String here, unlike the int in verifyNtcOtp.
     */
    @POST("purchase/channel/package/ntc")
    Observable<Response<NcellPackageSuccessResponse>> buyNtcChannelPackage(@Header( "Authorization" ) String token,
                                                                           @Query( "package_id" ) int package_id,
                                                                           @Query( "time_span" ) String time_span,
                                                                           @Query( "duration" ) String duration,
                                                                           @Query( "code" ) String code,
                                                                           @Query( "is_subscribed" ) String is_subscribed,
                                                                           @Query( "phone" ) String phone,
                                                                           @Query( "transaction_id" ) String transaction_id,
                                                                           @Query("type") String type);

    /**
     * The password goes in the form body, while phone and device details go in the query string.
     */
    @FormUrlEncoded
    @POST("ntc/normal/login")
    Observable<Response<User>> performOldUserNtcLogin( @Query("phone") String phone,
                                                        @Field("password") String password,
                                                        @Query("firebaseToken") String firebaseToken,
                                                        @Query("device_model") String device_model,
                                                        @Query("device_version") String device_version);
}
