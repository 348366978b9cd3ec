/*
 * Presenter that forwards a view's movie-package-list request to a MoviePackageListDataModel and
 * passes its success or error callback straight back to the view. It registers itself as that data
 * model's listener in the constructor, so the view is called on the main thread the data model
 * observes on.
 */
package com.caltelix.tvtodaynepal.modules.payment.packagepayment.movie_package_list;

import com.caltelix.tvtodaynepal.entity.payment.MoviePackageData;
import com.caltelix.tvtodaynepal.modules.payment.packagepayment.PackageApiInterface;

public class MoviePackageListPresImpl implements PackageApiInterface.MoviePackagePresenter, PackageApiInterface.MoviePackageListener {
    PackageApiInterface.MoviePackageView view;
    PackageApiInterface.MoviePackageInteractor interactor;

    public MoviePackageListPresImpl(PackageApiInterface.MoviePackageView view) {
        this.view = view;
        interactor = new MoviePackageListDataModel(this);
    }

    @Override
    public void getMoviePackageData(String token) {
        interactor.getMoviePackageData(token);
    }

    @Override
    public void onErrorGettingMoviePackageData(String errorMessage) {
        view.onErrorGettingMoviePackageData(errorMessage);

    }

    @Override
    public void onFinishedGettingMoviePackageData(MoviePackageData moviePackageData) {
        view.onFinishedGettingMoviePackageData(moviePackageData);
    }
}
