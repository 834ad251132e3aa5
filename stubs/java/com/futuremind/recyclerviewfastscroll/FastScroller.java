// Stand-in for RecyclerView FastScroll (com.futuremind.recyclerviewfastscroll), not served here: a handle beside a
// RecyclerView that follows its scroll position and, when dragged, scrolls the list; a bubble next to the handle
// shows the adapter's section title (SectionTitleProvider). android:orientation gives the scroll axis (default
// vertical); the handle and the bubble are laid out across it.
package com.futuremind.recyclerviewfastscroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.futuremind.recyclerviewfastscroll.viewprovider.ScrollerViewProvider;

public class FastScroller extends LinearLayout {

    private int scrollerOrientation;
    private boolean orientationSet;

    private RecyclerView recyclerView;
    private ScrollerViewProvider viewProvider;
    private View handle;
    private View bubble;
    private TextView bubbleTextView;
    private boolean manuallyChangingPosition;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            if (viewProvider == null) {
                return;
            }
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !manuallyChangingPosition) {
                viewProvider.onScrollStarted();
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE && !manuallyChangingPosition) {
                viewProvider.onScrollFinished();
            }
        }

        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            if (handle != null && !manuallyChangingPosition) {
                setScrollerPosition(currentScrollPosition());
            }
        }
    };

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only android:orientation takes effect here; the library also reads its own fastscroll__
     * colour and text-appearance attributes, which this stub ignores.
     */
    public FastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
        if (!orientationSet) {
            setOrientation(VERTICAL);
        }
    }

    /** Sets the scroll axis; the children are laid out across it. */
    @Override
    public void setOrientation(int orientation) {
        scrollerOrientation = orientation;
        orientationSet = true;
        super.setOrientation(orientation == VERTICAL ? HORIZONTAL : VERTICAL);
    }

    public boolean isVertical() {
        return scrollerOrientation == VERTICAL;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void setViewProvider(ScrollerViewProvider viewProvider) {
        removeAllViews();
        this.viewProvider = viewProvider;
        viewProvider.setFastScroller(this);
        bubble = viewProvider.provideBubbleView(this);
        handle = viewProvider.provideHandleView(this);
        bubbleTextView = viewProvider.provideBubbleTextView();
        // shown by the bubble's behaviour while the handle is held
        bubble.setVisibility(INVISIBLE);
        addView(bubble);
        addView(handle);
        initHandleMovement();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initHandleMovement() {
        handle.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    getParent().requestDisallowInterceptTouchEvent(true);
                    manuallyChangingPosition = true;
                    viewProvider.onHandleGrabbed();
                    moveTo(event);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    moveTo(event);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    manuallyChangingPosition = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    viewProvider.onHandleReleased();
                    return true;
                default:
                    return false;
            }
        });
    }

    private void moveTo(MotionEvent event) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        float relativePos;
        if (isVertical()) {
            float range = getHeight() - handle.getHeight();
            relativePos = range <= 0 ? 0 : (event.getRawY() - location[1] - handle.getHeight() / 2f) / range;
        } else {
            float range = getWidth() - handle.getWidth();
            relativePos = range <= 0 ? 0 : (event.getRawX() - location[0] - handle.getWidth() / 2f) / range;
        }
        relativePos = clamp(relativePos, 0f, 1f);
        setScrollerPosition(relativePos);
        scrollRecyclerTo(relativePos);
    }

    private float currentScrollPosition() {
        int offset;
        int extent;
        int range;
        if (isVertical()) {
            offset = recyclerView.computeVerticalScrollOffset();
            extent = recyclerView.computeVerticalScrollExtent();
            range = recyclerView.computeVerticalScrollRange();
        } else {
            offset = recyclerView.computeHorizontalScrollOffset();
            extent = recyclerView.computeHorizontalScrollExtent();
            range = recyclerView.computeHorizontalScrollRange();
        }
        int scrollable = range - extent;
        return scrollable <= 0 ? 0f : clamp(offset / (float) scrollable, 0f, 1f);
    }

    private void scrollRecyclerTo(float relativePos) {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        int itemCount = recyclerView.getAdapter().getItemCount();
        if (itemCount == 0) {
            return;
        }
        int position = (int) clamp(relativePos * itemCount, 0, itemCount - 1);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
        if (bubbleTextView != null && recyclerView.getAdapter() instanceof SectionTitleProvider) {
            bubbleTextView.setText(((SectionTitleProvider) recyclerView.getAdapter()).getSectionTitle(position));
        }
    }

    private void setScrollerPosition(float relativePos) {
        if (isVertical()) {
            float handleY = relativePos * (getHeight() - handle.getHeight());
            handle.setY(clamp(handleY, 0, getHeight() - handle.getHeight()));
            bubble.setY(clamp(handleY + viewProvider.getBubbleOffset(), 0, getHeight() - bubble.getHeight()));
        } else {
            float handleX = relativePos * (getWidth() - handle.getWidth());
            handle.setX(clamp(handleX, 0, getWidth() - handle.getWidth()));
            bubble.setX(clamp(handleX + viewProvider.getBubbleOffset(), 0, getWidth() - bubble.getWidth()));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (handle != null && recyclerView != null && !manuallyChangingPosition) {
            setScrollerPosition(currentScrollPosition());
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
