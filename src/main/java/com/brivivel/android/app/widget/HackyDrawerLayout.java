/*
 * Drawer layout that records the last disallow-intercept request and, for multi-pointer events
 * while interception is disallowed, allows it again for the duration of that dispatch. Any
 * IllegalArgumentException thrown while dispatching is swallowed and the event is reported
 * unhandled.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Workaround for incorrect touch handling with multitouch and nested scrolling children.
 */
public class HackyDrawerLayout extends DrawerLayout {

    public HackyDrawerLayout(Context context) {
        super(context);
    }

    public HackyDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HackyDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Mirrors the last value passed to requestDisallowInterceptTouchEvent, including the calls
     * made from dispatchTouchEvent.
     */
    private boolean isDisallowIntercept = false;

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        isDisallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            if (ev.getPointerCount() > 1 && isDisallowIntercept) {
                requestDisallowInterceptTouchEvent(false);
                boolean handled = super.dispatchTouchEvent(ev);
                // Restores the disallow request so it still holds for later single-pointer events;
                // this call also sets the flag back to true.
                requestDisallowInterceptTouchEvent(true);
                return handled;
            } else {
                return super.dispatchTouchEvent(ev);
            }
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

}
