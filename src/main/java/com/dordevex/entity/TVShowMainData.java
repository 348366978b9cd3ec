/*
 * Realm-stored wrapper whose "data" key fills a Datum and whose "error" key fills errror.
 */
package com.dordevex.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class TVShowMainData extends RealmObject {
    @SerializedName("data")
    @Expose

    private Datum data;

    @SerializedName("error")
    @Expose
    private String errror;


    /**
     * Has no SerializedName or Expose, so JSON fills it only if Gson maps unannotated fields by
     * name; otherwise only the setter sets it.
     */
    private String resposneCode;


    public Datum getData() {
        return data;
    }

    public String getErrror() {
        return errror;
    }

    public String getResposneCode() {
        return resposneCode;
    }

    public void setData(Datum data) {
        this.data = data;
    }

    public void setErrror(String errror) {
        this.errror = errror;
    }

    public void setResposneCode(String resposneCode) {
        this.resposneCode = resposneCode;
    }

}
