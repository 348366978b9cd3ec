/*
 * Gson fills data from the home answer's "data" array, and Realm keeps the list in that same
 * order, which sets the order the sections are shown in.
 */
package com.caltelix.tvtodaynepal.entity.homedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import lombok.Getter;
import lombok.Setter;

/**
 * The home page, kept in Realm: its sections in display order.
 */
@Getter
@Setter
public class HomeData extends RealmObject {

    @SerializedName("data")
    @Expose
    private RealmList<DatumHome> data;
}
