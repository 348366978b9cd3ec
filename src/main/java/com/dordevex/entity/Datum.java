/*
 * Realm-stored payload that Gson fills with three lists: popular and trending shows, and
 * categories.
 */
package com.dordevex.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Datum extends RealmObject {
    @SerializedName("popular")
    @Expose
    private RealmList<Tvshow> popular;

    /**
     * Holds the "categories" array and is reached through getCategories and setCategories.
     */
    @SerializedName("categories")
    @Expose
    private RealmList<Categories> tvshows;

    public RealmList<Categories> getCategories() {
        return tvshows;
    }

    public RealmList<Tvshow> getPopular() {
        return popular;
    }

    public RealmList<Tvshow> getTrending() {
        return trending;
    }

    public void setCategories(RealmList<Categories> categories) {
        this.tvshows = categories;
    }

    public void setPopular(RealmList<Tvshow> popular) {
        this.popular = popular;
    }

    public void setTrending(RealmList<Tvshow> trending) {
        this.trending = trending;
    }

    @SerializedName("trending")
    @Expose
    private RealmList<Tvshow> trending;

    public Datum(){

    }

}
