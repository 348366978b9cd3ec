/*
 * Carries one category's id, title, description and a list of channels typed as plain Object
 * across Android components as a Parcelable, with hand-written accessors and no Realm storage.
 * writeToParcel writes the id, title and description and then the list through writeList. The
 * Parcel constructor reads these back in the same order.
 */
package com.caltelix.tvtodaynepal.entity.channels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ChannelsObjectData implements Parcelable {
    private int categoryId;
    private String categoryTitle;
    private String categoryDesc;
    /**
     * Elements are typed as Object, so callers cast them; after unparceling, the list holds
     * whatever classes writeList recorded for each element.
     */
    private List<Object> channels = null;

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public List<Object> getChannels() {
        return channels;
    }

    /**
     * The given list is kept by reference, so later changes the caller makes to it show through
     * getChannels.
     */
    public void setChannels(List<Object> channels) {
        this.channels = channels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id goes through writeInt and readInt as a bare int with no type tag, so both sides
        // must agree on its position.
        dest.writeInt(this.categoryId);
        dest.writeString(this.categoryTitle);
        dest.writeString(this.categoryDesc);
        // the channel list is always parceled, null included
        dest.writeList(this.channels);

    }

    public ChannelsObjectData() {
    }

    protected ChannelsObjectData(Parcel in) {
        this.categoryId = in.readInt();
        this.categoryTitle = in.readString();
        this.categoryDesc = in.readString();
        // readArrayList resolves the element classes recorded by writeList with Channel's class
        // loader and returns null if a null list was written, so channels can be null after
        // unparceling.
        this.channels = in.readArrayList(Channel.class.getClassLoader());

    }

    public static final Parcelable.Creator<ChannelsObjectData> CREATOR = new Parcelable.Creator<ChannelsObjectData>() {
        @Override
        public ChannelsObjectData createFromParcel(Parcel source) {
            return new ChannelsObjectData(source);
        }

        @Override
        public ChannelsObjectData[] newArray(int size) {
            return new ChannelsObjectData[size];
        }
    };
}
