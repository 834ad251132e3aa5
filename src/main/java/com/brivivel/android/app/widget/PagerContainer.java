/*
 * FrameLayout that hosts a ViewPager and lets touches anywhere in the container drive it. Child
 * clipping is off so that parts of pages outside the pager's own bounds can show. The first
 * ViewPager child becomes the pager, and the container listens to its page changes. It redraws
 * itself on scroll callbacks only while a scroll is in progress.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {

    private ViewPager pager;
    private final Point center = new Point();
    private final Point initialTouch = new Point();
    private boolean needsRedraw;

    public PagerContainer(Context context) {
        this(context, null);
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only the first ViewPager child is adopted. Later ones are not wired.
        if (pager == null && child instanceof ViewPager) {
            pager = (ViewPager) child;
            pager.addOnPageChangeListener(this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Center of the container in its own coordinates, which all touch events are re-based on.
        center.x = w / 2;
        center.y = h / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pager == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every event of a gesture is shifted by (center - initial touch), so a drag
                // starting anywhere behaves as if it started at the center. Example: center (200,
                // 100) and down at (50, 80) give offset (150, 20), so a move at (30, 80) arrives
                // as (180, 100), a 20 px leftward drag.
                initialTouch.x = (int) ev.getX();
                initialTouch.y = (int) ev.getY();
                break;
            default:
                break;
        }
        ev.offsetLocation(center.x - initialTouch.x, center.y - initialTouch.y);
        // The pager's result decides whether the container keeps receiving the gesture.
        return pager.dispatchTouchEvent(ev);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // needsRedraw is true only between a non-idle scroll state and the return to idle.
        if (needsRedraw) {
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        needsRedraw = state != ViewPager.SCROLL_STATE_IDLE;
    }
}
