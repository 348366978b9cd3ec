/*
 * Holds one playback interval as a start and an end string, mapped from the JSON keys "start" and
 * "end", stored by Realm and passed between Android components as a Parcelable. The parcel carries
 * startDate before endDate, and the Parcel constructor reads them back in that same order. Both
 * strings are kept as given, with no parsing or checks.
 */
package com.caltelix.tvtodaynepal.entity.playtime;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class PlayDateTime extends RealmObject implements Parcelable {
    public static final Creator<PlayDateTime> CREATOR = new Creator<PlayDateTime>() {
        @Override
        public PlayDateTime createFromParcel(Parcel in) {
            return new PlayDateTime(in);
        }

        @Override
        public PlayDateTime[] newArray(int size) {
            return new PlayDateTime[size];
        }
    };
    @SerializedName("end")
    @Expose
    private String endDate;
    @SerializedName("start")
    @Expose
    private String startDate;

    public PlayDateTime() {
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Start goes before end, the reverse of the field declarations; the Parcel constructor
        // below must read them in the same order.
        dest.writeString(startDate);
        dest.writeString(endDate);
    }

    protected PlayDateTime(Parcel in) {

        startDate = in.readString();
        endDate = in.readString();
    }
}
