/*
 * Wraps a TextInputLayout around an AppCompatEditText that it creates and adds itself, and shows
 * errors through the floating hint instead of the layout's error line. setError stores the
 * message, and refreshStyle swaps the hint text and appearance for it, sets a blank error to keep
 * the layout in its error state, and tints the underline for error, focus or selection, or normal.
 * Typing clears the error and losing focus drops it. A posted runnable keeps requesting focus and
 * the keyboard while the window is visible and is removed when the window is hidden.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ViewCompat;

import com.brivivel.android.app.R;
import com.brivivel.android.app.utils.Utils;
import com.google.android.material.textfield.TextInputLayout;

/** Simple wrapper for EditText with error. */
public class FloatLabelEditText extends TextInputLayout {

    /**
     * Created in code rather than inflated, so it gets only the styled values copied onto it
     * below.
     */
    private AppCompatEditText mEditText;
    private ColorStateList focusColor;
    private ColorStateList errorColor;
    private ColorStateList normalColor;
    /**
     * Normal hint kept so refreshStyle can restore it after an error has taken over the hint.
     */
    private CharSequence mHint;
    /**
     * These appearances are stored by the overridden setters so getErrorAndSetHint can switch
     * between them; both stay 0 until a setter runs.
     */
    private int hintAppearance;
    private int errorHintAppearance;

    /**
     * Non-empty only while an error should show; typing and losing focus both clear it.
     */
    protected CharSequence errorText;

    public FloatLabelEditText(Context context) {
        this(context, null);
    }

    public FloatLabelEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatLabelEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mEditText = new AppCompatEditText(context);
        mEditText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mEditText.setBackgroundResource(R.drawable.bg_edit_underline);
        // 10 dp of vertical padding on each side, converted to pixels.
        mEditText.setPadding(0, Utils.dipToPixels(getContext(), 10), 0, Utils.dipToPixels(getContext(), 10));

        if (attrs != null) {
            // Without attrs the field keeps plain defaults and mHint stays null.
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FloatLabelEditText, defStyleAttr, R.style.Brivivel_Widget_EditText_FloatLabel);

            final int inputType = a.getInt(8, EditorInfo.TYPE_CLASS_TEXT);
            final String privateImeOptions = a.getString(9);
            mEditText.setPrivateImeOptions(privateImeOptions);

            mEditText.setInputType(inputType);

            // Only the exact text-class-plus-password value matches, so any extra flag such as
            // multi-line skips the typeface and the masking.
            if (inputType == (EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD)) {
                mEditText.setTypeface(Typeface.DEFAULT);
                mEditText.setTransformationMethod(new PasswordTransformationMethod());
            }

            // The size is applied in pixels because getDimensionPixelSize has already converted
            // it; the fallback is the shared medium text size.
            mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(1, getResources().getDimensionPixelSize(R.dimen.text_medium)));
            mEditText.setCompoundDrawablePadding(a.getDimensionPixelSize(7, Utils.dipToPixels(getContext(), 8)));

            mEditText.setImeOptions(a.getInt(10, mEditText.getImeOptions()));

            errorColor = a.getColorStateList(0);
            focusColor = a.getColorStateList(11);
            normalColor = a.getColorStateList(12);
            mEditText.setTextColor(a.getColorStateList(2));
            // Calling toString on this text means the hint attribute must be set whenever attrs is
            // non-null.
            mHint = a.getText(4).toString();
            errorText = null;

            setText(a.getString(3));
            mEditText.setCompoundDrawablesWithIntrinsicBounds(
                    a.getDrawable(5),
                    null,
                    a.getDrawable(6),
                    null);

            // -1 marks an absent error appearance, so the superclass default is kept.
            final int errorAppearance = a.getResourceId(13
                    , -1);
            if (errorAppearance != -1) {
                setErrorTextAppearance(errorAppearance);
            }
            a.recycle();
        }

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the error through the overridden setError, which also refreshes
                // the style.
                FloatLabelEditText.this.setError(null);
            }
        });
        mEditText.setOnFocusChangeListener((view, isFocused) -> {
            // Losing focus drops the error, while gaining focus keeps whatever was set.
            errorText = isFocused ? errorText : null;
            refreshStyle(isFocused);
        });
        // Added only after it is configured; refreshStyle then sets the first hint and tint.
        addView(mEditText);
        refreshStyle(mEditText.hasFocus());
    }

    /**
     * Applies the stored normal appearance and keeps the hint so that clearing an error can
     * restore it.
     */
    @Override
    public void setHint(CharSequence hint) {
        super.setHintTextAppearance(hintAppearance);
        super.setHint(hint);
        mHint = hint;
    }

    @Override
    public void setError(CharSequence error) {
        errorText = error;
        refreshStyle(mEditText.hasFocus());
    }

    @Override
    public void setHintTextAppearance(int hintTextAppearance) {
        super.setHintTextAppearance(hintTextAppearance);
        this.hintAppearance = hintTextAppearance;
    }

    @Override
    public void setErrorTextAppearance(int errorTextAppearance) {
        super.setErrorTextAppearance(errorTextAppearance);
        this.errorHintAppearance = errorTextAppearance;
    }

    /**
     * When an error is present, returns a single space so the layout enters its error state with
     * no visible second message, while the real text is shown as the hint; otherwise returns null.
     */
    private CharSequence getErrorAndSetHint() {
        final CharSequence localErrorText;
        if (!TextUtils.isEmpty(errorText)) {
            super.setHintTextAppearance(errorHintAppearance);
            super.setHint(errorText);
            localErrorText = " ";
        } else {
            super.setHintTextAppearance(hintAppearance);
            super.setHint(mHint);
            localErrorText = null;
        }
        return localErrorText;
    }

    protected void refreshStyle(boolean isFocused) {
        CharSequence error = getErrorAndSetHint();
        super.setError(error);
        if (!TextUtils.isEmpty(error)) {
            // The error tint takes priority over focus and selection.
            ViewCompat.setBackgroundTintList(mEditText, errorColor);
        } else {
            // Set through both the AppCompat setter and ViewCompat, with selection treated like
            // focus, so a field that is selected but not focused gets the focus colour.
            mEditText.setSupportBackgroundTintList((isFocused || isSelected()) ? focusColor : normalColor);
            ViewCompat.setBackgroundTintList(mEditText, (isFocused || isSelected()) ? focusColor : normalColor);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Copies the selection onto the inner field and re-tints, since refreshStyle reads
        // isSelected.
        super.setSelected(selected);
        mEditText.setSelected(selected);
        refreshStyle(mEditText.hasFocus());
    }

    @Override
    public EditText getEditText() {
        return mEditText;
    }

    public Editable getText() {
        return mEditText.getText();
    }

    public void setText(String s) {
        mEditText.setText(s);
    }

    /**
     * Forwards to the inner field so the drawables sit inside the input, not on the layout.
     */
    public void setCompoundDrawables(Drawable left, Drawable top,
                                     Drawable right, Drawable bottom) {
        getEditText().setCompoundDrawables(left, top, right, bottom);
    }

    /**
     * If focus still isn't taken, the runnable posts itself again and retries on each message-loop
     * pass until it succeeds or the window stops being visible.
     */
    private final Runnable showKeyboardRunnable = () -> {
        if (getWindowVisibility() == VISIBLE) {
            Utils.requestFocusAndKeyboard(mEditText);

            if (!mEditText.hasFocus()) {
                focusWithKeyboard();
            }
        }
    };

    public void focusWithKeyboard() {
        post(showKeyboardRunnable);
    }

    public void focusWithKeyboard(long delayMillis) {
        postDelayed(showKeyboardRunnable, delayMillis);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Removes pending and self-reposted focus requests so the retries stop once the window is
        // hidden.
        if (visibility != VISIBLE) {
            removeCallbacks(showKeyboardRunnable);
        }
    }
}
