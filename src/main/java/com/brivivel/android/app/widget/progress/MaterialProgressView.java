/*
 * Circular progress view that draws a rotating arc: a fixed 270 degree arc while indeterminate, or
 * an arc sized by a 0 to 100 value once one is set. One infinite animator turns the rotation angle
 * and invalidates each frame; it runs only while the view is visible and attached, and the
 * lifecycle overrides start or stop it as those change. show and hide add an optional fade in and
 * switch visibility.
 */
package com.brivivel.android.app.widget.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class MaterialProgressView extends View {

    private static final int DEFAULT_SIZE_DP = 40;
    private static final int STROKE_DP = 3;
    private static final long ROTATION_DURATION = 1000L;
    private static final long FADE_DURATION = 200L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final ValueAnimator rotationAnimator;

    private float rotation;
    /**
     * -1 means indeterminate; any value from 0 to 100 switches onDraw to the determinate arc.
     */
    private int progressValue = -1;

    public MaterialProgressView(Context context) {
        this(context, null);
    }

    public MaterialProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Stroke width in pixels, e.g. 3 dp at density 2 is 6 px.
        paint.setStrokeWidth(STROKE_DP * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF3570E9);

        rotationAnimator = ValueAnimator.ofFloat(0f, 360f);
        rotationAnimator.setDuration(ROTATION_DURATION);
        // Repeats forever with linear timing, so the arc turns at a steady 360 degrees per second.
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.addUpdateListener(animation -> {
            rotation = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void show() {
        show(true);
    }

    public void show(boolean animated) {
        // Showing always returns to the indeterminate arc.
        progressValue = -1;
        // Cancels a fade still running from an earlier show so it cannot override the new alpha.
        animate().cancel();
        setVisibility(VISIBLE);
        if (animated) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(FADE_DURATION).start();
        } else {
            setAlpha(1f);
        }
        startSpinning();
    }

    public void hide() {
        animate().cancel();
        // Stopping the animator keeps a gone view from invalidating every frame.
        rotationAnimator.cancel();
        setVisibility(GONE);
    }

    public void setProgressValue(int progress) {
        // Clamped, e.g. 150 becomes 100 and -5 becomes 0; the rotation keeps running, so the
        // determinate arc still turns.
        progressValue = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    private void startSpinning() {
        // Avoids restarting a running animator, which would jump the angle back to 0, and avoids
        // spinning while hidden or detached.
        if (!rotationAnimator.isStarted() && getVisibility() == VISIBLE && isAttachedToWindow()) {
            rotationAnimator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startSpinning();
    }

    @Override
    protected void onDetachedFromWindow() {
        rotationAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This also fires when an ancestor's visibility changes; startSpinning still checks this
        // view's own visibility and attachment.
        if (visibility == VISIBLE) {
            startSpinning();
        } else {
            rotationAnimator.cancel();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        // resolveSize keeps 40 dp unless the parent demands an exact size or allows less.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2f;
        // The arc fits the largest square inside the padding, centered; e.g. 120 by 80 with no
        // padding gives an 80 px square at left 20, top 0.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        // Inset by half the stroke so the stroke's outer edge stays inside the square and is not
        // clipped.
        oval.set(left + inset, top + inset, left + size - inset, top + size - inset);
        if (progressValue >= 0) {
            // Starts at the top, -90 degrees, plus the rotation; e.g. progress 25 sweeps 90
            // degrees.
            canvas.drawArc(oval, -90f + rotation, 360f * progressValue / 100f, false, paint);
        } else {
            canvas.drawArc(oval, rotation, 270f, false, paint);
        }
    }
}
