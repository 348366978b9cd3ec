/*
 * Gson reads the message and user_balance keys. The balance stays as the text that was sent, and a
 * missing key leaves its getter returning null.
 */
package com.caltelix.tvtodaynepal.entity.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of an accepted recharge card: a message and the new balance.
 */
public class RechargeCardSuccessData {
    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("user_balance")
    @Expose
    private String userBalance;

    public String getMessage() {
        return message;
    }

    public String getUserBalance() {
        return userBalance;
    }
}
