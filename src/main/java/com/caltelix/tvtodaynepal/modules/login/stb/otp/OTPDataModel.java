/*
 * Sends three OTP requests for a casId through the STBApiInterface service on the ApiManager v5
 * adapter: resending an OTP, verifying a login OTP, and verifying a password-reset OTP. Each
 * method runs its request on the io scheduler and observes on the main thread, so
 * LiveData.setValue may be used. It publishes one holder built from the response code plus either
 * the body or the message header. Failures with no usable response give code 420 with text from
 * ErrorHandling. The lazily created singleton keeps no state between calls; each result lives only
 * in the LiveData the method returns.
 */
package com.caltelix.tvtodaynepal.modules.login.stb.otp;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.stb.otp.ForgotPasswordOTPLiveData;
import com.caltelix.tvtodaynepal.entity.stb.otp.OTPLiveData;
import com.caltelix.tvtodaynepal.entity.stb.otp.OTPResponseData;
import com.caltelix.tvtodaynepal.modules.login.stb.STBApiInterface;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class OTPDataModel {

    /**
     * Set by the first getInstance call and reused by every later call.
     */
    private static OTPDataModel otpDataModel;

    private OTPDataModel() {

    }

    public static OTPDataModel getInstance() {
        if (otpDataModel == null) {

            otpDataModel = new OTPDataModel();
        }
        return otpDataModel;
    }


    /**
     * Asks the server to send a new OTP for casId.
     */
    public LiveData<OTPLiveData> resendOTP(String casId) {
        // A fresh LiveData per call, so an observer of an earlier resend never sees this result.
        MutableLiveData<OTPLiveData> resendOtpResponseLiveDataLiveData = new MutableLiveData<>();
        // create builds the service from the adapter on each call, and subscribeOn moves the
        // request onto the io scheduler.
        ApiManager.getAdapter_V5().create(STBApiInterface.class)
                .sendOTP(casId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<OTPResponseData>>() {
                    // The Disposable is not kept, so nothing here cancels the request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<OTPResponseData> OTPResponseDataResponse) {

                        // Stays null only if the OTPLiveData constructor inside the try throws;
                        // null is then published.
                        OTPLiveData otpLiveData = null;
                        // Only code 200 stores the OTPResponseData body. Any other code, such as
                        // 400, stores that code and the message header, which is null when the
                        // header is absent.
                        if(OTPResponseDataResponse.code()==200){
                            otpLiveData = new OTPLiveData();
                            otpLiveData.setResponseCode(OTPResponseDataResponse.code());
                            otpLiveData.setOtpResponseData(OTPResponseDataResponse.body());
                        }else{
                            // A failure while reading the header is printed, and the partly filled
                            // object is still published below.
                            try {
                                otpLiveData = new OTPLiveData();
                                otpLiveData.setResponseCode(OTPResponseDataResponse.code());
                                otpLiveData.setMessage(OTPResponseDataResponse.headers().get("message"));
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        // This runs on the main thread because of observeOn, which setValue
                        // requires.
                        resendOtpResponseLiveDataLiveData.setValue(otpLiveData);
                    }

                    @Override
                    public void onError(Throwable e) {

                        OTPLiveData otpLiveData = new OTPLiveData();
                        // A failure with no usable response, such as a network error, is reported
                        // as 420 with ErrorHandling's text rather than as an error signal.
                        otpLiveData.setResponseCode(420);
                        e.printStackTrace();
                        otpLiveData.setMessage(new ErrorHandling().errorMessage(e));
                        resendOtpResponseLiveDataLiveData.setValue(otpLiveData);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return resendOtpResponseLiveDataLiveData;
    }

    /**
     * Checks otp for casId. The result has the same shape as resendOTP, so a caller can tell
     * the two apart only by which LiveData it observes.
     */
    public LiveData<OTPLiveData> verifyOTP(String casId, String otp) {
        MutableLiveData<OTPLiveData> otpLiveDataMutableLiveData = new MutableLiveData<>();
        // Handled step for step like resendOTP; only the endpoint and the otp argument differ.
        ApiManager.getAdapter_V5().create(STBApiInterface.class)
                .verifyOTP(casId, otp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<OTPResponseData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<OTPResponseData> OTPResponseDataResponse) {

                        OTPLiveData otpLiveData = null;
                        // A 200 reply carries the body as OTPResponseData; a 401 reply yields
                        // responseCode 401 and the message header.
                        if(OTPResponseDataResponse.code()==200){
                            otpLiveData = new OTPLiveData();
                            otpLiveData.setResponseCode(OTPResponseDataResponse.code());
                            otpLiveData.setOtpResponseData(OTPResponseDataResponse.body());
                        }else{
                            try {
                                otpLiveData = new OTPLiveData();
                                otpLiveData.setResponseCode(OTPResponseDataResponse.code());
                                otpLiveData.setMessage(OTPResponseDataResponse.headers().get("message"));
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        otpLiveDataMutableLiveData.setValue(otpLiveData);
                    }

                    @Override
                    public void onError(Throwable e) {

                        OTPLiveData otpLiveData = new OTPLiveData();
                        otpLiveData.setResponseCode(420);
                        e.printStackTrace();
                        otpLiveData.setMessage(new ErrorHandling().errorMessage(e));
                        // Same 420 convention as resendOTP, so one observer routine can serve
                        // both.
                        otpLiveDataMutableLiveData.setValue(otpLiveData);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return otpLiveDataMutableLiveData;
    }

    /**
     * Checks an OTP on the password-reset path and reports a ForgotPasswordOTPLiveData, the same
     * holder type that resetPasswordWithOtp uses in ForgotPasswordDataModel. The response body is
     * never read; only the code and the message header are kept.
     */
    public LiveData<ForgotPasswordOTPLiveData> verifyPassResetOTP(String casId, String otp) {
        MutableLiveData<ForgotPasswordOTPLiveData> otpLiveDataMutableLiveData = new MutableLiveData<>();
        ApiManager.getAdapter_V5().create(STBApiInterface.class)
                .verifyPassResetOTP(casId, otp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ResponseBody> passwordResetResponse) {

                        ForgotPasswordOTPLiveData otpLiveData = null;
                        // Success and failure set the same two fields, so callers tell them apart
                        // by the code alone; only the non-200 branch catches exceptions.
                        if(passwordResetResponse.code()==200){
                            otpLiveData = new ForgotPasswordOTPLiveData();
                            otpLiveData.setResponseCode(passwordResetResponse.code());
                            otpLiveData.setMessage(passwordResetResponse.headers().get("message"));
                        }else{
                            try {
                                otpLiveData = new ForgotPasswordOTPLiveData();
                                otpLiveData.setResponseCode(passwordResetResponse.code());
                                otpLiveData.setMessage(passwordResetResponse.headers().get("message"));
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        // Runs on the main thread because of observeOn, so setValue is allowed.
                        otpLiveDataMutableLiveData.setValue(otpLiveData);
                    }

                    @Override
                    public void onError(Throwable e) {

                        ForgotPasswordOTPLiveData otpLiveData = new ForgotPasswordOTPLiveData();
                        // Failures with no usable response get code 420, matching the other two
                        // methods.
                        otpLiveData.setResponseCode(420);
                        e.printStackTrace();
                        otpLiveData.setMessage(new ErrorHandling().errorMessage(e));
                        otpLiveDataMutableLiveData.setValue(otpLiveData);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return otpLiveDataMutableLiveData;
    }
}
