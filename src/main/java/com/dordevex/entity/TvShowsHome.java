/*
 * Gson target for a response whose "data" key is a list of ListTvShowData; it extends
 * ResponseErrorCode and is not stored in Realm.
 */
package com.dordevex.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dordevex.ResponseErrorCode;

import java.util.List;

public class TvShowsHome extends ResponseErrorCode {
    @SerializedName("data")
    @Expose
    private List<ListTvShowData> data = null;

    /**
     * These three fields carry no annotation, unlike data, so whether JSON fills them depends on
     * how Gson is configured.
     */
    private String errror;


    private String resposneCode;
    String message;


    public List<ListTvShowData> getData() {
        return data;
    }

    public String getErrror() {
        return errror;
    }

    public String getMessage() {
        return message;
    }

    public String getResposneCode() {
        return resposneCode;
    }

    public void setData(List<ListTvShowData> data) {
        this.data = data;
    }

    public void setErrror(String errror) {
        this.errror = errror;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResposneCode(String resposneCode) {
        this.resposneCode = resposneCode;
    }
}
