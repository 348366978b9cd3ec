/*
 * Presenter that links a smartcell view to a SmartcellDataModel. Requests from the view go to the
 * model, and the model's success and error callbacks go back to the view unchanged.
 */
package com.caltelix.tvtodaynepal.modules.login.smartcell;

import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.modules.login.LoginAPIInterface;

public class SmartcellPresImpl implements LoginAPIInterface.SmartcellDataListener, LoginAPIInterface.SmartcellPresenter {

    LoginAPIInterface.SmartcellView view;
    LoginAPIInterface.SmartcellDataInteractor interactor;

    public SmartcellPresImpl(LoginAPIInterface.SmartcellView view) {
        this.view = view;
        // The presenter registers itself as the model's listener, so results come back through the
        // two callbacks below.
        interactor = new SmartcellDataModel(this);
    }


    @Override
    public void getSmartcellUpdateData(String username, String boxno, String cn_device, String user_ide) {
        interactor.getSmartcellData(username, boxno, cn_device, user_ide);
    }

    @Override
    public void onErrorGettingSmartcellUpdateData(String errorMessage) {
        view.onErrorGettingSmartcellData(errorMessage);

    }

    @Override
    public void onFinishedGettingSmartcellUpdateData(User user) {
        view.onFinishedGettingSmartcellData(user);
    }


}
