/*
 * Realm stores this one-field model and Gson fills it; the field is named playbackId but reads the
 * video_id key.
 */
package com.caltelix.tvtodaynepal.entity.vod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import lombok.Getter;
import lombok.Setter;

/**
 * One video of a VOD playlist, kept in Realm: the id the player plays.
 */
@Getter
@Setter
public class SingleVideo extends RealmObject {

    @SerializedName("video_id")
    @Expose
    private String playbackId;
}
