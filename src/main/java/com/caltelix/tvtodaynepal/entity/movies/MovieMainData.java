/*
 * Wraps the object found under the JSON "data" key so that Gson can unpack it into a
 * MovieMainCategoryData.
 */
package com.caltelix.tvtodaynepal.entity.movies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MovieMainData {

    @SerializedName("data")
    @Expose
    private MovieMainCategoryData data;

    public MovieMainCategoryData getData() {
        return data;
    }

    public void setData(MovieMainCategoryData data) {
        this.data = data;
    }
}
