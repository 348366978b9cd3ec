/*
 * Declares the sign-in and password-recovery endpoints as form-encoded POSTs whose Observable
 * emits a Retrofit Response. With the RxJava adapter, a non-2xx reply still arrives as an item
 * whose status code and error body can be read, and only transport failures reach onError. Beside
 * the endpoints are nested interfaces, implicitly public and static, grouped in fours for seven
 * modules: a view and a listener that each get a result object on success and a message on error,
 * and a presenter and an interactor that take their endpoint's values in the same order. Gmail,
 * NTC, code checking and password reset have endpoints but no such group.
 */
package com.caltelix.tvtodaynepal.modules.login;

import com.caltelix.tvtodaynepal.entity.ForgetPassword;
import com.caltelix.tvtodaynepal.entity.ResetPassword;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.ncell.NcellPhoneNumberResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit login endpoints (email, ISP, Barahi, Facebook, Gmail, Ncell, SmartCell, NTC) and the
 * forgotten-password calls, plus the view, presenter, interactor and listener contracts of each
 * login module. The field names follow what the callers really pass (the FCM token, the device
 * model and the OS version).
 */
public interface LoginAPIInterface {

    /**
     * Email or username login. Callers pass (user, password, fcm token, device model, OS version,
     * platform).
     */
    @Headers("X-Requested-With:XMLHttpRequest")
    @FormUrlEncoded
    @POST("login")
    Observable<Response<User>> getNormalData(@Field("email") String email,
                                             @Field("password") String password,
                                             @Field("firebaseToken") String firebaseToken,
                                             @Field("device_model") String deviceModel,
                                             @Field("device_version") String deviceVersion,
                                             @Field("os") String os);

    /**
     * ISP login on the V5 adapter, used by the email login when a user group is given.
     */
    @Headers("X-Requested-With:XMLHttpRequest")
    @FormUrlEncoded
    @POST("isp/login")
    Observable<Response<User>> getISPData(@Field("username") String username,
                                          @Field("password") String password,
                                          @Field("group_id") int groupId,
                                          @Field("firebaseToken") String firebaseToken,
                                          @Field("device_model") String deviceModel,
                                          @Field("device_version") String deviceVersion,
                                          @Field("os") String os);

    /**
     * ISP login of the ISP screen; the group id arrives as text.
     */
    @Headers("X-Requested-With:XMLHttpRequest")
    @FormUrlEncoded
    @POST("isp/login")
    Observable<Response<User>> getIspData(@Field("username") String username,
                                          @Field("password") String password,
                                          @Field("firebaseToken") String firebaseToken,
                                          @Field("group_id") String groupId,
                                          @Field("device_model") String deviceModel,
                                          @Field("device_version") String deviceVersion,
                                          @Field("os") String os);

    /**
     * Callers pass (facebook id, first name, last name, email, avatar url, fcm token, device
     * model, OS version, platform).
     */
    @Headers("X-Requested-With:XMLHttpRequest")
    @FormUrlEncoded
    @POST("login/facebook")
    Observable<Response<User>> getFacebookData(@Field("facebook_id") String facebookId,
                                               @Field("first_name") String firstName,
                                               @Field("last_name") String lastName,
                                               @Field("email") String email,
                                               @Field("avatar") String avatar,
                                               @Field("firebaseToken") String firebaseToken,
                                               @Field("device_model") String deviceModel,
                                               @Field("device_version") String deviceVersion,
                                               @Field("os") String os);

    /**
     * Callers pass (google id, given name, "", family name, email, photo url, fcm token, device
     * model, OS version).
     */
    @Headers("X-Requested-With:XMLHttpRequest")
    @FormUrlEncoded
    @POST("login/gmail")
    Observable<Response<User>> getGmailData(@Field("google_id") String googleId,
                                            @Field("first_name") String firstName,
                                            @Field("middle_name") String middleName,
                                            @Field("last_name") String lastName,
                                            @Field("email") String email,
                                            @Field("avatar") String avatar,
                                            @Field("firebaseToken") String firebaseToken,
                                            @Field("device_model") String deviceModel,
                                            @Field("device_version") String deviceVersion);

    /**
     * Asks for a reset code to be mailed to the account's address.
     */
    @Headers("X-Requested-With:XMLHttpRequest")
    @FormUrlEncoded
    @POST("password/forget")
    Observable<Response<ForgetPassword>> getForgetPasswordData(@Field("email") String email);

    /**
     * Checks a mailed reset code; the answer carries the code to send with the new password.
     */
    @Headers("X-Requested-With:XMLHttpRequest")
    @FormUrlEncoded
    @POST("password/code/verify")
    Observable<Response<ResetPassword>> checkResetCode(@Field("email") String email,
                                                       @Field("code") String code);

    /**
     * Sends the new password twice, as password and password_confirmation, with the address and
     * the code from checkResetCode's answer. The reply body is parsed into the
     * NcellPhoneNumberResponse entity, not User.
     */
    @Headers("X-Requested-With:XMLHttpRequest")
    @FormUrlEncoded
    @POST("password/reset")
    Observable<Response<NcellPhoneNumberResponse>> resetPassword(@Field("email") String email,
                                                                 @Field("code") String code,
                                                                 @Field("password") String password,
                                                                 @Field("password_confirmation") String passwordConfirmation);

    /**
     * Barahi ISP login. Callers pass (username, password, fcm token).
     */
    @FormUrlEncoded
    @POST("barahi/login")
    Observable<Response<User>> getBarahiData(@Field("username") String username,
                                             @Field("password") String password,
                                             @Field("firebaseToken") String firebaseToken);

    /**
     * Ncell header login; 401 and 409 send the user on to the phone number and OTP login.
     */
    @Headers("X-Requested-With:XMLHttpRequest")
    @FormUrlEncoded
    @POST("ncell/login")
    Observable<Response<User>> getNcellData(@Field("ncell_subscriber_number") String ncellSubscriberNumber,
                                            @Field("parent_id") String parentId,
                                            @Field("msisdn") String msisdn,
                                            @Field("status") String status);

    /**
     * SmartCell header login; 401 and 409 send the user on to the phone number and OTP login.
     */
    @Headers("X-Requested-With:XMLHttpRequest")
    @FormUrlEncoded
    @POST("smartcell/login")
    Observable<Response<User>> getSmartcellData(@Field("username") String username,
                                                @Field("boxno") String boxno,
                                                @Field("cn_device") String cnDevice,
                                                @Field("user_ide") String userIde);

    /**
     * NTC login on the V5 adapter, sent as query values like the other NTC calls, but the
     * password goes in the form body.
     */
    @FormUrlEncoded
    @POST("ntc/login")
    Observable<Response<User>> getNtcData(@Query("username") String username,
                                          @Field("password") String password,
                                          @Query("device_id") String deviceId);

    /**
     * Receives the email login's outcome: the parsed User on success, or a text for the user on
     * error.
     */
    interface LoginView {
        void onFinishedGettingLoginData(User user);
        void onErrorGettingLoginData(String message);
    }

    /**
     * Takes getNormalData's six values plus an int userType, which none of the login forms posts
     * under that name.
     */
    interface LoginPresenter {
        void getLoginUpdateData(String email, String password, String firebaseToken,
                                String deviceModel, String deviceVersion, String os, int userType);
    }

    /**
     * Has the same seven parameters, in the same order, as LoginPresenter.getLoginUpdateData, so a
     * presenter can pass them through unchanged.
     */
    interface LoginDataInteractor {
        void getLoginData(String email, String password, String firebaseToken,
                          String deviceModel, String deviceVersion, String os, int userType);
    }

    /**
     * Same pair of outcomes as LoginView but under different method names, so one class can
     * implement both without the calls clashing.
     */
    interface LoginDataListener {
        void onFinishedGettingLoginUpdateData(User user);
        void onErrorGettingLoginUpdateData(String message);
    }

    /**
     * Receives the Facebook login's outcome: a User on success, or a message on error.
     */
    interface FacebookLoginView {
        void onFinishedGettingFacebookData(User user);
        void onErrorGettingFacebookData(String message);
    }

    /**
     * Parameter order matches getFacebookData field by field, from facebook_id through os.
     */
    interface FacebookPresenter {
        void getFacebookUpdateData(String facebookId, String firstName, String lastName,
                                   String email, String avatar, String firebaseToken,
                                   String deviceModel, String deviceVersion, String os);
    }

    /**
     * Same nine values as FacebookPresenter, in the same order.
     */
    interface FacebookDataInteractor {
        void getFacebookData(String facebookId, String firstName, String lastName, String email,
                             String avatar, String firebaseToken, String deviceModel,
                             String deviceVersion, String os);
    }

    /**
     * Named differently from FacebookLoginView's callbacks, so each can be told apart in a class
     * implementing both.
     */
    interface FacebookDataListener {
        void onFinishedGettingFacebookUpdateData(User user);
        void onErrorGettingFacebookUpdateData(String message);
    }

    /**
     * Success carries the ForgetPassword body of the reset-code request rather than a User.
     */
    interface ForgetPasswordView {
        void onFinishedGettingForgetPasswordData(ForgetPassword forgetPassword);
        void onErrorGettingForgetPasswordData(String message);
    }

    /**
     * Takes only the address, which getForgetPasswordData posts as its email field.
     */
    interface ForgetPasswordPresenter {
        void getForgetPasswordUpdateData(String emailId);
    }

    /**
     * Returns void, while the endpoint of the same name and parameter returns an Observable, so
     * one class cannot implement both this and LoginAPIInterface.
     */
    interface ForgetPasswordInteractor {
        void getForgetPasswordData(String emailId);
    }

    /**
     * Mirrors ForgetPasswordView's two outcomes under separate method names.
     */
    interface ForgetPasswordListener {
        void onFinishedGettingForgetPasswordUpdateData(ForgetPassword forgetPassword);
        void onErrorGettingForgetPasswordUpdateData(String message);
    }

    /**
     * Receives the ISP login's outcome: a User, or a message on error.
     */
    interface ISPloginView {
        void onFinishGettingISPData(User user);
        void onErrorGettingISPData(String message);
    }

    /**
     * The order userName, password, fcm, group, deviceModel, osver, platform matches getIspData's
     * username, password, firebaseToken, group_id, device_model, device_version, os. That is the
     * text-group variant, not getISPData, which has group_id third and as an int.
     */
    interface ISPLoginPresenter {
        void setISPData(String userName, String password, String fcm, String group,
                        String deviceModel, String osver, String platform);
    }

    /**
     * Same seven String values as ISPLoginPresenter.setISPData, in the same order.
     */
    interface ISPloginInteractor {
        void getISPData(String userName, String password, String fcm, String group,
                        String deviceModel, String osver, String platform);
    }

    /**
     * Unlike the other listeners, the callback names here carry no module name, so a class that
     * also implements another listener needs them to stay distinct.
     */
    interface ISPLoginListner {
        void onFinishGettingData(User user);
        void onErrorGettingData(String message);
    }

    /**
     * Its two methods have the same signatures as BarahiDataListener's, so a class implementing
     * both has one method for each outcome, serving both interfaces.
     */
    interface BarahiView {
        void onFinishedGettingBarahiData(User user);
        void onErrorGettingBarahiData(String message);
    }

    /**
     * Same three values, in the same order, as the getBarahiData endpoint, which alone among the
     * endpoints is sent without the X-Requested-With header.
     */
    interface BarahiPresenter {
        void getBarahiData(String username, String password, String firebaseToken);
    }

    /**
     * Identical to BarahiPresenter's method, so one class could satisfy both with a single method.
     */
    interface BarahiDataInteractor {
        void getBarahiData(String username, String password, String firebaseToken);
    }

    /**
     * Same two signatures as BarahiView, as noted there.
     */
    interface BarahiDataListener {
        void onFinishedGettingBarahiData(User user);
        void onErrorGettingBarahiData(String message);
    }

    /**
     * Receives the Ncell header login's outcome: a User, or a message on error.
     */
    interface NcellView {
        void onFinishedGettingNcellData(User user);
        void onErrorGettingNcellData(String message);
    }

    /**
     * Parameters keep the snake-case form-field names, in the same order as getNcellData posts
     * them.
     */
    interface NcellPresenter {
        void getNcellUpdateData(String ncell_subscriber_number, String parent_id, String msisdn,
                                String status);
    }

    /**
     * Same four values as NcellPresenter.getNcellUpdateData, in the same order.
     */
    interface NcellDataInteractor {
        void getNcellData(String ncell_subscriber_number, String parent_id, String msisdn,
                          String status);
    }

    /**
     * Separate callback names from NcellView, so both can be implemented by one class.
     */
    interface NcellDataListener {
        void onFinishedGettingNcellUpdateData(User user);
        void onErrorGettingNcellUpdateData(String message);
    }

    /**
     * Receives the SmartCell header login's outcome: a User, or a message on error.
     */
    interface SmartcellView {
        void onFinishedGettingSmartcellData(User user);
        void onErrorGettingSmartcellData(String message);
    }

    /**
     * Order username, boxno, cn_device, user_ide matches the getSmartcellData form fields.
     */
    interface SmartcellPresenter {
        void getSmartcellUpdateData(String username, String boxno, String cn_device,
                                    String user_ide);
    }

    /**
     * Same four values as SmartcellPresenter, in the same order.
     */
    interface SmartcellDataInteractor {
        void getSmartcellData(String username, String boxno, String cn_device, String user_ide);
    }

    /**
     * Separate callback names from SmartcellView, so both can be implemented by one class.
     */
    interface SmartcellDataListener {
        void onFinishedGettingSmartcellUpdateData(User user);
        void onErrorGettingSmartcellUpdateData(String message);
    }
}
