/*
 * Shows a row for each EventCodeItem in a mixed list. The item carries no data, and the row's only
 * behavior is an optional click action that takes no arguments. The layout is inflated with the
 * parent's context, so no context is passed in.
 */
package com.brivivel.android.app.adapters.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.R;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

import rx.functions.Action0;

public class EventCodeDelegate extends AdapterDelegate<List<Object>> {

    private Action0 clickListener;

    @Override
    protected boolean isForViewType(@NonNull List<Object> items, int position) {
        return items.get(position) instanceof EventCodeItem;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new EventCodeViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_event_code, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<Object> items,
                                    int position,
                                    @NonNull RecyclerView.ViewHolder holder,
                                    @NonNull List<Object> payloads) {
        if (clickListener == null) {
            // Clearing keeps a recycled row from running an action after the listener has been set
            // to null.
            holder.itemView.setOnClickListener(null);
        } else {
            holder.itemView.setOnClickListener(v -> {
                clickListener.call();
            });
        }
    }

    public void setClickListener(Action0 clickListener) {
        this.clickListener = clickListener;
    }

    static class EventCodeViewHolder extends RecyclerView.ViewHolder {
        public EventCodeViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Empty type: any instance in the list claims its position for this delegate.
     */
    public static class EventCodeItem {

    }
}
