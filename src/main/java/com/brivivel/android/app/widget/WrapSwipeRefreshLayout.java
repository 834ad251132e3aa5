package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivivel.android.app.R;

/**
 * A {@link SwipeRefreshLayout} that simply wraps its child (a list, etc),
 * and IGNORE children own boundary layout parameters. It uses the content child's measured height
 * as its own.
 */
public class WrapSwipeRefreshLayout extends SwipeRefreshLayout {

    // The resource id of the content view.
    private final int mContentId;

    /**
     * This is resolved in onFinishInflate, and onMeasure relies on it being set.
     */
    private View content;

    public WrapSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public WrapSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WrapSwipeRefreshLayout,
                0, 0);
        // 0 means the attribute is missing, and construction is rejected.
        mContentId = a.getResourceId(0, 0);
        if (mContentId == 0) {
            throw new IllegalArgumentException("The content attribute is required and must refer " +
                    "to a valid child.");
        }

        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // findViewById searches the whole subtree, so the content view may be nested deeper than a
        // direct child.
        content = findViewById(mContentId);
        if (content == null) {
            throw new IllegalArgumentException("The content attribute must refer to an existing child.");
        }
    }

    /**
     * The content is measured with the incoming specs, and its height plus vertical padding
     * becomes an exact height for the normal pass.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure the content child
        content.measure(widthMeasureSpec, heightMeasureSpec);
        // Use the content's height, ignoring its layout params
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(content.getMeasuredHeight() +
                getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing, every touch is intercepted, so the content gets no scrolls or taps.
        if (isRefreshing()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
