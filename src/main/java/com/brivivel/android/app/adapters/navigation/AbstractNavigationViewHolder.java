package com.brivivel.android.app.adapters.navigation;

import android.view.View;

import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;

/**
 * View holder of the navigation menu.
 */
public abstract class AbstractNavigationViewHolder<Data> extends AbstractItemViewHolder<Data> {

    public AbstractNavigationViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Shows whether the item is the selected one.
     */
    public void setSelected(boolean selected) {
        itemView.setSelected(selected);
    }
}
