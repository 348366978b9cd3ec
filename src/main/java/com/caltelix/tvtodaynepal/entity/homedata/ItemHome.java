/*
 * Carries every field that any kind of home item can have; Gson leaves the fields a given item
 * lacks at null, 0 or false, so which fields hold values depends on type. Realm stores it inside a
 * section's items list, and it also travels inside DatumHome's JSON parcel.
 */
package com.caltelix.tvtodaynepal.entity.homedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import lombok.Getter;
import lombok.Setter;

/**
 * One item of a home section, kept in Realm: a channel, playlist, video or news item (type says
 * which) with the fields each kind shows, the paging of a playlist's videos, and whether a news
 * item is saved.
 */
@Getter
@Setter
public class ItemHome extends RealmObject {

    /**
     * No primary key here, so Realm keeps each copy as its own row and the same id can appear in
     * several sections.
     */
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("slug")
    @Expose
    private String slug;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("logo")
    @Expose
    private String logo;

    @SerializedName("background_logo")
    @Expose
    private String backgroundLogo;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("source")
    @Expose
    private String source;

    @SerializedName("guid")
    @Expose
    private String guid;

    @SerializedName("link")
    @Expose
    private String link;

    @SerializedName("published_date")
    @Expose
    private String publishedDate;

    @SerializedName("ad_url")
    @Expose
    private String adUrl;

    @SerializedName("playback_id")
    @Expose
    private String playbackId;

    @SerializedName("epg_url")
    @Expose
    private String epgUrl;

    /**
     * Primitive int, so a missing epg_token reads as 0.
     */
    @SerializedName("epg_token")
    @Expose
    private int epgToken;

    @SerializedName("count")
    @Expose
    private int count;

    @SerializedName("created_at")
    @Expose
    private String createdAt;

    /**
     * Plain boolean: absent in the JSON means false.
     */
    @SerializedName("playlist")
    @Expose
    private boolean playlist;

    /**
     * These Integer paging fields stay null when the JSON lacks them and must be null-checked
     * before being used as numbers.
     */
    @SerializedName("total_items")
    @Expose
    private Integer totalItems;

    @SerializedName("total_page")
    @Expose
    private Integer totalPage;

    @SerializedName("next_page_url")
    @Expose
    private String nextPageUrl;

    @SerializedName("prev_page_url")
    @Expose
    private String prevPageUrl;

    @SerializedName("per_page_items")
    @Expose
    private Integer perPageItems;

    /**
     * Not exposed or mapped for JSON, yet plain Gson still writes and reads it under the name
     * saved, so it survives DatumHome's parcel round trip.
     */
    private boolean saved;
}
