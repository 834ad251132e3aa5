package com.brivivel.android.app.adapters.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Simple adapter base class that stores a copy of the backing list
 */
public abstract class ListRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Starts as an unmodifiable empty list, so callers must not edit what getItems returns before
     * the first swap.
     */
    private List<T> items = Collections.emptyList();
    protected OnItemClickListener2<T> itemClickListener;

    public void setOnItemClickListener(OnItemClickListener2<T> listener) {
        itemClickListener = listener;
    }

    public void swap(List<T> items) {
        // Copies the list, so later changes to the caller's list do not reach the adapter. A null
        // list throws here.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Another item click listener which also passes in the item list and adapter position to {@link com.brivivel.android.app.adapters.base.ListRecyclerViewAdapter.OnItemClickListener2#onItemClick}
     * @param <T> type of clicked item
     */
    public interface OnItemClickListener2<T> {

        /**
         * Gets the adapter's own list along with the clicked item and its position.
         */
        void onItemClick(List<T> items, T item, int position);
    }

}
