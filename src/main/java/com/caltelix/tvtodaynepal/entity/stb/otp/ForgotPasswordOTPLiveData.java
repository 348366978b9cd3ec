/*
 * A two-field holder: the check sets the HTTP code and the message before posting it, and a code
 * that was never set reads as zero.
 */
package com.caltelix.tvtodaynepal.entity.stb.otp;

/**
 * What the forgot-password OTP check posts to its observers: the HTTP code and a message.
 */
public class ForgotPasswordOTPLiveData {
    private int responseCode;

    private String message;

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
}
