/*
 * Declares two Retrofit GET calls on the same validateLogin path, and the callback contracts for
 * two flows, auto login and validate login. Both flows follow the same chain: a presenter calls an
 * interactor, the interactor reports a User or an error message to a listener, and the listener
 * forwards it to a view.
 */
package com.caltelix.tvtodaynepal.modules.validatelogin;

import com.caltelix.tvtodaynepal.entity.User;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * This interface contains all the methods making http request for validating the user.
 */
public interface ValidateLoginApiInterface {
    /**
     * This is the same request as getValidateLoginData, plus a param query parameter that carries
     * the random argument; AutoLoginModel calls this method.
     */
    @GET("validateLogin")
    @Headers({"X-Requested-With:XMLHttpRequest"})
    Observable<Response<User>> getAutoLoginData(@Header("Authorization") String authToken, @Query("param") String random);

    @GET("validateLogin")
    @Headers({"X-Requested-With:XMLHttpRequest"})
    Observable<Response<User>> getValidateLoginData(@Header("Authorization") String authToken);

    interface AutoLoginPresenter{
        void getAutoLoginData(String authToken,String random);
    }

    interface AutoLoginInteractor{
        void getAutoLoginData(String authToken, String random);
    }

    interface AutoLoginListener{
        void onFinishedGettingAutoLoginData(User user);
        void onErrorGettingAutoLoginData(String errorMessage);
    }

    interface AutoLoginView{
        void onFinishedGettingAutoLoginData(User user);
        void onErrorGettingAutoLoginData(String errorMessage);
    }

    //Validate Login

    interface ValidateLoginPresenter{
        void getValidateLoginData(String authToken);
    }

    interface ValidateLoginInteractor{
        void getValidateLoginData(String authToken);
    }

    interface ValidateLoginListener{
        void onFinishedGettingValidateLoginData(User user);
        void onErrorGettingValidateLoginData(String errorMessage);
    }

    interface ValidateLoginView{
        void onFinishedGettingValidateLoginData(User user);
        void onErrorGettingValidateLoginData(String errorMessage);
    }
}
