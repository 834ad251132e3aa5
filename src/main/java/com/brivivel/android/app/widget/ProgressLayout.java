/*
 * A frame layout that switches its inflated children between four states: normal content, a
 * centered progress indicator, or an error or empty message with an optional drawable above the
 * text. It adds the progress view and the message layout as extra children after inflation. Every
 * state change goes through applyState, which sets the visibility of all three groups in one pass.
 * The hide mode decides whether hidden content keeps its layout space. A retry listener can be
 * attached to the message area, and the progress view can be fed a numeric value.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivel.android.app.widget.progress.MaterialProgressView;

import java.util.ArrayList;
import java.util.List;

public class ProgressLayout extends FrameLayout {

    public enum State {
        CONTENT, PROGRESS, ERROR, EMPTY
    }

    public enum HideMode {
        GONE, INVISIBLE
    }

    private final MaterialProgressView progressView;
    private final LinearLayout messageLayout;
    private final TextView messageView;

    /**
     * Starts as CONTENT, so inflated children stay visible until switchState is called.
     */
    private State state = State.CONTENT;
    private HideMode hideMode = HideMode.GONE;
    private Drawable emptyDrawable;
    private OnClickListener onRetryClickListener;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The progress view and the message layout are built here but attached to the frame only
        // in onFinishInflate.
        progressView = new MaterialProgressView(context);
        progressView.setVisibility(GONE);

        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        messageLayout = new LinearLayout(context);
        messageLayout.setOrientation(LinearLayout.VERTICAL);
        messageLayout.setGravity(Gravity.CENTER);
        messageLayout.setPadding(padding, padding, padding, padding);
        messageLayout.setVisibility(GONE);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setCompoundDrawablePadding(padding);
        messageLayout.addView(messageView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The lambda reads the field at tap time, so a listener set later still takes effect
        // without rebinding.
        messageLayout.setOnClickListener(v -> {
            if (onRetryClickListener != null) {
                onRetryClickListener.onClick(v);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the inflated children, so these two views are drawn on top of the content,
        // and contentViews can tell them apart by identity.
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        applyState(null);
    }

    public State getState() {
        return state;
    }

    public void switchState(State state) {
        // Passes a null message, so switching to ERROR or EMPTY this way clears any earlier text.
        switchState(state, null);
    }

    public void switchState(State state, String message) {
        this.state = state;
        applyState(message);
    }

    public void setHideMode(HideMode hideMode) {
        this.hideMode = hideMode;
        // Re-applies the current state with the text already shown, so changing the hide mode
        // keeps the message in place.
        applyState(messageView.getText() == null ? null : messageView.getText().toString());
    }

    public void setEmptyDrawable(Drawable emptyDrawable) {
        this.emptyDrawable = emptyDrawable;
        messageView.setCompoundDrawablesWithIntrinsicBounds(null, emptyDrawable, null, null);
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
        // The message area is clickable only while a listener exists, so without one it does not
        // swallow taps.
        messageLayout.setClickable(onRetryClickListener != null);
    }

    public void setProgress(Integer progress) {
        // A null progress is ignored and the indicator keeps its last value.
        if (progress != null) {
            progressView.setProgressValue(progress);
        }
    }

    /**
     * Collects every child except the two overlay views, so content added from XML or in code is
     * treated alike.
     */
    private List<View> contentViews() {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != progressView && child != messageLayout) {
                views.add(child);
            }
        }
        return views;
    }

    private void applyState(String message) {
        // INVISIBLE keeps the hidden content's layout space, while GONE lets the frame collapse
        // around the overlays.
        int hiddenVisibility = hideMode == HideMode.INVISIBLE ? INVISIBLE : GONE;
        for (View view : contentViews()) {
            view.setVisibility(state == State.CONTENT ? VISIBLE : hiddenVisibility);
        }
        if (state == State.PROGRESS) {
            progressView.show();
        } else {
            progressView.hide();
        }
        if (state == State.ERROR || state == State.EMPTY) {
            messageView.setText(message);
            // ERROR and EMPTY both show the same drawable, which was set through setEmptyDrawable.
            messageView.setCompoundDrawablesWithIntrinsicBounds(null, emptyDrawable, null, null);
            messageLayout.setVisibility(VISIBLE);
        } else {
            messageLayout.setVisibility(GONE);
        }
    }
}
