/*
 * A mutable holder that the forgot-password request fills before posting it. Observers read the
 * HTTP code, the message and the parsed answer through the getters.
 */
package com.caltelix.tvtodaynepal.entity.stb.forgotpassword;

/**
 * What the forgot-password request posts to its observers: the HTTP code, a message and the answer.
 */
public class ForgotPasswordLiveData {
    /**
     * This is zero until it is set, since an int cannot be null.
     */
    private int responseCode;

    private String message;

    /**
     * This stays null until setForgotPasswordData is called.
     */
    private ForgotPasswordData forgotPasswordData;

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

    public ForgotPasswordData getForgotPasswordData() {
        return forgotPasswordData;
    }

    public void setForgotPasswordData(ForgotPasswordData forgotPasswordData) {
        this.forgotPasswordData = forgotPasswordData;
    }
}
