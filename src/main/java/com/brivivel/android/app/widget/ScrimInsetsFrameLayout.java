/*
 * A frame layout that captures the system window insets it receives and passes them to a
 * registered callback. A static helper finds the first such layout under an activity's content
 * view and makes the given fragment its callback, or clears the callback when the fragment does
 * not implement the interface. Insets that arrived before a callback was set are delivered as soon
 * as one is registered.
 */
package com.brivivel.android.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayDeque;
import java.util.Deque;

public class ScrimInsetsFrameLayout extends FrameLayout {

    private Rect insets;
    private OnInsetsCallback onInsetsCallback;

    public ScrimInsetsFrameLayout(Context context) {
        super(context);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static void applyInsetCallback(Activity activity, Object fragment) {
        if (activity == null) {
            return;
        }
        // Returns early, without changing any callback, when the activity has no such layout.
        ScrimInsetsFrameLayout layout = find(activity.findViewById(android.R.id.content));
        if (layout != null) {
            // A fragment that does not implement the callback clears any earlier one, so a stale
            // fragment stops receiving insets.
            layout.setOnInsetsCallback(fragment instanceof OnInsetsCallback ? (OnInsetsCallback) fragment : null);
        }
    }

    /**
     * Breadth-first search from the root, so the match closest to the top of the hierarchy wins
     * over deeper ones.
     */
    private static ScrimInsetsFrameLayout find(View root) {
        Deque<View> queue = new ArrayDeque<>();
        if (root != null) {
            queue.add(root);
        }
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view instanceof ScrimInsetsFrameLayout) {
                return (ScrimInsetsFrameLayout) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return null;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected boolean fitSystemWindows(Rect insets) {
        // Copied, so later changes to the framework's rect do not alter the stored insets.
        this.insets = new Rect(insets);
        setWillNotDraw(true);
        if (onInsetsCallback != null) {
            onInsetsCallback.onInsetsChanged(this.insets);
        }
        // Returning true consumes the insets, so this layout's children do not get them through
        // this path.
        return true;
    }

    public void setOnInsetsCallback(OnInsetsCallback onInsetsCallback) {
        this.onInsetsCallback = onInsetsCallback;
        // Replays the stored insets to a callback registered after the last inset dispatch.
        if (onInsetsCallback != null && insets != null) {
            onInsetsCallback.onInsetsChanged(insets);
        }
    }

    public interface OnInsetsCallback {
        void onInsetsChanged(Rect insets);
    }
}
