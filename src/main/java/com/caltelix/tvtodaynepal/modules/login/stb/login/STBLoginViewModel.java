/*
 * Exposes the login result to the screen. performSTBLogin stores the LiveData from the
 * STBLoginDataModel singleton, and sendSTBLoginDataToObserver returns it. The getter returns null
 * before the first login, and each login replaces the stored object, so observe after every call.
 */
package com.caltelix.tvtodaynepal.modules.login.stb.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.tvtodaynepal.entity.stb.STBLoginLiveData;

public class STBLoginViewModel extends AndroidViewModel {

    private LiveData<STBLoginLiveData> stbLoginLiveDataLiveData;

    public STBLoginViewModel(@NonNull Application application) {
        super(application);
    }

    // Subscriber Login
    public void performSTBLogin(String casId, String password) {
        stbLoginLiveDataLiveData = STBLoginDataModel.getInstance().getLoginData(casId, password);
    }

    public LiveData<STBLoginLiveData> sendSTBLoginDataToObserver() {
        return stbLoginLiveDataLiveData;
    }

}
