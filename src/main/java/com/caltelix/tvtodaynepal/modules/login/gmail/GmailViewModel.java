package com.caltelix.tvtodaynepal.modules.login.gmail;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.tvtodaynepal.entity.GmailLoginData;

public class GmailViewModel extends AndroidViewModel {

    /**
     * Replaced on every performGmailLogin call, and null before the first call.
     */
    private LiveData<GmailLoginData> gmailLoginDataLiveData;

    public GmailViewModel(@NonNull Application application) {
        super(application);
    }
    public void performGmailLogin(String gmail_code, String gmail_email,
                                  String gmail_name, String gmail_image,
                                  String fcm_token, String deviceModel,
                                  String osver, String platform,
                                  String extraParam){
        // Callers should call sendGmailDataToObserver after this and observe the returned object.
        // An observer of an earlier object will not see this result.
        gmailLoginDataLiveData = GmailDataModel.getInstance()
                .getGmailLoginData(gmail_code,gmail_email,gmail_name,gmail_image,
                        fcm_token,deviceModel,osver,platform,extraParam);
    }

    public LiveData<GmailLoginData> sendGmailDataToObserver(){
        return  gmailLoginDataLiveData;
    }
}
