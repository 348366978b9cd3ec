/*
 * Makes room for the prefix by widening the left padding on the first measure, then paints the
 * prefix in onDraw at the old padding edge on the first line's baseline.
 */
package com.caltelix.tvtodaynepal.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Phone number field that draws the country code "+977 " in front of the text. The prefix is only
 * drawn: {@link #getText()} holds the bare number, e.g. "9800000000".
 */
public class PrefixEditText extends AppCompatEditText {

    private static final String PREFIX = "+977 ";

    /**
     * -1 means not measured yet; afterwards the field holds the left edge where the prefix is
     * drawn.
     */
    private int originalLeftPadding = -1;

    public PrefixEditText(Context context) {
        super(context);
    }

    public PrefixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Widens the left padding once by the prefix width so the text starts after the prefix.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (originalLeftPadding == -1) {
            originalLeftPadding = getCompoundPaddingLeft();
            // Example: a prefix 40 px wide and a left padding of 16 px give a padding of 56, so
            // typed text starts where the prefix ends. The -1 check keeps later measures from
            // widening the padding again.
            setPadding((int) (getPaint().measureText(PREFIX) + getPaddingLeft()),
                    getPaddingTop(), getPaddingRight(), getPaddingBottom());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText(PREFIX, originalLeftPadding + getScrollX(), getLineBounds(0, null), getPaint());
    }
}
