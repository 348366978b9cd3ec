package com.caltelix.tvtodaynepal.utils;

/**
 * Date formatting helper of the purchased-items list; the list only creates it.
 */
public class FormatDate {
}
