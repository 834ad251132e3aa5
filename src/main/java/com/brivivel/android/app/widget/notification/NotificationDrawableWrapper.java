/*
 * Wraps an icon drawable and paints a round count badge over its top right corner. The icon gets
 * the bounds, state, tint, alpha and color filter, while the badge has its own paints that follow
 * only the alpha. As the icon's callback, the wrapper passes the icon's invalidations and
 * scheduling on to whatever hosts the wrapper.
 */
package com.brivivel.android.app.widget.notification;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class NotificationDrawableWrapper extends Drawable implements Drawable.Callback {

    /**
     * Counts above this are shown as 99+.
     */
    private static final int MAX_SHOWN_AMOUNT = 99;

    private final Drawable drawable;
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float badgeRadius;

    private int notificationsAmount;

    public NotificationDrawableWrapper(Context context, Drawable drawable) {
        // mutate() keeps tint and alpha changes from reaching other drawables sharing the icon's
        // state; wrap() lets DrawableCompat tint it on all API levels.
        this.drawable = DrawableCompat.wrap(drawable.mutate());
        this.drawable.setCallback(this);
        float density = context.getResources().getDisplayMetrics().density;
        // Radius and text size are in dp and scaled by display density, e.g. 7 dp at density 3 is
        // a 21 px radius.
        badgeRadius = 7 * density;
        badgePaint.setColor(0xFFE53935);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(9 * density);
    }

    public void setNotificationsAmount(int notificationsAmount) {
        // Redraws only when the count actually changes.
        if (this.notificationsAmount != notificationsAmount) {
            this.notificationsAmount = notificationsAmount;
            invalidateSelf();
        }
    }

    @Override
    public void setTint(int tintColor) {
        DrawableCompat.setTint(drawable, tintColor);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.draw(canvas);
        // A count of 0 or less shows the icon alone.
        if (notificationsAmount <= 0) {
            return;
        }
        Rect bounds = getBounds();
        // The circle touches the right and top edges of the bounds, its center one radius in from
        // each.
        float cx = bounds.right - badgeRadius;
        float cy = bounds.top + badgeRadius;
        canvas.drawCircle(cx, cy, badgeRadius, badgePaint);
        String text = notificationsAmount > MAX_SHOWN_AMOUNT ? MAX_SHOWN_AMOUNT + "+" : String.valueOf(notificationsAmount);
        // ascent is negative, so shifting the baseline by half of descent plus ascent centers the
        // text on the circle; e.g. ascent -20 and descent 5 put the baseline 7.5 px below the
        // center.
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        drawable.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public boolean isStateful() {
        return drawable.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return drawable.setState(state);
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
        // The badge paints follow the alpha too, so a faded icon gets a faded badge.
        badgePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The filter reaches the icon only; the badge keeps its colors.
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported translucent since the badge and the icon can leave transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
