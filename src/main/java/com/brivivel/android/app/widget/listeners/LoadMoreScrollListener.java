/*
 * Calls loadMore when forward scrolling brings the last visible item within threshold items of the
 * end of a linear list.
 */
package com.brivivel.android.app.widget.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    private final int threshold;
    private final LinearLayoutManager layoutManager;

    public LoadMoreScrollListener(int threshold, LinearLayoutManager layoutManager) {
        this.threshold = threshold;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Scrolling back, or no movement, never triggers a load.
        if (dy <= 0 && dx <= 0) {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // With 50 items and threshold 5 a load fires once position 44 is visible, and again on
        // every further forward scroll, so loadMore must ignore calls while one is running.
        if (itemCount > 0 && lastVisible >= itemCount - 1 - threshold) {
            loadMore();
        }
    }

    public abstract void loadMore();
}
