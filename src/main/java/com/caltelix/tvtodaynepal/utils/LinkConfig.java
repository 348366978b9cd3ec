/*
 * Holds one mutable static host plus fixed string constants. Server addresses are meant to come
 * from host(), and setHost also writes the TV-shows library's BASE_URL so that both modules point
 * at the same server.
 */
package com.caltelix.tvtodaynepal.utils;

/**
 * The app's constants: the host of every server it talks to, the api key, the user types stored
 * with a login, fixed error texts and the eSewa merchant settings.
 */
public class LinkConfig {

    /**
     * The one host setting: every server address of the app (its API, the TV-shows API, the news
     * API, the ad server and the web pages) is made from it. The default comes from the system
     * property "tvtoday.host"; {@link #setHost(String)} changes it at run time.
     */
    private static String host = System.getProperty("tvtoday.host", "http://127.0.0.1:8080");

    /**
     * The host is read at call time, so any address built after setHost uses the new host.
     */
    public static String host() {
        return host;
    }

    /** Points every server of the app (and of its TV-shows library) at the given host. */
    public static void setHost(String newHost) {
        host = newHost;
        // Keeps com.dordevex.utils.LinkConfig.BASE_URL in step with host; changing host any other
        // way would leave the TV-show screens on the old server.
        com.dordevex.utils.LinkConfig.BASE_URL = newHost;
    }

    public static final String API_KEY = "tv-today-android-key";
    public static final String DEVICE_TYPE = "android";

    /** User types stored with the logged-in user; compared with equalsIgnoreCase. */
    public static final String LOGIN_NORMAL = "normal";
    public static final String LOGIN_ISP = "isp";
    public static final String LOGIN_FACEBOOK = "facebook";
    public static final String LOGIN_NCELL = "ncell";
    public static final String LOGIN_SMARTCELL = "smartcell";
    public static final String LOGIN_NTC = "ntc";
    public static final String LOGIN_STB = "stb";
    public static final String LOGIN_GUEST = "guest";

    /** Network types stored in VersionCheck by the channel screen. */
    public static final String MOBILE = "mobile";
    public static final String WIFI = "wifi";

    public static final String ERROR_404 = "Error: Not Found";

    /** Set when the app is opened from a notification, read by the splash and detail screens. */
    public static boolean IS_REDIRECT_NOTIFICATION = false;

    public static final String FACEBOOK_NATIVE_ADS_ANDROID = "YOUR_FACEBOOK_PLACEMENT_ID";

    public static final String ESEWA_MERCHANT_ID = "YOUR_ESEWA_MERCHANT_ID";
    public static final String ESEWA_MERCHANT_SECRET_KEY = "YOUR_ESEWA_SECRET_KEY";
    public static final String ESEWA_PRODUCT_ID = "topup";
    public static final String ESEWA_PRODUCT_NAME = "Balance top-up";
    public static String ESEWA_CALLBACK_URL = host + "/esewa/callback";
}
