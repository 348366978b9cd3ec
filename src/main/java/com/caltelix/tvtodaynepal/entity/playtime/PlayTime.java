/*
 * Groups play records into channel entries under the JSON key "channels" and movie entries under
 * "movies". Both lists are Realm lists, so the whole tree can be stored by Realm. In a Parcel it
 * travels as two typed lists in a fixed order. Either list stays null when the JSON lacks its key,
 * since the fields start as null.
 */
package com.caltelix.tvtodaynepal.entity.playtime;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

public class PlayTime extends RealmObject implements Parcelable {


    public static final Creator<PlayTime> CREATOR = new Creator<PlayTime>() {
        @Override
        public PlayTime createFromParcel(Parcel source) {
            return new PlayTime(source);
        }

        @Override
        public PlayTime[] newArray(int size) {
            return new PlayTime[size];
        }
    };
    @SerializedName("channels")
    @Expose
    private RealmList<PlayDurationChannel> playchannel = null;
    @SerializedName("movies")
    @Expose
    private RealmList<PlayDurationMovies> playMovies = null;

    public PlayTime() {
    }

    /**
     * Returns the field under the wider List type, while getPlaychannel returns the RealmList
     * itself.
     */
    public List<PlayDurationMovies> getPlayMovies() {
        return playMovies;
    }

    public RealmList<PlayDurationChannel> getPlaychannel() {
        return playchannel;
    }

    public void setPlayMovies(RealmList<PlayDurationMovies> playMovies) {
        this.playMovies = playMovies;
    }

    public void setPlaychannel(RealmList<PlayDurationChannel> playchannel) {
        this.playchannel = playchannel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(playchannel);
        dest.writeTypedList(playMovies);
    }

    protected PlayTime(Parcel in) {
        // Channels are read first because writeToParcel writes them first; each list gets a fresh
        // RealmList for readTypedList to fill.
        playchannel = new RealmList<>();
        in.readTypedList(playchannel, PlayDurationChannel.CREATOR);
        playMovies = new RealmList<>();
        in.readTypedList(playMovies, PlayDurationMovies.CREATOR);
    }
}
