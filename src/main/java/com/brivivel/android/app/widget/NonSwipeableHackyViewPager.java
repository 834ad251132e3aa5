/*
 * ViewPager whose swipe gestures can be switched off, and which treats an IllegalArgumentException
 * from its touch handling as an unhandled event. When swiping is off, it neither intercepts nor
 * handles touches, so children keep receiving events and dragging does not page. Page changes made
 * in code are not affected.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** Swallows the "pointerIndex out of range" crash of ViewPager with multi-touch. */
public class NonSwipeableHackyViewPager extends ViewPager {

    private boolean swipeEnabled = true;

    public NonSwipeableHackyViewPager(Context context) {
        super(context);
    }

    public NonSwipeableHackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves the whole gesture to the child views.
        if (!swipeEnabled) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The event is dropped instead of crashing the app.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
