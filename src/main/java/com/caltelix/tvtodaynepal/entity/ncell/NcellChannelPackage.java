/*
 * Wraps the operator package list from the server together with the inherited error and
 * ResponseCode. The whole object is parcelled field by field: the two inherited strings first,
 * then the packages, each of which parcels its own price tiers and channels.
 */
package com.caltelix.tvtodaynepal.entity.ncell;

import android.os.Parcel;
import android.os.Parcelable;

import com.caltelix.tvtodaynepal.apimanger.ResponseErrorCode;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Operator channel package list, handed to each package page as a parcel.
 */
public class NcellChannelPackage extends ResponseErrorCode implements Parcelable {
    @SerializedName("channel_packages")
    @Expose
    private List<ChannelPackagesItem> channelPackages;

    public List<ChannelPackagesItem> getChannelPackages() {
        return channelPackages;
    }

    public NcellChannelPackage() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    protected NcellChannelPackage(Parcel in) {
        // The inherited fields are set through their setters because they belong to
        // ResponseErrorCode, and they are read in the same order as the writes below.
        setError(in.readString());
        setResponseCode(in.readString());
        channelPackages = in.createTypedArrayList(ChannelPackagesItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // error, then ResponseCode, then the list; the Parcel constructor reads in exactly this
        // order.
        dest.writeString(getError());
        dest.writeString(getResponseCode());
        // A null list is written as a null marker and comes back as null.
        dest.writeTypedList(channelPackages);
    }

    public static final Creator<NcellChannelPackage> CREATOR = new Creator<NcellChannelPackage>() {
        @Override
        public NcellChannelPackage createFromParcel(Parcel source) {
            return new NcellChannelPackage(source);
        }

        @Override
        public NcellChannelPackage[] newArray(int size) {
            return new NcellChannelPackage[size];
        }
    };
}
