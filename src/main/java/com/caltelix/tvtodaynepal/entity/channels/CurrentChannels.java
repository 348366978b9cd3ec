/*
 * Plain holder pairing a list of Channel objects with an int position; it is neither parceled nor
 * stored.
 */
package com.caltelix.tvtodaynepal.entity.channels;

import java.util.ArrayList;

public class CurrentChannels {
    int position;
    ArrayList<Channel> channelArrayList;

    public ArrayList<Channel> getChannelArrayList() {
        return channelArrayList;
    }

    public int getPosition() {
        return position;
    }

    public void setChannelArrayList(ArrayList<Channel> channelArrayList) {
        this.channelArrayList = channelArrayList;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
