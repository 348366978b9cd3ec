/*
 * Presenter that forwards a change-password form to a ChangePwdModel it creates for itself. It
 * relays the model's success or error callback unchanged to the view.
 */
package com.caltelix.tvtodaynepal.modules.settings.account.change_password;

import com.caltelix.tvtodaynepal.entity.ChangePassword;

public class ChangePwdPresImpl implements ChangePwdAPIInterface.ChangePwdListner, ChangePwdAPIInterface.ChangePwdPresenter {

    ChangePwdAPIInterface.ChangePwdView view;
    ChangePwdAPIInterface.ChangePwdInteractor interactor;

    public ChangePwdPresImpl(ChangePwdAPIInterface.ChangePwdView view) {
        this.view = view;
        // Passing this makes the presenter the model's listener, which closes the loop back to the
        // view.
        this.interactor = new ChangePwdModel(this);
    }

    @Override
    public void onFnishGettingChangedData(ChangePassword changePassword) {
        view.onFinishedGettingChangeData(changePassword);
    }

    @Override
    public void onErrorGettingChangedData(String error) {
        view.onErrorGettingChangeData(error);
    }

    @Override
    public void setPasswordData(String _token, String oldPwd, String newPwd, String confirmPwd) {
        interactor.getPasswordData(_token, oldPwd, newPwd, confirmPwd);
    }

}
