/*
 * Custom-view adapter whose rows come from a single list that is replaced whole by swap, never
 * edited in place. getItem and getCount read that list, and each swap triggers a full refresh.
 */
package com.brivivel.android.app.adapters.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class ImmutableListCustomViewAdapter<T, H> extends AbstractCustomViewAdapter<T,H> {

    private List<T> mItems = new ArrayList<>();

    public ImmutableListCustomViewAdapter(Context context, int resource, Class<H> holderClass) {
        super(context, resource, holderClass);
    }

    public ImmutableListCustomViewAdapter(Context context, int resource, List<T> items, Class<H> holderClass) {
        super(context, resource, holderClass);
        swap(items);
    }

    public ImmutableListCustomViewAdapter(Context context,  Class<H> holderClass) {
        super(context, holderClass);
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getCount() {
        // mItems only changes through swap, which skips null, so the null check is a fallback.
        return mItems != null ? mItems.size() : 0;
    }


    public void swap(List<T> items) {
        // A null list is ignored and the previous items stay.
        if (items == null) return;
        // The caller's list is kept as is, not copied, so later changes to it appear after the
        // next refresh.
        mItems = items;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return mItems;
    }

}
