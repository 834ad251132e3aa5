/*
 * Handles touches on a TextView so that only ClickableSpans react: touching down on a link selects
 * its text, and lifting up runs its onClick. Touches outside any link clear the selection and are
 * not consumed, so the view does not react to them. One shared instance is installed through
 * setTextViewLinkClickable.
 */
package com.brivivel.android.app.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkClickMovementMethod extends BaseMovementMethod {

    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    private static LinkClickMovementMethod instance = null;

    // Make explicit/inline links to be clickable.
    public static void setTextViewLinkClickable(TextView descText) {
        descText.setMovementMethod(getInstance());
        // setMovementMethod can make the view clickable and long-clickable, so these calls come
        // after it so that the view as a whole stays non-clickable.
        descText.setClickable(false);
        descText.setLongClickable(false);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates: e.g. a touch at x 120 with 20 of
            // left padding and scrollX 0 maps to layout x 100.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // Spans covering the touched character; when several overlap, only the first is used.
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);

            if (links.length > 0) {
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(links[0]),
                            buffer.getSpanEnd(links[0]));
                }
                return true;
            } else {
                // No link under the touch clears any highlight, and false is returned so the event
                // is not consumed.
                Selection.removeSelection(buffer);
            }
        }

        return false;
    }

    public void initialize(TextView widget, Spannable text) {
        Selection.removeSelection(text);
    }

    /**
     * Arbitrary selection is not allowed, so text can only be highlighted through a link span.
     */
    public boolean canSelectArbitrarily() {
        return false;
    }

    public static LinkClickMovementMethod getInstance() {
        if (instance == null) {
            instance = new LinkClickMovementMethod();
        }

        return instance;
    }
}
