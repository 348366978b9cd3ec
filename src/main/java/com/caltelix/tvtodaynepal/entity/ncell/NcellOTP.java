/*
 * Request body built with setters and sent as JSON, carrying the OTP code, the phone number and
 * the device details.
 */
package com.caltelix.tvtodaynepal.entity.ncell;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Ncell OTP with the device details, sent to log in or to confirm a package purchase.
 */
public class NcellOTP {
    /**
     * Gson writes these fields under the snake-case keys shown, and default Gson leaves any field
     * that is still null out of the JSON.
     */
    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("os")
    @Expose
    private String os;

    @SerializedName("device_model")
    @Expose
    private String deviceModel;

    @SerializedName("device_version")
    @Expose
    private String deviceVersion;

    @SerializedName("firebase_token")
    @Expose
    private String firebaseToken;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    /**
     * Each setter stores the value as given, with no check for empty or null input.
     */
    public void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }
}
