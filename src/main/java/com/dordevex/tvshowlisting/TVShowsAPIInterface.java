/*
 * Retrofit service describing the HTTP calls to the TV-shows API; each method returns an RxJava
 * Observable of a Retrofit Response, so subscribers see the status and headers as well as the
 * parsed body. Most calls send the access token in an authorization header, while oauth/token is a
 * form-encoded POST that obtains one.
 */
package com.dordevex.tvshowlisting;

import com.dordevex.entity.BannerData;
import com.dordevex.entity.ListViewAllCategoryData;
import com.dordevex.entity.RetriveToken;
import com.dordevex.entity.TVShowMainData;
import com.dordevex.entity.TvShowsHome;
import com.dordevex.entity.playable.Playable;
import com.dordevex.entity.playlist.PlaylistMainData;
import com.dordevex.entity.search.SearchMainData;
import com.dordevex.entity.season.SeasonMainData;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface TVShowsAPIInterface {

    /**
     * The leading slash resolves the path from the host root and drops any path in the base URL;
     * the same template is used by getPlaylistDataList and getSeasonList.
     */
    @GET("/api/v1/tvshows/{tvshows}/videos")
    Observable<Response<TvShowsHome>> getTvShowHomeData(@Path("tvshows") int id);

    /**
     * HTTP header names are case-insensitive, so authorization here and Authorization below name
     * the same header.
     */
    @GET("api/v1/videos/{videoid}/playable")
    Observable<Response<Playable>> getVideoPlayLink(@Path("videoid") int id, @Header("authorization") String token);

    @GET("api/v1/tvshows/banners")
    Observable<Response<BannerData>> getBannerData(@Header("Authorization") String token);

    @GET("api/v1/tvshows/nettvgo/all")
    Observable<Response<TVShowMainData>> getTVShowMainData(@Header("Authorization") String token);

    @FormUrlEncoded
    @POST("oauth/token")
    Observable<Response<RetriveToken>> getRetriveToken(@Field("client_id") int id, @Field("client_secret") String clientSecret,
                                                       @Field("grant_type") String grantType);

    @GET("/api/v1/tvshows/{playlist_id}/videos")
    Observable<Response<PlaylistMainData>> getPlaylistDataList(@Path("playlist_id") int playlistId, @Header("authorization") String token);

    @GET("/api/v1/tvshows/{season_id}/videos")
    Observable<Response<SeasonMainData>> getSeasonList(@Path("season_id") int seasonId, @Header("authorization") String token);

    @GET("/api/v1/tvshows/search")
    Observable<Response<SearchMainData>> getSearchDataList(@Query("search") String search, @Header("authorization") String token, @Header("X-Requested-With") String requestHeader);

    @GET("api/v1/tvshows/{cateogry-id}/nettvgo/category")
    Observable<Response<ListViewAllCategoryData>> getAllDataOfCategory(@Path("cateogry-id") int id, @Query("page") int page);

    @GET
    Observable<Response<ListViewAllCategoryData>> getAllDataOfCategoryPagination(@Url String url);

}
