/*
 * Client-side holder with no JSON annotations, filled by setters before it is posted; unlike
 * NtcOtpLiveData, its text field is named responseMessage.
 */
package com.caltelix.tvtodaynepal.entity.ntc;

/**
 * What the NTC OTP check posts to its observers: the HTTP code, a message and the check's answer.
 */
public class NtcOtpVerifyLiveData {
    /**
     * Starts at 0 until setResponseCode runs.
     */
    private int responseCode;

    private String responseMessage;

    /**
     * Stays null until setNtcOtpVerifyResponse runs.
     */
    private NtcOtpVerifyResponse ntcOtpVerifyResponse;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public NtcOtpVerifyResponse getNtcOtpVerifyResponse() {
        return ntcOtpVerifyResponse;
    }

    public void setNtcOtpVerifyResponse(NtcOtpVerifyResponse ntcOtpVerifyResponse) {
        this.ntcOtpVerifyResponse = ntcOtpVerifyResponse;
    }
}
