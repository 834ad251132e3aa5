/*
 * List adapter for checkable filter rows: each bind checks the row when the filter's key is in the
 * shared selected set, and a click toggles the row and reports the filter. Rows the subclass marks
 * as headers get view type 1.
 */
package com.brivivel.android.app.adapters.base;

import android.content.Context;

import java.util.Set;

import rx.functions.Action1;

public abstract class CheckableFilterAdapter<F, FH extends FilterViewHolder>
        extends ListRecyclerViewAdapter<F, FH> {

    protected final Context context;
    private final Set<String> selectedFilters;
    private Action1<F> listener;

    public CheckableFilterAdapter(Context context, Set<String> selectedFilters) {
        this.context = context;
        // The set is kept by reference, so changes made by the owner show on the next bind.
        this.selectedFilters = selectedFilters;
    }

    @Override
    public void onBindViewHolder(FH holder, int position) {
        F filter = getItem(position);
        holder.setChecked(selectedFilters.contains(getFilterKey(filter)));
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> {
                // Only the view is toggled here; updating the selected set is left to the
                // listener.
                holder.toggle();
                listener.call(filter);
            });
        }
    }

    protected abstract boolean isHeaderItem(F filter);

    @Override
    public int getItemViewType(int position) {
        return isHeaderItem(getItem(position)) ? 1 : 0;
    }

    protected abstract String getFilterKey(F filter);

    public void setOnItemClickListener(Action1<F> listener) {
        this.listener = listener;
    }
}
