/*
 * Classifies touch gestures by direction for the parent views' intercept checks, and runs an
 * optional action on each ACTION_DOWN before the event reaches the GestureDetector.
 */
package com.brivivel.android.app.widget.recyclerview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import rx.functions.Action0;

public class ScrollDetector {

    private final GestureDetector gestureDetector;
    private Action0 onScrollStartAction;

    public ScrollDetector(Context context) {
        this.gestureDetector = new GestureDetector(context, new ScrollDirectionListener());
    }

    boolean handleTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            notifyScrollStarted();

        return this.gestureDetector.onTouchEvent(event);
    }

    private void notifyScrollStarted() {
        if (onScrollStartAction != null)
            onScrollStartAction.call();
    }

    private static class ScrollDirectionListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // True only when the vertical step exceeds the horizontal one: distanceX 3 with
            // distanceY 10 gives true, 12 with 4 gives false, and ties count as horizontal.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }

    public void setOnScrollStartAction(Action0 onScrollStartAction) {
        this.onScrollStartAction = onScrollStartAction;
    }

}
