/*
 * Wraps three remote calls, for the package list, a package purchase and a purchase OTP, and each
 * returns a fresh LiveData that is filled once the reply arrives. Each method builds the service
 * from ApiManager.getAdapter_V5(), runs the request on the io scheduler and delivers it on the
 * Android main thread, which lets the observer use setValue. Each reply is folded into one result
 * object per call: a 200 body is tagged with its code, any other status becomes a new object
 * carrying that code and the "message" response header, and an error from the stream becomes code
 * 420 with a text from ErrorHandling.
 */
package com.caltelix.tvtodaynepal.modules.ntc.ntcpackage;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.apimanger.ResponseErrorCode;
import com.caltelix.tvtodaynepal.entity.ncell.NcellChannelPackage;
import com.caltelix.tvtodaynepal.entity.ncell.NcellPackageSuccessResponse;
import com.caltelix.tvtodaynepal.entity.ntc.NtcOtpLiveData;
import com.caltelix.tvtodaynepal.entity.ntc.NtcOtpResponse;
import com.caltelix.tvtodaynepal.modules.ntc.NtcApiInterface;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class NtcChannelPackageDataModel {


    /**
     * Holds the one instance that getInstance hands out; it stays null until the first call.
     */
    public static NtcChannelPackageDataModel ntcChannelPackageDataModel;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static NtcChannelPackageDataModel getInstance(){
        if (ntcChannelPackageDataModel == null){
            ntcChannelPackageDataModel = new NtcChannelPackageDataModel();
        }
        return ntcChannelPackageDataModel;
    }

    public LiveData<NcellChannelPackage> getNtcChannelPackage(String authHeader){
        // A new LiveData per call, empty until onNext or onError sets it; the caller gets it back
        // at once, before the request finishes.
        final MutableLiveData<NcellChannelPackage> liveData = new MutableLiveData<>();

        // The service is created afresh from the adapter on every call; only the auth header is
        // sent.
        ApiManager.getAdapter_V5().create(NtcApiInterface.class).getNtcChannelPackage(
                authHeader
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<NcellChannelPackage>>() {
                    // No Disposable is kept, so nothing here can cancel the request once it has
                    // started.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<NcellChannelPackage> ncellChannelPackageResponse) {

                        // Stays null when the status is 200 but the body is empty, so observers
                        // must allow a null value.
                        NcellChannelPackage ncellChannelPackage = null;

                        if (ncellChannelPackageResponse!= null) {

                            // Only exactly 200 counts as success; another 2xx code such as 204
                            // takes the branch below and is reported like an error.
                            if (ncellChannelPackageResponse.code() == 200){

                                if (ncellChannelPackageResponse.body() != null) {

                                    ncellChannelPackage = ncellChannelPackageResponse.body();
                                    // The code is stored as a string on the body itself, so
                                    // observers read success and data from the same object.
                                    ncellChannelPackage.setResponseCode("200");

                                }
                            }else {

                                try {
                                    ncellChannelPackage = new NcellChannelPackage();
                                    ncellChannelPackage.setResponseCode(String.valueOf(ncellChannelPackageResponse.code()));
                                    // For example, a 401 reply yields responseCode "401" and the
                                    // text of the "message" header, or null when that header is
                                    // absent.
                                    ncellChannelPackage.setError(ncellChannelPackageResponse.headers().get("message"));
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                        // setValue is allowed here because observeOn moved delivery to the main
                        // thread.
                        liveData.setValue(ncellChannelPackage);

                    }

                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();
                        NcellChannelPackage ncellChannelPackage = new NcellChannelPackage();
                        // 420 marks an error raised by the stream rather than an HTTP status, so
                        // observers can tell it apart from codes the server sent.
                        ncellChannelPackage.setResponseCode("420");
                        ncellChannelPackage.setError(new ErrorHandling().errorMessage(e));
                        liveData.setValue(ncellChannelPackage);
                    }

                    // Nothing to do here because the result was already published in onNext.
                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;
    }

    /**
     * Sends a purchase for packageId with the buyer's details and a reference, and reports the
     * outcome in the same shape as getNtcChannelPackage.
     */
    public LiveData<NcellPackageSuccessResponse> purchaseNtcPackage(String authHeader,
                                                                    int packageId, String msisdn,
    String name, String email, String address, String city,
    String reference){

        final MutableLiveData<NcellPackageSuccessResponse> liveData = new MutableLiveData<>();

        // The last argument is always the literal "package"; the other values pass through
        // unchanged.
        ApiManager.getAdapter_V5().create(NtcApiInterface.class).buyNtcChannelPackage(
                authHeader,
                packageId,
                msisdn,
                name,
                email,
                address,
                city,
                reference
                ,"package"
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<NcellPackageSuccessResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<NcellPackageSuccessResponse> ncellPackageSuccessResponseResponse) {

                        // Null when a 200 reply has no body; observers receive that null.
                        NcellPackageSuccessResponse ncellPackageSuccessResponse = null;

                        if (ncellPackageSuccessResponseResponse!= null) {

                            if (ncellPackageSuccessResponseResponse.code() == 200){

                                if (ncellPackageSuccessResponseResponse.body() != null) {

                                    ncellPackageSuccessResponse = ncellPackageSuccessResponseResponse.body();
                                    ncellPackageSuccessResponse.setResponseCode("200");

                                }
                            }else {

                                try {
                                    ncellPackageSuccessResponse = new NcellPackageSuccessResponse();
                                    ncellPackageSuccessResponse.setResponseCode(String.valueOf(ncellPackageSuccessResponseResponse.code()));
                                    // The status code and the "message" header describe the
                                    // failure; the server's error body is not read.
                                    ncellPackageSuccessResponse.setError(ncellPackageSuccessResponseResponse.headers().get("message"));
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                        liveData.setValue(ncellPackageSuccessResponse);


                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        NcellPackageSuccessResponse ncellPackageSuccessResponse = new NcellPackageSuccessResponse();
                        // Same 420 marker as the listing call, so one observer rule covers both.
                        ncellPackageSuccessResponse.setResponseCode("420");
                        ncellPackageSuccessResponse.setError(new ErrorHandling().errorMessage(e));
                        liveData.setValue(ncellPackageSuccessResponse);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;


    }

    /**
     * Asks for an OTP for a purchase; unlike the other two calls, it wraps the reply body in an
     * NtcOtpLiveData and stores the code as an int.
     */
    public LiveData<NtcOtpLiveData> sendPurchaseOtp(String authHeaders,
                                                    int packageId, String msisdn,
                                                    String transanceId){
        final MutableLiveData<NtcOtpLiveData> liveData = new MutableLiveData<>();

        ApiManager.getAdapter_V5().create(NtcApiInterface.class).sendPurchaseOtp(

                authHeaders,
                packageId,
                msisdn,
                transanceId

        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<NtcOtpResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<NtcOtpResponse> ntcOtpResponseResponse) {

                        // Left null when a 200 reply has no body.
                        NtcOtpLiveData ntcOtpLiveData = null;

                        if (ntcOtpResponseResponse!= null) {

                            if (ntcOtpResponseResponse.code() == 200){

                                if (ntcOtpResponseResponse.body() != null) {



                                    ntcOtpLiveData = new NtcOtpLiveData();
                                    // Always 200 in this branch.
                                    ntcOtpLiveData.setResponseCode(ntcOtpResponseResponse.code());
                                    ntcOtpLiveData.setNtcOtpResponse(ntcOtpResponseResponse.body());

                                }
                            }else {

                                try {
                                    ntcOtpLiveData = new NtcOtpLiveData();
                                    ntcOtpLiveData.setResponseCode(ntcOtpResponseResponse.code());
                                    // Here the header text goes into message, not into an error
                                    // field.
                                    ntcOtpLiveData.setMessage(ntcOtpResponseResponse.headers().get("message"));
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                        liveData.setValue(ntcOtpLiveData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        NtcOtpLiveData ntcOtpLiveData = new NtcOtpLiveData();
                        // Same 420 marker as the other methods, but as an int.
                        ntcOtpLiveData.setResponseCode(420);
                        e.printStackTrace();
                        ntcOtpLiveData.setMessage(new ErrorHandling().errorMessage(e));
                        liveData.setValue(ntcOtpLiveData);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;
    }

}
