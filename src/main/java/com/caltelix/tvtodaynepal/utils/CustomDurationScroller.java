/*
 * Scroller that multiplies the duration of each scroll started through startScroll by a settable
 * factor.
 */
package com.caltelix.tvtodaynepal.utils;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class CustomDurationScroller extends Scroller {

    private double scrollFactor = 1;

    public CustomDurationScroller(Context context) {
        super(context);
    }

    public CustomDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollDurationFactor(double scrollFactor) {
        this.scrollFactor = scrollFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // For example, a factor of 2.0 turns 250 ms into 500 ms. The product is truncated to int,
        // and the default factor of 1 leaves the duration unchanged.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
    }
}
