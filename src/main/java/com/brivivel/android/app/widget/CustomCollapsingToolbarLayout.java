/*
 * Passes the enclosing AppBarLayout's collapse progress on to children. On every new vertical
 * offset, each child with collapse mode off that implements CollapseListener receives a factor
 * computed as the negated offset over the total scroll range, then has a layout requested. The
 * offset listener is added on attach when the parent is an AppBarLayout and removed on detach.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class CustomCollapsingToolbarLayout extends CollapsingToolbarLayout {

    private AppBarOffsetListener appBarOffsetListener;

    public CustomCollapsingToolbarLayout(Context context) {
        this(context, null);
    }

    public CustomCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getParent() instanceof AppBarLayout) {
            if (appBarOffsetListener == null) {
                appBarOffsetListener = new AppBarOffsetListener();
            }
            // Resetting the cached offset makes the first callback after a reattach always reach
            // the children.
            appBarOffsetListener.lastOffset = -1;
            ((AppBarLayout)getParent()).addOnOffsetChangedListener(appBarOffsetListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (appBarOffsetListener != null && getParent() instanceof AppBarLayout) {
            ((AppBarLayout) getParent()).removeOnOffsetChangedListener(appBarOffsetListener);
        }
    }

    private class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
        private int lastOffset = -1;

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // Repeated reports of the same offset are ignored, so children are not re-laid out
            // needlessly.
            if (lastOffset == verticalOffset) {
                return;
            }
            lastOffset = verticalOffset;
            final int childCount = getChildCount();
            for (int i = 0; i < childCount; ++i) {
                final View child = getChildAt(i);
                final int collapseMode = ((CollapsingToolbarLayout.LayoutParams) child.getLayoutParams()).getCollapseMode();
                // Only children the base class leaves unmoved, with collapse mode off, are
                // notified.
                if (collapseMode == CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_OFF &&
                        child instanceof CollapseListener) {
                    // The factor is 0 when expanded and 1 when fully collapsed. An offset of -150
                    // with a range of 300 gives 0.5.
                    float factor = (float) -verticalOffset / (float) appBarLayout.getTotalScrollRange();
                    ((CollapseListener)child).onCollapseFactorUpdate(factor);
                    child.requestLayout();
                }
            }
        }
    }

    /**
     * Implemented by children that adapt to collapse progress. The requestLayout after each update
     * lets them apply the factor in their next layout pass.
     */
    public interface CollapseListener {
        void onCollapseFactorUpdate(float factor);
    }
}
