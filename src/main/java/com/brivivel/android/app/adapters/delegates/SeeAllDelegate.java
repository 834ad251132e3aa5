/*
 * Adds a "see all" row with a floating action button for each SeeAllItem in the list. An optional
 * action runs when the button is tapped. The action can be set or cleared at any time through
 * setSeeAllAction, and each bind installs or removes the click listener based on the field at that
 * moment.
 */
package com.brivivel.android.app.adapters.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

import rx.functions.Action0;

public class SeeAllDelegate extends AdapterDelegate<List<Object>> {

    private Action0 seeAllAction;

    public void setSeeAllAction(@Nullable Action0 seeAllAction) {
        this.seeAllAction = seeAllAction;
    }

    @Override
    protected boolean isForViewType(List<Object> items, int position) {
        // Only the item's type matters; SeeAllItem carries no data.
        return items.get(position) instanceof SeeAllItem;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SeeAllHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_arrow_all, parent, false));
    }

    @Override
    protected void onBindViewHolder(List<Object> items,
                                    int position,
                                    RecyclerView.ViewHolder holder,
                                    List<Object> payloads) {
        SeeAllHolder seeAllHolder = (SeeAllHolder) holder;
        // With no action, the listener is removed, so a recycled holder does not keep a listener
        // from an earlier bind.
        if (seeAllAction == null) {
            seeAllHolder.fabShowAll.setOnClickListener(null);
        } else {
            // The lambda reads the field when clicked, not when bound, so it calls whatever action
            // is in place at click time.
            seeAllHolder.fabShowAll.setOnClickListener(v -> seeAllAction.call());
        }
    }

    static class SeeAllHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fab_show_all)
        FloatingActionButton fabShowAll;

        public SeeAllHolder(View itemView) {
            super(itemView);
            // The fields are bound here in the constructor, before onBindViewHolder uses
            // fabShowAll.
            ButterKnife.bind(this, itemView);
        }
    }

    public static class SeeAllItem {
        public SeeAllItem() {
        }
    }
}
