/*
 * Base for rows of Followable items that carry a bookmark button. It adds bookmark binding on top
 * of BaseGuideDelegate's type matching and click handling. parentAdapter is kept only so a
 * bookmark change can trigger a partial rebind.
 */
package com.brivivel.android.app.adapters.delegates;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.data.Followable;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import java.util.List;

public abstract class BaseFollowableDelegate<Item extends Followable, VH extends BaseFollowableViewHolder> extends BaseGuideDelegate<Item, VH> {

    protected final FollowBookmarkController controller;
    protected final boolean showBookmark;

    private final RecyclerView.Adapter<?> parentAdapter;

    BaseFollowableDelegate(Class<Item> itemClass,
                           FollowBookmarkController controller,
                           boolean showBookmark,
                           RecyclerView.Adapter<?> parentAdapter) {

        super(itemClass);
        this.controller = controller;
        this.showBookmark = showBookmark;
        this.parentAdapter = parentAdapter;
    }

    @Override
    protected void bindItemData(VH holder, Item item, int position, List<Object> payloads) {
        // A full bind runs the subclass bindItem. Any payload, such as the true sent after a
        // bookmark change, rebinds only the bookmark.
        if (payloads.isEmpty()) {
            super.bindItemData(holder, item, position, payloads);
        } else {
            bindBookmark(holder, item, position);
        }
    }

    void bindBookmark(BaseFollowableViewHolder holder, Followable item, int position) {
        if (controller != null) {
            // When the controller runs the callback, the parent adapter rebinds this position with
            // payload true. That rebind comes back through bindItemData as a bookmark-only update.
            controller.bindBookmarkButton(item, holder.bookmarkButton, () -> {
                parentAdapter.notifyItemChanged(position, true);
            });
        }

        holder.bookmarkButton.setVisibility(showBookmark ? View.VISIBLE : View.GONE);
    }
}
