/*
 * Declares a Retrofit GET endpoint that returns an Observable of the raw Response, so callers can
 * see the HTTP status; the api-key and app headers are supplied on each call.
 */
package com.caltelix.tvtodaynepal.modules.main.movies.vodntv;

import com.caltelix.tvtodaynepal.entity.VodNTV;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface MovieNTVAPIInterface {

    @Headers("Content-Type: application/json")
    @GET("home/detail")
    Observable<Response<VodNTV>> checkVod(@Header("api-key") String apiKey, @Header("app") String app, @Query("type") String type, @Query("slug") String slug);
}
