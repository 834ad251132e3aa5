/*
 * Shows a content child clipped to a fixed collapsed height and, when that content is tall enough,
 * lets it grow to its natural height, with a handle child shown only while collapsed. Each measure
 * pass re-measures the content with a wrap-content height, decides whether the panel is expandable
 * and writes the chosen height into the content's layout params. expand and collapse change the
 * state and then either write the target height at once or run a height animation whose end
 * listener turns expanding into expanded. Both children are resolved by id after inflation and
 * must exist before the first measure.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import timber.log.Timber;

import com.brivivel.android.app.R;

public class ExpandablePanel extends LinearLayout {

    private int mHandleId;
    private int mContentId;

    /**
     * Overwritten in the constructor by the styled value, which falls back to 300 ms.
     */
    private long mAnimationDuration = 0;
    /**
     * Height the content is clamped to while collapsed; it is 0 when the attribute is absent, and
     * setContentHeight skips 0, so the content then keeps its previous height.
     */
    private int collapsedHeight;
    /**
     * Natural content height, refreshed on every measure pass and used as the expanded target.
     */
    private int contentHeight;
    private View handle;
    private View content;

    /**
     * Recomputed in onMeasure and false until the first measure.
     */
    private boolean expandable = false;

    private State state = State.collapsed;

    public ExpandablePanel(Context context) {
        this(context, null);
    }

    public ExpandablePanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandablePanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.ExpandablePanel, 0, 0);

        collapsedHeight = (int) a.getDimension(2, 0.0f);

        mAnimationDuration = a.getInteger(0, 300);

        // A zero id means the attribute is missing, and construction fails at once.
        int handleId = a.getResourceId(4, 0);
        if (handleId == 0) {
            throw new IllegalArgumentException("The handle attribute is required and must " +
                    "refer to a valid child.");
        }

        int contentId = a.getResourceId(3, 0);
        if (contentId == 0) {
            throw new IllegalArgumentException("The content attribute is required and must refer" +
                    " to a valid child.");
        }

        mHandleId = handleId;
        mContentId = contentId;

        a.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        Timber.d("onFinishInflate: content height %s", contentHeight);

        // Looked up here because the children are only attached once inflation finishes; onMeasure
        // uses both without null checks.
        handle = findViewById(mHandleId);
        if (handle == null) {
            throw new IllegalArgumentException("The handle attribute is must refer to an" +
                    " existing child.");
        }

        content = findViewById(mContentId);
        if (content == null) {
            throw new IllegalArgumentException("The content attribute must refer to an " +
                    "existing child.");
        }
    }

    /**
     * Returning true takes the gesture away from the children only while the panel is expandable,
     * collapsed and clickable, so a tap anywhere reaches the panel's own click handling; otherwise
     * LinearLayout decides.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        /**
         * Doesn't allow any touch events to children when collapsed,
         * allow any otherwise
         */
        return (expandable && state == State.collapsed && isClickable())
                || super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        contentHeight = measureContentHeight(widthMeasureSpec, heightMeasureSpec);

        /**
         * Only expandable if the content exceeds the collapsed height
         * by more than 50% of it.
         */
        expandable = (contentHeight - collapsedHeight) > (0.5 * collapsedHeight);
        // With collapsedHeight 100, content of 160 gives 60 > 50 and is expandable, while content
        // of 140 gives 40 > 50 false, so it is shown at full height with the handle gone. While
        // expandable and expanding, neither branch runs and the animation controls the height.
        if (expandable && state == State.collapsed) {
            setContentHeight(collapsedHeight);
            handle.setVisibility(VISIBLE);
        } else if (!expandable || state == ExpandablePanel.State.expanded) {
            setContentHeight(contentHeight);
            handle.setVisibility(GONE);
        }

        // Runs after the layout params change, so the content is measured at the height just
        // chosen.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Measures with the content's own width rules but a wrap-content height, ignoring the height
     * written into its params, so the result is the natural height even while clamped; the params
     * must be margin params.
     */
    private int measureContentHeight(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.MarginLayoutParams lp =
                (ViewGroup.MarginLayoutParams) content.getLayoutParams();
        int widthSpec = getChildMeasureSpec(
                widthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin
                        + lp.rightMargin, lp.width);
        int heightSpec = getChildMeasureSpec(
                heightMeasureSpec,
                getPaddingTop() + getPaddingBottom() + lp.topMargin
                        + lp.bottomMargin, LayoutParams.WRAP_CONTENT);
        content.measure(widthSpec, heightSpec);

        return content.getMeasuredHeight();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        Timber.d("onAttachedToWindow: content height %s", contentHeight);
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        Timber.d("onSizeChanged: content height %s", contentHeight);
    }

    public boolean isExpandable() {
        return expandable;
    }

    public boolean isExpanded() {
        return state == State.expanded;
    }

    public void collapse(boolean immediate) {
        setState(false, immediate);
    }

    public void expand() {
        expand(true);
    }

    public void expand(boolean immediate) {
        if (state == State.collapsed) {
            setState(true, immediate);
        }
    }

    /**
     * expanding is used only when an animation will run on a laid-out panel, because only the
     * animation's end listener moves it on to expanded. Collapsing has no intermediate state.
     */
    private void setState(boolean nextExpanded, boolean immediate) {
        State stateWas = this.state;
        if (nextExpanded) {
            this.state = immediate && getMeasuredHeight() != 0
                    ? State.expanding
                    : State.expanded;
        } else {
            this.state = State.collapsed;
        }
        Timber.d("setState: content height %s", contentHeight);
        Timber.d("setState: was %s / become %s", stateWas, state);

        // Before the first layout only the state changes; the next onMeasure applies the matching
        // height.
        if (getMeasuredHeight() == 0) return;
        // A true immediate takes the animated path and false writes the final height in one step;
        // expand() passes true.
        if (immediate) {
            Animation a = nextExpanded
                    ? new HeightAnimation(collapsedHeight, contentHeight)
                    : new HeightAnimation(contentHeight, collapsedHeight);
            a.setDuration(mAnimationDuration);
            // The listener only promotes expanding to expanded; after a collapse the state is
            // already collapsed and is left alone.
            a.setAnimationListener(stateListener);
            content.startAnimation(a);
        } else {
            setContentHeight(nextExpanded ? contentHeight : collapsedHeight);
        }
    }

    /**
     * Non-positive heights are skipped, so an interpolated 0 leaves the last height in place. The
     * cast requires the content's params to be LinearLayout params.
     */
    private void setContentHeight(int height) {
        if (height > 0) {
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            lp.height = height;
            content.setLayoutParams(lp);
        }
    }

    /**
     * Simple Animation class to animate showing/hiding content.
     */
    private class HeightAnimation extends Animation {
        private final int startHeight;
        private final int heightDelta;

        HeightAnimation(int startHeight, int endHeight) {
            this.startHeight = startHeight;
            // Kept as a delta so each frame is the start plus a fraction of it.
            this.heightDelta = endHeight - startHeight;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // From 100 to 300 the delta is 200, and at interpolated time 0.5 the height is 100 +
            // 100 = 200, truncated toward zero.
            int newHeight = (int) (startHeight + heightDelta * interpolatedTime);
            setContentHeight(newHeight);
        }

        @Override
        public boolean willChangeBounds() {
            // Tells the animation system that the content's bounds change on each frame.
            return true;
        }
    }

    private Animation.AnimationListener stateListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            if (state == State.expanding) {
                state = State.expanded;
            }
        }
    };

    private enum State {
        expanded, expanding, collapsed
    }

    /**
     * Last measured natural height, which is 0 before the first measure.
     */
    public int getExpandHeight() {
        return contentHeight;
    }

    public int getCollapsedHeight() {
        return collapsedHeight;
    }
}
