/*
 * Holds a stream link string and an integer server type, which Gson binds to the link and
 * server_type keys; Lombok generates the accessors.
 */
package com.caltelix.tvtodaynepal.entity.channels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Streaming {
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("server_type")
    @Expose
    private int serverType;
}
