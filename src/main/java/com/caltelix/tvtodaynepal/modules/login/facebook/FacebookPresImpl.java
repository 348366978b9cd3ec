/*
 * Presenter that forwards a Facebook login update from a FacebookLoginView to a FacebookDataModel
 * and relays the model's result back to the view. It maps the listener's ...UpdateData callbacks
 * onto the view's ...Data methods.
 */
package com.caltelix.tvtodaynepal.modules.login.facebook;

import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.modules.login.LoginAPIInterface;

public class FacebookPresImpl implements LoginAPIInterface.FacebookDataListener,LoginAPIInterface.FacebookPresenter {
    LoginAPIInterface.FacebookLoginView facebookView;
    LoginAPIInterface.FacebookDataInteractor facebookInteractor;

    public FacebookPresImpl(LoginAPIInterface.FacebookLoginView facebookView){
        this.facebookView = facebookView;
        // Passing this presenter as the listener routes the model's callbacks into the two methods
        // below, on the main thread.
        facebookInteractor = new FacebookDataModel(this);
    }


    @Override
    public void getFacebookUpdateData(String facebookId, String firstName, String lastName, String email, String avatar, String firebaseToken, String deviceModel, String deviceVersion, String os) {
        facebookInteractor.getFacebookData(facebookId, firstName, lastName, email, avatar, firebaseToken,
                deviceModel, deviceVersion, os);
    }

    @Override
    public void onFinishedGettingFacebookUpdateData(User user) {
        facebookView.onFinishedGettingFacebookData(user);
    }

    @Override
    public void onErrorGettingFacebookUpdateData(String errorMessage) {
        facebookView.onErrorGettingFacebookData(errorMessage);
    }
}
