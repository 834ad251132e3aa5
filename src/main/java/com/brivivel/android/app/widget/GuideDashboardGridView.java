/*
 * Grid view with the vertical scrollbar hidden in every constructor, whose touch handling passes
 * only down and up events to GridView and reports every other action, moves included, as
 * unhandled.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class GuideDashboardGridView extends GridView {

    public GuideDashboardGridView(Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
    }

    public GuideDashboardGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
    }

    public GuideDashboardGridView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        setVerticalScrollBarEnabled(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // getAction keeps the pointer-index bits, so secondary-pointer events also fall through to
        // false, and with no move events the grid receives no drag gestures.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
                return super.onTouchEvent(ev);
        }
        return false;
    }

}
