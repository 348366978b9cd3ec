/*
 * Gson fills these fields from the JSON keys named in @SerializedName. There are no setters, so
 * the values do not change after parsing, and a key missing from the answer leaves its field null.
 */
package com.caltelix.tvtodaynepal.entity.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A bought movie's new purchase state, the success text and the new balance.
 */
public class SingleMovieBuySucessData {
    @SerializedName("movie_id")
    @Expose
    private String movieId;

    /**
     * This is a primitive, so an absent expiry_flag reads as false rather than null.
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

    @SerializedName("success")
    @Expose
    private String success;

    /**
     * The balance is kept as text, as sent; nothing here parses it into a number.
     */
    @SerializedName("user_balance")
    @Expose
    private String userBalance;

    public String getMovieId() {
        return movieId;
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

    public String getSuccess() {
        return success;
    }

    public String getUserBalance() {
        return userBalance;
    }
}
