/*
 * Gson reads and writes the balance under the user_balance key. The setter lets code change it
 * after parsing, and the value stays text throughout.
 */
package com.caltelix.tvtodaynepal.entity.userbalance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's wallet balance, as answered by the server and posted on EventBus after a top-up.
 */
public class UserBalance {
    @SerializedName("user_balance")
    @Expose
    private String userBalance;

    public String getUserBalance() {
        return userBalance;
    }

    public void setUserBalance(String userBalance) {
        this.userBalance = userBalance;
    }
}
