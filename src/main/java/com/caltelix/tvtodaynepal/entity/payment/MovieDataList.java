/*
 * Gson reads the movie_name and movie_logo keys, and the Parcelable methods carry the two strings
 * inside a MoviePackage parcel. writeToParcel writes the name and then the logo, and the Parcel
 * constructor reads them in the same order.
 */
package com.caltelix.tvtodaynepal.entity.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A movie included in a movie package.
 */
public class MovieDataList implements Parcelable {
    @SerializedName("movie_name")
    @Expose
    private String movieName;

    @SerializedName("movie_logo")
    @Expose
    private String movieLogo;

    public String getMovieName() {
        return movieName;
    }

    public String getMovieLogo() {
        return movieLogo;
    }

    public MovieDataList() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    protected MovieDataList(Parcel in) {
        // The order matters: both values are plain untagged strings, so swapping the two reads
        // would put the logo into movieName.
        movieName = in.readString();
        movieLogo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(movieName);
        dest.writeString(movieLogo);
    }

    /**
     * MoviePackage passes this CREATOR to createTypedArrayList to rebuild its movies.
     */
    public static final Creator<MovieDataList> CREATOR = new Creator<MovieDataList>() {
        @Override
        public MovieDataList createFromParcel(Parcel source) {
            return new MovieDataList(source);
        }

        @Override
        public MovieDataList[] newArray(int size) {
            return new MovieDataList[size];
        }
    };
}
