/*
 * Gson fills mobileNumber from the mobile_number key. It has no setter, so it keeps its parsed
 * value, and it is null when the key is absent.
 */
package com.caltelix.tvtodaynepal.entity.stb.otp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of a set-top box OTP request: the mobile number it was sent to.
 */
public class OTPResponseData {
    @SerializedName("mobile_number")
    @Expose
    private String mobileNumber;

    public String getMobileNumber() {
        return mobileNumber;
    }
}
