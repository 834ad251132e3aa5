/*
 * A linear snap helper with one extra operation: settling the list onto the current snap target at
 * once, instead of waiting for a fling. Subclasses pick the target and distance by overriding the
 * two snap methods this uses.
 */
package com.brivivel.android.app.widget.behavior;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class BaseSnapHelper extends LinearSnapHelper {

    /**
     * Finds the snap view, asks for the remaining distance, and jumps by it with scrollBy, which
     * moves without a smooth animation.
     */
    public void stopSnap(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View snapView = findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        int[] distance = calculateDistanceToFinalSnap(layoutManager, snapView);
        // Skips the scroll when the list is already aligned, or when the helper reports no
        // distance.
        if (distance != null && (distance[0] != 0 || distance[1] != 0)) {
            recyclerView.scrollBy(distance[0], distance[1]);
        }
    }
}
