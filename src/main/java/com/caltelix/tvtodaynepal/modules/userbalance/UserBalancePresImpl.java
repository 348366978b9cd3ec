/*
 * Presenter for the balance module that connects a view to a UserBalanceDataModel it creates
 * itself. Requests go down to the model, and the model's results come back through this object,
 * which passes them on to the view as they are.
 */
package com.caltelix.tvtodaynepal.modules.userbalance;

import com.caltelix.tvtodaynepal.entity.userbalance.UserBalance;

/**
 * This class is presenter for user balance module.
 *
 */
public class UserBalancePresImpl implements UserBalanceApiInterface.UserBalancePresenter, UserBalanceApiInterface.UserBalanceListener {
    UserBalanceApiInterface.UserBalanceView view;
    UserBalanceApiInterface.UserBalanceInteractor interactor;

    public UserBalancePresImpl(UserBalanceApiInterface.UserBalanceView view){
        this.view = view;
        // Passing this makes the presenter the model's listener, so results are routed back to the
        // view.
        interactor = new UserBalanceDataModel(this);

    }

    @Override
    public void getUserBalanceData(String authToken) {
        interactor.getUserBalanceData(authToken);
    }

    @Override
    public void onFinishedGettingUserBalanceData(UserBalance userBalance) {
        view.onFinishedGettingUserBalanceData(userBalance);
    }

    @Override
    public void onErrorGettingUserBalanceData(String errorMessage) {
        view.onErrorGettingUserBalanceData(errorMessage);
    }
}
