/*
 * List adapter that can append one extra show-all row after its data items. The showAll flag
 * decides both the item count and which position is that row; view creation and binding branch on
 * the resulting type and hand data rows to the subclass's two abstract hooks.
 */
package com.brivivel.android.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.ListRecyclerViewAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import rx.functions.Action0;

public abstract class BaseSeeAllAdapter<T, ItemVH extends RecyclerView.ViewHolder>
    extends ListRecyclerViewAdapter<T, RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEE_ALL = 1;

    protected final Context context;
    protected final LayoutInflater inflater;
    /**
     * When true, the last adapter position is the show-all row; e.g. three items give a count of
     * four and position 3 is the button.
     */
    private boolean showAll;
    private Action0 showAllAction;

    public BaseSeeAllAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SEE_ALL) {
            return createSeeAllViewHolder(parent);
        } else {
            return onCreateItemViewHolder(parent);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_SEE_ALL) {
            SeeAllViewHolder vh = (SeeAllViewHolder) holder;
            // Holders are recycled, so a null action clears any listener left from an earlier
            // bind.
            if (showAllAction == null) {
                vh.fabShowAll.setOnClickListener(null);
            } else {
                // The lambda reads the action field when clicked, not when bound.
                vh.fabShowAll.setOnClickListener(view -> showAllAction.call());
            }
        } else if (getItemViewType(position) == TYPE_ITEM) {
            onBindItemViewHolder((ItemVH) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        if (showAll) {
            return super.getItemCount() + 1;
        } else {
            return super.getItemCount();
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type;

        // Uses the adjusted count, so with showAll off every position is a data row.
        if (showAll && position == getItemCount() - 1) {
            type = TYPE_SEE_ALL;
        } else {
            type = TYPE_ITEM;
        }

        return type;
    }

    public void showAll(boolean isEnabled) {
        showAll = isEnabled;
        // The whole list is refreshed because the count and the last row's type both change.
        notifyDataSetChanged();
    }

    /**
     * Takes effect on the next bind of the show-all row; nothing is refreshed here.
     */
    public void setShowAllAction(Action0 action) {
        this.showAllAction = action;
    }

    private SeeAllViewHolder createSeeAllViewHolder(ViewGroup parent) {
        return new SeeAllViewHolder(inflater.inflate(R.layout.adapter_item_arrow_all, parent, false));
    }

    protected abstract ItemVH onCreateItemViewHolder(ViewGroup parent);

    protected abstract void onBindItemViewHolder(ItemVH holder, int position);

    protected static class SeeAllViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fab_show_all)
        FloatingActionButton fabShowAll;

        SeeAllViewHolder(View itemView) {
            super(itemView);
            // Fills fabShowAll from the inflated show-all layout.
            ButterKnife.bind(this, itemView);
        }
    }

}
