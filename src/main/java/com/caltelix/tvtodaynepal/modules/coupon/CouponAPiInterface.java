/*
 * Declares the Retrofit calls for fetching campaign coupons and for redeeming a coupon against a
 * campaign or a package, each sending the caller's Authorization header. Every call yields an
 * RxJava Observable of a Retrofit Response, so HTTP error statuses arrive as a Response carrying
 * an error code rather than as an error signal; CouponDataModel reads response.code() to tell them
 * apart.
 */
package com.caltelix.tvtodaynepal.modules.coupon;

import com.caltelix.tvtodaynepal.entity.coupon.CouponPackageResponse;
import com.caltelix.tvtodaynepal.entity.coupon.CouponRedeemData;
import com.caltelix.tvtodaynepal.entity.coupon.CouponResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface CouponAPiInterface {

    @GET("coupons/campaign")
    Observable<Response<CouponResponse>> getCoupon(@Header("Authorization") String authHeader);

    /**
     * FormUrlEncoded sends the Field values as a form body and is required whenever Field
     * parameters are used.
     */
    @FormUrlEncoded
    @POST("coupons/redeem/campaign")
    Observable<Response<CouponRedeemData>> getRedeemData(@Header("Authorization") String authHeader,
                                                         @Field("coupon") String coupon);

    @FormUrlEncoded
    @POST("coupons/redeem/package")
    Observable<Response<CouponPackageResponse>> getRedeemPackageData(@Header("Authorization")String authHeader,
                                                                     @Field("coupon")String coupon,
                                                                     @Field("package_id")int packageID,
                                                                     @Field("type")String type,
                                                                     @Field("is_subscribe")String isSubscribe);


}
