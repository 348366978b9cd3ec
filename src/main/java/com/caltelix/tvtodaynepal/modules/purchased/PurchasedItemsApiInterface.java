/*
 * Declares the purchases-list request and the contracts of the view, presenter and model chain. A
 * request passes from the presenter to the model, and its result goes back from the model's
 * listener to the view.
 */
package com.caltelix.tvtodaynepal.modules.purchased;

import com.caltelix.tvtodaynepal.entity.purchaseditems.PurchasedItems;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;

public interface PurchasedItemsApiInterface {
  /**
   * Adds the X-Requested-With header to every call and sends the caller's Authorization value.
   * Wrapping the result in Response lets the caller read the HTTP status.
   */
  @Headers("X-Requested-With:XMLHttpRequest")
  @GET("purchases/list")
  Observable<Response<PurchasedItems>>getPurchasedItemsData( @Header("Authorization") String authHeader);

    interface PurchasedItemsPresenter {
        void getPurchasedItems(String authHeader);
    }

    interface PurchasedItemsInteractor {
        void getPurchasedItems(String authHeader);
    }

    /**
     * The listener and the view have the same two callbacks, which lets the presenter pass results
     * through unchanged.
     */
    interface PurchasedItemsListener {
        void onErrorGettingPurchasedItems(String errorMessage);
        void onFinishedGettingPurchasedItems(PurchasedItems purchasedItems);
    }
    interface PurchasedItemsView {
        void onErrorGettingPurchasedItems(String errorMessage);
        void onFinishedGettingPurchasedItems(PurchasedItems purchasedItems);

    }
}
