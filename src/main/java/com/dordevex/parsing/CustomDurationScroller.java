/*
 * A Scroller that multiplies the duration of every five-argument startScroll call by a settable
 * factor. With the default factor of 1, durations are unchanged.
 */
package com.dordevex.parsing;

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

    /**
     * Takes effect only for scrolls started after this call.
     */
    public void setScrollDurationFactor(double scrollFactor) {
        this.scrollFactor = scrollFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The product is truncated to int. For example, 250 with factor 2 gives 500, and 250 with
        // factor 0.3 gives 75.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
    }
}
