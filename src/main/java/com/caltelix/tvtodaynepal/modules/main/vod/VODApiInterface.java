/*
 * Declares the Retrofit endpoints for video-on-demand data: the VOD list, a playlist's videos,
 * follow-up pages fetched by absolute URL, and a YouTube playlist-items query. Every method
 * returns an Observable of the raw Response. HTTP error codes therefore reach onNext with their
 * status and error body instead of failing the stream, and callers must check the code themselves.
 */
package com.caltelix.tvtodaynepal.modules.main.vod;

import com.caltelix.tvtodaynepal.entity.vod.SingleVOD;
import com.caltelix.tvtodaynepal.entity.vod.VODList;
import com.caltelix.tvtodaynepal.entity.youtube.YoutubePlaylist;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface VODApiInterface {


    @GET("vods")
    Observable<Response<VODList>>   getVODData( @Header("api-key") String apiKey,
                                                @Header("app") String appId);


    @GET
    Observable<Response<VODList>> getVODPagination( @Header("api-key") String apiKey,
                                                        @Header("app") String appId,
                                                        @Url String url);



    @GET("vods/playlist/{id}")
    Observable<Response<SingleVOD>> getVideosOfPlaylist(   @Header("api-key") String apiKey,
                                                           @Header("app") String appId,
                                                           @Path("id") String id );


    @GET
    Observable<Response<SingleVOD>>   getVideosPagination( @Header("api-key") String apiKey,
                                                     @Header("app") String appId,
                                                     @Url String url );

    /**
     * Unlike the backend calls, this one sends no headers and passes its key as a query parameter;
     * the argument named type fills playlistId.
     */
    @GET("youtube/v3/playlistItems")
    Observable<Response<YoutubePlaylist>>    getYoutubeFeaturedPlaylist( @Query("part") String part,
                                                                         @Query("playlistId") String type ,
                                                                         @Query("maxResults") String maxResults ,
                                                                         @Query(value = "key") String key  );

}
