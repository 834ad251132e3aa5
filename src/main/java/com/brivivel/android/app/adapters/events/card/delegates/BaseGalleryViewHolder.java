/*
 * Base holder for a horizontal gallery row that shows at most five items of a feature and a "see
 * all" label carrying the full count. Subclasses create and own the adapter returned by
 * getAdapter, and onBindData feeds it the first items of the gallery. Item click listeners go
 * straight to that adapter.
 */
package com.brivivel.android.app.adapters.events.card.delegates;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.BaseSeeAllAdapter;
import com.brivivel.android.app.adapters.base.ListRecyclerViewAdapter;
import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.model.features.HasItems;
import com.brivivel.android.app.model.features.base.Feature;

public abstract class BaseGalleryViewHolder<Item, Gallery extends HasItems<Item> & Feature>
        extends AbstractItemViewHolder<Gallery> {

    /**
     * Cap on how many items are shown in the row and the size limit above which "see all" appears.
     */
    private static final int MAX_ITEMS_IN_GALLERY = 5;

    @BindView(R.id.container)
    GalleryViewGroup itemsList;

    @BindView(R.id.see_all)
    public TextView seeAll;

    BaseGalleryViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Must return the same adapter that the subclass attached to itemsList, because onBindData and
     * setOnItemClickListener both work on it.
     */
    public abstract BaseSeeAllAdapter<Item, ?> getAdapter();

    public void setOnItemClickListener(ListRecyclerViewAdapter.OnItemClickListener2<Item> listener) {
        getAdapter().setOnItemClickListener(listener);
    }

    @Override
    public void onBindData(Gallery gallery) {
        // Example: 8 items show "see all" with the count 8, call showAll(true) and pass subList(0,
        // 5). 3 items hide the label and pass subList(0, 3). 0 items pass an empty sublist.
        final int size = gallery.getItems().size();
        if (size <= MAX_ITEMS_IN_GALLERY) {
            // INVISIBLE keeps the label's space in the layout, so the row's height does not change
            // between galleries.
            seeAll.setVisibility(View.INVISIBLE);
            getAdapter().showAll(false);
        } else {
            getAdapter().showAll(true);
            seeAll.setVisibility(View.VISIBLE);
            seeAll.setText(itemView.getContext().getString(R.string.see_all_d, gallery.getItems().size()));
        }
        itemsList.setTitle(gallery.name());
        final int displaySize = Math.min(MAX_ITEMS_IN_GALLERY, gallery.getItems().size());
        // subList returns a view of the gallery's list, not a copy.
        getAdapter().swap(gallery.getItems().subList(0, displaySize));
    }
}
