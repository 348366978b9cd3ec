/*
 * Interactor that runs the smartcell/check request and reports the outcome to its listener. The
 * request is sent on the io scheduler, and the callbacks run on the main thread. A 200 reply goes
 * to successfulNetworkSmartcellHeader together with the position captured from the call. Every
 * other outcome becomes an error string: the server's error field for 401 to 404 and 422, fixed
 * texts for 500, 503 and all other codes, and the ErrorHandling message for transport failures.
 */
package com.caltelix.tvtodaynepal.modules.networkheader.smartcell;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.NetworkHeaderResponse;
import com.caltelix.tvtodaynepal.entity.UserError;
import com.caltelix.tvtodaynepal.modules.networkheader.NetworkHeaderApiInterface;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import retrofit2.Response;

import timber.log.Timber;

public class NetworkSmartcellHeaderModel implements NetworkHeaderApiInterface.NetworkSmartcellHeaderInteractor {

    /**
     * Receives every result; assigned once in the constructor.
     */
    NetworkHeaderApiInterface.NetworkSmartcellHeaderListener listener;

    public NetworkSmartcellHeaderModel(NetworkHeaderApiInterface.NetworkSmartcellHeaderListener listener) {
        this.listener = listener;
        Realm.getDefaultInstance();
    }

    @Override
    public void networkSmartcellHeader(String credential, final int position) {
        ApiManager.getAdapter()
                .create(NetworkHeaderApiInterface.class).networkSmartcellHeader(credential)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<NetworkHeaderResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<NetworkHeaderResponse> franchisePhotoResponse) {
                        Gson gson = new Gson();
                        Timber.d("responsebody" + String.valueOf(franchisePhotoResponse.body()));
                        // Only exactly 200 succeeds. The body is handed over as it is, along with
                        // the caller's position.
                        if (franchisePhotoResponse.code() == 200) {
                            listener.successfulNetworkSmartcellHeader(franchisePhotoResponse.body(), position);

                        } else if (franchisePhotoResponse.code() >= 401 &&
                                franchisePhotoResponse.code() <= 404 || franchisePhotoResponse.code() == 422) {
                            // Since && binds tighter than ||, this path covers 401 to 404 plus
                            // 422. For example, 404 enters it, while 400 or 415 reach the last
                            // branch.
                            try {
                                UserError successResponse = gson.fromJson(franchisePhotoResponse.errorBody().string(), UserError.class);
                                listener.networkSmartcellHeaderError(successResponse.getError());
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Catches any failure while reading or parsing the error body,
                                // including a null error body or a null UserError from an empty
                                // body. Each of these is reported as a server error.
                                listener.networkSmartcellHeaderError("Error: Internal server error");
                            }
                        } else if (franchisePhotoResponse.code() == 503 || franchisePhotoResponse.code() == 500) {
                            // 500 and 503 share one fixed message.
                            listener.networkSmartcellHeaderError("Error: Internal server error");
                        } else {
                            // Covers every remaining code, for example 201, 400 or 415.
                            listener.networkSmartcellHeaderError("Error: Data could not be fetched");
                        }
                    }

                    // Only transport failures such as a timeout or lost connection arrive here,
                    // because HTTP error codes come through onNext as Response values.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ErrorHandling errorHandling = new ErrorHandling();
                        String errorMessage = errorHandling.errorMessage(e);
                        listener.networkSmartcellHeaderError(errorMessage);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
