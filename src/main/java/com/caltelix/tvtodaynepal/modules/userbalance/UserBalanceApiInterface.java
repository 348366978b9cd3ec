/*
 * Declares the Retrofit GET call for the user_balance endpoint and the four callback contracts of
 * the balance module. A presenter calls an interactor, the interactor reports to a listener, and
 * the listener forwards the result to a view.
 */
package com.caltelix.tvtodaynepal.modules.userbalance;

import com.caltelix.tvtodaynepal.entity.userbalance.UserBalance;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;

/**
 * This interface contains all the methods making http request to get balance of an authenticated user.
 */
public interface UserBalanceApiInterface {

    /**
     * The token goes as it is into the Authorization header. Wrapping the body in Response lets
     * callers read the status code and error body of non-2xx replies.
     */
    @Headers({"X-Requested-With:XMLHttpRequest"})
    @GET("user_balance")
    Observable<Response<UserBalance>> getUserBalanceData(@Header("Authorization") String authToken);

    interface UserBalancePresenter{
        void getUserBalanceData(String authToken);
    }
    interface UserBalanceInteractor{
        void getUserBalanceData(String authToken);
    }

    interface UserBalanceListener{
        void onFinishedGettingUserBalanceData(UserBalance userBalance);
        void onErrorGettingUserBalanceData(String errorMessage);
    }

    interface UserBalanceView{
        void onFinishedGettingUserBalanceData(UserBalance userBalance);
        void onErrorGettingUserBalanceData(String errorMessage);
    }
}
