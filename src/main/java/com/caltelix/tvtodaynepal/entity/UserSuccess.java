/*
 * Gson reads the reply's "message" key into message, and Lombok supplies its getter and setter.
 */
package com.caltelix.tvtodaynepal.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

/**
 * Answer to a profile update.
 */
@Getter
@Setter
public class UserSuccess {

    @SerializedName("message")
    @Expose
    private String message;
}
