/*
 * Holds day, week and month prices as doubles, which Gson fills and Android parcels. Each field is
 * written with writeValue, which puts a type tag before the value. Each is read back with
 * readValue and cast to Double in the same day, week, month order.
 */
package com.caltelix.tvtodaynepal.entity.channels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PricePackage implements Parcelable {
    @SerializedName("day")
    @Expose
    private double day;
    @SerializedName("week")
    @Expose
    private double week;
    @SerializedName("month")
    @Expose
    private double month;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reordering these writes without changing the constructor would load the week price into
        // day, and so on.
        dest.writeValue(this.day);
        dest.writeValue(this.week);
        dest.writeValue(this.month);
    }

    public PricePackage() {
    }

    protected PricePackage(Parcel in) {
        this.day = (Double) in.readValue(Float.class.getClassLoader());
        this.week = (Double) in.readValue(Float.class.getClassLoader());
        this.month = (Double) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<PricePackage> CREATOR = new Parcelable.Creator<PricePackage>() {
        @Override
        public PricePackage createFromParcel(Parcel source) {
            return new PricePackage(source);
        }

        @Override
        public PricePackage[] newArray(int size) {
            return new PricePackage[size];
        }
    };
}
