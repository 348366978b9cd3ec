/*
 * Realm object held in User's popup_message; Gson fills its title, body, image and type strings,
 * and it has no primary key of its own.
 */
package com.caltelix.tvtodaynepal.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import lombok.Getter;
import lombok.Setter;

/**
 * The popup the server sends with a login, kept in Realm to be shown once.
 */
@Getter
@Setter
public class PopupMessage extends RealmObject {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("type")
    @Expose
    private String type;
}
