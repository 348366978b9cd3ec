/*
 * Keeps the fields read from the version-check reply and the app's own reload flags together in
 * one Realm row. Lombok generates most accessors. The three m-prefixed checks have Lombok switched
 * off and use hand-written ism… and setm… accessors instead. The boxed Booleans can be null, while
 * every primitive defaults to false or 0 when its key is missing.
 */
package com.caltelix.tvtodaynepal.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import lombok.Getter;
import lombok.Setter;

/**
 * The start-up version check, kept in Realm as one row. The *_updated_at times tell when the
 * server's channels, movies and banners last changed; the update flags and package checks record
 * what the screens still have to reload.
 */
@Getter
@Setter
public class VersionCheck extends RealmObject {

    @SerializedName("server_status")
    @Expose
    private boolean serverStatus;
    /**
     * Boxed, unlike serverStatus: a reply that omits geo_access, update_required or force_update
     * leaves the field null instead of false, so it must be checked for null before unboxing.
     */
    @SerializedName("geo_access")
    @Expose
    private Boolean geoAccess;
    @SerializedName("update_required")
    @Expose
    private Boolean updateRequired;
    @SerializedName("force_update")
    @Expose
    private Boolean forceUpdate;
    @SerializedName("support_phone_number")
    @Expose
    private String supportPhoneNumber;
    /**
     * A missing key leaves these timestamps at 0.
     */
    @SerializedName("channel_updated_at")
    @Expose
    private long channel_updated_at;
    @SerializedName("movie_updated_at")
    @Expose
    private long movie_updated_at;
    @SerializedName("banner_updated_at")
    @Expose
    private long banner_updated_at;

    /**
     * These have no serialized names, so Gson fills them only from keys spelled exactly like the
     * fields; a reply without such keys leaves the booleans false and networkType null.
     */
    private String networkType;
    private boolean updateChannelData;
    private boolean updateMovieData;
    private boolean updateBannerDataChannel;
    private boolean updateBannerDataMovie;
    /**
     * For a boolean field named mChannelPackageUpdateCheck, Lombok would generate
     * isMChannelPackageUpdateCheck; with its accessors off, the hand-written ism…/setm… names
     * below are the only ones.
     */
    @Getter(lombok.AccessLevel.NONE)
    @Setter(lombok.AccessLevel.NONE)
    private boolean mChannelPackageUpdateCheck;
    @Getter(lombok.AccessLevel.NONE)
    @Setter(lombok.AccessLevel.NONE)
    private boolean mMoviePackageUpdateCheck;
    @Getter(lombok.AccessLevel.NONE)
    @Setter(lombok.AccessLevel.NONE)
    private boolean mNcellPackageUpdateCheck;

    public boolean ismChannelPackageUpdateCheck() {
        return mChannelPackageUpdateCheck;
    }

    public void setmChannelPackageUpdateCheck(boolean mChannelPackageUpdateCheck) {
        this.mChannelPackageUpdateCheck = mChannelPackageUpdateCheck;
    }

    public boolean ismMoviePackageUpdateCheck() {
        return mMoviePackageUpdateCheck;
    }

    public void setmMoviePackageUpdateCheck(boolean mMoviePackageUpdateCheck) {
        this.mMoviePackageUpdateCheck = mMoviePackageUpdateCheck;
    }

    public boolean ismNcellPackageUpdateCheck() {
        return mNcellPackageUpdateCheck;
    }

    public void setmNcellPackageUpdateCheck(boolean mNcellPackageUpdateCheck) {
        this.mNcellPackageUpdateCheck = mNcellPackageUpdateCheck;
    }
}
