/*
 * Retrofit declarations for Ncell and SmartCell OTP login and for Ncell package purchase, listing
 * and unsubscribe. Each method returns an Observable of the full Response, so callers can read the
 * HTTP status and error body instead of getting an exception for non-2xx codes. OTP endpoints send
 * JSON bodies; package operations send form fields with the token in the Authorization header.
 */
package com.caltelix.tvtodaynepal.modules.ncell.ncelllogin;

import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.ncell.NcellChannelPackage;
import com.caltelix.tvtodaynepal.entity.ncell.NcellOTP;
import com.caltelix.tvtodaynepal.entity.ncell.NcellPackageSuccessResponse;
import com.caltelix.tvtodaynepal.entity.ncell.NcellPhoneNumber;
import com.caltelix.tvtodaynepal.entity.ncell.NcellPhoneNumberResponse;
import com.caltelix.tvtodaynepal.entity.smartcell.SmartCellOTP;
import com.caltelix.tvtodaynepal.entity.smartcell.SmartCellPhoneNumber;
import com.caltelix.tvtodaynepal.entity.smartcell.SmartCellPhoneNumberResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface NcellApiInterface {

    /**
     * Verifying the OTP returns the User, which NcellOTPDataModel stores as the logged-in account.
     */
    @Headers({"X-Requested-With:XMLHttpRequest", "Content-Type:application/json"})
    @POST("otp/ncell/verify")
    Observable<Response<User>> verifyNcellOTP(
            @Body NcellOTP ncellOTP);

    @Headers("Content-Type:application/json")
    @POST("otp/ncell")
    Observable<Response<NcellPhoneNumberResponse>> sendNcellPhoneNumberForOTP(@Body NcellPhoneNumber ncellPhoneNumber);

    @Headers("Content-Type:application/json")
    @POST("otp/smartcell")
    Observable<Response<SmartCellPhoneNumberResponse>> sendSmartCellPhoneNumberForOTP(@Body SmartCellPhoneNumber ncellPhoneNumber);

    @Headers("Content-Type:application/json")
    @POST("otp/smartcell/verify")
    Observable<Response<User>> verifySmartCellOTP(
            @Body SmartCellOTP smartCellOTP);

    @FormUrlEncoded
    @POST("purchase/channel/package/ncell")
    Observable<Response<NcellPackageSuccessResponse>> buyNcellPackage(@Header("Authorization") String token,
                                                                      @Field("channelPackageId") int channelPackageId,
                                                                      @Field("time_span") String timeSpan,
                                                                      @Field("duration") String duration,
                                                                      @Field("code") String code,
                                                                      @Field("is_subscribed") String isSubscribed,
                                                                      @Field("phone") String phone);

    /**
     * A GET carries no body, so the Content-Type header here only labels the request.
     */
    @GET("packages/ncell")
    @Headers("Content-Type:application/json")
    Observable<Response<NcellChannelPackage>> getChannelNcellPackage(@Header("Authorization") String token);

    @FormUrlEncoded
    @POST("unsubscribe/packages/ncell")
    Observable<Response<NcellPhoneNumberResponse>> unSubscribe(@Header("Authorization") String token,
                                                               @Field("phone") String phone,
                                                               @Field("code") String code);
}
