/*
 * Wraps the channel_package list so that Gson can read it and the whole list can go into one
 * parcel. Each ChannelPackage inside is written and rebuilt through its own writeToParcel and
 * CREATOR.
 */
package com.caltelix.tvtodaynepal.entity.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The channel package list, handed to each package page as a parcel.
 */
public class ChannelPackageData implements Parcelable {
    @SerializedName("channel_package")
    @Expose
    private List<ChannelPackage> channelPackage;

    public List<ChannelPackage> getChannelPackage() {
        return channelPackage;
    }

    public ChannelPackageData() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    protected ChannelPackageData(Parcel in) {
        // Rebuilds each element through ChannelPackage.CREATOR; a list written as null comes back
        // as null.
        channelPackage = in.createTypedArrayList(ChannelPackage.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the count and then each package, which is the layout
        // createTypedArrayList above expects.
        dest.writeTypedList(channelPackage);
    }

    public static final Creator<ChannelPackageData> CREATOR = new Creator<ChannelPackageData>() {
        @Override
        public ChannelPackageData createFromParcel(Parcel source) {
            return new ChannelPackageData(source);
        }

        @Override
        public ChannelPackageData[] newArray(int size) {
            return new ChannelPackageData[size];
        }
    };
}
