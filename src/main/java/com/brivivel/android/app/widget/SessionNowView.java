/*
 * A bar that fills in proportion to how much of a time interval has passed, and hides itself
 * outside that interval. It redraws once a minute while the interval is running and the view is
 * attached. Each refresh recomputes the fraction against the current clock in the given zone. The
 * fill runs downward when the view is taller than wide, and rightward otherwise.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import org.threeten.bp.Duration;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

public class SessionNowView extends View {

    private static final long REFRESH_INTERVAL = 60_000L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private LocalDateTime start;
    private LocalDateTime end;
    private ZoneId zoneId;

    /**
     * A single runnable instance, so removeCallbacks can cancel exactly the pending refresh.
     */
    private final Runnable refresh = this::update;

    public SessionNowView(Context context) {
        this(context, null);
    }

    public SessionNowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SessionNowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFF3570E9);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setInterval(LocalDateTime start, LocalDateTime end, ZoneId zoneId) {
        this.start = start;
        this.end = end;
        this.zoneId = zoneId;
        update();
    }

    /**
     * Returns -1 when there is no interval, before the start, at or after the end, or for a
     * zero-length interval. Otherwise it returns a value in [0, 1). For example, with start 10:00,
     * end 11:00 and now 10:15: 900 / 3600 = 0.25.
     */
    private float passedFraction() {
        if (start == null || end == null) {
            return -1;
        }
        // Without a zone, the device's default zone is used for the current time.
        LocalDateTime now = zoneId != null ? LocalDateTime.now(zoneId) : LocalDateTime.now();
        if (now.isBefore(start) || !now.isBefore(end)) {
            return -1;
        }
        long total = Duration.between(start, end).getSeconds();
        if (total <= 0) {
            return -1;
        }
        return (float) Duration.between(start, now).getSeconds() / total;
    }

    private void update() {
        // Drops any pending refresh first, so repeated calls never stack more than one.
        removeCallbacks(refresh);
        float fraction = passedFraction();
        setVisibility(fraction < 0 ? GONE : VISIBLE);
        invalidate();
        // Reschedules only while the interval is running and the view is attached; once it ends,
        // the view hides and the loop stops.
        if (fraction >= 0 && isAttachedToWindow()) {
            postDelayed(refresh, REFRESH_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the refresh loop, which was stopped when the view was detached.
        update();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(refresh);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Recomputed at draw time, so the bar matches the clock even between scheduled refreshes.
        float fraction = passedFraction();
        if (fraction < 0) {
            return;
        }
        if (getHeight() > getWidth()) {
            canvas.drawRect(0, 0, getWidth(), getHeight() * fraction, paint);
        } else {
            canvas.drawRect(0, 0, getWidth() * fraction, getHeight(), paint);
        }
    }
}
