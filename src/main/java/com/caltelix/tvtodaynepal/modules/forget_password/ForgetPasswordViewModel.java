/*
 * Both actions build a Retrofit call through api() and hand it to the generic call helper. The
 * helper subscribes on the IO scheduler, delivers on the main thread and posts exactly one value
 * per request. withCode then sets the response code and a fallback error, so observers never
 * receive null. The only state is the two LiveData fields, and each action replaces one of them.
 */
package com.caltelix.tvtodaynepal.modules.forget_password;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.apimanger.ResponseErrorCode;
import com.caltelix.tvtodaynepal.entity.ResetPassword;
import com.caltelix.tvtodaynepal.entity.ncell.NcellPhoneNumberResponse;
import com.caltelix.tvtodaynepal.modules.login.LoginAPIInterface;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Second and third steps of the forgotten-password flow: checks the mailed code, then sets the new
 * password. Each action replaces its LiveData, so callers call the action first and then observe
 * what the matching getter returns. Every result carries the HTTP code as a string ("420" when no
 * HTTP answer came) and, on failure, the server's error text.
 */
public class ForgetPasswordViewModel extends AndroidViewModel {
    /**
     * The getter returns null until checkCode has run, so observing before that step has nothing
     * to attach to.
     */
    private LiveData<ResetPassword> codeCheckLiveData;
    /**
     * This is null until resetPassword has run.
     */
    private LiveData<NcellPhoneNumberResponse> resetLiveData;

    public ForgetPasswordViewModel(@NonNull Application application) {
        super(application);
    }

    public void checkCode(String email, String code) {
        // Each call makes a new LiveData, so an observer attached to an earlier one never sees
        // this result.
        codeCheckLiveData = call(api().checkResetCode(email, code), ResetPassword.class);
    }

    public LiveData<ResetPassword> sendPasswordRestCodeObservable() {
        return codeCheckLiveData;
    }

    public void resetPassword(String email, String code, String password, String confirmPassword) {
        // Any ResponseErrorCode subtype fits call, and here NcellPhoneNumberResponse carries only
        // the code and the error.
        resetLiveData = call(api().resetPassword(email, code, password, confirmPassword),
                NcellPhoneNumberResponse.class);
    }

    public LiveData<NcellPhoneNumberResponse> resetPasswordRestCodeObservable() {
        return resetLiveData;
    }

    private static LoginAPIInterface api() {
        // Retrofit builds a new service proxy on the V1_NTV adapter each time this runs.
        return ApiManager.getAdapter_V1_NTV().create(LoginAPIInterface.class);
    }

    /**
     * Runs the request and posts one result: the body on 200, else the error body read as the same
     * type.
     */
    private static <T extends ResponseErrorCode> LiveData<T> call(Observable<Response<T>> request, final Class<T> type) {
        final MutableLiveData<T> liveData = new MutableLiveData<>();
        // The network work runs on the IO scheduler, and observeOn moves the callbacks to the main
        // thread, which setValue requires.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<T> response) {
                        // This stays null if the error body cannot be read or parsed, and withCode
                        // then makes an empty instance.
                        T result = null;
                        try {
                            // Only 200 takes the body. Every other code is parsed from the error
                            // body into the same type; for example, a 422 answer becomes a T built
                            // from its error JSON.
                            result = response.code() == 200 ? response.body()
                                    : new Gson().fromJson(response.errorBody().string(), type);
                        } catch (Exception e) {
                            // The exception is logged and swallowed, so an unreadable body still
                            // posts a result instead of leaving observers with nothing.
                            Timber.e(e);
                        }
                        // Example: a 500 answer with an unparsable body posts a new T with the
                        // code "500" and the error "Error: Data could not be fetched".
                        liveData.setValue(withCode(result, type, "" + response.code(),
                                "Error: Data could not be fetched"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // null is passed so that withCode builds a fresh instance to carry the
                        // text that ErrorHandling derives from the throwable.
                        liveData.setValue(withCode(null, type, "420",
                                new ErrorHandling().errorMessage(e)));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // This returns at once, before the request finishes; the value arrives later on the main
        // thread.
        return liveData;
    }

    /**
     * Sets the response code on the result (a new one when the body was missing or unreadable),
     * and the fallback error text when the result has none and the code is not 200.
     */
    private static <T extends ResponseErrorCode> T withCode(T result, Class<T> type, String code, String fallbackError) {
        // newInstance needs an accessible no-argument constructor on T; without one, the call
        // fails with IllegalStateException rather than posting null.
        try {
            if (result == null) {
                result = type.newInstance();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        result.setResponseCode(code);
        // A 200 result keeps a null error, and a failure keeps the server's own error text when
        // the server sent one.
        if (!code.equals("200") && result.getError() == null) {
            result.setError(fallbackError);
        }
        return result;
    }
}
