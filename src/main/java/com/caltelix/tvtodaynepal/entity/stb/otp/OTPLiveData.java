/*
 * A mutable holder that the OTP request fills before posting it. Observers read the HTTP code, the
 * message and the parsed OTPResponseData through the getters.
 */
package com.caltelix.tvtodaynepal.entity.stb.otp;

/**
 * What the set-top box OTP request posts to its observers: the HTTP code, a message and the answer.
 */
public class OTPLiveData {
    /**
     * This is zero until it is set.
     */
    private int responseCode;

    private String message;

    /**
     * This stays null until setOtpResponseData is called.
     */
    private OTPResponseData otpResponseData;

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

    public OTPResponseData getOtpResponseData() {
        return otpResponseData;
    }

    public void setOtpResponseData(OTPResponseData otpResponseData) {
        this.otpResponseData = otpResponseData;
    }
}
