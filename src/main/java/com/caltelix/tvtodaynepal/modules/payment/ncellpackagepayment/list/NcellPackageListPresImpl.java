/*
 * Presenter for the package list that sits between the view and NcellPackageListDataModel.
 * Requests go down to the data model, and the data model's callbacks come back here and are
 * forwarded unchanged to the view.
 */
package com.caltelix.tvtodaynepal.modules.payment.ncellpackagepayment.list;

import com.caltelix.tvtodaynepal.entity.payment.NcellPackageData;
import com.caltelix.tvtodaynepal.modules.payment.ncellpackagepayment.NcellPackageApiInterface;

public class NcellPackageListPresImpl implements NcellPackageApiInterface.NcellPackagePresenter,
        NcellPackageApiInterface.NcellPackageListener {

    NcellPackageApiInterface.NcellPackageInteractor interactor;
    NcellPackageApiInterface.NcellPackageView view;

    NcellPackageListPresImpl(NcellPackageApiInterface.NcellPackageView view) {
        this.view = view;
        // Passing this registers the presenter as the data model's listener, so asynchronous
        // results return here before reaching the view.
        interactor = new NcellPackageListDataModel(this);
    }

    @Override
    public void getNcellPackageData(String authHeader) {
        interactor.getNcellPackageData(authHeader);
    }

    @Override
    public void onErrorGettingNcellPackageData(String string) {
        view.onErrorGettingNcellPackageData(string);
    }

    @Override
    public void onFinishedGettingNcellPackageData(NcellPackageData response) {
        view.onFinishedGettingNcellPackageData(response);
    }

}
