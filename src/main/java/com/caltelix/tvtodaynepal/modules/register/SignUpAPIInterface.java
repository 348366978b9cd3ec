/*
 * Holds the sign-up contract: the Retrofit form POST, plus the view, presenter, interactor and
 * listener interfaces. A request flows from the screen through these interfaces down to the
 * network, and its result flows back the same way. The presenter passes the eight string fields
 * unchanged to the interactor, which calls the endpoint and reports to the listener. The listener
 * side then relays the outcome to the view.
 */
package com.caltelix.tvtodaynepal.modules.register;

import com.caltelix.tvtodaynepal.entity.SignUp;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface SignUpAPIInterface {

    /**
     * Sends the fields form-URL-encoded. Because the Observable emits the whole Response, non-2xx
     * status codes arrive in onNext as ordinary responses rather than as errors.
     */
    @Headers("X-Requested-With:XMLHttpRequest")
    @FormUrlEncoded
    @POST("ntv/signup")
    Observable<Response<SignUp>> getRegisterData(@Field("firstName") String firstName,
                                                 @Field("lastName") String lastName,
                                                 @Field("email") String email,
                                                 @Field("telephone") String telephone,
                                                 @Field("password")String password,
                                                 @Field("password_confirmation") String password_confirmation,
                                                 @Field("device_model") String device_model,
                                                 @Field("device_version") String device_version
                                                 );



    /**
     * Callback from the data layer, receiving either the parsed body on success or a message ready
     * to show to the user.
     */
    interface SignUpDataListener{
        void onFinishedGettingSignUpData(SignUp user);
        void onErrorGettingSignUpData(String message);
    }

    interface SignUpDataInteractor {
        void getRegisterData(String firstName,
                             String lastName,
                             String email,
                             String telephone,
                             String password,
                             String password_confirmation,
                             String device_model,
                             String device_version);
    }

    interface SignUpPresenter {
        void getSignUpData(String firstName,
                           String lastName,
                           String email,
                           String telephone,
                           String password,
                           String password_confirmation,
                           String device_model,
                           String device_version);
    }
    interface SignUpView {
        void onFinishedGettingRegisterData(SignUp user);
        void onErrorGettingRegisterData(String message);
    }

}
