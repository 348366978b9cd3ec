package com.caltelix.tvtodaynepal.entity.movies;

/**
 * EventBus message: the continue-watching list has changed.
 */
public class MovieContinueWatchingEventBus {
}
