package com.caltelix.tvtodaynepal.entity.news;

/**
 * The news sources answer; the screens read no field of it.
 */
public class NewsCategory {
}
