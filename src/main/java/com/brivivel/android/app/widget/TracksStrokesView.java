/*
 * Draws a vertical column of rounded bars, one per track colour, separated by a fixed gap. The bar
 * width comes from a dp default or a styled attribute. onMeasure shares the offered height among
 * the bars, or falls back to a minimum bar height when the height is unbounded. onDraw moves one
 * reused rectangle down bar by bar, and setTrackColors triggers a new measure and draw.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.brivivel.android.app.R;

import java.util.Random;

public class TracksStrokesView extends View {

    private float mTrackWidth;
    private float mTrackHeight;
    private float mTrackMinHeight;
    private float mTracksDivider;
    private int[] mTrackColors = {};
    private Paint mPaint;
    private RectF mRect;

    public TracksStrokesView(Context context) {
        this(context, null);
    }

    public TracksStrokesView(Context context, AttributeSet attrs) {
        super(context, attrs);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        mTracksDivider = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics);
        mTrackWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, displayMetrics);
        // At density 1, the defaults are a 2 px gap, a 3 px width and a 22 px bar height, used
        // when the measure spec sets no bound.
        mTrackMinHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, displayMetrics);
        mTrackHeight = mTrackMinHeight;

        final Resources.Theme theme = context.getTheme();
        final TypedArray array = theme.obtainStyledAttributes(attrs, R.styleable.TracksCirclesView, 0, 0);
        try {
            mTrackWidth = array.getDimension(1, mTrackWidth);
            mTrackHeight = array.getDimension(0, mTrackHeight);
        } finally {
            array.recycle();
        }

        mRect = new RectF();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL);

        if (isInEditMode()) {
            Random r = new Random();
            // In the layout editor, shows two to four random colours, each made fully opaque by
            // OR-ing in the alpha byte.
            final int colorsNum = 2 + r.nextInt(3);
            mTrackColors = new int[colorsNum];
            for (int i = 0; i < colorsNum; ++i) {
                int color = r.nextInt() | 0xFF000000;
                mTrackColors[i] = color;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightMeasureSize = MeasureSpec.getSize(heightMeasureSpec);

        // Resets to the minimum first so an UNSPECIFIED pass does not reuse a height from an
        // earlier bounded pass.
        mTrackHeight = mTrackMinHeight;
        if (heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.AT_MOST) {
            // Splits what remains after padding and gaps evenly. With 100 px offered, no padding,
            // 3 tracks and a 2 px gap, each bar gets (100 − 2 × 2) / 3 = 32 px.
            mTrackHeight = (heightMeasureSize - getPaddingTop() - getPaddingBottom() - mTracksDivider * (mTrackColors.length - 1)) / mTrackColors.length;
        }

        int width = (int) (mTrackWidth + getPaddingLeft() + getPaddingRight());
        // The total is n bars plus n − 1 gaps; the case above gives 3 × (32 + 2) − 2 = 100 px.
        final float tracksDivider = (mTrackColors.length * (mTrackHeight + mTracksDivider)) - mTracksDivider;
        int height = (int) (tracksDivider + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int top = getPaddingTop();
        final int left = getPaddingLeft();

        mRect.set(left, top, left + mTrackWidth, top + mTrackHeight);

        // A corner radius of half the width makes the top and bottom of each bar fully round.
        final float roundedCorner = mTrackWidth / 2f;
        for (int i = 0; i < mTrackColors.length; ++i) {
            float trackTop = top + i * (mTrackHeight + mTracksDivider);
            // offsetTo keeps the rectangle's size and only moves it to each bar's top, so one
            // RectF serves every bar.
            mRect.offsetTo(left, trackTop);
            mPaint.setColor(mTrackColors[i]);
            canvas.drawRoundRect(mRect, roundedCorner, roundedCorner, mPaint);
        }
    }

    public void setTrackColors(int[] trackColors) {
        mTrackColors = trackColors;
        // Requests layout because the measured height depends on how many colours there are.
        requestLayout();
        invalidate();
    }
}
