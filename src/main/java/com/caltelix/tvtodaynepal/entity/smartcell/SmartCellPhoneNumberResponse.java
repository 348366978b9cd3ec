package com.caltelix.tvtodaynepal.entity.smartcell;

import com.caltelix.tvtodaynepal.apimanger.ResponseErrorCode;

/**
 * Answer of a SmartCell OTP or unsubscribe request (error and ResponseCode only).
 */
public class SmartCellPhoneNumberResponse extends ResponseErrorCode {
}
