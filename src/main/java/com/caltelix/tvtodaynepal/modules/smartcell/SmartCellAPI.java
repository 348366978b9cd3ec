/*
 * Retrofit endpoints for SmartCell channel packages: listing the available packages, buying one
 * for a phone number, and unsubscribing a number. Each call carries the auth token in the
 * Authorization header. Each returns an Observable of Response, so callers read the status code
 * themselves instead of receiving an error for non-2xx replies.
 */
package com.caltelix.tvtodaynepal.modules.smartcell;

import com.caltelix.tvtodaynepal.entity.ncell.NcellChannelPackage;
import com.caltelix.tvtodaynepal.entity.ncell.NcellPackageSuccessResponse;
import com.caltelix.tvtodaynepal.entity.ncell.NcellPhoneNumberResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface SmartCellAPI {

    /**
     * Sends the purchase as form fields. The channelPackageName argument is sent under the
     * timeSpan field, and the code and is_subscribed values go as strings.
     */
    @FormUrlEncoded
    @POST("purchase/channel/package/smartcell")
    Observable<Response<NcellPackageSuccessResponse>> buySmartCellPackage(@Header("Authorization") String _token,
                                                                          @Field("channelPackageId") int channelPackageId,
                                                                          @Field("timeSpan") String channelPackageName,
                                                                          @Field("duration") String _duration,
                                                                          @Field("code") String code,
                                                                          @Field("is_subscribed") String is_subscribe,
                                                                          @Field("phone") String phoneNo);

    /**
     * Plain GET that carries only the Authorization header; the packages come back parsed as
     * NcellChannelPackage.
     */
    @GET("packages/smartcell")
    Observable<Response<NcellChannelPackage>> getChannelSmartCellPackage(@Header("Authorization") String _token);


    /**
     * Form-posts the phone number, with the otp argument sent as the code field, to cancel a
     * subscription. The reply is parsed as NcellPhoneNumberResponse.
     */
    @FormUrlEncoded
    @POST("unsubscribe/packages/smartcell")
    Observable<Response<NcellPhoneNumberResponse>> unSubscribeSmartCell(@Header("Authorization") String authorization,
                                                                        @Field("phone") String phoneNo,
                                                                        @Field("code") String otp);

}
