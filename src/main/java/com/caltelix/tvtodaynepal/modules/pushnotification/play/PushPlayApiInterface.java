/*
 * Declares Retrofit endpoints that return RxJava Observables of whole Retrofit Responses, so
 * callers can inspect status codes and error bodies themselves. Every call sends the caller's
 * Authorization header and an X-Requested-With header. Paths are relative to the base URL of
 * whichever Retrofit instance creates the service.
 */
package com.caltelix.tvtodaynepal.modules.pushnotification.play;

import com.caltelix.tvtodaynepal.entity.channels.ChannelsData;
import com.caltelix.tvtodaynepal.entity.movies.MovieData;
import com.caltelix.tvtodaynepal.entity.movies.MovieViewAllData;
import com.caltelix.tvtodaynepal.entity.news.DataNews;
import com.caltelix.tvtodaynepal.entity.pushnotification.PushPlayChannel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PushPlayApiInterface {
    @Headers("X-Requested-With:XMLHttpRequest")
    @GET("users/channel-categories")
    Observable<retrofit2.Response<List<ChannelsData>>> getChannelData(@Header("Authorization") String token, @Query("with") String cat);


    @Headers("X-Requested-With:XMLHttpRequest")
    @GET("movies/all")
    Observable<retrofit2.Response<MovieData>> getMovieData(@Header("Authorization") String token);

    @Headers("X-Requested-With:XMLHttpRequest")
    @GET
    Observable<retrofit2.Response<DataNews>> getPushNewsData(@Header("Authorization") String token, @Url()String key);


    /**
     * Hits the same path as getChannelData but filters by categoryId and parses the reply into a
     * single PushPlayChannel instead of a list.
     */
    @Headers("X-Requested-With:XMLHttpRequest")
    @GET("users/channel-categories")
    Observable<retrofit2.Response<PushPlayChannel>> getPushPlayChannel(@Header("Authorization") String token, @Query("categoryId") String categoryId);

    @Headers("X-Requested-With:XMLHttpRequest")
    @GET("users/categories/movie")
    Observable<retrofit2.Response<MovieViewAllData>> getPushPlayMovie(@Header("Authorization") String token, @Query("category_id") String categoryId, @Query("page") String page);

}
