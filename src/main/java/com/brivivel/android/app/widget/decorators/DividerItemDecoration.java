/*
 * Draws a drawable as a horizontal divider above each item except the first, optionally above the
 * first and below the last as well. getItemOffsets reserves the room and onDraw paints the divider
 * into exactly that room, both using the drawable's intrinsic height, so the two methods must
 * agree on which items get one.
 */
package com.brivivel.android.app.widget.decorators;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final boolean showFirstDivider;
    private final boolean showLastDivider;

    public DividerItemDecoration(Drawable divider) {
        this(divider, false, false);
    }

    public DividerItemDecoration(Drawable divider, boolean showFirstDivider, boolean showLastDivider) {
        this.divider = divider;
        this.showFirstDivider = showFirstDivider;
        this.showLastDivider = showLastDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reset first because the early returns below must leave no offset.
        outRect.set(0, 0, 0, 0);
        if (divider == null) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The drawable needs a positive intrinsic height, since it is both the reserved gap and
        // the drawn height.
        if (position > 0 || showFirstDivider) {
            outRect.top = divider.getIntrinsicHeight();
        }
        if (showLastDivider && position == state.getItemCount() - 1) {
            outRect.bottom = divider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int height = divider.getIntrinsicHeight();
        // Only attached children are visited, so dividers are drawn just for items on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the child's Y translation keeps the divider moving with its item during
            // animations.
            int translation = Math.round(child.getTranslationY());
            if (position > 0 || showFirstDivider) {
                // The divider's bottom edge sits at the child's top minus its top margin, right on
                // the reserved offset; e.g. top 200, margin 8, height 2 draws from 190 to 192.
                int bottom = child.getTop() - params.topMargin + translation;
                divider.setBounds(left, bottom - height, right, bottom);
                divider.draw(c);
            }
            if (showLastDivider && position == state.getItemCount() - 1) {
                // Mirrors the top case below the last item, after its bottom margin.
                int top = child.getBottom() + params.bottomMargin + translation;
                divider.setBounds(left, top, right, top + height);
                divider.draw(c);
            }
        }
    }
}
