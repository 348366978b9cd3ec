/*
 * Sits between a view and EsewaVerificationDataModel: requests go straight down to the data model,
 * and its listener callbacks are passed to the view unchanged. Each presenter creates its own data
 * model and passes itself as that model's listener.
 */
package com.caltelix.tvtodaynepal.modules.paymentverification.esewaverification;

import com.caltelix.tvtodaynepal.entity.esewa.EsewaVerificationAndBalanceUpdateData;
import com.caltelix.tvtodaynepal.modules.paymentverification.VerificationApiInterface;

public class EsewaVerificationPresImpl implements VerificationApiInterface.EsewaVerificationAndBalanceUpdateListener, VerificationApiInterface.EsewaVerificationAndBalanceUpdatePresenter {
    VerificationApiInterface.EsewaVerificationAndBalanceUpdateView view;
    VerificationApiInterface.EsewaVerificationAndBalanceUpdateInteractor interactor;

    public EsewaVerificationPresImpl(VerificationApiInterface.EsewaVerificationAndBalanceUpdateView view) {
        this.view = view;
        // The data model only stores this reference and calls back after a request completes, so
        // nothing is called on a half-built presenter.
        interactor = new EsewaVerificationDataModel(this);
    }

    @Override
    public void getEsewaVerificationAndBalanceUpdateData(String bearerAccessToken, String productId, String amount, String referenceId) {
        interactor.getEsewaVerificationAndBalanceUpdateData(bearerAccessToken, productId, amount, referenceId);
    }

    @Override
    public void onErrorEsewaVerificationAndBalanceUpdateData(String message) {
        view.onErrorEsewaVerificationAndBalanceUpdateData(message);
    }

    @Override
    public void onFinishedEsewaVerificationAndBalanceUpdateData(EsewaVerificationAndBalanceUpdateData data) {
        view.onFinishedEsewaVerificationAndBalanceUpdateData(data);
    }
}
