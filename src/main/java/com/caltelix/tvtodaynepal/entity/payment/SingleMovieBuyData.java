/*
 * Gson reads the data key into a SingleMovieBuySucessData, and toString writes this wrapper back
 * out as JSON.
 */
package com.caltelix.tvtodaynepal.entity.payment;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of a single movie purchase.
 */
public class SingleMovieBuyData {
    @SerializedName("data")
    @Expose
    private SingleMovieBuySucessData singleMovieBuySucessData;

    public SingleMovieBuySucessData getSingleMovieBuySucessData() {
        return singleMovieBuySucessData;
    }

    /**
     * Gives the object as JSON: the 203 branch of the buy data model parses this text into the
     * failure data.
     */
    @Override
    public String toString() {
        // The output nests the purchase under the data key again; when the purchase is null, a
        // default Gson writes just {}.
        return new Gson().toJson(this);
    }
}
