/*
 * Holds the channel package list for the UI. sendChannelPackage starts the fetch through the
 * shared data model and keeps the LiveData it returns, which sendSmartCellChanllePackageObservable
 * hands out.
 */
package com.caltelix.tvtodaynepal.modules.smartcell.smartcell_package;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.tvtodaynepal.entity.ncell.NcellChannelPackage;

public class SmartCellChannelPackageViewModel extends AndroidViewModel {

    /**
     * Null until sendChannelPackage runs; each call replaces it with a new LiveData.
     */
    private LiveData<NcellChannelPackage> userLiveData;

    public SmartCellChannelPackageViewModel(@NonNull Application application) {
        super(application);
    }

    public void sendChannelPackage(String phoneNumber) {

        userLiveData = SmartCellChannelPackageDataModel.getInstance().smartCellChannelPackageLiveData(phoneNumber);
    }

    /**
     * Returns null if called before sendChannelPackage.
     */
    public LiveData<NcellChannelPackage> sendSmartCellChanllePackageObservable() {
        return userLiveData;
    }
}
