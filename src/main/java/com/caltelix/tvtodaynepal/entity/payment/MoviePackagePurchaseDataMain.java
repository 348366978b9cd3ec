/*
 * Gson reads the outer data key into the nested MoviePackagePurchaseData, so callers go through
 * getMoviePackagePurchaseData first. The nested class is static, which lets Gson build it without
 * an outer instance.
 */
package com.caltelix.tvtodaynepal.entity.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of a movie package purchase.
 */
public class MoviePackagePurchaseDataMain {
    /**
     * Null if the answer has no data key.
     */
    @SerializedName("data")
    @Expose
    private MoviePackagePurchaseData moviePackagePurchaseData;

    public MoviePackagePurchaseData getMoviePackagePurchaseData() {
        return moviePackagePurchaseData;
    }

    /**
     * The purchase itself: success text, the package's new state, the new balance and the payment type the screen
     * sets.
     */
    public static class MoviePackagePurchaseData {
        @SerializedName("success")
        @Expose
        private String success;

        /**
         * Has a setter but no getter, so Java code can write the value and Gson includes it when
         * the object is serialised.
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
         * A primitive boolean, so a missing expiry_flag reads as false.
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

        public String getTime_span() {
            return time_span;
        }
    }
}
