/*
 * Holds a duration text that can be set but has no getter in this class.
 */
package com.caltelix.tvtodaynepal.entity.payment;

/**
 * One row of the buy dialog's duration spinner.
 */
public class BuySpinnerItem {
    private String duration;

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
