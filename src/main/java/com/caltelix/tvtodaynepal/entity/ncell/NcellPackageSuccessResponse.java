/*
 * Gson fills this from a package purchase answer; expiry_date and purchase_type match the fields
 * that ChannelPackagesItem has setters for, so a package can be updated in place.
 */
package com.caltelix.tvtodaynepal.entity.ncell;

import com.caltelix.tvtodaynepal.apimanger.ResponseErrorCode;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of an operator package purchase: success text and the package's new expiry and purchase type.
 */
public class NcellPackageSuccessResponse extends ResponseErrorCode {
    @SerializedName("success")
    @Expose
    private String success;

    @SerializedName("expiry_date")
    @Expose
    private String expiryDate;

    /**
     * Each field stays null when the answer lacks it, for example when an error answer carries
     * only error and ResponseCode.
     */
    @SerializedName("purchase_type")
    @Expose
    private String purchaseType;

    public String getSuccess() {
        return success;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getPurchaseType() {
        return purchaseType;
    }
}
