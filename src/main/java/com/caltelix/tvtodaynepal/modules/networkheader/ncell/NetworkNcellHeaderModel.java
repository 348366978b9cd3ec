/*
 * Interactor that runs the ncell/check request and reports the outcome to its listener. The
 * request runs on the io scheduler and results arrive on the main thread. A 200 reply goes to
 * successfulNetworkNcellHeader together with the position captured from the call. Every other
 * outcome becomes an error string: the server's error field for 401 to 404 and 422, fixed texts
 * for 500, 503 and all other codes, and the ErrorHandling message for transport failures.
 */
package com.caltelix.tvtodaynepal.modules.networkheader.ncell;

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

public class NetworkNcellHeaderModel implements NetworkHeaderApiInterface.NetworkNcellHeaderInteractor {

    /**
     * Receives every result; set once in the constructor.
     */
    NetworkHeaderApiInterface.NetworkNcellHeaderListener listener;

    public NetworkNcellHeaderModel(NetworkHeaderApiInterface.NetworkNcellHeaderListener listener) {
        this.listener = listener;
        Realm.getDefaultInstance();
    }

    @Override
    public void networkNcellHeader(String credential, final int position) {
        ApiManager.getAdapter()
                .create(NetworkHeaderApiInterface.class).networkNcellHeader(credential)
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
                        // Only exactly 200 succeeds. The body is passed on as it is, without
                        // checks.
                        if (franchisePhotoResponse.code() == 200) {
                            listener.successfulNetworkNcellHeader(franchisePhotoResponse.body(), position);

                        } else if (franchisePhotoResponse.code() >= 401 &&
                                franchisePhotoResponse.code() <= 404 || franchisePhotoResponse.code() == 422) {
                            // && binds tighter than ||, so this path covers 401, 402, 403, 404 and
                            // 422. Codes 400 and 415 fall through to the last branch.
                            try {
                                UserError successResponse = gson.fromJson(franchisePhotoResponse.errorBody().string(), UserError.class);
                                listener.networkNcellHeaderError(successResponse.getError());
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any failure while reading or parsing the error body ends here,
                                // including a null error body or an empty body that Gson parses to
                                // null. Each of these is reported as a server error.
                                listener.networkNcellHeaderError("Error: Internal server error");
                            }
                        } else if (franchisePhotoResponse.code() == 503 || franchisePhotoResponse.code() == 500) {
                            // 500 and 503 share one fixed message.
                            listener.networkNcellHeaderError("Error: Internal server error");
                        } else {
                            // Covers every remaining code, for example 201, 400 or 415.
                            listener.networkNcellHeaderError("Error: Data could not be fetched");
                        }
                    }

                    // Reached for transport failures such as a lost connection, because HTTP error
                    // codes arrive as Response values in onNext.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ErrorHandling errorHandling = new ErrorHandling();
                        String errorMessage = errorHandling.errorMessage(e);
                        listener.networkNcellHeaderError(errorMessage);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
