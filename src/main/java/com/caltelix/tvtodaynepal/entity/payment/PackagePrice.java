/*
 * Gson reads each tier from a package's package_price array, and the Parcelable methods let tiers
 * ride inside ChannelPackage and MoviePackage parcels through writeTypedList and
 * createTypedArrayList. writeToParcel writes the type, duration, price and saved amount in that
 * order, and the Parcel constructor reads them back in that order.
 */
package com.caltelix.tvtodaynepal.entity.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One price tier of a package: its type (day/week/month), duration, price and the amount it saves.
 */
public class PackagePrice implements Parcelable {
    @SerializedName("type")
    @Expose
    private String type;

    /**
     * An int count, while the price and saved amount stay text; a missing duration reads as 0.
     */
    @SerializedName("duration")
    @Expose
    private int duration;

    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("saved_amount")
    @Expose
    private String savedAmount;

    public String getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public String getPrice() {
        return price;
    }

    public String getSavedAmount() {
        return savedAmount;
    }

    public PackagePrice() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    protected PackagePrice(Parcel in) {
        type = in.readString();
        // readInt must come second, between the two strings, just as writeInt does in
        // writeToParcel; moving it would shift every later read.
        duration = in.readInt();
        price = in.readString();
        savedAmount = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeInt(duration);
        dest.writeString(price);
        dest.writeString(savedAmount);
    }

    /**
     * Found by Android under the name CREATOR, and passed by the package classes to
     * createTypedArrayList.
     */
    public static final Creator<PackagePrice> CREATOR = new Creator<PackagePrice>() {
        @Override
        public PackagePrice createFromParcel(Parcel source) {
            return new PackagePrice(source);
        }

        @Override
        public PackagePrice[] newArray(int size) {
            return new PackagePrice[size];
        }
    };
}
