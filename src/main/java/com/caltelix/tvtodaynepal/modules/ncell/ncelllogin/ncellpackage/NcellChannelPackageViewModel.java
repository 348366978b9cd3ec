/*
 * Holds the Ncell package response for observers. Each sendChannelPackage call replaces the held
 * LiveData with one from NcellChannelPackageDataModel for the given token, and the observable
 * stays null until the first such call.
 */
package com.caltelix.tvtodaynepal.modules.ncell.ncelllogin.ncellpackage;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.tvtodaynepal.entity.ncell.NcellChannelPackage;

public class NcellChannelPackageViewModel extends AndroidViewModel {

    private LiveData<NcellChannelPackage> userLiveData;
    public NcellChannelPackageViewModel(@NonNull Application application) {
        super(application);
    }

    public void sendChannelPackage(String authToken){
        userLiveData = NcellChannelPackageDataModel.getInstance().ncellChannelPackageLiveData(authToken);
    }


    /**
     * Returns whichever LiveData the last sendChannelPackage stored. An observer attached to an
     * earlier one does not see later requests.
     */
    public LiveData<NcellChannelPackage> sendNcellChanllePackageObservable() {
        return userLiveData;
    }
}
