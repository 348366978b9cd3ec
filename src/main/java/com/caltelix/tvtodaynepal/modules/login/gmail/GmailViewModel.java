/*
 * Holds the result stream of one Google login. performGmailLogin starts the request through the
 * shared GmailDataModel and keeps the LiveData it returns, and sendGmailDataToObserver hands that
 * LiveData to the UI to observe.
 */
package com.caltelix.tvtodaynepal.modules.login.gmail;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.tvtodaynepal.entity.GmailLoginData;

public class GmailViewModel extends AndroidViewModel {

    private LiveData<GmailLoginData> gmailLoginDataLiveData;

    public GmailViewModel(@NonNull Application application) {
        super(application);
    }
    public void performGmailLogin(String googleId, String firstName,
                                  String middleName, String lastName,
                                  String email, String avatar,
                                  String firebaseToken, String deviceModel,
                                  String deviceVersion){
        gmailLoginDataLiveData = GmailDataModel.getInstance()
                .getGmailLoginData(googleId,firstName,middleName,lastName,
                        email,avatar,firebaseToken,deviceModel,deviceVersion);
    }

    /**
     * Returns null until performGmailLogin has run. Each new login replaces the stream, so
     * observers must subscribe again after calling it.
     */
    public LiveData<GmailLoginData> sendGmailDataToObserver(){
        return  gmailLoginDataLiveData;
    }
}
