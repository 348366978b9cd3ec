/*
 * Wraps a PlayTime found under the JSON key "data". Unlike the classes it holds, it is not a Realm
 * object, only a Parcelable.
 */
package com.caltelix.tvtodaynepal.entity.playtime;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PlayVideo implements Parcelable {


    public static final Creator<PlayVideo> CREATOR = new Creator<PlayVideo>() {
        @Override
        public PlayVideo createFromParcel(Parcel in) {
            return new PlayVideo(in);
        }

        @Override
        public PlayVideo[] newArray(int size) {
            return new PlayVideo[size];
        }
    };
    @SerializedName("data")
    private PlayTime playTime;

    protected PlayVideo(Parcel in) {
        // readParcelable needs PlayTime's class loader to find the class named in the parcel and
        // its CREATOR.
        playTime = in.readParcelable(PlayTime.class.getClassLoader());
    }

    public PlayVideo() {

    }

    public PlayTime getPlayTime() {
        return playTime;
    }

    public void setPlayTime(PlayTime playTime) {
        this.playTime = playTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(playTime, flags);
    }
}
