package com.caltelix.tvtodaynepal.entity.coupon;

import com.caltelix.tvtodaynepal.apimanger.ResponseErrorCode;

/**
 * Answer of the campaign coupon request; only the inherited error and ResponseCode are read.
 */
public class CouponResponse extends ResponseErrorCode {
}
