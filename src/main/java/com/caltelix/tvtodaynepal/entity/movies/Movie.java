/*
 * Holds one movie as Gson parses it and Realm stores it, covering what the lists and the detail
 * page show, the price and the purchase state. getIsYoutube and getExpiryFlag give the two
 * booleans under get-prefixed names beside the is-prefixed ones Lombok makes. writeToParcel and
 * CREATOR pass it between screens as one JSON string, and the reading side gets a new object.
 */
package com.caltelix.tvtodaynepal.entity.movies;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import lombok.Getter;
import lombok.Setter;

/**
 * One movie, kept in Realm: what the lists and the detail page show, its price, and how the user
 * may watch it (purchaseType, until expiryDate; expiryFlag when that has passed). It travels in a
 * Parcel as its JSON.
 */
@Getter
@Setter
public class Movie extends RealmObject implements Parcelable {

    /**
     * movie_id and id are two separate keys: movieId keeps the string, and idMovie is an int that
     * reads as 0 when absent.
     */
    @SerializedName("movie_id")
    @Expose
    private String movieId;

    @SerializedName("id")
    @Expose
    private int idMovie;

    @SerializedName("movie_name")
    @Expose
    private String movieName;

    @SerializedName("movie_picture")
    @Expose
    private String moviePicture;

    @SerializedName("slug")
    @Expose
    private String slug;

    @SerializedName("movie_desc")
    @Expose
    private String movieDesc;

    @SerializedName("casts")
    @Expose
    private String casts;

    @SerializedName("director")
    @Expose
    private String director;

    @SerializedName("duration")
    @Expose
    private String duration;

    @SerializedName("released_date")
    @Expose
    private String releasedDate;

    /**
     * The float and the double read as 0 when the JSON has no rating or price.
     */
    @SerializedName("movie_rating")
    @Expose
    private float movieRating;

    @SerializedName("movie_price")
    @Expose
    private double moviePrice;

    @SerializedName("movie_category_id")
    @Expose
    private int movieCategoryId;

    @SerializedName("preview_url")
    @Expose
    private String previewUrl;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("is_youtube")
    @Expose
    private boolean isYoutube;

    @SerializedName("purchase_type")
    @Expose
    private String purchaseType;

    @SerializedName("expiry_date")
    @Expose
    private String expiryDate;

    /**
     * Plain boolean, so a missing expiry_flag means false.
     */
    @SerializedName("expiry_flag")
    @Expose
    private boolean expiryFlag;

    /**
     * For a boolean field named isYoutube, Lombok's getter is isYoutube(), so this get-prefixed
     * one is written by hand.
     */
    public boolean getIsYoutube() {
        return isYoutube;
    }

    /**
     * Lombok makes isExpiryFlag(); this returns the same field under a get name.
     */
    public boolean getExpiryFlag() {
        return expiryFlag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The JSON uses the serialized names, so the string carries keys such as movie_id and
        // is_youtube.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Movie> CREATOR = new Creator<Movie>() {
        @Override
        public Movie createFromParcel(Parcel source) {
            // Parses the one string that writeToParcel wrote.
            return new Gson().fromJson(source.readString(), Movie.class);
        }

        @Override
        public Movie[] newArray(int size) {
            return new Movie[size];
        }
    };
}
