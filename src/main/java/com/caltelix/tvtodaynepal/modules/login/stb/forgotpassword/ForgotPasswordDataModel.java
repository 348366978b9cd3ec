/*
 * Sends the two set-top-box password-reset requests through a Retrofit STBApiInterface service
 * built on the ApiManager v5 adapter. The first is a reset request for a casId. The second carries
 * a casId, a new password, its confirmation and a token. Each call runs on the RxJava io scheduler
 * and switches to the main thread. It turns the HTTP response or failure into a holder object and
 * sets that object on a fresh MutableLiveData, which it returns at once. The class keeps no
 * per-request state, and its lazily created single instance only routes calls.
 */
package com.caltelix.tvtodaynepal.modules.login.stb.forgotpassword;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.stb.forgotpassword.ForgotPasswordData;
import com.caltelix.tvtodaynepal.entity.stb.forgotpassword.ForgotPasswordLiveData;
import com.caltelix.tvtodaynepal.entity.stb.otp.ForgotPasswordOTPLiveData;
import com.caltelix.tvtodaynepal.modules.login.stb.STBApiInterface;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ForgotPasswordDataModel {

    /**
     * Filled by the first getInstance call and reused by every later call.
     */
    private static ForgotPasswordDataModel forgotPasswordDataModel;

    private ForgotPasswordDataModel() {

    }

    public static ForgotPasswordDataModel getInstance() {
        if (forgotPasswordDataModel == null) {

            forgotPasswordDataModel = new ForgotPasswordDataModel();
        }
        return forgotPasswordDataModel;
    }

    /**
     * Sends a reset request for casId. The result is delivered on the main thread, which
     * LiveData.setValue requires. An observer that attaches after the value is set still receives
     * it.
     */
    LiveData<ForgotPasswordLiveData> requestPasswordReset(String casId){
        // A new LiveData is made for each call, so each request's result is kept apart from
        // earlier ones, and the caller must observe this returned object.
        MutableLiveData<ForgotPasswordLiveData> forgotPasswordLiveData = new MutableLiveData<>();


        // create builds the service from the adapter on every call, and subscribeOn moves the
        // network request off the calling thread onto the io scheduler.
        ApiManager.getAdapter_V5().create(STBApiInterface.class)
                .requestPasswordReset(casId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<ForgotPasswordData>>() {
                    // The Disposable is not kept, so nothing here cancels the request once it has
                    // started.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ForgotPasswordData> userResponse) {
                        // If the response is null, no value is set and observers of this LiveData
                        // receive nothing.
                        if(userResponse!=null) {
                            ForgotPasswordLiveData forgotPasswordLiveDataObj;
                            // Only exactly 200 counts as success and stores the body; any other
                            // code, such as 201 or 404, goes to the else branch and stores the
                            // message header instead.
                            if(userResponse.code()==200){
                                forgotPasswordLiveDataObj = new ForgotPasswordLiveData();
                                forgotPasswordLiveDataObj.setResponseCode(userResponse.code());
                                forgotPasswordLiveDataObj.setForgotPasswordData(userResponse.body());
                            }else{
                                forgotPasswordLiveDataObj = new ForgotPasswordLiveData();
                                // If reading the code or the header throws, the stack trace is
                                // printed and the partly filled object is still published below.
                                try {
                                    forgotPasswordLiveDataObj.setResponseCode(userResponse.code());
                                    // Headers.get returns null when the reply has no message
                                    // header, so a 404 without one yields responseCode 404 and a
                                    // null message.
                                    forgotPasswordLiveDataObj.setMessage(userResponse.headers().get("message"));
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            forgotPasswordLiveData.setValue(forgotPasswordLiveDataObj);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ForgotPasswordLiveData forgotPasswordLiveDataObj = new ForgotPasswordLiveData();
                        // A failure with no usable response is reported as responseCode 420 with
                        // ErrorHandling's text, so observers receive a value rather than an error
                        // signal.
                        forgotPasswordLiveDataObj.setResponseCode(420);
                        forgotPasswordLiveDataObj.setMessage(new ErrorHandling().errorMessage(e));
                        forgotPasswordLiveData.setValue(forgotPasswordLiveDataObj);
                    }
                    @Override
                    public void onComplete() {

                    }

                });
        // Returned before the request finishes; the value arrives later on the main thread.
        return forgotPasswordLiveData;
    }

    /**
     * Sends casId, the new password, its confirmation and the token, and runs the same way as
     * requestPasswordReset: the request on the io scheduler, setValue on the main thread. The
     * response body is never read; only the code and the message header are kept.
     */
    LiveData<ForgotPasswordOTPLiveData> resetPasswordWithOtp(String casId, String password, String passwordConfirmation, String token){
        MutableLiveData<ForgotPasswordOTPLiveData> resetPasswordLiveData = new MutableLiveData<>();
        ApiManager.getAdapter_V5().create(STBApiInterface.class)
                .resetPassword(casId,password,passwordConfirmation,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ResponseBody> passwordResetResponse) {
                        if(passwordResetResponse!=null) {
                            ForgotPasswordOTPLiveData forgotPasswordOTPLiveData;
                            // Both branches store the code and the message header, so a 200 reply
                            // and a 422 reply differ only in responseCode, and callers must branch
                            // on it.
                            if(passwordResetResponse.code()==200){
                                forgotPasswordOTPLiveData = new ForgotPasswordOTPLiveData();
                                forgotPasswordOTPLiveData.setResponseCode(passwordResetResponse.code());
                                forgotPasswordOTPLiveData.setMessage(passwordResetResponse.headers().get("message"));

                            }else{
                                forgotPasswordOTPLiveData = new ForgotPasswordOTPLiveData();
                                try {
                                    forgotPasswordOTPLiveData.setResponseCode(passwordResetResponse.code());
                                    forgotPasswordOTPLiveData.setMessage(passwordResetResponse.headers().get("message"));
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            resetPasswordLiveData.setValue(forgotPasswordOTPLiveData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ForgotPasswordOTPLiveData forgotPasswordOTPLiveData = new ForgotPasswordOTPLiveData();
                        // Same 420 convention as requestPasswordReset, so observers of both calls
                        // can handle failures alike.
                        forgotPasswordOTPLiveData.setResponseCode(420);
                        forgotPasswordOTPLiveData.setMessage(new ErrorHandling().errorMessage(e));
                        resetPasswordLiveData.setValue(forgotPasswordOTPLiveData);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return resetPasswordLiveData;
    }
}
