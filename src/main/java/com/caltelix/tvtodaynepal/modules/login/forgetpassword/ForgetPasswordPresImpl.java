/*
 * Presenter that forwards an email address from a ForgetPasswordView to a ForgetPasswordModel and
 * passes the model's ForgetPassword result or error message back to the view unchanged.
 */
package com.caltelix.tvtodaynepal.modules.login.forgetpassword;

import com.caltelix.tvtodaynepal.entity.ForgetPassword;
import com.caltelix.tvtodaynepal.modules.login.LoginAPIInterface;

public class ForgetPasswordPresImpl implements LoginAPIInterface.ForgetPasswordListener,LoginAPIInterface.ForgetPasswordPresenter {
    LoginAPIInterface.ForgetPasswordView forgetPasswordView;
    LoginAPIInterface.ForgetPasswordInteractor forgetPasswordInteractor;

    public ForgetPasswordPresImpl(LoginAPIInterface.ForgetPasswordView forgetPasswordView){
        this.forgetPasswordView = forgetPasswordView;
        // The model gets this presenter as its listener, so its callbacks come back through the
        // two methods below, on the main thread.
        forgetPasswordInteractor = new ForgetPasswordModel(this);
    }


    @Override
    public void getForgetPasswordUpdateData(String emailId) {
        forgetPasswordInteractor.getForgetPasswordData(emailId);
    }


    @Override
    public void onFinishedGettingForgetPasswordUpdateData(ForgetPassword forgetPassword) {
        forgetPasswordView.onFinishedGettingForgetPasswordData(forgetPassword);
    }

    @Override
    public void onErrorGettingForgetPasswordUpdateData(String errorMessage) {
        forgetPasswordView.onErrorGettingForgetPasswordData(errorMessage);
    }
}
