/*
 * Holds a top-news item in Realm under its guid, with a local saved flag. It writes itself to a
 * Parcel as JSON, and its CREATOR is DataNews's, so the reader gets a DataNews built from the same
 * keys.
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
 * A top-news item kept in Realm by guid, for showing while offline; saved marks the user's saved
 * news.
 */
@Getter
@Setter
public class DataNewsRealm extends RealmObject implements Parcelable {

    /**
     * This primary key is separate from DataNews's, since it belongs to another Realm class.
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

    /**
     * Not mapped for JSON, yet plain Gson writes it, so saved carries over to the DataNews read
     * from the parcel.
     */
    private boolean saved;

    /**
     * Lombok makes isSaved(); this get-named one returns the same field.
     */
    public boolean getSaved() {
        return saved;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This JSON has no category or fromNewDetails, so the DataNews read back has category null
        // and fromNewDetails false.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The news detail page reads the item as a DataNews, which has the same JSON fields, so it is
     * unparcelled as one.
     */
    public static final Creator<DataNews> CREATOR = DataNews.CREATOR;
}
