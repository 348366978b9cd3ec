/*
 * Gson fills token and mobileNumber from the token and mobile_number keys. With no setters both
 * keep their parsed values, and each is null when its key is absent.
 */
package com.caltelix.tvtodaynepal.entity.stb.forgotpassword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of a set-top box forgot-password request: the reset token and the mobile number.
 */
public class ForgotPasswordData {
    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("mobile_number")
    @Expose
    private String mobileNumber;

    public String getToken() {
        return token;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }
}
