/*
 * Holds the result of a package purchase for the UI. sendNcellChannelPackage starts the request
 * through the shared data model and stores the LiveData it returns; the observable getter then
 * hands out that same object. The getter therefore returns null until a send has run, and each new
 * send replaces the stored LiveData.
 */
package com.caltelix.tvtodaynepal.modules.ncell.ncelllogin.ncellpackage;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.tvtodaynepal.entity.ncell.NcellPackageSuccessResponse;

public class NcellChannelPackageBuyViewModel extends AndroidViewModel {

    /**
     * A new LiveData instance per send; observers of the previous one do not see later results.
     */
    private LiveData<NcellPackageSuccessResponse> ncellPackageSuccessResponseLiveData;

    public NcellChannelPackageBuyViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<NcellPackageSuccessResponse> sendNcellChanllePackageSuccessObservable() {
        return ncellPackageSuccessResponseLiveData;
    }

    public void sendNcellChannelPackage(String phone, int packageId, String nName, String nEmail, String nAddress, String type, String ncellMac) {
        // The arguments are passed through in the same order; type goes to the data model's
        // package code.
        ncellPackageSuccessResponseLiveData = NcellChannelPackageDataModel.getInstance().ncellChannelPackageSuccessLiveData(phone,packageId, nName, nEmail, nAddress, type, ncellMac);
    }
}
