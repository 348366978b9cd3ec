/*
 * Presenter that links the login view to LoginDataModel, which it creates with itself as the
 * listener. It forwards the view's login request unchanged and passes each result or error message
 * straight back to the view.
 */
package com.caltelix.tvtodaynepal.modules.login.normal;

import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.modules.login.LoginAPIInterface;

public class LoginPresImpl implements LoginAPIInterface.LoginDataListener, LoginAPIInterface.LoginPresenter {

    LoginAPIInterface.LoginView view;
    LoginAPIInterface.LoginDataInteractor interactor;

    public LoginPresImpl(LoginAPIInterface.LoginView view) {
        this.view = view;
        interactor = new LoginDataModel(this);
    }

    @Override
    public void getLoginUpdateData(String email,
                                 String password,
                                 String firebaseToken,
                                 String deviceModel,
                                 String deviceVersion,
                                 String os, int userType) {
        // The result arrives later through one of the two callbacks below, not as a return value.
        interactor.getLoginData(email, password, firebaseToken, deviceModel, deviceVersion, os, userType);
    }

    @Override
    public void onErrorGettingLoginUpdateData(String error) {
        view.onErrorGettingLoginData(error);
    }

    @Override
    public void onFinishedGettingLoginUpdateData(User user) {
        view.onFinishedGettingLoginData(user);
    }
}
