/*
 * Horizontal poll option with a bold letter label and a text that takes the remaining width. It is
 * checkable, and a change in its checked state refreshes the drawable state, so state-aware
 * backgrounds follow it. In question state it is clickable. In result state it is not, and it
 * paints a translucent bar, behind its children, whose width is the progress as a percentage of
 * its width.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PollOptionButton extends LinearLayout implements Checkable {

    /**
     * Merged into the drawable state when checked, so selectors keyed on state_checked apply.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private final TextView letterView;
    private final TextView textView;
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean checked;
    private boolean resultState;
    private int progress;

    public PollOptionButton(Context context) {
        this(context, null);
    }

    public PollOptionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PollOptionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // LinearLayout skips onDraw by default. Without this, the progress bar would never be
        // painted.
        setWillNotDraw(false);
        // 8 dp converted to pixels, for example 16 px at density 2.0.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        letterView = new TextView(context);
        letterView.setTypeface(null, Typeface.BOLD);
        letterView.setPadding(padding, padding, padding, padding);
        textView = new TextView(context);
        textView.setPadding(0, padding, padding, padding);
        addView(letterView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 makes the text fill the space left after the letter.
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        progressPaint.setColor(0x203570E9);
    }

    public void setLetter(String letter) {
        letterView.setText(letter);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setQuestionState() {
        resultState = false;
        setClickable(true);
        invalidate();
    }

    public void setResultState() {
        resultState = true;
        setClickable(false);
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        // The drawable state is refreshed only on an actual change.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so the checked state can be merged in without overflowing the
        // array.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (resultState && progress > 0) {
            // Progress is capped at 100, and a value of 0 or less draws nothing. Example: width
            // 300 with progress 40 draws 120 px, and progress 150 draws the full 300. It is
            // painted before super.onDraw and before the children, so the label stays on top.
            canvas.drawRect(0, 0, getWidth() * Math.min(100, progress) / 100f, getHeight(), progressPaint);
        }
        super.onDraw(canvas);
    }
}
