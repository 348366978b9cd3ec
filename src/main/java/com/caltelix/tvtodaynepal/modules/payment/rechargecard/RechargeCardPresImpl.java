/*
 * Sits between the activity and the data model without adding logic. The request method forwards
 * straight to the data model, and each listener method passes its result unchanged to the view
 * given at construction.
 */
package com.caltelix.tvtodaynepal.modules.payment.rechargecard;

import com.caltelix.tvtodaynepal.entity.payment.RechargeCardFailureData;
import com.caltelix.tvtodaynepal.entity.payment.RechargeCardSuccessData;
import com.caltelix.tvtodaynepal.modules.payment.PaymentApiInterface;

public class RechargeCardPresImpl implements PaymentApiInterface.RechargeCardPresenter,
                                                 PaymentApiInterface.RechargeCardListener {

    PaymentApiInterface.RechargeCardView view;
    PaymentApiInterface.RechargeCardInteractor interactor;

    public RechargeCardPresImpl(PaymentApiInterface.RechargeCardView view) {
        this.view = view;
        // The presenter passes itself as the listener, so every data model result flows back
        // through the three forwarding methods below to this same view.
        interactor = new RechargeCardDataModel(this);
    }


    @Override
    public void getRechargeCardData(String bearerToken, String pinNumber, String deviceType) {
        interactor.getRechargeCardData(bearerToken,pinNumber,deviceType);
    }

    @Override
    public void onErrorGettingRechargeCardData(String message) {
        view.onErrorGettingRechargeCardData(message);
    }

    @Override
    public void onFinishedGettingRechargeCardData(RechargeCardSuccessData rechargeCardSuccessData) {
        view.onFinishedGettingRechargeCardData(rechargeCardSuccessData);
    }

    @Override
    public void onFinishedGettingRechargeCardData(RechargeCardFailureData rechargeCardFailureData) {
         view.onFinishedGettingRechargeCardData(rechargeCardFailureData);
    }
}
