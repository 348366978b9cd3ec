/*
 * Gson fills this type from one JSON page by the serialized name on each field, putting the shows
 * in a RealmList. A caller pages by following Links.next until it comes back null.
 */
package com.dordevex.entity;

import com.dordevex.ResponseErrorCode;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import lombok.Getter;
import lombok.Setter;

/**
 * One page of a TV-show category: its shows, the paging meta and the link to the next page;
 * error and ResponseCode come from ResponseErrorCode.
 */
@Getter
@Setter
public class ListViewAllCategoryData extends ResponseErrorCode {

    @SerializedName("data")
    @Expose
    private RealmList<Tvshow> data;
    @SerializedName("meta")
    @Expose
    private Meta meta;
    @SerializedName("links")
    @Expose
    private Links links;

    /** The paging links; next is null on the last page. */
    @Getter
    @Setter
    public static class Links {
        /**
         * This is kept as a raw string, and an absent or null key leaves it null.
         */
        @SerializedName("next")
        @Expose
        private String next;
    }
}
