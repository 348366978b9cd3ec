/*
 * Retrofit endpoints for the notification list, marking notifications seen and reporting a click.
 * Each call sends the api-key and app headers and returns the raw Response, so callers can read
 * the status codes and error bodies.
 */
package com.caltelix.tvtodaynepal.modules.notification;

import com.caltelix.tvtodaynepal.entity.channels.FailedToLoadSuccess;
import com.caltelix.tvtodaynepal.entity.notification.NotificationResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface NotificationApiInterface {

    @Headers({"Content-Type:application/json"})
    @GET("notifications")
    Observable<Response<NotificationResponse>> sendNotification(
            @Header("api-key") String api_key,
            @Header("app") String app
    );
    @Headers({"Content-Type:application/json"})
    @GET("notifications/seen")
    Observable<Response<FailedToLoadSuccess>> updateNotification(
            @Header("api-key") String api_key,
            @Header("app") String app
    );
    /**
     * The id goes in the query string, e.g. 42 becomes notifications/click?id=42.
     */
    @Headers({"Content-Type:application/json"})
    @GET("notifications/click")
    Observable<Response<FailedToLoadSuccess>> clickNotification(
            @Header("api-key") String api_key,
            @Header("app") String app,
            @Query("id") int notificationId
    );

}
