/*
 * Base view holder for the sectioned adapters: ButterKnife binds the annotated fields to the item
 * view on construction, and onBindData is an empty hook that subclasses override.
 */
package com.brivivel.android.app.adapters.sections;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class AbstractItemViewHolder<Data> extends RecyclerView.ViewHolder {
    public AbstractItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * @param itemData data to display
     */
    public void onBindData(Data itemData) {
    }
}
