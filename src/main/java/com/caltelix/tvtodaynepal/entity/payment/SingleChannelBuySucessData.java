/*
 * Read-only answer filled by Gson. toString serialises it back to JSON with a fresh default Gson,
 * so its text uses the same keys as the answer.
 */
package com.caltelix.tvtodaynepal.entity.payment;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of a single channel purchase: the channel and its new purchase state.
 */
public class SingleChannelBuySucessData {
    /**
     * A primitive int, so a missing channel_id reads as 0.
     */
    @SerializedName("channel_id")
    @Expose
    private int channelId;

    @SerializedName("expiry_flag")
    @Expose
    private boolean expiryFlag;

    @SerializedName("expiry_date")
    @Expose
    private String expiryDate;

    @SerializedName("purchase_type")
    @Expose
    private String purchaseType;

    public int getChannelId() {
        return channelId;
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

    /**
     * Gives the object as JSON: the 203 branch of the buy data model parses this text into the
     * failure data.
     */
    @Override
    public String toString() {
        // A default Gson writes the @SerializedName keys and leaves out null fields, such as a
        // missing expiry_date.
        return new Gson().toJson(this);
    }
}
