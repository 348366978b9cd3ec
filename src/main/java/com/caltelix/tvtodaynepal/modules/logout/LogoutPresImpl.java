/*
 * Connects a LogoutView to LogoutModel. Logout calls go to the model, and because this object is
 * also the model's listener, the model's results are passed on to the view unchanged.
 */
package com.caltelix.tvtodaynepal.modules.logout;

import com.caltelix.tvtodaynepal.entity.LogoutResponse;

public class LogoutPresImpl implements LogoutApiInterface.LogoutPresenter, LogoutApiInterface.LogoutListener {

    LogoutApiInterface.LogoutView view;
    LogoutApiInterface.LogoutInteractor interactor;

    public LogoutPresImpl(LogoutApiInterface.LogoutView view) {
        this.view = view;
        // Passing this is what makes the presenter the model's listener.
        interactor = new LogoutModel(this);
    }

    @Override
    public void logout(String authorization) {
        interactor.logout(authorization);
    }

    @Override
    public void successfulLogout(LogoutResponse logoutResponse) {
        view.successfulLogout(logoutResponse);
    }

    @Override
    public void logoutError(String errorMessage) {
        view.logoutError(errorMessage);
    }
}
