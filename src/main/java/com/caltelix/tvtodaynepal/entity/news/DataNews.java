/*
 * Holds one news item as Gson reads it and Realm stores it, keyed by guid, plus two local flags.
 * writeToParcel and CREATOR pass it between screens as one JSON string. DataNewsRealm also uses
 * this CREATOR, so a DataNewsRealm parcel is read back as a DataNews.
 */
package com.caltelix.tvtodaynepal.entity.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.Getter;
import lombok.Setter;

/**
 * One news item, kept in Realm by guid; saved marks the user's saved news, fromNewDetails one saved
 * from the detail page. It travels in a Parcel as its JSON.
 */
@Getter
@Setter
public class DataNews extends RealmObject implements Parcelable {

    /**
     * Realm needs guid to be unique: saving a second item with the same guid replaces the first
     * with an update-style insert and fails with a plain one.
     */
    @PrimaryKey
    @SerializedName("guid")
    @Expose
    private String guid;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("link")
    @Expose
    private String link;

    @SerializedName("source")
    @Expose
    private String source;

    @SerializedName("published_date")
    @Expose
    private String publishedDate;

    @SerializedName("category")
    @Expose
    private String category;

    /**
     * Neither flag is exposed or mapped for JSON, yet plain Gson still writes and reads them, so
     * both survive the parcel round trip.
     */
    private boolean saved;
    private boolean fromNewDetails;

    /**
     * Lombok names the boolean getter isSaved(); this one returns the same field under a get name.
     */
    public boolean getSaved() {
        return saved;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DataNews> CREATOR = new Creator<DataNews>() {
        @Override
        public DataNews createFromParcel(Parcel source) {
            // Fields missing from the JSON keep their defaults, null for the strings and false for
            // the flags.
            return new Gson().fromJson(source.readString(), DataNews.class);
        }

        @Override
        public DataNews[] newArray(int size) {
            return new DataNews[size];
        }
    };
}
