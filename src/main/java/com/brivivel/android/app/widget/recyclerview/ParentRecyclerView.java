/*
 * Intercepts a touch gesture only when the base RecyclerView would and an optional ScrollDetector
 * agrees, so mostly horizontal drags stay with the children. makeNestedScrollResponsive installs a
 * detector that, on each touch down, calls stopScroll on every direct child that is a
 * BaseHorizontalItemsGroup.
 */
package com.brivivel.android.app.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.widget.BaseHorizontalItemsGroup;

/**
 * This view controls vertical scrolling depending on user scrolling direction
 * and disables vertical scrolling for horizontal scroll direction so the child view always takes
 * user's horizontal scrolling.
 */
public class ParentRecyclerView extends RecyclerView {

    private ScrollDetector scrollDetector;

    public ParentRecyclerView(Context context) {
        super(context);
    }

    public ParentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollDetector(ScrollDetector scrollDetector) {
        this.scrollDetector = scrollDetector;
    }

    public void makeNestedScrollResponsive() {
        ScrollDetector scrollDetector = new ScrollDetector(getContext());
        scrollDetector.setOnScrollStartAction(() -> {
            // Only attached direct children are checked.
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (view instanceof BaseHorizontalItemsGroup) {
                    ((BaseHorizontalItemsGroup) view).stopScroll();
                }
            }
        });
        setScrollDetector(scrollDetector);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The detector is fed every event before the base check, so it sees the whole gesture;
        // with no detector set the base result alone decides.
        boolean isLookNormal = scrollDetector != null ? scrollDetector.handleTouchEvent(ev) : true;
        return super.onInterceptTouchEvent(ev) && isLookNormal;
    }
}
