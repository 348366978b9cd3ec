package com.caltelix.tvtodaynepal.entity.movies;

import com.caltelix.tvtodaynepal.apimanger.ResponseErrorCode;

/**
 * Error body of a movie play request: error and ResponseCode, from ResponseErrorCode.
 */
public class StreamingFailure extends ResponseErrorCode {
}
