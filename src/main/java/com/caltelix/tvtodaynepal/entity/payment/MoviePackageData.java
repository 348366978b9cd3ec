/*
 * Wraps the movie_package list for Gson and lets the whole list travel in one parcel, with each
 * MoviePackage written and rebuilt by its own Parcelable code.
 */
package com.caltelix.tvtodaynepal.entity.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The movie package list, handed to each package page as a parcel.
 */
public class MoviePackageData implements Parcelable {
    @SerializedName("movie_package")
    @Expose
    private List<MoviePackage> moviePackage;

    public List<MoviePackage> getMoviePackage() {
        return moviePackage;
    }

    public MoviePackageData() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    protected MoviePackageData(Parcel in) {
        // Builds a new list with MoviePackage.CREATOR; a list written as null is read back as
        // null.
        moviePackage = in.createTypedArrayList(MoviePackage.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the size and then each package, which is the layout createTypedArrayList expects.
        dest.writeTypedList(moviePackage);
    }

    public static final Creator<MoviePackageData> CREATOR = new Creator<MoviePackageData>() {
        @Override
        public MoviePackageData createFromParcel(Parcel source) {
            return new MoviePackageData(source);
        }

        @Override
        public MoviePackageData[] newArray(int size) {
            return new MoviePackageData[size];
        }
    };
}
