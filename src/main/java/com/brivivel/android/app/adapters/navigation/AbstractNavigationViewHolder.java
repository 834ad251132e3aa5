/*
 * Base holder for navigation rows, where selection maps onto the row view's selected flag.
 * Subclasses extend setSelected with their own styling.
 */
package com.brivivel.android.app.adapters.navigation;

import android.view.View;

import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;

public abstract class AbstractNavigationViewHolder<Data> extends AbstractItemViewHolder<Data> {

    public AbstractNavigationViewHolder(View itemView) {
        super(itemView);
    }

    public void setSelected(boolean selected) {
        itemView.setSelected(selected);
    }
}
