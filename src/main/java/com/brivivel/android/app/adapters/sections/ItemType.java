package com.brivivel.android.app.adapters.sections;

/**
 * Type of an {@link Item}; its id is the view type of the item in the adapter.
 */
public interface ItemType {
    int getId();
}
