/*
 * Holds one price entry (a whole-number duration plus price and type strings) that Gson fills from
 * the named JSON keys, Realm stores, and Android passes between components as a Parcelable. Lombok
 * generates the getters and setters.
 */
package com.caltelix.tvtodaynepal.entity.channels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ChannelPrice extends RealmObject implements Parcelable {
    @SerializedName("duration")
    private int duration;
    @SerializedName("price")
    private String price;
    @SerializedName("type")
    private String type;

    /**
     * Fields print in a fixed pattern, e.g. duration 30, price "100", type "x" gives
     * ChannelPrice{duration = '30',price = '100',type = 'x'}.
     */
    @Override
    public String toString() {
        return
                "ChannelPrice{" +
                        "duration = '" + duration + '\'' +
                        ",price = '" + price + '\'' +
                        ",type = '" + type + '\'' +
                        "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (duration, price, type) must match the reads in the Parcel constructor,
        // because parcel values are positional and a mismatch silently shifts every later field.
        dest.writeInt(this.duration);
        dest.writeString(this.price);
        dest.writeString(this.type);
    }

    /**
     * Realm and Gson create instances through this no-argument constructor.
     */
    public ChannelPrice() {
    }

    protected ChannelPrice(Parcel in) {
        this.duration = in.readInt();
        this.price = in.readString();
        this.type = in.readString();
    }

    public static final Parcelable.Creator<ChannelPrice> CREATOR = new Parcelable.Creator<ChannelPrice>() {
        @Override
        public ChannelPrice createFromParcel(Parcel source) {
            return new ChannelPrice(source);
        }

        @Override
        public ChannelPrice[] newArray(int size) {
            return new ChannelPrice[size];
        }
    };
}
