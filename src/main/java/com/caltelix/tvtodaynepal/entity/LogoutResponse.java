package com.caltelix.tvtodaynepal.entity;

/**
 * Answer to a logout; the screens read no field of it.
 */
public class LogoutResponse {
}
