/*
 * Gson reads success beside the inherited error and ResponseCode; success stays null when the
 * answer has none, such as an error answer.
 */
package com.caltelix.tvtodaynepal.entity.ncell;

import com.caltelix.tvtodaynepal.apimanger.ResponseErrorCode;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of an operator OTP or unsubscribe request: a success text besides error and ResponseCode.
 */
public class NcellPhoneNumberResponse extends ResponseErrorCode {
    @SerializedName("success")
    @Expose
    private String success;

    public String getSuccess() {
        return success;
    }
}
