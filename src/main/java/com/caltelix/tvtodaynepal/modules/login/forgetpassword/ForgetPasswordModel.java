/*
 * Requests a password reset for an email address through the API from
 * ApiManager.getAdapter_V1_NTV() and hands the outcome to a ForgetPasswordListener. The call runs
 * on the io scheduler, and its response is handled on the main thread. Unlike the login models, it
 * keeps no Realm and stores nothing. A 200 body is passed on as it is, and each other outcome
 * becomes an error string.
 */
package com.caltelix.tvtodaynepal.modules.login.forgetpassword;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.ForgetPassword;
import com.caltelix.tvtodaynepal.entity.UserError;
import com.caltelix.tvtodaynepal.modules.login.LoginAPIInterface;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import timber.log.Timber;

public class ForgetPasswordModel implements LoginAPIInterface.ForgetPasswordInteractor {

    /**
     * Set once in the constructor; each result of getForgetPasswordData is delivered to it.
     */
    LoginAPIInterface.ForgetPasswordListener forgetPasswordListener;

    public ForgetPasswordModel(LoginAPIInterface.ForgetPasswordListener forgetPasswordListener){
        this.forgetPasswordListener = forgetPasswordListener;
    }

    @Override
    public void getForgetPasswordData(String emailId) {
        ApiManager.getAdapter_V1_NTV()
                .create(LoginAPIInterface.class)
                .getForgetPasswordData(emailId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ForgetPassword>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ForgetPassword> passwordResponse) {
                        Gson gson = new Gson();
                        Timber.d("responsebody" + String.valueOf(passwordResponse.body()));

                        // Only 200 is success; a 201 or 204 falls through to the generic message.
                        if(passwordResponse.code()==200){
                            ForgetPassword forgetPassword = passwordResponse.body();
                            forgetPasswordListener.onFinishedGettingForgetPasswordUpdateData(forgetPassword);
                        }
                        else if ((passwordResponse.code()>=401 && passwordResponse.code()<=404) ||
                                passwordResponse.code()==422) {
                            // For 401 to 404 and 422, the JSON error body is parsed into
                            // UserError. If reading or parsing fails, the internal-server-error
                            // text is used instead.
                            try {
                                UserError error = gson.fromJson(passwordResponse.errorBody().string(), UserError.class);
                                forgetPasswordListener.onErrorGettingForgetPasswordUpdateData(error.getError());
                            } catch (Exception exc) {
                                exc.printStackTrace();
                                forgetPasswordListener.onErrorGettingForgetPasswordUpdateData("Error: Internal server error");
                            }
                        }
                        else if (passwordResponse.code() == 503 || passwordResponse.code() == 500) {
                            forgetPasswordListener.onErrorGettingForgetPasswordUpdateData("Error: Internal server error");
                        }
                        else {
                            // Any code not matched above, such as 400 or 502, ends here.
                            forgetPasswordListener.onErrorGettingForgetPasswordUpdateData("Error: Data could not be fetched");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Network failures and other exceptions come here, and ErrorHandling
                        // supplies the message.
                        String error = new ErrorHandling().errorMessage(e);
                        forgetPasswordListener.onErrorGettingForgetPasswordUpdateData(error);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
