/*
 * Wraps another drawable and draws it clipped to a shape with a straight top edge and a bottom
 * edge that bows downward in a quadratic curve. The curve depth is radius times radiusMultiplier,
 * capped at the height of the bounds, and either setter triggers a redraw. Bounds changes are
 * passed on to the wrapped drawable, so it fills the same rectangle the clip path is built from.
 * With no wrapped drawable, nothing is drawn.
 */
package com.brivivel.android.app.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class BottomCurveDrawable extends Drawable {

    private final Drawable drawable;
    private final Path path = new Path();
    private float radius;
    private float radiusMultiplier = 1f;

    public BottomCurveDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidateSelf();
    }

    public void setRadiusMultiplier(float radiusMultiplier) {
        this.radiusMultiplier = radiusMultiplier;
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (drawable != null) {
            drawable.setBounds(bounds);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable == null) {
            return;
        }
        Rect bounds = getBounds();
        // The cap keeps the sides from starting above the top edge. Example: radius 40 and
        // multiplier 1.5 on bounds 50 px tall give min(60, 50) = 50, so bottom - curve equals top
        // and the sides have no height.
        float curve = Math.min(radius * radiusMultiplier, bounds.height());
        path.reset();
        path.moveTo(bounds.left, bounds.top);
        path.lineTo(bounds.right, bounds.top);
        path.lineTo(bounds.right, bounds.bottom - curve);
        // The control point sits curve below the bottom, so the curve's middle lands exactly on
        // the bottom edge: 0.25(b - c) + 0.5(b + c) + 0.25(b - c) = b.
        path.quadTo(bounds.exactCenterX(), bounds.bottom + curve, bounds.left, bounds.bottom - curve);
        path.close();
        // Saving and restoring keeps the clip from leaking into whatever the canvas draws after
        // this drawable.
        int save = canvas.save();
        canvas.clipPath(path);
        drawable.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, because the clip leaves the corners below the curve
        // unpainted.
        return PixelFormat.TRANSLUCENT;
    }
}
