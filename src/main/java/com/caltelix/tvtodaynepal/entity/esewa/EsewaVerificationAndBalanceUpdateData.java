/*
 * Gson fills the single "message" field from the server's verification answer; it stays null if
 * the answer has no message.
 */
package com.caltelix.tvtodaynepal.entity.esewa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the eSewa verification that credits the balance; its message is shown to the user.
 */
public class EsewaVerificationAndBalanceUpdateData {
    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
