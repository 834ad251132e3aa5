/*
 * Image view with rounded corners that keeps its own foreground drawable and paints it over the
 * image in draw(), rather than using the platform foreground. The setter and the size, state and
 * verifyDrawable overrides keep that drawable's callback, bounds and state in step with the view.
 */
package com.brivivel.android.app.widget.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

public class RoundedForegroundImageView extends RoundedImageView {

    private Drawable foregroundDrawable;

    public RoundedForegroundImageView(Context context) {
        super(context);
    }

    public RoundedForegroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedForegroundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setForeground(Drawable foreground) {
        // Setting the same drawable again is a no-op, so callbacks are not redone and nothing is
        // invalidated.
        if (foregroundDrawable == foreground) {
            return;
        }
        if (foregroundDrawable != null) {
            // The old drawable is detached and its scheduled animation steps cancelled, so it can
            // no longer invalidate or animate through this view.
            foregroundDrawable.setCallback(null);
            unscheduleDrawable(foregroundDrawable);
        }
        foregroundDrawable = foreground;
        if (foreground != null) {
            // Registers this view as callback so the drawable's invalidations and animations reach
            // it; verifyDrawable must accept it too.
            foreground.setCallback(this);
            if (foreground.isStateful()) {
                foreground.setState(getDrawableState());
            }
            foreground.setBounds(0, 0, getWidth(), getHeight());
        }
        invalidate();
    }

    @Override
    public Drawable getForeground() {
        return foregroundDrawable;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (foregroundDrawable != null) {
            foregroundDrawable.setBounds(0, 0, w, h);
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // View only acts on invalidations from drawables it verifies, so without this match
        // animated or state changes of the foreground would not redraw.
        return super.verifyDrawable(who) || who == foregroundDrawable;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (foregroundDrawable != null) {
            // Skips any running state transition, e.g. when the view is reattached.
            foregroundDrawable.jumpToCurrentState();
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (foregroundDrawable != null && foregroundDrawable.isStateful()) {
            foregroundDrawable.setState(getDrawableState());
        }
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        // the foreground is drawn in draw(), also on versions without View foreground support
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (foregroundDrawable != null) {
            // Drawn after super.draw() so it lies on top of the image; bounds are refreshed to the
            // full view size first.
            foregroundDrawable.setBounds(0, 0, getWidth(), getHeight());
            foregroundDrawable.draw(canvas);
        }
    }
}
