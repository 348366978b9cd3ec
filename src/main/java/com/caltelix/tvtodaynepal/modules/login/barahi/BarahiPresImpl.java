/*
 * Presenter that passes a login request from a BarahiView to a BarahiDataModel and relays the
 * model's success or error callback back to the same view unchanged.
 */
package com.caltelix.tvtodaynepal.modules.login.barahi;

import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.modules.login.LoginAPIInterface;

public class BarahiPresImpl implements LoginAPIInterface.BarahiDataListener,LoginAPIInterface.BarahiPresenter {
    LoginAPIInterface.BarahiView barahiView;
    LoginAPIInterface.BarahiDataInteractor barahiInteractor;

    public BarahiPresImpl(LoginAPIInterface.BarahiView barahiView){
        this.barahiView = barahiView;
        // The model is given this presenter as its listener, so its callbacks come back through
        // the two methods below, on the main thread.
        barahiInteractor = new BarahiDataModel(this);
    }

    @Override
    public void getBarahiData(String username, String password, String firebaseToken) {
        barahiInteractor.getBarahiData(username, password, firebaseToken);
    }

    @Override
    public void onFinishedGettingBarahiData(User user) {
        barahiView.onFinishedGettingBarahiData(user);
    }

    @Override
    public void onErrorGettingBarahiData(String errorMessage) {
        barahiView.onErrorGettingBarahiData(errorMessage);
    }
}
