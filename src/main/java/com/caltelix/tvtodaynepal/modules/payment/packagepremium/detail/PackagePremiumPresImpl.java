/*
 * Connects the package screen to its data model by relaying calls in both directions. The
 * constructor creates a PackagePremiumDataModel that reports back to this presenter. Requests pass
 * to that model unchanged, and each listener result goes straight on to the view.
 */
package com.caltelix.tvtodaynepal.modules.payment.packagepremium.detail;

import com.caltelix.tvtodaynepal.entity.payment.PackagePremiumData;
import com.caltelix.tvtodaynepal.modules.payment.packagepremium.PackagePremiumApiInterface;

public class PackagePremiumPresImpl implements
        PackagePremiumApiInterface.PackagePremiumPresenter,
        PackagePremiumApiInterface.PackagePremiumListener {

    PackagePremiumApiInterface.PackagePremiumView view;
    /**
     * Created in the constructor with this presenter as its listener, so the presenter and its
     * model are always paired.
     */
    PackagePremiumApiInterface.PackagePremiumInteractor interactor;

    /**
     * Package-private, so only classes in this package can create it; the fragment does so in
     * onCreateView.
     */
    PackagePremiumPresImpl(PackagePremiumApiInterface.PackagePremiumView view){
        this.view = view;
        interactor = new PackagePremiumDataModel(this);
    }

    @Override
    public void getPackagePremiumData(String authorization,
                                      String channelId,
                                      boolean channelBool,
                                      String app_type,
                                      boolean premiumBool) {
        // Passes the arguments through unchanged; the result comes back asynchronously through the
        // two callbacks below.
        interactor.getPackagePremiumData(authorization,  channelId, channelBool, app_type, premiumBool);
    }


    @Override
    public void onErrorGettingPackagePremiumData(String msg) {
        view.onErrorGettingPackagePremiumData(msg);
    }

    @Override
    public void onFinishedGettingPackagePremiumData(PackagePremiumData data) {
        view.onFinishedGettingPackagePremiumData(data);
    }
}
