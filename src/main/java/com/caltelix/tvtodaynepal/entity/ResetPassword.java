package com.caltelix.tvtodaynepal.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

/**
 * Answer to a password-reset code check; code is handed on to the new-password step.
 */
@Getter
@Setter
public class ResetPassword {

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("error")
    @Expose
    private String error;

    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
}
