/*
 * Connects an NcellView to an NcellDataModel: requests pass straight to the model, and the model's
 * success or error callback is relayed unchanged to the view. The presenter registers itself as
 * the model's listener in its constructor, so the model exists as soon as the presenter does.
 */
package com.caltelix.tvtodaynepal.modules.ncell;

import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.modules.login.LoginAPIInterface;

public class NcellPresImpl implements LoginAPIInterface.NcellDataListener, LoginAPIInterface.NcellPresenter{

    LoginAPIInterface.NcellView view;
    LoginAPIInterface.NcellDataInteractor interactor;

    public NcellPresImpl(LoginAPIInterface.NcellView view){
        this.view = view;
        interactor = new NcellDataModel(this);
    }

    @Override
    public void getNcellUpdateData(String ncell_subscriber_number, String parent_id, String msisdn, String status) {
        interactor.getNcellData(ncell_subscriber_number, parent_id, msisdn,status);

    }

    @Override
    public void onErrorGettingNcellUpdateData(String message) {
        view.onErrorGettingNcellData(message);
    }

    @Override
    public void onFinishedGettingNcellUpdateData(User singleUser) {
        view.onFinishedGettingNcellData(singleUser);
    }

}
