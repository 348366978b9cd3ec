/*
 * Declares Retrofit endpoints for set-top-box accounts, each a POST keyed by the box's cas_id that
 * returns an RxJava Observable of the full Response, so callers can read the status code as well
 * as the parsed body.
 */
package com.caltelix.tvtodaynepal.modules.login.stb;

import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.stb.STBSignUpData;
import com.caltelix.tvtodaynepal.entity.stb.forgotpassword.ForgotPasswordData;
import com.caltelix.tvtodaynepal.entity.stb.otp.OTPResponseData;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface STBApiInterface {

    /**
     * Form encoding sends the password in the request body while cas_id travels in the URL query
     * string.
     */
    @FormUrlEncoded
    @POST("stb/login")
    Observable<Response<User>> performLogin(
            @Query("cas_id") String casId,
            @Field("password") String password);

    @FormUrlEncoded
    @POST("stb/register")
    Observable<Response<STBSignUpData>> performSignUp(
            @Query("cas_id") String casId,
            @Field("password") String password,
            @Query("mobile") String mobile,
            @Field("password_confirmation") String passwordConfirmation
    );

    /**
     * With no form fields or body parameter, this POST sends an empty body and passes cas_id only
     * in the query.
     */
    @POST("stb/forget/password")
    Observable<Response<ForgotPasswordData>> requestPasswordReset(
            @Query("cas_id") String casId
    );

    @FormUrlEncoded
    @POST("stb/reset/password")
    Observable<Response<ResponseBody>> resetPassword(
            @Query("cas_id") String casId,
            @Field("password") String password,
            @Field("password_confirmation") String password_confirmation,
            @Query("token") String token
    );

    @POST("stb/otp")
    Observable<Response<OTPResponseData>> sendOTP(
            @Query("cas_id") String casId
    );

    @POST("stb/activate")
    Observable<Response<OTPResponseData>> verifyOTP(
            @Query("cas_id") String casId,
            @Query("code") String code
    );

    /**
     * The fixed type=password_reset query is kept, and Retrofit appends cas_id and code after it.
     */
    @POST("stb/otp/verify?type=password_reset")
    Observable<Response<ResponseBody>> verifyPassResetOTP(
            @Query("cas_id") String casId,
            @Query("code") String code
    );

}
