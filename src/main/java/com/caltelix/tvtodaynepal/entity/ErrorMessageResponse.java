/*
 * Gson maps the single "error" key onto error; a body without that key leaves it null, so callers
 * must allow for a missing message.
 */
package com.caltelix.tvtodaynepal.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Error body read by the notification, VOD and news models for codes they do not map themselves: {"error": "text"}.
 */
public class ErrorMessageResponse {

    @SerializedName("error")
    @Expose
    private String error;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
