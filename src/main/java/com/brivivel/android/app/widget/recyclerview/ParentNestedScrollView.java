package com.brivivel.android.app.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * This view controls vertical scrolling depending on user scrolling direction
 * and disables vertical scrolling for horizontal scroll direction so the child view always takes
 * user's horizontal scrolling.
 */
public class ParentNestedScrollView extends NestedScrollView {

    private ScrollDetector scrollDetector;

    public ParentNestedScrollView(Context context) {
        super(context);
    }

    public ParentNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollDetector(ScrollDetector scrollDetector) {
        this.scrollDetector = scrollDetector;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The detector runs first and on every event, ACTION_DOWN included, so its gesture state
        // stays complete; with super first, short-circuiting would skip it whenever super
        // declines.
        boolean isLookNormal = scrollDetector != null ? scrollDetector.handleTouchEvent(ev) : true;
        // The detector can only veto interception, never force it. With no detector, interception
        // is exactly that of NestedScrollView.
        return super.onInterceptTouchEvent(ev) && isLookNormal;
    }
}
