/*
 * Runs the end-of-list check on every scroll callback, using loading and previousTotal as a gate
 * that allows one onLoadMore call per growth of the adapter.
 */
package com.caltelix.tvtodaynepal.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the list is scrolled to within a few rows of its end. Pages count
 * from 1, the page already shown, so the first call asks for page 2. After a call no other is
 * made until the adapter has grown.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    /** Rows left below the last visible one when the next page is asked for. */
    private static final int VISIBLE_THRESHOLD = 5;

    private final LinearLayoutManager layoutManager;
    private int previousTotal = 0;
    /**
     * Starts true so that the first growth past a previousTotal of 0, when the first page arrives,
     * opens the gate.
     */
    private boolean loading = true;
    private int currentPage = 1;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // A larger item count means the requested page has arrived, so the count is recorded and
        // another request is allowed. If a load adds nothing, the count never grows and no further
        // call is made.
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // Example: with 40 items, 8 children on screen and the first visible at 27, 40 - 8 = 32 <=
        // 27 + 5 = 32, so the next page is requested.
        if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + VISIBLE_THRESHOLD) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    /**
     * Called with the page to load next (2, 3, ...).
     */
    public abstract void onLoadMore(int currentPage);
}
