/*
 * Gson reads a failed eSewa verification body into this shape: an "error" object whose "message"
 * holds the text to show.
 */
package com.caltelix.tvtodaynepal.entity.esewa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Error body of a failed eSewa verification.
 */
public class EsewaError {
    /**
     * Stays null when the body has no "error" object, so check it before calling getMessage.
     */
    @SerializedName("error")
    @Expose
    private ErrorDetail error;

    public ErrorDetail getError() {
        return error;
    }

    /**
     * The error part of a failed verification.
     */
    public static class ErrorDetail {
        @SerializedName("message")
        @Expose
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
