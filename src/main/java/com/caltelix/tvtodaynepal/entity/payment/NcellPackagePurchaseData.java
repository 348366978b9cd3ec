/*
 * Gson reads only the success_message key and ignores any other keys in the body.
 */
package com.caltelix.tvtodaynepal.entity.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of an Ncell subscription purchase (also read from error bodies).
 */
public class NcellPackagePurchaseData {
    @SerializedName("success_message")
    @Expose
    private String successMessage;

    public String getSuccessMessage() {
        return successMessage;
    }
}
