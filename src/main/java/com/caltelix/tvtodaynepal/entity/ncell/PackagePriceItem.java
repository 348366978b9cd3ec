/*
 * Holds one price tier of a package, with its type, duration, price and saved amount as Gson reads
 * them. It is parcelled inside ChannelPackagesItem's price list, writing and reading its four
 * fields in one fixed order.
 */
package com.caltelix.tvtodaynepal.entity.ncell;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One price tier of an operator channel package.
 */
public class PackagePriceItem implements Parcelable {
    @SerializedName("type")
    @Expose
    private String type;

    /**
     * An int, so a missing duration reads as 0; price and saveAmount stay strings as sent.
     */
    @SerializedName("duration")
    @Expose
    private int duration;

    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("save_amount")
    @Expose
    private String saveAmount;

    public String getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public String getPrice() {
        return price;
    }

    public String getSaveAmount() {
        return saveAmount;
    }

    /**
     * Empty constructor for Gson and plain creation.
     */
    public PackagePriceItem() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    protected PackagePriceItem(Parcel in) {
        // Reads string, int, string, string, the order writeToParcel uses; reading duration with
        // any other call here would misalign every field after it.
        type = in.readString();
        duration = in.readInt();
        price = in.readString();
        saveAmount = in.readString();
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
        dest.writeString(saveAmount);
    }

    public static final Creator<PackagePriceItem> CREATOR = new Creator<PackagePriceItem>() {
        @Override
        public PackagePriceItem createFromParcel(Parcel source) {
            // Called by createTypedArrayList in ChannelPackagesItem once for each element.
            return new PackagePriceItem(source);
        }

        @Override
        public PackagePriceItem[] newArray(int size) {
            return new PackagePriceItem[size];
        }
    };
}
