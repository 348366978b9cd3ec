/*
 * Declares the logout HTTP call and four small interfaces that carry it. A view asks a presenter,
 * the presenter asks an interactor, and the interactor reports back through a listener whose two
 * methods mirror the view's.
 */
package com.caltelix.tvtodaynepal.modules.logout;

import com.caltelix.tvtodaynepal.entity.LogoutResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;

public interface LogoutApiInterface {
    /**
     * Sends GET logout with the caller's Authorization value and a fixed X-Requested-With header.
     * The whole Response is kept so that status codes can be checked.
     */
    @Headers("X-Requested-With:XMLHttpRequest")
    @GET("logout")
    Observable<Response<LogoutResponse>> logout(@Header("Authorization") String authorization);

    interface LogoutInteractor{
        void logout(String authorization);
    }

    interface LogoutPresenter{
        void logout(String authorization);
    }

    interface LogoutView {
        void successfulLogout(LogoutResponse logoutResponse);
        void logoutError(String errorMessage);
    }

    interface LogoutListener {
        void successfulLogout(LogoutResponse logoutResponse);
        void logoutError(String errorMessage);
    }
}
