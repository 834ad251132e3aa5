/*
 * Reserves space below each list item and draws a horizontal divider there. The header divider is
 * used when the item itself or the item right after it has the header view type; the regular
 * divider is used otherwise. getItemOffsets sizes the gap from the chosen drawable's intrinsic
 * height, and onDraw paints the same choice into that gap for the rows the LinearLayoutManager
 * reports visible, so both must keep choosing the divider the same way. Items whose view type is
 * listed as omitted get neither a gap nor a divider, and subclasses may override shouldDecorate to
 * change which items qualify.
 */
package com.brivivel.android.app.widget.decorators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TwoWayDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable headerDivider;
    private final Drawable viewDivider;

    /**
     * Null when the varargs are passed as an explicit null, and an empty array when none are
     * given; shouldDecorate handles both, and either one means no type is omitted.
     */
    private final @Nullable
    Integer[] omitViewTypes;
    private final int headerViewType;

    public TwoWayDividerDecoration(
            Context context,
            @DrawableRes int headerDividerDrawableId,
            int headerViewType,
            @DrawableRes int dividerDrawableId,
            @Nullable Integer... omitViewTypes) {
        // If either drawable is null, getItemOffsets returns before reserving any space.
        this.headerDivider = ContextCompat.getDrawable(context, headerDividerDrawableId);
        this.viewDivider = ContextCompat.getDrawable(context, dividerDrawableId);
        this.headerViewType = headerViewType;
        this.omitViewTypes = omitViewTypes;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if(viewDivider == null || headerDivider == null) {
            return;
        }
        final RecyclerView.Adapter adapter = parent.getAdapter();
        final int itemCount = adapter.getItemCount();
        final int itemPosition = parent.getChildLayoutPosition(view);
        if(shouldDecorate(adapter, itemPosition)) {
            final boolean afterHeader = isHeader(adapter.getItemViewType(itemPosition));
            final boolean beforeHeader;
            // The last adapter item has no successor, so it can never sit before a header; with 5
            // items, position 4 gives 5 >= 5 and this is false.
            if(itemPosition + 1 >= itemCount) {
                beforeHeader = false;
            } else {
                beforeHeader = isHeader(adapter.getItemViewType(itemPosition + 1));
            }
            final Drawable divider;
            // With the header type at position 3, item 2 (before it) and item 3 (the header) get
            // the header divider, and item 4 gets the regular divider unless item 5 is also a
            // header.
            if(afterHeader || beforeHeader) {
                divider = headerDivider;
            } else {
                divider = viewDivider;
            }
            // Only the bottom offset is set, so dividers sit below their item and the other sides
            // keep whatever super left.
            outRect.bottom = divider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final RecyclerView.Adapter adapter = parent.getAdapter();
        final LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int adapterItemCount = adapter.getItemCount();
        // The adapterItemCount check ends the loop at once when the adapter is empty.
        for(int position = layoutManager.findFirstVisibleItemPosition() ; position < layoutManager.findLastVisibleItemPosition() && adapterItemCount > 0 ; position++) {
            // The child index is the distance from the first visible position, which assumes
            // children are ordered like adapter positions; with first visible 10, position 12 maps
            // to child 2.
            final View childView = layoutManager.getChildAt(position - layoutManager.findFirstVisibleItemPosition());
            if(shouldDecorate(adapter, position)) {
                final boolean afterHeader = isHeader(adapter.getItemViewType(position));
                final boolean beforeHeader;
                if(position + 1 >= adapterItemCount) {
                    beforeHeader = false;
                } else {
                    beforeHeader = isHeader(adapter.getItemViewType(position + 1));
                }
                final Drawable divider;
                if(afterHeader || beforeHeader) {
                    divider = headerDivider;
                } else {
                    divider = viewDivider;
                }
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childView.getLayoutParams();
                // Starts below the bottom margin, the same place getItemOffsets' bottom offset
                // reserves, and spans the parent's width inside its horizontal padding.
                final int top = childView.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    private boolean isHeader(int viewType) {
        return viewType == headerViewType;
    }

    /**
     * Compares this item's view type against each omitted type by unboxing; on the first match the
     * item is left undecorated.
     */
    protected boolean shouldDecorate(RecyclerView.Adapter adapter, int itemPosition) {
        final int viewType = adapter.getItemViewType(itemPosition);
        if(omitViewTypes != null) {
            for(Integer omitViewType : omitViewTypes) {
                if(viewType == omitViewType) {
                    return false;
                }
            }
        }
        return true;
    }
}
