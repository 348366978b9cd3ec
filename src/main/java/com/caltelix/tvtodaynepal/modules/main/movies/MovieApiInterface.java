/*
 * Declares the contracts for three movie screens (the main list with banners, a category "view
 * all" list and playback), each split into view, presenter, interactor and listener interfaces,
 * together with the Retrofit endpoints they call. The listener callbacks have the same shape as
 * the matching view callbacks, so results can be passed on from one to the other unchanged. Each
 * endpoint returns an RxJava Observable of a Retrofit Response. With that type, non-2xx replies
 * arrive as normal emissions whose status and error body can be checked, and only transport
 * failures reach onError.
 */
package com.caltelix.tvtodaynepal.modules.main.movies;

import com.caltelix.tvtodaynepal.entity.movies.MovieBannerData;
import com.caltelix.tvtodaynepal.entity.movies.MovieMainData;
import com.caltelix.tvtodaynepal.entity.movies.MovieViewAllData;
import com.caltelix.tvtodaynepal.entity.movies.SingleMovieData;
import com.caltelix.tvtodaynepal.entity.movies.Streaming;
import com.caltelix.tvtodaynepal.entity.movies.StreamingFailure;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MovieApiInterface {

    /**
     * Callbacks for the main movie screen: one success and one error method each for the banner
     * request and the main-list request.
     */
    interface MovieView {
        void onErrorGettingMovieBannerData(String errorMessage);
        void onFinishedGettingMovieBannerData(MovieBannerData movieBannerData);
        void onFinishedGettingMovieData(MovieMainData movieMainData);
        void onErrorGettingMovieData(String errorMessage);
    }

    interface MovieViewAllView
    {
        void onErrorGettingMovieViewAllData(String errorMessage);
        /**
         * page is the page number the data belongs to, so an implementation can tell a first load
         * from an appended page.
         */
        void onFinishedGettingMovieViewAllData(MovieViewAllData movieViewAllData, int page);
    }

    interface MoviePlayView {
        void onErrorGettingMoviePlayData(String errorMessage);

        /**
         * Success and failure playback results are overloads that differ only by parameter type,
         * so the call is chosen by the static type of the argument.
         */
        void onFinishedGettingMoviePlayData(Streaming playData);

        void onFinishedGettingMoviePlayData(StreamingFailure playData);
    }


    interface MoviePresenter {
        void getMovieBannerData(String authHeader, String with);
        void getMovieData(String apiKey);
    }

    interface MovieViewAllPresenter
    {
        /**
         * Same parameter list as MovieViewAllInteractor.getMoviePlayData, so a presenter can
         * forward its arguments one for one.
         */
        void getMoviePlayData(String authHeader, int categoryId, int page, int spinnerSelection,String homeMovieType, String typeSectionCategory);
    }

    interface MovieViewAllInteractor
    {
        void getMoviePlayData(String authHeader, int categoryId, int page, int spinnerSelection, String homeMovieType, String typeSectionCategory);
    }

    interface MoviePlayPresenter {
        void getMoviePlayData(String authHeader,String movieId,String entity,String slug);
    }


    interface MovieInteractor {
        void getMovieBannerData(String authHeader,String with);
        void getMovieData(String apiKey);
    }

    interface MoviePlayInteractor {
        void getMoviePlayData(String authHeader,String movieId,String entity,String slug);
    }

    /**
     * Mirrors MovieView, with the same result types and error strings.
     */
    interface MovieListener {
        void onErrorGettingMovieBannerData(String errorMessage);
        void onFinishedGettingMovieBannerData(MovieBannerData banners);
        void onErrorGettingMovieData(String errorMessage);
        void onFinishedGettingMovieData(MovieMainData movieResponse);

    }


    interface MoviePlayListener {
        void onErrorGettingMoviePlayData(String errorMessage);

        void onFinishedGettingMoviePlayData(Streaming moviePlayResponse);

        void onFinishedGettingMoviePlayData(StreamingFailure moviePlayResponse);
    }

    interface MovieViewAllListener {
        void onErrorGettingMovieViewAllData(String errorMessage);

        void onFinishedGettingMovieViewAllData(MovieViewAllData viewAllDataResponse, int page);
    }

    //Get Movie Data API
    @Headers({"X-Requested-With:XMLHttpRequest"})
    @GET("movies")
    Observable<Response<MovieMainData>> getMovieData(@Header("Authorization") String authHeader, @Header("api-key") String apiKey, @Header("app") String appFilter);


    //Movie vieall data
    @Headers({"X-Requested-With:XMLHttpRequest"})
    @GET("movies/all/category")
    Observable<Response<MovieViewAllData>> getCategoryData(@Header("Authorization") String authHeader, @Query("category_id") int categoryId, @Query("page") int page, @Query("with") String params);


    /**
     * Unlike getMovieData and getCategoryData, the banner request sends no Authorization header
     * and is identified only by the api-key and app headers.
     */
    @Headers({"X-Requested-With:XMLHttpRequest"})
    @GET("banners")
    Observable<Response<MovieBannerData>> getMovieBanners(@Header("api-key") String apiKey, @Header("app") String appFilter, @Query("with") String params);

    //Getting playable URL for VOD

    @Headers({"X-Requested-With:XMLHttpRequest"})
    @GET("movies/{movie_id}/playable")
    Observable<Response<Streaming>> getStreamUrl(@Header("api-key") String apiKey, @Header("app") String appFilter, @Path("movie_id") String reference, @Query("with") String params);

    //Single Movie Data
    @Headers("Content-Type:application/json")
    @GET("movie/detail/{movie-id}")
    Observable<Response<SingleMovieData>> singleMovie(@Header("Authorization") String authHeader, @Path("movie-id") String id);

    /**
     * Looks the stream up by a slug query and a bearer Authorization header, whereas getStreamUrl
     * uses the movie id in the path and api-key/app headers.
     */
    @Headers({"X-Requested-With:XMLHttpRequest"})
    @GET("ntv/movie/stream")
    Observable<Response<Streaming>> getStreamUrlVOD(@Header("Authorization") String authHeader, @Query("slug") String slug);

}
