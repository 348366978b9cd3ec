/*
 * Gson fills balance from the balance key; the value stays text and is null when the key is
 * absent.
 */
package com.caltelix.tvtodaynepal.entity.prabhupay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of a Prabhu Pay top-up: the new balance.
 */
public class PrabhuPaySuccess {
    @SerializedName("balance")
    @Expose
    private String balance;

    public String getBalance() {
        return balance;
    }
}
