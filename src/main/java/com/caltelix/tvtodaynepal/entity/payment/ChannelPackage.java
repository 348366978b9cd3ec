/*
 * Gson fills the fields from the package JSON, and the Parcelable methods let a package travel
 * between Android components. writeToParcel writes each field in a fixed order, the Parcel
 * constructor reads them back in that same order, and CREATOR is the entry point Android uses to
 * rebuild one. The purchase type, expiry flag, expiry date and time span have setters, so that
 * state can be changed in place. The id, name, description, price tiers, subscription flag and
 * channels are read only.
 */
package com.caltelix.tvtodaynepal.entity.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.caltelix.tvtodaynepal.entity.channels.Channel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel package with its price tiers, channels and purchase state.
 */
public class ChannelPackage implements Parcelable {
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
    private List<PackagePrice> packagePrice;

    @SerializedName("purchase_type")
    @Expose
    private String purchaseType;

    /**
     * A primitive, so a missing expiry key leaves it false.
     */
    @SerializedName("expiry")
    @Expose
    private boolean expiry;

    @SerializedName("expiry_date")
    @Expose
    private String expiryDate;

    @SerializedName("time_span")
    @Expose
    private String time_span;

    /**
     * The field and its accessor keep the JSON-style name, so the getter is isIs_subscribed; the
     * flag has no setter.
     */
    @SerializedName("is_subscribed")
    @Expose
    private boolean is_subscribed;

    @SerializedName("channels")
    @Expose
    private List<Channel> channels;

    public int getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageDescription() {
        return packageDescription;
    }

    public List<PackagePrice> getPackagePrice() {
        return packagePrice;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public boolean getExpiry() {
        return expiry;
    }

    public void setExpiry(boolean expiry) {
        this.expiry = expiry;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getTime_span() {
        return time_span;
    }

    public void setTime_span(String time_span) {
        this.time_span = time_span;
    }

    public boolean isIs_subscribed() {
        return is_subscribed;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public ChannelPackage() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    protected ChannelPackage(Parcel in) {
        packageId = in.readInt();
        packageName = in.readString();
        packageDescription = in.readString();
        // createTypedArrayList pairs with writeTypedList below; a list written as null comes back
        // as null.
        packagePrice = in.createTypedArrayList(PackagePrice.CREATOR);
        purchaseType = in.readString();
        // Booleans travel as one byte. True is written as 1 and read back as 1 != 0, which gives
        // true.
        expiry = in.readByte() != 0;
        expiryDate = in.readString();
        time_span = in.readString();
        is_subscribed = in.readByte() != 0;
        // readList appends to the list it is given, so a fresh one is made first. A null list
        // written by writeList therefore comes back empty rather than null.
        channels = new ArrayList<>();
        in.readList(channels, Channel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(packageId);
        dest.writeString(packageName);
        dest.writeString(packageDescription);
        dest.writeTypedList(packagePrice);
        dest.writeString(purchaseType);
        dest.writeByte((byte) (expiry ? 1 : 0));
        dest.writeString(expiryDate);
        dest.writeString(time_span);
        dest.writeByte((byte) (is_subscribed ? 1 : 0));
        // Written last, so it must be read last. Each Channel goes through Parcel.writeValue,
        // which only accepts types Parcel can handle.
        dest.writeList(channels);
    }

    /**
     * Android finds this public static field by the name CREATOR and uses it to rebuild packages
     * and arrays of them.
     */
    public static final Creator<ChannelPackage> CREATOR = new Creator<ChannelPackage>() {
        @Override
        public ChannelPackage createFromParcel(Parcel source) {
            return new ChannelPackage(source);
        }

        @Override
        public ChannelPackage[] newArray(int size) {
            return new ChannelPackage[size];
        }
    };
}
