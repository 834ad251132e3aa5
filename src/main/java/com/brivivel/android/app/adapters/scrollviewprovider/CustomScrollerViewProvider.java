/*
 * Supplies the handle and bubble views for a RecyclerView fast scroller, sized and inset by the
 * scroller's orientation. The provide methods store the views in fields that the offset, behavior
 * and visibility methods later read, so the handle and bubble must be provided first. The bubble
 * can also be collapsed to zero size from outside.
 */
package com.brivivel.android.app.adapters.scrollviewprovider;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.brivivel.android.app.R;
import com.brivivel.android.app.utils.Utils;
import com.futuremind.recyclerviewfastscroll.viewprovider.DefaultBubbleBehavior;
import com.futuremind.recyclerviewfastscroll.viewprovider.ScrollerViewProvider;
import com.futuremind.recyclerviewfastscroll.viewprovider.ViewBehavior;
import com.futuremind.recyclerviewfastscroll.viewprovider.VisibilityAnimationManager;

public class CustomScrollerViewProvider extends ScrollerViewProvider {

    protected View bubbleView;
    protected View handleView;

    @Override
    public View provideHandleView(ViewGroup fastScrollerView) {
        handleView = new View(getContext());

        Drawable backgroundDrawable;

        backgroundDrawable = ContextCompat.getDrawable(getContext(), R.drawable.fastscroll_handle);

        // A vertical scroller insets the handle drawable on its left and right, a horizontal one
        // on its top and bottom, so the drawn bar is thinner than the touch area.
        int insetLonger = getScroller().isVertical() ? 0 : getContext().getResources().getDimensionPixelSize(R.dimen.fastscroll__handle_inset);
        int insetShorter = getScroller().isVertical() ? getContext().getResources().getDimensionPixelSize(R.dimen.fastscroll__handle_inset) : 0;

        backgroundDrawable = new InsetDrawable(backgroundDrawable, insetShorter, insetLonger, insetShorter, insetLonger);
        ViewCompat.setBackground(handleView, backgroundDrawable);

        // Width and height swap with orientation: vertical gives the clickable width by the handle
        // height, horizontal the reverse.
        int logicWidthPx = getContext().getResources().getDimensionPixelSize(getScroller().isVertical() ? R.dimen.fastscroll__handle_clickable_width : R.dimen.fastscroll__handle_height);
        int logicHeightPx = getContext().getResources().getDimensionPixelSize(!getScroller().isVertical() ? R.dimen.fastscroll__handle_clickable_width : R.dimen.fastscroll__handle_height);
        ViewGroup.LayoutParams handleParams = new ViewGroup.LayoutParams(logicWidthPx, logicHeightPx);
        handleView.setLayoutParams(handleParams);

        return handleView;
    }

    @Override
    public View provideBubbleView(ViewGroup fastScrollerView) {
        bubbleView = LayoutInflater.from(getContext()).inflate(R.layout.fastscroll_bubble, fastScrollerView, false);
        return bubbleView;
    }

    @Override
    public TextView provideBubbleTextView() {
        // The bubble layout's root must be a TextView and provideBubbleView must have run, or this
        // cast fails.
        return (TextView) bubbleView;
    }

    @Override
    public int getBubbleOffset() {
        // Half the handle minus the whole bubble puts the bubble's far edge at the handle's
        // middle: a 40px handle and 64px bubble give 20 - 64 = -44. Before layout both sizes are
        // 0, giving 0.
        float verticalOnHandle = getScroller().isVertical() ? handleView.getHeight() / 2f : handleView.getWidth() / 2f;
        int verticalOnBubble = getScroller().isVertical() ? bubbleView.getHeight() : bubbleView.getWidth();
        return (int) (verticalOnHandle - verticalOnBubble);
    }

    @Override
    protected ViewBehavior provideHandleBehavior() {
        // Reads the stored handle view, so provideHandleView must have run first.
        return new CustomHandleBehavior(
                new CustomHandleBehavior.HandleAnimationManager.Builder(handleView)
                        .withGrabAnimator(R.animator.custom_grab)
                        .withReleaseAnimator(R.animator.custom_release)
                        .build()
        );
    }

    @Override
    protected ViewBehavior provideBubbleBehavior() {
        return new DefaultBubbleBehavior(
                new VisibilityAnimationManager.Builder(bubbleView).withPivotX(1f).withPivotY(1f).build()
        );
    }

    public void setBubbleVisibility(boolean isVisible) {

        if(bubbleView != null) {
            // The bubble is shrunk to 0x0 or restored to 64dp square instead of toggling
            // visibility; its params must be LinearLayout params or the cast throws, and before
            // the bubble exists nothing happens.
            ViewGroup.LayoutParams params = bubbleView.getLayoutParams();
            ((LinearLayout.LayoutParams) params).height = isVisible ? Utils.dipToPixels(getContext(), 64) : 0;
            ((LinearLayout.LayoutParams) params).width = isVisible ? Utils.dipToPixels(getContext(), 64) : 0;
            bubbleView.setLayoutParams(params);
        }
    }

}
