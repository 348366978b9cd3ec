package com.caltelix.tvtodaynepal.entity.channels;

import com.caltelix.tvtodaynepal.apimanger.ResponseErrorCode;

/**
 * Answer to a report (a channel that failed to load, a buy click, a notification request):
 * only error and ResponseCode, from ResponseErrorCode.
 */
public class FailedToLoadSuccess extends ResponseErrorCode {
}
