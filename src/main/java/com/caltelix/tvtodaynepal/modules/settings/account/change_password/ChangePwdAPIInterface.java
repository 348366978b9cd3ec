/*
 * Groups the MVP contracts for changing a password with the Retrofit endpoint that performs it.
 * The presenter forwards the form to the interactor, which calls getData and reports back through
 * the listener. The presenter then relays that result to the view.
 */
package com.caltelix.tvtodaynepal.modules.settings.account.change_password;

import com.caltelix.tvtodaynepal.entity.ChangePassword;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ChangePwdAPIInterface {


    public interface ChangePwdInteractor{
     void getPasswordData(String _token, String oldPwd, String newPwd, String confirmPwd);

    }

    public interface ChangePwdListner{
     void onFnishGettingChangedData(ChangePassword changePassword);
     void onErrorGettingChangedData(String err);
    }

    public interface ChangePwdPresenter{
     void setPasswordData(String _token, String oldPwd, String newPwd, String confirmPwd);
    }

    public interface ChangePwdView{
     void onFinishedGettingChangeData(ChangePassword changePassword);
     void onErrorGettingChangeData(String err);
    }

    /**
     * Posts the old password, the new password and the confirmation as form fields, with the token
     * in the Authorization header. Wrapping the result in Response exposes the status code to the
     * caller.
     */
    @Headers("X-Requested-With:XMLHttpRequest")
    @FormUrlEncoded
    @POST("user/changePassword")
    Observable<Response<ChangePassword>> getData(@Header("Authorization") String _token, @Field("old_password") String oldPwd, @Field("password") String newPwd, @Field("password_confirmation") String confirmPwd);
}
