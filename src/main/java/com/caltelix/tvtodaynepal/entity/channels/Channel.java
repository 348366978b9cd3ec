/*
 * Carries one channel in three ways: Gson reads it from a reply, Realm stores it, and Parcel
 * passes it between components. writeToParcel and the Parcel constructor must keep the same fields
 * in the same order and types: one int, four strings, then the two booleans as single bytes. A
 * field added on one side must be added on the other at the same place, or every later field reads
 * shifted values.
 */
package com.caltelix.tvtodaynepal.entity.channels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.Getter;
import lombok.Setter;

/**
 * One live channel, stored in Realm by channelId. The purchase fields record how the user may
 * watch it and until when; is_package marks a channel reached through a package.
 */
@Getter
@Setter
public class Channel extends RealmObject implements Parcelable {

    @PrimaryKey
    @SerializedName("channel_id")
    @Expose
    private int channelId;
    @SerializedName("channel_name")
    @Expose
    private String channelName;
    @SerializedName("channel_logo")
    @Expose
    private String channelLogo;
    @SerializedName("purchase_type")
    @Expose
    private String purchaseType;
    @SerializedName("expiry_date")
    @Expose
    private String expiryDate;
    @SerializedName("expiry_flag")
    @Expose
    private boolean expiryFlag;
    @SerializedName("is_package")
    @Expose
    private boolean is_package;

    public void setIs_package(boolean is_package) {
        this.is_package = is_package;
    }

    /**
     * Realm needs a public no-argument constructor, and declaring the Parcel constructor would
     * otherwise remove the implicit one.
     */
    public Channel() {
    }

    /** Reads the fields in the order writeToParcel writes them. */
    protected Channel(Parcel in) {
        channelId = in.readInt();
        channelName = in.readString();
        channelLogo = in.readString();
        purchaseType = in.readString();
        expiryDate = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 written below; a true expiryFlag is
        // written as 1 and reads back as true.
        expiryFlag = in.readByte() != 0;
        is_package = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(channelId);
        dest.writeString(channelName);
        dest.writeString(channelLogo);
        dest.writeString(purchaseType);
        dest.writeString(expiryDate);
        dest.writeByte((byte) (expiryFlag ? 1 : 0));
        dest.writeByte((byte) (is_package ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are set.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild Channels from a parcel and to make arrays of
     * them.
     */
    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel source) {
            return new Channel(source);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
}
