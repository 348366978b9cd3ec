/*
 * Records viewing of one channel, keyed by its id, with a viewTime count and a list of
 * PlayDateTime intervals read from the JSON key "datetime". Realm stores it, and the primary key
 * on id means Realm keeps at most one such object per id. For Parcel transport, writeToParcel and
 * the protected constructor pair up field by field, and each nested interval is rebuilt through
 * PlayDateTime.CREATOR.
 */
package com.caltelix.tvtodaynepal.entity.playtime;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PlayDurationChannel extends RealmObject implements Parcelable {


    public static final Creator<PlayDurationChannel> CREATOR = new Creator<PlayDurationChannel>() {
        @Override
        public PlayDurationChannel createFromParcel(Parcel source) {
            return new PlayDurationChannel(source);
        }

        @Override
        public PlayDurationChannel[] newArray(int size) {
            return new PlayDurationChannel[size];
        }
    };
    @SerializedName("id")
    @PrimaryKey
    @Expose
    private int id;
    @SerializedName("datetime")
    @Expose
    private RealmList<PlayDateTime> dateTime;
    @SerializedName("viewTime")
    @Expose
    private int viewTime;

    public PlayDurationChannel() {
    }

    public RealmList<PlayDateTime> getDateTime() {
        return dateTime;
    }

    public int getId() {
        return id;
    }

    public int getViewTime() {
        return viewTime;
    }

    public void setDateTime(RealmList<PlayDateTime> dateTime) {
        this.dateTime = dateTime;
    }

    public void setId(int id) {
        this.id = id;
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
        // id, viewTime and then dateTime go into the parcel. The Parcel constructor must read them
        // in exactly this order, or the two ints swap.
        dest.writeInt(id);
        dest.writeInt(viewTime);
        // Each element is written by its own writeToParcel, so this list depends on PlayDateTime's
        // start-then-end layout.
        dest.writeTypedList(dateTime);
    }

    protected PlayDurationChannel(Parcel in) {
        this.id = in.readInt();
        this.viewTime = in.readInt();
        // readTypedList fills a list it is given rather than returning one, so an empty unmanaged
        // RealmList is made first to receive the intervals.
        this.dateTime = new RealmList<>();
        in.readTypedList(this.dateTime, PlayDateTime.CREATOR);

    }
}
