/*
 * Gson reads the ncell_package array into a list of the nested static NcellPackage. Each entry has
 * a name, a price kept as text and an int subscription id, and all of them are read only.
 */
package com.caltelix.tvtodaynepal.entity.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The Ncell subscription list of the old Ncell package screen.
 */
public class NcellPackageData {
    @SerializedName("ncell_package")
    @Expose
    private List<NcellPackage> ncellPackage;

    public List<NcellPackage> getNcellPackage() {
        return ncellPackage;
    }

    /**
     * One Ncell subscription: its name, price and subscription id.
     */
    public static class NcellPackage {
        @SerializedName("package_name")
        @Expose
        private String packageName;

        /**
         * Kept as the text that was sent, so it must be parsed before any arithmetic.
         */
        @SerializedName("price")
        @Expose
        private String price;

        /**
         * A primitive int, so a missing subscription_id reads as 0.
         */
        @SerializedName("subscription_id")
        @Expose
        private int subscriptionId;

        public String getPackageName() {
            return packageName;
        }

        public String getPrice() {
            return price;
        }

        public int getSubscriptionId() {
            return subscriptionId;
        }
    }
}
