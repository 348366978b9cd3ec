/*
 * Connects the ISP login screen to ISPDataModel. setISPData passes the form values unchanged to
 * the data model. The data model reports back through this object as its listener, and each result
 * goes on to the view's ISP callbacks.
 */
package com.caltelix.tvtodaynepal.modules.login.isp;

import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.modules.login.LoginAPIInterface;

public class ISPPresImpl implements
        LoginAPIInterface.ISPLoginListner,
        LoginAPIInterface.ISPLoginPresenter {
    LoginAPIInterface.ISPloginView view;
    LoginAPIInterface.ISPloginInteractor interactor;


    public ISPPresImpl(LoginAPIInterface.ISPloginView view) {
        this.view = view;
        // The data model is built with this presenter as its listener, so its callbacks come back
        // here.
        this.interactor = new ISPDataModel(this);
    }

    @Override
    public void onErrorGettingData(String errmessage) {
        view.onErrorGettingISPData(errmessage);
    }

    @Override
    public void onFinishGettingData(User user) {
        view.onFinishGettingISPData(user);
    }

    @Override
    public void setISPData(String userName, String password, String fcm, String group, String deviceModel, String osver, String platform) {
        interactor.getISPData(userName, password, fcm, group, deviceModel, osver, platform);
    }
}
