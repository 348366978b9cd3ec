/*
 * Passes requests from a channel-playing view to the model and sends the model's results back to
 * that view, acting as both presenter and the model's listener. Each get method forwards to the
 * matching ask method of the ChannelPlayingModel it creates. Each take or error callback forwards
 * its argument unchanged to the matching view method.
 */
package com.caltelix.tvtodaynepal.modules.main.channels.playing;

import com.caltelix.tvtodaynepal.entity.channels.Epg;
import com.caltelix.tvtodaynepal.entity.channels.OneDayEPGList;
import com.caltelix.tvtodaynepal.entity.channels.Streaming;
import com.caltelix.tvtodaynepal.modules.main.channels.ChannelApiInterface;

import java.util.List;

public class ChannelPlayingPresImpl implements ChannelApiInterface.ChannelPlayingPres, ChannelApiInterface.ChannelPlayingListener {
    ChannelApiInterface.ChannelPlayingView view;
    ChannelApiInterface.ChannelPlayingInteractor interactor;

    public ChannelPlayingPresImpl(ChannelApiInterface.ChannelPlayingView view) {
        this.view = view;
        // Passing this makes the presenter the model's listener, so results come back through the
        // take and error methods of this object.
        interactor = new ChannelPlayingModel(this);
    }

    @Override
    public void takeChannelEpg(List<Epg> channelEpgList) {
        view.setChannelEpg(channelEpgList);
    }

    @Override
    public void takeChannelPlaying(Streaming streaming) {
        view.setChannelPlaying(streaming);
    }

    @Override
    public void takeOneDayEpg(OneDayEPGList epgList) {
        view.setOneDayEpg(epgList);
    }

    @Override
    public void getChannelEpg(String channel_id) {
        interactor.askChannelEpg(channel_id);
    }

    @Override
    public void getChannelPlaying(String id, int position, String channelSlug, String adRequestSlug) {
        interactor.askChannelPlaying(id, position, channelSlug, adRequestSlug);
    }

    @Override
    public void getOneDayChannelEpg(String channel_id) {
        interactor.askOneDayEpg(channel_id);
    }

    @Override
    public void onEpgError(String message) {
        view.onEpgError(message);
    }

    @Override
    public void onPlayError(String message) {
        view.onPlayError(message);
    }
}
