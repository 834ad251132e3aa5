/*
 * Gives a header view a parallax effect inside a RecyclerView by shifting it down by half of how
 * far it has scrolled up, on each draw pass.
 */
package com.brivivel.android.app.widget.decorators;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NavigationHeaderDecoration extends RecyclerView.ItemDecoration {

    private static final float PARALLAX_FACTOR = 0.5f;

    private final View headerView;

    public NavigationHeaderDecoration(View headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Skipped while the header is not a child of this list, e.g. after it was detached when
        // scrolled away.
        if (headerView.getParent() != parent) {
            return;
        }
        int top = headerView.getTop();
        // Top -100 gives translation 50, so the header appears to move at half speed; with top 0
        // or more it stays at 0.
        float translation = top < 0 ? -top * PARALLAX_FACTOR : 0;
        if (headerView.getTranslationY() != translation) {
            headerView.setTranslationY(translation);
        }
    }
}
