/*
 * Image view that wraps any new background in a BottomCurveDrawable carrying a curve radius and a
 * radius multiplier. Later updates to either value are pushed into the wrapper and trigger a
 * redraw.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.brivivel.android.app.utils.BottomCurveDrawable;

public class BottomCurveView extends AppCompatImageView {

    private BottomCurveDrawable backgroundDrawable;

    private float curveFactor = 1f, curveRadius;

    public BottomCurveView(Context context) {
        this(context, null);
    }

    public BottomCurveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomCurveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The superclass constructor may already have set a background through setBackground,
        // before the field initializer gave curveFactor its 1f, so that wrapper got 0; this call
        // pushes 1f into it.
        updateCurveFactor(curveFactor);
    }

    @Override
    public void setBackground(Drawable background) {
        // Passing back the current wrapper reuses it instead of wrapping it a second time.
        if (background != backgroundDrawable) {
            backgroundDrawable = new BottomCurveDrawable(background);
            backgroundDrawable.setRadius(curveRadius);
            backgroundDrawable.setRadiusMultiplier(curveFactor);
        }
        super.setBackground(backgroundDrawable);
    }

    public void updateCurveFactor(float curveFactor) {
        this.curveFactor = curveFactor;
        if (backgroundDrawable != null) {
            backgroundDrawable.setRadiusMultiplier(curveFactor);
            invalidate();
        }
    }

    public void setCurveRadius(float curveRadius) {
        this.curveRadius = curveRadius;
        if (backgroundDrawable != null) {
            backgroundDrawable.setRadius(curveRadius);
            invalidate();
        }
    }
}
