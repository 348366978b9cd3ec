/*
 * Retrofit requests for a view-more section page, addressed by a full URL given at call time
 * rather than a fixed path.
 */
package com.caltelix.tvtodaynepal.modules.main.viewmore;

import com.caltelix.tvtodaynepal.entity.homedata.DatumHome;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface ViewMoreApiInterface {

    @GET
    @Headers({"Content-Type:application/json"})
    Observable<Response<DatumHome>> sendMoreData(@Header("api-key") String apiKey, @Header("app") String appId, @Url String url);

    /**
     * The same request, without the key and app headers.
     */
    @GET
    @Headers({"Content-Type:application/json"})
    Observable<Response<DatumHome>> sendMoreDataPagination( @Url String url);


}
