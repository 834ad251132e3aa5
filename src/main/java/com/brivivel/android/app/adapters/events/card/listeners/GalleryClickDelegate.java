/*
 * Routes taps on a gallery card to two callbacks given at construction. The see-all button and the
 * show-all action on the holder's adapter both pass the whole feature to one callback. A tap on a
 * single item passes the feature, the item and its position to the other. The type value is stored
 * as given and returned unchanged.
 */
package com.brivivel.android.app.adapters.events.card.listeners;

import com.brivivel.android.app.adapters.delegates.AbstractCardDelegate;
import com.brivivel.android.app.adapters.events.card.delegates.BaseGalleryViewHolder;
import com.brivivel.android.app.model.features.HasItems;
import com.brivivel.android.app.model.features.base.Feature;

import rx.functions.Action1;
import rx.functions.Action3;

public abstract class GalleryClickDelegate<Item, F extends Feature & HasItems<Item>, VH extends BaseGalleryViewHolder<Item, F>> implements AbstractCardDelegate.ClickDelegate<VH, F> {
    private final Action1<F> seeAllClickListener;
    private final Action3<F, Item, Integer> itemClickListener;
    private final int type;

    /**
     * Package-private, so only classes in this package can call it directly.
     */
    GalleryClickDelegate(Action1<F> seeAllClickListener, Action3<F, Item, Integer> itemClickListener, int type) {
        this.seeAllClickListener = seeAllClickListener;
        this.itemClickListener = itemClickListener;
        this.type = type;
    }

    @Override
    public void bind(VH viewHolder, F feature) {
        viewHolder.getAdapter().setShowAllAction(() -> seeAllClickListener.call(feature));
        viewHolder.seeAll.setOnClickListener(v -> seeAllClickListener.call(feature));
        viewHolder.setOnItemClickListener((items, item, position) -> itemClickListener.call(feature, item, position));
    }

    @Override
    public int type() {
        return type;
    }

    @Override
    public void unbind() {
    }
}
