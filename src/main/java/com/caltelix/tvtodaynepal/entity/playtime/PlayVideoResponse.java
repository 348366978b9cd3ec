/*
 * Adds a status flag and a success string, both read from JSON, to what ResponseErrorCode holds.
 */
package com.caltelix.tvtodaynepal.entity.playtime;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caltelix.tvtodaynepal.apimanger.ResponseErrorCode;

public class PlayVideoResponse extends ResponseErrorCode {

    /**
     * A boxed Boolean, so a reply without "status" leaves it null rather than false.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;
    @SerializedName("success")
    String success;

    public Boolean getStatus() {
        return status;
    }

    public String getSuccess() {
        return success;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
