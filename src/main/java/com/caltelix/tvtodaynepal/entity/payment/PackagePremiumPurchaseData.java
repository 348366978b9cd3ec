/*
 * Read-only answer filled by Gson with the keys named on each field. It mirrors the nested
 * purchase class of MoviePackagePurchaseDataMain, except that it has no time_span.
 */
package com.caltelix.tvtodaynepal.entity.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of a premium package purchase: success text, the package's new state, the new balance and the
 * payment type the screen sets.
 */
public class PackagePremiumPurchaseData {
    @SerializedName("success")
    @Expose
    private String success;

    /**
     * Setter only: Java code can set this value, but nothing here reads it back.
     */
    @SerializedName("payment_type")
    @Expose
    private String paymentType;

    /**
     * The balance is kept as the text that was sent.
     */
    @SerializedName("user_balance")
    @Expose
    private String userBalance;

    /**
     * A primitive boolean, so a missing expiry_flag gives false.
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

    public String getSuccess() {
        return success;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getUserBalance() {
        return userBalance;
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
}
