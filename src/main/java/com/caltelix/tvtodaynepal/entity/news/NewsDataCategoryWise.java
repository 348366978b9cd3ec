/*
 * Gson fills data from the answer's "data" array, one NewsData per category, and Realm keeps them
 * in that order as links.
 */
package com.caltelix.tvtodaynepal.entity.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import lombok.Getter;
import lombok.Setter;

/**
 * The news answer: the first page of every category, kept in Realm.
 */
@Getter
@Setter
public class NewsDataCategoryWise extends RealmObject {

    @SerializedName("data")
    @Expose
    private RealmList<NewsData> data;
}
