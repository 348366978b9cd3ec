/*
 * Holds one page of a news category as Gson reads it and Realm stores it, with the items, the next
 * page's URL and a total. writeToParcel and CREATOR pass the page between screens as one JSON
 * string, items included, and the reading side gets a new object.
 */
package com.caltelix.tvtodaynepal.entity.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import lombok.Getter;
import lombok.Setter;

/**
 * One page of a news category, kept in Realm: its items, the next page's URL and the number of
 * pages. It travels in a Parcel as its JSON.
 */
@Getter
@Setter
public class NewsData extends RealmObject implements Parcelable {

    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("data")
    @Expose
    private RealmList<DataNews> data;

    /**
     * next_page is a URL string and stays null when the JSON has none.
     */
    @SerializedName("next_page")
    @Expose
    private String nextPage;

    /**
     * Integer, so it stays null when total is absent and must be checked before unboxing.
     */
    @SerializedName("total")
    @Expose
    private Integer total;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each DataNews goes into the string with its saved and fromNewDetails flags as well.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewsData> CREATOR = new Creator<NewsData>() {
        @Override
        public NewsData createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), NewsData.class);
        }

        @Override
        public NewsData[] newArray(int size) {
            return new NewsData[size];
        }
    };
}
