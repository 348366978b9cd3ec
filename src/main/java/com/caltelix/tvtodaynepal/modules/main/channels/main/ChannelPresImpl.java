/*
 * Presenter between a ChannelView and a ChannelModel: each get call is forwarded unchanged to the
 * model, and the model reports back through this object's listener methods, which pass results and
 * error messages straight to the view.
 */
package com.caltelix.tvtodaynepal.modules.main.channels.main;

import com.caltelix.tvtodaynepal.entity.channels.ChannelFeatured;
import com.caltelix.tvtodaynepal.entity.channels.ChannelsData;
import com.caltelix.tvtodaynepal.entity.homedata.DatumHome;
import com.caltelix.tvtodaynepal.entity.homedata.HomeData;
import com.caltelix.tvtodaynepal.modules.main.channels.ChannelApiInterface;

import java.util.List;

public class ChannelPresImpl implements ChannelApiInterface.ChannelPres,ChannelApiInterface.ChannelListener {

    ChannelApiInterface.ChannelInteractor interactor;
    ChannelApiInterface.ChannelView view;

    public ChannelPresImpl(ChannelApiInterface.ChannelView view) {
        this.view = view;
        // Passing this as the listener closes the loop. Since ChannelModel opens a Realm in its
        // constructor, the presenter must be built on the main thread, where results later arrive.
        interactor = new ChannelModel(this);

    }

    @Override
    public void getBanners(String key, String type) {
        interactor.askBanners(key,type);
    }

    @Override
    public void getChannelList(String authorization, String with) {
        interactor.askChannelList(authorization,with);
    }

    @Override
    public void getChannelFeatured(String authorization) {
        interactor.askChannelFeatured(authorization);
    }

    @Override
    public void getChannels(String type) {
        interactor.askChannels(type);
    }

    /**
     * msg is already user text, produced by ChannelModel from non-200 responses or thrown errors.
     */
    @Override
    public void onError(String msg) {
        view.onError(msg);
    }

    @Override
    public void takeBanners(HomeData homeData) {
        view.setBanners(homeData);
    }

    @Override
    public void takeChannels(DatumHome homeData) {
        view.setChannels(homeData);
    }

    @Override
    public void takeChannelFeatured(ChannelFeatured list) {
        view.setChannelFeatured(list);
    }

    @Override
    public void takeChannelList(List<ChannelsData> list) {
        view.setChannelList(list);
    }
}
