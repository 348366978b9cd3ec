/*
 * Describes one programme entry: a name, start date, start time and end time, all kept as strings.
 * It is stored by Realm, filled by Gson from the named keys, and parceled for Android.
 */
package com.caltelix.tvtodaynepal.entity.channels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EpgTokenList extends RealmObject implements Parcelable {

    @SerializedName("endTime")
    @Expose
    private String endTime;
    @SerializedName("programName")
    @Expose
    private String programName;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("startTime")
    @Expose
    private String startTime;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is startDate, startTime, programName, endTime, which differs from the
        // field declaration order. The Parcel constructor must follow exactly this sequence,
        // because all four are strings and a mismatch would swap values without any error.
        dest.writeString(this.startDate);
        dest.writeString(this.startTime);
        dest.writeString(this.programName);
        dest.writeString(this.endTime);
    }

    /**
     * Realm and Gson create instances through this no-argument constructor.
     */
    public EpgTokenList() {
    }

    protected EpgTokenList(Parcel in) {
        this.startDate = in.readString();
        this.startTime = in.readString();
        this.programName = in.readString();
        this.endTime = in.readString();
    }

    /**
     * This CREATOR is what Epg passes to createTypedArrayList to rebuild each entry of its list.
     */
    public static final Creator<EpgTokenList> CREATOR = new Creator<EpgTokenList>() {
        @Override
        public EpgTokenList createFromParcel(Parcel source) {
            return new EpgTokenList(source);
        }

        @Override
        public EpgTokenList[] newArray(int size) {
            return new EpgTokenList[size];
        }
    };
}
