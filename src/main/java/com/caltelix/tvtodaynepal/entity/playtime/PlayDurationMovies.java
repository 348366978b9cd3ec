/*
 * Mirrors PlayDurationChannel for movies: an id primary key, a viewTime count and a list of
 * PlayDateTime intervals, stored by Realm and sent as a Parcelable. Its JSON key for the intervals
 * is "dateTime" with a capital T, unlike the channel entity's "datetime", so the two payloads
 * differ in that key. The parcel layout is id, viewTime, then the typed list, and the Parcel
 * constructor reads the same sequence.
 */
package com.caltelix.tvtodaynepal.entity.playtime;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PlayDurationMovies extends RealmObject implements Parcelable {


    public static final Creator<PlayDurationMovies> CREATOR = new Creator<PlayDurationMovies>() {
        @Override
        public PlayDurationMovies createFromParcel(Parcel source) {
            return new PlayDurationMovies(source);
        }

        @Override
        public PlayDurationMovies[] newArray(int size) {
            return new PlayDurationMovies[size];
        }
    };
    @SerializedName("id")
    @PrimaryKey
    @Expose
    private int id;
    @SerializedName("dateTime")
    @Expose
    private RealmList<PlayDateTime> dateTime;
    @SerializedName("viewTime")
    @Expose
    private int viewTime;

    public PlayDurationMovies() {
    }

    public RealmList<PlayDateTime> getDateTime() {
        return dateTime;
    }

    public void setDateTime(RealmList<PlayDateTime> dateTime) {
        this.dateTime = dateTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getViewTime() {
        return viewTime;
    }

    public void setViewTime(int viewTime) {
        this.viewTime = viewTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(viewTime);
        // Written last so that the two ints stay at fixed positions ahead of the variable-length
        // list.
        dest.writeTypedList(dateTime);
    }

    protected PlayDurationMovies(Parcel in) {
        this.id = in.readInt();
        this.viewTime = in.readInt();
        // The field must be a RealmList, so a fresh unmanaged RealmList is created and filled.
        this.dateTime = new RealmList<>();
        // Each entry is rebuilt by PlayDateTime.CREATOR, which reads start and then end.
        in.readTypedList(this.dateTime, PlayDateTime.CREATOR);
    }
}
