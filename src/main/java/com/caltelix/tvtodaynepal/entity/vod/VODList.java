/*
 * A Realm model that Gson fills. Lombok generates the accessors, and items maps onto a RealmList
 * of SingleVOD so the playlists are stored with the page.
 */
package com.caltelix.tvtodaynepal.entity.vod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import lombok.Getter;
import lombok.Setter;

/**
 * The VOD playlists page, kept in Realm: the playlists with their paging, and the HTTP code and
 * error of the request.
 */
@Getter
@Setter
public class VODList extends RealmObject {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("slug")
    @Expose
    private String slug;

    @SerializedName("items")
    @Expose
    private RealmList<SingleVOD> items;

    @SerializedName("total_items")
    @Expose
    private Integer totalItems;

    /**
     * Unlike the other counts this is a primitive int, so a missing total_page reads as 0, while a
     * missing total_items reads as null.
     */
    @SerializedName("total_page")
    @Expose
    private int totalPage;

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

    private String error;
}
