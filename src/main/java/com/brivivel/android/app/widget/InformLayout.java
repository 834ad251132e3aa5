/*
 * FrameLayout that shows a message in a TextView. It reuses the first TextView child it finds, or
 * creates one on the first setText.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class InformLayout extends FrameLayout {

    private TextView textView;

    public InformLayout(Context context) {
        super(context);
    }

    public InformLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InformLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The first call scans direct children and caches the first that is a TextView, which includes
     * subclasses such as Button. TextViews added after that are ignored. If there is none, it adds
     * a wrap-content TextView at the frame's default top-start position.
     */
    private TextView textView() {
        if (textView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof TextView) {
                    textView = (TextView) getChildAt(i);
                    return textView;
                }
            }
            textView = new TextView(getContext());
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        return textView;
    }

    public void setText(CharSequence text) {
        textView().setText(text);
    }
}
