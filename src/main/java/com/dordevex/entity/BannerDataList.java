package com.dordevex.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Each banner entry either carries an ad flag and ad URL or links to a Tvshow, along with its id,
 * label and logo. Boxed types leave absent JSON keys as null.
 */
public class BannerDataList extends RealmObject {
    @SerializedName("is_ad")
    @Expose
    private Boolean isAd;

    @SerializedName("ad_url")
    @Expose
    private String adUrl;
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("label")
    @Expose
    private String label;

    @SerializedName("logo")
    @Expose
    private String logo;

    public Boolean getIsAd() {
        return isAd;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public Integer getId() {
        return id;
    }


    public String getLogo() {
        return logo;
    }

    /**
     * Filled from the "tvshows" key; the field sits below this getter but is an ordinary Gson and
     * Realm field like the others.
     */
    public Tvshow getTvshows() {
        return tvshows;
    }

    @SerializedName("tvshows")
    @Expose
    private Tvshow tvshows;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setIsAd(Boolean isAd) {
        this.isAd = isAd;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public void setId(Integer id) {
        this.id = id;
    }


    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setTvshows(Tvshow tvshows) {
        this.tvshows = tvshows;
    }
}
