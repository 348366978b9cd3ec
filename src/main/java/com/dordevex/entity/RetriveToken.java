/*
 * Gson fills the two strings from the JSON keys token_type and access_token, and a missing key
 * leaves its field null. The error state sits in the inherited fields.
 */
package com.dordevex.entity;

import com.dordevex.ResponseErrorCode;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

/**
 * The OAuth token of the TV-shows API; error and ResponseCode come from ResponseErrorCode.
 */
@Getter
@Setter
public class RetriveToken extends ResponseErrorCode {

    @SerializedName("token_type")
    @Expose
    private String tokenType;
    @SerializedName("access_token")
    @Expose
    private String accessToken;
}
