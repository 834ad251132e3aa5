/*
 * An EditText that tints its left compound drawable with one color while focused and another while
 * unfocused; both colors come from the ActiveDrawableEditText styleable. init reads the colors and
 * applies the unfocused tint once, and onFocusChanged reapplies it through updateDrawables on each
 * focus change. Tinting happens only when a focused color other than white is set.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.brivivel.android.app.R;

public class ActiveDrawableEditText extends EditText {

    private int mFocusedColor;
    private int mDefaultColor;

    /**
     * Instances created in code keep both colors white, so updateDrawables never tints.
     */
    public ActiveDrawableEditText(Context context) {
        super(context);
        mFocusedColor = Color.WHITE;
        mDefaultColor = Color.WHITE;
    }

    public ActiveDrawableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ActiveDrawableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if(attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ActiveDrawableEditText, 0, 0);
            // Color.WHITE (-1) marks a color that is not set
            mFocusedColor = a.getInt(2, Color.WHITE);
            mDefaultColor = a.getInt(1, Color.WHITE);

            boolean showAsNormal = a.getBoolean(0, false);
            // All compound drawables are tinted black only in the layout editor with showAsNormal
            // set; in every other case the normal unfocused tint is applied.
            if(!showAsNormal || !isInEditMode()) {
                updateDrawables(false);
            } else {
                for (Drawable drawable : getCompoundDrawables()) {
                    if (drawable != null) {
                        // mutate() keeps the black filter from reaching other users of the same
                        // drawable resource.
                        drawable.mutate().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                    }
                }
            }
            a.recycle();
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateDrawables(focused);
    }

    private void updateDrawables(boolean focused) {
        // Without a focused color nothing changes, even if a default color is set.
        if(mFocusedColor != Color.WHITE) {
            // Index 0 of getCompoundDrawables is the left drawable; top, right and bottom are not
            // tinted.
            Drawable drawable = getCompoundDrawables()[0];
            if (drawable != null) {
                drawable = drawable.mutate();
                if (focused) {
                    drawable.setColorFilter(mFocusedColor, PorterDuff.Mode.SRC_IN);
                } else {
                    if (mDefaultColor != Color.WHITE) {
                        drawable.setColorFilter(mDefaultColor, PorterDuff.Mode.SRC_IN);
                    } else {
                        // Clearing the filter restores the drawable's own colors when no default
                        // color is given.
                        drawable.setColorFilter(null);
                    }
                }
            }
        }
    }
}
