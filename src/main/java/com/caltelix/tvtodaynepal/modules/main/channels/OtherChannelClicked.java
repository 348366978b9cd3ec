/*
 * Callback passing a chosen channel's title, name, URL, hosting Activity and integer play type.
 */
package com.caltelix.tvtodaynepal.modules.main.channels;

import android.app.Activity;

public interface OtherChannelClicked {

    public void channelClick(String channelTitle, String channelName, String channelUrl, Activity activity, int playType);
}
