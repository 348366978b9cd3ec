/*
 * Runs the coupon network calls and turns each outcome into a LiveData value that the UI layer
 * observes. Each public method builds a fresh MutableLiveData, starts a Retrofit call on the IO
 * scheduler and returns the LiveData at once; the value arrives later on the main thread. Status
 * 200 gives the parsed body, 401 to 404 and 422 give an error object, other statuses give null,
 * and a request that fails outright gives an object whose response code is SelfErrorCode. The
 * class is used as a lazily created singleton through getInstance.
 */
package com.caltelix.tvtodaynepal.modules.coupon;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.coupon.CouponRedeemData;
import com.caltelix.tvtodaynepal.entity.coupon.CouponResponse;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class CouponDataModel {
    private static CouponDataModel couponDataModel;
    /**
     * Replaced on every call with a new service proxy built from the adapter that call uses.
     */
    private CouponAPiInterface couponAPiInterface;
    final String tag = CouponDataModel.class.getSimpleName();

    private static int objCount = 0;

    private CouponDataModel() {
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static CouponDataModel getInstance() {
        if (couponDataModel == null)
            couponDataModel = new CouponDataModel();

        return couponDataModel;
    }


    /**
     * The two public methods build their service from different ApiManager adapters.
     */
    public LiveData<CouponResponse> sendCoupon(String authHeader) {
        final Retrofit adapter = ApiManager.getAdapter();
        final MutableLiveData<CouponResponse> couponResponseMutableLiveData = new MutableLiveData<>();

        couponAPiInterface = adapter.create(CouponAPiInterface.class);
        couponAPiInterface.getCoupon(authHeader).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<CouponResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<CouponResponse> response) {
                        CouponResponse couponResponse = null;
                        Gson gson = new Gson();
                        Timber.d("responsebody" + response.body());
                        Log.d(tag, "onNext: ");
                        if (response.code() == 200) {
                            couponResponse = response.body();
                            couponResponse.setResponseCode(String.valueOf(response.code()));
                        } else if (response.code() >= 401 && response.code() <= 404 || response.code() == 422) {

                            try {
                                // The error body is parsed as JSON into a CouponResponse with
                                // Gson; if reading it throws IOException the published value is
                                // null.
                                couponResponse = gson.fromJson(response.errorBody().string(), CouponResponse.class);
                                couponResponse.setResponseCode(String.valueOf(response.code()));
                                couponResponse.setError(couponResponse.getError());
                            } catch (IOException e) {
                                e.printStackTrace();

                            }

                        }

                        couponResponseMutableLiveData.setValue(couponResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CouponResponse couponResponse = new CouponResponse();
                        couponResponse.setResponseCode("SelfErrorCode");
                        couponResponse.setError(new ErrorHandling().errorMessage(e));
                        couponResponseMutableLiveData.setValue(couponResponse);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return couponResponseMutableLiveData;
    }

    public LiveData<CouponRedeemData> redeemCoupon(String authHeader, String couponCode) {
        final Retrofit adapter = ApiManager.getAdapter_V5();
        final MutableLiveData<CouponRedeemData> couponRedeemDataMutableLiveData = new MutableLiveData<>();

        couponAPiInterface = adapter.create(CouponAPiInterface.class);
        couponAPiInterface.getRedeemData(authHeader, couponCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<CouponRedeemData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<CouponRedeemData> response) {
                        CouponRedeemData couponRedeemData = null;
                        new Gson();
                        Timber.d("responsebody" + response.body());
                        Log.d(tag, "onNext: ");
                        if (response.code() == 200) {
                            couponRedeemData = response.body();
                            couponRedeemData.setResponseCode(String.valueOf(response.code()));
                        } else if (response.code() >= 401 && response.code() <= 404 || response.code() == 422) {

                            couponRedeemData = new CouponRedeemData();
                            couponRedeemData.setResponseCode(String.valueOf(response.code()));
                            couponRedeemData.setError(response.headers().get("error"));

                        }
                        // Statuses other than 200, 401 to 404 and 422 publish null.
                        couponRedeemDataMutableLiveData.setValue(couponRedeemData);

                    }

                    @Override
                    public void onError(Throwable e) {
                        CouponRedeemData couponRedeemData = new CouponRedeemData();
                        couponRedeemData.setResponseCode("SelfErrorCode");
                        if (e instanceof HttpException) {
                            couponRedeemData.setError("No Internet Connection.");
                        } else if (e instanceof UnknownHostException) {
                            couponRedeemData.setError("Couldn't connect to server.");
                        } else if (e instanceof SocketTimeoutException) {
                            couponRedeemData.setError("Connection timed out.");
                        } else if (e instanceof ConnectException) {
                            couponRedeemData.setError("Couldn't connect to server. Please check your network connection.");
                        } else couponRedeemData.setError("Internal Server Error.");

                        couponRedeemDataMutableLiveData.setValue(couponRedeemData);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return couponRedeemDataMutableLiveData;
    }
}
