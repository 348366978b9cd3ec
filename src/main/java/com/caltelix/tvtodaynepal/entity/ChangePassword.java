/*
 * Gson fills the two fields from the "message" and "token" keys, and Lombok generates their
 * getters and setters.
 */
package com.caltelix.tvtodaynepal.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

/**
 * Answer to a password change: the server's message and the new token.
 */
@Getter
@Setter
public class ChangePassword {

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("token")
    @Expose
    private String token;
}
