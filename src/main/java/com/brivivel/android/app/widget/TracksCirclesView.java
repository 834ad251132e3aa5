/*
 * Draws a vertical column of coloured discs, one per track colour, each with a white outline and a
 * faint dark border. The discs overlap so that the first colour lies on top. Sizes start from dp
 * defaults that styled attributes may replace. onMeasure widens the overlap when the column would
 * not fit the height it is offered, and onDraw reuses that overlap. setTrackColors replaces the
 * colours and triggers a new measure and draw.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.brivivel.android.app.R;

import java.util.Random;

public class TracksCirclesView extends View {

    private Paint mPaint;
    private float mCircleSize;
    private float mCircleOverlap;
    private float mBaseCircleOverlap;
    private float mOutlineStrokeWidth;
    private float mBorderStrokeWidth;
    private int[] mTrackColors = {};

    public TracksCirclesView(Context context) {
        this(context, null);
    }

    public TracksCirclesView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaint = new Paint();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The int casts drop the fractional pixels of the default size and overlap: at density
        // 1.5, 8 dp gives 12 px and 1 dp gives 1 px. The attribute values read below replace these
        // defaults.
        mCircleSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, displayMetrics);
        mCircleOverlap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics);
        mOutlineStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics);
        mBorderStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, displayMetrics);

        final Resources.Theme theme = context.getTheme();
        final TypedArray array = theme.obtainStyledAttributes(attrs, R.styleable.TracksCirclesView, 0, 0);
        try {
            mCircleSize = array.getDimension(1, mCircleSize);
            mCircleOverlap = array.getDimension(0, mCircleOverlap);
            mOutlineStrokeWidth = array.getDimension(2, mOutlineStrokeWidth);
        } finally {
            array.recycle();
        }

        // Keeps the configured overlap so each onMeasure starts from it rather than from an
        // overlap that an earlier pass enlarged.
        mBaseCircleOverlap = mCircleOverlap;
        mPaint.setStrokeWidth(mOutlineStrokeWidth);

        if (isInEditMode()) {
            Random r = new Random();
            // In the layout editor, shows five to seven random colours, each made fully opaque by
            // OR-ing in the alpha byte.
            final int colorsNum = 5 + r.nextInt(3);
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
        mCircleOverlap = mBaseCircleOverlap;

        // The stack height is n steps of size minus overlap, plus one overlap. With 5 tracks, 8 px
        // circles and a 1 px overlap, that is 5 × 7 + 1 = 36 px.
        float tracksDivider = (mTrackColors.length * (mCircleSize - mCircleOverlap)) + mCircleOverlap;
        final boolean srcLongerThanSizeSpec = (heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.AT_MOST)
                && (tracksDivider + getPaddingTop() + getPaddingBottom() + mOutlineStrokeWidth) > heightMeasureSize;

        // When more than one circle must fit a smaller bound, the overlap grows until the stack
        // fits. With 30 px offered, no padding and the case above, overlap = 8 − (30 − 8) / 4 =
        // 2.5, and the stack becomes 5 × 5.5 + 2.5 = 30 px. The length check keeps the divisor
        // above zero.
        if (mTrackColors.length > 1 && srcLongerThanSizeSpec) {
            mCircleOverlap = mCircleSize - ((heightMeasureSize - mCircleSize - getPaddingTop() - getPaddingBottom()) / (mTrackColors.length - 1f));
        }
        tracksDivider = (mTrackColors.length * (mCircleSize - mCircleOverlap)) + mCircleOverlap;

        int width = (int) (mCircleSize + getPaddingLeft() + getPaddingRight() + mOutlineStrokeWidth);
        int height = (int) (tracksDivider + getPaddingTop() + getPaddingBottom() + mOutlineStrokeWidth);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final float radius = mCircleSize / 2f;
        final int left = getPaddingLeft();
        final int top = getPaddingTop();

        mPaint.setAntiAlias(true);
        // Draws from last to first so each earlier circle is painted over the one after it.
        for (int i = mTrackColors.length - 1; i >= 0; --i) {
            float circleLeft = left + radius + mOutlineStrokeWidth / 2f;
            float circleTop = top + (i * (mCircleSize - mCircleOverlap)) + mOutlineStrokeWidth / 2f;

            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xFFFFFFFF);
            mPaint.setStrokeWidth(mOutlineStrokeWidth);
            // A white disc one outline width larger than the circle forms its outline.
            canvas.drawCircle(circleLeft, circleTop + radius, radius + mOutlineStrokeWidth, mPaint);

            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mTrackColors[i]);
            canvas.drawCircle(circleLeft, circleTop + radius, radius, mPaint);

            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(0x33000000);
            mPaint.setStrokeWidth(mBorderStrokeWidth);
            // The border radius is pulled in by half its stroke width so the stroke stays inside
            // the coloured disc.
            canvas.drawCircle(circleLeft, circleTop + radius, radius - mBorderStrokeWidth / 2f, mPaint);
        }
    }

    public void setTrackColors(int[] trackColors) {
        mTrackColors = trackColors;
        // Requests layout because the measured height depends on how many colours there are.
        requestLayout();
        invalidate();
    }
}
