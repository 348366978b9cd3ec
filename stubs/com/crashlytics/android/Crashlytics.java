package com.crashlytics.android;

/**
 * Stands in for Crashlytics' {@code Crashlytics} kit: a kit to register with Fabric, which
 * reports nothing.
 */
public class Crashlytics {
}
