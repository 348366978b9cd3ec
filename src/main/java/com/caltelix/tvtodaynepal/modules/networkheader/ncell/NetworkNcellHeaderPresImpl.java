/*
 * Presenter for the ncell check that is also the interactor's listener. A request goes from the
 * view through this class to NetworkNcellHeaderModel. Results come back through the listener
 * methods and pass unchanged to the view.
 */
package com.caltelix.tvtodaynepal.modules.networkheader.ncell;

import com.caltelix.tvtodaynepal.entity.NetworkHeaderResponse;
import com.caltelix.tvtodaynepal.modules.networkheader.NetworkHeaderApiInterface;

public class NetworkNcellHeaderPresImpl implements NetworkHeaderApiInterface.NetworkNcellHeaderPresenter, NetworkHeaderApiInterface.NetworkNcellHeaderListener {

    NetworkHeaderApiInterface.NetworkNcellHeaderView view;

    NetworkHeaderApiInterface.NetworkNcellHeaderInteractor interactor;

    public NetworkNcellHeaderPresImpl(NetworkHeaderApiInterface.NetworkNcellHeaderView view) {
        this.view = view;
        // Passes itself as the listener, so the model's callbacks reach this presenter's methods,
        // which forward them to view.
        interactor = new NetworkNcellHeaderModel(this);

    }

    @Override
    public void networkNcellHeader(String credential, int position) {
        interactor.networkNcellHeader(credential, position);
    }

    @Override
    public void successfulNetworkNcellHeader(NetworkHeaderResponse networkHeaderResponse, int position) {
        view.successfulNetworkNcellHeader(networkHeaderResponse, position);
    }

    @Override
    public void networkNcellHeaderError(String error) {
        view.networkNcellHeaderError(error);

    }

}
