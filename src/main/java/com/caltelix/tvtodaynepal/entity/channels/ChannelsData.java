/*
 * Groups the channels of one category (an id, a title, a description and a Realm list of Channel)
 * as a Realm object keyed by categoryId. Gson fills it and Android parcels it. The Parcel
 * constructor must read in the order writeToParcel writes: id, then title, then description, then
 * the channel list.
 */
package com.caltelix.tvtodaynepal.entity.channels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ChannelsData extends RealmObject implements Parcelable {


    @SerializedName("category_desc")
    @Expose
    private String categoryDesc;
    /**
     * categoryId is the Realm primary key, so two objects with the same id cannot be stored as
     * separate rows.
     */
    @SerializedName("category_id")
    @PrimaryKey
    @Expose
    private int categoryId;
    @SerializedName("category_title")
    @Expose
    private String categoryTitle;
    @SerializedName("channels")
    @Expose
    private RealmList<Channel> channels = null;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue boxes the int and writes a type tag before it, which is why the constructor
        // reads it with readValue and casts to Integer.
        dest.writeValue(this.categoryId);
        dest.writeString(this.categoryTitle);
        dest.writeString(this.categoryDesc);
        dest.writeTypedList(this.channels);
    }

    public ChannelsData() {
        channels = null;
    }

    protected ChannelsData(Parcel in) {
        this.channels = null;
        this.categoryId = (Integer) in.readValue(int.class.getClassLoader());
        this.categoryTitle = in.readString();
        this.categoryDesc = in.readString();
        // readTypedList fills an existing list rather than creating one, so a fresh RealmList is
        // made first; each element is rebuilt through Channel.CREATOR.
        this.channels = new RealmList<>();
        in.readTypedList(this.channels, Channel.CREATOR);
    }

    public static final Creator<ChannelsData> CREATOR = new Creator<ChannelsData>() {
        @Override
        public ChannelsData createFromParcel(Parcel source) {
            return new ChannelsData(source);
        }

        @Override
        public ChannelsData[] newArray(int size) {
            return new ChannelsData[size];
        }
    };
}
