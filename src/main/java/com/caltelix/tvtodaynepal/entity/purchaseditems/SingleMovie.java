/*
 * A purchased movie parsed by Gson that can be handed between Android components as a Parcelable.
 * The three strings are written and read back in one fixed order, and writeToParcel and the Parcel
 * constructor must stay in step.
 */
package com.caltelix.tvtodaynepal.entity.purchaseditems;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A movie bought on its own, with its expiry date ("yyyy-MM-dd hh:mm:ss").
 */
public class SingleMovie implements Parcelable {
    @SerializedName("movie_name")
    @Expose
    private String movieName;

    @SerializedName("movie_picture")
    @Expose
    private String moviePicture;

    /**
     * The date is kept as the raw string; this class never compares it with the current time.
     */
    @SerializedName("expiry_date")
    @Expose
    private String expiryDate;

    public String getMovieName() {
        return movieName;
    }

    public String getMoviePicture() {
        return moviePicture;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public SingleMovie() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    protected SingleMovie(Parcel in) {
        movieName = in.readString();
        moviePicture = in.readString();
        expiryDate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(movieName);
        dest.writeString(moviePicture);
        dest.writeString(expiryDate);
    }

    /**
     * Android looks up this field by name to recreate instances, and newArray backs the creation
     * of typed arrays.
     */
    public static final Creator<SingleMovie> CREATOR = new Creator<SingleMovie>() {
        @Override
        public SingleMovie createFromParcel(Parcel source) {
            return new SingleMovie(source);
        }

        @Override
        public SingleMovie[] newArray(int size) {
            return new SingleMovie[size];
        }
    };
}
