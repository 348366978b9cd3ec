/*
 * Gson fills the two fields from the cell_phone and transaction_id keys. With no setters they do
 * not change after parsing, and a missing key leaves its field null.
 */
package com.caltelix.tvtodaynepal.entity.prabhupay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of a Prabhu Pay OTP request: the phone and the transaction the OTP belongs to.
 */
public class PrabhuOtpData {
    @SerializedName("cell_phone")
    @Expose
    private String cellPhone;

    @SerializedName("transaction_id")
    @Expose
    private String transactionId;

    public String getCellPhone() {
        return cellPhone;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
