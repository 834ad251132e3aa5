/*
 * Click handler attached to each bound item: addAction stores the item in the item view's tag and
 * registers this one listener, and onClick reads the tag back and passes it to the optional
 * Action1 callback.
 */
package com.brivivel.android.app.adapters.sections.action;

import android.view.View;

import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.adapters.sections.Item;

import rx.functions.Action1;

/**
 * Simple OnClickListener that provide mechanism to "know" what item is clicked
 * @param <H> ViewHolder
 * @param <T> Item
 */
public class ItemClickListenerImpl<H extends AbstractItemViewHolder, T extends Item> implements View.OnClickListener, ItemActionListener<H, T> {
    private Action1<T> clickListener;

    public void setClickListener(Action1<T> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void addAction(H holder, T item) {
        final View view = getItemView(holder);
        // The tag is how onClick learns which item was tapped, since one listener instance serves
        // every row; rebinding a recycled view overwrites it.
        view.setTag(item);
        view.setOnClickListener(this);
    }

    protected View getItemView(H holder) {
        return holder.itemView;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.call((T) v.getTag());
        }
    }
}
