/*
 * Works the same as VODHorizontalRecyclerAdapter with viewAll set to true: large
 * view_all_single_movie tiles, no video count, and a tap opens the player.
 */
package com.caltelix.tvtodaynepal.adapter.vod;

import android.app.Activity;

import com.caltelix.tvtodaynepal.entity.vod.SingleVOD;
import com.caltelix.tvtodaynepal.modules.main.vod.VODFragment;

import java.util.List;

/**
 * The VOD tab's list of playlists: the same playlist tiles as the home rows, in the larger
 * view-all form.
 */
public class VODRecyclerAdapter extends VODHorizontalRecyclerAdapter {

    public VODRecyclerAdapter(List<SingleVOD> vodList, Activity activity, VODFragment vodFragment) {
        super(activity, vodList, true);
    }
}
