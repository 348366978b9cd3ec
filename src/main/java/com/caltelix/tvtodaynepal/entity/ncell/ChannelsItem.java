/*
 * Holds a channel's name and logo within a package and is parcelled as part of its
 * ChannelPackagesItem; the Parcel constructor reads the two strings in the order writeToParcel
 * writes them.
 */
package com.caltelix.tvtodaynepal.entity.ncell;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A channel included in an operator channel package.
 */
public class ChannelsItem implements Parcelable {
    @SerializedName("channel_name")
    @Expose
    private String channelName;

    @SerializedName("channel_logo")
    @Expose
    private String channelLogo;

    public String getChannelName() {
        return channelName;
    }

    public String getChannelLogo() {
        return channelLogo;
    }

    /**
     * Empty constructor for Gson and plain creation.
     */
    public ChannelsItem() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    protected ChannelsItem(Parcel in) {
        channelName = in.readString();
        channelLogo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name first, then logo; swapping only one side would swap the two values after a round
        // trip.
        dest.writeString(channelName);
        dest.writeString(channelLogo);
    }

    public static final Creator<ChannelsItem> CREATOR = new Creator<ChannelsItem>() {
        @Override
        public ChannelsItem createFromParcel(Parcel source) {
            // Called by createTypedArrayList in ChannelPackagesItem once for each channel.
            return new ChannelsItem(source);
        }

        @Override
        public ChannelsItem[] newArray(int size) {
            return new ChannelsItem[size];
        }
    };
}
