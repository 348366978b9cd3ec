/*
 * Gson reads the "code" key into code and fills the inherited error and ResponseCode fields from
 * the same body; Lombok adds the accessors for code.
 */
package com.caltelix.tvtodaynepal.entity;

import com.caltelix.tvtodaynepal.apimanger.ResponseErrorCode;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

/**
 * Answer to a password-reset code check, besides error and ResponseCode; code is handed on to the
 * new-password step.
 */
@Getter
@Setter
public class ResetPassword extends ResponseErrorCode {

    @SerializedName("code")
    @Expose
    private String code;
}
