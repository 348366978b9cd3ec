/*
 * Presenter connecting a ChannelPackagePurchaseView to a ChannelPackagePurchaseDataModel. It
 * creates the data model with itself as listener, forwards the purchase request with all six
 * arguments, and relays the result or error message back to the view unchanged.
 */
package com.caltelix.tvtodaynepal.modules.payment.packagepayment.purchase;

import com.caltelix.tvtodaynepal.entity.payment.ChannelPackagePurchaseData;
import com.caltelix.tvtodaynepal.modules.payment.packagepayment.PackageApiInterface;

public class ChannelPackagePurchasePresImpl implements PackageApiInterface.ChannelPackagePurchasePresenter, PackageApiInterface.ChannelPackagePurchaseListener {
    PackageApiInterface.ChannelPackagePurchaseView view;
    PackageApiInterface.ChannelPackagePurchaseInteractor interactor;

    public ChannelPackagePurchasePresImpl(PackageApiInterface.ChannelPackagePurchaseView view) {
        this.view = view;
        interactor = new ChannelPackagePurchaseDataModel(this);
    }

    @Override
    public void getChannelPackagePurchaseData(String customerId, String packageId, String channelId, String deviceUserId, String packageType, String apiKey) {
        interactor.getChannelPackagePurchaseData(customerId, packageId, channelId, deviceUserId, packageType, apiKey);
    }

    @Override
    public void onErrorGettingChannelPackagePurchaseData(String errorMessage) {
        view.onErrorGettingChannelPackagePurchaseData(errorMessage);
    }

    /**
     * packageType is the value the caller passed in the request, returned alongside the purchase
     * data rather than read from the server response.
     */
    @Override
    public void onFinishedGettingChannelPackagePurchaseData(ChannelPackagePurchaseData channelPackagePurchaseData,String packageType) {
        view.onFinishedGettingChannelPackagePurchaseData(channelPackagePurchaseData,packageType);

    }

}
