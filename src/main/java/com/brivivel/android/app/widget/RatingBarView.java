/*
 * A horizontal pill-shaped bar. It always draws a faint grey track across the padded width. Over
 * the track it draws a gradient bar whose length is rating divided by maxRating. Each setter
 * stores its value and redraws the view.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class RatingBarView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private int startColor;
    private int endColor;
    private int rating;
    private int maxRating;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A translucent black, so the track reads as a light grey on any background.
        trackPaint.setColor(0x1F000000);
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        invalidate();
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        invalidate();
    }

    public void setRating(int rating) {
        this.rating = rating;
        invalidate();
    }

    public void setMaxRating(int maxRating) {
        this.maxRating = maxRating;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Half the height, so both ends of the track are full semicircles.
        float radius = (bottom - top) / 2f;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // With no maximum or no rating, only the empty track is drawn, which also avoids dividing
        // by zero.
        if (maxRating <= 0 || rating <= 0) {
            return;
        }
        // Capped at 1, so a rating above the maximum fills the track but never overflows it. For
        // example, rating 3 of 5 on a 200px track gives a fraction of 0.6 and a bar ending at 120.
        float fraction = Math.min(1f, (float) rating / maxRating);
        float barRight = left + (right - left) * fraction;
        // The gradient spans only the filled part, so the end color always sits at the tip of the
        // bar whatever the rating.
        barPaint.setShader(new LinearGradient(left, 0, barRight, 0, startColor, endColor, Shader.TileMode.CLAMP));
        // The bar is at least one diameter long, so a tiny rating still shows as a full pill. At
        // 20px high and rating 1 of 50 on 200px, the bar widens from 4px to 20.
        rect.set(left, top, Math.max(barRight, left + 2 * radius), bottom);
        canvas.drawRoundRect(rect, radius, radius, barPaint);
    }
}
