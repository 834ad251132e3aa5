/*
 * Builds a GradientDrawable from a fill colour, a border colour, a corner radius and a border
 * width, and installs it as the button's background. The constructor first sets defaults of a 4 dp
 * radius and a 1 dp border, then lets styled attributes override each value before the drawable is
 * painted.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

import com.brivivel.android.app.R;

/**
 * Button that draws its own rounded, bordered background.
 */
public class FlatButton extends AppCompatButton {
    private int mBorderColor;
    private int mColor;
    private int mCornerRadius;
    private int mBorderWidth;

    private GradientDrawable mGradientDrawable = new GradientDrawable();

    public FlatButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlatButton(Context context) {
        this(context, null, 0);
    }

    public FlatButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final DisplayMetrics dm = getResources().getDisplayMetrics();
        // applyDimension returns float pixels that the cast truncates; at density 1.5, 4 dp gives
        // 6 px and 1 dp gives 1 px.
        mCornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, dm);
        mBorderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);
        mBorderColor = 0xFFFFFFFF;
        mColor = 0xFF0000FF;

        TypedArray styled = getContext().obtainStyledAttributes(attrs, R.styleable.FlatButton);
        mColor = styled.getColor(2, mColor);
        mBorderColor = styled.getColor(0, mBorderColor);
        mCornerRadius = styled.getDimensionPixelSize(3, mCornerRadius);
        mBorderWidth = styled.getDimensionPixelSize(1, mBorderWidth);

        styled.recycle();

        // Configured before being set, so the first draw already uses the styled values.
        updateBackground();
        setBackgroundDrawable(mGradientDrawable);
    }

    /**
     * The four fields are read only here, so any later change needs another call.
     */
    private void updateBackground() {
        mGradientDrawable.setColor(mColor);
        mGradientDrawable.setCornerRadius(mCornerRadius);
        mGradientDrawable.setStroke(mBorderWidth, mBorderColor);
    }

}
