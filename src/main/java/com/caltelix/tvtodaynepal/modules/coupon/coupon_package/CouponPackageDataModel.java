/*
 * Sends a package-coupon redemption request through Retrofit and RxJava and exposes the result as
 * LiveData. A lazily created singleton builds the service from ApiManager's adapter on each call,
 * runs the request on the IO scheduler and delivers the result on the main thread as one
 * CouponPackageResponse value. Network failures and error responses that can be read are both
 * turned into response objects carrying a response code string, so observers branch on that code
 * rather than on exceptions.
 */
package com.caltelix.tvtodaynepal.modules.coupon.coupon_package;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.coupon.CouponPackageResponse;
import com.caltelix.tvtodaynepal.modules.coupon.CouponAPiInterface;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class CouponPackageDataModel {
    final String TAG=CouponPackageDataModel.class.getSimpleName();

    private static CouponPackageDataModel couponPackageDataModel;
    private CouponAPiInterface couponAPiInterface;
    private static int objCount;

    private CouponPackageDataModel() {
    }

    /**
     * Created on the first call and kept in a static field, so every caller shares one instance
     * and its service field.
     */
    public static CouponPackageDataModel getInstance() {
        if (couponPackageDataModel == null) {
            couponPackageDataModel = new CouponPackageDataModel();
        }
        return couponPackageDataModel;
    }
    /**
     * Returns a new MutableLiveData at once; it stays empty until the request finishes and then
     * receives one value from either onNext or onError.
     */
    public LiveData<CouponPackageResponse> sendPackageCoupon(String authorization,String coupon_code,int couponPackageId,String mobileNumber,String type) {
        final Retrofit adapter = ApiManager.getAdapter();
        final MutableLiveData<CouponPackageResponse> liveData = new MutableLiveData<>();
        couponAPiInterface = adapter.create(CouponAPiInterface.class);
        couponAPiInterface.getRedeemPackageData(authorization,coupon_code,couponPackageId,mobileNumber,type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<CouponPackageResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Any transport or parsing failure becomes a response with code
                        // SelfErrorCode and a message that ErrorHandling derives from the
                        // exception.
                        CouponPackageResponse couponResponse = new CouponPackageResponse();
                        couponResponse.setResponseCode("SelfErrorCode");
                        couponResponse.setError(new ErrorHandling().errorMessage(e));
                        liveData.setValue(couponResponse);
                    }
                    @Override
                    public void onNext(Response<CouponPackageResponse> response) {
                        Gson gson = new Gson();
                        CouponPackageResponse loginResponse = null;
                        Timber.d("responsebody"+response.body());
                        Log.d(TAG, "onNext: ");
                        // Only 200, 401 to 404, and 422 produce a response object. For example, a
                        // 403 error body is parsed as JSON and its code set to the string 403,
                        // while a 500 leaves loginResponse null and null is posted.
                        if (response.code()==200){
                            loginResponse = response.body();
                            loginResponse.setResponseCode(String.valueOf(response.code()));
                        } else if ((response.code()>=401 && response.code()<=404)|| response.code() == 422){
                            try{
                                loginResponse = gson.fromJson(response.errorBody().string(),CouponPackageResponse.class);
                                loginResponse.setResponseCode(String.valueOf(response.code()));
                                loginResponse.setError(loginResponse.getError());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // setValue is allowed here because observeOn moved delivery to the main
                        // thread.
                        liveData.setValue(loginResponse);
                    }

                    @Override
                    public void onComplete() {

                    }
                }); return liveData;
    }
}
