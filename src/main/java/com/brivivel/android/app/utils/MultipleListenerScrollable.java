/*
 * Fans the scroll events of one Scrollable out to any number of listeners. The constructor
 * installs a single callback on the source that forwards each event to every registered listener
 * in registration order. setScrollViewCallbacks here adds a listener instead of replacing one, and
 * the other methods delegate to the source.
 */
package com.brivivel.android.app.utils;

import android.view.ViewGroup;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.Scrollable;

import java.util.ArrayList;
import java.util.List;

public class MultipleListenerScrollable implements Scrollable {

    private final Scrollable source;
    /**
     * Listeners are only ever added, never removed, and are called in the order they were added.
     */
    private final List<ObservableScrollViewCallbacks> childCallbacks = new ArrayList<>();

    public MultipleListenerScrollable(Scrollable source) {
        this.source = source;
        source.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                for (ObservableScrollViewCallbacks callbacks : childCallbacks) {
                    callbacks.onScrollChanged(scrollY, firstScroll, dragging);
                }
            }

            @Override
            public void onDownMotionEvent() {
                for (ObservableScrollViewCallbacks callbacks : childCallbacks) {
                    callbacks.onDownMotionEvent();
                }
            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
                for (ObservableScrollViewCallbacks callbacks : childCallbacks) {
                    callbacks.onUpOrCancelMotionEvent(scrollState);
                }
            }
        });
    }

    @Override
    public void setScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        // Adds rather than replaces; a null listener would be stored and cause a
        // NullPointerException at the next forwarded event.
        childCallbacks.add(listener);
    }

    @Override
    public void scrollVerticallyTo(int y) {
        source.scrollVerticallyTo(y);
    }

    @Override
    public int getCurrentScrollY() {
        return source.getCurrentScrollY();
    }

    @Override
    public void setTouchInterceptionViewGroup(ViewGroup viewGroup) {
        source.setTouchInterceptionViewGroup(viewGroup);
    }
}
