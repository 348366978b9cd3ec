/*
 * Sits between a view and PackagePremiumPurchaseDataModel. View requests go straight to the data
 * model. The data model reports back to this object as its listener, which hands each result to
 * the view unchanged.
 */
package com.caltelix.tvtodaynepal.modules.payment.packagepremium.purchase;

import com.caltelix.tvtodaynepal.entity.payment.PackagePremiumPurchaseData;
import com.caltelix.tvtodaynepal.modules.payment.packagepremium.PackagePremiumApiInterface;

public class PackagePremiumPurchasePresImpl implements
        PackagePremiumApiInterface.PackagePremiumPurchasePresenter,
        PackagePremiumApiInterface.PackagePremiumPurchaseListener {

    PackagePremiumApiInterface.PackagePremiumPurchaseView view;
    PackagePremiumApiInterface.PackagePremiumPurchaseInteractor interactor;

    public PackagePremiumPurchasePresImpl(PackagePremiumApiInterface.PackagePremiumPurchaseView view) {
        this.view = view;
        // Passing this makes the presenter the data model's listener, which closes the loop back
        // to the view.
        interactor = new PackagePremiumPurchaseDataModel(this);
    }


    @Override
    public void getPackagePremiumPurchaseData(String user_id, String package_id, String payment_type, String code, String language) {
        interactor.getPackagePremiumPurchaseData(user_id, package_id, payment_type, code, language);
    }


    @Override
    public void onErrorGettingPackagePremiumPurchaseData(String msg) {
        // Runs on the main thread because the data model observes on it, so the view can update
        // its UI directly.
        view.onErrorGettingPackagePremiumPurchaseData(msg);
    }

    @Override
    public void onFinishedGettingPackagePremiumPurchaseData(PackagePremiumPurchaseData packagePremiumPurchaseData, String language) {
        view.onFinishedGettingPackagePremiumPurchaseData(packagePremiumPurchaseData,language);
    }
}
