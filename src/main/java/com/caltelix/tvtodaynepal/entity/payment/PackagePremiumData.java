/*
 * Gson reads the package_premium object into a PackagePremium; the getter returns null if that key
 * is absent.
 */
package com.caltelix.tvtodaynepal.entity.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the premium package request.
 */
public class PackagePremiumData {
    @SerializedName("package_premium")
    @Expose
    private PackagePremium packagePremium;

    public PackagePremium getPackagePremium() {
        return packagePremium;
    }
}
