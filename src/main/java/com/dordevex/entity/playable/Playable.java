/*
 * Holds a stream's url and server type read from the JSON keys "url" and "server_type", plus a
 * response code and message that no annotation maps.
 */
package com.dordevex.entity.playable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Playable {

    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("server_type")
    @Expose
    private String serverType;

    int responseCode;
    String message;

    public String getMessage() {
        return message;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getUrl() {
        return url;
    }

    public String getServerType() {
        return serverType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
