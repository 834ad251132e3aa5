/*
 * Infers soft keyboard changes from the height of the window's visible frame, acting as a global
 * layout listener on the activity's decor view. startWatching must run before layouts are
 * reported, and each layout compares the new visible height with the one from the previous layout;
 * stopWatching unregisters and clears that baseline.
 */
package com.brivivel.android.app.widget.search;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardWatchdog implements ViewTreeObserver.OnGlobalLayoutListener {

    private static final int MIN_KEYBOARD_HEIGHT = 250;
    private View activityRootView;
    private final Rect windowVisibleFrame = new Rect();
    private int activityRootViewHeight;
    private SoftKeyboardListener keyboardListener;

    public void startWatching(Activity activity, SoftKeyboardListener listener) {
        activityRootView = activity.getWindow().getDecorView();
        this.keyboardListener = listener;

        ViewTreeObserver vto = activityRootView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(this);
    }

    public void stopWatching() {
        keyboardListener = null;

        if (activityRootView != null) {
            ViewTreeObserver vto = activityRootView.getViewTreeObserver();

            vto.removeOnGlobalLayoutListener(this);
        }

        activityRootViewHeight = 0;
    }

    @Override
    public void onGlobalLayout() {
        activityRootView.getWindowVisibleDisplayFrame(windowVisibleFrame);

        final int heightDiff = windowVisibleFrame.height();
        // A zero baseline marks the first layout after a start or stop, which only records the
        // height.
        if (activityRootViewHeight != 0 && keyboardListener != null) {
            // Only jumps of more than 250 px count: 1800 to 1000 reports shown, 1000 to 1800
            // reports hidden, and a change of 200 reports nothing but still becomes the new
            // baseline.
            if (activityRootViewHeight > heightDiff + MIN_KEYBOARD_HEIGHT) {
                keyboardListener.onKeyboardShown();
            } else if (activityRootViewHeight + MIN_KEYBOARD_HEIGHT < heightDiff) {
                keyboardListener.onKeyboardHidden();
            }
        }

        activityRootViewHeight = heightDiff;
    }

    public boolean isKeyboardVisible() {
        if (activityRootView == null) {
            return false;
        }

        activityRootView.getWindowVisibleDisplayFrame(windowVisibleFrame);
        final int heightDiff = activityRootView.getHeight() - windowVisibleFrame.height();
        return heightDiff > MIN_KEYBOARD_HEIGHT;
    }

    public interface SoftKeyboardListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }
}
