package com.caltelix.tvtodaynepal.entity.payment;

/**
 * Answer of a refused single movie purchase (code 203); no field of it is read.
 */
public class SingleMovieBuyFailureData {
}
