/*
 * Base RecyclerView adapter for feature items. It keeps its own list filled from the given one,
 * binds each row through the holder's onBindData, attaches an optional click action and can cap
 * the row count. Every setter refreshes the whole list.
 */
package com.brivivel.android.app.adapters.features;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public abstract class AbstractFeaturesAdapter<T, V extends AbstractItemViewHolder<T>>
        extends RecyclerView.Adapter<V> {
    private final List<T> items = new ArrayList<>();
    private Action1<T> clickAction;
    private int collapseSize;

    @Override
    public void onBindViewHolder(V holder, int position) {
        holder.onBindData(items.get(position));
        if (clickAction == null) {
            // Holders are recycled, so a row that once had a listener must have it cleared when no
            // action is set.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        } else {
            // The tap reads the list at this position when it happens, not when the row was bound.
            holder.itemView.setOnClickListener(v -> clickAction.call(items.get(position)));
        }
    }


    public void setClickAction(Action1<T> action) {
        this.clickAction = action;
        notifyDataSetChanged();
    }

    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setCollapseSize(int collapseSize) {
        this.collapseSize = collapseSize;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A cap of 0 means no cap, and a cap larger than the list is ignored: a cap of 3 shows 3
        // of 5 items but all 2 of 2.
        return collapseSize != 0 && collapseSize <= items.size() ?
                collapseSize : items.size();
    }
}
