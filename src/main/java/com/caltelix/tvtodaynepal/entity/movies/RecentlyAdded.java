/*
 * Wraps a list of movies from the JSON "movies" key as a Realm object with a generated string key.
 * As a Parcelable it carries only the movie list, which the Parcel constructor rebuilds through
 * Movie.CREATOR.
 */
package com.caltelix.tvtodaynepal.entity.movies;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.UUID;

public class RecentlyAdded extends RealmObject implements Parcelable {

    /**
     * Each constructor fills this with a random UUID, so every instance gets a fresh key,
     * including one read from a parcel; the id is never carried across a parcel.
     */
    @PrimaryKey
    String id;

    @SerializedName("movies")
    @Expose
    private RealmList<Movie> movies = null;

    public RealmList<Movie> getMovies() {
        return movies;
    }

    public void setMovies(RealmList<Movie> movies) {
        this.movies = movies;
    }

    public RecentlyAdded() {
        this.id = UUID.randomUUID().toString();
        this.movies = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.movies);
    }

    protected RecentlyAdded(Parcel in) {
        this.id = UUID.randomUUID().toString();
        this.movies = null;
        // A null list written by writeTypedList comes back as null and leaves movies null;
        // otherwise the items are copied into a new RealmList.
        ArrayList<Movie> list = in.createTypedArrayList(Movie.CREATOR);
        if (list != null) {
            this.movies = new RealmList<>();
            this.movies.addAll(list);
        }
    }

    public static final Creator<RecentlyAdded> CREATOR = new Creator<RecentlyAdded>() {
        @Override
        public RecentlyAdded createFromParcel(Parcel source) {
            return new RecentlyAdded(source);
        }

        @Override
        public RecentlyAdded[] newArray(int size) {
            return new RecentlyAdded[size];
        }
    };
}
