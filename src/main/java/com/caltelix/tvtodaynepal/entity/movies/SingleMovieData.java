/*
 * Parses a response that holds one Movie under the "data" key, taking its other fields and
 * behaviour from ResponseErrorCode.
 */
package com.caltelix.tvtodaynepal.entity.movies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caltelix.tvtodaynepal.apimanger.ResponseErrorCode;

public class SingleMovieData extends ResponseErrorCode {

    @SerializedName("data")
    @Expose
    private Movie data;

    public Movie getData() {
        return data;
    }

    public void setData(Movie data) {
        this.data = data;
    }

}
