/*
 * Passes requests from the view down to the model and passes both of the model's callbacks back to
 * the view unchanged. It adds no logic and keeps no state of its own beyond those two references.
 */
package com.caltelix.tvtodaynepal.modules.purchased;

import com.caltelix.tvtodaynepal.entity.purchaseditems.PurchasedItems;

public class PurchasedItemsPresImpl implements PurchasedItemsApiInterface.PurchasedItemsListener, PurchasedItemsApiInterface.PurchasedItemsPresenter {

    PurchasedItemsApiInterface.PurchasedItemsView view;
    PurchasedItemsApiInterface.PurchasedItemsInteractor interactor;

    public PurchasedItemsPresImpl(PurchasedItemsApiInterface.PurchasedItemsView view) {
        this.view = view;
        // The model gets this presenter as its listener, so each presenter has its own model and
        // receives that model's results.
        interactor = new PurchasedItemsModel(this);
    }


    @Override
    public void getPurchasedItems( String authHeader) {
        interactor.getPurchasedItems(authHeader);
    }

    @Override
    public void onErrorGettingPurchasedItems(String errorMessage) {
        view.onErrorGettingPurchasedItems(errorMessage);
    }

    @Override
    public void onFinishedGettingPurchasedItems(PurchasedItems purchasedItems) {
        view.onFinishedGettingPurchasedItems(purchasedItems);
    }
}
