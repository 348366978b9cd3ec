/*
 * Gson fills recentlyAdded from the "recently_added" array, and Realm stores it as a RealmList of
 * links to Channel rows keyed by channelId.
 */
package com.caltelix.tvtodaynepal.entity.channels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import lombok.Getter;
import lombok.Setter;

/**
 * The featured channels, kept in Realm: the recently added ones, newest first.
 */
@Getter
@Setter
public class ChannelFeatured extends RealmObject {

    @SerializedName("recently_added")
    @Expose
    private RealmList<Channel> recentlyAdded;
}
