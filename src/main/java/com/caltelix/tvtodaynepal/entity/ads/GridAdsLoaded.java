package com.caltelix.tvtodaynepal.entity.ads;

/**
 * EventBus message: the grid ads have loaded.
 */
public class GridAdsLoaded {
}
