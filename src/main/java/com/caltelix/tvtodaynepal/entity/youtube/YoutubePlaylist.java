package com.caltelix.tvtodaynepal.entity.youtube;

/**
 * The answer to the YouTube featured playlist request; no field of it is read.
 */
public class YoutubePlaylist {
}
