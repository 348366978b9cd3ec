/*
 * Gson fills in the single premium package: its int id, name, price tiers and purchase state.
 * Unlike ChannelPackage and MoviePackage it is not Parcelable. Only the purchase type, expiry flag
 * and expiry date have setters, so those three can be changed in place.
 */
package com.caltelix.tvtodaynepal.entity.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The premium package with its price tiers and purchase state.
 */
public class PackagePremium {
    @SerializedName("package_id")
    @Expose
    private int packageId;

    @SerializedName("package_name")
    @Expose
    private String packageName;

    /**
     * The tiers are PackagePrice objects, the same type the other package classes use.
     */
    @SerializedName("package_price")
    @Expose
    private List<PackagePrice> packagePrice;

    @SerializedName("purchase_type")
    @Expose
    private String purchaseType;

    /**
     * A primitive, so a missing expiry key reads as false.
     */
    @SerializedName("expiry")
    @Expose
    private boolean expiry;

    @SerializedName("expiry_date")
    @Expose
    private String expiryDate;

    public int getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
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
}
