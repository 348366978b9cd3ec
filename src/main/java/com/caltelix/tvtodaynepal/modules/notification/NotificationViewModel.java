/*
 * Holds the LiveData handles the activity observes. Each set or update call replaces a field with
 * the new LiveData from the data model singleton, so a getter returns only the latest request's
 * result and is useful only after its setter has run. The seen and click calls share one field, so
 * whichever ran last owns it.
 */
package com.caltelix.tvtodaynepal.modules.notification;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.tvtodaynepal.entity.channels.FailedToLoadSuccess;
import com.caltelix.tvtodaynepal.entity.notification.NotificationResponse;

public class NotificationViewModel extends AndroidViewModel {

    /**
     * Null until setNotificationResponseLiveData runs for the first time.
     */
    private LiveData<NotificationResponse> notificationResponseLiveData;
    /**
     * Holds the result of the seen call or the click call, whichever ran last.
     */
    private LiveData<FailedToLoadSuccess> notificationUpdateResponseLiveData;

    public NotificationViewModel(@NonNull Application application) {
        super(application);


    }

    public LiveData<NotificationResponse> sendNotificationObservable() {
        return notificationResponseLiveData;
    }

    /**
     * Starts a new list request; lastPage is passed through to the data model.
     */
    public void setNotificationResponseLiveData(String api_key, int lastPage) {
        notificationResponseLiveData = NotificationDataModel.getInstance().sendNotification(api_key, lastPage);
    }
    public LiveData<FailedToLoadSuccess> updateNotificationObservable() {
        return notificationUpdateResponseLiveData;
    }

    public void updateNotificationResponseLiveData(String api_key) {
        notificationUpdateResponseLiveData = NotificationDataModel.getInstance().updateNotification(api_key);
    }

    public void updateNotificationClickLiveData(String api_key,int notificationId) {
        notificationUpdateResponseLiveData = NotificationDataModel.getInstance().clickNotification(api_key, notificationId);
    }
    /**
     * Returns the same field as updateNotificationObservable.
     */
    public LiveData<FailedToLoadSuccess> updateNotificationClickObservable() {
        return notificationUpdateResponseLiveData;
    }
}
