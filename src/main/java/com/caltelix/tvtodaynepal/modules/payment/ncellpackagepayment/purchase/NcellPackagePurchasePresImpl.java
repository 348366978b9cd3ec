/*
 * Presenter for the package purchase. It forwards the view's purchase request, with header and
 * package id, to NcellPackagePurchaseDataModel, and passes the success or error callbacks back to
 * the view unchanged. Unlike the list presenter, its constructor is public, so it can be built
 * from outside this package.
 */
package com.caltelix.tvtodaynepal.modules.payment.ncellpackagepayment.purchase;

import com.caltelix.tvtodaynepal.entity.payment.NcellPackagePurchaseData;
import com.caltelix.tvtodaynepal.modules.payment.ncellpackagepayment.NcellPackageApiInterface;

public class NcellPackagePurchasePresImpl implements
        NcellPackageApiInterface.NcellPackagePurchasePresenter,
        NcellPackageApiInterface.NcellPackagePurchaseListener {

    NcellPackageApiInterface.NcellPackagePurchaseInteractor interactor;
    NcellPackageApiInterface.NcellPackagePurchaseView view;

    public NcellPackagePurchasePresImpl(NcellPackageApiInterface.NcellPackagePurchaseView view) {
        this.view = view;
        // Registering this as the listener closes the loop: the data model reports only to this
        // presenter, never to the view directly, so every result passes through the two callbacks
        // below.
        interactor = new NcellPackagePurchaseDataModel(this);
    }

    @Override
    public void getNcellPackagePurchaseData(String authHeader,int id) {
        interactor.getNcellPackagePurchaseData(authHeader, id);
    }

    @Override
    public void onErrorGettingNcellPackagePurchaseData(String message) {
        view.onErrorGettingNcellPackagePurchaseData(message);
    }

    @Override
    public void onFinishedGettingNcellPackagePurchaseData(NcellPackagePurchaseData response) {
        view.onFinishedGettingNcellPackagePurchaseData(response);
    }
}
