/*
 * Gson fills the three lists from the single_channels, single_movies and movie_packages keys, and
 * there are no setters. A key missing from the answer leaves its list null rather than empty, so
 * readers must check before they iterate.
 */
package com.caltelix.tvtodaynepal.entity.purchaseditems;

import com.caltelix.tvtodaynepal.entity.channels.Channel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's purchases: single channels, single movies and movie packages.
 */
public class PurchasedItems {
    @SerializedName("single_channels")
    @Expose
    private List<Channel> singleChannels;

    @SerializedName("single_movies")
    @Expose
    private List<SingleMovie> singleMovies;

    @SerializedName("movie_packages")
    @Expose
    private List<MoviePackage> moviePackages;

    public List<Channel> getSingleChannels() {
        return singleChannels;
    }

    public List<SingleMovie> getSingleMovies() {
        return singleMovies;
    }

    public List<MoviePackage> getMoviePackages() {
        return moviePackages;
    }
}
