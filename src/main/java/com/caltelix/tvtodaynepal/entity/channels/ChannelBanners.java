package com.caltelix.tvtodaynepal.entity.channels;

import io.realm.RealmObject;

/**
 * The channel banners kept in Realm; the screens only look whether one is stored.
 */
public class ChannelBanners extends RealmObject {
}
