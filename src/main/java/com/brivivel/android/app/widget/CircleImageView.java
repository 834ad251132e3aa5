/*
 * Circular view filled with one color and carrying a drop shadow, drawn one of two ways depending
 * on API level. From Lollipop on, a plain oval background gets a 4 dp elevation and the platform
 * draws the shadow. Before that, a custom oval shape paints a radial shadow ring in a software
 * layer, and padding plus onMeasure make room for it. The view also relays animation start and end
 * to one registered listener.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

class CircleImageView extends ImageView {

    /**
     * ARGB black at low alpha for the shadow layer; FILL_SHADOW_COLOR starts the radial gradient
     * and KEY_TRANSPARENT ends it.
     */
    private static final int KEY_SHADOW_COLOR = 0x1E000000;
    private static final int FILL_SHADOW_COLOR = 0x3D000000;
    private static final int KEY_TRANSPARENT = 0x00000000;

    private int shadowRadius;
    private Animation.AnimationListener animationListener;

    /**
     * @param context    the context
     * @param color      the color of the circle
     * @param radius     the circle radius in dp
     */
    public CircleImageView(final Context context, final int color, final float radius) {
        super(context);

        final float density = getContext().getResources().getDisplayMetrics().density;
        // Converts dp to pixels: a 20 dp radius at density 2 gives a diameter of 80, a shadow
        // radius of 7 and, after truncation, a vertical shadow offset of 3.
        final int diameter = (int) (radius * density * 2);
        final int shadowYOffset = (int) (1.75f * density);
        final int shadowXOffset = (int) (0f * density);
        shadowRadius = (int) (3.5f * density);

        final ShapeDrawable circle;
        if (supportsElevation()) {
            circle = new ShapeDrawable(new OvalShape());
            ViewCompat.setElevation(this, 4 * density);
        } else {
            final OvalShape oval = new RadialShadowShape(shadowRadius, diameter);
            circle = new ShapeDrawable(oval);
            // Shadow layers on shape paints need software rendering, so the layer type is set with
            // the circle's paint.
            ViewCompat.setLayerType(this, ViewCompat.LAYER_TYPE_SOFTWARE, circle.getPaint());
            circle.getPaint().setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset,
                    KEY_SHADOW_COLOR);
            final int padding = shadowRadius;
            // set padding so the inside of the circle is not clipped
            setPadding(padding, padding, padding, padding);
        }
        circle.getPaint().setColor(color);
        setBackgroundDrawable(circle);
    }

    private boolean supportsElevation() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!supportsElevation()) {
            // Pre-Lollipop only: grows the measured size by the shadow radius on each side, beyond
            // what ImageView measured, to leave room for the shadow ring.
            setMeasuredDimension(getMeasuredWidth() + shadowRadius * 2,
                    getMeasuredHeight() + shadowRadius * 2);
        }
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        animationListener = listener;
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public void setBackgroundColor(final int color) {
        if (getBackground() instanceof ShapeDrawable) {
            final Resources res = getResources();
            ((ShapeDrawable) getBackground()).getPaint().setColor(res.getColor(color));
        }
    }

    /**
     * Oval that paints its own shadow: first a gradient-filled circle of radius diameter / 2 +
     * radius, then the colored circle of radius diameter / 2, both centered on the view's current
     * size.
     */
    private class RadialShadowShape extends OvalShape {
        private Paint shadowPaint;
        private int radius;
        private int diameter;
        private RadialGradient gradient;

        public RadialShadowShape(final int radius, final int diameter){
            shadowPaint = new Paint();

            this.radius = radius;
            this.diameter = diameter;
            // CLAMP keeps the gradient's end color, transparent, beyond the shadow radius.
            gradient = new RadialGradient(this.diameter / 2, this.diameter / 2,
                    this.radius, new int[] { FILL_SHADOW_COLOR, KEY_TRANSPARENT }, null, Shader.TileMode.CLAMP);
            shadowPaint.setShader(gradient);
        }

        @Override
        public void draw(final Canvas canvas, final Paint paint) {
            final int viewWidth = CircleImageView.this.getWidth();
            final int viewHeight = CircleImageView.this.getHeight();
            final float centerX = viewWidth / 2;
            final float centerY = viewHeight / 2;
            canvas.drawCircle(centerX, centerY, diameter / 2 + radius, shadowPaint);
            canvas.drawCircle(centerX, centerY, diameter / 2, paint);
        }
    }
}
