/*
 * Realm-stored model of the movie banner slides; Gson fills its list from the "banners" array, and
 * Lombok generates its accessors.
 */
package com.caltelix.tvtodaynepal.entity.movies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import lombok.Getter;
import lombok.Setter;

/**
 * The movie banner slides, kept in Realm.
 */
@Getter
@Setter
public class MovieBannerData extends RealmObject {

    @SerializedName("banners")
    @Expose
    private RealmList<Banner> banners;
}
