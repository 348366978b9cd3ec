/*
 * Holds shared static configuration: the API base URL, OAuth client values and user-facing error
 * texts.
 */
package com.dordevex.utils;

public class LinkConfig {

    /**
     * Read once, when this class is initialized, from host() of another class also named
     * LinkConfig; the field is not final, so code can reassign it.
     */
    public static String BASE_URL = com.caltelix.tvtodaynepal.utils.LinkConfig.host();

    /** OAuth client of the TV-shows API, sent to oauth/token by its host app and player. */
    public static int CLIENT_ID = 2;
    public static String CLIENT_SECRET = "tvshows-android-secret";
    public static String GRANT_TYPE = "client_credentials";

    public static final String PLACEMENT_ID_FACEBOOK = "YOUR_FACEBOOK_PLACEMENT_ID";
    public static String SUCCESS_MESSAGE = "Success";

    public static String ERROR_API = "Problem encountered while connecting to server. Please try again. If this problem continues, Please contact Acme Streaming Customer Service at support@acme.example.";
    /**
     * One message per kind of connection failure, each named after the exception type it
     * describes.
     */
    public static String ERROR_CONNECT_EXCEPTION = "Error: Couldn't connect to server. Please check your network connection.";
    public static String ERROR_DATA_COULD_NOTBE_FETCHED = "Error: Data could not be fetched.";
    public static String ERROR_HTTP_EXCEPTION = "Error: No Internet Connection.";
    public static String ERROR_INTERNAL_SERVER_EXCEPTION = "Error: Internal server error.";
    public static String ERROR_SOCKET_TIMEOUT_EXCEPTION = "Error: Connection timed out.";
    public static String ERROR_UNKNOWN_HOST_EXCEPTION = "Error: Couldn't connect to server.";
}
