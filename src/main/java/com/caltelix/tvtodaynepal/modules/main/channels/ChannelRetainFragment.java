/*
 * Holds channel-screen state in a fragment that is kept across activity recreation by
 * setRetainInstance: the category and channel lists, the current channel, a pager position, a link
 * and a playback position. A host can store values before a configuration change and read them
 * back afterwards. The accessors are plain getters and setters with no validation, and object
 * fields read as null and numeric ones as 0 until set.
 */
package com.caltelix.tvtodaynepal.modules.main.channels;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.caltelix.tvtodaynepal.entity.channels.Channel;
import com.caltelix.tvtodaynepal.entity.channels.ChannelsData;
import com.caltelix.tvtodaynepal.entity.channels.CurrentChannels;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class ChannelRetainFragment extends Fragment {

    private List<ChannelsData> channelCategories;
    private List<Channel> channelList;
    private Channel currentChannel;
    private CurrentChannels currentChannels;
    private int viewPagerPos;
    private String channelLink;
    private long videoPosition;



    /**
     * Fragments need a public no-argument constructor because the framework recreates them
     * reflectively when restoring state.
     */
    public ChannelRetainFragment() {
        // Required empty public constructor
    }

    public List<ChannelsData> getChannelCategories() {
        return channelCategories;
    }

    public String getChannelLink() {
        return channelLink;
    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    public Channel getCurrentChannel() {
        return currentChannel;
    }

    public CurrentChannels getCurrentChannels() {
        return currentChannels;
    }

    public long getVideoPosition() {
        return videoPosition;
    }

    public int getViewPagerPos() {
        return viewPagerPos;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining keeps this same instance, with its fields, when the host activity is destroyed
        // and recreated for a configuration change; onCreate is not called again for it then.
        setRetainInstance(true);
    }

    public void setChannelCategories(List<ChannelsData> channelCategories) {
        this.channelCategories = channelCategories;
    }

    public void setChannelLink(String channelLink) {
        this.channelLink = channelLink;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }

    public void setCurrentChannel(Channel currentChannel) {
        this.currentChannel = currentChannel;
    }

    public void setCurrentChannels(CurrentChannels currentChannels) {
        this.currentChannels = currentChannels;
    }

    public void setVideoPosition(long videoPosition) {
        this.videoPosition = videoPosition;
    }

    public void setViewPagerPos(int viewPagerPos) {
        this.viewPagerPos = viewPagerPos;
    }
}
