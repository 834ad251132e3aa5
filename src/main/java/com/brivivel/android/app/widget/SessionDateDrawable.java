/*
 * A drawable that renders a session's start date as a short upper-cased month above a bold day
 * number, centered in its bounds. Text sizes and offsets scale with the smaller side of the
 * bounds, so it fits any square or rectangle. A session without a start time draws two empty
 * strings.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.brivivel.android.app.model.features.items.Session;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.TextStyle;

import java.util.Locale;

public class SessionDateDrawable extends Drawable {

    private final Paint monthPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String month;
    private final String day;
    /**
     * -1 means no intrinsic size, so until setBackgroundSize is called the drawable takes the size
     * of its bounds.
     */
    private int backgroundSize = -1;

    public SessionDateDrawable(Context context, Session session) {
        LocalDateTime start = session.startTime();
        month = start == null ? "" : start.getMonth().getDisplayName(TextStyle.SHORT, Locale.getDefault())
                .toUpperCase(Locale.getDefault());
        day = start == null ? "" : String.valueOf(start.getDayOfMonth());
        // Both texts are white, so the drawable is meant to sit on a darker background.
        int textColor = context.getResources().getColor(android.R.color.white);
        monthPaint.setColor(textColor);
        monthPaint.setTextAlign(Paint.Align.CENTER);
        dayPaint.setColor(textColor);
        dayPaint.setTextAlign(Paint.Align.CENTER);
        dayPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void setBackgroundSize(int backgroundSize) {
        this.backgroundSize = backgroundSize;
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return backgroundSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return backgroundSize;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Uses the shorter side, so the text fits when the bounds are not square.
        float size = Math.min(bounds.width(), bounds.height());
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        monthPaint.setTextSize(size * 0.22f);
        dayPaint.setTextSize(size * 0.38f);
        // For size 100, the month is 22px text with its baseline 6px above center, and the day is
        // 38px text with its baseline 32px below center.
        canvas.drawText(month, cx, cy - size * 0.06f, monthPaint);
        canvas.drawText(day, cx, cy + size * 0.32f, dayPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        monthPaint.setAlpha(alpha);
        dayPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        monthPaint.setColorFilter(colorFilter);
        dayPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because only the text pixels are painted.
        return PixelFormat.TRANSLUCENT;
    }
}
