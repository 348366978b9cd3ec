/*
 * Gson maps only the "error" key; when the body lacks it, getError returns null.
 */
package com.caltelix.tvtodaynepal.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Error body of the app's API (401-404, 422 and some 500 answers): {"error": "text"}.
 */
public class UserError {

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
