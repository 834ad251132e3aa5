/*
 * A FrameLayout button that inflates a layout holding a text view with id text and styles both
 * from the BrivivelButton styleable. The styleable sets padding, background drawable, color and
 * corner radius, text, text size with optional auto-size, text color and a left or right icon.
 * updateBackground recolors the stored background drawable in place for a RippleDrawable,
 * StateListDrawable or GradientDrawable. It runs again whenever the color, radius or enabled state
 * changes. setEnabled also saves the elevation while enabled and sets it to zero while disabled.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.DrawableUtils;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import timber.log.Timber;

import com.brivivel.android.app.R;
import com.brivivel.android.app.utils.ColorUtils;
import com.brivivel.android.app.utils.Utils;

public class BrivivelButton extends FrameLayout {

    private ColorStateList mBackgroundColor;
    private float mBackgroundRadius;
    private Drawable mBackgroundDrawable;
    protected AppCompatTextView textView;

    public BrivivelButton(Context context) {
        this(context, null, 0);
    }

    public BrivivelButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrivivelButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Inflation must come first, because findViewById(R.id.text) below looks up the inflated
     * child.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(getLayoutResource(), this);

        // R.style.BrivivelButton supplies values that neither the attributes nor the theme
        // provide.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BrivivelButton, defStyleAttr, R.style.BrivivelButton);

        // getDimension returns pixels; each side falls back to the shared padding, which falls
        // back to 8 px.
        float standardPadding = a.getDimension(3, 8f);
        float paddingLeft = a.getDimension(4, standardPadding);
        float paddingRight = a.getDimension(6, standardPadding);
        float paddingTop = a.getDimension(5, standardPadding);
        float paddingBottom = a.getDimension(7, standardPadding);

        mBackgroundDrawable = a.getDrawable(2);
        Timber.d("can safety mutate background = " + DrawableUtils.canSafelyMutateDrawable(mBackgroundDrawable));
        Timber.d("this = " + this
           + ", backgroundDrawable = " + mBackgroundDrawable
           + ", constantState = " + mBackgroundDrawable.getConstantState());


        // The corner radius defaults to 2 dp converted to pixels.
        mBackgroundRadius = a.getDimension(10, Utils.dipToPixels(context, 2));
        mBackgroundColor = a.getColorStateList(9);


        // Installed before the color is applied, because the ripple branch of updateBackground
        // replaces the background; reversing the order would overwrite that replacement.
        setBackground(mBackgroundDrawable);
        if (mBackgroundColor != null) {
            setBackgroundColor(mBackgroundColor);
        }

        setPadding((int) paddingLeft, (int) paddingTop, (int) paddingRight, (int) paddingBottom);

        CharSequence text = a.getText(8);
        ColorStateList textColor = a.getColorStateList(1);

        float dpi = getResources().getDisplayMetrics().density;

        float defaultSize = getResources().getDimensionPixelSize(R.dimen.text_medium);
        // Pixel sizes are divided by density so they can be used as sp values below; for example
        // 32 px at density 2 gives 16.
        float textSize = a.getDimension(0, defaultSize) / dpi;

        float minTextSize = a.getDimension(13, getResources().getDimensionPixelSize(R.dimen.text_extra_small)) / dpi;

        textView = findViewById(R.id.text);

        if(!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }

        // With a positive minimum, the text auto-sizes uniformly from minTextSize to textSize in 1
        // sp steps; the int casts truncate, so 13.5 becomes 13. Otherwise setTextSize treats the
        // value as sp.
        if (minTextSize > 0) {
            int autoSizeMinTextSizeInPx = (int) minTextSize;
            int autoSizeInPx = (int) textSize;
            textView.setAutoSizeTextTypeUniformWithConfiguration(autoSizeMinTextSizeInPx,
                    autoSizeInPx, 1,
                    TypedValue.COMPLEX_UNIT_SP);
        } else {
            textView.setTextSize(textSize);
        }
        textView.setTextColor(textColor);

        Drawable drawableLeft = a.getDrawable(11);
        Drawable drawableRight = a.getDrawable(12);
        // A left icon takes precedence; the right icon is used only when no left icon is set.
        if(drawableLeft != null) {
            setImageDrawable(drawableLeft);
        } else if(drawableRight != null) {
            setImageDrawableRight(drawableRight);
        }

        a.recycle();
    }

    /**
     * Uses relative positions, so the start drawable appears on the right in right-to-left
     * layouts.
     */
    public void setImageDrawable(Drawable drawable) {
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(textView, drawable, null, null, null);
    }

    public void setImageDrawableRight(Drawable drawable) {
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(textView, null, null, drawable, null);
    }

    @Override
    public void setBackgroundColor(int color) {
        setBackgroundColor(ColorStateList.valueOf(color));
    }

    public void setBackgroundColor(ColorStateList color) {
        mBackgroundColor = color;
        updateBackground();
    }

    private void updateBackground() {

        if (mBackgroundColor == null) {
            return;
        }

        // Picks the color for the current drawable state, such as pressed or disabled, and falls
        // back to the default color.
        int color = mBackgroundColor.getColorForState(getDrawableState(), mBackgroundColor.getDefaultColor());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && mBackgroundDrawable instanceof RippleDrawable) {

            RippleDrawable ripple = (RippleDrawable) mBackgroundDrawable;

            // If the ripple has a background layer, nothing is recolored.
            Drawable layer = ripple.findDrawableByLayerId(android.R.id.background);
                // Without a background layer the background is replaced by a new rounded ripple
            if (layer == null) {
                // The ripple color is a darker version of the color, and the content and mask are
                // rounded shapes in the current color. mBackgroundDrawable stays the original
                // ripple, so each call builds a new one.
                RippleDrawable backgroundColorRipple =
                        new RippleDrawable(ColorStateList.valueOf(ColorUtils.darkerColor(color)),
                                Utils.getRoundedColoredDrawable(color, mBackgroundRadius),
                                Utils.getRoundedColoredDrawable(color, mBackgroundRadius));
                setBackground(backgroundColorRipple);
            }

        } else if (mBackgroundDrawable instanceof StateListDrawable) {
            // The state list's children are reached through its constant state; with three
            // children, indices 0 and 1 get the darker color and index 2 the plain one.
            DrawableContainer.DrawableContainerState constantState = (DrawableContainer.DrawableContainerState) mBackgroundDrawable.getConstantState();

            Drawable[] drawables = constantState.getChildren();

            // the last child gets the plain color, the others a darker one
            for (int i = 0; i < constantState.getChildCount(); i++) {
                Drawable outerDrawable = drawables[i];

                Timber.d("can safety mutate outerDrawable = " + DrawableUtils.canSafelyMutateDrawable(outerDrawable));
                if (outerDrawable instanceof GradientDrawable) {
                    // StateListDrawable itself contains a GradientDrawable
                    if (i == constantState.getChildCount() - 1) {
                        ((GradientDrawable) ((GradientDrawable) outerDrawable).mutate()).setColor(color);
                        ((GradientDrawable) ((GradientDrawable) outerDrawable).mutate()).setCornerRadius(mBackgroundRadius);
                    } else {
                        ((GradientDrawable) ((GradientDrawable) outerDrawable).mutate()).setColor(ColorUtils.darkerColor(color));
                        ((GradientDrawable) ((GradientDrawable) outerDrawable).mutate()).setCornerRadius(mBackgroundRadius);
                    }
                } else if (outerDrawable instanceof LayerDrawable) {
                    // StateListDrawable contains a LayerDrawable with a GradientDrawable inside
                    GradientDrawable drawable = (GradientDrawable) ((LayerDrawable) ((LayerDrawable) outerDrawable).mutate()).getDrawable(0);

                    Timber.d("can safety mutate drawable = " + DrawableUtils.canSafelyMutateDrawable(drawable));

                    // change color of the gradient drawable
                    if (i == constantState.getChildCount() - 1) {
                        ((GradientDrawable) drawable.mutate()).setColor(color);
                        ((GradientDrawable) drawable.mutate()).setCornerRadius(mBackgroundRadius);
                    } else {
                        ((GradientDrawable) drawable.mutate()).setColor(ColorUtils.darkerColor(color));
                        ((GradientDrawable) drawable.mutate()).setCornerRadius(mBackgroundRadius);
                    }
                }
            }
        } else if (mBackgroundDrawable instanceof GradientDrawable) {
            // Just a drawable, use setColor...
            ((GradientDrawable) ((GradientDrawable) mBackgroundDrawable).mutate()).setColor(color);
            ((GradientDrawable) ((GradientDrawable) mBackgroundDrawable).mutate()).setCornerRadius(mBackgroundRadius);
        }


    }

    /**
     * Reapplies the current color with the new radius; with no color set, updateBackground returns
     * and the radius has no effect yet.
     */
    public void setBackgroundRadius(float radius) {
        mBackgroundRadius = radius;
        setBackgroundColor(mBackgroundColor);
    }

    public void setText(String text) {
        // Before setting the text, measures the text view at exactly the button's last measured
        // width and at most its height; before the first layout both are 0.
        textView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
        textView.setText(text);
    }

    /**
     * Last elevation seen while the button was enabled; it is restored when the button is enabled
     * again.
     */
    private float elevation;

    @Override
    public void setEnabled(boolean enabled) {
        // Elevation is saved only while still enabled, so disabling twice keeps the real value
        // instead of the 0 set by the first disable.
        if (isEnabled()) {
            elevation = ViewCompat.getElevation(this);
        }
        super.setEnabled(enabled);
        textView.setEnabled(enabled);
        // The new enabled state changes the drawable state, which can change the color
        // getColorForState picks.
        updateBackground();
        ViewCompat.setElevation(this, enabled ? elevation : 0);
    }

    /**
     * Subclasses can override this to inflate another layout; it must contain an AppCompatTextView
     * with id text.
     */
    protected int getLayoutResource() {
        return R.layout.widget_brivivel_button;
    }
}
