/*
 * BrivivelButton that can swap its inherited text for a centered spinner while work runs, and
 * stops taking clicks while the spinner shows.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.brivivel.android.app.widget.progress.MaterialProgressView;

public class ProgressBrivivelButton extends BrivivelButton {

    private MaterialProgressView progressView;

    public ProgressBrivivelButton(Context context) {
        this(context, null);
    }

    public ProgressBrivivelButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBrivivelButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressView = new MaterialProgressView(context);
        progressView.setVisibility(View.GONE);
        // The spinner is a fixed 24 dp square centered in the button. It starts hidden.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        addView(progressView, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void showLoader(boolean show) {
        if (show) {
            // INVISIBLE rather than GONE keeps the text's space, so the button does not change
            // size while loading.
            textView.setVisibility(View.INVISIBLE);
            // The spinner takes the text color current at the moment it is shown.
            progressView.setColor(textView.getCurrentTextColor());
            progressView.show(false);
        } else {
            progressView.hide();
            textView.setVisibility(View.VISIBLE);
        }
        // The button ignores taps while loading and becomes clickable again when the loader is
        // hidden.
        setClickable(!show);
    }
}
