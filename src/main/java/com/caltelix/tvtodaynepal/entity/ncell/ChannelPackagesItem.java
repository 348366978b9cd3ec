/*
 * Carries one operator channel package as Gson reads it, with its price tiers, its channels and
 * the user's purchase state. The parcel code writes each field in a fixed order, and the Parcel
 * constructor reads them back in that same order, nesting PackagePriceItem and ChannelsItem
 * through their own CREATORs. purchasedType and expiryDate have setters, so they can be changed in
 * place, for example to the expiry date and purchase type returned by a purchase answer.
 */
package com.caltelix.tvtodaynepal.entity.ncell;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An operator (Ncell/SmartCell) channel package with its price tiers, channels and purchase state.
 */
public class ChannelPackagesItem implements Parcelable {
    @SerializedName("package_id")
    @Expose
    private int packageId;

    @SerializedName("package_name")
    @Expose
    private String packageName;

    @SerializedName("package_description")
    @Expose
    private String packageDescription;

    @SerializedName("package_price")
    @Expose
    private List<PackagePriceItem> packagePrice;

    /**
     * The JSON key is purchase_type, while the field and its accessors use purchasedType.
     */
    @SerializedName("purchase_type")
    @Expose
    private String purchasedType;

    @SerializedName("expiry_flag")
    @Expose
    private boolean expiryFlag;

    @SerializedName("expiry_date")
    @Expose
    private String expiryDate;

    /**
     * Plain booleans: absent in the JSON means false, and each travels in the parcel as one byte,
     * 1 for true and 0 for false.
     */
    @SerializedName("is_subscribed")
    @Expose
    private boolean is_subscribed;

    @SerializedName("channels")
    @Expose
    private List<ChannelsItem> channels;

    public int getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageDescription() {
        return packageDescription;
    }

    public List<PackagePriceItem> getPackagePrice() {
        return packagePrice;
    }

    public String getPurchasedType() {
        return purchasedType;
    }

    public void setPurchasedType(String purchasedType) {
        this.purchasedType = purchasedType;
    }

    public boolean getExpiryFlag() {
        return expiryFlag;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public boolean isIs_subscribed() {
        return is_subscribed;
    }

    public List<ChannelsItem> getChannels() {
        return channels;
    }

    /**
     * Empty constructor for Gson and plain creation; the Parcel constructor below is the other way
     * in.
     */
    public ChannelPackagesItem() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    protected ChannelPackagesItem(Parcel in) {
        packageId = in.readInt();
        packageName = in.readString();
        packageDescription = in.readString();
        // Lists come back as ArrayLists, and a null list written by writeTypedList comes back as
        // null.
        packagePrice = in.createTypedArrayList(PackagePriceItem.CREATOR);
        purchasedType = in.readString();
        // Any nonzero byte counts as true, matching the 1 or 0 that was written.
        expiryFlag = in.readByte() != 0;
        expiryDate = in.readString();
        is_subscribed = in.readByte() != 0;
        channels = in.createTypedArrayList(ChannelsItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding, removing or reordering a write here needs the same change in the Parcel
        // constructor, or every later field is read from the wrong place.
        dest.writeInt(packageId);
        dest.writeString(packageName);
        dest.writeString(packageDescription);
        // Each PackagePriceItem writes itself through its own writeToParcel.
        dest.writeTypedList(packagePrice);
        dest.writeString(purchasedType);
        dest.writeByte((byte) (expiryFlag ? 1 : 0));
        dest.writeString(expiryDate);
        dest.writeByte((byte) (is_subscribed ? 1 : 0));
        dest.writeTypedList(channels);
    }

    public static final Creator<ChannelPackagesItem> CREATOR = new Creator<ChannelPackagesItem>() {
        @Override
        public ChannelPackagesItem createFromParcel(Parcel source) {
            return new ChannelPackagesItem(source);
        }

        @Override
        public ChannelPackagesItem[] newArray(int size) {
            return new ChannelPackagesItem[size];
        }
    };
}
