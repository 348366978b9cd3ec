/*
 * Gson maps the eSewa SDK's success JSON onto this class and its nested TransactionDetails; the
 * caller reaches the id for the server check through getTransactionDetails().getReferenceId().
 */
package com.caltelix.tvtodaynepal.entity.esewa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Proof of payment the eSewa SDK hands back as JSON after a successful payment.
 */
public class EsewaSuccess {
    /**
     * Null when the JSON lacks "transactionDetails", so test it before reading the reference id.
     */
    @SerializedName("transactionDetails")
    @Expose
    private TransactionDetails transactionDetails;

    public TransactionDetails getTransactionDetails() {
        return transactionDetails;
    }

    /**
     * The transaction part of the confirmation; the reference id is sent to the server for verification.
     */
    public static class TransactionDetails {
        @SerializedName("referenceId")
        @Expose
        private String referenceId;

        public String getReferenceId() {
            return referenceId;
        }
    }
}
