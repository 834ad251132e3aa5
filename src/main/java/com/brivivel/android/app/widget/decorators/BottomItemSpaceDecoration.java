/*
 * Adds bottom space to only the last adapter item, so the list can scroll past its end by that
 * amount.
 */
package com.brivivel.android.app.widget.decorators;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BottomItemSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int bottomSpace;

    public BottomItemSpaceDecoration(int bottomSpace) {
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1) {
            // Only the bottom side is written; the other sides keep what the rect held on entry.
            outRect.bottom = bottomSpace;
        } else {
            outRect.bottom = 0;
        }
    }
}
