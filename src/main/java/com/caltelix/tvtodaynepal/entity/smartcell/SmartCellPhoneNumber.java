/*
 * A one-field request body: callers set the number, and Gson writes it under the phone key.
 */
package com.caltelix.tvtodaynepal.entity.smartcell;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Phone number sent to SmartCell to ask for an OTP.
 */
public class SmartCellPhoneNumber {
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
