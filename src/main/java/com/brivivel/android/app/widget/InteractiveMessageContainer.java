/*
 * Routes touches in a container to its first child TextView, so that link taps and text selection
 * can work together. While the text is selectable, every touch event is intercepted, fed to a
 * gesture detector and then dispatched straight to the TextView. A long press enters selection
 * mode and lifting or cancelling the touch leaves it, with the listener told only about changes.
 * The two enable methods pick the TextView's movement method from the current pair of flags, using
 * a combined method when links and selection are both on. The TextView is found in
 * onFinishInflate, so the enable methods need a TextView as the first child and must run after
 * inflation.
 */
package com.brivivel.android.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivivel.android.app.utils.LinkClickMovementMethod;

/**
 * A wrapper container for a TextView that displays a text.
 * This container allows clicking links and selecting text in the TextView.
 */
public class InteractiveMessageContainer extends FrameLayout {

    private TextView textView;
    private final GestureDetector gestureDetector;
    /**
     * True from a long press until the touch ends or selection is disabled.
     */
    private boolean isInTextSelectionMode;

    /**
     * Remembered so enableTextSelection can reapply link handling after setTextIsSelectable
     * replaces the movement method.
     */
    private boolean linksClickable;

    private TextSelectionListener selectionListener;

    public InteractiveMessageContainer(Context context) {
        this(context, null);
    }

    public InteractiveMessageContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InteractiveMessageContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                // Long press is the only gesture handled here; it only marks selection mode, while
                // the TextView handles the selection itself from the same events.
                switchSelectionState(true);
            }
        });
    }

    private void switchSelectionState(boolean isInSelectionMode) {
        // The listener fires only on a real change, so repeated up events do not report false
        // again.
        if (this.isInTextSelectionMode != isInSelectionMode) {
            this.isInTextSelectionMode = isInSelectionMode;
            notifyTextSelectionChanged();
        }
    }

    private void notifyTextSelectionChanged() {
        if (selectionListener != null) {
            selectionListener.onTextSelection(isInTextSelectionMode);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        textView = (TextView) getChildAt(0);
        // Reset without calling the listener.
        isInTextSelectionMode = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true here takes the touch stream from the children; later events then arrive
        // in onTouchEvent and are routed to the TextView again.
        return handleTextViewTouch(ev) || super.onInterceptTouchEvent(ev);
    }

    private boolean handleTextViewTouch(MotionEvent ev) {
        // Non-selectable text gets no special routing, and the container's normal handling
        // applies.
        if (textView != null && textView.isTextSelectable()){
            gestureDetector.onTouchEvent(ev);

            if (ev.getAction() == MotionEvent.ACTION_UP
                    || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                switchSelectionState(false);
            }

            // The TextView's own result decides whether the event counts as handled.
            return textView.dispatchTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return handleTextViewTouch(event) || super.onTouchEvent(event);
    }


    public void enableClickableLinks(boolean enable) {
        this.linksClickable = enable;
        if (enable) {
            // Selectable text needs arrow-key selection kept alongside link clicks, hence the
            // combined method; otherwise links alone are enabled through the helper.
            if (textView.isTextSelectable()) {
                useCombinedMovementMethod();
            } else {
                LinkClickMovementMethod.setTextViewLinkClickable(textView);
            }
        } else {
            if (textView.isTextSelectable()) {
                // Selectable text keeps the arrow-key method that selection relies on;
                // non-selectable text gets no movement method at all.
                textView.setMovementMethod(ArrowKeyMovementMethod.getInstance());
            } else {
                textView.setMovementMethod(null);
            }
        }
    }

    private void useCombinedMovementMethod() {
        textView.setMovementMethod(
                new CombinedMovementMethod(
                        LinkClickMovementMethod.getInstance(),
                        (ArrowKeyMovementMethod) ArrowKeyMovementMethod.getInstance()
                )
        );
    }

    @SuppressLint("ClickableViewAccessibility")
    public void enableTextSelection(boolean enable) {
        if (enable) {
            // With links off, the movement method chosen by setTextIsSelectable is left in place.
            textView.setTextIsSelectable(true);
            if (linksClickable) {
                useCombinedMovementMethod();
            }
        } else {
            textView.setTextIsSelectable(false);
            textView.setOnTouchListener(null);
            // Leaving selection mode here tells the listener when selection was active.
            switchSelectionState(false);
            if (linksClickable) {
                LinkClickMovementMethod.setTextViewLinkClickable(textView);
            }
        }
    }

    public void setTextSelectionListener(TextSelectionListener listener) {
        this.selectionListener = listener;
    }

    public interface TextSelectionListener {
        void onTextSelection(boolean active);
    }

    /**
     * Sends each call to both methods. Key and focus calls always reach both, since the
     * non-short-circuit | evaluates both sides. Touch, trackball and generic motion events reach
     * the link method only on a down with no selection or on an up, and the arrow-key method gets
     * every one of them.
     */
    private static class CombinedMovementMethod implements MovementMethod {

        private final LinkClickMovementMethod linkMethod;
        private final ArrowKeyMovementMethod arrowKeyMethod;

        private CombinedMovementMethod(LinkClickMovementMethod method, ArrowKeyMovementMethod arrowKeyMethod) {
            this.linkMethod = method;
            this.arrowKeyMethod = arrowKeyMethod;
        }

        @Override
        public void initialize(TextView widget, Spannable text) {
            linkMethod.initialize(widget, text);
            arrowKeyMethod.initialize(widget, text);
        }

        @Override
        public boolean onKeyDown(TextView widget, Spannable text, int keyCode, KeyEvent event) {
            return linkMethod.onKeyDown(widget, text, keyCode, event) |
                    arrowKeyMethod.onKeyDown(widget, text, keyCode, event);
        }

        @Override
        public boolean onKeyUp(TextView widget, Spannable text, int keyCode, KeyEvent event) {
            return linkMethod.onKeyUp(widget, text, keyCode, event) |
                    arrowKeyMethod.onKeyUp(widget, text, keyCode, event);
        }

        @Override
        public boolean onKeyOther(TextView widget, Spannable text, KeyEvent event) {
            return linkMethod.onKeyOther(widget, text, event) |
                    arrowKeyMethod.onKeyOther(widget, text, event);
        }

        @Override
        public void onTakeFocus(TextView widget, Spannable text, int direction) {
            linkMethod.onTakeFocus(widget, text, direction);
            arrowKeyMethod.onTakeFocus(widget, text, direction);
        }

        @Override
        public boolean onTrackballEvent(TextView widget, Spannable text, MotionEvent event) {
            return (shouldDelegateToLinks(widget, event) && linkMethod.onTrackballEvent(widget, text, event))|
                    arrowKeyMethod.onTrackballEvent(widget, text, event);
        }

        private boolean shouldDelegateToLinks(TextView widget, MotionEvent event) {
            // A down is kept from links while text is selected; an up always goes to them.
            return (event.getAction() == MotionEvent.ACTION_DOWN && !widget.hasSelection())
                    || event.getAction() == MotionEvent.ACTION_UP;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable text, MotionEvent event) {
            return (shouldDelegateToLinks(widget, event) && linkMethod.onTouchEvent(widget, text, event))|
                    arrowKeyMethod.onTouchEvent(widget, text, event);
        }

        @Override
        public boolean onGenericMotionEvent(TextView widget, Spannable text, MotionEvent event) {
            return (shouldDelegateToLinks(widget, event) && linkMethod.onGenericMotionEvent(widget, text, event))|
                    arrowKeyMethod.onGenericMotionEvent(widget, text, event);
        }

        @Override
        public boolean canSelectArbitrarily() {
            // Arbitrary selection is allowed if either method allows it.
            return arrowKeyMethod.canSelectArbitrarily() || linkMethod.canSelectArbitrarily();
        }
    }
}
