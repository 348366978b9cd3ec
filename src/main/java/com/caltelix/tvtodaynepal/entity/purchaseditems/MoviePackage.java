/*
 * Holds a package parsed by Gson and lets it pass between components as a Parcelable.
 * writeToParcel writes three strings and then the list, and the Parcel constructor must read them
 * back in that same order, because a Parcel is read by position. A change to the field order of
 * MovieInclude changes this layout too.
 */
package com.caltelix.tvtodaynepal.entity.purchaseditems;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A purchased movie package with the movies it includes.
 */
public class MoviePackage implements Parcelable {
    @SerializedName("package_name")
    @Expose
    private String packageName;

    @SerializedName("package_description")
    @Expose
    private String packageDescription;

    @SerializedName("expiry_date")
    @Expose
    private String expiryDate;

    /**
     * Each element is a MovieInclude, and writeTypedList and createTypedArrayList both need that
     * type to be Parcelable.
     */
    @SerializedName("movie_includes")
    @Expose
    private List<MovieInclude> movieIncludes;

    public String getPackageName() {
        return packageName;
    }

    public String getPackageDescription() {
        return packageDescription;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public List<MovieInclude> getMovieIncludes() {
        return movieIncludes;
    }

    public MoviePackage() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    protected MoviePackage(Parcel in) {
        packageName = in.readString();
        packageDescription = in.readString();
        expiryDate = in.readString();
        // This rebuilds the list through MovieInclude.CREATOR; a list that was written as null
        // comes back as null.
        movieIncludes = in.createTypedArrayList(MovieInclude.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(packageDescription);
        dest.writeString(expiryDate);
        // This writes the list size and then each element through MovieInclude.writeToParcel.
        dest.writeTypedList(movieIncludes);
    }

    public static final Creator<MoviePackage> CREATOR = new Creator<MoviePackage>() {
        @Override
        public MoviePackage createFromParcel(Parcel source) {
            return new MoviePackage(source);
        }

        @Override
        public MoviePackage[] newArray(int size) {
            return new MoviePackage[size];
        }
    };
}
