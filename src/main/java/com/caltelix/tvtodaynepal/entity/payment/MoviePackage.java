/*
 * Has the same shape as ChannelPackage but holds movies. Gson fills the fields, and writeToParcel
 * and the Parcel constructor move them in one fixed order, using the PackagePrice and
 * MovieDataList CREATORs for the two lists. Here package_id is a String, and time_span has only a
 * setter. The purchase type, expiry flag and expiry date also have setters.
 */
package com.caltelix.tvtodaynepal.entity.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A movie package with its price tiers, movies and purchase state.
 */
public class MoviePackage implements Parcelable {
    /**
     * A String here, unlike the int packageId of ChannelPackage and PackagePremium; Gson reads a
     * numeric JSON value into it as text.
     */
    @SerializedName("package_id")
    @Expose
    private String packageId;

    @SerializedName("package_name")
    @Expose
    private String packageName;

    @SerializedName("package_description")
    @Expose
    private String packageDescription;

    @SerializedName("package_price")
    @Expose
    private List<PackagePrice> packagePrice;

    @SerializedName("movies")
    @Expose
    private List<MovieDataList> movies;

    @SerializedName("purchase_type")
    @Expose
    private String purchaseType;

    /**
     * A primitive, so a missing expiry key means false.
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

    public String getPackageId() {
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

    public List<MovieDataList> getMovies() {
        return movies;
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

    public void setTime_span(String time_span) {
        this.time_span = time_span;
    }

    public MoviePackage() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    protected MoviePackage(Parcel in) {
        packageId = in.readString();
        packageName = in.readString();
        packageDescription = in.readString();
        // The two typed lists come back in the order they were written: prices first, then movies.
        packagePrice = in.createTypedArrayList(PackagePrice.CREATOR);
        movies = in.createTypedArrayList(MovieDataList.CREATOR);
        purchaseType = in.readString();
        // One byte per boolean: 1 for true and 0 for false, read back with != 0.
        expiry = in.readByte() != 0;
        expiryDate = in.readString();
        // This is the last field read, matching the last write in writeToParcel. A new field must
        // be added at the same position in both methods.
        time_span = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageId);
        dest.writeString(packageName);
        dest.writeString(packageDescription);
        dest.writeTypedList(packagePrice);
        dest.writeTypedList(movies);
        dest.writeString(purchaseType);
        dest.writeByte((byte) (expiry ? 1 : 0));
        dest.writeString(expiryDate);
        dest.writeString(time_span);
    }

    /**
     * Public static CREATOR that Android looks up by name; MoviePackageData passes it to
     * createTypedArrayList.
     */
    public static final Creator<MoviePackage> CREATOR = new Creator<MoviePackage>() {
        @Override
        public MoviePackage createFromParcel(Parcel source) {
            return new MoviePackage(source);
        }

        @Override
        public MoviePackage[] newArray(int size) {
            return new MoviePackage[size];
        }
    };
}
