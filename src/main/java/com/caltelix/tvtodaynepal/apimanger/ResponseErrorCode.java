package com.caltelix.tvtodaynepal.apimanger;

/**
 * The app's name for the shared response base with the "error" and "ResponseCode" fields; it is
 * the same type as the TV-shows library's {@link com.dordevex.ResponseErrorCode}.
 */
public abstract class ResponseErrorCode extends com.dordevex.ResponseErrorCode {
}
