/*
 * Gson reads the nested "data" object into RedeemData; a reply without it leaves getData returning
 * null, so callers must check it before reading the success text or expiry date.
 */
package com.caltelix.tvtodaynepal.entity.coupon;

import com.caltelix.tvtodaynepal.apimanger.ResponseErrorCode;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of a campaign coupon redeem; its "data" holds the success text and expiry date.
 */
public class CouponRedeemData extends ResponseErrorCode {
    @SerializedName("data")
    @Expose
    private RedeemData data;

    public RedeemData getData() {
        return data;
    }

    /**
     * What a redeemed campaign coupon gives: a success text and the expiry date ("yyyy-MM-dd hh:mm:ss").
     */
    public static class RedeemData {
        @SerializedName("success")
        @Expose
        private String success;

        /**
         * Kept as text in the pattern above; it becomes a date only where a reader parses it.
         */
        @SerializedName("expiry_date")
        @Expose
        private String expiryDate;

        public String getSuccess() {
            return success;
        }

        public String getExpiryDate() {
            return expiryDate;
        }
    }
}
