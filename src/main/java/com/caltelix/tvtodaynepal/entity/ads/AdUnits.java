/*
 * Gson builds a three-level tree from the ad settings: each network key holds an "android" object,
 * and that Platform carries the priority and four Units. Any level is null when its key is absent,
 * so readers must check each step before reaching a unit's name or status.
 */
package com.caltelix.tvtodaynepal.entity.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

/**
 * The ad units the server assigns to the app, per ad network: for each its priority and the
 * banner, interstitial, overlay and grid units with their code names and on/off status.
 */
@Getter
@Setter
public class AdUnits {

    @SerializedName("nitv_ad")
    @Expose
    private Network nitvAd;
    @SerializedName("admob")
    @Expose
    private Network admob;
    @SerializedName("facebook_ad")
    @Expose
    private Network facebookAd;

    /** One ad network's settings. */
    @Getter
    @Setter
    public static class Network {
        @SerializedName("android")
        @Expose
        private Platform android;
    }

    /** A network's units on Android, with the priority that orders the networks. */
    @Getter
    @Setter
    public static class Platform {
        /**
         * A missing priority reads as 0, the same as a priority of 0 that was sent.
         */
        @SerializedName("priority")
        @Expose
        private int priority;
        @SerializedName("banner")
        @Expose
        private Unit banner;
        @SerializedName("interstitial")
        @Expose
        private Unit interstitial;
        @SerializedName("overlay")
        @Expose
        private Unit overlay;
        @SerializedName("grid")
        @Expose
        private Unit grid;
    }

    /** One ad unit: its code name and whether it is switched on (null when not sent). */
    @Getter
    @Setter
    public static class Unit {
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * Boxed, so null marks a status the server did not send; unboxing it without a check
         * throws.
         */
        @SerializedName("status")
        @Expose
        private Boolean status;
    }
}
