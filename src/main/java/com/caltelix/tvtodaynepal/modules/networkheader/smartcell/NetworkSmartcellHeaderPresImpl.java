/*
 * Presenter for the smartcell check that is also the interactor's listener. A request goes from
 * the view through this class to NetworkSmartcellHeaderModel. Results come back through the
 * listener methods and reach the view unchanged.
 */
package com.caltelix.tvtodaynepal.modules.networkheader.smartcell;

import com.caltelix.tvtodaynepal.entity.NetworkHeaderResponse;
import com.caltelix.tvtodaynepal.modules.networkheader.NetworkHeaderApiInterface;

public class NetworkSmartcellHeaderPresImpl implements NetworkHeaderApiInterface.NetworkSmartcellHeaderPresenter, NetworkHeaderApiInterface.NetworkSmartcellHeaderListener {

    NetworkHeaderApiInterface.NetworkSmartcellHeaderView view;

    NetworkHeaderApiInterface.NetworkSmartcellHeaderInteractor interactor;

    public NetworkSmartcellHeaderPresImpl(NetworkHeaderApiInterface.NetworkSmartcellHeaderView view) {
        this.view = view;
        // Passes itself as the listener, so the model's callbacks reach this presenter's methods
        // and from there the view.
        interactor = new NetworkSmartcellHeaderModel(this);

    }

    @Override
    public void networkSmartcellHeader(String credential, int position) {
        interactor.networkSmartcellHeader(credential, position);
    }

    @Override
    public void successfulNetworkSmartcellHeader(NetworkHeaderResponse networkHeaderResponse, int position) {
        view.successfulNetworkSmartcellHeader(networkHeaderResponse, position);
    }

    @Override
    public void networkSmartcellHeaderError(String error) {
        view.networkSmartcellHeaderError(error);

    }

}
