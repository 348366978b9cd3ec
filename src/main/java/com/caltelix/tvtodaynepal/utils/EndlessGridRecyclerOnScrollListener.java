/*
 * Passes the grid manager on as a LinearLayoutManager, which GridLayoutManager extends, so the
 * parent's item-count checks apply unchanged.
 */
package com.caltelix.tvtodaynepal.utils;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * {@link EndlessRecyclerOnScrollListener} for a grid; positions are counted per item, not per row.
 */
public abstract class EndlessGridRecyclerOnScrollListener extends EndlessRecyclerOnScrollListener {

    public EndlessGridRecyclerOnScrollListener(GridLayoutManager layoutManager) {
        super(layoutManager);
    }
}
