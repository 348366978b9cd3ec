/*
 * Gson fills the three strings from the reply, and error and ResponseCode come from the inherited
 * fields; there are getters but no setters. The amounts stay text, so any arithmetic on them needs
 * parsing first, and each is null when the reply omits it.
 */
package com.caltelix.tvtodaynepal.entity.coupon;

import com.caltelix.tvtodaynepal.apimanger.ResponseErrorCode;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of a package coupon redeem: the discount it gives (saved amount, price after discount) and
 * a message, besides the inherited error and ResponseCode.
 */
public class CouponPackageResponse extends ResponseErrorCode {
    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("saved_amount")
    @Expose
    private String savedAmount;

    @SerializedName("price_after_discount")
    @Expose
    private String priceAfterDiscount;

    public String getMessage() {
        return message;
    }

    public String getSavedAmount() {
        return savedAmount;
    }

    public String getPriceAfterDiscount() {
        return priceAfterDiscount;
    }
}
