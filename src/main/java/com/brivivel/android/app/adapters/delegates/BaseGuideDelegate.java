/*
 * Base for delegates that render one class of item within a mixed List<Object>. A position is
 * claimed when its element is an instance of the given class. Binding casts the element and passes
 * it through bindItemData to the subclass bindItem. It then attaches the optional click listener,
 * which receives the item.
 */
package com.brivivel.android.app.adapters.delegates;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

import rx.functions.Action1;

public abstract class BaseGuideDelegate<Item, ItemViewHolder extends RecyclerView.ViewHolder> extends AdapterDelegate<List<Object>> {

    protected Action1<Item> clickListener;
    private final Class<Item> itemClass;

    /**
     * Returns the raw base type for chaining, so callers lose the subclass type.
     */
    public BaseGuideDelegate setClickListener(Action1<Item> clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    protected BaseGuideDelegate(Class<Item> itemClass) {
        this.itemClass = itemClass;
    }

    @Override
    protected boolean isForViewType(@NonNull List<Object> items, int position) {
        Object item = items.get(position);
        return itemClass.isInstance(item);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<Object> items,
                                    int position,
                                    @NonNull RecyclerView.ViewHolder holder,
                                    @NonNull List<Object> payloads) {
        Object item = items.get(position);
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        bindItemData(itemViewHolder, (Item) item, position, payloads);

        if (clickListener != null) {
            // The handler captures this item, so a click reports the element bound here, not a
            // position.
            itemViewHolder.itemView.setOnClickListener(v -> {
                clickListener.call((Item) item);
            });
        }
    }

    protected void bindItemData(ItemViewHolder holder, Item item, int position, List<Object> payloads) {
        bindItem(holder, item, position);
    }

    protected abstract void bindItem(ItemViewHolder holder, Item item, int position);
}
