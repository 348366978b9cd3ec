/*
 * Uses a Handler on the thread that builds the view to post a runnable that moves one page and
 * then reposts itself. The loop starts with startAutoScroll and ends when the view leaves its
 * window, and interval is shared between the two.
 */
package com.caltelix.tvtodaynepal.utils;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for the movie banner slider that moves to the next page on its own and wraps from the
 * last page back to the first.
 */
public class AutoScrollViewPagerMain extends ViewPager {

    private final Handler handler = new Handler();
    private int interval;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With no adapter or a single page the move is skipped but the task still reposts, so
            // paging begins by itself once pages arrive.
            if (adapter != null && adapter.getCount() > 1) {
                // The modulo makes the pager wrap: with 4 pages, page 3 goes to (3 + 1) % 4 = 0.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPagerMain(Context context) {
        super(context);
    }

    public AutoScrollViewPagerMain(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts (or restarts) moving one page every delayMillis ms until the view leaves its window.
     */
    public void startAutoScroll(int delayMillis) {
        interval = delayMillis;
        // Drops any pending run first, so repeated calls never leave two loops posting.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, delayMillis);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this removal the runnable would keep reposting and keep this view referenced
        // after it is gone.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
