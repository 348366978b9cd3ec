/*
 * Client-side holder with no JSON annotations that pairs an HTTP status and a message with a User,
 * all filled by setters before it is posted.
 */
package com.caltelix.tvtodaynepal.entity.ntc;

import com.caltelix.tvtodaynepal.entity.User;

/**
 * What the NTC login posts to its observers: the HTTP code, a message and the signed-in user.
 */
public class NtcResponseData {
    private int responseCode;

    private String responseMessage;

    /**
     * Stays null until setUser runs, so a path that sets only the code and message leaves it null.
     */
    private User user;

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

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
