/*
 * Wraps each NTC request (user check, OTP send and verify, login, old-user login, registration,
 * password reset) in a LiveData that the caller observes for that request's single outcome. Every
 * public method follows the same path: it builds a fresh MutableLiveData, creates a Retrofit
 * service from ApiManager.getAdapter_V5(), runs the call on the io scheduler and handles the reply
 * on the Android main thread. There, onNext or onError turns the reply into a wrapper holding a
 * response code plus either the body or a message. The LiveData is returned at once and stays
 * empty until that conversion runs. No state is kept between calls, so results from separate
 * requests never mix.
 */
package com.caltelix.tvtodaynepal.modules.login.ntc;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.ntc.NtcOtpLiveData;
import com.caltelix.tvtodaynepal.entity.ntc.NtcOtpResponse;
import com.caltelix.tvtodaynepal.entity.ntc.NtcOtpVerifyLiveData;
import com.caltelix.tvtodaynepal.entity.ntc.NtcOtpVerifyResponse;
import com.caltelix.tvtodaynepal.entity.ntc.NtcPhoneNumber;
import com.caltelix.tvtodaynepal.entity.ntc.NtcResponseData;
import com.caltelix.tvtodaynepal.modules.login.LoginAPIInterface;
import com.caltelix.tvtodaynepal.modules.ntc.NtcApiInterface;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

/**
 * Reached through getInstance. It has no instance fields, so the shared instance carries nothing
 * from one request to the next and serves only as a common access point.
 */
public class NtcDataModel {
    /**
     * Shared instance, created on the first getInstance call. Because the field is public, other
     * code can also read or replace it directly.
     */
    public static NtcDataModel ntcDataModel;

    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call.
     */
    public static NtcDataModel getInstance(){
        if (ntcDataModel == null){
            ntcDataModel = new NtcDataModel();
        }
        return ntcDataModel;
    }

    public LiveData<NtcOtpLiveData> checkNtcUser(NtcPhoneNumber ntcPhoneNumber){
        // A new LiveData for each request, so each caller observes only this request's outcome. It
        // is returned before the network call finishes.
        MutableLiveData<NtcOtpLiveData> liveData = new MutableLiveData<>();
        NtcApiInterface ntcApiInterface = ApiManager.getAdapter_V5().create(NtcApiInterface.class);
        // subscribeOn moves the request onto an io thread. observeOn brings the callbacks back to
        // the main thread, which LiveData.setValue requires; without it, setValue would throw when
        // called from the worker thread.
        ntcApiInterface.checkNtcUser(ntcPhoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<NtcOtpResponse>>() {
                    // The Disposable is not kept, so nothing in this class cancels the request. It
                    // runs to completion and sets the LiveData even if nothing is observing it.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Because the call is typed as Response, non-200 HTTP statuses arrive here
                    // rather than in onError. A 200 with a body yields code 200 plus the body. A
                    // 200 with no body leaves the published value null. Any other status yields
                    // that code plus the server's message header.
                    @Override
                    public void onNext(Response<NtcOtpResponse> value) {
                        NtcOtpLiveData ntcResponseData = null;
                        if (value != null) {
                            // Only exactly 200 counts as success. A 201 or 204 falls to the else
                            // branch and is reported like an error, with its own code and the
                            // message header.
                            if (value.code() == 200) {
                                // A 200 with an empty body leaves ntcResponseData null, and that
                                // null is what observers receive below, so they must handle it.
                                if (value.body() != null) {
                                    ntcResponseData = new NtcOtpLiveData();
                                    ntcResponseData.setResponseCode(value.code());
                                    ntcResponseData.setNtcOtpResponse(value.body());
                                }
                            } else {
                                try {
                                    ntcResponseData = new NtcOtpLiveData();
                                    ntcResponseData.setResponseCode(value.code());
                                    // The message is read from a response header named message,
                                    // not from the body. If the header is absent, the message is
                                    // null. For example, a 401 reply carrying a message header
                                    // gives code 401 and that header's text.
                                    ntcResponseData.setMessage(value.headers().get("message"));

                                } catch (Exception e) {
                                    // If reading the header throws, the wrapper already holds the
                                    // status code, so it is still published below with only the
                                    // message missing.
                                    e.printStackTrace();
                                }
                            }

                        }
                        // Publishes exactly once per reply, whether the value is a filled wrapper
                        // or null.
                        liveData.setValue(ntcResponseData);
                    }

                    // Reached when no HTTP response was obtained, such as on a network failure.
                    // The outcome always carries code 420, so observers can branch on it the same
                    // way as on HTTP status codes.
                    @Override
                    public void onError(Throwable e) {

                        NtcOtpLiveData ntcResponseData = new NtcOtpLiveData();
                        ntcResponseData.setResponseCode(420);
                        e.printStackTrace();
                        // ErrorHandling derives the message text from the throwable, and that text
                        // becomes the message observers read.
                        String error = new ErrorHandling().errorMessage(e);
                        ntcResponseData.setMessage(error);
                        liveData.setValue(ntcResponseData);

                    }

                    // Nothing is done on completion, because the single reply was already
                    // published in onNext.
                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;

    }
    /**
     * Sends username, password and deviceId through LoginAPIInterface rather than NtcApiInterface.
     * The result is NtcResponseData, which carries a User on success instead of an OTP response.
     */
    public LiveData<NtcResponseData> performNtcLogin(String username,String password,String deviceId){
        MutableLiveData<NtcResponseData> liveData = new MutableLiveData<>();
        LoginAPIInterface loginAPIInterface = ApiManager.getAdapter_V5().create(LoginAPIInterface.class);
        // The argument order must match getNtcData's parameters. All three are plain Strings, so a
        // swap would still compile and would send the wrong values.
        loginAPIInterface.getNtcData(username,password,deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<User>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<User> value) {
                        NtcResponseData ntcResponseData = null;
                       if (value != null) {
                           // Same rules as checkNtcUser: only a 200 with a body gives a User, a
                           // 200 without one publishes null, and any other status gives the code
                           // and the message header.
                           if (value.code() == 200) {
                               if (value.body() != null) {
                                   ntcResponseData = new NtcResponseData();
                                   ntcResponseData.setResponseCode(value.code());
                                   ntcResponseData.setUser(value.body());
                               }
                           } else {
                               try {
                                   ntcResponseData = new NtcResponseData();
                                   ntcResponseData.setResponseCode(value.code());
                                   // NtcResponseData names its message setter setResponseMessage,
                                   // unlike NtcOtpLiveData's setMessage.
                                   ntcResponseData.setResponseMessage(value.headers().get("message"));

                               } catch (Exception e) {
                                   e.printStackTrace();
                               }
                            }

                        }
                        liveData.setValue(ntcResponseData);
                    }

                    @Override
                    public void onError(Throwable e) {

                        NtcResponseData ntcResponseData = new NtcResponseData();
                        // The same fixed code 420 as in the OTP methods, so observers of any
                        // method here can test for it alike.
                        ntcResponseData.setResponseCode(420);
                       e.printStackTrace();
                       String error = new ErrorHandling().errorMessage(e);
                        ntcResponseData.setResponseMessage(error);
                        liveData.setValue(ntcResponseData);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;

    }


    /**
     * This method has the same result handling as performNtcLogin. It also forwards
     * firebaseToken and deviceModel to the NTC service unchanged.
     */
    public LiveData<NtcResponseData> performOldUserLogin(String phone,
                                                         String password,
                                                         String firebaseToken,
                                                         String deviceModel,
                                                         String deviceVersion){
        // A fresh LiveData per call, so a repeated login attempt does not reuse the earlier
        // attempt's result.
        MutableLiveData<NtcResponseData> liveData = new MutableLiveData<>();
        NtcApiInterface ntcApiInterface = ApiManager.getAdapter_V5().create(NtcApiInterface.class);
        // The five String arguments go in this order to performOldUserNtcLogin. A reordering would
        // still compile and would silently send the wrong fields.
        ntcApiInterface.performOldUserNtcLogin(phone,password,firebaseToken,deviceModel,deviceVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<User>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<User> value) {
                        NtcResponseData ntcResponseData = null;
                        if (value != null) {
                            // Success again means exactly 200 with a body, and it yields a User. A
                            // bodiless 200 publishes null.
                            if (value.code() == 200) {
                                if (value.body() != null) {
                                    ntcResponseData = new NtcResponseData();
                                    ntcResponseData.setResponseCode(value.code());
                                    ntcResponseData.setUser(value.body());
                                }
                            } else {
                                try {
                                    ntcResponseData = new NtcResponseData();
                                    ntcResponseData.setResponseCode(value.code());
                                    // Any status other than 200 is reported through the message
                                    // header, with the body ignored.
                                    ntcResponseData.setResponseMessage(value.headers().get("message"));

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                        liveData.setValue(ntcResponseData);
                    }

                    @Override
                    public void onError(Throwable e) {

                        NtcResponseData ntcResponseData = new NtcResponseData();
                        // A failure without an HTTP reply is always reported as code 420, with the
                        // text from ErrorHandling.
                        ntcResponseData.setResponseCode(420);
                        e.printStackTrace();
                        String error = new ErrorHandling().errorMessage(e);
                        ntcResponseData.setResponseMessage(error);
                        liveData.setValue(ntcResponseData);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;

    }
    /**
     * Password and passwordConfirmation are both sent as given. They are not compared here, so any
     * match check must happen before this call or on the server.
     */
    public LiveData<NtcResponseData> performPasswordReset(String hashCode,String password,String passwordConfirmation,String firebaseToken,String deviceModel,String deviceVersion){
        // A separate LiveData, so a password reset never updates the value of a login or
        // registration request.
        MutableLiveData<NtcResponseData> liveData = new MutableLiveData<>();
        NtcApiInterface ntcApiInterface = ApiManager.getAdapter_V5().create(NtcApiInterface.class);
        // hashCode leads the six String arguments; their order must match the service method,
        // since the compiler cannot catch a swap.
        ntcApiInterface.performPasswordReset(hashCode,password,passwordConfirmation,firebaseToken,deviceModel,deviceVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<User>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<User> value) {
                        NtcResponseData ntcResponseData = null;
                        if (value != null) {
                            // Only a 200 with a body yields a User. Observers receive null for a
                            // bodiless 200.
                            if (value.code() == 200) {
                                if (value.body() != null) {
                                    ntcResponseData = new NtcResponseData();
                                    ntcResponseData.setResponseCode(value.code());
                                    ntcResponseData.setUser(value.body());
                                }
                            } else {
                                try {
                                    ntcResponseData = new NtcResponseData();
                                    ntcResponseData.setResponseCode(value.code());
                                    // On a non-200 reply, the body is ignored and only the code
                                    // and the message header are passed on.
                                    ntcResponseData.setResponseMessage(value.headers().get("message"));

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                        liveData.setValue(ntcResponseData);
                    }

                    @Override
                    public void onError(Throwable e) {

                        NtcResponseData ntcResponseData = new NtcResponseData();
                        // The same fixed failure code 420 as in the other methods.
                        ntcResponseData.setResponseCode(420);
                        e.printStackTrace();
                        String error = new ErrorHandling().errorMessage(e);
                        ntcResponseData.setResponseMessage(error);
                        liveData.setValue(ntcResponseData);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;

    }

    /**
     * Takes the same six arguments as performPasswordReset and handles the reply the same way.
     * Only the endpoint called differs.
     */
    public LiveData<NtcResponseData> performRegister(String hashCode,String password,String passwordConfirmation,String firebaseToken,String deviceModel,String deviceVersion){
        MutableLiveData<NtcResponseData> liveData = new MutableLiveData<>();
        NtcApiInterface ntcApiInterface = ApiManager.getAdapter_V5().create(NtcApiInterface.class);
        // The argument order mirrors performPasswordReset's call. All six are Strings, so the
        // parameter order of performRegister on the service must be kept in step by hand.
        ntcApiInterface.performRegister(hashCode,password,passwordConfirmation,firebaseToken,deviceModel,deviceVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<User>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<User> value) {
                        NtcResponseData ntcResponseData = null;
                        if (value != null) {
                            if (value.code() == 200) {
                                // A 200 with a body yields the registered User. A bodiless 200
                                // publishes null.
                                if (value.body() != null) {
                                    ntcResponseData = new NtcResponseData();
                                    ntcResponseData.setResponseCode(value.code());
                                    ntcResponseData.setUser(value.body());
                                }
                            } else {
                                try {
                                    ntcResponseData = new NtcResponseData();
                                    ntcResponseData.setResponseCode(value.code());
                                    // A failed registration reports its status code with the
                                    // message header, which is null if the server sent none.
                                    ntcResponseData.setResponseMessage(value.headers().get("message"));

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                        liveData.setValue(ntcResponseData);
                    }

                    @Override
                    public void onError(Throwable e) {

                        NtcResponseData ntcResponseData = new NtcResponseData();
                        ntcResponseData.setResponseCode(420);
                        e.printStackTrace();
                        String error = new ErrorHandling().errorMessage(e);
                        ntcResponseData.setResponseMessage(error);
                        liveData.setValue(ntcResponseData);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;

    }

    /**
     * Sends the same NtcPhoneNumber body type as checkNtcUser and handles the reply the same way,
     * but calls sendNtcOtp.
     */
    public LiveData<NtcOtpLiveData> sendNtcOtp(NtcPhoneNumber ntcPhoneNumber){
        MutableLiveData<NtcOtpLiveData> liveData = new MutableLiveData<>();
        NtcApiInterface ntcApiInterface = ApiManager.getAdapter_V5().create(NtcApiInterface.class);
        ntcApiInterface.sendNtcOtp(ntcPhoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<NtcOtpResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<NtcOtpResponse> value) {
                        NtcOtpLiveData ntcResponseData = null;
                        if (value != null) {
                            // A 200 with a body stores the NtcOtpResponse. A bodiless 200
                            // publishes null.
                            if (value.code() == 200) {
                                if (value.body() != null) {
                                    ntcResponseData = new NtcOtpLiveData();
                                    ntcResponseData.setResponseCode(value.code());
                                    ntcResponseData.setNtcOtpResponse(value.body());
                                }
                            } else {
                                try {
                                    ntcResponseData = new NtcOtpLiveData();
                                    ntcResponseData.setResponseCode(value.code());
                                    // The message comes from the header, not the body, as in
                                    // checkNtcUser.
                                    ntcResponseData.setMessage(value.headers().get("message"));

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                        liveData.setValue(ntcResponseData);
                    }

                    @Override
                    public void onError(Throwable e) {

                        NtcOtpLiveData ntcResponseData = new NtcOtpLiveData();
                        // The fixed code 420 marks a failure with no HTTP reply.
                        ntcResponseData.setResponseCode(420);
                        e.printStackTrace();
                        String error = new ErrorHandling().errorMessage(e);
                        ntcResponseData.setMessage(error);
                        liveData.setValue(ntcResponseData);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;
    }

    /**
     * Sends the numeric code together with phone and transactionId. The reply is wrapped as
     * NtcOtpVerifyLiveData.
     */
    public LiveData<NtcOtpVerifyLiveData> verifyOtp(int code,String phone,String transactionId){
        MutableLiveData<NtcOtpVerifyLiveData> liveData = new MutableLiveData<>();
        NtcApiInterface ntcApiInterface = ApiManager.getAdapter_V5().create(NtcApiInterface.class);
        ntcApiInterface.verifyNtcOtp(code,phone,transactionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<NtcOtpVerifyResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<NtcOtpVerifyResponse> value) {
                        NtcOtpVerifyLiveData ntcResponseData = null;
                        if (value != null) {
                            // As elsewhere, only exactly 200 with a body counts as success. A
                            // bodiless 200 publishes null.
                            if (value.code() == 200) {
                                if (value.body() != null) {
                                    ntcResponseData = new NtcOtpVerifyLiveData();
                                    ntcResponseData.setResponseCode(value.code());
                                    ntcResponseData.setNtcOtpVerifyResponse(value.body());
                                }
                            } else {
                                try {
                                    ntcResponseData = new NtcOtpVerifyLiveData();
                                    ntcResponseData.setResponseCode(value.code());
                                    // NtcOtpVerifyLiveData uses setResponseMessage, unlike
                                    // NtcOtpLiveData's setMessage.
                                    ntcResponseData.setResponseMessage(value.headers().get("message"));

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                        liveData.setValue(ntcResponseData);
                    }

                    @Override
                    public void onError(Throwable e) {

                        NtcOtpVerifyLiveData ntcResponseData = new NtcOtpVerifyLiveData();
                        // The fixed code 420 marks a failure with no HTTP reply, as in every other
                        // method here.
                        ntcResponseData.setResponseCode(420);
                        e.printStackTrace();
                        String error = new ErrorHandling().errorMessage(e);
                        ntcResponseData.setResponseMessage(error);
                        liveData.setValue(ntcResponseData);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;
    }
}
