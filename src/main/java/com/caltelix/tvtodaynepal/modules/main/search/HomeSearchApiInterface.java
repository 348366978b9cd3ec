/*
 * Declares the Retrofit request behind the home search, which the search model uses to fetch
 * matching movies and shows.
 */
package com.caltelix.tvtodaynepal.modules.main.search;

import com.caltelix.tvtodaynepal.entity.search.SearchHomeData;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface HomeSearchApiInterface {

    /**
     * The search text goes in the search query parameter. The Response wrapper lets callers read
     * the status code and headers as well as the parsed body.
     */
    @GET("home/search")
    @Headers({"X-Requested-With:XMLHttpRequest"})
    Observable<Response<SearchHomeData>> searchForMovie(@Header("api-key") String apiKey,
                                                        @Header("app") String appId,
                                                        @Query("search") String movieName);
}
