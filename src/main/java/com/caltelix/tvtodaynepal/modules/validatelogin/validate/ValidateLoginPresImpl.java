/*
 * Presenter that owns a ValidateLoginModel created with itself as the listener. It forwards each
 * token request to that model and relays both the success and the error callbacks unchanged to the
 * view passed in at construction.
 */
package com.caltelix.tvtodaynepal.modules.validatelogin.validate;

import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.modules.validatelogin.ValidateLoginApiInterface;

public class ValidateLoginPresImpl implements ValidateLoginApiInterface.ValidateLoginPresenter, ValidateLoginApiInterface.ValidateLoginListener {
    private ValidateLoginApiInterface.ValidateLoginInteractor validateLoginDataModel;
    private ValidateLoginApiInterface.ValidateLoginView validateLoginView;

    public ValidateLoginPresImpl(ValidateLoginApiInterface.ValidateLoginView validateLoginView) {
        this.validateLoginView = validateLoginView;
        // Passing this makes the model's results arrive through the two listener methods below,
        // which then hand them on to the view.
        validateLoginDataModel = new ValidateLoginModel(this);
    }

    @Override
    public void getValidateLoginData(String authToken) {
        validateLoginDataModel.getValidateLoginData(authToken);

    }

    @Override
    public void onErrorGettingValidateLoginData(String error) {
        validateLoginView.onErrorGettingValidateLoginData(error);
    }

    @Override
    public void onFinishedGettingValidateLoginData(User validateLoginResponse) {
        validateLoginView.onFinishedGettingValidateLoginData(validateLoginResponse);
    }
}
