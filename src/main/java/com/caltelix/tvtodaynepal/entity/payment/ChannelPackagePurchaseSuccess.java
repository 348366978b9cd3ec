/*
 * Client-side holder with no JSON annotations that pairs a status code and a message with the
 * parsed ChannelPackagePurchaseData, all set through setters before it is posted.
 */
package com.caltelix.tvtodaynepal.entity.payment;

/**
 * What the Prabhu Pay package purchase posts to its observers: the HTTP code, a message and the purchase answer.
 */
public class ChannelPackagePurchaseSuccess {
    /**
     * Reads 0 until setResponseCode runs.
     */
    private int responseCode;

    private String message;

    /**
     * Stays null unless setChannelPackagePurchaseData is called.
     */
    private ChannelPackagePurchaseData channelPackagePurchaseData;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ChannelPackagePurchaseData getChannelPackagePurchaseData() {
        return channelPackagePurchaseData;
    }

    public void setChannelPackagePurchaseData(ChannelPackagePurchaseData channelPackagePurchaseData) {
        this.channelPackagePurchaseData = channelPackagePurchaseData;
    }
}
