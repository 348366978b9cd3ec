/*
 * Named group of TV shows that is stored in Realm, filled by Gson and passed between components as
 * a Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order:
 * id, name, then the typed Tvshow list. The no-argument constructor is what Realm and Gson use.
 */
package com.dordevex.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Categories extends RealmObject implements Parcelable {

    protected Categories(Parcel in) {
        // readValue mirrors writeValue, so a null id survives the round trip.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        // A fresh RealmList is created to receive the entries, which readTypedList builds with
        // Tvshow.CREATOR.
        tvshows = new RealmList<Tvshow>();
        in.readTypedList(tvshows, Tvshow.CREATOR);
    }

    public static final Creator<Categories> CREATOR = new Creator<Categories>() {
        @Override
        public Categories createFromParcel(Parcel in) {
            return new Categories(in);
        }

        @Override
        public Categories[] newArray(int size) {
            return new Categories[size];
        }
    };

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("tvshows")
    @Expose
    private RealmList<Tvshow> tvshows = null;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public RealmList<Tvshow> getTvshows() {
        return tvshows;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTvshows(RealmList<Tvshow> tvshows) {
        this.tvshows = tvshows;
    }


    public Categories() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeTypedList(tvshows);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
