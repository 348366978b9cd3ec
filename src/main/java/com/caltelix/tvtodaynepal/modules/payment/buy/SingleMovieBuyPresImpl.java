/*
 * Connects a movie purchase screen to SingleMovieBuyDataModel. getBuyData is handed to the data
 * model, and the success, failure and error callbacks it reports are forwarded to the view as they
 * are.
 */
package com.caltelix.tvtodaynepal.modules.payment.buy;

import com.caltelix.tvtodaynepal.entity.payment.SingleMovieBuyData;
import com.caltelix.tvtodaynepal.entity.payment.SingleMovieBuyFailureData;
import com.caltelix.tvtodaynepal.modules.payment.PaymentApiInterface;

public class SingleMovieBuyPresImpl implements PaymentApiInterface.SingleMovieBuyPresenter,PaymentApiInterface.SingleMovieBuyListener {
    PaymentApiInterface.SingleMovieBuyView view;
    PaymentApiInterface.SingleMovieBuyInteractor interactor;
    public SingleMovieBuyPresImpl(PaymentApiInterface.SingleMovieBuyView view) {
        this.view = view;
        // Passing this as the listener makes the presenter receive the data model's results, which
        // it relays to the view set on the line above.
        this.interactor = new SingleMovieBuyDataModel(this);
    }

    @Override
    public void getBuyData(String header, String requestValue, String requestBody) {
        interactor.getBuyData(header,requestValue,requestBody);
    }

    @Override
    public void onFinishedGettingBuyData(SingleMovieBuyData buyDataSuccess, String requestBody) {
        view.onFinishedGettingBuyData(buyDataSuccess,requestBody);
    }

    @Override
    public void onFinishedGettingBuyData(SingleMovieBuyFailureData buyDataFailure) {
        view.onFinishedGettingBuyData(buyDataFailure);
    }

    @Override
    public void onErrorGettingBuyData(String error) {
        view.onErrorGettingBuyData(error);
    }
}
