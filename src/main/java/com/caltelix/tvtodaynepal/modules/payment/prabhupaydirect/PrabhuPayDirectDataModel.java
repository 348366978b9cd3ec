/*
 * Runs Prabhu Pay OTP and channel package purchase calls over ApiManager's V5 adapter and exposes
 * each result as LiveData. Each method creates a fresh MutableLiveData, starts the request on an
 * IO thread and returns the LiveData at once. The LiveData is set once, on the main thread, when
 * the reply or error arrives. Both methods share one result shape: a response code plus either the
 * parsed body or a message. Callers reach the class through a lazily created shared instance.
 */
package com.caltelix.tvtodaynepal.modules.payment.prabhupaydirect;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.payment.ChannelPackagePurchaseData;
import com.caltelix.tvtodaynepal.entity.payment.ChannelPackagePurchaseSuccess;
import com.caltelix.tvtodaynepal.entity.prabhupay.PrabhuOtpData;
import com.caltelix.tvtodaynepal.entity.prabhupay.PrabhuOtpLiveData;
import com.caltelix.tvtodaynepal.modules.payment.PrabhuPayApiInterface;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class PrabhuPayDirectDataModel {

    /**
     * Created on the first getInstance call and reused afterwards. The class holds no other state.
     */
    public static PrabhuPayDirectDataModel prabhuPayDirectDataModel;

    public static PrabhuPayDirectDataModel getInstance() {
        if (prabhuPayDirectDataModel == null) {
            prabhuPayDirectDataModel = new PrabhuPayDirectDataModel();
            return prabhuPayDirectDataModel;
        } else {
            return prabhuPayDirectDataModel;
        }
    }

    /**
     * Returns immediately. Observers get no value until the network reply is handled, and then get
     * one value.
     */
    public LiveData<PrabhuOtpLiveData> sendOTP(String apiKey, String mobile,
                                               int packageId, String couponCode, int channelId) {
        final MutableLiveData<PrabhuOtpLiveData> liveData = new MutableLiveData<>();
        ApiManager.getAdapter_V5()
                .create(PrabhuPayApiInterface.class)
                .sendOtp(
                        apiKey,
                        mobile,
                        packageId,
                        couponCode,
                        channelId
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<PrabhuOtpData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<PrabhuOtpData> value) {
                        // Stays null when the response is null, or when it is a 200 with no body,
                        // so observers must accept a null value.
                        PrabhuOtpLiveData prabhuOtpLiveData = null;
                        if (value != null) {
                            if (value.code() == 200) {
                                if (value.body() != null) {
                                    prabhuOtpLiveData = new PrabhuOtpLiveData();
                                    prabhuOtpLiveData.setResponseCode(value.code());
                                    prabhuOtpLiveData.setPrabhuOtpData(value.body());
                                }
                            } else {
                                // For non-200 replies the message comes from a response header
                                // named "message", not from the body. For example, a 401 whose
                                // header holds "x" gives code 401 and message "x"; without that
                                // header the message is null.
                                try {
                                    prabhuOtpLiveData = new PrabhuOtpLiveData();
                                    prabhuOtpLiveData.setResponseCode(value.code());
                                    prabhuOtpLiveData.setMessage(value.headers().get("message"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // setValue must run on the main thread, which
                        // observeOn(AndroidSchedulers.mainThread()) provides.
                        liveData.setValue(prabhuOtpLiveData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        PrabhuOtpLiveData prabhuOtpLiveData = new PrabhuOtpLiveData();
                        // 420 marks a failure that produced no HTTP reply. The readable text comes
                        // from ErrorHandling.
                        prabhuOtpLiveData.setResponseCode(420);
                        prabhuOtpLiveData.setMessage(new ErrorHandling().errorMessage(e));
                        liveData.setValue(prabhuOtpLiveData);
                    }
                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;
    }

    /**
     * Follows the same flow as sendOTP, with the purchase result wrapped in
     * ChannelPackagePurchaseSuccess.
     */
    public LiveData<ChannelPackagePurchaseSuccess> purchasePackage(String apiKey, String mobile,
                                                                   String email, String name, int packageId, String couponCode, int channelId) {
        final MutableLiveData<ChannelPackagePurchaseSuccess> liveData = new MutableLiveData<>();
        ApiManager.getAdapter_V5().create(PrabhuPayApiInterface.class)
                .getChannelPackagePurchaseData(
                        apiKey, packageId, channelId, couponCode, mobile, email, name
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<ChannelPackagePurchaseData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(Response<ChannelPackagePurchaseData> value) {
                        // Stays null for a null response or an empty 200 body, as in sendOTP.
                        ChannelPackagePurchaseSuccess data = null;
                        if (value != null) {
                            if (value.code() == 200) {
                                if (value.body() != null) {
                                    data = new ChannelPackagePurchaseSuccess();
                                    data.setResponseCode(value.code());
                                    data.setChannelPackagePurchaseData(value.body());
                                }
                            } else {
                                // The object is created before the header is read. If reading the
                                // header throws, the object is still emitted with its code set and
                                // a null message.
                                try {
                                    data = new ChannelPackagePurchaseSuccess();
                                    data.setResponseCode(value.code());
                                    data.setMessage(value.headers().get("message"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        liveData.setValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ChannelPackagePurchaseSuccess data = new ChannelPackagePurchaseSuccess();
                        // Uses the same 420 marker as sendOTP's error path.
                        data.setResponseCode(420);
                        data.setMessage(new ErrorHandling().errorMessage(e));
                        liveData.setValue(data);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return liveData;
    }
}
