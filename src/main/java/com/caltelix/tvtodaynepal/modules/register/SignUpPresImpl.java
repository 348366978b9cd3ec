/*
 * Relays sign-up requests from the view to a SignUpDataModel it creates itself, and passes the
 * model's success or error callbacks back to the view unchanged. The model is built with this
 * presenter as its listener, so the view given to the constructor receives every result.
 */
package com.caltelix.tvtodaynepal.modules.register;

import com.caltelix.tvtodaynepal.entity.SignUp;

public class SignUpPresImpl implements SignUpAPIInterface.SignUpDataListener, SignUpAPIInterface.SignUpPresenter {
    SignUpAPIInterface.SignUpView signUpView;
    SignUpAPIInterface.SignUpDataInteractor dataInteractor;

    public SignUpPresImpl(SignUpAPIInterface.SignUpView signUpView) {
        this.signUpView = signUpView;
        dataInteractor = new SignUpDataModel(this);
    }

    @Override
    public void getSignUpData(String firstName, String lastName, String email, String telephone,
                              String password, String password_confirmation, String device_model, String device_version) {


        dataInteractor.getRegisterData(firstName,lastName,email,telephone,password,password_confirmation,device_model,device_version);
    }

    @Override
    public void onFinishedGettingSignUpData(SignUp user) {
        signUpView.onFinishedGettingRegisterData(user);
    }

    @Override
    public void onErrorGettingSignUpData(String message) {
        signUpView.onErrorGettingRegisterData(message);
    }
}
