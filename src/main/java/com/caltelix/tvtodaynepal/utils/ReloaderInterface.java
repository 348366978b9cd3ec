/*
 * Lets a caller ask an implementer to reload channels or movies.
 */
package com.caltelix.tvtodaynepal.utils;

public interface ReloaderInterface {
    void reloadChannels();

    void reloadMovies();
}
