package com.caltelix.tvtodaynepal.entity.search;

import com.caltelix.tvtodaynepal.apimanger.ResponseErrorCode;

/**
 * Error body of a movie search: error and ResponseCode, from ResponseErrorCode.
 */
public class SearchFailureData extends ResponseErrorCode {
}
