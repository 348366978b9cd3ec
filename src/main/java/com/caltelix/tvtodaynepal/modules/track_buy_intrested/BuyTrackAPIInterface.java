/*
 * Declares the form-encoded POST that reports a buy button click, carrying product id, product
 * type and duration with the Authorization header value as given, and returns the raw Response so
 * callers can read the status code.
 */
package com.caltelix.tvtodaynepal.modules.track_buy_intrested;

import com.caltelix.tvtodaynepal.entity.channels.FailedToLoadSuccess;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface BuyTrackAPIInterface {
    @FormUrlEncoded
    @POST("reporting/clicked/button/buy")
    Observable<Response<FailedToLoadSuccess>> getChannelNcellPackage(@Header("Authorization") String token,
                                                   @Field("product_id") int id,
                                                   @Field("product_type") String productType,
                                                   @Field("duration") String duration);
}
