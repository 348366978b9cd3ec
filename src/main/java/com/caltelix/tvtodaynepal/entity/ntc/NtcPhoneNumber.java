/*
 * Gson writes the one field under the key phone, the same key NtcOtpResponse reads back; setPhone
 * must be called before sending.
 */
package com.caltelix.tvtodaynepal.entity.ntc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Phone number sent to NTC to ask for an OTP.
 */
public class NtcPhoneNumber {
    @SerializedName("phone")
    @Expose
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
