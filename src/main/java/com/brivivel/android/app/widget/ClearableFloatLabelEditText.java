/*
 * Float-label text field that shows a clear icon as a compound drawable on the left or right of
 * the inner EditText while the field has focus and text. Releasing a touch on the icon empties the
 * text and notifies a Listener. The class installs itself as the inner EditText's touch, focus and
 * text-change listener, so the outer setOnTouchListener and setOnFocusChangeListener only store a
 * listener that is called after its own handling.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.listeners.TextWatcherAdapter;

public class ClearableFloatLabelEditText extends FloatLabelEditText implements View.OnFocusChangeListener, View.OnTouchListener, TextWatcherAdapter.TextWatcherListener {

    private Listener listener;

    public interface Listener {
        void didClearText();
    }

    public enum Location {
        /**
         * idx indexes the compound drawable array, ordered left, top, right, bottom, so LEFT is 0
         * and RIGHT is 2.
         */
        LEFT(0),
        RIGHT(2);

        final int idx;

        private Location(final int idx) {
            this.idx = idx;
        }
    }

    private Drawable clearIcon;
    private OnTouchListener touchListener;
    private OnFocusChangeListener focusChangeListener;
    private Location loc = Location.RIGHT;

    public ClearableFloatLabelEditText(Context context) {
        super(context);
        init();
    }

    public ClearableFloatLabelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableFloatLabelEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setIconLocation(Location loc) {
        this.loc = loc;
        initIcon();
    }

    @Override
    public void setOnTouchListener(final OnTouchListener t) {
        // Stored rather than registered, because this class holds the inner EditText's touch slot;
        // onTouch chains to the stored listener.
        touchListener = t;
    }

    @Override
    public void setOnFocusChangeListener(final OnFocusChangeListener f) {
        focusChangeListener = f;
    }

    /**
     * Clears the text when the clear icon is released, then passes the event
     * to the listener set with {@link #setOnTouchListener(android.view.View.OnTouchListener)}.
     */
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        if (getDisplayedDrawable() != null) {
            if (isClearIconTouched((int) event.getX(), (int) event.getY())) {
                // Only ACTION_UP inside the icon area clears the text; the event then still goes
                // to the chained listener.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setText("");
                    if (listener != null) {
                        listener.didClearText();
                    }
                }
            }
        }
        if (touchListener != null) {
            return touchListener.onTouch(v, event);
        } else {
            // False lets the EditText handle the touch as usual.
            return false;
        }
    }

    private boolean isClearIconTouched(final int x, final int y) {
        final EditText et = getEditText();
        final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // The hit band spans the icon plus the side padding, widened by half the touch slop on
        // each side. With width 400, right padding 16, icon width 48 and slop 16, the RIGHT band
        // runs from x 328 to x 408.
        final int left = loc == Location.LEFT ? 0 : et.getWidth() - et.getPaddingRight()
                - clearIcon.getIntrinsicWidth();
        final int right = loc == Location.LEFT ? et.getPaddingLeft()
                + clearIcon.getIntrinsicWidth() : et.getWidth();
        return x >= left - (touchSlop / 2) && x <= right + (touchSlop / 2) && y >= 0
                && y <= et.getBottom() - et.getTop();
    }

    @Override
    public void onFocusChange(final View v, final boolean focused) {
        if (focused) {
            setClearIconVisible(!TextUtils.isEmpty(getText()));
        } else {
            // Losing focus also clears the superclass's error text before the style refresh.
            errorText = null;
            setClearIconVisible(false);
        }
        refreshStyle(focused);
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(v, focused);
        }
    }

    public Drawable[] getCompoundDrawables() {
        return getEditText().getCompoundDrawables();
    }

    @Override
    public void onTextChanged(final EditText view, final String newTextContent) {
        if (getEditText().isFocused()) {
            // Ignored while unfocused, since losing focus has already hidden the icon.
            setClearIconVisible(!TextUtils.isEmpty(newTextContent));
        }
    }

    @Override
    public void setCompoundDrawables(final Drawable left, final Drawable top, final Drawable right,
                                     final Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
        // loc is null only after setIconLocation(null); then the side that has a drawable, right
        // first, becomes the icon location.
        if (loc == null) {
            if (right != null) {
                loc = Location.RIGHT;
            } else if (left != null) {
                loc = Location.LEFT;
            }
        }
        // Re-reads the icon on every drawable change, which also happens when setClearIconVisible
        // swaps the icon in or out.
        initIcon();
    }

    private void init() {
        getEditText().setOnTouchListener(this);
        getEditText().setOnFocusChangeListener(this);
        getEditText().addTextChangedListener(new TextWatcherAdapter(getEditText(), this));
        // Runs before setClearIconVisible so that clearIcon is non-null whenever it is shown.
        initIcon();
        setClearIconVisible(false);
    }

    private void initIcon() {
        if (loc != null) {
            final Drawable[] tmp = getCompoundDrawables();
            // A drawable already on the icon side becomes the clear icon; an empty side keeps the
            // previous one.
            clearIcon = tmp[loc.idx] == null ? clearIcon : tmp[loc.idx];
        }
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.delete);
        }
        // setCompoundDrawables draws drawables at their set bounds, so the icon needs bounds of
        // its intrinsic size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // Minimum height that fits the icon plus vertical padding
        int add = getPaddingTop() + clearIcon.getIntrinsicHeight() + getPaddingBottom();
        if (getSuggestedMinimumHeight() < add) {
            setMinimumHeight(add);
        }
    }

    private Drawable getDisplayedDrawable() {
        return loc != null ? getCompoundDrawables()[loc.idx] : null;
    }

    /**
     * Shows or hides the clear text button.
     *
     * @param visible <code>true</code> if the clear button should be visible, <code>false</code> otherwise
     */
    protected void setClearIconVisible(final boolean visible) {
        final Drawable[] tmp = getCompoundDrawables();
        // Any drawable on the icon side counts as visible, not only clearIcon.
        final boolean wasVisible = getDisplayedDrawable() != null;
        if (visible != wasVisible) {
            final Drawable x = visible ? clearIcon : null;
            // Only the icon side is replaced; the other three drawables are passed back unchanged.
            setCompoundDrawables(loc == Location.LEFT ? x : tmp[0], tmp[1], loc == Location.RIGHT ? x
                    : tmp[2], tmp[3]);
        }
    }
}
