/*
 * A mutable holder that the sign-up fills before posting it. Observers can read the code and the
 * message, but signUpData has only a setter, so nothing outside this class reads it.
 */
package com.caltelix.tvtodaynepal.entity.stb;

/**
 * What the set-top box sign-up posts to its observers: the HTTP code, a message and the answer.
 */
public class STBSignUpLiveData {
    /**
     * This is zero until it is set.
     */
    private int responseCode;

    private String message;

    private STBSignUpData signUpData;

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

    public void setSignUpData(STBSignUpData signUpData) {
        this.signUpData = signUpData;
    }
}
