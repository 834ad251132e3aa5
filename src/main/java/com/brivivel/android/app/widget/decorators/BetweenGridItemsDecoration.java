/*
 * Spaces grid items so every column gets the same total horizontal inset and each gap between
 * columns equals space; each row after the first gets a top gap.
 */
package com.brivivel.android.app.widget.decorators;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class BetweenGridItemsDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public BetweenGridItemsDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (position == RecyclerView.NO_POSITION || !(layoutManager instanceof GridLayoutManager)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        // The column comes from the position alone, so this holds only when every item takes one
        // span.
        int column = position % spanCount;
        outRect.left = column * space / spanCount;
        // With 3 columns and space 30: column 0 gets 0 and 20, column 1 gets 10 and 10, column 2
        // gets 20 and 0, so each gap between columns is 30.
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.top = position >= spanCount ? space : 0;
        outRect.bottom = 0;
    }
}
