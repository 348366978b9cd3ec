/*
 * Request body with one field, sent as {"phone": ...}; default Gson leaves a null phone out of the
 * JSON.
 */
package com.caltelix.tvtodaynepal.entity.ncell;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Phone number sent to ask for an operator OTP.
 */
public class NcellPhoneNumber {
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
