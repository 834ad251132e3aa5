// Stand-in for the multiline CollapsingToolbarLayout library (net.opacapp:multiline-collapsingtoolbar), not served
// here: Material's CollapsingToolbarLayout with the expanded title drawn on up to maxLines lines.
package net.opacapp.multilinecollapsingtoolbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Draws the title itself over Material's collapsing layout, whose own title drawing is switched
 * off in the constructor. Expanded, the title is a StaticLayout of up to maxLines lines that ends
 * in an ellipsis; collapsed, it is one ellipsized line placed at the title position of the first
 * Toolbar child. A listener on the parent AppBarLayout turns the scroll offset into
 * expansionFraction. draw() then moves, scales and crossfades between the two forms by that
 * fraction, and reuses the cached expanded layout until the title, width, typeface, gravity, text
 * appearance or maxLines changes. Unlike the library class, which extends FrameLayout, this stub
 * extends Material's CollapsingToolbarLayout.
 */
public class CollapsingToolbarLayout extends com.google.android.material.appbar.CollapsingToolbarLayout {

    private TextPaint expandedPaint;
    private TextPaint collapsedPaint;
    private int expandedColor;
    private int collapsedColor;
    private Typeface expandedTypeface;
    private Typeface collapsedTypeface;
    /**
     * setTitleEnabled is not overridden here, so a call reaches Material's class instead: this
     * field keeps its XML value, and passing true turns Material's own title drawing back on
     * beside this one. In the library, setTitleEnabled switches its single title on or off.
     */
    private boolean titleEnabled;
    private int maxLines;
    private float lineSpacingExtra;
    private float lineSpacingMultiplier;

    private float expansionFraction;
    private int currentOffset;
    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener;

    private StaticLayout expandedLayout;
    private CharSequence title;
    private final Rect tmpRect = new Rect();

    public CollapsingToolbarLayout(Context context) {
        this(context, null);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        expandedPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        collapsedPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        TypedArray a = context.obtainStyledAttributes(attrs,
                com.google.android.material.R.styleable.CollapsingToolbarLayout, defStyleAttr,
                com.google.android.material.R.style.Widget_Design_CollapsingToolbar);
        titleEnabled = a.getBoolean(com.google.android.material.R.styleable.CollapsingToolbarLayout_titleEnabled, true);
        int expandedAppearance = a.getResourceId(
                com.google.android.material.R.styleable.CollapsingToolbarLayout_expandedTitleTextAppearance,
                com.google.android.material.R.style.TextAppearance_Design_CollapsingToolbar_Expanded);
        int collapsedAppearance = a.getResourceId(
                com.google.android.material.R.styleable.CollapsingToolbarLayout_collapsedTitleTextAppearance,
                androidx.appcompat.R.style.TextAppearance_AppCompat_Widget_ActionBar_Title);
        a.recycle();

        TypedArray extension = context.obtainStyledAttributes(attrs,
                R.styleable.CollapsingToolbarLayoutExtension, defStyleAttr, 0);
        maxLines = extension.getInteger(R.styleable.CollapsingToolbarLayoutExtension_maxLines, 3);
        lineSpacingExtra = extension.getFloat(R.styleable.CollapsingToolbarLayoutExtension_lineSpacingExtra, 0f);
        lineSpacingMultiplier = extension.getFloat(
                R.styleable.CollapsingToolbarLayoutExtension_lineSpacingMultiplier, 1f);
        extension.recycle();

        expandedColor = applyTextAppearance(expandedPaint, expandedAppearance);
        collapsedColor = applyTextAppearance(collapsedPaint, collapsedAppearance);
        // the title is drawn by this class
        super.setTitleEnabled(false);
        setWillNotDraw(false);
    }

    private int applyTextAppearance(TextPaint paint, int resId) {
        TypedArray appearance = getContext().obtainStyledAttributes(resId,
                new int[]{android.R.attr.textSize, android.R.attr.textColor});
        try {
            if (appearance.hasValue(0)) {
                paint.setTextSize(appearance.getDimensionPixelSize(0, (int) paint.getTextSize()));
            }
            ColorStateList colors = appearance.getColorStateList(1);
            int color = colors != null ? colors.getDefaultColor() : Color.WHITE;
            paint.setColor(color);
            return color;
        } finally {
            appearance.recycle();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        this.title = title;
        expandedLayout = null;
        invalidate();
    }

    /** Material's getTitle() answers null while its own title drawing is off. */
    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public void setExpandedTitleTextAppearance(int resId) {
        super.setExpandedTitleTextAppearance(resId);
        if (expandedPaint != null) {
            expandedColor = applyTextAppearance(expandedPaint, resId);
            expandedLayout = null;
            invalidate();
        }
    }

    @Override
    public void setExpandedTitleColor(int color) {
        super.setExpandedTitleColor(color);
        expandedColor = color;
        invalidate();
    }

    @Override
    public void setCollapsedTitleTextColor(int color) {
        super.setCollapsedTitleTextColor(color);
        collapsedColor = color;
        invalidate();
    }

    @Override
    public void setExpandedTitleTypeface(Typeface typeface) {
        super.setExpandedTitleTypeface(typeface);
        expandedTypeface = typeface;
        expandedLayout = null;
        invalidate();
    }

    @Override
    public void setCollapsedTitleTypeface(Typeface typeface) {
        super.setCollapsedTitleTypeface(typeface);
        collapsedTypeface = typeface;
        invalidate();
    }

    @Override
    public void setExpandedTitleGravity(int gravity) {
        super.setExpandedTitleGravity(gravity);
        expandedLayout = null;
        invalidate();
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        expandedLayout = null;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        if (parent instanceof AppBarLayout) {
            if (onOffsetChangedListener == null) {
                onOffsetChangedListener = (appBarLayout, verticalOffset) -> {
                    currentOffset = verticalOffset;
                    WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(this);
                    int insetTop = insets != null && ViewCompat.getFitsSystemWindows(this)
                            ? insets.getSystemWindowInsetTop() : 0;
                    int expandRange = getHeight() - ViewCompat.getMinimumHeight(this) - insetTop;
                    expansionFraction = expandRange <= 0 ? 0f
                            : Math.min(1f, Math.abs(verticalOffset) / (float) expandRange);
                    invalidate();
                };
            }
            ((AppBarLayout) parent).addOnOffsetChangedListener(onOffsetChangedListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        ViewParent parent = getParent();
        if (onOffsetChangedListener != null && parent instanceof AppBarLayout) {
            ((AppBarLayout) parent).removeOnOffsetChangedListener(onOffsetChangedListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        expandedLayout = null;
    }

    private StaticLayout expandedLayout(CharSequence title, int width) {
        if (expandedLayout != null && expandedLayout.getWidth() == width && expandedLayout.getText() == title) {
            return expandedLayout;
        }
        expandedPaint.setTypeface(expandedTypeface);
        int horizontalGravity = Gravity.getAbsoluteGravity(getExpandedTitleGravity(), ViewCompat.getLayoutDirection(this))
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        Layout.Alignment alignment = horizontalGravity == Gravity.CENTER_HORIZONTAL ? Layout.Alignment.ALIGN_CENTER
                : horizontalGravity == Gravity.RIGHT ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
        if (Build.VERSION.SDK_INT >= 23) {
            expandedLayout = StaticLayout.Builder.obtain(title, 0, title.length(), expandedPaint, width)
                    .setAlignment(alignment)
                    .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                    .setIncludePad(false)
                    .setMaxLines(Math.max(1, maxLines))
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .build();
        } else {
            expandedLayout = new StaticLayout(title, 0, title.length(), expandedPaint, width, alignment,
                    lineSpacingMultiplier, lineSpacingExtra, false, TextUtils.TruncateAt.END, width);
        }
        return expandedLayout;
    }

    private Toolbar findToolbar() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Toolbar) {
                return (Toolbar) child;
            }
        }
        return null;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        CharSequence title = getTitle();
        if (!titleEnabled || expandedPaint == null || TextUtils.isEmpty(title)) {
            return;
        }
        int expandedStart = getExpandedTitleMarginStart();
        int width = getWidth() - expandedStart - getExpandedTitleMarginEnd();
        if (width <= 0) {
            return;
        }
        StaticLayout layout = expandedLayout(title, width);
        int visibleLines = Math.min(Math.max(1, maxLines), layout.getLineCount());
        int layoutHeight = layout.getLineBottom(visibleLines - 1);

        // expanded position: the first line's left edge and baseline
        int verticalGravity = getExpandedTitleGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        float expandedTop;
        if (verticalGravity == Gravity.TOP) {
            expandedTop = getExpandedTitleMarginTop();
        } else if (verticalGravity == Gravity.CENTER_VERTICAL) {
            expandedTop = (getHeight() - layoutHeight) / 2f;
        } else {
            expandedTop = getHeight() - getExpandedTitleMarginBottom() - layoutHeight;
        }
        float lineLeft = layout.getLineLeft(0);
        float expandedX = expandedStart + lineLeft;
        float expandedBaseline = expandedTop + layout.getLineBaseline(0);

        // collapsed position: the toolbar's title place
        collapsedPaint.setTypeface(collapsedTypeface);
        float collapsedX;
        float collapsedCenterY;
        float collapsedWidth;
        Toolbar toolbar = findToolbar();
        if (toolbar != null) {
            tmpRect.set(0, 0, toolbar.getWidth(), toolbar.getHeight());
            offsetDescendantRectToMyCoords(toolbar, tmpRect);
            int insetStart = toolbar.getNavigationIcon() != null
                    ? toolbar.getCurrentContentInsetLeft() : toolbar.getContentInsetStart();
            collapsedX = tmpRect.left + insetStart + toolbar.getTitleMarginStart();
            collapsedCenterY = tmpRect.exactCenterY();
            collapsedWidth = tmpRect.right - toolbar.getCurrentContentInsetRight() - toolbar.getTitleMarginEnd()
                    - collapsedX;
        } else {
            collapsedX = expandedStart;
            collapsedCenterY = -currentOffset + ViewCompat.getMinimumHeight(this) / 2f;
            collapsedWidth = width;
        }
        CharSequence collapsedText = TextUtils.ellipsize(title, collapsedPaint, Math.max(0f, collapsedWidth),
                TextUtils.TruncateAt.END);
        float collapsedBaseline = collapsedCenterY - (collapsedPaint.descent() + collapsedPaint.ascent()) / 2f;

        float f = expansionFraction;
        float x = lerp(expandedX, collapsedX, f);
        float baseline = lerp(expandedBaseline, collapsedBaseline, f);
        float sizeRatio = collapsedPaint.getTextSize() / expandedPaint.getTextSize();

        if (f < 1f) {
            float scale = lerp(1f, sizeRatio, f);
            canvas.save();
            canvas.translate(x, baseline);
            canvas.scale(scale, scale);
            canvas.translate(-lineLeft, -layout.getLineBaseline(0));
            canvas.clipRect(0, 0, width, layoutHeight);
            expandedPaint.setColor(expandedColor);
            expandedPaint.setAlpha((int) (Color.alpha(expandedColor) * (1f - f)));
            layout.draw(canvas);
            canvas.restore();
        }
        if (f > 0f) {
            float scale = lerp(1f / sizeRatio, 1f, f);
            canvas.save();
            canvas.translate(x, baseline);
            canvas.scale(scale, scale);
            collapsedPaint.setColor(collapsedColor);
            collapsedPaint.setAlpha((int) (Color.alpha(collapsedColor) * f));
            canvas.drawText(collapsedText, 0, collapsedText.length(), 0, 0, collapsedPaint);
            canvas.restore();
        }
    }

    private static float lerp(float from, float to, float fraction) {
        return from + (to - from) * fraction;
    }
}
