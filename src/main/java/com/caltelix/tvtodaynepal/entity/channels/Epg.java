/*
 * Holds one date string and its list of EpgTokenList entries, which Gson fills from the date and
 * epgTokenList keys and Android parcels. writeToParcel writes the date first and then the typed
 * list, and the Parcel constructor reads them back in that order.
 */
package com.caltelix.tvtodaynepal.entity.channels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Epg implements Parcelable {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("epgTokenList")
    @Expose
    private List<EpgTokenList> epgTokenList = null;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<EpgTokenList> getEpgTokenList() {
        return epgTokenList;
    }

    public void setEpgTokenList(List<EpgTokenList> epgTokenList) {
        this.epgTokenList = epgTokenList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeTypedList(this.epgTokenList);
    }

    public Epg() {
    }

    protected Epg(Parcel in) {
        this.date = in.readString();
        // createTypedArrayList builds a new ArrayList and rebuilds each entry with
        // EpgTokenList.CREATOR; when writeTypedList was given a null list, it returns null here,
        // so epgTokenList can be null after unparceling.
        this.epgTokenList = in.createTypedArrayList(EpgTokenList.CREATOR);
    }

    public static final Creator<Epg> CREATOR = new Creator<Epg>() {
        @Override
        public Epg createFromParcel(Parcel source) {
            return new Epg(source);
        }

        @Override
        public Epg[] newArray(int size) {
            return new Epg[size];
        }
    };
}
