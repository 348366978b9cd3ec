/*
 * Gson builds this from JSON, and Parcelable lets it pass whole between Android components.
 * writeToParcel and the Parcel constructor must keep the same field order, because a Parcel is
 * read back by position.
 */
package com.caltelix.tvtodaynepal.entity.purchaseditems;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A movie included in a purchased movie package.
 */
public class MovieInclude implements Parcelable {
    @SerializedName("movie_name")
    @Expose
    private String movieName;

    @SerializedName("movie_picture")
    @Expose
    private String moviePicture;

    public String getMovieName() {
        return movieName;
    }

    public String getMoviePicture() {
        return moviePicture;
    }

    /**
     * This no-argument constructor serves Gson and plain creation; both fields stay null until
     * they are parsed.
     */
    public MovieInclude() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    protected MovieInclude(Parcel in) {
        movieName = in.readString();
        moviePicture = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(movieName);
        dest.writeString(moviePicture);
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel, and MoviePackage
     * reads its list of includes through it.
     */
    public static final Creator<MovieInclude> CREATOR = new Creator<MovieInclude>() {
        @Override
        public MovieInclude createFromParcel(Parcel source) {
            return new MovieInclude(source);
        }

        @Override
        public MovieInclude[] newArray(int size) {
            return new MovieInclude[size];
        }
    };
}
