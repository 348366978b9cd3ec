/*
 * A request body that callers build through the setters and that Gson turns into JSON under the
 * keys in @SerializedName. Only the code can be read back; the other fields can only be written
 * here.
 */
package com.caltelix.tvtodaynepal.entity.smartcell;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * SmartCell OTP with the device details, sent to log in or to confirm a package purchase.
 */
public class SmartCellOTP {
    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("phone_number")
    @Expose
    private String phone_number;

    @SerializedName("os")
    @Expose
    private String os;

    @SerializedName("device_model")
    @Expose
    private String deviceModel;

    @SerializedName("device_version")
    @Expose
    private String deviceVersion;

    /**
     * This stays null when unset, and Gson by default leaves null fields out of the JSON it
     * writes.
     */
    @SerializedName("firebase_token")
    @Expose
    private String firebaseToken;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }
}
