/*
 * Maps one streaming entry from JSON, holding the "link" string and the integer "server_type"
 * behind getters and setters. If server_type is absent, serverType stays at 0.
 */
package com.caltelix.tvtodaynepal.entity.movies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Streaming {

    @SerializedName("link")
    @Expose
    private String link;

    @SerializedName("server_type")
    @Expose
    private int serverType;

    public String getLink() {
        return link;
    }

    public int getServerType() {
        return serverType;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }
}
