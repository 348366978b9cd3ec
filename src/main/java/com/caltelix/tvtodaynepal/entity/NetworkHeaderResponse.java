/*
 * Gson sets network from the "network" key; a missing key leaves the primitive false, which reads
 * the same as a reply saying the request did not come through the operator.
 */
package com.caltelix.tvtodaynepal.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to the operator header check: whether the request came through the operator's network.
 */
public class NetworkHeaderResponse {

    @SerializedName("network")
    @Expose
    private boolean network;

    public boolean getNetwork() {
        return network;
    }

    public void setNetwork(boolean network) {
        this.network = network;
    }
}
