/*
 * Read-only model that Gson fills from the phone, registered and transaction_id keys; it has no
 * setters.
 */
package com.caltelix.tvtodaynepal.entity.ntc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of an NTC OTP request: the phone, its transaction id and whether the number is registered.
 */
public class NtcOtpResponse {
    @SerializedName("phone")
    @Expose
    private String phone;

    /**
     * A primitive, so a missing or null registered key leaves it false.
     */
    @SerializedName("registered")
    @Expose
    private boolean registered;

    @SerializedName("transaction_id")
    @Expose
    private String transactionId;

    public String getPhone() {
        return phone;
    }

    public boolean getRegistered() {
        return registered;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
