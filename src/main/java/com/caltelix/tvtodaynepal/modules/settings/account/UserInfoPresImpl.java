/*
 * Presenter for the profile update. It passes the view's request to a UserInforModel and relays
 * that model's success or error back to the view unchanged. It is both the presenter the activity
 * calls and the listener the model reports to, which is why it passes itself to the model.
 */
package com.caltelix.tvtodaynepal.modules.settings.account;

import com.caltelix.tvtodaynepal.entity.UserSuccess;

public class UserInfoPresImpl implements UserInfoAPIInterface.UserUpdatedPresenter, UserInfoAPIInterface.UpdatedDataListener {
    UserInfoAPIInterface.UserInfoView userInfoView;
    UserInfoAPIInterface.UserInfoDataInteractor userInfoDataInteractor;

    public UserInfoPresImpl(UserInfoAPIInterface.UserInfoView userInfoView) {
        this.userInfoView = userInfoView;
        // One model is created per presenter, and it holds this presenter as its listener for
        // results.
        userInfoDataInteractor = new UserInforModel(this);
    }

    @Override
    public void getUserUpdateData(String authHeader,
                                  String userfname,
                                  String userlname,
                                  String userphone) {
        // Forwards the arguments as they are; no validation happens at this layer.
        userInfoDataInteractor.getUpdatedData(authHeader, userfname, userlname, userphone);
    }

    @Override
    public void onErrorGettingUserUpdateData(String message) {
        // Renames the listener callback to the view's callback and passes the message through
        // unchanged.
        userInfoView.onErrorGettingUserUpdatedData(message);
    }

    @Override
    public void onFinishedGettingUserUpdateData(UserSuccess userSuccess) {
        // Hands the server's success body straight to the view.
        userInfoView.onFinishedGettingUserUpdatedData(userSuccess);
    }
}
