/*
 * Lombok generates the getter and setter for channels. Gson fills the list from the channels key
 * and leaves it null when the key is absent.
 */
package com.caltelix.tvtodaynepal.entity.pushnotification;

import com.caltelix.tvtodaynepal.entity.channels.Channel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The channels a push opens, to play the one the push names.
 */
@Getter
@Setter
public class PushPlayChannel {

    @SerializedName("channels")
    @Expose
    private List<Channel> channels;
}
