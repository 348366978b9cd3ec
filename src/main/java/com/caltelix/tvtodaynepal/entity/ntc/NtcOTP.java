/*
 * Request body that the client fills through setters and Gson turns into JSON under the keys named
 * on each field. The device model, device version and Firebase token have setters but no getters,
 * so they are written out but never read back in Java.
 */
package com.caltelix.tvtodaynepal.entity.ntc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * NTC OTP with the transaction it answers and the device details.
 */
public class NtcOTP {
    @SerializedName("code")
    @Expose
    private String code;

    /**
     * The field and its accessors keep the underscore name, so the Java name matches the JSON key
     * phone_number.
     */
    @SerializedName("phone_number")
    @Expose
    private String phone_number;

    /**
     * Uses the same transaction_id key as NtcOtpResponse, so the value from that answer can be
     * passed straight through.
     */
    @SerializedName("transaction_id")
    @Expose
    private String transactionId;

    @SerializedName("device_model")
    @Expose
    private String deviceModel;

    @SerializedName("device_version")
    @Expose
    private String deviceVersion;

    /**
     * With Gson's default settings, null fields are left out of the JSON, so an unset token is
     * simply absent.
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

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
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
