/*
 * Gson fills each field from the JSON key of the same name. The id is a boxed Integer, so a
 * missing or null id stays null and must be checked before unboxing.
 */
package com.dordevex.entity.season;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

/**
 * One video of a season or playlist.
 */
@Getter
@Setter
public class Video {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("logo")
    @Expose
    private String logo;
}
