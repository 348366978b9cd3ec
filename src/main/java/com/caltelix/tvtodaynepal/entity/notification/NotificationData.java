/*
 * Holds one notification as Gson reads it and Realm stores it under its id. isPinned has a
 * hand-written setIsPinned because Lombok would name that setter setPinned; the other accessors
 * come from Lombok.
 */
package com.caltelix.tvtodaynepal.entity.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.Getter;
import lombok.Setter;

/**
 * One notification, kept in Realm by id: its text and image, when it came, what it opens
 * (redirect and item_id, and a news story's link) and whether it is pinned.
 */
@Getter
@Setter
public class NotificationData extends RealmObject {

    /**
     * Realm keeps one row per id; storing the same id again replaces the row or fails, depending
     * on the insert used.
     */
    @PrimaryKey
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("datetime")
    @Expose
    private String datetime;
    @SerializedName("redirect")
    @Expose
    private String redirect;
    /**
     * Kept as a string under the JSON name item_id, so Lombok's accessors are getItem_id and
     * setItem_id.
     */
    @SerializedName("item_id")
    @Expose
    private String item_id;
    /** Where a news notification's story is fetched from. */
    @SerializedName("link")
    @Expose
    private String link;
    /**
     * Plain boolean: false when is_pinned is absent.
     */
    @SerializedName("is_pinned")
    @Expose
    private boolean isPinned;

    public void setIsPinned(boolean isPinned) {
        this.isPinned = isPinned;
    }
}
