/*
 * Holds a single DataNews in a static field; it is null until assigned.
 */
package com.caltelix.tvtodaynepal.utils;

import com.caltelix.tvtodaynepal.entity.news.DataNews;

public class DataProvider {
    public static DataNews dataNews;
}
