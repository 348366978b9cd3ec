/*
 * Exposes the result of buying a SmartCell package to the UI. sendNcellChannelPackage passes its
 * arguments to the shared data model and keeps the LiveData it returns, which
 * sendNcellChanllePackageSuccessObservable then hands out.
 */
package com.caltelix.tvtodaynepal.modules.smartcell.smartcell_package;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.tvtodaynepal.entity.ncell.NcellPackageSuccessResponse;

public class SmartCellChannelPackageBuyViewModel extends AndroidViewModel {

    /**
     * Null until sendNcellChannelPackage runs; each call replaces it, so observers attached to an
     * earlier LiveData see no later purchases.
     */
    private LiveData<NcellPackageSuccessResponse> ncellPackageSuccessResponseLiveData;

    public SmartCellChannelPackageBuyViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns null if called before sendNcellChannelPackage.
     */
    public LiveData<NcellPackageSuccessResponse> sendNcellChanllePackageSuccessObservable() {
        return ncellPackageSuccessResponseLiveData;
    }

    public void sendNcellChannelPackage(String phoneNumber, int transactionAmount, String transactionRef, String statusReason, String subscribe, String kind, String appId) {

        ncellPackageSuccessResponseLiveData = SmartCellChannelPackageDataModel.getInstance().
                smartCellChannelPackageSuccessLiveData(phoneNumber, transactionAmount, transactionRef, statusReason, subscribe, kind, appId);
    }
}
