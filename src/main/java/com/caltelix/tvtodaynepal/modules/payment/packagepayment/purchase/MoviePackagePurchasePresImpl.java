/*
 * Presenter that builds a MoviePackagePurchaseDataModel with itself as listener, forwards the
 * view's purchase request to it, and relays the result or error message back to the
 * MoviePackagePurchaseView without changing it. The view receives these callbacks on the main
 * thread because the data model observes on it.
 */
package com.caltelix.tvtodaynepal.modules.payment.packagepayment.purchase;

import com.caltelix.tvtodaynepal.entity.payment.MoviePackagePurchaseDataMain;
import com.caltelix.tvtodaynepal.modules.payment.packagepayment.PackageApiInterface;

public class MoviePackagePurchasePresImpl implements PackageApiInterface.MoviePackagePurchasePresenter, PackageApiInterface.MoviePackagePurchaseListener {
    PackageApiInterface.MoviePackagePurchaseView view;
    PackageApiInterface.MoviePackagePurchaseInteractor interactor;

    public MoviePackagePurchasePresImpl(PackageApiInterface.MoviePackagePurchaseView view) {
        this.view = view;
        interactor = new MoviePackagePurchaseDataModel(this);
    }

    @Override
    public void getMoviePackagePurchaseData(String customerId, String packageId, String deviceId, String deviceUserId, String packageType, int position) {
        interactor.getMoviePackagePurchaseData(customerId, packageId, deviceId, deviceUserId, packageType, position);
    }

    @Override
    public void onErrorGettingMoviePackageBuyData(String errorMessage) {
        view.onErrorGettingMoviePackageBuyData(errorMessage);
    }

    /**
     * position and packageType are the values given to getMoviePackagePurchaseData, echoed back so
     * the view can tell which request finished.
     */
    @Override
    public void onFinishedGettingMoviePackageData(MoviePackagePurchaseDataMain purchaseDataMain,String packageType, int position) {
        view.onFinishedGettingMoviePackageData(purchaseDataMain,packageType, position);

    }
}
