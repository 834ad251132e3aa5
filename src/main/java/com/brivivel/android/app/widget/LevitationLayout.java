/*
 * Lowers the elevation of its first child as a parent AppBarLayout collapses, and drops its own
 * background once that elevation reaches zero. When attached inside an AppBarLayout it registers
 * an offset listener, which is removed again on detach. Elevation scales linearly from a maximum
 * read from styled attribute index 0, default 0, down to 0 at full collapse. It is applied as card
 * elevation for a CardView and as view elevation otherwise.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import com.brivivel.android.app.R;
import com.google.android.material.appbar.AppBarLayout;

public class LevitationLayout extends FrameLayout {

    private final int maxElevation;
    private Drawable background;

    private AppBarOffsetListener appBarOffsetListener;

    public LevitationLayout(Context context) {
        this(context, null);
    }

    public LevitationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevitationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LevitationLayout);

        maxElevation = a.getDimensionPixelSize(0, 0);

        // The background present at construction is kept so it can be restored after being removed
        // at zero elevation.
        background = getBackground();

        a.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getParent() instanceof AppBarLayout) {
            // Created once and reused across attachments, so the same instance is the one removed
            // on detach.
            if (appBarOffsetListener == null) {
                appBarOffsetListener = new AppBarOffsetListener();
            }
            ((AppBarLayout) getParent()).addOnOffsetChangedListener(appBarOffsetListener);
            appBarOffsetListener.onOffsetChanged((AppBarLayout) getParent(), -1);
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
        public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            final int range = appBarLayout.getTotalScrollRange();

            // Repeated offsets and app bars with no scroll range are ignored; the range check also
            // prevents dividing by zero below.
            if (lastOffset == offset || range <= 0) return;

            lastOffset = offset;

            // offset runs from 0 down to minus the range, so progress goes from 0 to 1. Example:
            // maxElevation 8, range 200 and offset -100 give progress 0.5 and elevation 4.
            float progress = -(float) offset / range;
            final float newElevation = maxElevation - maxElevation * progress;

            View elevationView = getChildAt(0);

            if (elevationView instanceof CardView) {
                ((CardView) elevationView).setCardElevation(newElevation);
            } else {
                ViewCompat.setElevation(elevationView, newElevation);
            }

            // Exactly zero at full collapse, or at any offset when maxElevation is 0.
            if (newElevation == 0.0f) {
                setBackground(null);
            } else {
                setBackground(background);
            }
        }
    }
}
