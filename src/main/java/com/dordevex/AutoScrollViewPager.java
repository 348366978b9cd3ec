/*
 * Adds no behaviour: both constructors pass straight through, so layouts that name this class get
 * the same loop that startAutoScroll starts.
 */
package com.dordevex;

import android.content.Context;
import android.util.AttributeSet;

import com.caltelix.tvtodaynepal.utils.AutoScrollViewPagerMain;

/**
 * The TV-show banner slider: the app's auto-scrolling pager under the name this library's layout
 * and TvShowFragment use.
 */
public class AutoScrollViewPager extends AutoScrollViewPagerMain {

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
