/*
 * Wraps LinearLayoutManager with a switch that can block scrolling: each scroll query is the base
 * answer ANDed with a flag, so turning the flag off stops scrolling along either axis and turning
 * it back on restores the base behavior.
 */
package com.brivivel.android.app.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Add ability to enable and disable scrolling.
 */
public class LinearLayoutManagerExtended extends LinearLayoutManager {

    /**
     * Starts true so the manager behaves as a plain LinearLayoutManager until it is disabled.
     */
    private boolean scrollingEnabled = true;

    public LinearLayoutManagerExtended(Context context) {
        super(context);
    }

    public LinearLayoutManagerExtended(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LinearLayoutManagerExtended(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollingEnabled(boolean scrollingEnabled) {
        this.scrollingEnabled = scrollingEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return super.canScrollVertically() && scrollingEnabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        return super.canScrollHorizontally() && scrollingEnabled;
    }
}
