/*
 * Wraps the list of Video objects under the JSON key "data", alongside a response code and message
 * that are kept outside the JSON mapping.
 */
package com.dordevex.entity.playlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dordevex.entity.season.Video;

import java.util.List;

public class PlaylistMainData {

    @Expose
    @SerializedName("data")
    private List<Video> data = null;

    /**
     * Not annotated, so they are set through the setters; responseCode is 0 until then.
     */
    int responseCode;
    String message;

    public String getMessage() {
        return message;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public List<Video> getData() {
        return data;
    }

    public void setData(List<Video> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

}
