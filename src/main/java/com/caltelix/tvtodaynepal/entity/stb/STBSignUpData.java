package com.caltelix.tvtodaynepal.entity.stb;

/**
 * Answer of a set-top box sign-up; no field of it is read.
 */
public class STBSignUpData {
}
