/*
 * Groups three lists that Gson parses from JSON: premium movies, recently added movies, and
 * Category entries taken from the "movies" key. It extends RealmObject so Realm can store it, and
 * it implements Parcelable. The three lists are written in a fixed order, and the Parcel
 * constructor reads them back in that same order.
 */
package com.caltelix.tvtodaynepal.entity.movies;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class MovieMainCategoryData extends RealmObject implements Parcelable {

    @SerializedName("premium")
    @Expose
    private RealmList<Movie> premium = null;
    @SerializedName("recently_added")
    @Expose
    private RealmList<Movie> recentlyAdded = null;
    @SerializedName("movies")
    @Expose
    private RealmList<Category> movieData = null;

    public RealmList<Category> getMovieData() {
        return movieData;
    }

    public RealmList<Movie> getPremium() {
        return premium;
    }

    public RealmList<Movie> getRecentlyAdded() {
        return recentlyAdded;
    }

    public void setMovieData(RealmList<Category> movieData) {
        this.movieData = movieData;
    }

    public void setPremium(RealmList<Movie> premium) {
        this.premium = premium;
    }

    public void setRecentlyAdded(RealmList<Movie> recentlyAdded) {
        this.recentlyAdded = recentlyAdded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.premium);
        dest.writeTypedList(this.recentlyAdded);
        dest.writeTypedList(this.movieData);
    }

    public MovieMainCategoryData() {
    }

    /**
     * Each field gets a fresh RealmList before readTypedList fills it, so none of the three fields
     * is null after unparceling. The reads must follow the write order: premium, then
     * recentlyAdded, then movieData.
     */
    protected MovieMainCategoryData(Parcel in) {
        this.premium = new RealmList<>();
        in.readTypedList(this.premium, Movie.CREATOR);
        this.recentlyAdded = new RealmList<>();
        in.readTypedList(this.recentlyAdded, Movie.CREATOR);
        this.movieData = new RealmList<>();
        in.readTypedList(this.movieData, Category.CREATOR);
    }

    public static final Creator<MovieMainCategoryData> CREATOR = new Creator<MovieMainCategoryData>() {
        @Override
        public MovieMainCategoryData createFromParcel(Parcel source) {
            return new MovieMainCategoryData(source);
        }

        @Override
        public MovieMainCategoryData[] newArray(int size) {
            return new MovieMainCategoryData[size];
        }
    };
}
