/*
 * Realm-stored object that Gson fills from a response holding a list of banner entries under
 * "data", plus the "error" and "ResponseCode" strings.
 */
package com.dordevex.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class BannerData extends RealmObject {

    @SerializedName("data")
    @Expose
    private RealmList<BannerDataList> data;
    @SerializedName("error")
    @Expose
    String error;
    @SerializedName("ResponseCode")
    @Expose
    String responseCode;

    public RealmList<BannerDataList> getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setData(RealmList<BannerDataList> data) {
        this.data = data;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

}
