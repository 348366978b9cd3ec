/*
 * Lombok generates the accessors. Gson reads data, error and ResponseCode, and the code is kept as
 * text.
 */
package com.caltelix.tvtodaynepal.entity.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The answer to a home search: the hits, with the error and ResponseCode of the request.
 */
@Getter
@Setter
public class SearchHomeData {

    @SerializedName("data")
    @Expose
    private List<DataHomeSuccess> data;

    @SerializedName("error")
    @Expose
    private String error;

    /**
     * This key is capitalised, unlike the other keys, so the annotation must keep that exact
     * spelling.
     */
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
}
