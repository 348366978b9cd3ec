/*
 * Sees touches before the RecyclerView handles them and runs each one through a GestureDetector
 * that answers true only for a single tap's up event. On that event it reports the child under the
 * finger, then lets the touch continue.
 */
package com.caltelix.tvtodaynepal.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a tap on a RecyclerView row with the row's adapter position. Unlike
 * {@link com.dordevex.utils.RecyclerItemClickListener} it needs no RecyclerView up front and has
 * no long click.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here makes the detector's onTouchEvent true only on a tap's up
                // event, so drags and long presses report nothing.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
        // The row is found from this event's coordinates, which is where the finger lifted.
        View childView = view.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
            // getChildAdapterPosition can be RecyclerView.NO_POSITION (-1) for a row being
            // removed, and the listener receives that value unchanged.
            listener.onItemClick(childView, view.getChildAdapterPosition(childView));
        }
        // The tap still reaches the row's own views.
        return false;
    }

    /**
     * Left empty because onInterceptTouchEvent never returns true, so the RecyclerView never
     * routes events here.
     */
    @Override
    public void onTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Receives the tapped row and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
