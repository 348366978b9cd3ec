/*
 * Gson fills the single hash_code key. The field named hashCode is only a String and does not
 * override Object.hashCode().
 */
package com.caltelix.tvtodaynepal.entity.ntc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of an NTC OTP check; its hash code authorises setting a new password.
 */
public class NtcOtpVerifyResponse {
    @SerializedName("hash_code")
    @Expose
    private String hashCode;

    public String getHashCode() {
        return hashCode;
    }
}
