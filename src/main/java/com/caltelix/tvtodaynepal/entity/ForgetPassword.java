/*
 * Gson reads the "message" key into message, and Lombok supplies its getter and setter.
 */
package com.caltelix.tvtodaynepal.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

/**
 * Answer to a forgotten-password request.
 */
@Getter
@Setter
public class ForgetPassword {

    @SerializedName("message")
    @Expose
    private String message;
}
