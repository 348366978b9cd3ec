/*
 * A plain mutable holder that does no parsing of its own: the sender sets the code, message and
 * data before posting it, and observers read them back through the getters.
 */
package com.caltelix.tvtodaynepal.entity.prabhupay;

/**
 * What the Prabhu Pay OTP request posts to its observers: the HTTP code, a message and the OTP data.
 */
public class PrabhuOtpLiveData {
    /**
     * This is zero until setResponseCode is called, since an int cannot be null.
     */
    private int responseCode;

    private String message;

    /**
     * This stays null until setPrabhuOtpData is called.
     */
    private PrabhuOtpData prabhuOtpData;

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

    public PrabhuOtpData getPrabhuOtpData() {
        return prabhuOtpData;
    }

    public void setPrabhuOtpData(PrabhuOtpData prabhuOtpData) {
        this.prabhuOtpData = prabhuOtpData;
    }
}
