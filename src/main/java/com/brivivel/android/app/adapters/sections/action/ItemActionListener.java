package com.brivivel.android.app.adapters.sections.action;

/**
 * Adds an action (e.g. a click listener) to the view holder of an item.
 *
 * @param <H> ViewHolder
 * @param <T> Item
 */
public interface ItemActionListener<H, T> {
    void addAction(H holder, T item);
}
