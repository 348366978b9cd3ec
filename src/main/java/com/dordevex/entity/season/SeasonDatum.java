/*
 * Gson builds one of these per season object and keeps the videos in the order of the JSON array.
 * An absent videos key leaves the list null rather than empty.
 */
package com.dordevex.entity.season;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One season of a TV show: its name and its videos in order.
 */
@Getter
@Setter
public class SeasonDatum {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("videos")
    @Expose
    private List<Video> videos;
}
