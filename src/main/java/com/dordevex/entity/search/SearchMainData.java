/*
 * Wraps the Tvshow list under the JSON key "data", with an unmapped response code and message kept
 * beside it.
 */
package com.dordevex.entity.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dordevex.entity.Tvshow;

import java.util.List;

public class SearchMainData {

    @Expose
    @SerializedName("data")
    private List<Tvshow> data = null;

    /**
     * No annotation maps these; responseCode reads 0 and message null until set.
     */
    int responseCode;
    String message;

    public String getMessage() {
        return message;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public List<Tvshow> getData() {
        return data;
    }

    public void setData(List<Tvshow> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

}
