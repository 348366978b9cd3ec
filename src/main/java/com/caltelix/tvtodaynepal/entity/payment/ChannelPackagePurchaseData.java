/*
 * Read-only answer filled by Gson. Its expiry_flag, expiry_date, purchase_type and time_span keys
 * have the same types as the ChannelPackage fields that have setters, and user_balance arrives as
 * text.
 */
package com.caltelix.tvtodaynepal.entity.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of a channel package purchase: success text, the package's new state and the new balance.
 */
public class ChannelPackagePurchaseData {
    @SerializedName("success")
    @Expose
    private String success;

    /**
     * A primitive, so a missing or null expiry_flag reads as false.
     */
    @SerializedName("expiry_flag")
    @Expose
    private boolean expiryFlag;

    @SerializedName("expiry_date")
    @Expose
    private String expiryDate;

    @SerializedName("purchase_type")
    @Expose
    private String purchaseType;

    @SerializedName("time_span")
    @Expose
    private String time_span;

    /**
     * Kept as the String that was sent, so any arithmetic needs parsing first.
     */
    @SerializedName("user_balance")
    @Expose
    private String userBalance;

    public String getSuccess() {
        return success;
    }

    public boolean getExpiryFlag() {
        return expiryFlag;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public String getTime_span() {
        return time_span;
    }

    public String getUserBalance() {
        return userBalance;
    }
}
