/*
 * Declares the contracts for updating a user's profile, along with the Retrofit endpoint that
 * carries the update. A request goes from the view to UserUpdatedPresenter, then to
 * UserInfoDataInteractor, which ends in getUserInfo. Results come back through UpdatedDataListener
 * and are passed on to UserInfoView.
 */
package com.caltelix.tvtodaynepal.modules.settings.account;

import com.caltelix.tvtodaynepal.entity.UserSuccess;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface UserInfoAPIInterface {
    /**
     * Implemented by the screen, which receives either the server's success body or an error
     * message.
     */
    interface UserInfoView{

        void onFinishedGettingUserUpdatedData(UserSuccess userSuccess);

        void onErrorGettingUserUpdatedData(String message);
    }


    /**
     * Implemented by the presenter, so the data layer can report back without knowing about the
     * view.
     */
    interface UpdatedDataListener{
        void onFinishedGettingUserUpdateData(UserSuccess userSuccess);

        void onErrorGettingUserUpdateData(String message);
    }

    /**
     * Entry point the screen calls with the auth header and the three edited profile values.
     */
    interface UserUpdatedPresenter{
        void getUserUpdateData(String authHeader,
                               String userfname,
                               String userlname,
                               String userphone);
    }

    /**
     * Data-layer call that performs the network request for the presenter.
     */
    interface UserInfoDataInteractor{
        void getUpdatedData(String authHeader,
                            String userfname,
                            String userlname,
                            String userphone);

    }

    /**
     * Posts first_name, last_name and telephone as form fields to user/update, with the token in
     * the Authorization header. The Observable emits the whole Response, so callers can check the
     * HTTP status as well as the UserSuccess body.
     */
    @FormUrlEncoded
    @POST("user/update")
    Observable<Response<UserSuccess>> getUserInfo(@Header("Authorization") String authHeader,
                                                  @Field("first_name") String userfname,
                                                  @Field("last_name") String userlname,
                                                  @Field("telephone") String userphone);
}
