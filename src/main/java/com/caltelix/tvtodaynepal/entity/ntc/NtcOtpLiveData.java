/*
 * Plain holder with no JSON annotations, built on the client side and filled through setters
 * before it is posted. Nothing ties the three fields together, so the response stays null unless
 * setNtcOtpResponse is called.
 */
package com.caltelix.tvtodaynepal.entity.ntc;

/**
 * What the NTC OTP request posts to its observers: the HTTP code, a message and the OTP response.
 */
public class NtcOtpLiveData {
    /**
     * An int, so it reads 0 until setResponseCode is called.
     */
    private int responseCode;

    private String message;

    private NtcOtpResponse ntcOtpResponse;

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

    public NtcOtpResponse getNtcOtpResponse() {
        return ntcOtpResponse;
    }

    public void setNtcOtpResponse(NtcOtpResponse ntcOtpResponse) {
        this.ntcOtpResponse = ntcOtpResponse;
    }
}
