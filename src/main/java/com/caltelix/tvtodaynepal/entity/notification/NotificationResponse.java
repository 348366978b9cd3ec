/*
 * Gson fills the three fields from the JSON keys named in each @SerializedName, and because the
 * class extends RealmObject the same page can also be stored in Realm, with the notifications kept
 * as a RealmList; Lombok generates the getters and setters.
 */
package com.caltelix.tvtodaynepal.entity.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import lombok.Getter;
import lombok.Setter;

/**
 * One page of the user's notifications, with the error and ResponseCode of the request.
 */
@Getter
@Setter
public class NotificationResponse extends RealmObject {

    @SerializedName("data")
    @Expose
    private RealmList<NotificationData> data;
    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
}
