/*
 * A plain mutable holder that does no parsing: the login sets the HTTP code, the message and the
 * user before posting it, and observers read them back.
 */
package com.caltelix.tvtodaynepal.entity.stb;

import com.caltelix.tvtodaynepal.entity.User;

/**
 * What the set-top box login posts to its observers: the HTTP code, a message and the user.
 */
public class STBLoginLiveData {
    /**
     * This is zero until it is set, since an int cannot be null.
     */
    private int responseCode;

    private String message;

    /**
     * This stays null until setUserData is called.
     */
    private User userData;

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

    public User getUserData() {
        return userData;
    }

    public void setUserData(User userData) {
        this.userData = userData;
    }
}
