/*
 * Declares three GET calls for the terms, privacy and about pages, each sending api-key and app
 * headers and returning the raw body with its status. The paths match the slugs that
 * MoreFragment's openUrl appends, although openUrl loads those pages in a web view.
 */
package com.caltelix.tvtodaynepal.modules.main;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface SettingsApiInterface {
    @GET("terms-conditions")
    Observable<Response<ResponseBody>> getTermsData(@Header("api-key") String header,
                                                    @Header("app") String app);

    @GET("privacy-policy")
    Observable<Response<ResponseBody>> getPrivacyPolicyData(@Header("api-key") String header,
                                                            @Header("app") String app);

    @GET("about-us")
    Observable<Response<ResponseBody>> getAboutUsData(@Header("api-key") String header,
                                                      @Header("app") String app);
}
