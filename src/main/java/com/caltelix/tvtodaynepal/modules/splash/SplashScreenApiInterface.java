/*
 * Declares the version-check GET endpoint and the splash MVP contracts. A presenter call passes to
 * the interactor, which queries the endpoint and answers through the listener. The listener's two
 * callbacks match the view's, so results can be handed on unchanged.
 */
package com.caltelix.tvtodaynepal.modules.splash;

import com.caltelix.tvtodaynepal.entity.VersionCheck;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface SplashScreenApiInterface {
    /**
     * api-key and app go as headers, and platform and version as query parameters; the Response
     * wrapper keeps the HTTP code beside the parsed body.
     */
    @GET("version-check")
    Observable<Response<VersionCheck>> getMainData(@Header("api-key") String api_key,
                                                   @Header("app") String app,
                                                   @Query("platform") String platform,
                                                   @Query("version") String version);

    interface VersionCheckView {
        void onErrorGettingVersionCheckData(String error);

        void onFinishedGettingVersionCheckData(VersionCheck versionCheck);
    }

    interface VersionCheckPresenter {
        void getVersionCheckData(String platform, String version);
    }

    interface VersionCheckDataInteractor {
        void getVersionCheckData(String platform, String version);
    }

    interface VersionCheckDataListener {
        void onErrorGettingVersionCheckData(String error);

        void onFinishedGettingVersionCheckData(VersionCheck versionCheck);
    }
}
