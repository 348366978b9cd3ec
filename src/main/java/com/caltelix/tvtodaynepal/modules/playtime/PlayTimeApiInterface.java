/*
 * Declares the Retrofit call that posts a play-time report as a JSON body with a bearer token and
 * returns the full Response, so callers can read the status code as well as the parsed
 * PlayVideoResponse.
 */
package com.caltelix.tvtodaynepal.modules.playtime;

import com.caltelix.tvtodaynepal.entity.playtime.PlayVideo;
import com.caltelix.tvtodaynepal.entity.playtime.PlayVideoResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

//interface declares @post request as well as @response parsing class
public interface PlayTimeApiInterface {
    @Headers("Content-Type:application/json")
    @POST("content-usage")
    Observable<Response<PlayVideoResponse>> getPlayTime(
            @Header("Authorization") String bearerAccessToken,
            @Body PlayVideo playVideo
    );
}
