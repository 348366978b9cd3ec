/*
 * Fetches the purchase list with Retrofit and RxJava and turns the outcome into exactly one
 * listener call. The request runs on the IO scheduler and is observed on the Android main thread,
 * so listener callbacks, and through the presenter the activity's view updates, run on the UI
 * thread. Successful HTTP replies arrive in onNext with their status; transport failures arrive in
 * onError.
 */
package com.caltelix.tvtodaynepal.modules.purchased;

import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.purchaseditems.PurchasedItems;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;

public class PurchasedItemsModel implements PurchasedItemsApiInterface.PurchasedItemsInteractor {
    PurchasedItemsApiInterface.PurchasedItemsListener listener;
    private Realm realm;

    public PurchasedItemsModel(PurchasedItemsApiInterface.PurchasedItemsListener purchasedItemsListener) {
        this.listener = purchasedItemsListener;
        this.realm = Realm.getDefaultInstance();
    }

    @Override
    public void getPurchasedItems( String authHeader) {
        ApiManager.getAdapter().create(PurchasedItemsApiInterface.class)
                .getPurchasedItemsData(authHeader)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<PurchasedItems>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<PurchasedItems> value) {
                        // Only status 200 counts as success. Any other status that arrives here,
                        // for example 204 or 401, is reported as "Internal Server Error."
                        if (value.code() == 200) {
                            listener.onFinishedGettingPurchasedItems(value.body());
                        } else {
                            listener.onErrorGettingPurchasedItems("Internal Server Error.");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        if (e instanceof HttpException) {
                            //Error Loading Server
                            listener.onErrorGettingPurchasedItems( "No Internet Connection.");
                        }
                        else if (e instanceof UnknownHostException) {
                            listener.onErrorGettingPurchasedItems("Couldn't connect to server.");
                        }
                        else if (e instanceof SocketTimeoutException) {
                            listener.onErrorGettingPurchasedItems("Connection timed out.");
                        }
                        else if (e instanceof ConnectException) {
                            listener.onErrorGettingPurchasedItems("Couldn't connect to server. Please check your network connection.");
                        } else {
                            listener.onErrorGettingPurchasedItems("Internal Server Error.");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });


    }
}
