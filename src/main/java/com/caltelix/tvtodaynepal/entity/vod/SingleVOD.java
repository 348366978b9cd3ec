/*
 * A Realm model that Gson also fills. Lombok generates accessors for every field, Realm stores the
 * fields, and the videos key maps onto a RealmList so the list can be persisted together with the
 * playlist.
 */
package com.caltelix.tvtodaynepal.entity.vod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import lombok.Getter;
import lombok.Setter;

/**
 * One VOD playlist, kept in Realm: its title, logo and videos with their paging; also the answer to
 * a playlist's videos request, with its HTTP code and message.
 */
@Getter
@Setter
public class SingleVOD extends RealmObject {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("slug")
    @Expose
    private String slug;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("logo")
    @Expose
    private String logo;

    @SerializedName("playback_id")
    @Expose
    private String playbackId;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @SerializedName("videos")
    @Expose
    private RealmList<SingleVideo> singleVideoRealmList;

    /**
     * The paging counts are Integer objects, so an absent key leaves them null rather than 0;
     * readers must check before unboxing.
     */
    @SerializedName("total_items")
    @Expose
    private Integer totalItems;

    @SerializedName("total_page")
    @Expose
    private Integer totalPage;

    @SerializedName("per_page_items")
    @Expose
    private Integer perPageItems;

    @SerializedName("next_page_url")
    @Expose
    private String nextPageUrl;

    @SerializedName("prev_page_url")
    @Expose
    private String prevPageUrl;

    private int responseCode;

    private String message;
}
