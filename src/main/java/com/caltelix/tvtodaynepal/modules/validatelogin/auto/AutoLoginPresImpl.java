/*
 * Presenter for auto login that sits between an AutoLoginView and an AutoLoginModel it creates
 * itself. Requests pass straight to the model. The model's User or error message is passed on to
 * the view as it is, on the thread where the model delivers it.
 */
package com.caltelix.tvtodaynepal.modules.validatelogin.auto;

import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.modules.validatelogin.ValidateLoginApiInterface;

/**
 * This class is presenter for auto login module.
 */
public class AutoLoginPresImpl implements ValidateLoginApiInterface.AutoLoginPresenter, ValidateLoginApiInterface.AutoLoginListener {
    private ValidateLoginApiInterface.AutoLoginView autoLoginView;
    private ValidateLoginApiInterface.AutoLoginInteractor autoLoginDataModel;


    public AutoLoginPresImpl(ValidateLoginApiInterface.AutoLoginView autoLoginView) {
        this.autoLoginView = autoLoginView;
        // The model gets this presenter as its listener, which closes the loop back to the view.
        this.autoLoginDataModel = new AutoLoginModel(this);
    }

    @Override
    public void getAutoLoginData(String authToken, String random) {
        autoLoginDataModel.getAutoLoginData(authToken, random);
    }

    @Override
    public void onFinishedGettingAutoLoginData(User user) {
        autoLoginView.onFinishedGettingAutoLoginData(user);
    }

    @Override
    public void onErrorGettingAutoLoginData(String errorMessage) {
        autoLoginView.onErrorGettingAutoLoginData(errorMessage);
    }
}
