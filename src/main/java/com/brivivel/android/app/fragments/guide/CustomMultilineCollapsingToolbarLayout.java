/*
 * Extends the multiline collapsing toolbar so the layout can size itself to its expanded title
 * when layout_height is wrap_content. In that case init builds a detached AppCompatTextView that
 * mirrors the expanded title's text, appearance, gravity, padding and line settings, and onMeasure
 * uses that view's measured height as the exact height for the layout. The title setters forward
 * each new value to the mirror before calling super, so the next measure pass matches the drawn
 * title. Independently of the height mode, the font family in the expanded and collapsed text
 * appearances is applied as the title typefaces.
 */
package com.brivivel.android.app.fragments.guide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.brivivel.android.app.R;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class CustomMultilineCollapsingToolbarLayout extends CollapsingToolbarLayout {

    /**
     * Non-null only when layout_height is wrap_content; it is never added as a child here and
     * serves only for measuring.
     */
    private AppCompatTextView textView;

    public CustomMultilineCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CustomMultilineCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @SuppressLint("PrivateResource")
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Read with the library's default style and recycled at the end of init, after
        // createMeasurableTextView has also read from it.
        TypedArray typedArray =
                        context.obtainStyledAttributes(
                                        attrs,
                                        R.styleable.CollapsingToolbarLayout,
                                        defStyleAttr,
                                        R.style.Widget_Design_MultilineCollapsingToolbar);
        // The height is read on its own; the default is WRAP_CONTENT, so a missing layout_height
        // also turns on self-measurement.
        TypedArray frameLayoutAttrs = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_height});
        int layoutHeight = frameLayoutAttrs.getLayoutDimension(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        frameLayoutAttrs.recycle();

        if (layoutHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            createMeasurableTextView(context, attrs, defStyleAttr, typedArray);
        }

        // Indices refer to the CollapsingToolbarLayout styleable
        int expandedAppearance = R.style.TextAppearance_Design_CollapsingToolbar_Expanded;
        // When the attribute is unset, the design library's expanded appearance is used; the
        // collapsed branch below falls back to ActionBar_Title in the same way.
        if (typedArray.hasValue(9))
            expandedAppearance = typedArray.getResourceId(9, 0);

        int collapsedAppearance = R.style.ActionBar_Title;
        if (typedArray.hasValue(1))
            collapsedAppearance = typedArray.getResourceId(1, 0);

        // readFontFamilyTypeface returns null when the appearance declares no fontFamily.
        setExpandedTitleTypeface(readFontFamilyTypeface(expandedAppearance));
        setCollapsedTitleTypeface(readFontFamilyTypeface(collapsedAppearance));

        typedArray.recycle();
    }

    @SuppressLint("PrivateResource")
    private void createMeasurableTextView(Context context, AttributeSet attrs, int defStyleAttr, TypedArray typedArray) {
        // Indices refer to the CollapsingToolbarLayout styleable
        int expandedTitleGravity =
                        typedArray.getInt(
                                        3,
                                        Gravity.BOTTOM | Gravity.START);
        // This is the shared padding; each side uses its own attribute only when that attribute is
        // present. For example, padding 16px with only the start value set to 24px gives start 24
        // and 16 on the other three sides.
        int padding = typedArray.getDimensionPixelSize(4, 0);
        int paddingStart = typedArray.hasValue(7) ?
                        typedArray.getDimensionPixelSize(7, 0) : padding;
        int paddingEnd = typedArray.hasValue(6) ?
                        typedArray.getDimensionPixelSize(6, 0) : padding;
        int paddingTop = typedArray.hasValue(8) ?
                        typedArray.getDimensionPixelSize(8, 0) : padding;
        int paddingBottom = typedArray.hasValue(5) ?
                        typedArray.getDimensionPixelSize(5, 0) : padding;
        CharSequence text = typedArray.getText(13);

        int expandedAppearance = R.style.TextAppearance_Design_CollapsingToolbar_Expanded;
        if (typedArray.hasValue(9))
            expandedAppearance = typedArray.getResourceId(9, 0);

        // These are the library's extension attributes. Without values they give maxLines 3, extra
        // line spacing 0 and a line-spacing multiplier of 1.
        TypedArray attrsValues = context.obtainStyledAttributes(attrs,
                net.opacapp.multilinecollapsingtoolbar.R.styleable.CollapsingToolbarLayoutExtension, defStyleAttr, 0);
        int maxLines = attrsValues.getInteger(2, 3);
        float lineSpacingAdd = attrsValues.getFloat(0, 0.f);
        float lineSpacingMult = attrsValues.getFloat(1, 1.f);
        attrsValues.recycle();

        TypedValue appbarTypedValue = new TypedValue();
        // The action bar height is resolved so it can be added to the top padding, which makes the
        // measured height cover the toolbar row as well as the title lines.
        context.getTheme().resolveAttribute(R.attr.actionBarSize, appbarTypedValue, true);
        int appbarHeight = getResources().getDimensionPixelSize(appbarTypedValue.resourceId);

        textView = new AppCompatTextView(context);
        textView.setText(text);
        textView.setLineSpacing(lineSpacingAdd, lineSpacingMult);
        textView.setMaxLines(maxLines);
        textView.setTextAppearance(context, expandedAppearance);
        textView.setGravity(expandedTitleGravity);
        // For example, a top padding of 32px and an action bar of 56px leave 88px above the text.
        textView.setPadding(paddingStart, paddingTop + appbarHeight, paddingEnd, paddingBottom);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTypeface(readFontFamilyTypeface(expandedAppearance));
    }

    private Typeface readFontFamilyTypeface(int expandedAppearance) {
        TypedArray appearanceAttrs = getContext().obtainStyledAttributes(
                expandedAppearance,
                new int[]{
                        android.R.attr.textStyle,
                        android.R.attr.fontFamily
                });
        try {
            // -100 marks an unset textStyle, which then falls back to 0 (normal). A textStyle of
            // bold (1) with family "sans-serif" becomes Typeface.create("sans-serif", 1).
            int typefaceIndex = appearanceAttrs.getInt(0, -100);
            String fontFamily = appearanceAttrs.getString(1);
            if (fontFamily == null) {
                return null;
            }

            return Typeface.create(fontFamily, typefaceIndex != -100 ? typefaceIndex : 0);
        } finally {
            // Runs on the early null return as well, so the array is always recycled.
            appearanceAttrs.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without the mirror view (fixed or match_parent height), measurement is left entirely to
        // the parent class.
        if (textView != null) {
            // An UNSPECIFIED height lets the text view report its full height for up to maxLines
            // lines at the given width. That height then replaces whatever height spec the parent
            // passed in.
            textView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                            textView.getMeasuredHeight(),
                            MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setExpandedTitleGravity(int gravity) {
        // The mirror is updated before super so the next measure pass uses the same gravity; the
        // null check covers layouts that are not wrap_content.
        if (textView != null) textView.setGravity(gravity);
        super.setExpandedTitleGravity(gravity);
    }

    @Override
    public void setMaxLines(int maxLines) {
        if (textView != null) textView.setMaxLines(maxLines);
        super.setMaxLines(maxLines);
    }

    @Override
    public void setExpandedTitleTextAppearance(int resId) {
        if (textView != null) textView.setTextAppearance(getContext(), resId);
        super.setExpandedTitleTextAppearance(resId);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (textView != null) textView.setText(title);
        super.setTitle(title);
    }
}
