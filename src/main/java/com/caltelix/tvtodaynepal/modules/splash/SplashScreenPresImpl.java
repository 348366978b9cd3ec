/*
 * Passes version-check requests from the splash view to a data model and relays its two outcomes
 * back to the view unchanged. The presenter is its own listener: the constructor creates the data
 * model with this as the callback, so the view must be supplied before any request.
 */
package com.caltelix.tvtodaynepal.modules.splash;

import com.caltelix.tvtodaynepal.entity.VersionCheck;

public class SplashScreenPresImpl implements SplashScreenApiInterface.VersionCheckPresenter,SplashScreenApiInterface.VersionCheckDataListener {
        private SplashScreenApiInterface.VersionCheckView versionCheckView;
        private SplashScreenApiInterface.VersionCheckDataInteractor versionCheckDataInteractor;

    public SplashScreenPresImpl(SplashScreenApiInterface.VersionCheckView versionCheckView) {
        this.versionCheckView = versionCheckView;
        versionCheckDataInteractor  = new SplashScreenDataModel(this);
    }

    @Override
    public void getVersionCheckData(String platform, String version) {
        versionCheckDataInteractor.getVersionCheckData(platform, version);
    }

    @Override
    public void onErrorGettingVersionCheckData(String error) {
        versionCheckView.onErrorGettingVersionCheckData(error);
    }

    @Override
    public void onFinishedGettingVersionCheckData(VersionCheck versionCheck) {
        versionCheckView.onFinishedGettingVersionCheckData(versionCheck);
    }
}
