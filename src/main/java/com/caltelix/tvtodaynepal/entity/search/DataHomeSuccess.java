/*
 * Lombok generates getters and setters for the four fields, and Gson maps them from the matching
 * JSON keys. An absent id reads as 0, because id is a primitive int.
 */
package com.caltelix.tvtodaynepal.entity.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

/**
 * One search hit: a channel or playlist with its title, slug and id.
 */
@Getter
@Setter
public class DataHomeSuccess {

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
}
