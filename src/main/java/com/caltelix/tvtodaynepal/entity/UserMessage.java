/*
 * Realm object held in User's user_message; Gson fills title from "title" and message from
 * "message", and Lombok adds the accessors.
 */
package com.caltelix.tvtodaynepal.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import lombok.Getter;
import lombok.Setter;

/**
 * The message the server keeps for the user, shown in the package buy dialogs.
 */
@Getter
@Setter
public class UserMessage extends RealmObject {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("message")
    @Expose
    private String message;
}
