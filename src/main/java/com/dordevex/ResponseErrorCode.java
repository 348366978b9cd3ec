/*
 * Abstract base that holds an error message and a response code, both as strings, which Gson maps
 * from the JSON keys "error" and "ResponseCode" because of the @Expose and @SerializedName
 * annotations.
 */
package com.dordevex;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public abstract class ResponseErrorCode {

    @SerializedName("error")
    @Expose
    String error;

    @SerializedName("ResponseCode")
    @Expose
    String responseCode;

    public String getError() {
        return error;
    }


    public String getResponseCode() {
        return responseCode;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
}
