/*
 * Gson fills it from each entry of "banners", and Realm keeps the nested Movie as a link to a
 * Movie row.
 */
package com.caltelix.tvtodaynepal.entity.movies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import lombok.Getter;
import lombok.Setter;

/**
 * One slide of the movie banner: a movie, or an ad (isAd 1) that opens adUrl.
 */
@Getter
@Setter
public class Banner extends RealmObject {

    /**
     * Lombok turns this name into getBannerImge and setBannerImge; the JSON key is banner_image.
     */
    @SerializedName("banner_image")
    @Expose
    private String bannerImge;

    @SerializedName("label")
    @Expose
    private String label;

    /**
     * An int flag rather than a boolean; a missing is_ad reads as 0.
     */
    @SerializedName("is_ad")
    @Expose
    private int isAd;

    @SerializedName("ad_url")
    @Expose
    private String adUrl;

    @SerializedName("movie")
    @Expose
    private Movie movie;
}
