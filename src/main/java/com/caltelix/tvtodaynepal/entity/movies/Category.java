/*
 * Holds one movie category and its list of movies as Gson parses it and Realm stores it. To hand
 * it to another screen, writeToParcel writes the whole object, movies included, as one JSON
 * string, and CREATOR parses that string back into a new object.
 */
package com.caltelix.tvtodaynepal.entity.movies;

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
 * A movie category with its movies, kept in Realm. It travels in a Parcel as its JSON.
 */
@Getter
@Setter
public class Category extends RealmObject implements Parcelable {

    @SerializedName("category_id")
    @Expose
    private int categoryId;

    @SerializedName("category_title")
    @Expose
    private String categoryTitle;

    /**
     * Realm keeps these as links to Movie rows, in the order given.
     */
    @SerializedName("movies")
    @Expose
    private RealmList<Movie> movies;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each Movie is written out through its fields, so the string carries every movie with it.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            // Reads the one string that writeToParcel wrote.
            return new Gson().fromJson(source.readString(), Category.class);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
