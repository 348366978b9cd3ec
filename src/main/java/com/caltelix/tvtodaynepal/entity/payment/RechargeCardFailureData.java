/*
 * Gson reads only the message key; a body without it leaves getMessage returning null.
 */
package com.caltelix.tvtodaynepal.entity.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of a refused recharge card.
 */
public class RechargeCardFailureData {
    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
