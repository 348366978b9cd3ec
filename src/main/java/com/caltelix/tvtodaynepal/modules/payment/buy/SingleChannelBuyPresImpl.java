/*
 * Connects a single-channel purchase screen to SingleChannelBuyDataModel. getBuyData is passed
 * straight to the data model. Each result the data model reports comes back through the listener
 * methods and is forwarded to the view unchanged.
 */
package com.caltelix.tvtodaynepal.modules.payment.buy;

import com.caltelix.tvtodaynepal.entity.payment.SingleChannelBuyFailureData;
import com.caltelix.tvtodaynepal.entity.payment.SingleChannelBuySucessData;
import com.caltelix.tvtodaynepal.modules.payment.PaymentApiInterface;

public class SingleChannelBuyPresImpl implements PaymentApiInterface.SingleChannelBuyPresenter, PaymentApiInterface.SingleChannelBuyListener {
    PaymentApiInterface.SingleChannelBuyView view;
    PaymentApiInterface.SingleChannelBuyInteractor interactor;

    public SingleChannelBuyPresImpl(PaymentApiInterface.SingleChannelBuyView view) {
        this.view = view;
        // The data model is created with this presenter as its listener, so every result of a
        // request started here returns to the view given to this constructor.
        this.interactor = new SingleChannelBuyDataModel(this);
    }

    @Override
    public void getBuyData(String header, String requestDuration, int channelId, String requestTimeSpan, String requestValue) {
        interactor.getBuyData(header, requestDuration, channelId, requestTimeSpan, requestValue);
    }

    @Override
    public void onErrorGettingBuyData(String error) {
        view.onErrorGettingBuyData(error);
    }

    @Override
    public void onFinishedGettingBuyData(SingleChannelBuySucessData singleChannelBuySucessData, String requestValue) {
        view.onFinishedGettingBuyData(singleChannelBuySucessData, requestValue);
    }


    @Override
    public void onFinishedGettingBuyData(SingleChannelBuyFailureData singleChannelBuyFailureData) {
        view.onFinishedGettingBuyData(singleChannelBuyFailureData);
    }
}
